package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for UMeng's common SDK (com.umeng.commonsdk), which no registry here serves. The
 * stand-ins of UMeng share and push talk to no UMeng server, so there is nothing to set up.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType,
                            String pushSecret) {
    }
}
