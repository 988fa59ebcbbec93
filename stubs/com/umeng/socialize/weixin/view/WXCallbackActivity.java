package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for UMeng share's WeChat callback screen (com.umeng.socialize.weixin.view), which no
 * registry here serves. WeChat would deliver its answers here; there is no WeChat here, so the
 * screen closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
