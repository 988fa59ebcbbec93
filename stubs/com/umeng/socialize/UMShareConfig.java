package com.umeng.socialize;

/**
 * Stand-in for UMeng share (com.umeng.socialize): options of UMShareAPI.
 */
public class UMShareConfig {

    /** The stand-in makes the profile without a sign-in step either way. */
    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
    }
}
