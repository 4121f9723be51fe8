/*
 * Bridges HVAC widget hosts to two back ends: a bound service reached through the HvacApi
 * connection, for string-keyed properties, the widget list and callbacks, and the
 * CarControlManager singleton, for integer-keyed properties. init must run once before the
 * service-backed methods, because it creates the connection, keeps the Context later used to build
 * widgets, registers this object as a state listener and installs the test_vr observer. When
 * CarControlManager reports a connection, onStateChange fetches the widget list, compares it with
 * the cached copy and notifies ListChangeListeners only when it changed. The integer getters and
 * setters each check readiness first and turn failures into a fixed fallback value instead of
 * throwing.
 */
package app.hvac;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.alnovia.auto.hvac.FlymeHvacApiCallback;
import com.alnovia.auto.hvac.HvacApiService;
import com.alnovia.auto.hvacapi.widget.BaseHvacWidget;

import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements the state listener so that CarControlManager can push connection changes into
 * onStateChange; callers reach the single shared object through getInstance.
 */
public final class HvacApiManager implements CarControlManager.StateListener {
    /**
     * The lint suppression is needed because the shared instance keeps a Context in its context
     * field.
     */
    @SuppressLint("StaticFieldLeak")
    public static HvacApiManager instance;
    /**
     * Values are ListChangeListener objects keyed by their owner; the concurrent map lets
     * notifyListeners iterate while other threads add or remove entries.
     */
    public final ConcurrentHashMap listeners = new ConcurrentHashMap();
    public HvacApi connection;
    public Context context;
    /**
     * Guards init so that only the first call does any work.
     */
    public boolean initialized;
    /**
     * Last widget list handed to listeners; onStateChange compares new fetches against it to
     * suppress duplicate notifications.
     */
    public ArrayList cachedList;
    /**
     * Set once by init, so the test_vr observer is registered at most once.
     */
    public TestVrObserver testVrObserver;

