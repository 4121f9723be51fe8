/*
 * Handles car service lifecycle callbacks on behalf of a CarControlManager. On a ready Car it
 * fetches the property manager and hands off to the manager's own onLifecycleChanged. On a null
 * Car or a not-ready callback it clears propertyManager and posts a follow-up task to the
 * manager's worker thread after 1000 ms, only once per listener.
 */
package app.hvac;

import android.car.Car;
import android.car.hardware.property.CarPropertyManager;
import android.content.Context;
import android.util.Log;

import app.systembar.CommonUtils;

public final class CarInitListener implements Car.CarServiceLifecycleListener {
    public final Context context;
    public final CarControlManager manager;
    // Set once a reconnect has been scheduled; later callbacks are ignored.
    public boolean retry;

    public CarInitListener(CarControlManager carControlManager, Context context) {
        this.manager = carControlManager;
        this.context = context;
        this.retry = false;
    }

    @Override // android.car.Car.CarServiceLifecycleListener
    public void onLifecycleChanged(Car car, boolean ready) {
        Log.i("CarControlManager", "initCar: ready:" + ready + ",car:" + car);
        // Once a follow-up is posted, this listener ignores every later callback, including ready
        // ones.
        if (retry) {
            Log.i("CarControlManager", "initCar: hasReadyFalse");
            return;
        }
        Context context = this.context;
        CarControlManager carControlManager = this.manager;
        if (car == null) {
            Log.e("CarControlManager", "initCar: car null");
            retry = true;
            // Clearing propertyManager makes isReady false, so every getter and setter falls back
            // to its default until the manager is set again.
            carControlManager.propertyManager = null;
            carControlManager.workerHandler.postDelayed(new com.android.car.ui.preference.PostedTaskRunnable(3, this, context), 1000L);
            return;
        }
        if (ready) {
            try {
                // If this throws, propertyManager keeps its old value, and the manager's
                // onLifecycleChanged still fetches it again.
                carControlManager.propertyManager = (CarPropertyManager) car.getCarManager("property");
            } catch (Exception e) {
                CommonUtils.logError(e, new StringBuilder("initCar: getCarManager -> "), "CarControlManager");
            }
            Log.i("CarControlManager", "initCar: onServiceConnected" + carControlManager.propertyManager);
            carControlManager.onLifecycleChanged(car, true);
            return;
        }
        retry = true;
        carControlManager.propertyManager = null;
        carControlManager.workerHandler.postDelayed(new com.android.car.ui.preference.PostedTaskRunnable(3, this, context), 1000L);
    }
}
