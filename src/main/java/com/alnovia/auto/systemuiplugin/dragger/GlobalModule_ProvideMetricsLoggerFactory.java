/*
 * Supplies a MetricsLogger through the GlobalModule instance passed to create or the constructor.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import com.android.internal.logging.MetricsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalModule_ProvideMetricsLoggerFactory implements Factory<MetricsLogger> {
    private final GlobalModule module;

    public GlobalModule_ProvideMetricsLoggerFactory(GlobalModule module) {
        this.module = module;
    }

    @Override
    public MetricsLogger get() {
        // GlobalModule builds a new MetricsLogger on each call, so every get() hands out a
        // separate logger rather than a shared one.
        return Preconditions.checkNotNullFromProvides(module.provideMetricsLogger());
    }

    public static GlobalModule_ProvideMetricsLoggerFactory create(GlobalModule module) {
        return new GlobalModule_ProvideMetricsLoggerFactory(module);
    }
}
