package com.alnovia.auto.systemuiplugin.wake;

import android.content.Context;
import android.os.Handler;

import com.android.systemui.car.settings.CarUserTracker;

import dump.DumpManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WakeUpController_Factory implements w6.c_2<WakeUpController> {
  private final l7.a_2<Context> contextProvider;

  private final l7.a_2<Handler> mainHandlerProvider;

  private final l7.a_2<CarUserTracker> userTrackerProvider;

  private final l7.a_2<DumpManager> dumpManagerProvider;

  public WakeUpController_Factory(l7.a_2<Context> contextProvider,
      l7.a_2<Handler> mainHandlerProvider, l7.a_2<CarUserTracker> userTrackerProvider,
      l7.a_2<DumpManager> dumpManagerProvider) {
    this.contextProvider = contextProvider;
    this.mainHandlerProvider = mainHandlerProvider;
    this.userTrackerProvider = userTrackerProvider;
    this.dumpManagerProvider = dumpManagerProvider;
  }

  @Override
  public WakeUpController get() {
    return newInstance(contextProvider.get(), mainHandlerProvider.get(), userTrackerProvider.get(), dumpManagerProvider.get());
  }

  public static WakeUpController_Factory create(l7.a_2<Context> contextProvider,
      l7.a_2<Handler> mainHandlerProvider, l7.a_2<CarUserTracker> userTrackerProvider,
      l7.a_2<DumpManager> dumpManagerProvider) {
    return new WakeUpController_Factory(contextProvider, mainHandlerProvider, userTrackerProvider, dumpManagerProvider);
  }

  // Arguments are positional and must match the WakeUpController constructor order.
  public static WakeUpController newInstance(Context context, Handler mainHandler,
      CarUserTracker userTracker, DumpManager dumpManager) {
    return new WakeUpController(context, mainHandler, userTracker, dumpManager);
  }
}
