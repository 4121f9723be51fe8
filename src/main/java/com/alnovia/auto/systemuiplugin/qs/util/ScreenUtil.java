package com.alnovia.auto.systemuiplugin.qs.util;

import android.content.Context;

import com.alnovia.auto.systemuiplugin.R;

/**
 * Screen measures shared by the panels that sit over the system bars.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * Height in pixels of the dock, the bottom system bar (its layout's height).
     */
    public static int getDockBarHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.car_system_bar_height);
    }
}
