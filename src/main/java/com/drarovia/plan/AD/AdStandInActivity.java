package com.drarovia.plan.AD;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the ad networks' splash and reward-video screens: no ad network can be reached
 * here, so each reports back to ADSDK at once, tagged with its own class name, and closes.
 */
public class AdStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(true, getClass().getSimpleName());
        }
        finish();
    }
}
