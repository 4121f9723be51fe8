/*
 * Stand-in for the SensorsData SDK's click and tab auto-track hooks, the calls its bytecode
 * plug-in leaves in click handlers. They track nothing.
 */
package com.sensorsdata.analytics.android.autotrack.aop;

import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackTabLayoutSelected(Object tabLayout, Object tab) {
    }
}
