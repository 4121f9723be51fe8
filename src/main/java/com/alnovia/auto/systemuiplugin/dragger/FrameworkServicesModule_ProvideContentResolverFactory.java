/*
 * Supplies the ContentResolver binding. Each get() takes a Context from the provider and calls
 * FrameworkServicesModule.provideContentResolver with it, with no caching between calls.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkServicesModule_ProvideContentResolverFactory implements Factory<android.content.ContentResolver> {
    private final Provider<Context> contextProvider;

    public FrameworkServicesModule_ProvideContentResolverFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public android.content.ContentResolver get() {
        // checkNotNullFromProvides turns a null module result into a NullPointerException at this
        // point, so consumers never receive a null ContentResolver.
        return Preconditions.checkNotNullFromProvides(FrameworkServicesModule.provideContentResolver(contextProvider.get()));
    }

    public static FrameworkServicesModule_ProvideContentResolverFactory create(Provider<Context> contextProvider) {
        return new FrameworkServicesModule_ProvideContentResolverFactory(contextProvider);
    }
}
