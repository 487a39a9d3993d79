/*
 * IOException with a fixed message, which BaseCallBack turns into its prompt to check the network.
 */
package com.mivevan.yourdekan.http;

import java.io.IOException;

public class NoConnectivityException extends IOException {

    @Override
    public String getMessage() {
        return "No connectivity exception";
    }

}
