package com.drarovia.plan.AD.TouTiao;

import android.app.Activity;
import android.os.Bundle;

import com.drarovia.plan.AD.ADSDK;

/**
 * Stand-in for the ad network's TTSplash screen: no ad network can be reached here, so it
 * reports back to ADSDK at once and closes.
 */
public class TTSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(true, "TTSplashActivity");
        }
        finish();
    }
}
