package com.tencent.tauth;

/**
 * Stand-in for the QQ OpenSDK (com.tencent.tauth), which no registry here serves: the listener of
 * a QQ login or share result.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
