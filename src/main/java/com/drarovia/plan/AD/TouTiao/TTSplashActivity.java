package com.drarovia.plan.AD.TouTiao;

import com.drarovia.plan.AD.AdStandInActivity;

/**
 * Stand-in for the ad network's TTSplash screen; see AdStandInActivity.
 */
public class TTSplashActivity extends AdStandInActivity {
}
