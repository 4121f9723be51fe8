/*
 * Builds ShortcutAdapter instances for dependency injection. The five providers are stored at
 * construction and none is resolved there. Each call to get() asks every provider for a value and
 * passes the results to newInstance, so every call produces a new adapter wired with whatever the
 * providers return at that moment.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.content.Context;
import android.os.Handler;

import com.android.systemui.car.settings.CarUserTracker;

import settings.SecureSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ShortcutAdapter_Factory implements Factory<ShortcutAdapter> {
  /**
   * Providers are stored unresolved, so each dependency is fetched on every get() call rather than
   * once when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SecureSettings> secureSettingsProvider;

  private final Provider<CarUserTracker> userTrackerProvider;

  private final Provider<AppMonitor> appMonitorProvider;

  private final Provider<Handler> mainHandlerProvider;

  public ShortcutAdapter_Factory(Provider<Context> contextProvider,
      Provider<SecureSettings> secureSettingsProvider, Provider<CarUserTracker> userTrackerProvider,
      Provider<AppMonitor> appMonitorProvider, Provider<Handler> mainHandlerProvider) {
    this.contextProvider = contextProvider;
    this.secureSettingsProvider = secureSettingsProvider;
    this.userTrackerProvider = userTrackerProvider;
    this.appMonitorProvider = appMonitorProvider;
    this.mainHandlerProvider = mainHandlerProvider;
  }

  @Override
  public ShortcutAdapter get() {
    // Arguments are fetched in the same order as the ShortcutAdapter constructor parameters; any
    // provider that throws aborts this call before an adapter is constructed.
    return newInstance(contextProvider.get(), secureSettingsProvider.get(), userTrackerProvider.get(), appMonitorProvider.get(), mainHandlerProvider.get());
  }

  public static ShortcutAdapter_Factory create(Provider<Context> contextProvider,
      Provider<SecureSettings> secureSettingsProvider, Provider<CarUserTracker> userTrackerProvider,
      Provider<AppMonitor> appMonitorProvider, Provider<Handler> mainHandlerProvider) {
    return new ShortcutAdapter_Factory(contextProvider, secureSettingsProvider, userTrackerProvider, appMonitorProvider, mainHandlerProvider);
  }

  /**
   * Constructs the adapter directly from ready values without going through any provider, for
   * callers that already hold the five dependencies.
   */
  public static ShortcutAdapter newInstance(Context context, SecureSettings secureSettings,
      CarUserTracker userTracker, AppMonitor appMonitor, Handler mainHandler) {
    return new ShortcutAdapter(context, secureSettings, userTracker, appMonitor, mainHandler);
  }
}
