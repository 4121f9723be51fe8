package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;
import android.util.DisplayMetrics;

import com.android.internal.logging.MetricsLogger;

/** Bindings that do not depend on the SysUI component: metrics logger and display metrics. */
public class GlobalModule {
    public MetricsLogger provideMetricsLogger() {
        return new MetricsLogger();
    }

    public DisplayMetrics provideDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
