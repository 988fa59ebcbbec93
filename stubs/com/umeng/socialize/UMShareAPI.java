package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for UMeng share (com.umeng.socialize), which no registry here serves. Sign-in asks no
 * WeChat, and QQ only through the QQ OpenSDK stand-in (whose AssistActivity answers for QQ): it
 * completes with a profile made on this device for the platform, an openid (and a
 * unionid for WeChat) kept on the device so that each sign-in gives the same user, a nickname and
 * an avatar drawn into the app's files.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /** Nothing in UMShareConfig changes what the stand-in does. */
    public void setShareConfig(UMShareConfig config) {
    }

    /**
     * Calls onStart, then onComplete with the profile (or onError), on the main thread. A QQ
     * sign-in first goes through Tencent.login, whose answer comes back as the activity's result
     * 11101 that the activity hands to Tencent.onActivityResultData.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        mainHandler.post(() -> {
            listener.onStart(platform);
            if (platform != SHARE_MEDIA.QQ) {
                mainHandler.post(() -> complete(platform, listener));
                return;
            }
            Tencent.login(activity, new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    complete(platform, listener);
                }

                @Override
                public void onError(UiError error) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new IOException("QQ reported an error"));
                }

                @Override
                public void onCancel() {
                    listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
                }

                @Override
                public void onWarning(int code) {
                }
            });
        });
    }

    private void complete(SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile;
        try {
            profile = makeProfile(platform);
        } catch (IOException e) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, e);
            return;
        }
        listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
    }

    private Map<String, String> makeProfile(SHARE_MEDIA platform) throws IOException {
        SharedPreferences prefs = context.getSharedPreferences("umeng_profile", Context.MODE_PRIVATE);
        String openId = storedId(prefs, platform + ".openid");
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", openId);
        profile.put("uid", openId);
        if (platform == SHARE_MEDIA.WEIXIN) {
            profile.put("unionid", storedId(prefs, platform + ".unionid"));
        }
        String tail = openId.substring(openId.length() - 4);
        profile.put("name", (platform == SHARE_MEDIA.WEIXIN ? "微信用户" : "QQ用户") + tail);
        profile.put("iconurl", avatar(platform, openId));
        return profile;
    }

    /** A random id, made on the first call and kept. */
    private static String storedId(SharedPreferences prefs, String key) {
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }

    /** A square PNG in a colour taken from the openid; returns its file URL. */
    private String avatar(SHARE_MEDIA platform, String openId) throws IOException {
        File file = new File(new File(context.getFilesDir(), "umeng"), platform + "_avatar.png");
        if (!file.isFile()) {
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.HSVToColor(new float[]{(openId.hashCode() & 0xffff) % 360, 0.5f, 0.9f}));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(60, 48, 22, paint);
            canvas.drawCircle(60, 120, 42, paint);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return Uri.fromFile(file).toString();
    }
}
