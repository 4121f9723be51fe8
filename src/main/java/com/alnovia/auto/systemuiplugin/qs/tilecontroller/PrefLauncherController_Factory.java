/*
 * Dagger factory that builds a PrefLauncherController from providers of its context, main handler
 * and user tracker.
 */
package com.alnovia.auto.systemuiplugin.qs.tilecontroller;

import android.content.Context;
import android.os.Handler;

import com.android.systemui.car.settings.CarUserTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PrefLauncherController_Factory implements Factory<PrefLauncherController> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> mainHandlerProvider;

  private final Provider<CarUserTracker> userTrackerProvider;

  public PrefLauncherController_Factory(Provider<Context> contextProvider,
      Provider<Handler> mainHandlerProvider, Provider<CarUserTracker> userTrackerProvider) {
    this.contextProvider = contextProvider;
    this.mainHandlerProvider = mainHandlerProvider;
    this.userTrackerProvider = userTrackerProvider;
  }

  @Override
  public PrefLauncherController get() {
    // Each get resolves all three providers and builds a new controller. As a result, each call
    // reads the setting, registers an observer and joins the user tracker anew.
    return newInstance(contextProvider.get(), mainHandlerProvider.get(), userTrackerProvider.get());
  }

  public static PrefLauncherController_Factory create(Provider<Context> contextProvider,
      Provider<Handler> mainHandlerProvider, Provider<CarUserTracker> userTrackerProvider) {
    return new PrefLauncherController_Factory(contextProvider, mainHandlerProvider, userTrackerProvider);
  }

  public static PrefLauncherController newInstance(Context context, Handler mainHandler,
      CarUserTracker userTracker) {
    // Arguments pass straight to the constructor in the same order.
    return new PrefLauncherController(context, mainHandler, userTracker);
  }
}
