package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

import com.tencent.connect.common.AssistActivity;

/**
 * Stand-in for the QQ OpenSDK (com.tencent.tauth), which no registry here serves: a login starts
 * AssistActivity for result 11101 (here it answers for QQ), and the activity's result, handed to
 * onActivityResultData, goes to the login's listener, as results of share requests (10103, 10104)
 * go to the listener given there. No QQ app is installed here, so a share's result is a cancel.
 */
public class Tencent {

    /** The listener of the login waiting for its result 11101. */
    private static IUiListener loginListener;

    /** Starts a login; UMeng's QQ sign-in calls it. Its result must come back to onActivityResultData. */
    public static void login(Activity activity, IUiListener listener) {
        loginListener = listener;
        activity.startActivityForResult(new Intent(activity, AssistActivity.class), 11101);
    }

    /**
     * Returns false when requestCode is no QQ request; the response is the "key_response" text. A
     * login's result goes to the listener the login gave, when one waits, else to listener.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        if (requestCode != 11101 && requestCode != 10103 && requestCode != 10104) {
            return false;
        }
        if (requestCode == 11101 && loginListener != null) {
            listener = loginListener;
            loginListener = null;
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
