/*
 * An empty serializable type with no fields, so an instance carries no data.
 */
package com.mivevan.yourdekan.bean;

import java.io.Serializable;

public class GuangaoBean implements Serializable {
}
