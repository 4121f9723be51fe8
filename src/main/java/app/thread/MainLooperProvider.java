/*
 * Dagger factory that returns the process's main looper on every get(). Unlike the other looper
 * providers, it starts no thread. InstanceHolder holds one shared factory.
 */
package app.thread;

import android.os.Looper;

import dagger.internal.Factory;

public final class MainLooperProvider implements Factory {

    public static final class InstanceHolder {
        public static final MainLooperProvider INSTANCE = new MainLooperProvider();
    }

    @Override // inject.Factory
    public final Object get() {
        Looper mainLooper = Looper.getMainLooper();
        dagger.internal.Preconditions.checkNotNullFromProvides(mainLooper);
        return mainLooper;
    }
}
