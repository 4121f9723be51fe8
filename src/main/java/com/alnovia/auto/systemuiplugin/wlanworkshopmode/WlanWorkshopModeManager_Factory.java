/*
 * A Dagger factory that builds WlanWorkshopModeManager from six providers. get() pulls a fresh
 * value from each provider and calls newInstance every time. The factory caches nothing itself, so
 * each call constructs a new manager that registers its own receiver, content observer and user
 * callback. create() and newInstance() are static entry points for the code that wires the graph.
 */
package com.alnovia.auto.systemuiplugin.wlanworkshopmode;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Executor;

import settings.GlobalSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.android.systemui.car.settings.CarUserTracker;

public final class WlanWorkshopModeManager_Factory implements Factory<WlanWorkshopModeManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> mainHandlerProvider;

  private final Provider<Handler> bgHandlerProvider;

  private final Provider<GlobalSettings> globalSettingsProvider;

  private final Provider<Executor> bgExecutorProvider;

  private final Provider<CarUserTracker> userTrackerProvider;

  /**
   * Providers are stored here, not resolved, so no dependency is fetched until get() runs.
   */
  public WlanWorkshopModeManager_Factory(Provider<Context> contextProvider,
      Provider<Handler> mainHandlerProvider, Provider<Handler> bgHandlerProvider,
      Provider<GlobalSettings> globalSettingsProvider, Provider<Executor> bgExecutorProvider,
      Provider<CarUserTracker> userTrackerProvider) {
    this.contextProvider = contextProvider;
    this.mainHandlerProvider = mainHandlerProvider;
    this.bgHandlerProvider = bgHandlerProvider;
    this.globalSettingsProvider = globalSettingsProvider;
    this.bgExecutorProvider = bgExecutorProvider;
    this.userTrackerProvider = userTrackerProvider;
  }

  @Override
  public WlanWorkshopModeManager get() {
    // The argument order must match the manager constructor: context, main handler, background
    // handler, settings, executor, user tracker. The two Handler providers share a type, so
    // swapping them would still compile but would swap the threads the manager uses.
    return newInstance(contextProvider.get(), mainHandlerProvider.get(), bgHandlerProvider.get(), globalSettingsProvider.get(), bgExecutorProvider.get(), userTrackerProvider.get());
  }

  public static WlanWorkshopModeManager_Factory create(Provider<Context> contextProvider,
      Provider<Handler> mainHandlerProvider, Provider<Handler> bgHandlerProvider,
      Provider<GlobalSettings> globalSettingsProvider, Provider<Executor> bgExecutorProvider,
      Provider<CarUserTracker> userTrackerProvider) {
    return new WlanWorkshopModeManager_Factory(contextProvider, mainHandlerProvider, bgHandlerProvider, globalSettingsProvider, bgExecutorProvider, userTrackerProvider);
  }

  /**
   * This bypasses the providers entirely, yet calling it still triggers every registration made in
   * the manager's constructor.
   */
  public static WlanWorkshopModeManager newInstance(Context context, Handler mainHandler,
      Handler bgHandler, GlobalSettings globalSettings, Executor backgroundExecutor,
      CarUserTracker userTracker) {
    return new WlanWorkshopModeManager(context, mainHandler, bgHandler, globalSettings, backgroundExecutor, userTracker);
  }
}
