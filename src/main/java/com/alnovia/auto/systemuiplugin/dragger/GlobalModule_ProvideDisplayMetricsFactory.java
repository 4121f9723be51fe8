/*
 * Supplies DisplayMetrics by calling provideDisplayMetrics on the GlobalModule instance it was
 * built with. A Context is read from the provider on each get().
 */
package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;
import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalModule_ProvideDisplayMetricsFactory implements Factory<DisplayMetrics> {
    private final GlobalModule module;
    private final Provider<Context> contextProvider;

    public GlobalModule_ProvideDisplayMetricsFactory(GlobalModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public DisplayMetrics get() {
        // The module returns the metrics object of the Context's Resources; a null result throws
        // NullPointerException here instead of entering the graph.
        return Preconditions.checkNotNullFromProvides(module.provideDisplayMetrics(contextProvider.get()));
    }

    public static GlobalModule_ProvideDisplayMetricsFactory create(GlobalModule module,
            Provider<Context> contextProvider) {
        return new GlobalModule_ProvideDisplayMetricsFactory(module, contextProvider);
    }
}
