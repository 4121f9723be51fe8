/*
 * Debounces clicks with one static timestamp shared by every caller, so any click within interval
 * ms of the last accepted click is rejected.
 */
package com.alnovia.auto.systemuiplugin.utils;

import android.os.SystemClock;

public class ClickUtils {
    public static final int DOCK_CLICK_DELAY_TIME = 200;
    private static final String TAG = "ClickUtils";
    private static long lastClickTime;

    /**
     * Rejected clicks don't move lastClickTime. Example with interval 200: clicks at 1000, 1150
     * and 1250 ms are accepted, rejected, then accepted (1250 − 1000 = 250).
     */
    public static boolean isFastClick(int interval) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (elapsedRealtime - lastClickTime <= interval) {
            LogUtil.i(TAG, "is fast click dock icon");
            return true;
        }
        lastClickTime = elapsedRealtime;
        return false;
    }
}
