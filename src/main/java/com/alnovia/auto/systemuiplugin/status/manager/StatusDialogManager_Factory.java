/*
 * Dagger factory for StatusDialogManager built on three providers. get() pulls the current value
 * from each provider and constructs a manager from them. newInstance builds one directly from
 * given values, and create is a static shorthand for the constructor.
 */
package com.alnovia.auto.systemuiplugin.status.manager;

import android.content.Context;

import com.android.systemui.car.ConfigurationController;
import com.android.systemui.car.systembar.CarSystemBarController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StatusDialogManager_Factory implements Factory<StatusDialogManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationController> configurationControllerProvider;

  private final Provider<CarSystemBarController> carSystemBarControllerProvider;

  public StatusDialogManager_Factory(Provider<Context> contextProvider,
      Provider<ConfigurationController> configurationControllerProvider,
      Provider<CarSystemBarController> carSystemBarControllerProvider) {
    this.contextProvider = contextProvider;
    this.configurationControllerProvider = configurationControllerProvider;
    this.carSystemBarControllerProvider = carSystemBarControllerProvider;
  }

  @Override
  public StatusDialogManager get() {
    // Nothing is cached here: every call builds a new manager from the providers' current values.
    return newInstance(contextProvider.get(), configurationControllerProvider.get(), carSystemBarControllerProvider.get());
  }

  public static StatusDialogManager_Factory create(Provider<Context> contextProvider,
      Provider<ConfigurationController> configurationControllerProvider,
      Provider<CarSystemBarController> carSystemBarControllerProvider) {
    return new StatusDialogManager_Factory(contextProvider, configurationControllerProvider, carSystemBarControllerProvider);
  }

  public static StatusDialogManager newInstance(Context context,
      ConfigurationController configurationController,
      CarSystemBarController carSystemBarController) {
    return new StatusDialogManager(context, configurationController, carSystemBarController);
  }
}
