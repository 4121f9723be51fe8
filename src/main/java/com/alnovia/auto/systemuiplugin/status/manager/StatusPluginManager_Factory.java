/*
 * Dagger factory that builds StatusPluginManager from five providers: context, plugin manager,
 * configuration controller, car user tracker and a UI executor. create only stores the providers,
 * and each get call pulls a fresh value from every provider and passes them to newInstance, so the
 * factory itself caches nothing. newInstance lets callers build the manager directly from plain
 * values without providers.
 */
package com.alnovia.auto.systemuiplugin.status.manager;

import android.content.Context;

import com.android.systemui.car.ConfigurationController;
import com.alnovia.plugins.PluginManager;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StatusPluginManager_Factory implements Factory<StatusPluginManager> {
    private final Provider<Context> contextProvider;
    private final Provider<ConfigurationController> configurationControllerProvider;
    private final Provider<PluginManager> pluginManagerProvider;
    private final Provider<com.android.systemui.car.settings.CarUserTracker> userTrackerProvider;
    private final Provider<Executor> uiExecutorProvider;

    /**
     * Parameter order here (context, plugin manager, configuration controller, user tracker,
     * executor) differs from the field declaration order; create and newInstance use this same
     * order, so callers must pass arguments in this sequence.
     */
    public StatusPluginManager_Factory(Provider<Context> context,
                                       Provider<PluginManager> pluginManager,
                                       Provider<ConfigurationController> configurationController,
                                       Provider<com.android.systemui.car.settings.CarUserTracker> userTracker,
                                       Provider<Executor> uiExecutor) {
        contextProvider = context;
        pluginManagerProvider = pluginManager;
        configurationControllerProvider = configurationController;
        userTrackerProvider = userTracker;
        uiExecutorProvider = uiExecutor;
    }

    public static StatusPluginManager_Factory create(Provider<Context> context,
                                                     Provider<PluginManager> pluginManager,
                                                     Provider<ConfigurationController> configurationController,
                                                     Provider<com.android.systemui.car.settings.CarUserTracker> userTracker,
                                                     Provider<Executor> uiExecutor) {
        return new StatusPluginManager_Factory(context, pluginManager, configurationController, userTracker, uiExecutor);
    }

    public static StatusPluginManager newInstance(Context context, PluginManager pluginManager
            , ConfigurationController configurationController
            , com.android.systemui.car.settings.CarUserTracker userTracker, Executor uiExecutor) {
        return new StatusPluginManager(context, pluginManager, configurationController, userTracker, uiExecutor);
    }

    @Override
    public StatusPluginManager get() {
        // Providers are read in the constructor's argument order on every call; whatever each
        // provider returns, null included, is passed unchecked to the StatusPluginManager
        // constructor.
        return newInstance(contextProvider.get(), pluginManagerProvider.get(),
                configurationControllerProvider.get(), userTrackerProvider.get(),
                uiExecutorProvider.get());
    }
}
