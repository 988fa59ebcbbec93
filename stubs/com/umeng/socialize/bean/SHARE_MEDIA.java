package com.umeng.socialize.bean;

/**
 * Stand-in for UMeng share (com.umeng.socialize): the platforms the app logs in with or shares to.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
