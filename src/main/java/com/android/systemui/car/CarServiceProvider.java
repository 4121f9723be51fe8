/*
 * Holds the connection to the car service and the vehicle property state that listeners in this
 * process read. The constructor starts AdaptiveInitThread, which sets the wrapper and wrapped ids
 * and asks for a Car; CarLifecycleListener then fills car and carPropertyManager, calls
 * registerPropertyCallbacks and notifies listeners. propertyEventCallback updates currentGear,
 * calls gear listeners and forwards wrapped and custom property changes to property listeners.
 * Writes to car, carPropertyManager and currentGear happen while holding lock, while each listener
 * list is guarded by its own monitor.
 */
package com.android.systemui.car;

import android.car.Car;
import android.car.CarNotConnectedException;
import android.car.hardware.CarPropertyConfig;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;

import com.jallatec.xui.adaptapi.car.IWrapper;
import com.jallatec.xui.adaptapi.car.IWrapper.IPropertyId;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.FlymeCommandQueue;

import app.log.LogUtils;
import property.PropertyValueHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Provides {@link Car} object to be used by components in this process. This class takes care of
 * connect/reconnect logic of {@link Car} and hands out the {@link Car} object only if it is ready.
 */
public final class CarServiceProvider {
    public final Context context;
    /**
     * Non-null only after a ready event and until the next not-ready event; volatile so readers
     * outside lock see the latest value.
     */
    public volatile Car car;
    /**
     * Null before the service is ready and after a not-ready event; the getters and the setter
     * below check it and fall back to null or -1.
     */
    public volatile CarPropertyManager carPropertyManager;
    /**
     * Holds CarConnectionListener objects, guarded by the list's own monitor and called on the
     * main looper by ListenerNotifier.
     */
    public final ArrayList carConnectionListeners = new ArrayList();
    public final Object lock = new Object();
    /**
     * Main-looper handler used to move listener notifications off whatever thread delivers the
     * lifecycle event.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by AdaptiveInitThread; getWrappedPropertyId and registerPropertyCallbacks handle it
     * still being null.
     */
    public IWrapper wrapper;
    /**
     * Filled by AdaptiveInitThread; registerPropertyCallbacks subscribes each entry and
     * onChangeEvent compares incoming event ids with each entry.
     */
    public final ArrayList<IWrapper.IPropertyId> wrappedPropertyIds = new ArrayList<>();
    /**
     * Raw ids subscribed directly; onChangeEvent treats the first as the gear and the second's
     * value is read but not forwarded.
     */
    public static final int[] observedPropertyIds = {289408001, 291504647};
    /**
     * Function ids passed to the wrapper with group 2; the property ids they resolve to are
     * subscribed and recorded in aospToFunctionIdMap.
     */
    public static final int[] customPropertyIds = new int[] {889259008, 889261568};
    /**
     * Starts at 4, becomes the service's value on connect or -1 if that read fails; 2 is handled
     * as reverse here and in GearChangeRunnable.
     */
    public volatile int currentGear = 4;
    /**
     * GearListener, PropertyListener and StringListener lists; each is iterated and added to while
     * holding its own monitor.
     */
    public final ArrayList gearListeners = new ArrayList();
    public final ArrayList propertyListeners = new ArrayList();
    public final ArrayList stringListeners = new ArrayList();
    /**
     * Holds the wrapped id stored under "time_engine" by AdaptiveInitThread, only when the wrapper
     * returned one.
     */
    public final ArrayMap<String, IWrapper.IPropertyId> wrappedPropertyMap = new ArrayMap<>();

    /**
     * Map for custom AOSP properties to custom functionId property.
     *
     * <p>Key: AOSP property id.
     * <p>Value: funcId property.
     */
    public final HashMap aospToFunctionIdMap = new HashMap<>();

    /**
     * Interface used for setting up a connection to the {@link Car}.
     *
     * <p>This should be implemented by those who depend on {@link Car}.
     */
    public interface CarConnectionListener {

        /**
         * Called when a connection with {@link Car} is established.
         */
        void onCarConnected(Car car);
    }

    public interface GearListener {
        void onGearChange(int gear);
    }

    public interface PropertyListener {
        default void onPropertyIdChanged(IWrapper.IPropertyId propertyId, int integerVal) {}

        default void onPropertyIdChanged(IWrapper.IPropertyId propertyId, boolean value) {}

        default void onPropertyObserverChange(int id, PropertyValueHolder propertyValue) {}
    }

    public interface StringListener {
        void onCarIdentified(String identification);
    }

