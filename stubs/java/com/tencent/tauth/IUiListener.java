// Stand-in for the Tencent QQ SDK (not served here): QQ is not installed, so login and share answer onError.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
