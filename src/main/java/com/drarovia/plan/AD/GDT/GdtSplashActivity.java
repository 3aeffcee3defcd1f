package com.drarovia.plan.AD.GDT;

import com.drarovia.plan.AD.AdStandInActivity;

/**
 * Stand-in for the ad network's GdtSplash screen; see AdStandInActivity.
 */
public class GdtSplashActivity extends AdStandInActivity {
}
