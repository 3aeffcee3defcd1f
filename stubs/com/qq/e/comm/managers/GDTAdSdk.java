package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the GDT ad SDK, which no registry serves and whose ad network can't be reached
 * here. It keeps the app id; start succeeds once an app id was given.
 */
public class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private static String sAppId;

    public static void initWithoutStart(Context context, String appId) {
        sAppId = appId;
    }

    public static void start(OnStartListener listener) {
        if (TextUtils.isEmpty(sAppId)) {
            listener.onStartFailed(new IllegalStateException("GDT app id not set"));
        } else {
            listener.onStartSuccess();
        }
    }
}
