/*
 * Dagger factory that builds QSServiceProxy from a context, two handlers and the flag container.
 * Each get() resolves all four providers and constructs a new proxy, and because the constructor
 * binds at once, every call starts its own service binding. Both handler providers have type
 * Handler, so only their position tells the background handler from the main one.
 */
package com.alnovia.auto.systemuiplugin.qs;

import android.content.Context;
import android.os.Handler;

import javax.inject.Provider;

import app.state.SysUiFlagContainer;

import dagger.internal.Factory;

public final class QSServiceProxy_Factory implements Factory<QSServiceProxy> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> bgHandlerProvider;

  private final Provider<Handler> mainHandlerProvider;

  private final Provider<SysUiFlagContainer> sysUiStateProvider;

  public QSServiceProxy_Factory(Provider<Context> contextProvider,
      Provider<Handler> bgHandlerProvider, Provider<Handler> mainHandlerProvider,
      Provider<SysUiFlagContainer> sysUiStateProvider) {
    this.contextProvider = contextProvider;
    this.bgHandlerProvider = bgHandlerProvider;
    this.mainHandlerProvider = mainHandlerProvider;
    this.sysUiStateProvider = sysUiStateProvider;
  }

  @Override
  public QSServiceProxy get() {
    // The provider order must follow the constructor: context, background handler, main handler,
    // flag container.
    return newInstance(contextProvider.get(), bgHandlerProvider.get(), mainHandlerProvider.get(), sysUiStateProvider.get());
  }

  public static QSServiceProxy_Factory create(Provider<Context> contextProvider,
      Provider<Handler> bgHandlerProvider, Provider<Handler> mainHandlerProvider,
      Provider<SysUiFlagContainer> sysUiStateProvider) {
    return new QSServiceProxy_Factory(contextProvider, bgHandlerProvider, mainHandlerProvider, sysUiStateProvider);
  }

  public static QSServiceProxy newInstance(Context context, Handler bgHandler, Handler mainHandler,
      SysUiFlagContainer sysUiState) {
    // The background handler comes second and the main handler third; swapping them would put the
    // bind retries and UI flag updates on the background handler.
    return new QSServiceProxy(context, bgHandler, mainHandler, sysUiState);
  }
}
