package com.umeng.socialize;

/**
 * Stand-in for UMeng share (com.umeng.socialize): the keys of the share platforms. The UMShareAPI
 * stand-in asks no platform, so they are not needed.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQFileProvider(String authority) {
    }
}
