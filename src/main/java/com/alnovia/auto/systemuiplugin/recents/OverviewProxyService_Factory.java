/*
 * Dagger factory that builds an OverviewProxyService from six providers: context, broadcast
 * dispatcher, system UI state container, car system bar controller, user setup checker and user
 * tracker. get resolves every provider at call time and builds a new service, so nothing is cached
 * here. create only wraps the providers, and newInstance calls the constructor directly with ready
 * values.
 */
package com.alnovia.auto.systemuiplugin.recents;

import android.content.Context;

import com.android.systemui.car.UserSetupChecker;
import com.android.systemui.car.settings.CarUserTracker;
import com.android.systemui.car.systembar.CarSystemBarController;

import javax.inject.Provider;

import app.dispatcher.BroadcastDispatcher;

import dagger.internal.Factory;

import app.state.SysUiFlagContainer;

public final class OverviewProxyService_Factory implements Factory<OverviewProxyService> {
  private final Provider<Context> contextProvider;

  private final Provider<BroadcastDispatcher> broadcastDispatcherProvider;

  /**
   * Supplies the SysUiFlagContainer handed to the service as its system UI state.
   */
  private final Provider<SysUiFlagContainer> sysUiStateProvider;

  private final Provider<CarSystemBarController> carSystemBarControllerProvider;

  /**
   * Supplies the UserSetupChecker passed as the fifth constructor argument.
   */
  private final Provider<UserSetupChecker> carDeviceProvisionedControllerProvider;

  private final Provider<CarUserTracker> userTrackerProvider;

  public OverviewProxyService_Factory(Provider<Context> contextProvider,
      Provider<BroadcastDispatcher> broadcastDispatcherProvider,
      Provider<SysUiFlagContainer> sysUiStateProvider,
      Provider<CarSystemBarController> carSystemBarControllerProvider,
      Provider<UserSetupChecker> carDeviceProvisionedControllerProvider,
      Provider<CarUserTracker> userTrackerProvider) {
    this.contextProvider = contextProvider;
    this.broadcastDispatcherProvider = broadcastDispatcherProvider;
    this.sysUiStateProvider = sysUiStateProvider;
    this.carSystemBarControllerProvider = carSystemBarControllerProvider;
    this.carDeviceProvisionedControllerProvider = carDeviceProvisionedControllerProvider;
    this.userTrackerProvider = userTrackerProvider;
  }

  @Override
  public OverviewProxyService get() {
    // Argument order follows the constructor; adding a dependency means changing this call, create
    // and newInstance together.
    return newInstance(contextProvider.get(), broadcastDispatcherProvider.get(), sysUiStateProvider.get(), carSystemBarControllerProvider.get(), carDeviceProvisionedControllerProvider.get(), userTrackerProvider.get());
  }

  public static OverviewProxyService_Factory create(Provider<Context> contextProvider,
      Provider<BroadcastDispatcher> broadcastDispatcherProvider,
      Provider<SysUiFlagContainer> sysUiStateProvider,
      Provider<CarSystemBarController> carSystemBarControllerProvider,
      Provider<UserSetupChecker> carDeviceProvisionedControllerProvider,
      Provider<CarUserTracker> userTrackerProvider) {
    return new OverviewProxyService_Factory(contextProvider, broadcastDispatcherProvider, sysUiStateProvider, carSystemBarControllerProvider, carDeviceProvisionedControllerProvider, userTrackerProvider);
  }

  public static OverviewProxyService newInstance(Context context,
      BroadcastDispatcher broadcastDispatcher, SysUiFlagContainer sysUiState,
      CarSystemBarController carSystemBarController, UserSetupChecker carDeviceProvisionedController,
      CarUserTracker userTracker) {
    return new OverviewProxyService(context, broadcastDispatcher, sysUiState, carSystemBarController, carDeviceProvisionedController, userTracker);
  }
}
