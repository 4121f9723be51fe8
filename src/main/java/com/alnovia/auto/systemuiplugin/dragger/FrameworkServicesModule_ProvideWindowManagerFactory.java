/*
 * Supplies the WindowManager binding. Each get() reads a Context from the provider and calls
 * FrameworkServicesModule.provideWindowManager with it, so every call repeats the lookup.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkServicesModule_ProvideWindowManagerFactory implements Factory<android.view.WindowManager> {
    private final Provider<Context> contextProvider;

    public FrameworkServicesModule_ProvideWindowManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public android.view.WindowManager get() {
        // checkNotNullFromProvides throws a NullPointerException for a null module result, so no
        // null WindowManager reaches consumers.
        return Preconditions.checkNotNullFromProvides(FrameworkServicesModule.provideWindowManager(contextProvider.get()));
    }

    public static FrameworkServicesModule_ProvideWindowManagerFactory create(Provider<Context> contextProvider) {
        return new FrameworkServicesModule_ProvideWindowManagerFactory(contextProvider);
    }
}
