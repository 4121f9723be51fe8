package com.alnovia.auto.systemuiplugin.recents;

import android.content.Context;

import com.android.systemui.car.UserSetupChecker;
import com.android.systemui.car.settings.CarUserTracker;
import com.android.systemui.car.systembar.CarSystemBarController;

import l7.a_2;

import broadcast.BroadcastDispatcher;

import w6.c_2;

import sysui.SysUiFlagContainer;

/**
 * get() builds a new OverviewProxyService on every call, taking one value from each provider.
 */
public final class OverviewProxyService_Factory implements c_2<OverviewProxyService> {
  private final a_2<Context> contextProvider;

  private final a_2<BroadcastDispatcher> broadcastDispatcherProvider;

  private final a_2<SysUiFlagContainer> sysUiStateProvider;

  private final a_2<CarSystemBarController> carSystemBarControllerProvider;

  private final a_2<UserSetupChecker> carDeviceProvisionedControllerProvider;

  private final a_2<CarUserTracker> userTrackerProvider;

  /**
   * Field names follow the service's parameters, not the types. sysUiStateProvider supplies the
   * SysUiFlagContainer, and carDeviceProvisionedControllerProvider supplies the UserSetupChecker.
   */
  public OverviewProxyService_Factory(a_2<Context> contextProvider,
      a_2<BroadcastDispatcher> broadcastDispatcherProvider,
      a_2<SysUiFlagContainer> sysUiStateProvider,
      a_2<CarSystemBarController> carSystemBarControllerProvider,
      a_2<UserSetupChecker> carDeviceProvisionedControllerProvider,
      a_2<CarUserTracker> userTrackerProvider) {
    this.contextProvider = contextProvider;
    this.broadcastDispatcherProvider = broadcastDispatcherProvider;
    this.sysUiStateProvider = sysUiStateProvider;
    this.carSystemBarControllerProvider = carSystemBarControllerProvider;
    this.carDeviceProvisionedControllerProvider = carDeviceProvisionedControllerProvider;
    this.userTrackerProvider = userTrackerProvider;
  }

  @Override
  public OverviewProxyService get() {
    // Arguments are passed in constructor order. When adding one, keep create, this constructor
    // and newInstance in the same order.
    return newInstance(contextProvider.get(), broadcastDispatcherProvider.get(), sysUiStateProvider.get(), carSystemBarControllerProvider.get(), carDeviceProvisionedControllerProvider.get(), userTrackerProvider.get());
  }

  public static OverviewProxyService_Factory create(a_2<Context> contextProvider,
      a_2<BroadcastDispatcher> broadcastDispatcherProvider,
      a_2<SysUiFlagContainer> sysUiStateProvider,
      a_2<CarSystemBarController> carSystemBarControllerProvider,
      a_2<UserSetupChecker> carDeviceProvisionedControllerProvider,
      a_2<CarUserTracker> userTrackerProvider) {
    return new OverviewProxyService_Factory(contextProvider, broadcastDispatcherProvider, sysUiStateProvider, carSystemBarControllerProvider, carDeviceProvisionedControllerProvider, userTrackerProvider);
  }

  /**
   * Constructs the service directly, without providers, for callers that already hold the
   * dependencies.
   */
  public static OverviewProxyService newInstance(Context context,
      BroadcastDispatcher broadcastDispatcher, SysUiFlagContainer sysUiState,
      CarSystemBarController carSystemBarController, UserSetupChecker carDeviceProvisionedController,
      CarUserTracker userTracker) {
    return new OverviewProxyService(context, broadcastDispatcher, sysUiState, carSystemBarController, carDeviceProvisionedController, userTracker);
  }
}
