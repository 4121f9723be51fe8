/*
 * Dagger factory for PermissionController: get reads each provider and passes the three values to
 * newInstance, which calls the constructor directly. Every get call therefore builds a new
 * controller, and each one registers its own observers and callbacks while it is constructed.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon;

import android.content.Context;

import com.android.systemui.car.settings.CarUserTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PermissionController_Factory implements Factory<PermissionController> {
  private final Provider<Context> contextProvider;

  private final Provider<FlymeCommandQueue> flymeCommandQueueProvider;

  private final Provider<CarUserTracker> userTrackerProvider;

  public PermissionController_Factory(Provider<Context> contextProvider,
      Provider<FlymeCommandQueue> flymeCommandQueueProvider,
      Provider<CarUserTracker> userTrackerProvider) {
    this.contextProvider = contextProvider;
    this.flymeCommandQueueProvider = flymeCommandQueueProvider;
    this.userTrackerProvider = userTrackerProvider;
  }

  @Override
  public PermissionController get() {
    return newInstance(contextProvider.get(), flymeCommandQueueProvider.get(), userTrackerProvider.get());
  }

  /**
   * Static helpers let generated component code build the factory or a controller without holding
   * an instance.
   */
  public static PermissionController_Factory create(Provider<Context> contextProvider,
      Provider<FlymeCommandQueue> flymeCommandQueueProvider,
      Provider<CarUserTracker> userTrackerProvider) {
    return new PermissionController_Factory(contextProvider, flymeCommandQueueProvider, userTrackerProvider);
  }

  public static PermissionController newInstance(Context context,
      FlymeCommandQueue flymeCommandQueue, CarUserTracker userTracker) {
    return new PermissionController(context, flymeCommandQueue, userTracker);
  }
}
