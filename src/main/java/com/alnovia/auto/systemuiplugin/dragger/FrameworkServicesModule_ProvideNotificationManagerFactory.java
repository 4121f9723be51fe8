/*
 * Supplies the NotificationManager binding. Each get() reads a Context from the injected provider
 * and passes it to FrameworkServicesModule.provideNotificationManager, so the lookup is repeated
 * on every call.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkServicesModule_ProvideNotificationManagerFactory implements Factory<android.app.NotificationManager> {
    private final Provider<Context> contextProvider;

    public FrameworkServicesModule_ProvideNotificationManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public android.app.NotificationManager get() {
        // checkNotNullFromProvides throws a NullPointerException when the module yields null, so a
        // null NotificationManager never reaches the graph.
        return Preconditions.checkNotNullFromProvides(FrameworkServicesModule.provideNotificationManager(contextProvider.get()));
    }

    public static FrameworkServicesModule_ProvideNotificationManagerFactory create(Provider<Context> contextProvider) {
        return new FrameworkServicesModule_ProvideNotificationManagerFactory(contextProvider);
    }
}
