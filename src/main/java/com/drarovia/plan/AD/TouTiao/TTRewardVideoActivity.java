package com.drarovia.plan.AD.TouTiao;

import com.drarovia.plan.AD.AdStandInActivity;

/**
 * Stand-in for the ad network's TTRewardVideo screen; see AdStandInActivity.
 */
public class TTRewardVideoActivity extends AdStandInActivity {
}