    /**
     * Returns before the init thread has run, so wrapper, car and carPropertyManager may all still
     * be null right after construction.
     */
    public CarServiceProvider(Context context) {
        this.context = context;
        Thread thread = new AdaptiveInitThread(this);
        thread.setPriority(4);
        thread.start();
    }

    /**
     * Calls every GearListener with the current gear while holding the list's monitor, on
     * whichever thread calls it: the main looper from GearChangeRunnable, or the thread delivering
     * property events.
     */
    public static void notifyGearListeners(CarServiceProvider provider) {
        synchronized (provider.gearListeners) {
            Iterator it = provider.gearListeners.iterator();
            while (it.hasNext()) {
                ((GearListener) it.next()).onGearChange(provider.currentGear);
            }
        }
    }

    /**
     * If already connected, the new listener gets the current gear at once; holding the
     * gearListeners monitor across that call and the add keeps notifyGearListeners from running
     * between the two steps.
     */
    public final void addGearListener(GearListener listener) {
        synchronized (this.gearListeners) {
            synchronized (this.lock) {
                if (this.car != null && this.car.isConnected()) {
                    listener.onGearChange(this.currentGear);
                }
            }
            this.gearListeners.add(listener);
        }
    }

    /**
     * An already connected service is reported at once, while later connections reach the listener
     * through ListenerNotifier; the list allows duplicates, so a listener added twice is called
     * twice.
     */
    public final void addCarConnectionListener(CarConnectionListener listener) {
        synchronized (this.lock) {
            if (this.car != null && this.car.isConnected()) {
                listener.onCarConnected(this.car);
            }
        }
        synchronized (this.carConnectionListeners) {
            this.carConnectionListeners.add(listener);
        }
    }

    /**
     * Returns the raw value converted by the id's adapter, or -1 when the id or the property
     * manager is null or the service is disconnected.
     */
    public final int getAdaptedIntProperty(IWrapper.IPropertyId propertyId) {
        String message;
        if (propertyId == null) {
            message = "Property id is null";
        } else {
            if (this.carPropertyManager != null) {
                int intProperty;
                try {
                    intProperty =
                            this.carPropertyManager.getIntProperty(propertyId.getPropertyId(), 0);
                } catch (CarNotConnectedException e) {
                    Log.e("CarServiceProvider", "getAdaptedIntProperty: car not connected", e);
                    return -1;
                }
                return propertyId.getPropertyAdaptValue(intProperty);
            }
            message = "CarPropertyManager is null";
        }
        Log.i("CarServiceProvider", message);
        return -1;
    }

