package com.alnovia.auto.systemuiplugin.usb;

import android.os.Handler;

import java.util.concurrent.Executor;

import l7.a_2;

import w6.c_2;

/**
 * Dependency-injection factory; every get() builds a new UsbController from the current provider
 * values.
 */
public final class UsbController_Factory implements c_2<UsbController> {
    private final a_2<Handler> mainHandlerProvider;
    private final a_2<Executor> bgExecutorProvider;

    public UsbController_Factory(a_2<Handler> mainHandlerProvider, a_2<Executor> bgExecutorProvider) {
        this.mainHandlerProvider = mainHandlerProvider;
        this.bgExecutorProvider = bgExecutorProvider;
    }

    public static UsbController_Factory create(a_2<Handler> mainHandlerProvider, a_2<Executor> bgExecutorProvider) {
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
