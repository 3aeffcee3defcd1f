/*
 * Tests FLAG_DEBUGGABLE in the app's ApplicationInfo flags on each call, so a change to those
 * flags shows at once.
 */
package com.drarovia.plan.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {

    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
