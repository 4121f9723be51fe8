package com.alnovia.auto.systemuiplugin.qs;

import android.content.Context;
import android.os.Handler;

import com.android.systemui.car.settings.CarUserTracker;

import l7.a_2;

import w6.c_2;

public final class QSLauncherPrefController_Factory implements c_2<QSLauncherPrefController> {
    private final a_2<Context> contextProvider;
    private final a_2<Handler> mainHandlerProvider;
    private final a_2<CarUserTracker> userTrackerProvider;

    public QSLauncherPrefController_Factory(a_2<Context> provider,
            a_2<Handler> provider2, a_2<CarUserTracker> provider3) {
        this.contextProvider = provider;
        this.mainHandlerProvider = provider2;
        this.userTrackerProvider = provider3;
    }

    public static QSLauncherPrefController_Factory create(a_2<Context> provider,
            a_2<Handler> provider2, a_2<CarUserTracker> provider3) {
        return new QSLauncherPrefController_Factory(provider, provider2, provider3);
    }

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
