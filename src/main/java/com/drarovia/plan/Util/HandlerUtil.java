/*
 * Runs a callback once after a delay, always passing true.
 */
package com.drarovia.plan.Util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    public interface OnTimeResult {
        void result(boolean success);
    }

    /**
     * Calls result(true) on the main thread after ms milliseconds.
     */
    public static void start(long ms, final OnTimeResult onTimeResult) {
        // The Handler is bound to the main Looper, so start can be called from any thread and the
        // callback still runs on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimeResult.result(true);
            }
        }, ms);
    }
}
