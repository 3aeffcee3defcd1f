package com.drarovia.plan.wxapi;

import android.content.Context;

/**
 * Stand-in for the billing and sign-in service: none exists here, so nobody is signed in and
 * the stored VIP flag stays false unless a test stores it itself.
 */
public class YYPaySDK {

    private static final YYPaySDK ourInstance = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    public static boolean getVip(Context context) {
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).getBoolean("vip", false);
    }

    public boolean checkLogin(Context context) {
        return false;
    }
}
