/*
 * A Dagger factory that builds a new DumpHandler on each get() from four providers. It keeps no
 * handler of its own, so whether callers share one instance depends on how the component wraps
 * this factory.
 */
package app.dump;

import android.content.Context;

import com.android.systemui.car.CarBaseModule;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/** Builds the DumpHandler of the graph from the context, the dump manager and the startables. */
public final class DumpHandlerImpl implements Factory<DumpHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<DumpManager> dumpManagerProvider;
    private final Provider<LogBufferEulogizer> logBufferEulogizerProvider;
    private final Provider<Map<Class<?>, Provider<CarBaseModule>>> startablesProvider;

    public DumpHandlerImpl(Provider<Context> contextProvider, Provider<DumpManager> dumpManagerProvider,
            Provider<LogBufferEulogizer> logBufferEulogizerProvider,
            Provider<Map<Class<?>, Provider<CarBaseModule>>> startablesProvider) {
        this.contextProvider = contextProvider;
        this.dumpManagerProvider = dumpManagerProvider;
        this.logBufferEulogizerProvider = logBufferEulogizerProvider;
        this.startablesProvider = startablesProvider;
    }

    @Override
    public DumpHandler get() {
        // Each provider is asked once per call. The arguments are passed in the order of
        // DumpHandler's constructor parameters, and must stay in that order.
        return new DumpHandler(contextProvider.get(), dumpManagerProvider.get(),
                logBufferEulogizerProvider.get(), startablesProvider.get());
    }
}
