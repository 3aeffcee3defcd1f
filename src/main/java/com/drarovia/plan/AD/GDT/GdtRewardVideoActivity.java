package com.drarovia.plan.AD.GDT;

import com.drarovia.plan.AD.AdStandInActivity;

/**
 * Stand-in for the ad network's GdtRewardVideo screen; see AdStandInActivity.
 */
public class GdtRewardVideoActivity extends AdStandInActivity {
}
