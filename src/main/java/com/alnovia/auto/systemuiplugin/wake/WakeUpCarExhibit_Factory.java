package com.alnovia.auto.systemuiplugin.wake;

import android.content.Context;

import com.android.systemui.car.CarServiceProvider;

import java.util.concurrent.Executor;

import broadcast.BroadcastDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WakeUpCarExhibit_Factory implements w6.c_2<WakeUpCarExhibit> {
  private final l7.a_2<Context> contextProvider;

  private final l7.a_2<Executor> uiExecutorProvider;

  private final l7.a_2<Executor> bgExecutorProvider;

  private final l7.a_2<CarServiceProvider> carServiceProvider;

  private final l7.a_2<BroadcastDispatcher> broadcastDispatcherProvider;

  public WakeUpCarExhibit_Factory(l7.a_2<Context> contextProvider,
      l7.a_2<Executor> uiExecutorProvider, l7.a_2<Executor> bgExecutorProvider,
      l7.a_2<CarServiceProvider> carServiceProvider,
      l7.a_2<BroadcastDispatcher> broadcastDispatcherProvider) {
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

  public static WakeUpCarExhibit_Factory create(l7.a_2<Context> contextProvider,
      l7.a_2<Executor> uiExecutorProvider, l7.a_2<Executor> bgExecutorProvider,
      l7.a_2<CarServiceProvider> carServiceProvider,
      l7.a_2<BroadcastDispatcher> broadcastDispatcherProvider) {
    return new WakeUpCarExhibit_Factory(contextProvider, uiExecutorProvider, bgExecutorProvider, carServiceProvider, broadcastDispatcherProvider);
  }

  // Arguments are positional, and uiExecutor and bgExecutor share the Executor type. Swapping them
  // still compiles, so keep the order aligned with the WakeUpCarExhibit constructor.
  public static WakeUpCarExhibit newInstance(Context context, Executor uiExecutor,
      Executor bgExecutor, CarServiceProvider carServiceProvider,
      BroadcastDispatcher broadcastDispatcher) {
    return new WakeUpCarExhibit(context, uiExecutor, bgExecutor, carServiceProvider, broadcastDispatcher);
  }
}
