package com.tencent.connect.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QQ OpenSDK's AssistActivity, which hands a login to the QQ app and returns its
 * answer as the caller's activity result: no QQ app here, so it answers at once that the user
 * signed in (the profile is made on this device by the UMeng stand-in).
 */
public class AssistActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("key_response", "{\"ret\":0}"));
        finish();
    }
}
