/*
 * Dagger factory that builds QSPanelViewMediator from four injected providers. get() pulls one
 * value from each provider on every call and passes them to newInstance, so each call returns a
 * new mediator. create() and newInstance() are static entry points for component code that either
 * wires providers or already holds the dependency values.
 */
package com.alnovia.auto.systemuiplugin.qs;

import com.android.systemui.car.systembar.CarSystemBarController;

import javax.inject.Provider;

import app.dispatcher.BroadcastDispatcher;

import dagger.internal.Factory;

import com.android.systemui.car.ConfigurationController;

public final class QSPanelViewMediator_Factory implements Factory<QSPanelViewMediator> {
  /**
   * Providers are stored unresolved, so each dependency is fetched only when get() runs, and
   * fetched again on every later get().
   */
  private final Provider<CarSystemBarController> carSystemBarControllerProvider;

  private final Provider<QSProxy> qsProxyProvider;

  private final Provider<BroadcastDispatcher> broadcastDispatcherProvider;

  private final Provider<ConfigurationController> configurationControllerProvider;

  public QSPanelViewMediator_Factory(
      Provider<CarSystemBarController> carSystemBarControllerProvider,
      Provider<QSProxy> qsProxyProvider, Provider<BroadcastDispatcher> broadcastDispatcherProvider,
      Provider<ConfigurationController> configurationControllerProvider) {
    this.carSystemBarControllerProvider = carSystemBarControllerProvider;
    this.qsProxyProvider = qsProxyProvider;
    this.broadcastDispatcherProvider = broadcastDispatcherProvider;
    this.configurationControllerProvider = configurationControllerProvider;
  }

  @Override
  public QSPanelViewMediator get() {
    // The argument order must match the QSPanelViewMediator constructor: bar controller, proxy,
    // broadcast dispatcher, configuration controller.
    return newInstance(carSystemBarControllerProvider.get(), qsProxyProvider.get(), broadcastDispatcherProvider.get(), configurationControllerProvider.get());
  }

  public static QSPanelViewMediator_Factory create(
      Provider<CarSystemBarController> carSystemBarControllerProvider,
      Provider<QSProxy> qsProxyProvider, Provider<BroadcastDispatcher> broadcastDispatcherProvider,
      Provider<ConfigurationController> configurationControllerProvider) {
    return new QSPanelViewMediator_Factory(carSystemBarControllerProvider, qsProxyProvider, broadcastDispatcherProvider, configurationControllerProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold instances.
   */
  public static QSPanelViewMediator newInstance(CarSystemBarController carSystemBarController,
      QSProxy qsProxy, BroadcastDispatcher broadcastDispatcher,
      ConfigurationController configurationController) {
    return new QSPanelViewMediator(carSystemBarController, qsProxy, broadcastDispatcher, configurationController);
  }
}