    /**
     * Reads the identification property in area 0 and returns its value as text; null when the
     * manager is missing, no value is returned, or the service is disconnected.
     */
    public final String getCarIdentification() {
        if (this.carPropertyManager == null) {
            Log.e("CarServiceProvider", "getCarIdentification: mCarPropertyManager is NULL!");
            return null;
        }
        try {
            CarPropertyValue property = this.carPropertyManager.getProperty(286261504, 0);
            Log.e("CarServiceProvider", "getCarIdentification: propertyValue :" + property);
            if (property != null) {
                return property.getValue().toString();
            }
            return null;
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads currentGear while holding lock, the same monitor its writers take.
     */
    public final int getCurrentGear() {
        int currentGearLocked;
        synchronized (this.lock) {
            currentGearLocked = this.currentGear;
        }
        return currentGearLocked;
    }

    /**
     * Resolves a group and function pair through the wrapper; returns null before
     * AdaptiveInitThread has set the wrapper.
     */
    public final IPropertyId getWrappedPropertyId(int groupId, int funId) {
        IWrapper wrapper = this.wrapper;
        if (wrapper == null) {
            Log.e("CarServiceProvider", "getWrappedPropertyId: mWrapper is NULL!");
            return null;
        }
        return wrapper.getWrappedPropertyId(groupId, funId);
    }

    /**
     * Needs a non-null carPropertyManager, which CarLifecycleListener checks before calling.
     * Subscribes three groups with rate 0.0f: the two observed ids, every wrapped id, and the
     * property ids that the two custom function ids resolve to.
     */
    public final void registerPropertyCallbacks() {
        // The bound 2 matches the length of observedPropertyIds, as the second loop's bound
        // matches customPropertyIds.
        for (int i = 0; i < 2; i++) {
            int observedId = observedPropertyIds[i];
            this.carPropertyManager.registerCallback(this.propertyEventCallback, observedId, 0.0f);
        }
        Iterator it = this.wrappedPropertyIds.iterator();
        while (it.hasNext()) {
            IPropertyId iPropertyId = (IPropertyId) it.next();
            this.carPropertyManager.registerCallback(this.propertyEventCallback, iPropertyId.getPropertyId(), 0.0f);
        }
        int[] customIds = customPropertyIds;
        for (int i = 0; i < 2; i++) {
            int customFunctionId = customIds[i];
            int functionId;
            try {
                IWrapper wrapper = this.wrapper;
                // instanceof is also false for a null wrapper, so before AdaptiveInitThread runs
                // the id stays -1.
                if (wrapper instanceof IWrapper) {
                    IWrapper.IPropertyId wrappedPropertyId = wrapper.getWrappedPropertyId(2, customFunctionId);
                    if (wrappedPropertyId != null) {
                        functionId = wrappedPropertyId.getPropertyId();
                        Log.i("CarServiceProvider", "wrappedId= " + customFunctionId + " wrappedPropertyId= " + wrappedPropertyId + " propertyId= " + functionId);
                    } else {
                        functionId = -1;
                    }
                } else {
                    functionId = -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                functionId = -1;
            }
            CarPropertyManager.CarPropertyEventCallback callback = this.propertyEventCallback;
            boolean isSuccess;
            try {
                // Only ids with a config are subscribed; a missing config or any exception from
                // the lookup or the registration leaves isSuccess false.
                CarPropertyConfig<?> carPropertyConfig = this.carPropertyManager.getCarPropertyConfig(functionId);
                Log.d("CarServiceProvider", "propertyConfig= " + carPropertyConfig);
                if (carPropertyConfig != null) {
                    isSuccess = this.carPropertyManager.registerCallback(callback, functionId, 0.0f);
                } else {
                    isSuccess = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isSuccess = false;
            }
            LogUtils.appendAndLog(new StringBuilder("isSuccess= ").append(isSuccess).append(" customFunctionId= ").append(customFunctionId)
                    .append(" functionId= "), functionId, "CarServiceProvider");
            // The entry is stored even when registration failed or the id is -1, so if both
            // lookups fail both writes use key -1 and the map ends with -1 mapped to 889261568; a
            // later reconnect overwrites the same keys.
            this.aospToFunctionIdMap.put(functionId, customFunctionId);
        }
    }

    /**
     * Converts the adapted value back to a raw value through the id, then writes it in area 0; a
     * null id or manager is only logged, and a lost connection is logged and not rethrown.
     */
    public final void setAdaptedPropertyValue(IPropertyId propertyId, int adaptValue) {
        String message;
        Integer rawPropertyId = propertyId != null ? Integer.valueOf(propertyId.getPropertyId()) : null;
        if (rawPropertyId == null) {
            message = "propertyId is null";
        } else {
            if (this.carPropertyManager != null) {
                int propertyValue = propertyId.getPropertyValue(adaptValue);
                Log.i("CarServiceProvider", "setAdaptValueFromPropertyId propertyId = " + propertyId + "--area = 0--realVal = " + propertyValue);
                try {
                    this.carPropertyManager.setIntProperty(propertyId.getPropertyId(), 0, propertyValue);
                    return;
                } catch (CarNotConnectedException e) {
                    Log.e("CarServiceProvider", "setAdaptedPropertyValue: car not connected", e);
                    return;
                }
            }
            message = "CarPropertyManager is null";
        }
        Log.i("CarServiceProvider", message);
    }

    /**
     * Shared by every registration above; one event can pass through three stages in order: gear
     * handling, wrapped id matches and the custom id map.
     */
    public final CarPropertyManager.CarPropertyEventCallback propertyEventCallback = new CarPropertyManager.CarPropertyEventCallback() {
        @Override
        public final void onChangeEvent(CarPropertyValue carPropertyValue) {
            if (carPropertyValue == null) {
                Log.w("CarServiceProvider", "onChangeEvent: value is NULL!");
                return;
            }
            // Starts true and is cleared unless the new gear is 2.
            boolean isReverseGear = true;
            switch (carPropertyValue.getPropertyId()) {
                case 289408001:
                    // The write holds lock so getCurrentGear and addGearListener see it in the
                    // same order as the other writers.
                    synchronized (CarServiceProvider.this.lock) {
                        CarServiceProvider.this.currentGear = (Integer) carPropertyValue.getValue();
                    }
                    Log.d("CarServiceProvider", "CarServiceProvider onChangeEvent gearSelection: " + carPropertyValue.toString());
                    if (CarServiceProvider.this.currentGear != 2) {
                        isReverseGear = false;
                    }
                    // The disable state is updated before gear listeners run, so they are called
                    // after the command queue has been told.
                    CarServiceProvider.updateReverseGearState(CarServiceProvider.this, isReverseGear);
                    CarServiceProvider.notifyGearListeners(CarServiceProvider.this);
                    break;
                case 291504647:
                    ((Float) carPropertyValue.getValue()).floatValue();
                    break;
                default:
                    break;
            }
            // Every wrapped id equal to the event id is handled: Integer values go through the
            // id's adapter, Boolean values pass unchanged, and other types are only logged.
            Iterator it = CarServiceProvider.this.wrappedPropertyIds.iterator();
            while (it.hasNext()) {
                IWrapper.IPropertyId iPropertyId = (IWrapper.IPropertyId) it.next();
                if (iPropertyId.getPropertyId() == carPropertyValue.getPropertyId()) {
                    Object value = carPropertyValue.getValue();
                    if (value instanceof Integer) {
                        int adaptedValue = iPropertyId.getPropertyAdaptValue(((Integer) value).intValue());
                        Log.i("CarServiceProvider", "Property id changed -> " + value + " - " + adaptedValue + " - " + iPropertyId.getPropertyId());
                        synchronized (CarServiceProvider.this.propertyListeners) {
                            Iterator listenerIt = CarServiceProvider.this.propertyListeners.iterator();
                            while (listenerIt.hasNext()) {
                                ((PropertyListener) listenerIt.next()).onPropertyIdChanged(iPropertyId, adaptedValue);
                            }
                        }
                    } else if (value instanceof Boolean) {
                        boolean booleanValue = ((Boolean) value).booleanValue();
                        Log.i("CarServiceProvider", "Property id changed -> " + value + " - " + iPropertyId.getPropertyId());
                        synchronized (CarServiceProvider.this.propertyListeners) {
                            Iterator listenerIt = CarServiceProvider.this.propertyListeners.iterator();
                            while (listenerIt.hasNext()) {
                                ((PropertyListener) listenerIt.next()).onPropertyIdChanged(iPropertyId, booleanValue);
                            }
                        }
                    } else {
                        Log.i("CarServiceProvider", "Unknow value type !!! -> " + value + " - " + iPropertyId.getPropertyId());
                    }
                }
            }
            int propertyId = carPropertyValue.getPropertyId();
            // Only ids recorded by registerPropertyCallbacks reach onPropertyObserverChange, and
            // listeners receive the custom function id rather than the event's id.
            Integer customFunctionId = (Integer) CarServiceProvider.this.aospToFunctionIdMap.get(propertyId);
            if (customFunctionId != null) {
                synchronized (CarServiceProvider.this.propertyListeners) {
                    // The config is looked up only for the log line; a failure leaves it null and
                    // delivery still goes on.
                    CarPropertyConfig<?> carPropertyConfig = null;
                    try {
                        if (CarServiceProvider.this.carPropertyManager != null) {
                            carPropertyConfig = CarServiceProvider.this.carPropertyManager.getCarPropertyConfig(propertyId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.w("CarServiceProvider", "aospPropertyId= " + propertyId + "  config= " + carPropertyConfig);
                    // One holder wraps the event and is shared by all listeners of this event.
                    PropertyValueHolder valueHolder = new PropertyValueHolder<>(carPropertyValue);
                    Iterator listenerIt = CarServiceProvider.this.propertyListeners.iterator();
                    while (listenerIt.hasNext()) {
                        ((PropertyListener) listenerIt.next()).onPropertyObserverChange(customFunctionId.intValue(), valueHolder);
                    }
                }
            }
        }

        @Override
        public final void onErrorEvent(int id, int zone) {
            Log.w("CarServiceProvider", "Could not handle " + id + " change event in zone " + zone);
        }
    };

    /**
     * Both conditions are checked because GearChangeRunnable calls this with true 2000 ms after
     * connecting; if currentGear has left 2 by then, the flags are cleared instead, e.g. disable
     * true with currentGear 4 passes 0.
     */
    public static void updateReverseGearState(CarServiceProvider provider, boolean disable) {
        LogUtils.appendAndLog(new StringBuilder("change system disable state for init reverse gear. disable:").append(disable)
                .append(", mCurrentGear:"), provider.currentGear, "CarServiceProvider");
        // While in reverse gear the system disable flags are applied, otherwise they are cleared.
        if (disable && provider.currentGear == 2) {
            Dependency.get(FlymeCommandQueue.class).disable(0, 475136);
        } else {
            Dependency.get(FlymeCommandQueue.class).disable(0, 0);
        }
    }
}
