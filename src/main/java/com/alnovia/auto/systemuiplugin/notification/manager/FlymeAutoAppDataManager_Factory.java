/*
 * A Dagger factory that creates FlymeAutoAppDataManager instances from providers for the context,
 * main handler, background handler and AppMonitor.
 */
package com.alnovia.auto.systemuiplugin.notification.manager;

import android.content.Context;
import android.os.Handler;

import com.alnovia.auto.systemuiplugin.systembar.AppMonitor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FlymeAutoAppDataManager_Factory implements Factory<FlymeAutoAppDataManager> {
    private final Provider<Context> contextProvider;

    private final Provider<Handler> mainHandlerProvider;

    private final Provider<Handler> bgHandlerProvider;

    private final Provider<AppMonitor> appMonitorProvider;

    public FlymeAutoAppDataManager_Factory(Provider<Context> context, Provider<Handler> mainHandler,
            Provider<Handler> bgHandler, Provider<AppMonitor> appMonitor) {
        this.contextProvider = context;
        this.mainHandlerProvider = mainHandler;
        this.bgHandlerProvider = bgHandler;
        this.appMonitorProvider = appMonitor;
    }

    @Override
    public FlymeAutoAppDataManager get() {
        // Each call reads all four providers and constructs a new manager. Since the constructor
        // overwrites the static instance and starts its own handler thread, every call replaces
        // what getDataManager returns.
        return newInstance(contextProvider.get(), mainHandlerProvider.get(), bgHandlerProvider.get(),
                appMonitorProvider.get());
    }

    public static FlymeAutoAppDataManager_Factory create(Provider<Context> context, Provider<Handler> mainHandler,
            Provider<Handler> bgHandler, Provider<AppMonitor> appMonitor) {
        return new FlymeAutoAppDataManager_Factory(context, mainHandler, bgHandler, appMonitor);
    }

    /**
     * The argument order must match the manager's constructor. The two Handler parameters share a
     * type, so swapping them would still compile.
     */
    public static FlymeAutoAppDataManager newInstance(Context context, Handler mainHandler, Handler bgHandler,
            AppMonitor appMonitor) {
        return new FlymeAutoAppDataManager(context, mainHandler, bgHandler, appMonitor);
    }
}
