/*
 * Dagger factory that builds QSLauncherPrefController from three providers. get pulls one value
 * from each provider and calls newInstance, so each get creates a new controller, and each new
 * controller registers its own settings observer and user-tracker callback.
 */
package com.alnovia.auto.systemuiplugin.qs;

import android.content.Context;
import android.os.Handler;

import com.android.systemui.car.settings.CarUserTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class QSLauncherPrefController_Factory implements Factory<QSLauncherPrefController> {
    private final Provider<Context> contextProvider;
    private final Provider<Handler> mainHandlerProvider;
    private final Provider<CarUserTracker> userTrackerProvider;

    public QSLauncherPrefController_Factory(Provider<Context> provider,
            Provider<Handler> provider2, Provider<CarUserTracker> provider3) {
        this.contextProvider = provider;
        this.mainHandlerProvider = provider2;
        this.userTrackerProvider = provider3;
    }

    public static QSLauncherPrefController_Factory create(Provider<Context> provider,
            Provider<Handler> provider2, Provider<CarUserTracker> provider3) {
        return new QSLauncherPrefController_Factory(provider, provider2, provider3);
    }

    /**
     * Builds a controller directly from ready values without providers; create only wraps the
     * providers in a factory.
     */
    public static QSLauncherPrefController newInstance(Context context, Handler handler,
            CarUserTracker carUserTracker) {
        return new QSLauncherPrefController(context, handler, carUserTracker);
    }

    @Override
    public QSLauncherPrefController get() {
        return newInstance(this.contextProvider.get(), this.mainHandlerProvider.get(),
                this.userTrackerProvider.get());
    }
}
