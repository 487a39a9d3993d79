// Stand-in for the Tencent QQ SDK (not served here): QQ is not installed, so login and share answer onError.
package com.tencent.tauth;

public class UiError {
    /**
     * Only errorMessage here; the QQ SDK's UiError also carries errorCode.
     */
    public final String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
