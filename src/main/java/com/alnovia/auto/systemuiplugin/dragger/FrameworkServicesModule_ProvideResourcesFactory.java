/*
 * Supplies the Resources binding. On every get() it reads a Context and hands it to
 * FrameworkServicesModule.provideResources, keeping no result between calls.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkServicesModule_ProvideResourcesFactory implements Factory<android.content.res.Resources> {
    private final Provider<Context> contextProvider;

    public FrameworkServicesModule_ProvideResourcesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public android.content.res.Resources get() {
        // checkNotNullFromProvides makes a null Resources fail right here with a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(FrameworkServicesModule.provideResources(contextProvider.get()));
    }

    public static FrameworkServicesModule_ProvideResourcesFactory create(Provider<Context> contextProvider) {
        return new FrameworkServicesModule_ProvideResourcesFactory(contextProvider);
    }
}
