/*
 * Dagger factory that builds a WakeUpController from providers of the context, main handler, user
 * tracker and dump manager, asking each provider on every get() and passing the values to
 * newInstance().
 */
package com.alnovia.auto.systemuiplugin.wake;

import android.content.Context;
import android.os.Handler;

import com.android.systemui.car.settings.CarUserTracker;

import app.dump.DumpManager;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WakeUpController_Factory implements Factory<WakeUpController> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> mainHandlerProvider;

  private final Provider<CarUserTracker> userTrackerProvider;

  private final Provider<DumpManager> dumpManagerProvider;

  public WakeUpController_Factory(Provider<Context> contextProvider,
      Provider<Handler> mainHandlerProvider, Provider<CarUserTracker> userTrackerProvider,
      Provider<DumpManager> dumpManagerProvider) {
    this.contextProvider = contextProvider;
    this.mainHandlerProvider = mainHandlerProvider;
    this.userTrackerProvider = userTrackerProvider;
    this.dumpManagerProvider = dumpManagerProvider;
  }

  @Override
  public WakeUpController get() {
    // A new controller is built per call, and its constructor registers a user callback and a
    // dumpable and may start services and connections, so each call has those effects.
    return newInstance(contextProvider.get(), mainHandlerProvider.get(), userTrackerProvider.get(), dumpManagerProvider.get());
  }

  public static WakeUpController_Factory create(Provider<Context> contextProvider,
      Provider<Handler> mainHandlerProvider, Provider<CarUserTracker> userTrackerProvider,
      Provider<DumpManager> dumpManagerProvider) {
    return new WakeUpController_Factory(contextProvider, mainHandlerProvider, userTrackerProvider, dumpManagerProvider);
  }

  // Static route that takes ready values and calls the constructor directly.
  public static WakeUpController newInstance(Context context, Handler mainHandler,
      CarUserTracker userTracker, DumpManager dumpManager) {
    return new WakeUpController(context, mainHandler, userTracker, dumpManager);
  }
}
