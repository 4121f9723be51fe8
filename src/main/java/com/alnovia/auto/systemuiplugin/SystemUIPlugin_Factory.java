/*
 * Dagger factory that builds a SystemUIPlugin from eleven providers. create and the constructor
 * only store the providers. get resolves each provider at call time and passes the values to
 * newInstance, which calls the plugin constructor directly. Each get call produces a new plugin
 * and so reruns the constructor's looper and manager setup. Whether one instance is shared depends
 * on how the dependency graph wraps this factory.
 */
package com.alnovia.auto.systemuiplugin;

import android.content.Context;
import android.os.Looper;

import com.android.systemui.car.UserSetupChecker;
import com.android.systemui.car.settings.CarUserTracker;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoAppDataManager;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoNotificationDataManager;
import com.alnovia.auto.systemuiplugin.notification.manager.HeadsUpDataManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SystemUIPlugin_Factory implements Factory<SystemUIPlugin> {
  /**
   * Providers are held rather than their values, so each dependency is looked up again on every
   * get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FlymeAutoNotificationDataManager> flymeAutoNotificationManagerProvider;

  private final Provider<FlymeAutoAppDataManager> flymeAutoAppDataManagerProvider;

  private final Provider<StatusIconManager> statusIconManagerProvider;

  private final Provider<HeadsUpDataManager> headsUpDataManagerProvider;

  private final Provider<UserSetupChecker> carDeviceProvisionedControllerProvider;

  private final Provider<CarUserTracker> userTrackerProvider;

  /**
   * Any of the four looper providers may yield null. The plugin then skips the printer for that
   * looper.
   */
  private final Provider<Looper> mainLooperProvider;

  private final Provider<Looper> bgLooperProvider;

  private final Provider<Looper> qsBgLooperProvider;

  private final Provider<Looper> userBgLooperProvider;

  /**
   * Only stores references and calls no provider, so constructing the factory triggers no
   * dependency creation.
   */
  public SystemUIPlugin_Factory(Provider<Context> contextProvider,
      Provider<FlymeAutoNotificationDataManager> flymeAutoNotificationManagerProvider,
      Provider<FlymeAutoAppDataManager> flymeAutoAppDataManagerProvider,
      Provider<StatusIconManager> statusIconManagerProvider,
      Provider<HeadsUpDataManager> headsUpDataManagerProvider,
      Provider<UserSetupChecker> carDeviceProvisionedControllerProvider,
      Provider<CarUserTracker> userTrackerProvider, Provider<Looper> mainLooperProvider,
      Provider<Looper> bgLooperProvider, Provider<Looper> qsBgLooperProvider,
      Provider<Looper> userBgLooperProvider) {
    this.contextProvider = contextProvider;
    this.flymeAutoNotificationManagerProvider = flymeAutoNotificationManagerProvider;
    this.flymeAutoAppDataManagerProvider = flymeAutoAppDataManagerProvider;
    this.statusIconManagerProvider = statusIconManagerProvider;
    this.headsUpDataManagerProvider = headsUpDataManagerProvider;
    this.carDeviceProvisionedControllerProvider = carDeviceProvisionedControllerProvider;
    this.userTrackerProvider = userTrackerProvider;
    this.mainLooperProvider = mainLooperProvider;
    this.bgLooperProvider = bgLooperProvider;
    this.qsBgLooperProvider = qsBgLooperProvider;
    this.userBgLooperProvider = userBgLooperProvider;
  }

  @Override
  public SystemUIPlugin get() {
    // Arguments must follow the plugin constructor's order exactly. The four Looper providers
    // share one type, so swapping two of them would still compile but would give the printers the
    // wrong loopers and labels.
    return newInstance(contextProvider.get(), flymeAutoNotificationManagerProvider.get(), flymeAutoAppDataManagerProvider.get(), statusIconManagerProvider.get(), headsUpDataManagerProvider.get(), carDeviceProvisionedControllerProvider.get(), userTrackerProvider.get(), mainLooperProvider.get(), bgLooperProvider.get(), qsBgLooperProvider.get(), userBgLooperProvider.get());
  }

  /**
   * Static entry point used by the generated graph. It only forwards to the constructor, so no
   * provider is resolved here.
   */
  public static SystemUIPlugin_Factory create(Provider<Context> contextProvider,
      Provider<FlymeAutoNotificationDataManager> flymeAutoNotificationManagerProvider,
      Provider<FlymeAutoAppDataManager> flymeAutoAppDataManagerProvider,
      Provider<StatusIconManager> statusIconManagerProvider,
      Provider<HeadsUpDataManager> headsUpDataManagerProvider,
      Provider<UserSetupChecker> carDeviceProvisionedControllerProvider,
      Provider<CarUserTracker> userTrackerProvider, Provider<Looper> mainLooperProvider,
      Provider<Looper> bgLooperProvider, Provider<Looper> qsBgLooperProvider,
      Provider<Looper> userBgLooperProvider) {
    return new SystemUIPlugin_Factory(contextProvider, flymeAutoNotificationManagerProvider, flymeAutoAppDataManagerProvider, statusIconManagerProvider, headsUpDataManagerProvider, carDeviceProvisionedControllerProvider, userTrackerProvider, mainLooperProvider, bgLooperProvider, qsBgLooperProvider, userBgLooperProvider);
  }

  /**
   * Lets callers that already hold the values build a plugin without providers. Null loopers are
   * accepted because the constructor skips them, but null managers would fail at their initialize
   * calls.
   */
  public static SystemUIPlugin newInstance(Context context,
      FlymeAutoNotificationDataManager mNotificationDataManager,
      FlymeAutoAppDataManager mAppDataManager, StatusIconManager mStatusIconManager,
      HeadsUpDataManager mHeadsUpDataManager, UserSetupChecker carDeviceProvisionedController,
      CarUserTracker userTracker, Looper mainLooper, Looper bgLooper, Looper qsBgLooper,
      Looper userBgLooper) {
    return new SystemUIPlugin(context, mNotificationDataManager, mAppDataManager, mStatusIconManager, mHeadsUpDataManager, carDeviceProvisionedController, userTracker, mainLooper, bgLooper, qsBgLooper, userBgLooper);
  }
}
