/*
 * Dagger factory that, on each get(), starts a new handler thread named SysUiBg at priority 10 and
 * returns its looper. InstanceHolder keeps one shared factory.
 */
package app.thread;

import android.os.HandlerThread;
import android.os.Looper;

import dagger.internal.Factory;

public final class BackgroundLooperProvider implements Factory {

    public static final class InstanceHolder {
        public static final BackgroundLooperProvider INSTANCE = new BackgroundLooperProvider();
    }

    @Override // inject.Factory
    public final Object get() {
        HandlerThread handlerThread = new HandlerThread("SysUiBg", 10);
        // The thread must start first: getLooper returns null for a thread that is not alive, and
        // the provides check would then throw.
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        dagger.internal.Preconditions.checkNotNullFromProvides(looper);
        return looper;
    }
}
