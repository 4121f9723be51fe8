package com.alnovia.auto.systemuiplugin.systembar;

import android.content.Context;

import com.android.systemui.car.settings.a_2;

import factory.Factory;

import provider.Provider;

import dump.DumpManager;

/**
 * Creates a new TopTaskTracker on every get(). Each instance registers its own display, user and
 * task listeners.
 */
public final class TopTaskTracker_Factory implements Factory<TopTaskTracker> {
    private final Provider<Context> contextProvider;
    private final Provider<a_2> userTrackerProvider;
    private final Provider<DumpManager> dumpManagerProvider;

    public TopTaskTracker_Factory(
            Provider<Context> contextProvider,
            Provider<a_2> userTrackerProvider,
            Provider<DumpManager> dumpManagerProvider) {
        this.contextProvider = contextProvider;
        this.userTrackerProvider = userTrackerProvider;
        this.dumpManagerProvider = dumpManagerProvider;
    }

    @Override
    public TopTaskTracker get() {
        // The providers are resolved when get() is called, not when the factory is built.
        return newInstance(contextProvider.get(), userTrackerProvider.get(), dumpManagerProvider.get());
    }

    public static TopTaskTracker_Factory create(
            Provider<Context> contextProvider,
            Provider<a_2> userTrackerProvider,
            Provider<DumpManager> dumpManagerProvider) {
        return new TopTaskTracker_Factory(contextProvider, userTrackerProvider, dumpManagerProvider);
    }

    public static TopTaskTracker newInstance(
            Context context,
            a_2 userTracker,
            DumpManager dumpManager) {
        return new TopTaskTracker(context, userTracker, dumpManager);
    }
}
