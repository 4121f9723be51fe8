/*
 * Shows a deodorize on/off tile for area 0, whose icon selection and optional countdown text
 * follow the car state. load reads the switch through CarControlManager and shows the countdown
 * text only while the switch is on. A click writes the switch directly when the HVAC API service
 * is connected; otherwise it asks the HVAC app's service to toggle it for the current user.
 * Countdown values arrive through a FlymeHvacApiCallback, which is registered while the API
 * connection is up, and are posted to the main-thread handler for redrawing. A Settings.Global
 * observer keeps the latest deodorize end time in a field.
 */
package com.alnovia.auto.hvacapi.widget;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.UserHandle;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.hvac.FlymeHvacApiCallback;
import com.alnovia.auto.systemuiplugin.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import app.hvac.CarControlManager;
import app.hvac.HvacApi;
import app.hvac.HvacApiManager;

@Keep
public class HvacDeodorizeSwitchWidget extends BaseHvacWidget implements HvacApi.ConnectionListener {
    private final static String TAG = "HvacDeodorizeSwitchWidget";
    /**
     * Because it is static, one main-looper handler serves every instance. It runs the settings
     * observer's onChange and the redraws posted from the API callback.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageView ivDeodorize;
    private TextView tvDeodorizeTime;
    private boolean mDeodorizeSwitch;
    /**
     * Text shown below the icon; it is empty while off or when the last reported countdown was 0.
     */
    private String mDeodorizeTimeCountDown = "";

    private ContentResolver mContentResolver;
    /**
     * Last end time the observer read from the global setting, or 0 when that setting is missing.
     */
    private long mDeodorizeEndTime;

    public HvacDeodorizeSwitchWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacDeodorizeSwitchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacDeodorizeSwitchWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacDeodorizeSwitchWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_deodorize_switch, this);
        ivDeodorize = findViewById(R.id.cb_deodorize);
        tvDeodorizeTime = findViewById(R.id.tv_deodorize_time);
        ivDeodorize.setClickable(false);
        tvDeodorizeTime.setClickable(false);
        // load runs before mContentResolver is assigned, and it does not use it.
        load();
        mContentResolver = context.getContentResolver();
        // The observer field is inherited, and registration happens only while it is still null.
        // notifyForDescendants is true, and the observer is registered during construction, not on
        // attach.
        if (mModeChangeContentObserver == null) {
            mContentResolver.registerContentObserver(Settings.Global.getUriFor("settings_hvac_deodorize_end_time"), true, mModeChangeContentObserver = new ContentObserver(mHandler) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    Context pContext = HvacDeodorizeSwitchWidget.this.getContext();
                    long pTmp;
                    try {
                        pTmp = Settings.Global.getLong(pContext.getContentResolver(), "settings_hvac_deodorize_end_time");
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                        pTmp = 0;
                    }
                    HvacDeodorizeSwitchWidget.this.mDeodorizeEndTime = pTmp;
                    Log.i(TAG, "SETTINGS_HVAC_DEODORIZE_END_TIME mCurrentValue = " + HvacDeodorizeSwitchWidget.this.mDeodorizeEndTime);
                }
            });
        }
    }

    @Override
    public int getWidgetId() {
        return 17;
    }

    @Override
    public int targetCellHeight() {
        return 1;
    }

    @Override
    public int targetCellWidth() {
        return 1;
    }


    @Override
    public Event getCallbackEvent() {
        Event event = new Event();
        event.setId(getWidgetId());
        event.setEvents(new int[]{HvacApiManager.getInstance().mapKey(268961025)});
        event.setRates(new int[]{0});
        return event;
    }

    @Override
    public int getAreaId() {
        return 0;
    }

    @Override
    public int getPropertyId() {
        return HvacApiManager.getInstance().mapKey(268961025);
    }

    @Override
    public void checksStatus() {
        super.checksStatus();
        // When the inherited isClickEnabled flag is false after the base check, a switched-on
        // deodorizer is turned off.
        if (!isClickEnabled) {
            if (mDeodorizeSwitch) {
                setDeodorizeSwitch(getAreaId(), false);
            }
        }
    }

    @Override
    public void load() {
        mDeodorizeSwitch = getDeodorizeSwitch(getAreaId());
        ivDeodorize.setSelected(mDeodorizeSwitch);
        // Turning off clears the countdown text, so a later switch-on shows no old value until the
        // callback reports again.
        if (!mDeodorizeSwitch) {
            mDeodorizeTimeCountDown = "";
        }
        tvDeodorizeTime.setText(mDeodorizeTimeCountDown);
        // GONE rather than INVISIBLE, so the text takes no layout space while off.
        tvDeodorizeTime.setVisibility(mDeodorizeSwitch ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCarPropertyUpdate(int eventType, int propertyId, int area) {
        if (area == getAreaId() && propertyId == getPropertyId()) {
            removeDownCount();
            checksStatus();
            load();
        }
    }

    @Override
    public boolean onWidgetClick() {
        HvacApi api = HvacApiManager.getInstance().connection;
        if (api == null || api.service == null) {
            // Not connected: let the HVAC app toggle deodorizing for the current user
            Intent intent = new Intent("com.alnovia.auto.hvac.action.ACTION_AUTO_DEODORIZE");
            intent.setPackage("com.alnovia.auto.hvac");
            // extra_checked carries the opposite of the icon's current selection. The icon itself
            // is not changed on this path.
            intent.putExtra("extra_checked", !ivDeodorize.isSelected());
            try {
                // startServiceAsUser, ActivityManager.getCurrentUser and the UserHandle(int)
                // constructor are reached by reflection. Any failure along this chain is printed
                // and swallowed, and the click still returns true.
                Method method = getContext().getClass().getMethod("startServiceAsUser", Intent.class, UserHandle.class);
                // getCurrentUser is static, so invoke ignores the receiver it is given.
                int currentUserId = (Integer) ActivityManager.class.getMethod("getCurrentUser").invoke(ActivityManager.class);
                Constructor<UserHandle> userHandleConstructor = UserHandle.class.getConstructor(int.class);
                UserHandle currentUserHandle = userHandleConstructor.newInstance(currentUserId);
                method.invoke(getContext(), intent, currentUserHandle);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // The icon is toggled before writing and restored if the write fails. The countdown
            // starts only if the write succeeds.
            ivDeodorize.setSelected(!ivDeodorize.isSelected());
            if (setDeodorizeSwitch(getAreaId(), ivDeodorize.isSelected())) {
                startDownCount();
            } else {
                ivDeodorize.setSelected(!ivDeodorize.isSelected());
            }
        }
        return true;
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    /**
     * Returns false when CarControlManager is not ready (this case is logged) or when a
     * RemoteException is thrown; otherwise it returns the car call's result. The id comes from
     * CarControlManager.getPropertyId, not from the HvacApiManager.mapKey that getPropertyId uses.
     */
    public boolean setDeodorizeSwitch(int areaId, boolean isChecked) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            if (CarControlManager.getInstance().isReady()) {
                return CarControlManager.getInstance().setBooleanProperty2(CarControlManager.getInstance().getPropertyId(268961025), areaId, isChecked);
            }
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads false whenever CarControlManager is not ready or the call throws, and load then shows
     * the tile as off.
     */
    public boolean getDeodorizeSwitch(int areaId) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            if (CarControlManager.getInstance().isReady()) {
                return CarControlManager.getInstance().getBooleanProperty2(CarControlManager.getInstance().getPropertyId(268961025), areaId);
            }
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is stored under the static TAG key, which is the key onDetachedFromWindow
        // removes.
        HvacApiManager.getInstance().addConnectionListener(TAG, this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops the connection listener, the countdown callback and the settings
        // observer; the observer was registered in init, not on attach.
        HvacApiManager.getInstance().connection.connectionListeners.remove(TAG);
        HvacApiManager.getInstance().unregisterCallback("hvac_deodorize_time_count_down", mFlymeHvacApiCallback);
        mContentResolver.unregisterContentObserver(mModeChangeContentObserver);
    }

    @Override
    public void onConnected(boolean connected) {
        // The countdown callback is tied to the API connection: it is registered on connect and
        // unregistered on disconnect.
        if (!connected) {
            HvacApiManager.getInstance().unregisterCallback("hvac_deodorize_time_count_down", mFlymeHvacApiCallback);
        } else {
            HvacApiManager.getInstance().registerCallback("hvac_deodorize_time_count_down", mFlymeHvacApiCallback);
        }
    }

    private FlymeHvacApiCallback.Stub mFlymeHvacApiCallback = new FlymeHvacApiCallback.Stub() {
        @Override
        public void onFlymePropertyValueChange(String aPropertyId, Bundle values) {
            // A switch on a null String throws, so null ids are dropped first.
            if (aPropertyId == null) {
                return;
            }
            switch (aPropertyId) {
                case "hvac_deodorize_time_count_down":
                    int pDeodorizeTime = values.getInt("hvacDeodorizeCountdown");
                    Log.d(TAG, "id = " + aPropertyId + ",  deodorize time = " + pDeodorizeTime);
                    // Values above 180 are capped, so 250 shows as 180. A value of 0 becomes empty
                    // text, and the text view stays visible but blank while the switch is on.
                    if (pDeodorizeTime > 180) {
                        pDeodorizeTime = 180;
                    }
                    // Reports that arrive while the cached switch is off are ignored, so the text
                    // that load cleared is not filled again.
                    if (!mDeodorizeSwitch) {
                        Log.e(TAG, "id = " + aPropertyId + ",  deodorize is close");
                        break;
                    }
                    mDeodorizeTimeCountDown = pDeodorizeTime == 0 ? "" : String.valueOf(pDeodorizeTime);
                    // Stub callbacks run on a binder thread, so load, which touches views, is
                    // posted to the main-looper handler.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            load();
                        }
                    });
                    break;
                default:
                    break;
            }
        }

    };
}
