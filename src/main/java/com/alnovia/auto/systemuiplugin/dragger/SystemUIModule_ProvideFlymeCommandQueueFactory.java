package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;

import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.FlymeCommandQueue;

import kotlinx.coroutines.internal.f_2;

import l7.a_2;

import dump.DumpManager;

import w6.c_2;

/**
 * Nothing is cached, so each get() builds a new FlymeCommandQueue from freshly supplied context
 * and dump manager values.
 */
public final class SystemUIModule_ProvideFlymeCommandQueueFactory implements c_2<FlymeCommandQueue> {
    private final a_2<Context> contextProvider;
    private final a_2<DumpManager> dumpManagerProvider;

    public SystemUIModule_ProvideFlymeCommandQueueFactory(a_2<Context> contextProvider, a_2<DumpManager> dumpManagerProvider) {
        this.contextProvider = contextProvider;
        this.dumpManagerProvider = dumpManagerProvider;
    }

    @Override
    public FlymeCommandQueue get() {
        return provideFlymeCommandQueue(this.contextProvider.get(), this.dumpManagerProvider.get());
    }

    /**
     * Only the suppliers are captured here. Nothing is fetched until get() is called.
     */
    public static SystemUIModule_ProvideFlymeCommandQueueFactory create(a_2<Context> contextProvider, a_2<DumpManager> dumpManagerProvider) {
        return new SystemUIModule_ProvideFlymeCommandQueueFactory(contextProvider, dumpManagerProvider);
    }

    /**
     * This static path needs no factory instance. Construction itself stays in SystemUIModule.
     */
    public static FlymeCommandQueue provideFlymeCommandQueue(Context context, DumpManager dumpManager) {
        FlymeCommandQueue flymeCommandQueue = SystemUIModule.provideFlymeCommandQueue(context, dumpManager);
        f_2.v(flymeCommandQueue);
        return flymeCommandQueue;
    }
}
