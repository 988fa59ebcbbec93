package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the QQ OpenSDK (com.tencent.tauth), which no registry here serves: hands the result
 * that QQ returned to a login (11101) or share (10103, 10104) request to its listener. No QQ app is
 * installed here, so in practice such a result is a cancel.
 */
public class Tencent {

    /** Returns false when requestCode is no QQ request; the response is the "key_response" text. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        if (requestCode != 11101 && requestCode != 10103 && requestCode != 10104) {
            return false;
        }
        if (listener != null) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                listener.onComplete(data.getStringExtra("key_response"));
            } else {
                listener.onCancel();
            }
        }
        return true;
    }
}
