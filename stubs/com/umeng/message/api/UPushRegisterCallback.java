package com.umeng.message.api;

/**
 * Stand-in for UMeng push (com.umeng.message): the result of registering the device for push.
 */
public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
