/*
 * Starts the given activity class with a plain intent through the caller's context.
 */
package com.drarovia.plan.Util;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {

    public static void skipActivity(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }
}
