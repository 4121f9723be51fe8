/*
 * Builds GuideHandlerController for dagger from nine Providers. The constructor and create take
 * the providers in the controller's constructor order: context, window manager, configuration
 * controller, secure settings, UI executor, car service provider, broadcast dispatcher, user
 * tracker, top task tracker. The fields are listed alphabetically. get resolves every provider and
 * passes the values to newInstance, which calls the controller's constructor.
 */
package com.alnovia.auto.systemuiplugin.guide;

import android.content.Context;
import android.view.WindowManager;

import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.settings.CarUserTracker;
import com.alnovia.auto.systemuiplugin.systembar.TopTaskTracker;
import app.dispatcher.BroadcastDispatcher;
import com.android.systemui.car.ConfigurationController;
import settings.SecureSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class GuideHandlerController_Factory implements Factory<GuideHandlerController> {
    private final Provider<BroadcastDispatcher> broadcastDispatcherProvider;
    private final Provider<CarServiceProvider> carServiceProvider;
    private final Provider<ConfigurationController> configurationControllerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SecureSettings> secureSettingsProvider;
    private final Provider<TopTaskTracker> topTaskTrackerProvider;
    private final Provider<Executor> uiExecutorProvider;
    private final Provider<CarUserTracker> userTrackerProvider;
    private final Provider<WindowManager> windowManagerProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called, and the positional
     * parameters must keep the constructor order listed above.
     */
    public GuideHandlerController_Factory(Provider<Context> provider, Provider<WindowManager> provider2, Provider<ConfigurationController> provider3, Provider<SecureSettings> provider4, Provider<Executor> provider5, Provider<CarServiceProvider> provider6, Provider<BroadcastDispatcher> provider7, Provider<CarUserTracker> provider8, Provider<TopTaskTracker> provider9) {
        this.contextProvider = provider;
        this.windowManagerProvider = provider2;
        this.configurationControllerProvider = provider3;
        this.secureSettingsProvider = provider4;
        this.uiExecutorProvider = provider5;
        this.carServiceProvider = provider6;
        this.broadcastDispatcherProvider = provider7;
        this.userTrackerProvider = provider8;
        this.topTaskTrackerProvider = provider9;
    }

    @Override
    public GuideHandlerController get() {
        // Each call resolves all nine providers and constructs a new controller; this factory
        // caches nothing.
        return newInstance(this.contextProvider.get(), this.windowManagerProvider.get(), this.configurationControllerProvider.get(), this.secureSettingsProvider.get(), this.uiExecutorProvider.get(), this.carServiceProvider.get(), this.broadcastDispatcherProvider.get(), this.userTrackerProvider.get(), this.topTaskTrackerProvider.get());
    }

    /**
     * Static entry equal to the constructor, with the same argument order.
     */
    public static GuideHandlerController_Factory create(Provider<Context> provider, Provider<WindowManager> provider2, Provider<ConfigurationController> provider3, Provider<SecureSettings> provider4, Provider<Executor> provider5, Provider<CarServiceProvider> provider6, Provider<BroadcastDispatcher> provider7, Provider<CarUserTracker> provider8, Provider<TopTaskTracker> provider9) {
        return new GuideHandlerController_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Creates a controller from already resolved values; get goes through here, so argument order
     * here must match the controller's constructor.
     */
    public static GuideHandlerController newInstance(Context context, WindowManager windowManager, ConfigurationController iConfigurationController, SecureSettings iSecureSettings, Executor executor, CarServiceProvider carServiceProvider, BroadcastDispatcher broadcastDispatcher, CarUserTracker carUserTracker, TopTaskTracker topTaskTracker) {
        return new GuideHandlerController(context, windowManager, iConfigurationController, iSecureSettings, executor, carServiceProvider, broadcastDispatcher, carUserTracker, topTaskTracker);
    }
}
