package com.tencent.bugly.beta;

import android.util.Log;

/**
 * Stand-in for Bugly's upgrade module. The served client talks only to its maker's upgrade
 * server, which can't be reached from here, so the check only logs that no server answered.
 */
public class Beta {

    public static void checkUpgrade() {
        Log.i("Beta", "checkUpgrade: no upgrade server answered");
    }
}
