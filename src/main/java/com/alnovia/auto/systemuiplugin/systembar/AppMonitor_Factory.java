/*
 * Dagger binding for AppMonitor that holds six providers and reads them only when get() runs.
 * Every get() call constructs a new monitor. Each monitor registers a package receiver, adds a
 * user callback and a configuration listener, and requests its first load from its constructor, so
 * repeated calls multiply those registrations.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.content.Context;
import android.os.Handler;

import com.android.systemui.car.ConfigurationController;
import com.android.systemui.car.settings.CarUserTracker;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import policy.ProvisionController;

public final class AppMonitor_Factory implements Factory<AppMonitor> {
    private final Provider<Context> contextProvider;
    private final Provider<CarUserTracker> userTrackerProvider;
    private final Provider<Handler> mainHandlerProvider;
    private final Provider<Executor> uiBgExecutorProvider;
    private final Provider<ConfigurationController> configurationControllerProvider;
    private final Provider<ProvisionController> deviceProvisionedControllerProvider;

    public AppMonitor_Factory(Provider<Context> contextProvider, Provider<CarUserTracker> userTrackerProvider,
            Provider<Handler> mainHandlerProvider, Provider<Executor> uiBgExecutorProvider,
            Provider<ConfigurationController> configurationControllerProvider,
            Provider<ProvisionController> deviceProvisionedControllerProvider) {
        this.contextProvider = contextProvider;
        this.userTrackerProvider = userTrackerProvider;
        this.mainHandlerProvider = mainHandlerProvider;
        this.uiBgExecutorProvider = uiBgExecutorProvider;
        this.configurationControllerProvider = configurationControllerProvider;
        this.deviceProvisionedControllerProvider = deviceProvisionedControllerProvider;
    }

    @Override
    public AppMonitor get() {
        // Arguments follow constructor order: context, user tracker, main handler, background
        // executor, configuration controller, provision controller. The main handler also becomes
        // the thread package broadcasts arrive on, and the executor receives every reload request.
        return new AppMonitor(contextProvider.get(), userTrackerProvider.get(), mainHandlerProvider.get(),
                uiBgExecutorProvider.get(), configurationControllerProvider.get(),
                deviceProvisionedControllerProvider.get());
    }

    /**
     * Static twin of the constructor; it only wraps the providers and builds no monitor.
     */
    public static AppMonitor_Factory create(Provider<Context> contextProvider,
            Provider<CarUserTracker> userTrackerProvider, Provider<Handler> mainHandlerProvider,
            Provider<Executor> uiBgExecutorProvider,
            Provider<ConfigurationController> configurationControllerProvider,
            Provider<ProvisionController> deviceProvisionedControllerProvider) {
        return new AppMonitor_Factory(contextProvider, userTrackerProvider, mainHandlerProvider,
                uiBgExecutorProvider, configurationControllerProvider, deviceProvisionedControllerProvider);
    }
}
