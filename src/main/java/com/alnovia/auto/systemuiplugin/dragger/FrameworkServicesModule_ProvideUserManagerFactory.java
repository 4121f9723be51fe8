/*
 * Supplies the UserManager binding from FrameworkServicesModule.provideUserManager, called with a
 * fresh Context from the provider on each get(). Nothing is cached.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkServicesModule_ProvideUserManagerFactory implements Factory<android.os.UserManager> {
    private final Provider<Context> contextProvider;

    public FrameworkServicesModule_ProvideUserManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public android.os.UserManager get() {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException
        // rather than returning null.
        return Preconditions.checkNotNullFromProvides(FrameworkServicesModule.provideUserManager(contextProvider.get()));
    }

    public static FrameworkServicesModule_ProvideUserManagerFactory create(Provider<Context> contextProvider) {
        return new FrameworkServicesModule_ProvideUserManagerFactory(contextProvider);
    }
}
