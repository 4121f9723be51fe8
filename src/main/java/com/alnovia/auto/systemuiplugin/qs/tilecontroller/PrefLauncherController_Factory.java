package com.alnovia.auto.systemuiplugin.qs.tilecontroller;

import android.content.Context;
import android.os.Handler;

import com.android.systemui.car.settings.CarUserTracker;

import l7.a_2;

import w6.c_2;

/**
 * Each get() builds a new controller. Every controller registers its own content observer and
 * user-tracker callback when constructed.
 */
public final class PrefLauncherController_Factory implements c_2<PrefLauncherController> {
  private final a_2<Context> contextProvider;

  private final a_2<Handler> mainHandlerProvider;

  private final a_2<CarUserTracker> userTrackerProvider;

  public PrefLauncherController_Factory(a_2<Context> contextProvider,
      a_2<Handler> mainHandlerProvider, a_2<CarUserTracker> userTrackerProvider) {
    this.contextProvider = contextProvider;
    this.mainHandlerProvider = mainHandlerProvider;
    this.userTrackerProvider = userTrackerProvider;
  }

  @Override
  public PrefLauncherController get() {
    return newInstance(contextProvider.get(), mainHandlerProvider.get(), userTrackerProvider.get());
  }

  public static PrefLauncherController_Factory create(a_2<Context> contextProvider,
      a_2<Handler> mainHandlerProvider, a_2<CarUserTracker> userTrackerProvider) {
    return new PrefLauncherController_Factory(contextProvider, mainHandlerProvider, userTrackerProvider);
  }

  /**
   * This has the same side effects as the constructor: it reads the setting and registers both
   * listeners immediately.
   */
  public static PrefLauncherController newInstance(Context context, Handler mainHandler,
      CarUserTracker userTracker) {
    return new PrefLauncherController(context, mainHandler, userTracker);
  }
}
