/*
 * Stand-in for the HVAC app's service (action com.alnovia.auto.HVAC_SERVICE in package
 * com.alnovia.auto.hvac), which is not part of this project. It keeps the string-keyed ("Flyme")
 * int and boolean settings per area and tells the callbacks registered for a key when a write
 * changes it.
 */
package com.alnovia.auto.hvac.standin;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.alnovia.auto.hvac.FlymeHvacApiCallback;
import com.alnovia.auto.hvac.HvacApiService;

import java.util.HashMap;
import java.util.Map;

public class HvacService extends Service {
    /** Bundle key under which a key's new value is sent, where the plug-in reads a named one. */
    private static final Map<String, String> VALUE_KEYS = new HashMap<>();

    static {
        VALUE_KEYS.put("hvac_deodorize_time_count_down", "hvacDeodorizeCountdown");
        VALUE_KEYS.put("hvac_settings_global_hvac_seat_fragment", "hvacShowStatus");
    }

    private final Map<String, Integer> mInts = new HashMap<>();
    private final Map<String, Boolean> mBooleans = new HashMap<>();
    private final Map<String, RemoteCallbackList<FlymeHvacApiCallback>> mCallbacks = new HashMap<>();

    private final HvacApiService.Stub mBinder = new HvacApiService.Stub() {
        @Override
        public void registerFlymeApiCallback(String propertyId, FlymeHvacApiCallback callback) {
            if (propertyId == null || callback == null) {
                return;
            }
            synchronized (mCallbacks) {
                RemoteCallbackList<FlymeHvacApiCallback> list = mCallbacks.get(propertyId);
                if (list == null) {
                    list = new RemoteCallbackList<>();
                    mCallbacks.put(propertyId, list);
                }
                list.register(callback);
            }
        }

        @Override
        public void unRegisterFlymeApiCallback(String propertyId, FlymeHvacApiCallback callback) {
            synchronized (mCallbacks) {
                RemoteCallbackList<FlymeHvacApiCallback> list = mCallbacks.get(propertyId);
                if (list != null && callback != null) {
                    list.unregister(callback);
                }
            }
        }

        @Override
        public int getIntFlymeProperty(String propertyId, int areaId) {
            synchronized (mInts) {
                Integer value = mInts.get(key(propertyId, areaId));
                return value != null ? value : 0;
            }
        }

        @Override
        public boolean setIntFlymeProperty(String propertyId, int areaId, int value) {
            Integer old;
            synchronized (mInts) {
                old = mInts.put(key(propertyId, areaId), value);
            }
            if (old == null || old != value) {
                Bundle values = new Bundle();
                values.putInt(valueKey(propertyId), value);
                values.putInt("areaId", areaId);
                notifyChange(propertyId, values);
            }
            return true;
        }

        @Override
        public boolean getBooleanFlymeProperty(String propertyId, int areaId) {
            synchronized (mBooleans) {
                Boolean value = mBooleans.get(key(propertyId, areaId));
                return value != null && value;
            }
        }

        @Override
        public boolean setBooleanFlymeProperty(String propertyId, int areaId, boolean value) {
            Boolean old;
            synchronized (mBooleans) {
                old = mBooleans.put(key(propertyId, areaId), value);
            }
            if (old == null || old != value) {
                Bundle values = new Bundle();
                values.putBoolean(valueKey(propertyId), value);
                values.putInt("areaId", areaId);
                notifyChange(propertyId, values);
            }
            return true;
        }
    };

    private static String key(String propertyId, int areaId) {
        return propertyId + "#" + areaId;
    }

    private static String valueKey(String propertyId) {
        String name = VALUE_KEYS.get(propertyId);
        return name != null ? name : "value";
    }

    private void notifyChange(String propertyId, Bundle values) {
        RemoteCallbackList<FlymeHvacApiCallback> list;
        synchronized (mCallbacks) {
            list = mCallbacks.get(propertyId);
        }
        if (list == null) {
            return;
        }
        synchronized (list) {
            int n = list.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    try {
                        list.getBroadcastItem(i).onFlymePropertyValueChange(propertyId, values);
                    } catch (RemoteException e) {
                        // The client died; RemoteCallbackList drops it.
                    }
                }
            } finally {
                list.finishBroadcast();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
