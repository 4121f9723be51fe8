/*
 * Supplies the PackageManager binding by calling FrameworkServicesModule.providePackageManager
 * with the Context the provider returns. The call is repeated on each get() because nothing is
 * cached.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkServicesModule_ProvidePackageManagerFactory implements Factory<android.content.pm.PackageManager> {
    private final Provider<Context> contextProvider;

    public FrameworkServicesModule_ProvidePackageManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public android.content.pm.PackageManager get() {
        // A null result from the module is turned into a NullPointerException by
        // checkNotNullFromProvides instead of being returned.
        return Preconditions.checkNotNullFromProvides(FrameworkServicesModule.providePackageManager(contextProvider.get()));
    }

    public static FrameworkServicesModule_ProvidePackageManagerFactory create(Provider<Context> contextProvider) {
        return new FrameworkServicesModule_ProvidePackageManagerFactory(contextProvider);
    }
}
