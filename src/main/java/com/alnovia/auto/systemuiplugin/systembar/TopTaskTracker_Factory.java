/*
 * Dagger factory for TopTaskTracker. It holds providers for the context, user tracker and dump
 * manager. get() resolves all three and builds a new tracker on every call, while the static
 * create and newInstance helpers build the factory or the tracker directly. Whether a single
 * instance is shared therefore depends on the component that uses this factory.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.content.Context;

import com.android.systemui.car.settings.CarUserTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.dump.DumpManager;

public final class TopTaskTracker_Factory implements Factory<TopTaskTracker> {
    private final Provider<Context> contextProvider;
    private final Provider<CarUserTracker> userTrackerProvider;
    private final Provider<DumpManager> dumpManagerProvider;

    public TopTaskTracker_Factory(
            Provider<Context> contextProvider,
            Provider<CarUserTracker> userTrackerProvider,
            Provider<DumpManager> dumpManagerProvider) {
        this.contextProvider = contextProvider;
        this.userTrackerProvider = userTrackerProvider;
        this.dumpManagerProvider = dumpManagerProvider;
    }

    @Override
    public TopTaskTracker get() {
        // Providers are resolved on every call, so each call runs the full constructor with its
        // listener registrations.
        return newInstance(contextProvider.get(), userTrackerProvider.get(), dumpManagerProvider.get());
    }

    public static TopTaskTracker_Factory create(
            Provider<Context> contextProvider,
            Provider<CarUserTracker> userTrackerProvider,
            Provider<DumpManager> dumpManagerProvider) {
        return new TopTaskTracker_Factory(contextProvider, userTrackerProvider, dumpManagerProvider);
    }

    public static TopTaskTracker newInstance(
            Context context,
            CarUserTracker userTracker,
            DumpManager dumpManager) {
        return new TopTaskTracker(context, userTracker, dumpManager);
    }
}
