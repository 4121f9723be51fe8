/*
 * Runnable that CarLifecycleListener posts to the main looper on a ready event; it calls
 * onCarConnected on every registered connection listener. It reads provider.car when it runs, not
 * when it was posted, so a not-ready event in between gives listeners null.
 */
package com.android.systemui.car;

import android.util.Log;

import java.util.Iterator;

public final class ListenerNotifier implements Runnable {
    public final CarServiceProvider provider;

    public ListenerNotifier(CarServiceProvider carServiceProvider) {
        this.provider = carServiceProvider;
    }

    @Override
    public final void run() {
        // Holding the list's monitor makes addCarConnectionListener's add wait until every
        // listener has been called.
        synchronized (this.provider.carConnectionListeners) {
            Iterator it = this.provider.carConnectionListeners.iterator();
            while (it.hasNext()) {
                CarServiceProvider.CarConnectionListener next = (CarServiceProvider.CarConnectionListener) it.next();
                Log.d("CarServiceProvider", "notify: carReConn hash " + next.hashCode() + " object " + next);
                next.onCarConnected(this.provider.car);
            }
        }
    }
}
