/*
 * Receives Car service lifecycle events for one CarServiceProvider and moves it between connected
 * and disconnected state while holding provider.lock. On ready it stores the Car and property
 * manager, posts connection listeners to the main looper, gives string listeners the car
 * identification, registers property callbacks, reads the start gear and posts gear handling. On
 * not ready it clears both references and starts a CarInitThread to connect again.
 */
package com.android.systemui.car;

import android.car.Car;
import android.car.CarNotConnectedException;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyManager;
import android.util.Log;

import java.util.ArrayList;

public final class CarLifecycleListener implements Car.CarServiceLifecycleListener {
    public final CarServiceProvider provider;

    public CarLifecycleListener(CarServiceProvider carServiceProvider) {
        this.provider = carServiceProvider;
    }

    @Override
    public final void onLifecycleChanged(Car car, boolean ready) {
        CarServiceProvider provider = this.provider;
        Log.i("CarServiceProvider", "CarServiceProvider: carReConn ready " + ready);
        synchronized (provider.lock) {
            if (ready) {
                provider.car = car;
                try {
                    // The checked exception is rethrown as a RuntimeException, which ends this
                    // callback while the lock is released.
                    provider.carPropertyManager = (CarPropertyManager) car.getCarManager("property");
                } catch (CarNotConnectedException e) {
                    throw new RuntimeException(e);
                }
                // Without a property manager the Car stays stored, but no listener is notified and
                // no callback is registered.
                if (provider.carPropertyManager == null) {
                    Log.e("CarServiceProvider", "carReConn Unable to get CarPropertyManager");
                } else {
                    // Connection listeners run later on the main looper, outside this lock,
                    // through ListenerNotifier.
                    provider.mainHandler.post(new ListenerNotifier(provider));
                    String identification = provider.getCarIdentification();
                    // A null identification is passed on as an empty string, so string listeners
                    // never receive null.
                    if (identification == null) {
                        identification = "";
                    }
                    synchronized (provider.stringListeners) {
                        for (CarServiceProvider.StringListener listener
                                : (ArrayList<CarServiceProvider.StringListener>) provider.stringListeners) {
                            listener.onCarIdentified(identification);
                        }
                    }
                    // Must run after carPropertyManager is set above, because
                    // registerPropertyCallbacks uses it without a null check.
                    provider.registerPropertyCallbacks();
                    CarPropertyValue gearSelection;
                    try {
                        gearSelection = provider.carPropertyManager.getProperty(Integer.class, 289408001, 0);
                    } catch (CarNotConnectedException e) {
                        throw new RuntimeException(e);
                    }
                    // Status 0 counts as available; a null value or any other status sets
                    // currentGear to -1, so gear listeners then get -1 instead of the start value
                    // 4.
                    if (gearSelection != null && gearSelection.getStatus() == 0) {
                        provider.currentGear = (Integer) gearSelection.getValue();
                        Log.d("CarServiceProvider", "CarServiceProvider carReConn ready mCurrentGear: " + provider.currentGear);
                    } else {
                        Log.e("CarServiceProvider", "GEAR_SELECTION is not available.");
                        provider.currentGear = -1;
                    }
                    provider.mainHandler.post(new GearChangeRunnable(provider));
                }
            } else {
                Log.i("CarServiceProvider", "createCar NOT Ready ");
                provider.car = null;
                provider.carPropertyManager = null;
                // Each not-ready event starts a new reconnect thread; priority 4 is one below
                // Thread.NORM_PRIORITY (5).
                Thread carInitThread = new CarInitThread(provider);
                carInitThread.setPriority(4);
                carInitThread.start();
            }
        }
    }
}
