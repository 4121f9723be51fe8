/*
 * A Dagger factory that builds SmartMediaController from a context, an app monitor, a user
 * tracker, a handler, a background looper and a dump manager. The providers are held until get,
 * which resolves all six and passes them to newInstance, the only call site of the constructor
 * here.
 */
package com.alnovia.auto.systemuiplugin.systembar.smartbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.systemui.car.settings.CarUserTracker;
import com.alnovia.auto.systemuiplugin.systembar.AppMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.dump.DumpManager;

public final class SmartMediaController_Factory implements Factory<SmartMediaController> {
  private final Provider<Context> contextProvider;

  private final Provider<AppMonitor> appMonitorProvider;

  private final Provider<CarUserTracker> userTrackerProvider;

  /**
   * The Handler and the Looper come from separate providers, so nothing here ties them to the same
   * thread.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<Looper> backgroundLooperProvider;

  private final Provider<DumpManager> dumpManagerProvider;

  public SmartMediaController_Factory(Provider<Context> contextProvider,
      Provider<AppMonitor> appMonitorProvider, Provider<CarUserTracker> userTrackerProvider,
      Provider<Handler> handlerProvider, Provider<Looper> backgroundLooperProvider,
      Provider<DumpManager> dumpManagerProvider) {
    this.contextProvider = contextProvider;
    this.appMonitorProvider = appMonitorProvider;
    this.userTrackerProvider = userTrackerProvider;
    this.handlerProvider = handlerProvider;
    this.backgroundLooperProvider = backgroundLooperProvider;
    this.dumpManagerProvider = dumpManagerProvider;
  }

  @Override
  public SmartMediaController get() {
    // Each call resolves every provider again and creates a fresh controller. Any reuse depends on
    // scoping outside this class.
    return newInstance(contextProvider.get(), appMonitorProvider.get(), userTrackerProvider.get(), handlerProvider.get(), backgroundLooperProvider.get(), dumpManagerProvider.get());
  }

  public static SmartMediaController_Factory create(Provider<Context> contextProvider,
      Provider<AppMonitor> appMonitorProvider, Provider<CarUserTracker> userTrackerProvider,
      Provider<Handler> handlerProvider, Provider<Looper> backgroundLooperProvider,
      Provider<DumpManager> dumpManagerProvider) {
    // A static factory equal to the constructor. It only wraps the six providers.
    return new SmartMediaController_Factory(contextProvider, appMonitorProvider, userTrackerProvider, handlerProvider, backgroundLooperProvider, dumpManagerProvider);
  }

  public static SmartMediaController newInstance(Context context, AppMonitor appMonitor,
      CarUserTracker userTracker, Handler handler, Looper backgroundLooper,
      DumpManager dumpManager) {
    return new SmartMediaController(context, appMonitor, userTracker, handler, backgroundLooper, dumpManager);
  }
}
