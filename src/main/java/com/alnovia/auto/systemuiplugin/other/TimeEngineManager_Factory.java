/*
 * Dagger factory that builds TimeEngineManager from seven injected providers, one per constructor
 * argument. The executor is supplied and passed through like the other values.
 */
package com.alnovia.auto.systemuiplugin.other;

import android.content.Context;

import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.settings.CarUserTracker;
import com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherController;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import app.dispatcher.BroadcastDispatcher;

import app.dump.DumpManager;

import dagger.internal.Factory;

public final class TimeEngineManager_Factory implements Factory<TimeEngineManager> {
  /**
   * Providers are kept rather than resolved values, so each get() asks them again.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CarServiceProvider> carServiceProvider;

  private final Provider<Executor> bgExecutorProvider;

  private final Provider<PrefLauncherController> prefLauncherControllerProvider;

  private final Provider<BroadcastDispatcher> broadcastDispatcherProvider;

  private final Provider<CarUserTracker> userTrackerProvider;

  private final Provider<DumpManager> dumpManagerProvider;

  /**
   * Stores the providers only; nothing is resolved until get() is called.
   */
  public TimeEngineManager_Factory(Provider<Context> contextProvider,
      Provider<CarServiceProvider> carServiceProvider, Provider<Executor> bgExecutorProvider,
      Provider<PrefLauncherController> prefLauncherControllerProvider,
      Provider<BroadcastDispatcher> broadcastDispatcherProvider,
      Provider<CarUserTracker> userTrackerProvider, Provider<DumpManager> dumpManagerProvider) {
    this.contextProvider = contextProvider;
    this.carServiceProvider = carServiceProvider;
    this.bgExecutorProvider = bgExecutorProvider;
    this.prefLauncherControllerProvider = prefLauncherControllerProvider;
    this.broadcastDispatcherProvider = broadcastDispatcherProvider;
    this.userTrackerProvider = userTrackerProvider;
    this.dumpManagerProvider = dumpManagerProvider;
  }

  @Override
  public TimeEngineManager get() {
    // Each call resolves every provider and constructs a new TimeEngineManager. The factory caches
    // nothing itself.
    return newInstance(contextProvider.get(), carServiceProvider.get(), bgExecutorProvider.get(), prefLauncherControllerProvider.get(), broadcastDispatcherProvider.get(), userTrackerProvider.get(), dumpManagerProvider.get());
  }

  /**
   * Builds the factory from providers listed in the constructor's parameter order.
   */
  public static TimeEngineManager_Factory create(Provider<Context> contextProvider,
      Provider<CarServiceProvider> carServiceProvider, Provider<Executor> bgExecutorProvider,
      Provider<PrefLauncherController> prefLauncherControllerProvider,
      Provider<BroadcastDispatcher> broadcastDispatcherProvider,
      Provider<CarUserTracker> userTrackerProvider, Provider<DumpManager> dumpManagerProvider) {
    return new TimeEngineManager_Factory(contextProvider, carServiceProvider, bgExecutorProvider, prefLauncherControllerProvider, broadcastDispatcherProvider, userTrackerProvider, dumpManagerProvider);
  }

  /**
   * Constructs the manager directly from already resolved values, and get() delegates here.
   * Arguments must stay in the same order as TimeEngineManager's constructor.
   */
  public static TimeEngineManager newInstance(Context context, CarServiceProvider carServiceProvider, Executor bgExecutor,
      PrefLauncherController prefLauncherController, BroadcastDispatcher broadcastDispatcher, CarUserTracker userTracker, DumpManager dumpManager) {
    return new TimeEngineManager(context, carServiceProvider, bgExecutor, prefLauncherController, broadcastDispatcher, userTracker, dumpManager);
  }
}
