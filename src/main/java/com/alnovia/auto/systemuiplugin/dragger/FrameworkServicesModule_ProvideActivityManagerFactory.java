/*
 * Supplies the ActivityManager binding. Each get() reads a Context from the injected provider,
 * hands it to FrameworkServicesModule.provideActivityManager and returns the result. Nothing is
 * cached, so every get() repeats both calls.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkServicesModule_ProvideActivityManagerFactory implements Factory<android.app.ActivityManager> {
    private final Provider<Context> contextProvider;

    public FrameworkServicesModule_ProvideActivityManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public android.app.ActivityManager get() {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // missing service fails here rather than deeper in the graph.
        return Preconditions.checkNotNullFromProvides(FrameworkServicesModule.provideActivityManager(contextProvider.get()));
    }

    public static FrameworkServicesModule_ProvideActivityManagerFactory create(Provider<Context> contextProvider) {
        return new FrameworkServicesModule_ProvideActivityManagerFactory(contextProvider);
    }
}
