/*
 * Dagger factory that starts a new handler thread named SysUiUserBg at priority 10 on each get()
 * and returns its looper. InstanceHolder holds one shared factory.
 */
package app.thread;

import android.os.HandlerThread;
import android.os.Looper;

import dagger.internal.Factory;

public final class UserLooperProvider implements Factory {

    public static final class InstanceHolder {
        public static final UserLooperProvider INSTANCE = new UserLooperProvider();
    }

    @Override // inject.Factory
    public final Object get() {
        HandlerThread handlerThread = new HandlerThread("SysUiUserBg", 10);
        handlerThread.start();
        // The thread is started first because getLooper returns null for a thread that is not
        // alive.
        Looper looper = handlerThread.getLooper();
        dagger.internal.Preconditions.checkNotNullFromProvides(looper);
        return looper;
    }
}
