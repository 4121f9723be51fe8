/*
 * A Dagger factory that builds SmartBarController from ten injected dependencies. Each dependency
 * is held as a Provider and resolved only inside get. Every get call therefore asks each provider
 * again and constructs a new controller, and any reuse comes from how those providers are scoped.
 * create wraps the providers in a factory, and newInstance is the only place here that calls the
 * SmartBarController constructor.
 */
package com.alnovia.auto.systemuiplugin.systembar.smartbar;

import android.content.Context;

import com.android.systemui.car.settings.CarUserTracker;
import com.alnovia.auto.systemuiplugin.qs.QSLauncherPrefController;
import com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherController;
import com.alnovia.auto.systemuiplugin.systembar.AppMonitor;
import com.alnovia.plugins.PluginManager;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import app.dump.DumpManager;

import com.android.systemui.car.ConfigurationController;

public final class SmartBarController_Factory implements Factory<SmartBarController> {
  /**
   * Providers are stored rather than resolved, so building the factory calls none of them.
   */
  private final Provider<Context> contextProvider;

  /**
   * Passed on as the controller's Executor argument, second in the constructor.
   */
  private final Provider<Executor> uiExecutorProvider;

  private final Provider<PluginManager> pluginManagerProvider;

  /**
   * SmartMediaController_Factory builds this same type. Whether the smart bar and other users
   * share one instance depends on how this provider is bound.
   */
  private final Provider<SmartMediaController> mediaControllerProvider;

  private final Provider<AppMonitor> appMonitorProvider;

  private final Provider<PrefLauncherController> prefLauncherControllerProvider;

  private final Provider<QSLauncherPrefController> qsLauncherPrefControllerProvider;

  private final Provider<ConfigurationController> configurationControllerProvider;

  private final Provider<CarUserTracker> userTrackerProvider;

  private final Provider<DumpManager> dumpManagerProvider;

  /**
   * Only stores the providers, and none is called until get.
   */
  public SmartBarController_Factory(Provider<Context> contextProvider,
      Provider<Executor> uiExecutorProvider, Provider<PluginManager> pluginManagerProvider,
      Provider<SmartMediaController> mediaControllerProvider,
      Provider<AppMonitor> appMonitorProvider,
      Provider<PrefLauncherController> prefLauncherControllerProvider,
      Provider<QSLauncherPrefController> qsLauncherPrefControllerProvider,
      Provider<ConfigurationController> configurationControllerProvider,
      Provider<CarUserTracker> userTrackerProvider, Provider<DumpManager> dumpManagerProvider) {
    this.contextProvider = contextProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.pluginManagerProvider = pluginManagerProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.appMonitorProvider = appMonitorProvider;
    this.prefLauncherControllerProvider = prefLauncherControllerProvider;
    this.qsLauncherPrefControllerProvider = qsLauncherPrefControllerProvider;
    this.configurationControllerProvider = configurationControllerProvider;
    this.userTrackerProvider = userTrackerProvider;
    this.dumpManagerProvider = dumpManagerProvider;
  }

  @Override
  public SmartBarController get() {
    // Providers are called in constructor-parameter order, so any side effects of resolving them
    // also happen in that order. The argument order must match newInstance, which mirrors the
    // SmartBarController constructor.
    return newInstance(contextProvider.get(), uiExecutorProvider.get(), pluginManagerProvider.get(), mediaControllerProvider.get(), appMonitorProvider.get(), prefLauncherControllerProvider.get(), qsLauncherPrefControllerProvider.get(), configurationControllerProvider.get(), userTrackerProvider.get(), dumpManagerProvider.get());
  }

  /**
   * A static entry point equal to the constructor, returning a factory that has not resolved any
   * dependency yet.
   */
  public static SmartBarController_Factory create(Provider<Context> contextProvider,
      Provider<Executor> uiExecutorProvider, Provider<PluginManager> pluginManagerProvider,
      Provider<SmartMediaController> mediaControllerProvider,
      Provider<AppMonitor> appMonitorProvider,
      Provider<PrefLauncherController> prefLauncherControllerProvider,
      Provider<QSLauncherPrefController> qsLauncherPrefControllerProvider,
      Provider<ConfigurationController> configurationControllerProvider,
      Provider<CarUserTracker> userTrackerProvider, Provider<DumpManager> dumpManagerProvider) {
    return new SmartBarController_Factory(contextProvider, uiExecutorProvider, pluginManagerProvider, mediaControllerProvider, appMonitorProvider, prefLauncherControllerProvider, qsLauncherPrefControllerProvider, configurationControllerProvider, userTrackerProvider, dumpManagerProvider);
  }

  /**
   * Takes values that are already resolved, so it can build a controller without any providers. It
   * adds no logic beyond the constructor call.
   */
  public static SmartBarController newInstance(Context context, Executor uiExecutor,
      PluginManager pluginManager, SmartMediaController mediaController, AppMonitor appMonitor,
      PrefLauncherController prefLauncherController, QSLauncherPrefController qsLauncherPrefController,
      ConfigurationController configurationController, CarUserTracker userTracker,
      DumpManager dumpManager) {
    return new SmartBarController(context, uiExecutor, pluginManager, mediaController, appMonitor, prefLauncherController, qsLauncherPrefController, configurationController, userTracker, dumpManager);
  }
}
