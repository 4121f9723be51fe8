/*
 * Stand-in for the car service's property service (the vehicle HAL behind CarPropertyManager), for
 * running the plug-in off the car. It keeps a value per property id and area, answers reads and
 * configs from that store, and sends change events to the listeners subscribed to a property.
 */
package com.android.car;

import android.car.hardware.CarPropertyConfig;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyEvent;
import android.car.hardware.property.ICarProperty;
import android.car.hardware.property.ICarPropertyEventListener;
import android.os.RemoteException;
import android.os.SystemClock;

import com.android.car.internal.property.AsyncPropertyServiceRequestList;
import com.android.car.internal.property.CarPropertyConfigList;
import com.android.car.internal.property.CarSubscription;
import com.android.car.internal.property.GetPropertyConfigListResult;
import com.android.car.internal.property.IAsyncPropertyResultCallback;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the car service, which answers only for the properties the vehicle HAL reports and checks
 * the caller's permissions, this stub treats any property id as supported, since configOf builds a
 * read-write, on-change config from the id on first use, and it checks no permission.
 */
public class CarPropertyService extends ICarProperty.Stub {
    private static final int TYPE_MASK = 0x00ff0000;
    private static final int AREA_MASK = 0x0f000000;

    private final Map<Integer, CarPropertyConfig<?>> mConfigs = new HashMap<>();
    private final Map<Long, CarPropertyValue<?>> mValues = new HashMap<>();
    private final Map<ICarPropertyEventListener, List<CarSubscription>> mListeners = new HashMap<>();

    /** Puts a value in the store and tells the subscribers, as a change from the vehicle would. */
    public void injectValue(int propId, int areaId, Object value) {
        CarPropertyValue<?> carValue = new CarPropertyValue<>(propId, areaId, SystemClock.elapsedRealtimeNanos(), value);
        List<ICarPropertyEventListener> targets = new ArrayList<>();
        synchronized (this) {
            mValues.put(key(propId, areaId), carValue);
            for (Map.Entry<ICarPropertyEventListener, List<CarSubscription>> entry : mListeners.entrySet()) {
                for (CarSubscription subscription : entry.getValue()) {
                    if (subscription.propertyId == propId && contains(subscription.areaIds, areaId)) {
                        targets.add(entry.getKey());
                        break;
                    }
                }
            }
        }
        List<CarPropertyEvent> events = Collections.singletonList(
                new CarPropertyEvent(CarPropertyEvent.PROPERTY_EVENT_PROPERTY_CHANGE, carValue));
        for (ICarPropertyEventListener listener : targets) {
            try {
                listener.onEvent(events);
            } catch (RemoteException ignored) {
            }
        }
    }

    /** The value stored for a property and area, or null. */
    public synchronized Object peekValue(int propId, int areaId) {
        CarPropertyValue<?> value = mValues.get(key(propId, areaId));
        return value == null ? null : value.getValue();
    }

    @Override
    public void registerListener(List<CarSubscription> subscriptions, ICarPropertyEventListener listener) {
        List<CarPropertyEvent> current = new ArrayList<>();
        synchronized (this) {
            List<CarSubscription> held = mListeners.computeIfAbsent(listener, k -> new ArrayList<>());
            for (CarSubscription subscription : subscriptions) {
                held.removeIf(s -> s.propertyId == subscription.propertyId);
                held.add(subscription);
                for (int areaId : subscription.areaIds) {
                    CarPropertyValue<?> value = mValues.get(key(subscription.propertyId, areaId));
                    if (value != null) {
                        current.add(new CarPropertyEvent(CarPropertyEvent.PROPERTY_EVENT_PROPERTY_CHANGE, value));
                    }
                }
            }
        }
        if (!current.isEmpty()) {
            try {
                listener.onEvent(current);
            } catch (RemoteException ignored) {
            }
        }
    }

    @Override
    public synchronized void unregisterListener(int propId, ICarPropertyEventListener listener) {
        List<CarSubscription> held = mListeners.get(listener);
        if (held != null) {
            held.removeIf(s -> s.propertyId == propId);
            if (held.isEmpty()) {
                mListeners.remove(listener);
            }
        }
    }

    @Override
    public synchronized CarPropertyConfigList getPropertyList() {
        return new CarPropertyConfigList(new ArrayList<>(mConfigs.values()));
    }

    @Override
    public synchronized CarPropertyValue getProperty(int propId, int areaId) {
        configOf(propId);
        return mValues.get(key(propId, areaId));
    }

    @Override
    public void setProperty(CarPropertyValue value, ICarPropertyEventListener listener) {
        // Stores the value and notifies subscribers at once, ignoring the listener argument, while
        // the car service sends the write on to the vehicle HAL.
        injectValue(value.getPropertyId(), value.getAreaId(), value.getValue());
    }

