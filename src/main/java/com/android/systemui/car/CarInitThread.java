/*
 * Thread that only asks again for a Car connection for the same provider with a fresh
 * CarLifecycleListener; CarLifecycleListener starts one after each not-ready event.
 */
package com.android.systemui.car;

import android.car.Car;
import android.util.Log;

public final class CarInitThread extends Thread {
    public final CarServiceProvider provider;

    public CarInitThread(CarServiceProvider carServiceProvider) {
        super("CarServiceProvider-Thread");
        this.provider = carServiceProvider;
    }

    @Override
    public final void run() {
        super.run();
        CarServiceProvider provider = this.provider;
        Log.i("CarServiceProvider", "initCar start ");
        CarLifecycleListener lifecycleListener = new CarLifecycleListener(provider);
        Car.createCar(provider.context, null, 0L, lifecycleListener);
    }
}
