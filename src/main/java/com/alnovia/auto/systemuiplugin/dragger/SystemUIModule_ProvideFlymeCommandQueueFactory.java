/*
 * Adapts SystemUIModule.provideFlymeCommandQueue to a Factory. Each get() fetches a Context and a
 * DumpManager from their providers, then builds a new queue through the module method and
 * null-checks it.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;

import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.FlymeCommandQueue;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.dump.DumpManager;

import dagger.internal.Factory;

public final class SystemUIModule_ProvideFlymeCommandQueueFactory implements Factory<FlymeCommandQueue> {
    /**
     * Both providers are queried on every get(), never stored as values.
     */
    private final Provider<Context> contextProvider;
    private final Provider<DumpManager> dumpManagerProvider;

    public SystemUIModule_ProvideFlymeCommandQueueFactory(Provider<Context> contextProvider, Provider<DumpManager> dumpManagerProvider) {
        this.contextProvider = contextProvider;
        this.dumpManagerProvider = dumpManagerProvider;
    }

    @Override
    public FlymeCommandQueue get() {
        // The context is read before the dump manager, matching the module method's parameter
        // order.
        return provideFlymeCommandQueue(this.contextProvider.get(), this.dumpManagerProvider.get());
    }

    /**
     * Same as the constructor; a static entry point for code that builds the graph.
     */
    public static SystemUIModule_ProvideFlymeCommandQueueFactory create(Provider<Context> contextProvider, Provider<DumpManager> dumpManagerProvider) {
        return new SystemUIModule_ProvideFlymeCommandQueueFactory(contextProvider, dumpManagerProvider);
    }

    /**
     * Callers that already hold both arguments can use this directly and skip the providers.
     */
    public static FlymeCommandQueue provideFlymeCommandQueue(Context context, DumpManager dumpManager) {
        FlymeCommandQueue flymeCommandQueue = SystemUIModule.provideFlymeCommandQueue(context, dumpManager);
        // Throws rather than hand back a null queue.
        Preconditions.checkNotNullFromProvides(flymeCommandQueue);
        return flymeCommandQueue;
    }
}
