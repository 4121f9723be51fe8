/*
 * Dagger factory that builds BarEditorPanelViewMediator from five providers, one per constructor
 * argument. create only wraps the providers. get resolves each provider at call time and hands the
 * values to newInstance, which calls the constructor in the same argument order. Because the
 * mediator's constructor registers a gear listener, each get call yields a new instance with its
 * own listener registration.
 */
package com.alnovia.auto.systemuiplugin.systembar.bareditor;

import app.dispatcher.BroadcastDispatcher;

import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.systembar.CarSystemBarController;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class BarEditorPanelViewMediator_Factory implements Factory<BarEditorPanelViewMediator> {
  /**
   * Providers are held instead of values, so nothing is resolved until get runs.
   */
  private final Provider<CarSystemBarController> carSystemBarControllerProvider;

  private final Provider<BroadcastDispatcher> broadcastDispatcherProvider;

  private final Provider<Executor> uiExecutorProvider;

  private final Provider<CarServiceProvider> carServiceProvider;

  private final Provider<BarEditorPanelViewController> barEditorPanelViewControllerProvider;

  public BarEditorPanelViewMediator_Factory(
      Provider<CarSystemBarController> carSystemBarControllerProvider,
      Provider<BroadcastDispatcher> broadcastDispatcherProvider,
      Provider<Executor> uiExecutorProvider, Provider<CarServiceProvider> carServiceProvider,
      Provider<BarEditorPanelViewController> barEditorPanelViewControllerProvider) {
    this.carSystemBarControllerProvider = carSystemBarControllerProvider;
    this.broadcastDispatcherProvider = broadcastDispatcherProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.carServiceProvider = carServiceProvider;
    this.barEditorPanelViewControllerProvider = barEditorPanelViewControllerProvider;
  }

  @Override
  public BarEditorPanelViewMediator get() {
    // No caching here: every call resolves all five providers and constructs a fresh mediator.
    return newInstance(carSystemBarControllerProvider.get(), broadcastDispatcherProvider.get(),
        uiExecutorProvider.get(), carServiceProvider.get(), barEditorPanelViewControllerProvider.get());
  }

  public static BarEditorPanelViewMediator_Factory create(
      Provider<CarSystemBarController> carSystemBarControllerProvider,
      Provider<BroadcastDispatcher> broadcastDispatcherProvider,
      Provider<Executor> uiExecutorProvider, Provider<CarServiceProvider> carServiceProvider,
      Provider<BarEditorPanelViewController> barEditorPanelViewControllerProvider) {
    return new BarEditorPanelViewMediator_Factory(carSystemBarControllerProvider, broadcastDispatcherProvider, uiExecutorProvider, carServiceProvider, barEditorPanelViewControllerProvider);
  }

  /**
   * Usable without providers; the arguments pass straight through in constructor order, so any
   * change to the constructor's signature must be mirrored here and in get.
   */
  public static BarEditorPanelViewMediator newInstance(CarSystemBarController carSystemBarController,
      BroadcastDispatcher broadcastDispatcher, Executor uiExecutor, CarServiceProvider carServiceProvider,
      BarEditorPanelViewController barEditorPanelViewController) {
    return new BarEditorPanelViewMediator(carSystemBarController, broadcastDispatcher, uiExecutor, carServiceProvider, barEditorPanelViewController);
  }
}
