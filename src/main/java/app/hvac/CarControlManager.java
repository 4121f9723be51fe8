/*
 * Wraps the Android car property service in one shared instance, so HVAC code can read, write and
 * probe vehicle properties by property id and area id. The constructor starts a background handler
 * thread. initCar builds the wrapper and posts startup work to that thread. When a lifecycle
 * callback delivers a ready Car, onLifecycleChanged stores the CarPropertyManager, registers this
 * object for change events on one mapped property, and tells every StateListener whether it
 * connected. All getters and setters first check isReady, which needs both propertyManager and
 * wrapper, and return false, 0 or 3 instead of throwing. context and mainHandler are read without
 * null checks, so HvacApi sets both before it calls initCar.
 */
package app.hvac;

import android.annotation.SuppressLint;
import android.car.Car;
import android.car.hardware.CarPropertyConfig;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.jallatec.xui.adaptapi.car.IWrapper;
import app.tasks.DelayedTask;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class CarControlManager implements Car.CarServiceLifecycleListener, CarPropertyManager.CarPropertyEventCallback {
    /**
     * Created lazily by getInstance and keeps a Context, which is why the static-field-leak lint
     * warning is suppressed.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static CarControlManager instance;
    /**
     * The application context: isReady uses it to rebuild a missing wrapper, and onChangeEvent
     * uses it to start an activity.
     */
    public Context context;
    /**
     * A main-looper handler; cancelPendingCallback removes queued runnables from it.
     */
    public Handler mainHandler;
    /**
     * Null until a ready lifecycle callback supplies it, and set back to null by CarInitListener
     * when the car is lost; isReady is false while it is null.
     */
    public CarPropertyManager propertyManager;
    public IWrapper wrapper;
    /**
     * Only the values are used, as listeners for connect changes; the map's iterator tolerates
     * listeners being added or removed during dispatch.
     */
    public final ConcurrentHashMap stateListeners = new ConcurrentHashMap();
    /**
     * Maps makeKey strings to Runnables queued on mainHandler; an entry is dropped once the car
     * reports a change or error for the same property and area.
     */
    public final ConcurrentHashMap pendingCallbacks;
    /**
     * Runs on the "Car api thread", so car connection work posted here stays off the main thread.
     */
    public final Handler workerHandler;

    public interface StateListener {
        void onStateChange(boolean connected);
    }

    public CarControlManager() {
        new ConcurrentHashMap();
        pendingCallbacks = new ConcurrentHashMap();
        // The thread must be started before its looper is read; getLooper waits until the thread
        // has prepared one.
        HandlerThread handlerThread = new HandlerThread("Car api thread");
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * The method is synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized CarControlManager getInstance() {
        if (instance == null) {
            instance = new CarControlManager();
        }
        return instance;
    }

    /**
     * The underscore keeps pairs apart: (1, 23) gives "1_23" and (12, 3) gives "12_3".
     */
    public static String makeKey(int propertyId, int areaId) {
        return propertyId + "_" + areaId;
    }

    /**
     * Removes the entry for the pair from pendingCallbacks, then takes the same runnable off
     * mainHandler if it is still queued; with no entry it does nothing, so repeated calls are
     * harmless.
     */
    public void cancelPendingCallback(int propertyId, int areaId) {
        Runnable runnable;
        ConcurrentHashMap concurrentHashMap = this.pendingCallbacks;
        if (concurrentHashMap.containsKey(makeKey(propertyId, areaId))) {
            runnable = (Runnable) concurrentHashMap.get(makeKey(propertyId, areaId));
            concurrentHashMap.remove(makeKey(propertyId, areaId));
        } else {
            runnable = null;
        }
        // Handler.hasCallbacks exists only from API 29, so on older releases the map entry is
        // dropped but the runnable is left on the queue.
        if (Build.VERSION.SDK_INT < 29 || runnable == null || !this.mainHandler.hasCallbacks(runnable)) {
            return;
        }
        this.mainHandler.removeCallbacks(runnable);
    }

    /**
     * Listeners run synchronously on the caller's thread, which is whichever thread delivered the
     * lifecycle callback; null values are skipped.
     */
    public void dispatchConnectChange2(boolean connected) {
        Log.e("CarControlManager", "dispatchConnectChange(" + connected + ")");
        Iterator it = this.stateListeners.values().iterator();
        while (it.hasNext()) {
            StateListener stateListener = (StateListener) it.next();
            if (stateListener != null) {
                stateListener.onStateChange(connected);
            }
        }
    }

    /**
     * The value is 0 both when the manager is not ready and when the function has no mapping.
     */
    public int getFunctionPropertyId(int functionId) {
        IWrapper.IPropertyId wrappedPropertyId = getWrappedPropertyId(functionId);
        if (wrappedPropertyId == null) {
            return 0;
        }
        return wrappedPropertyId.getPropertyId();
    }

    /**
     * Returns null both when the manager is not ready and when the wrapper has no mapping for
     * functionId. Only the second case is logged.
     */
    public IWrapper.IPropertyId getWrappedPropertyId(int functionId) {
        if (!isReady()) {
            return null;
        }
        IWrapper.IPropertyId wrappedPropertyId = this.wrapper.getWrappedPropertyId(2, functionId);
        if (wrappedPropertyId == null) {
            Log.e("CarControlManager", "getFuncIPropertyId(" + functionId + ") iPropertyId == null");
        }
        return wrappedPropertyId;
    }

    /**
     * The wrapper is built from the application context first; the rest of startup is posted to
     * workerHandler, so this call returns at once.
     */
    public void initCar(Context context) {
        Log.i("CarControlManager", "initCar");
        this.wrapper = com.jallatec.xui.adaptapi.car.Car.createWrapper(context.getApplicationContext());
        this.workerHandler.post(new DelayedTask(4, this, context));
    }

    /**
     * Readiness needs propertyManager; a missing wrapper is rebuilt here from context, so context
     * must already be set, and a null result from createWrapper keeps this false.
     */
    public boolean isReady() {
        if (this.propertyManager != null) {
            if (this.wrapper == null) {
                this.wrapper = com.jallatec.xui.adaptapi.car.Car.createWrapper(this.context);
            }
            if (this.wrapper != null) {
                return true;
            }
        }
        return false;
    }

    // Returns 0 when available, 1 when supported but not active, 3 when not supported.
    public int isSupport(int propertyId, int areaId) {
        Log.e("CarControlManager", "\u300b\u300b\u300b\u300b\u300bisSupport start\n" + ("functionId : " + propertyId));
        Log.e("CarControlManager", "Current used area is " + areaId);
        String message;
        if (propertyId == 0) {
            message = "functionId == 0 : This function is NOT_SUPPORT\n----------------------------------------------------\u300b\u300b\u300b\u300b isSupport end";
        } else if (!isReady()) {
            message = "CarPropertyManager is not ready !\n----------------------------------------------------\u300b\u300b\u300b\u300b isSupport end";
        } else {
            CarPropertyConfig carPropertyConfig = this.propertyManager.getCarPropertyConfig(propertyId);
            if (carPropertyConfig == null) {
                message = "config == null : This function is NOT_SUPPORT\n----------------------------------------------------\u300b\u300b\u300b\u300b isSupport end";
            } else {
                // The areaId must appear exactly in the configured list; a linear scan stops at
                // the first match.
                int[] areaIds = carPropertyConfig.getAreaIds();
                if (areaIds == null || areaIds.length == 0) {
                    return 3;
                }
                int length = areaIds.length;
                int index = 0;
                boolean found = false;
                while (true) {
                    if (index < length) {
                        if (areaIds[index] == areaId) {
                            found = true;
                            break;
                        }
                        index++;
                    } else {
                        break;
                    }
                }
                if (!found) {
                    message = "This areas not included STATUS_NOT_SUPPORT\n---------------------------------------------------->>> isSupport end\"";
                } else {
                    try {
                        // If isPropertyAvailable throws, the exception is caught below and the
                        // result is reported as 3 instead of being propagated.
                        if (this.propertyManager.isPropertyAvailable(propertyId, areaId)) {
                            Log.e("CarControlManager",
                                    "This function is SUPPORT_ACTIVE\n----------------------------------------------------\u300b\u300b\u300b\u300b isSupport end");
                            return 0;
                        }
                        Log.e("CarControlManager",
                                "This function is SUPPORT_NO_ACTIVE !\n----------------------------------------------------\u300b\u300b\u300b\u300b isSupport end");
                        return 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = "This function is NOT_SUPPORT with an exception -> " + e
                                + "\n----------------------------------------------------\u300b\u300b\u300b\u300b isSupport end";
                    }
                }
            }
        }
        Log.e("CarControlManager", message);
        return 3;
    }

    @Override // android.car.hardware.property.CarPropertyManager.CarPropertyEventCallback
    public void onChangeEvent(CarPropertyValue carPropertyValue) {
        try {
            cancelPendingCallback(carPropertyValue.getPropertyId(), carPropertyValue.getAreaId());
            if (getPropertyId(269419008) == carPropertyValue.getPropertyId() && ((Boolean) carPropertyValue.getValue()).booleanValue()) {
                Intent intent = new Intent("com.alnovia.auto.hvac.action.ACTION_WINDOW_CLOSE_TIP");
                intent.setPackage("com.alnovia.auto.hvac");
                // context is the application context, not an Activity, so startActivity needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The inner try keeps a failed launch, such as no matching activity, to a logged
                // stack trace.
                try {
                    this.context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.car.hardware.property.CarPropertyManager.CarPropertyEventCallback
    public void onErrorEvent(int propertyId, int areaId) {
        cancelPendingCallback(propertyId, areaId);
    }

    @Override // android.car.hardware.property.CarPropertyManager.CarPropertyEventCallback
    public void onErrorEvent(int propertyId, int areaId, int errorCode) {
        CarPropertyManager.CarPropertyEventCallback.super.onErrorEvent(propertyId, areaId, errorCode);
        cancelPendingCallback(propertyId, areaId);
    }

    @Override // android.car.Car.CarServiceLifecycleListener
    public void onLifecycleChanged(Car car, boolean ready) {
        Log.e("CarControlManager", "onLifecycleChanged car" + car + " ready " + ready);
        if (!ready) {
            Log.e("CarControlManager", "not ready!");
            return;
        }
        if (car != null) {
            try {
                this.propertyManager = (CarPropertyManager) car.getCarManager("property");
                this.wrapper = com.jallatec.xui.adaptapi.car.Car.createWrapper(this.context);
                Log.e("CarControlManager", "mWrapper " + this.wrapper);
                CarPropertyManager carPropertyManager = this.propertyManager;
                Log.e("CarControlManager", "HVAC_FUNC_AUTO_CLOSE_WINDOW_REMIND_REQUEST result " + (carPropertyManager != null && carPropertyManager.registerCallback(this, getPropertyId(269419008), 0.0f)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // ready is always true here, so listeners are told connected exactly when propertyManager
        // was obtained.
        dispatchConnectChange2(ready && this.propertyManager != null);
    }

    /**
     * HvacProperties.getProperty serves only the log line. FALSE is returned both for a real false
     * and for not-ready or failure, so callers cannot tell these apart.
     */
    public Boolean getBooleanProperty2(int propertyId, int areaId) {
        if (!isReady()) {
            return Boolean.FALSE;
        }
        try {
            HvacProperties.PropertyEntry property = HvacProperties.getProperty(propertyId);
            boolean booleanProperty = this.propertyManager.getBooleanProperty(propertyId, areaId);
            Log.e("CarControlManager", "getBooleanProperty(" + propertyId + "," + areaId + "," + booleanProperty + ") ->" + property);
            return booleanProperty;
        } catch (Exception e) {
            e.printStackTrace();
            return Boolean.FALSE;
        }
    }

    /**
     * The result is 0 when not ready or when the read throws, which looks the same as a stored 0.
     */
    public int getIntProperty2(int propertyId, int areaId) {
        if (!isReady()) {
            return 0;
        }
        try {
            HvacProperties.PropertyEntry property = HvacProperties.getProperty(propertyId);
            int intProperty = this.propertyManager.getIntProperty(propertyId, areaId);
            Log.e("CarControlManager", "getIntProperty(" + propertyId + "," + areaId + "," + intProperty + ") ->" + property);
            return intProperty;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The current value is read first, and an equal value skips the write and returns false. So
     * true means a write was issued, unlike setIntProperty, which returns true for an equal value.
     * An exception or not-ready also returns false.
     */
    public boolean setBooleanProperty2(int propertyId, int areaId, boolean value) {
        HvacProperties.PropertyEntry property;
        if (!isReady()) {
            return false;
        }
        property = HvacProperties.getProperty(propertyId);
        try {
            if (this.propertyManager.getBooleanProperty(propertyId, areaId) == value) {
                Log.e("CarControlManager", "setBooleanProperty(" + propertyId + "," + areaId + "," + value + ")  -> currentValue == setValue \u300b\u300b Abandon pass down !");
                return false;
            }
            Log.e("CarControlManager", "setBooleanProperty(" + propertyId + "," + areaId + "," + value + ") ->" + property);
            this.propertyManager.setBooleanProperty(propertyId, areaId, value);
            Log.e("CarControlManager", "final setBooleanProperty(" + propertyId + "," + areaId + "," + value + ") ->" + property);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("CarControlManager", "" + e.getMessage());
            return false;
        }
    }

    /**
     * Returns true when the property already holds the value or when the write went out. For
     * example, with current 3, setting 3 returns true without writing, and setting 5 writes and
     * returns true; only not-ready or an exception gives false.
     */
    public boolean setIntProperty(int propertyId, int areaId, int value) {
        HvacProperties.PropertyEntry property;
        if (!isReady()) {
            return false;
        }
        try {
            property = HvacProperties.getProperty(propertyId);
            if (this.propertyManager.getIntProperty(propertyId, areaId) == value) {
                Log.e("CarControlManager", "setIntProperty(" + propertyId + "," + areaId + "," + value + ")  -> currentValue == setValue \u300b\u300b Abandon pass down ! ->" + property);
                return true;
            }
            Log.e("CarControlManager", "setIntProperty(" + propertyId + "," + areaId + "," + value + ") ->" + property);
            this.propertyManager.setIntProperty(propertyId, areaId, value);
            Log.e("CarControlManager", "final setIntProperty(" + propertyId + "," + areaId + "," + value + ") ->" + property);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * With checkCurrent false the current value is not read and the write always goes out.
     */
    public boolean setIntPropertyChecked(int propertyId, int areaId, int value, boolean checkCurrent) {
        HvacProperties.PropertyEntry property;
        if (!isReady()) {
            return false;
        }
        try {
            property = HvacProperties.getProperty(propertyId);
            if (checkCurrent) {
                if (this.propertyManager.getIntProperty(propertyId, areaId) == value) {
                    Log.e("CarControlManager", "setIntProperty(" + propertyId + "," + areaId + "," + value + ")  -> currentValue == setValue \u300b\u300b Abandon pass down ! ->" + property);
                    return true;
                }
            }
            Log.e("CarControlManager", "setIntProperty(" + propertyId + "," + areaId + "," + value + ") ->" + property);
            this.propertyManager.setIntProperty(propertyId, areaId, value);
            Log.e("CarControlManager", "final setIntProperty(" + propertyId + "," + areaId + "," + value + ") ->" + property);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * This is the same translation as getFunctionPropertyId; 0 means not ready or unmapped, and
     * callers compare against it directly.
     */
    public int getPropertyId(int functionId) {
        IWrapper.IPropertyId wrappedPropertyId = getWrappedPropertyId(functionId);
        if (wrappedPropertyId == null) {
            return 0;
        }
        return wrappedPropertyId.getPropertyId();
    }

    /**
     * Asks the wrapper's mapping for the value that belongs to valueId; 0 comes back when not
     * ready or unmapped, so a mapped value of 0 cannot be told apart.
     */
    public int getPropertyValue(int functionId, int valueId) {
        IWrapper.IPropertyId wrappedPropertyId = getWrappedPropertyId(functionId);
        if (wrappedPropertyId == null) {
            return 0;
        }
        return wrappedPropertyId.getPropertyValue(valueId);
    }
}
