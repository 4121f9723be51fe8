/*
 * Connects the app both to the car property layer, through the CarControlManager singleton, and to
 * a separate HVAC binder service. The constructor prepares the manager, resolves the service
 * intent and binds it as the current user. After each bind attempt rebindTask is queued for 10 s
 * later, and it binds again only if service is still null. HvacConnection stores the binder proxy
 * and notifies ConnectionListeners; on a disconnect, reBind2 retries, with handler message 202 as
 * a 5 s follow-up. Static helpers read and write one float property and translate function ids,
 * returning fallback values when the car layer is not ready. getWidgetList turns a JSON widget
 * config into the supported WidgetInfo entries.
 */
package app.hvac;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.UserHandle;
import android.util.Log;

import com.alnovia.auto.hvac.HvacApiService;
import com.alnovia.auto.hvacapi.WidgetInfo;

import app.car.CarConfigReader;
import app.climate.StringUtils;
import com.google.gson.Gson;
import app.systembar.CommonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class HvacApi {
    /**
     * reBind2 retries only while this is true.
     */
    public final boolean autoRebind = true;
    /**
     * Holds the intent from the most recent buildServiceIntent, rebuilt before every rebind so a
     * changed service package is picked up.
     */
    public Intent bindIntent;
    public HvacConnection connection;
    public final Context context;
    public HvacHandler handler;
    /**
     * Null until HvacConnection receives the binder and null again after a disconnect; rebindTask
     * binds only while it is null.
     */
    public HvacApiService service;
    /**
     * reBind2 returns true at once when this is 2, and sets it to 3 when it starts a rebind.
     */
    public int state;
    /**
     * bindService queues this again on every attempt, so until a service arrives it binds again
     * every 10 s.
     */
    public final Runnable rebindTask = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            if (HvacApi.this.service == null) {
                Intent intent = HvacApi.this.buildServiceIntent();
                HvacApi.this.bindIntent = intent;
                HvacApi.this.bindService(intent);
            }
        }
    };
    public final ConcurrentHashMap connectionListeners = new ConcurrentHashMap();

    public interface ConnectionListener {
        void onConnected(boolean connected);
    }

    /**
     * The order matters: CarControlManager needs context and mainHandler before initCar, and
     * connection and handler must exist before bindService, which binds with the first and posts
     * on the second.
     */
    public HvacApi(Context context) {
        this.context = context;
        Log.d("HvacApi", "HvacApi---init");
        CarControlManager carControlManager = CarControlManager.getInstance();
        carControlManager.context = context.getApplicationContext();
        carControlManager.mainHandler = new Handler(Looper.getMainLooper());
        carControlManager.initCar(context);
        Intent intent = buildServiceIntent();
        this.bindIntent = intent;
        this.connection = new HvacConnection(this);
        if (this.handler == null) {
            this.handler = new HvacHandler(this, context.getMainLooper());
        }
        bindService(intent);
    }

    /**
     * Returns true when the reflective call did not throw; the boolean that the bind call itself
     * returns is ignored. Success also resets the 10 s rebindTask timer, and failure leaves no
     * retry queued.
     */
    public boolean bindService(Intent intent) {
        boolean succeeded;
        Runnable runnable = this.rebindTask;
        Context context = this.context;
        try {
            Log.d("HvacApi", "Ready to start bindService : HvacService");
            // bindServiceAsUser and getCurrentUser are hidden APIs, reached through reflection.
            Method method = context.getClass().getMethod("bindServiceAsUser", Intent.class, ServiceConnection.class, Integer.TYPE, UserHandle.class);
            int userId = ((Integer) ActivityManager.class.getMethod("getCurrentUser", new Class[0]).invoke(ActivityManager.class, new Object[0])).intValue();
            Constructor constructor = UserHandle.class.getConstructor(Integer.TYPE);
            method.invoke(context, intent, this.connection, 1, constructor.newInstance(new Object[]{Integer.valueOf(userId)}));
            // Removing before posting keeps at most one rebindTask queued.
            this.handler.removeCallbacks(runnable);
            this.handler.postDelayed(runnable, 10000L);
            succeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("HvacApi", "connect hvacpai " + e);
            succeeded = false;
        }
        return succeeded;
    }

    /**
     * Resolves the action to the first matching service that lives outside this app. If only this
     * app's own package matches, or nothing does, servicePackage stays null and the intent keeps
     * its default package. The log shows the chosen package and the number of matches.
     */
    public Intent buildServiceIntent() {
        Intent intent = new Intent("com.alnovia.auto.HVAC_SERVICE");
        intent.setPackage("com.alnovia.auto.hvac");
        Context context = this.context;
        String packageName = context.getPackageName();
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        String servicePackage = null;
        Iterator<ResolveInfo> it = services.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ResolveInfo resolveInfo = it.next();
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo != null && !packageName.equals(serviceInfo.packageName)) {
                servicePackage = resolveInfo.serviceInfo.packageName;
                break;
            }
        }
        if (servicePackage != null) {
            intent.setPackage(servicePackage);
        }
        Log.i("HvacApi", CommonUtils.newBuilderWithStrings("queryFetchService use pkg: ", servicePackage, ", services.count=").append(services.size()).toString());
        return intent;
    }

    /**
     * Reads property 358614275 for areaId. Returns 0f when not ready or on error.
     */
    public static float getFloatProperty(int areaId) throws RemoteException {
        float value = 0.0f;
        if (!CarControlManager.getInstance().isReady()) {
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
            return 0.0f;
        }
        CarControlManager carControlManager = CarControlManager.getInstance();
        if (carControlManager.isReady()) {
            try {
                HvacProperties.PropertyEntry property = HvacProperties.getProperty(358614275);
                float floatProperty = carControlManager.propertyManager.getFloatProperty(358614275, areaId);
                Log.e("CarControlManager", "getFloatProperty(358614275," + areaId + "," + floatProperty + ") ->" + property);
                value = floatProperty;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Returns -1 when not ready or on an exception, while an unmapped function yields the
     * manager's 0, so callers see two different failure values.
     */
    public static int getPropertyId(int functionId) throws RemoteException {
        if (CarControlManager.getInstance().isReady()) {
            try {
                return CarControlManager.getInstance().getPropertyId(functionId);
            } catch (Exception unused) {
                return -1;
            }
        }
        Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
        return -1;
    }

    /**
     * State 2 returns true without binding. Otherwise, when auto-rebind is on, it marks state 3,
     * rebuilds the intent, replaces any queued 202 with a new one due in 5 s, and binds. Each 202
     * calls back here, so this repeats every 5 s until onServiceConnected removes message 202.
     */
    public static boolean reBind2(HvacApi hvacApi) {
        boolean bound;
        Log.d("HvacApi", "reBind() called");
        if (hvacApi.state == 2) {
            bound = true;
        } else if (hvacApi.autoRebind) {
            hvacApi.state = 3;
            Intent intent = hvacApi.buildServiceIntent();
            hvacApi.bindIntent = intent;
            hvacApi.handler.removeMessages(202);
            hvacApi.handler.sendEmptyMessageDelayed(202, 5000L);
            bound = hvacApi.bindService(intent);
        } else {
            bound = false;
        }
        return bound;
    }

    /**
     * Writes only when the exact binary values differ: -0f and 0f compare equal, and NaN makes the
     * BigDecimal constructor throw, which is caught and gives false. True means a write was
     * issued; an equal value, not-ready or an exception all give false.
     */
    public static boolean setFloatProperty(float value, int areaId) throws RemoteException {
        boolean written = false;
        if (!CarControlManager.getInstance().isReady()) {
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
            return false;
        }
        CarControlManager carControlManager = CarControlManager.getInstance();
        if (carControlManager.isReady()) {
            try {
                HvacProperties.PropertyEntry property = HvacProperties.getProperty(358614275);
                float floatProperty = carControlManager.propertyManager.getFloatProperty(358614275, areaId);
                if (new BigDecimal(floatProperty).equals(new BigDecimal(value))) {
                    Log.e("CarControlManager", "setFloatProperty(358614275," + areaId + "," + value + ")  -> currentValue == setValue \u300b\u300b Abandon pass down !");
                } else {
                    Log.e("CarControlManager", "setFloatProperty(358614275," + areaId + "," + value + ") ->" + property);
                    carControlManager.propertyManager.setFloatProperty(358614275, areaId, value);
                    Log.e("CarControlManager", "final setFloatProperty(358614275," + areaId + "," + value + ") ->" + property);
                    written = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("CarControlManager", "" + e.getMessage());
            }
        }
        return written;
    }

    /**
     * Listeners are called in map order on the caller's thread; null values are skipped.
     */
    public void notifyConnected(boolean connected) {
        Iterator it = this.connectionListeners.values().iterator();
        while (it.hasNext()) {
            ConnectionListener connectionListener = (ConnectionListener) it.next();
            if (connectionListener != null) {
                connectionListener.onConnected(connected);
            }
        }
    }

    /**
     * Returns null when not ready, which is distinct from an empty list. Only entries whose class
     * StringUtils reports as supported are kept, in config order.
     */
    public ArrayList getWidgetList() throws RemoteException {
        if (!CarControlManager.getInstance().isReady()) {
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
            return null;
        }
        ArrayList widgets = new ArrayList();
        // WidgetListType carries the generic List<WidgetInfo> type, so Gson builds WidgetInfo
        // elements; a null parse result gives an empty list.
        List configured = (List) new Gson().fromJson(StringUtils.readWidgetConfig(this.context), TypeToken.get(new WidgetListType().getType()));
        if (configured != null) {
            for (WidgetInfo widgetInfo : (List<WidgetInfo>) configured) {
                StringBuilder sb = new StringBuilder("getWidgetList: name = ");
                sb.append(widgetInfo.getName());
                sb.append(", support = ");
                sb.append(StringUtils.isClassSupported(widgetInfo.getClazz()));
                Log.d("HvacApi", sb.toString());
                if (StringUtils.isClassSupported(widgetInfo.getClazz())) {
                    if ("com.alnovia.auto.hvacapi.widget.HvacElectricDefrosterSwitchWidget".equals(widgetInfo.getClazz())) {
                        CarConfigReader carConfigReader;
                        synchronized (CarConfigReader.class) {
                            carConfigReader = CarConfigReader.SingletonHolder.INSTANCE;
                        }
                        int carConfig = carConfigReader.getCarConfig(1);
                        synchronized (CarConfigReader.class) {
                        }
                        int carConfig2 = carConfigReader.getCarConfig(2);
                        // Icon choice from the two config values: a first value of 2 with a second
                        // of 2 gives "ic_fog_all_nor", and with any other second value gives
                        // "ic_fog_mirror_nor". A first value of 10 with a second of 2 gives
                        // "ic_fog_nor"; otherwise the configured icon is kept.
                        if (carConfig != 1 && carConfig != 2 && carConfig != 3 && carConfig != 83 && carConfig != 85) {
                            if (carConfig2 == 2) {
                                widgetInfo.setIcon("ic_fog_nor");
                            }
                        } else {
                            widgetInfo.setIcon(carConfig2 == 2 ? "ic_fog_all_nor" : "ic_fog_mirror_nor");
                        }
                    }
                    widgets.add(widgetInfo);
                }
            }
        }
        return widgets;
    }
}