    @Override
    public String getReadPermission(int propId) {
        // Here, as in getWritePermission, this is an empty string for every property, where the
        // car service gives the name of the permission the property needs.
        return "";
    }

    @Override
    public String getWritePermission(int propId) {
        return "";
    }

    @Override
    public GetPropertyConfigListResult getPropertyConfigList(int[] propIds) {
        List<CarPropertyConfig> configs = new ArrayList<>();
        for (int propId : propIds) {
            configs.add(configOf(propId));
        }
        GetPropertyConfigListResult result = new GetPropertyConfigListResult();
        result.carPropertyConfigList = new CarPropertyConfigList(configs);
        // Both lists stay empty, since configOf accepts every id, while the car service lists the
        // ids it lacks or that the caller may not use.
        result.missingPermissionPropIds = new int[0];
        result.unsupportedPropIds = new int[0];
        return result;
    }

    /**
     * Does nothing and never calls the callback, unlike the car service, which reports each
     * request's result or error through it. The same holds for setPropertiesAsync and
     * cancelRequests.
     */
    @Override
    public void getPropertiesAsync(AsyncPropertyServiceRequestList requests, IAsyncPropertyResultCallback callback,
            long timeoutInMs) {
    }

    @Override
    public void cancelRequests(int[] serviceRequestIds) {
    }

    @Override
    public void setPropertiesAsync(AsyncPropertyServiceRequestList requests, IAsyncPropertyResultCallback callback,
            long timeoutInMs) {
    }

    @Override
    public int[] getSupportedNoReadPermPropIds(int[] propIds) {
        return new int[0];
    }

    @Override
    public boolean isSupportedAndHasWritePermissionOnly(int propId) {
        return false;
    }

    /**
     * Every property is supported: its config comes from the type and area bits of its id, and each of
     * its areas holds a value from the start (zero, false or empty until something sets it).
     */
    private synchronized CarPropertyConfig<?> configOf(int propId) {
        CarPropertyConfig<?> config = mConfigs.get(propId);
        if (config == null) {
            int areaType = (propId & AREA_MASK) >> 24;
            config = CarPropertyConfig.newBuilder(typeOf(propId), propId, areaType)
                    .addAreas(areasOf(areaType))
                    .setAccess(CarPropertyConfig.VEHICLE_PROPERTY_ACCESS_READ_WRITE)
                    .setChangeMode(CarPropertyConfig.VEHICLE_PROPERTY_CHANGE_MODE_ONCHANGE)
                    .build();
            mConfigs.put(propId, config);
            for (int areaId : config.getAreaIds()) {
                mValues.putIfAbsent(key(propId, areaId), new CarPropertyValue<>(propId, areaId,
                        SystemClock.elapsedRealtimeNanos(), initialValue(config.getPropertyType())));
            }
        }
        return config;
    }

    private static Class<?> typeOf(int propId) {
        switch (propId & TYPE_MASK) {
            case 0x00100000: return String.class;
            case 0x00200000: return Boolean.class;
            case 0x00410000: return Integer[].class;
            case 0x00500000: return Long.class;
            case 0x00510000: return Long[].class;
            case 0x00600000: return Float.class;
            case 0x00610000: return Float[].class;
            case 0x00700000: return byte[].class;
            case 0x00e00000: return Object[].class;
            default: return Integer.class;
        }
    }

    private static Object initialValue(Class<?> type) {
        if (type == Boolean.class) {
            return false;
        } else if (type == String.class) {
            return "";
        } else if (type == Long.class) {
            return 0L;
        } else if (type == Float.class) {
            return 0f;
        } else if (type == byte[].class) {
            return new byte[0];
        } else if (type.isArray()) {
            return Array.newInstance(type.getComponentType(), 0);
        }
        return 0;
    }

    /** The areas a car of this kind has for each area type (global, window, mirror, seat, door, wheel). */
    private static int[] areasOf(int areaType) {
        switch (areaType) {
            case 3: return new int[] {0x1, 0x2, 0x10, 0x40, 0x100, 0x400};
            case 4: return new int[] {0x1, 0x2, 0x4};
            case 5: return new int[] {0x1, 0x2, 0x4, 0x5, 0x10, 0x40, 0x75};
            case 6: return new int[] {0x1, 0x4, 0x10, 0x40, 0x10000000, 0x20000000};
            case 7: return new int[] {0x1, 0x2, 0x4, 0x8};
            default: return new int[] {0};
        }
    }

    private static boolean contains(int[] areaIds, int areaId) {
        for (int id : areaIds) {
            if (id == areaId) {
                return true;
            }
        }
        return false;
    }

    private static long key(int propId, int areaId) {
        return ((long) propId << 32) | (areaId & 0xffffffffL);
    }
}
