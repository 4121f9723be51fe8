/*
 * Dagger factory whose get() builds a new NotificationSenseManager from the injected Context, so
 * each instance starts its own connection chain.
 */
package com.alnovia.auto.systemuiplugin.notification.manager;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationSenseManager_Factory implements Factory<NotificationSenseManager> {
    private final Provider<Context> contextProvider;

    public NotificationSenseManager_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static NotificationSenseManager_Factory create(Provider<Context> provider) {
        return new NotificationSenseManager_Factory(provider);
    }

    public static NotificationSenseManager newInstance(Context context) {
        return new NotificationSenseManager(context);
    }

    @Override
    public NotificationSenseManager get() {
        // The Context is read from the provider on each call, not when the factory is created.
        return newInstance(this.contextProvider.get());
    }
}
