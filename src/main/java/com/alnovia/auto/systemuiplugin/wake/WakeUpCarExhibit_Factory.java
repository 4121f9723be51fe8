/*
 * Dagger factory that builds a WakeUpCarExhibit from five providers: context, UI executor,
 * background executor, car service provider and broadcast dispatcher. get() asks each provider for
 * a value and passes them in that order to newInstance(), which calls the constructor; create()
 * wraps the providers in a new factory.
 */
package com.alnovia.auto.systemuiplugin.wake;

import android.content.Context;

import com.android.systemui.car.CarServiceProvider;

import java.util.concurrent.Executor;

import app.dispatcher.BroadcastDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WakeUpCarExhibit_Factory implements Factory<WakeUpCarExhibit> {
  // Each provider is asked on every get() and nothing is cached here, so whether a value is new
  // depends on the provider.
  private final Provider<Context> contextProvider;

  // The UI and background executors share a type, so only their position in the constructor and
  // newInstance() tells them apart.
  private final Provider<Executor> uiExecutorProvider;

  private final Provider<Executor> bgExecutorProvider;

  private final Provider<CarServiceProvider> carServiceProvider;

  private final Provider<BroadcastDispatcher> broadcastDispatcherProvider;

  public WakeUpCarExhibit_Factory(Provider<Context> contextProvider,
      Provider<Executor> uiExecutorProvider, Provider<Executor> bgExecutorProvider,
      Provider<CarServiceProvider> carServiceProvider,
      Provider<BroadcastDispatcher> broadcastDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.bgExecutorProvider = bgExecutorProvider;
    this.carServiceProvider = carServiceProvider;
    this.broadcastDispatcherProvider = broadcastDispatcherProvider;
  }

  @Override
  public WakeUpCarExhibit get() {
    return newInstance(contextProvider.get(), uiExecutorProvider.get(), bgExecutorProvider.get(), carServiceProvider.get(), broadcastDispatcherProvider.get());
  }

  public static WakeUpCarExhibit_Factory create(Provider<Context> contextProvider,
      Provider<Executor> uiExecutorProvider, Provider<Executor> bgExecutorProvider,
      Provider<CarServiceProvider> carServiceProvider,
      Provider<BroadcastDispatcher> broadcastDispatcherProvider) {
    return new WakeUpCarExhibit_Factory(contextProvider, uiExecutorProvider, bgExecutorProvider, carServiceProvider, broadcastDispatcherProvider);
  }

  // Static route for callers that already hold the values and need no providers.
  public static WakeUpCarExhibit newInstance(Context context, Executor uiExecutor,
      Executor bgExecutor, CarServiceProvider carServiceProvider,
      BroadcastDispatcher broadcastDispatcher) {
    return new WakeUpCarExhibit(context, uiExecutor, bgExecutor, carServiceProvider, broadcastDispatcher);
  }
}
