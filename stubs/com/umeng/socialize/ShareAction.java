package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for UMeng share (com.umeng.socialize), which no registry here serves. The web card
 * (title, description, URL and thumbnail) goes to the platform's own app (WeChat for WEIXIN and
 * WEIXIN_CIRCLE, QQ for QQ and QZONE), named in the "platform" extra. The app sets no share
 * callback, so no result comes back to it.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        if (activity == null || web == null || platform == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        boolean wechat = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE;
        send.setPackage(wechat ? "com.tencent.mm" : "com.tencent.mobileqq");
        send.putExtra("platform", platform.name());
        send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, web.getDescription());
        send.putExtra("url", web.toUrl());
        send.putExtra("thumb", web.getThumb() == null ? null : web.getThumb().bitmap);
        activity.startActivity(send);
    }
}
