/*
 * Dagger factory for UsbController that takes a main Handler provider and a background Executor
 * provider. Each get() call reads both providers and builds a new controller through newInstance,
 * which callers can also use directly with ready values.
 */
package com.alnovia.auto.systemuiplugin.usb;

import android.os.Handler;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UsbController_Factory implements Factory<UsbController> {
    private final Provider<Handler> mainHandlerProvider;
    private final Provider<Executor> bgExecutorProvider;

    public UsbController_Factory(Provider<Handler> mainHandlerProvider, Provider<Executor> bgExecutorProvider) {
        this.mainHandlerProvider = mainHandlerProvider;
        this.bgExecutorProvider = bgExecutorProvider;
    }

    public static UsbController_Factory create(Provider<Handler> mainHandlerProvider, Provider<Executor> bgExecutorProvider) {
        return new UsbController_Factory(mainHandlerProvider, bgExecutorProvider);
    }

    public static UsbController newInstance(Handler mainHandlerProvider, Executor bgExecutorProvider) {
        return new UsbController(mainHandlerProvider, bgExecutorProvider);
    }

    @Override
    public UsbController get() {
        return newInstance(mainHandlerProvider.get(), bgExecutorProvider.get());
    }
}
