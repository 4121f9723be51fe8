/*
 * Stand-in for the SensorsData SDK's click/tab auto-track hooks (calls its bytecode plug-in left in
 * click handlers). It counts and remembers the last tracked view; nothing is sent.
 */
package com.sensorsdata.analytics.android.autotrack.aop;

import android.view.View;

public class SensorsDataAutoTrackHelper {
    private static volatile int sClickCount;
    private static volatile View sLastClickedView;
    private static volatile Object sLastSelectedTab;

    public static void trackViewOnClick(View view) {
        sClickCount++;
        sLastClickedView = view;
    }

    public static void trackTabLayoutSelected(Object tabLayout, Object tab) {
        sLastSelectedTab = tab;
    }

    public static int getClickCount() {
        return sClickCount;
    }

    public static View getLastClickedView() {
        return sLastClickedView;
    }

    public static Object getLastSelectedTab() {
        return sLastSelectedTab;
    }
}
