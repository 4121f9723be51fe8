/*
 * Dagger factory that returns a new single-thread ExecutorService on each get(). Tasks given to
 * one returned executor run one at a time, in the order they were submitted. InstanceHolder holds
 * a shared factory.
 */
package app.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dagger.internal.Factory;

public final class ExecutorProvider implements Factory {

    public static final class InstanceHolder {
        public static final ExecutorProvider INSTANCE = new ExecutorProvider();
    }

    @Override // inject.Factory
    public final Object get() {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        dagger.internal.Preconditions.checkNotNullFromProvides(newSingleThreadExecutor);
        return newSingleThreadExecutor;
    }
}
