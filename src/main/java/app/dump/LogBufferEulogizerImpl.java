/*
 * A Dagger factory that builds a new LogBufferEulogizer on every get() from its four providers.
 */
package app.dump;

import android.content.Context;

import app.files.SystemFiles;
import app.time.SystemClock;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Builds the LogBufferEulogizer of the graph. */
public final class LogBufferEulogizerImpl implements Factory<LogBufferEulogizer> {
    private final Provider<Context> contextProvider;
    private final Provider<DumpManager> dumpManagerProvider;
    private final Provider<SystemClock> systemClockProvider;
    private final Provider<SystemFiles> filesProvider;

    public LogBufferEulogizerImpl(Provider<Context> contextProvider,
            Provider<DumpManager> dumpManagerProvider, Provider<SystemClock> systemClockProvider,
            Provider<SystemFiles> filesProvider) {
        this.contextProvider = contextProvider;
        this.dumpManagerProvider = dumpManagerProvider;
        this.systemClockProvider = systemClockProvider;
        this.filesProvider = filesProvider;
    }

    @Override
    public LogBufferEulogizer get() {
        // record dumps only the buffers of the DumpManager passed here. This provider therefore
        // decides which registrations appear in the crash file.
        return new LogBufferEulogizer(contextProvider.get(), dumpManagerProvider.get(),
                systemClockProvider.get(), filesProvider.get());
    }
}
