package app.log;

import android.content.ContentResolver;
import android.os.Looper;

import app.thread.HandlerExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

import settings.SecureSettings;

/**
 * One factory for several bindings, chosen by type: 0 the LogBufferFactory (from the echo
 * tracker), 1 the broadcast dispatcher's LogBuffer (from the factory), 2 and 3 an Executor on a
 * looper, 4 the secure settings (from the ContentResolver).
 */
public final class ProviderFactory implements Factory {
    private final Provider dependency;
    private final int type;

    public ProviderFactory(Provider dependency, int type) {
        this.dependency = dependency;
        this.type = type;
    }

    @Override
    public Object get() {
        switch (type) {
            case 0:
                return new LogBufferFactory((LogcatEchoTracker) dependency.get());
            case 1:
                return ((LogBufferFactory) dependency.get()).create("BroadcastDispatcherLog", 500);
            case 2:
            case 3:
                return new HandlerExecutor((Looper) dependency.get());
            default:
                return new SecureSettings((ContentResolver) dependency.get());
        }
    }
}
