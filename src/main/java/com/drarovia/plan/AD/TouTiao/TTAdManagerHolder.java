package com.drarovia.plan.AD.TouTiao;

import android.content.Context;

/**
 * Stand-in for the TT ad network's setup: no ad network can be reached here, so it only keeps
 * the app id the network was set up with.
 */
public class TTAdManagerHolder {

    private static String sAppId;

    public static void init(Context context, String appId) {
        sAppId = appId;
    }
}
