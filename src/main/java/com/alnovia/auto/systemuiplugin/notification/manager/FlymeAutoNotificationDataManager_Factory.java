/*
 * Dagger factory that builds FlymeAutoNotificationDataManager from providers for its context,
 * status bar service and background handler.
 */
package com.alnovia.auto.systemuiplugin.notification.manager;

import android.content.Context;
import android.os.Handler;

import com.android.internal.statusbar.IStatusBarService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FlymeAutoNotificationDataManager_Factory implements Factory<FlymeAutoNotificationDataManager> {
    private final Provider<Context> contextProvider;
    private final Provider<IStatusBarService> statusBarServiceProvider;
    /**
     * The providers are stored unresolved, and nothing is fetched until get is called.
     */
    private final Provider<Handler> bgHandlerProvider;

    public FlymeAutoNotificationDataManager_Factory(Provider<Context> contextProvider, Provider<IStatusBarService> statusBarServiceProvider, Provider<Handler> bgHandlerProvider) {
        this.contextProvider = contextProvider;
        this.statusBarServiceProvider = statusBarServiceProvider;
        this.bgHandlerProvider = bgHandlerProvider;
    }

    /**
     * Calls each provider on every get and returns a new manager each time, since this factory
     * caches nothing.
     */
    @Override
    public FlymeAutoNotificationDataManager get() {
        return newInstance(contextProvider.get(), statusBarServiceProvider.get(), bgHandlerProvider.get());
    }

    public static FlymeAutoNotificationDataManager_Factory create(Provider<Context> contextProvider, Provider<IStatusBarService> statusBarServiceProvider, Provider<Handler> bgHandlerProvider) {
        return new FlymeAutoNotificationDataManager_Factory(contextProvider, statusBarServiceProvider, bgHandlerProvider);
    }

    /**
     * Bypasses the providers and calls the constructor directly; the returned manager still needs
     * initialize before it receives notifications.
     */
    public static FlymeAutoNotificationDataManager newInstance(Context context, IStatusBarService statusBarService, Handler bgHandler) {
        return new FlymeAutoNotificationDataManager(context, statusBarService, bgHandler);
    }
}