    public HvacApiManager() {
        this.initialized = false;
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static synchronized HvacApiManager getInstance() {
        if (instance == null) {
            instance = new HvacApiManager();
        }
        return instance;
    }

    /**
     * Only the first call takes effect; later calls, even with another Context, are ignored and
     * the first Context is kept.
     */
    public final void init(Context context) {
        Log.d("HvacApi", "HvacApiManager---init = " + this.initialized);
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        this.context = context;
        this.connection = new HvacApi(context);
        CarControlManager manager = CarControlManager.getInstance();
        // Keyed by this object, so registering again replaces the entry rather than adding a
        // second one.
        manager.stateListeners.put(this, this);
        // When the manager is already ready, the widget list is loaded right away instead of
        // waiting for the next state change.
        if (manager.isReady()) {
            onStateChange(true);
        }
        if (this.testVrObserver == null) {
            ContentResolver resolver = context.getContentResolver();
            // notifyForDescendants is true, so changes to URIs below the test_vr setting also
            // reach the observer; the assignment inside the call stores the observer so the null
            // check above blocks a second registration.
            resolver.registerContentObserver(Settings.Global.getUriFor("test_vr"), true, this.testVrObserver = new TestVrObserver(context));
        }
    }

    @Override
    public final void onStateChange(boolean connected) {
        // A disconnect (false) does nothing: the cache and the listeners are left as they were.
        if (connected) {
            ArrayList result = null;
            try {
                // A RemoteException is printed and leaves result null.
                result = this.connection.getWidgetList();
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // skip the notification when the widget list did not change
            if (this.cachedList != null && result != null) {
                // Both lists are compared through their Gson JSON text, so lists with the same
                // contents in the same order count as unchanged even when their elements have no
                // equals; a null on either side always leads to a notification.
                String cachedJson = new Gson().toJson(this.cachedList);
                String resultJson = new Gson().toJson(result);
                if (TextUtils.equals(cachedJson, resultJson)) {
                    return;
                }
            }

            // Example: a failed fetch gives null, so the cache becomes null and listeners are
            // still notified; the next successful fetch then finds no cache and notifies again.
            this.cachedList = result;
            notifyListeners(result);
        }
    }

    public final void notifyListeners(ArrayList list) {
        // The list argument is not handed on; listeners only learn that a change happened and
        // receive no data.
        for (ListChangeListener listener : (Collection<ListChangeListener>) listeners.values()) {
            if (listener != null) {
                listener.onListChanged();
            }
        }
    }

    /**
     * Does nothing when init has not run or the service is not bound yet; a RemoteException is
     * printed rather than thrown, so the caller cannot tell whether registration took effect.
     */
    public final void registerCallback(String id, FlymeHvacApiCallback.Stub callback) {
        if (this.connection != null) {
            try {
                HvacApiService service = this.connection.service;
                if (service != null) {
                    service.registerFlymeApiCallback(id, callback);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Mirrors registerCallback, with the same silent skips when the connection or service is
     * missing.
     */
    public final void unregisterCallback(String id, FlymeHvacApiCallback.Stub callback) {
        if (this.connection != null) {
            try {
                HvacApiService service = this.connection.service;
                if (service != null) {
                    service.unRegisterFlymeApiCallback(id, callback);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Loads the class by its fully qualified name and calls its public constructor that takes a
     * single Context, passing the Context kept by init; a lookup or construction failure gives
     * null. A class that does not extend BaseHvacWidget fails the cast with a ClassCastException,
     * which is not caught here.
     */
    public final BaseHvacWidget createWidget(String className) {
        Class widgetClass;
        try {
            widgetClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        try {
            return (BaseHvacWidget) widgetClass.getConstructor(Context.class).newInstance(this.context);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException
                 | NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Requires init to have run, since connection is read without a check; returns -1 when the
     * service is unbound or the call throws, so a stored value of -1 looks the same as a failure.
     */
    public final int getIntProperty3(String id) {
        int value = -1;
        HvacApiService service = this.connection.service;
        if (service == null) {
            Log.e("HvacApi", "mService == null");
            return -1;
        }

        try {
            // The second argument is always 0 in the string-keyed accessors below.
            value = service.getIntFlymeProperty(id, 0);
        } catch (Exception e) {
            // on failure the default value is returned
        }

        return value;
    }

    /**
     * Failures are only printed, so callers get no sign that the write did not happen.
     */
    public final void setBooleanProperty3(String id, boolean value) {
        HvacApiService service = this.connection.service;
        if (service == null) {
            Log.e("HvacApi", "mService == null");
            return;
        }

        try {
            service.setBooleanFlymeProperty(id, 0, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the service's success flag, or false when the service is unbound or any exception
     * occurs.
     */
    public final boolean setIntProperty3(String id, int value) {
        boolean success = false;
        HvacApiService service = this.connection.service;
        if (service == null) {
            Log.e("HvacApi", "mService == null");
            return false;
        }

        try {
            success = service.setIntFlymeProperty(id, 0, value);
        } catch (Exception e) {
            // on failure false is returned
        }

        return success;
    }

    /**
     * false is also the fallback, so a stored false and a failure look the same to the caller.
     */
    public final boolean getBooleanProperty3(String id) {
        boolean value = false;
        HvacApiService service = this.connection.service;
        if (service == null) {
            Log.e("HvacApi", "mService == null");
            return false;
        }

        try {
            value = service.getBooleanFlymeProperty(id, 0);
        } catch (Exception e) {
            // on failure the default value is returned
        }

        return value;
    }

    /**
     * A listener added while the service is already bound gets onConnected(true) at once, before
     * it is stored, so it does not miss a connection made earlier.
     */
    public final void addConnectionListener(Object owner, HvacApi.ConnectionListener listener) {
        boolean connected = this.connection.service != null;
        if (connected && listener != null) {
            listener.onConnected(true);
        }

        this.connection.connectionListeners.put(owner, listener);
    }

    /**
     * Passes the raw number to getPropertyValue, whereas getIntSettingE and setSettingPairByKey
     * first map the same number through HvacApi.getPropertyId.
     */
    public final int queryInt(int key) {
        int value = -1;

        CarControlManager manager = CarControlManager.getInstance();
        if (!manager.isReady()) {
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
            return -1;
        }

        try {
            value = CarControlManager.getInstance().getPropertyValue(268764928, key);
        } catch (Exception exception) {
            // on failure the default value is returned
        }

        return value;
    }

    /**
     * Returns whatever isSupport reports, with 3 as the fallback when the manager is not ready or
     * throws, so a 3 from here may mean either.
     */
    public final int queryPair(int key1, int key2) {
        int value = 3;

        CarControlManager manager = CarControlManager.getInstance();
        if (!manager.isReady()) {
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
            return 3;
        }

        try {
            value = CarControlManager.getInstance().isSupport(key1, key2);
        } catch (Exception exception) {
            // on failure the default value is returned
        }

        return value;
    }

    /**
     * Only reads a boolean property. Nothing is written. An exception is logged and gives false.
     */
    public final boolean setMode() {
        boolean value = false;

        try {
            // The readiness check sits inside the try, so an exception from getInstance or isReady
            // also ends in false.
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return false;
            }

            value = CarControlManager.getInstance().getBooleanProperty2(354419984, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Falls back to 48 when the manager is not ready or an exception occurs.
     */
    public final int getDefaultLevel() {
        int value = 48;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return 48;
            }

            value = CarControlManager.getInstance().getIntProperty2(289408270, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Wraps the static HvacApi.getPropertyId and turns its RemoteException into -1; the getters
     * and setters below call getPropertyId directly instead.
     */
    public final int mapKey(int key) {
        try {
            return HvacApi.getPropertyId(key);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Like every method here that maps its id through getPropertyId, this catches only
     * RemoteException, so a runtime exception from the manager reaches the caller; the methods
     * that pass a raw id catch every Exception. Returns 0 when not ready or on a RemoteException.
     */
    public final int getIntSetting(int key) {
        int value = 0;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return 0;
            }

            value = CarControlManager.getInstance().getIntProperty2(HvacApi.getPropertyId(268763904), key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * false is both the value when the manager is not ready and the result after a
     * RemoteException.
     */
    public final boolean getBooleanSetting(int key) {
        boolean value = false;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return false;
            }

            value = CarControlManager.getInstance().getBooleanProperty2(HvacApi.getPropertyId(268960000), key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Same pattern as getIntSetting with a different mapped id; 0 is the fallback.
     */
    public final int getIntSettingB(int key) {
        int value = 0;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return 0;
            }

            value = CarControlManager.getInstance().getIntProperty2(HvacApi.getPropertyId(269764096), key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Reads the property that setBooleanSettingByKey writes.
     */
    public final boolean getBooleanSettingB(int key) {
        boolean value = false;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return false;
            }

            value = CarControlManager.getInstance().getBooleanProperty2(HvacApi.getPropertyId(268765696), key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Reads the property that setSettingPairB and setSettingTriple write.
     */
    public final int getIntSettingC(int key) {
        int value = 0;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return 0;
            }

            value = CarControlManager.getInstance().getIntProperty2(HvacApi.getPropertyId(269157120), key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Unlike the other getters, this one returns 0 when the manager is not ready but -1 on
     * an exception. Its raw id is the one setSettingPair writes.
     */
    public final int getIntSettingD(int key) {
        int value = 0;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                value = 0;
            } else {
                value = CarControlManager.getInstance().getIntProperty2(356517131, key);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return value;
    }

    /**
     * Reads the property that setSettingPairByKey writes.
     */
    public final int getIntSettingE(int key) {
        int value = 0;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return 0;
            }

            value = CarControlManager.getInstance().getIntProperty2(HvacApi.getPropertyId(268764928), key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Reads the property that setSettingPairAlt writes; any exception is printed and 0 is
     * returned.
     */
    public final int getIntSettingF(int key) {
        int value = 0;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return 0;
            }

            value = CarControlManager.getInstance().getIntProperty2(356517139, key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Reads the property that setBooleanSettingB writes; false is the fallback.
     */
    public final boolean isFeatureOn(int key) {
        boolean value = false;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return false;
            }

            value = CarControlManager.getInstance().getBooleanProperty2(354419978, key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Writes what getIntSettingE reads; returns the manager's result, or false when not ready or
     * on a RemoteException.
     */
    public final boolean setSettingPairByKey(int key, int val) {
        boolean success = false;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return false;
            }

            success = CarControlManager.getInstance().setIntProperty(HvacApi.getPropertyId(268764928), key, val);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Writes the raw id that getIntSettingD reads; any exception gives false.
     */
    public final boolean setSettingPair(int key, int val) {
        boolean success = false;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return false;
            }

            success = CarControlManager.getInstance().setIntProperty(356517131, key, val);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Writes the raw id that getIntSettingF reads; any exception gives false.
     */
    public final boolean setSettingPairAlt(int key, int val) {
        boolean success = false;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return false;
            }

            success = CarControlManager.getInstance().setIntProperty(356517139, key, val);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Writes what getIntSettingC reads; setSettingTriple targets the same property with an extra
     * flag.
     */
    public final boolean setSettingPairB(int key, int val) {
        boolean success = false;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return false;
            }

            success = CarControlManager.getInstance().setIntProperty(HvacApi.getPropertyId(269157120), key, val);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Writes what getBooleanSettingB reads.
     */
    public final boolean setBooleanSettingByKey(int key, boolean flag) {
        boolean success = false;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return false;
            }

            success = CarControlManager.getInstance().setBooleanProperty2(HvacApi.getPropertyId(268765696), key, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Writes the raw id that isFeatureOn reads; any exception gives false.
     */
    public final boolean setBooleanSettingB(int key, boolean flag) {
        boolean success = false;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return false;
            }

            success = CarControlManager.getInstance().setBooleanProperty2(354419978, key, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Same target as setSettingPairB but through setIntPropertyChecked, which also receives the
     * boolean flag unchanged.
     */
    public final boolean setSettingTriple(int key, int val1, boolean flag) {
        boolean success = false;

        try {
            CarControlManager manager = CarControlManager.getInstance();
            if (!manager.isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
                return false;
            }

            success = CarControlManager.getInstance()
                    .setIntPropertyChecked(HvacApi.getPropertyId(269157120), key, val1, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Takes no arguments, so implementations get no list from notifyListeners.
     */
    public interface ListChangeListener {
        void onListChanged();
    }
}
