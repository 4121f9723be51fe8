/*
 * Dagger factory: each get() reads the context and the dispatcher from their providers and builds
 * a new BroadcastDispatcherStartable, leaving any scoping to the providers and the component.
 */
package app.dispatcher;

import android.content.Context;

import com.android.systemui.car.broadcast.BroadcastDispatcherStartable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BroadcastDispatcherStartableFactory implements Factory<BroadcastDispatcherStartable> {
    private final Provider<Context> contextProvider;
    private final Provider<BroadcastDispatcher> broadcastDispatcherProvider;

    public BroadcastDispatcherStartableFactory(Provider<Context> contextProvider,
            Provider<BroadcastDispatcher> broadcastDispatcherProvider) {
        this.contextProvider = contextProvider;
        this.broadcastDispatcherProvider = broadcastDispatcherProvider;
    }

    @Override
    public BroadcastDispatcherStartable get() {
        // Providers are read on each call, not in the constructor.
        return new BroadcastDispatcherStartable(contextProvider.get(), broadcastDispatcherProvider.get());
    }
}
