/*
 * A request body that carries only an id, which is set before sending; it has no getter.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class CompanyAuthBody implements Serializable {

    private Long id;

    public void setId(Long id) {
        this.id = id;
    }
}
