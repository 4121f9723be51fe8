/*
 * Shows and changes the HVAC fan level for area 5 as a one-by-one widget tile, through minus and
 * plus buttons and a horizontal swipe that opens a floating slider panel. The level lives in
 * mFanSpeed, which is read from CarControlManager on a background thread and drawn on the main
 * thread by load(), written by setFanSpeed, and changed in place by the button and panel handlers.
 * Car property callbacks for power, auto fan and eco, plus Settings.Global observers, either
 * trigger a reload or hide the panel. Registration is spread over init, onStateChange and
 * onAttachedToWindow, and is undone in onDetachedFromWindow and onViewRemoved. Touch flags keep
 * the panel up while a finger is down and let a 2.5 s idle timer hide it afterwards.
 */
package com.alnovia.auto.hvacapi.widget;

import app.climate.SoundPoolHelper;
import app.climate.StringUtils;
import app.hvac.CarControlManager;
import app.hvac.HvacApi;
import app.hvac.HvacApiManager;
import app.hvac.SeatStateDispatcher;
import app.ralbero.FanSpeedFloatView;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.UserHandle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import androidx.core.view.GestureDetectorCompat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import toast.CustomToast;

@Keep
public final class HvacFanSpeedWidget extends BaseHvacWidget implements View.OnTouchListener, GestureDetector.OnGestureListener, HvacApi.ConnectionListener {
    /**
     * Idle delay in milliseconds before mCountDownRunnable hides the panel, armed only when
     * neither the widget nor the panel is being touched.
     */
    private static final int DIALOG_IDL_TIME_OUT = 2500;
    /**
     * Static, so every instance posts to the same main-looper handler;
     * removeCallbacksAndMessages(null) in onViewRemoved clears pending work from all of them, not
     * only this one.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final String TAG = "HvacFanSpeedWidget";
    private Drawable leftDrawableAuto;
    private Drawable leftDrawableNor;
    private ImageView tvAdd;
    private View llContent;
    private TextView tvFanSpeed;
    private ImageView tvMinus;
    private Context mContext;

    /**
     * Levels 0 to 9 are manual speeds; values above 9 (10, 12, 14) are treated as auto positions
     * by initStatus, autoToFan and autoSpeedToFan.
     */
    private int mFanSpeed = 1;
    private GestureDetectorCompat mDetector;


    /**
     * Stays true for 300 ms after a button press so load() skips re-reading the car and does not
     * overwrite the value just changed in place with an older one.
     */
    private boolean isClick;
    private final Runnable endClick = () -> isClick = false;

    private ContentResolver mContentResolver;
    private ContentObserver mModeChangeContentObserver;

    /**
     * Offsets since the last reset, built in onScroll; showDialog and onTouch compare their
     * magnitudes to tell a horizontal drag from a vertical one.
     */
    private float mDownX;
    private float mDownY;
    private float mDistanceX;
    private float mDistanceY;

    private ImageView mFanImg;

    public HvacFanSpeedWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacFanSpeedWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacFanSpeedWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacFanSpeedWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Set by powerOnEventCallback and by a plus press at level 0; otherwise only logged.
     */
    private boolean switchPowerOn = false;

    /**
     * Inflates the layout, binds both buttons to onClick and their long presses to mListener, and
     * routes touches on the anchor view through onTouch. If the layout has no speed text view,
     * setup stops before the speed read, the gesture detector, the panel and the observers are
     * created. Otherwise the speed is read synchronously from area 5, the panel is built, and
     * three settings keys plus the two rotary-knob keys are observed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        Log.d(TAG, "init()");
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.widget_fan_speed, this);
        leftDrawableNor = ContextCompat.getDrawable(context, R.drawable.ic_fan);
        leftDrawableAuto = ContextCompat.getDrawable(context, R.drawable.icon_windplus_auto);
        tvMinus = findViewById(R.id.tv_minus);
        mFanImg = findViewById(R.id.fan_icon);
        tvFanSpeed = findViewById(R.id.tv_fan_speed);
        llContent = findViewById(R.id.anchor);
        tvAdd = findViewById(R.id.tv_add);
        tvMinus.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvAdd.setOnLongClickListener(v -> {
            if (mListener != null) {
                mListener.onLongClick(tvAdd);
                return true;
            }
            return false;
        });
        tvMinus.setOnLongClickListener(v -> {
            if (mListener != null) {
                mListener.onLongClick(tvMinus);
                return true;
            }
            return false;
        });
        llContent.setOnTouchListener(this);

        if (mProgressDialog != null) {
            mProgressDialog.hide();
        }

        if (tvFanSpeed == null) return;
        mFanSpeed = getFanSpeed(5);
        mDetector = new GestureDetectorCompat(context, this);
        initTextViewView();
        initDialog();
        mContentResolver = context.getContentResolver();
        // Three settings keys share one observer, which re-reads the speed on any change.
        // Registration happens here, together with the rotary-knob observers, and again on re-attach.
        if (mModeChangeContentObserver == null) {
            // Built with mHandler, so onChange runs on the main thread; each of the three keys
            // ends in load(), and the fan-speed branch differs only by its log line.
            mModeChangeContentObserver = new ContentObserver(mHandler) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    super.onChange(selfChange, uri);

                    // Matching on the URI path means a change to any of the registered keys,
                    // including descendants since registration uses notifyForDescendants true, is
                    // sorted by key.
                    if (TextUtils.equals(uri.getPath(), Settings.Global.getUriFor("settings_global_hvac_fan_speed").getPath())) {
                        Log.d("HvacFanSpeedWidget", "onChange: switchPowerOn = " + switchPowerOn);
                        load();
                    } else if (TextUtils.equals(uri.getPath(), Settings.Global.getUriFor("settings_global_hvac_nature_mode_switch").getPath())
                            || TextUtils.equals(uri.getPath(), Settings.Global.getUriFor("settings_global_hvac_nature_fan_switch").getPath())) {
                        load();
                    }
                }
            };
            mContentResolver.registerContentObserver(Settings.Global.getUriFor("settings_global_hvac_fan_speed"), true, mModeChangeContentObserver);
            mContentResolver.registerContentObserver(Settings.Global.getUriFor("settings_global_hvac_nature_mode_switch"), true, mModeChangeContentObserver);
            mContentResolver.registerContentObserver(Settings.Global.getUriFor("settings_global_hvac_nature_fan_switch"), true, mModeChangeContentObserver);

            observerRotaryKnobDialogState();
            // Marks that all five observers are registered, so onAttachedToWindow does not add
            // them a second time; onDetachedFromWindow clears it so the next attach registers them
            // again.
            mObserversRegistered = true;
        }


    }

    private boolean mDialogTouched;
    private boolean mWidgetTouched;


    /**
     * Restarts the idle timer: any pending hide is cancelled first, and a new one is posted only
     * when both touch flags are false. For example, a release with mWidgetTouched and
     * mDialogTouched both false hides the panel 2500 ms later unless another touch cancels it.
     */
    private void checkDialogShowTime() {
        if (mHandler == null) return;
        mHandler.removeCallbacks(mCountDownRunnable);
        if (mWidgetTouched || mDialogTouched) return;
        mHandler.postDelayed(mCountDownRunnable, DIALOG_IDL_TIME_OUT);
    }

    /**
     * Hides the panel only if it is currently showing, so a late run after the panel was closed
     * another way does nothing.
     */
    private final Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.hide();
            }
        }
    };


    private void eventEnd() {
        mWidgetTouched = false;
        checkDialogShowTime();
    }

    private FanSpeedFloatView mProgressDialog;

    /**
     * Builds the floating panel once and keeps it in mProgressDialog; later calls return at once,
     * which is why onDown, onFling and showDialog can call it freely before using the panel.
     */
    private void initDialog() {
        if (mProgressDialog == null) {
            if (mFanSpeed > 9) {
                autoToFan();
            }

            // Receives level picks and touch state from the panel; the UI is updated at once and
            // the car write happens off the main thread.
            FanSpeedFloatView.FanSpeedListener listener = new FanSpeedFloatView.FanSpeedListener() {

                @Override
                public void onSelected(boolean isAuto, int level) {
                    // A pick that arrives while the panel is hidden is ignored, so only a visible
                    // panel can change the speed.
                    if (!mProgressDialog.isShowing()) return;
                    Log.d(TAG, "setFanSpeed -> " + level + "  auto " + isAuto);
                    setFanSpeedText(level);
                    // In manual mode 9 is the top and 0 the bottom, so the matching button is
                    // disabled; in auto mode both stay enabled.
                    if (!isAuto) {
                        if (level == 9) {
                            tvAdd.setEnabled(false);
                            tvMinus.setEnabled(true);
                        } else if (level == 0) {
                            tvMinus.setEnabled(false);
                            tvAdd.setEnabled(true);
                        } else {
                            tvAdd.setEnabled(true);
                            tvMinus.setEnabled(true);
                        }
                    } else {
                        tvAdd.setEnabled(true);
                        tvMinus.setEnabled(true);
                    }
                    // The panel's auto position is converted before writing: level 0 always writes
                    // 0, and with isAuto true a position of 2 becomes 12 through autoPosToFan. A
                    // successful write also starts the 3 s countdown through setFanSpeed.
                    StringUtils.runInBackground(() -> {
                        int curFanSpeed = level;
                        if (curFanSpeed == 0) {
                            setFanSpeed(getAreaId(), 0);
                        } else {
                            if (isAuto) {
                                int mapSpeed = autoPosToFan(curFanSpeed);
                                setFanSpeed(getAreaId(), mapSpeed);
                            } else {
                                setFanSpeed(getAreaId(), curFanSpeed);
                            }
                        }
                    });
                }

                @Override
                public void onTouched(boolean isDown) {
                    mDialogTouched = isDown;

                    checkDialogShowTime();
                }

            };

            FanSpeedFloatView floatView;
            // Creation, showFloat with this widget, and attaching the listener run under a lock on
            // the FanSpeedFloatView class, so widgets building panels at the same time do not
            // interleave these steps.
            synchronized (FanSpeedFloatView.class) {
                floatView = new FanSpeedFloatView();
                floatView.showFloat(this);
                floatView.listener = listener;
            }
            mProgressDialog = floatView;
        }
    }

    private boolean mIsShowed = false;
    private int mLastFanSpeed = 0;

    /**
     * Makes sure the panel exists, then stops when vertical movement is larger than horizontal;
     * for example mDistanceX -5 and mDistanceY 30 give 5 - 30 < 0, so nothing is shown. Otherwise
     * a hidden panel is added to the window manager, HVAC_FUNC_FAN_FLOAT_VIEW is set to 1 in
     * global settings, and the panel's sound helper is set up with the view's context.
     */
    private void showDialog() {
        initDialog();
        if (Math.abs(mDistanceX) - Math.abs(mDistanceY) < 0) {
            return;
        }
        Log.d(TAG, "showDialog ");
        if (!mProgressDialog.isShowing()) {
            Log.d(TAG, "mProgressDialog.show");
            FanSpeedFloatView progressDialog = mProgressDialog;
            if (!progressDialog.isShowing()) {
                progressDialog.mWindowManager.addView(progressDialog.mView, progressDialog.mLayoutParams);
                Settings.Global.putInt(getContext().getContentResolver(), "HVAC_FUNC_FAN_FLOAT_VIEW", 1);
                SoundPoolHelper soundPoolHelper = progressDialog.soundHelper;
                if (soundPoolHelper != null) {
                    View rootView = progressDialog.mView;
                    if (rootView != null) {
                        soundPoolHelper.init(rootView.getContext());
                    }
                }
            }
        }
    }

    private long mScrollTime;

    /**
     * Each press restarts the 300 ms window, so taps at 0 ms and 200 ms keep isClick true until
     * about 500 ms.
     */
    private void startClick() {
        isClick = true;
        mHandler.removeCallbacks(endClick);
        mHandler.postDelayed(endClick, 300);
    }

    /**
     * Steps between the auto values by button: plus goes 10 to 12 and 12 or 14 to 14, minus goes
     * 14 to 12, and every other case, including minus from 12 or 10, gives 10.
     */
    private int autoSpeedToFan(String viewId) {
        if (viewId.equals("tv_add")) {
            if (mFanSpeed == 10) {
                return 12;
            }
            if (mFanSpeed == 12 || mFanSpeed == 14) {
                return 14;
            }
        } else {
            if (viewId.equals("tv_minus")) {
                if (mFanSpeed == 14) {
                    return 12;
                }
            }
        }
        return 10;
    }

    /**
     * Maps a panel auto position to the stored value: 1, 2 and 3 become 10, 12 and 14; any other
     * position gives 10.
     */
    private int autoPosToFan(int pos) {
        int fan;
        switch (pos) {
            case 1:
                fan = 10;
                break;
            case 2:
                fan = 12;
                break;
            case 3:
                fan = 14;
                break;
            default:
                fan = 10;
        }
        return fan;
    }

    /**
     * The reverse of autoPosToFan applied to mFanSpeed: 10, 12 and 14 become 1, 2 and 3, anything
     * else 1.
     */
    private int autoToFan() {
        int fan;
        switch (mFanSpeed) {
            case 10:
                fan = 1;
                break;
            case 12:
                fan = 2;
                break;
            case 14:
                fan = 3;
                break;
            default:
                fan = 1;
        }
        return fan;
    }

    /**
     * Hides the panel when the system asks dialogs to close; it is registered in
     * onAttachedToWindow and unregistered in onDetachedFromWindow, and first passes the broadcast
     * to the analytics helper.
     */
    private final BroadcastReceiver closeSystemDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (mProgressDialog != null) {
                mProgressDialog.hide();
            }
        }
    };

    /**
     * Sets the button states from isClickEnabled and the current range. In the auto range minus
     * stays on and plus is on below 14, so 12 enables both and 14 disables plus; in the manual
     * range 0 disables minus and 9 disables plus.
     */
    private void initStatus() {
        Log.d(TAG, "initStatus: mFanSpeed = " + mFanSpeed + ", isClickEnabled " + isClickEnabled);
        if (mFanSpeed > 9) {
            tvMinus.setEnabled(isClickEnabled && mFanSpeed > 9);
            tvAdd.setEnabled(isClickEnabled && mFanSpeed < 14);
        } else {
            tvMinus.setEnabled(isClickEnabled && mFanSpeed > 0);
            tvAdd.setEnabled(isClickEnabled && mFanSpeed < 9);
        }
    }

    @Override
    public void onStateChange(boolean isActive) {
        super.onStateChange(isActive);
        try {
            if (isActive) {
                Log.i(TAG, "onStateChange: isEco = " + HvacApiManager.getInstance().getBooleanSetting(117));
                tvFanSpeed.setTextColor(ContextCompat.getColor(getContext(), R.color.label_level_1));
                mFanImg.setImageResource(R.drawable.ic_fan);
                Log.i(TAG, "onStateChange: registerListener ecoChangeListener");
                // The eco id is translated by CarControlManager before registering, and
                // ecoEventCallback compares against getFunctionPropertyId of the same raw id.
                int oldId = 268960000;
                int newId = CarControlManager.getInstance().getPropertyId(oldId);
                Log.i(TAG, "onStateChange: oldId = " + oldId + " newId = " + newId);
                CarControlManager.getInstance().propertyManager.registerCallback(ecoEventCallback, newId, 0);
                CarControlManager.getInstance().propertyManager.registerCallback(powerOnEventCallback, 354419984, 0);
                CarControlManager.getInstance().propertyManager.registerCallback(autoFanEventCallback, 354419978, 0);
            }
        } catch (Exception e) {

            Log.e(TAG, "onStateChange: ", e);
        }
    }

    /**
     * On the matching eco event the colour is reset and the icon is chosen from the current auto
     * switch, not from the eco value, which is only logged.
     */
    private final CarPropertyManager.CarPropertyEventCallback ecoEventCallback = new CarPropertyManager.CarPropertyEventCallback() {

        @Override
        public void onChangeEvent(CarPropertyValue carPropertyValue) {
            Log.i(TAG, "ecoEventCallback: carPropertyValue = " + carPropertyValue.toString());
            int featureId = CarControlManager.getInstance().getFunctionPropertyId(268960000);
            if (carPropertyValue.getPropertyId() == featureId) {
                boolean isEco = (boolean) carPropertyValue.getValue();
                Log.i(TAG, "ecoEventCallback: is eco change isEco = " + isEco);
                boolean isAuto = getAutoSwitch();
                Log.i(TAG, "ecoEventCallback:  current auto status = " + isAuto);
                tvFanSpeed.setTextColor(ContextCompat.getColor(getContext(), R.color.label_level_1));
                if (isAuto) {
                    mFanImg.setImageResource(R.drawable.ic_fan_auto);
                } else {
                    mFanImg.setImageResource(R.drawable.ic_fan);
                }
            }
        }

        @Override
        public void onErrorEvent(int i, int i1) {

        }
    };

    /**
     * Power off forces the shown level to 0; power on keeps mFanSpeed as it was until the next
     * load() reads the car again.
     */
    private final CarPropertyManager.CarPropertyEventCallback powerOnEventCallback = new CarPropertyManager.CarPropertyEventCallback() {

        @Override
        public void onChangeEvent(CarPropertyValue carPropertyValue) {
            Log.i(TAG, "powerOnEventCallback: " + carPropertyValue);
            if (carPropertyValue.getPropertyId() == 354419984) {
                boolean switchStatus = (boolean) carPropertyValue.getValue();
                switchPowerOn = switchStatus;
                Log.i(TAG, "powerOnEventCallback: switchPowerOn change isPowerOn = " + switchPowerOn);
                if (!switchPowerOn) {
                    mFanSpeed = 0;
                }
                initTextViewView();
            }
        }

        @Override
        public void onErrorEvent(int i, int i1) {

        }
    };

    /**
     * Only swaps the fan icon between auto and plain; the level and buttons are left to load().
     */
    private final CarPropertyManager.CarPropertyEventCallback autoFanEventCallback = new CarPropertyManager.CarPropertyEventCallback() {

        @Override
        public void onChangeEvent(CarPropertyValue carPropertyValue) {
            Log.i(TAG, "autoFanEventCallback: " + carPropertyValue);
            if (carPropertyValue.getPropertyId() == 354419978) {
                boolean isAutoFan = (boolean) carPropertyValue.getValue();
                Log.i(TAG, "autoFanEventCallback: autoFan change isAutoFan = " + isAutoFan);
                Log.i(TAG, "autoFanEventCallback: current Eco = " + HvacApiManager.getInstance().getBooleanSetting(117));

                if (isAutoFan) {
                    mFanImg.setImageResource(R.drawable.ic_fan_auto);
                } else {
                    mFanImg.setImageResource(R.drawable.ic_fan);
                }
            }
        }

        @Override
        public void onErrorEvent(int i, int i1) {

        }
    };

    /**
     * Draws mFanSpeed and sets the buttons for the manual range: 9 disables plus, 0 or below
     * disables minus, and any other value, including 12, enables both. The states are later
     * replaced when initStatus runs after it.
     */
    private void initTextViewView() {
        Log.d(TAG, "initTextViewView: <= 9 mFanSpeed = " + mFanSpeed);
        setFanSpeedText(mFanSpeed);
        if (mFanSpeed == 9) {
            tvAdd.setEnabled(false);
            tvMinus.setEnabled(true);
        } else if (mFanSpeed <= 0) {
            tvMinus.setEnabled(false);
            tvAdd.setEnabled(true);
        } else {
            tvAdd.setEnabled(true);
            tvMinus.setEnabled(true);
        }
    }

    /**
     * Reads feature 1 from HvacApiManager; ecoEventCallback uses it to choose the icon.
     */
    public boolean getAutoSwitch() {
        return HvacApiManager.getInstance().isFeatureOn(1);
    }

    public void setAutoSwitch(boolean isAuto) {
        HvacApiManager.getInstance().setBooleanSettingB(1, isAuto);
    }

    /**
     * True only when both settings are non-zero; a missing mode switch counts as 0 (off), and a
     * missing fan switch counts as 1 (on).
     */
    private boolean isNatureMode() {
        return !(Settings.Global.getInt(mContentResolver, "settings_global_hvac_nature_mode_switch", 0) == 0
                || Settings.Global.getInt(mContentResolver, "settings_global_hvac_nature_fan_switch", 1) == 0);
    }

    @Override
    public void load() {

        if (isClick) return;
        StringUtils.runInBackground(new Runnable() {

            @Override
            public void run() {
                // A null text view means init stopped early, so no read is made.
                if (tvFanSpeed == null) return;
                mFanSpeed = getFanSpeed(5);
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        initTextViewView();
                        initDialog();
                        initStatus();
                    }
                });
            }
        });
    }

    @Override
    public void checksStatus() {
        super.checksStatus();
        initStatus();
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    /**
     * Always area 5, the same area that init and load pass to getFanSpeed and setVehiclePower
     * uses.
     */
    @Override
    public final int getAreaId() {
        return 5;
    }

    @Override
    public int getPropertyId() {
        // The fan-speed property read and written by getFanSpeed and setFanSpeed and matched in
        // onChangeEvent and getCallbackEvent.
        return 356517120;
    }

    @Override
    public void onCarPropertyUpdate(int propertyId, int zone, int value) {
    }

    @Override
    public void onChangeEvent(CarPropertyValue carPropertyValue) {
        super.onChangeEvent(carPropertyValue);
        if (356517120 == carPropertyValue.getPropertyId() && carPropertyValue.getAreaId() == getAreaId()) {
            mCarPropertyValue = carPropertyValue;
            setStatus(carPropertyValue.getStatus());
            // The car has reported the fan value, so the 3 s countdown started by the last
            // successful write is cancelled.
            removeDownCount();
            Log.d("HvacFanSpeedWidget", "onChangeEvent_Fan: value = " + mCarPropertyValue.getValue() + ", mLastFanSpeed = " + mLastFanSpeed + ", switchPowerOn = " + switchPowerOn);
        } else if (HvacApiManager.getInstance().mapKey(269754880) != carPropertyValue.getPropertyId()) {
            return;
        }
        load();
    }

    private CarPropertyValue mCarPropertyValue;

    /**
     * Copies the last stored event's value into mFanSpeed, then reloads only when that event's
     * status is 0.
     */
    private Runnable mDelayedDataRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCarPropertyValue == null) return;
            mFanSpeed = (Integer) mCarPropertyValue.getValue();
            if (mCarPropertyValue != null && mCarPropertyValue.getStatus() != 0) return;
            load();
        }
    };

    @Override
    public Event getCallbackEvent() {
        Event event = new Event();
        event.setId(getWidgetId());
        event.setEvents(new int[]{getPropertyId(), HvacApiManager.getInstance().mapKey(269754880)});
        event.setRates(new int[]{0, 0});
        return event;
    }

    @Override
    public int targetCellWidth() {
        return 1;
    }

    @Override
    public int targetCellHeight() {
        return 1;
    }

    @Override
    public int getWidgetId() {
        return 11;
    }

    /**
     * Returns 0 when the manager is not ready or the read throws, so a failed read is shown the
     * same as a fan that is off.
     */
    public int getFanSpeed(int areaId) {
        int currentFanSpeed = 0;
        try {
            if (!CarControlManager.getInstance().isReady()) {

                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
            } else {
                currentFanSpeed = CarControlManager.getInstance().getIntProperty2(356517120, areaId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getFanSpeed: currentFanSpeed = " + currentFanSpeed);
        return currentFanSpeed;
    }

    /**
     * Returns false when the manager is not ready or the write throws; only a successful write
     * starts the 3 s countdown. It is called from both the main thread and a background thread.
     */
    public boolean setFanSpeed(int areaId, int value) {
        Log.i("devDebug", "speed: " + value);
        boolean ret = false;
        try {
            if (!CarControlManager.getInstance().isReady()) {

                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
            } else {
                ret = CarControlManager.getInstance().setIntProperty(356517120, areaId, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ret) startDownCount();
        return ret;
    }

    /**
     * Reads the auto state at area 0; only RemoteException is caught, so other exceptions reach
     * the caller, onDown.
     */
    public boolean getAutoStatus() {
        boolean autoStatus = false;
        try {
            if (!CarControlManager.getInstance().isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
            } else {
                autoStatus = CarControlManager.getInstance().getBooleanProperty2(HvacApi.getPropertyId(269754880), 0);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return autoStatus;
    }

    public boolean getVehiclePower() {
        return HvacApiManager.getInstance().setMode();
    }

    /**
     * Writes the power switch for area 5; as with setFanSpeed, only success starts the countdown.
     */
    public boolean setVehiclePower(boolean switchPowerOn) {
        boolean ret = false;
        try {
            if (!CarControlManager.getInstance().isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
            } else {
                ret = CarControlManager.getInstance().setBooleanProperty2(354419984, 5, switchPowerOn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ret) startDownCount();
        return ret;
    }

    @Override
    public synchronized void removeDownCount() {
        // Handler.hasCallbacks exists only from API 29 (Q). On older releases a pending timeout is
        // removed without that check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mHandler.hasCallbacks(this)) {
                mHandler.removeCallbacks(this);
            }
        } else {
            mHandler.removeCallbacks(this);
        }
    }

    @Override
    public synchronized void startDownCount() {
        removeDownCount();
        mHandler.postDelayed(this, 3000);
    }

    @Override
    public boolean onWidgetClick() {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        mDownX = e.getX();
        mDownY = e.getY();
        mIsShowed = false;
        mScrollTime = System.currentTimeMillis();
        mWidgetTouched = true;
        mDistanceX = 0;
        mDistanceY = 0;
        mHandler.removeCallbacks(mCountDownRunnable);
        initDialog();
        boolean autoStatus = getAutoStatus();
        Log.e("VehicleFanSpeedSetFloatView", "speed -> " + mFanSpeed + "  auto " + autoStatus);
        // The index view gets as many items as the panel has speed values, so
        // setProgress(mFanSpeed) lands on the matching step.
        mProgressDialog.fanIndexView.setItemCount(mProgressDialog.speedValues.length);
        mProgressDialog.fanIndexView.setProgress(mFanSpeed);

        mProgressDialog.onDown(e);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        initDialog();
        mProgressDialog.onFling(e1, e2, velocityX, velocityY);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (mListener != null) {
            mListener.onLongClick(this);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        //当前不可点击时候,不执行
        if (!isClickEnabled) return false;
        if (!mIsShowed) {
            // The detector's distance is last position minus current position, so subtracting it
            // gives the offset from the down point in screen direction.
            mDistanceX -= distanceX;
            mDistanceY -= distanceY;
            if (Math.abs(mDistanceX) > 20) {
                mIsShowed = true;
                mDistanceX = 0;
                mDistanceY = 0;
            }
        } else {
            showDialog();

            if (isShowing()) {
                mDistanceX -= distanceX;
                mDistanceY -= distanceY;
                // Set for the detector call only; onTouch clears it again right after each event.
                mDialogTouched = true;
                mProgressDialog.onScroll(e1, e2, distanceX, distanceY);
            }
        }

        return false;
    }

    public boolean isShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }


    @Override
    public void onShowPress(MotionEvent e) {


    }

    /**
     * Forwards a tap to mListener and notifies SeatStateDispatcher with this widget's property,
     * area and 0; returning true marks the tap as handled.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.d(TAG, "onSingleTapUp: tv_fan_speed");
        if (mListener != null) {
            mListener.onClick(this);
        }
        SeatStateDispatcher.getInstance().notifyListeners(this.getPropertyId(), this.getAreaId(), 0);
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (Math.abs(mDistanceX) - Math.abs(mDistanceY) < 0) {
                if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                    return false;
                }
            }
        }

        mDetector.onTouchEvent(event);
        // Cleared after every event, so on release both touch flags are false and
        // checkDialogShowTime can arm the hide timer.
        mDialogTouched = false;
        // On release or cancel the panel's index view also gets the event so its own drag ends,
        // and the 2.5 s hide timer is armed.
        if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL ||
                event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            mWidgetTouched = false;
            FanSpeedFloatView progressDialog = mProgressDialog;
            if (progressDialog != null) {
                progressDialog.fanIndexView.onTouchEvent(event);
            }
            checkDialogShowTime();
        }
        return true;
    }

    @Override
    public void onConnected(boolean connected) {

    }

    /**
     * Hides the panel when HVAC_FUNC_TEMP or HVAC_FUNC_AUTO_FAN_SETTING reads 1, so the fan panel
     * gives way when either is set. With a null handler, each onChange is delivered on a binder
     * thread instead of the main thread.
     */
    private void observerRotaryKnobDialogState() {
        mRotaryKnobDialogStateTempObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                int state = Settings.Global.getInt(getContext().getContentResolver(), "HVAC_FUNC_TEMP", 0);
                if (state == 1) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.hide();
                    }
                }
            }
        };
        mContentResolver.registerContentObserver(Settings.Global.getUriFor("HVAC_FUNC_TEMP"), true, mRotaryKnobDialogStateTempObserver);
        mRotaryKnobDialogStateFanObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                int state = Settings.Global.getInt(getContext().getContentResolver(), "HVAC_FUNC_AUTO_FAN_SETTING", 0);
                if (state == 1) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.hide();
                    }
                }
            }
        };
        mContentResolver.registerContentObserver(Settings.Global.getUriFor("HVAC_FUNC_AUTO_FAN_SETTING"), true, mRotaryKnobDialogStateFanObserver);

    }

    private ContentObserver mRotaryKnobDialogStateTempObserver;
    private ContentObserver mRotaryKnobDialogStateFanObserver;
    private boolean mObserversRegistered;

    /**
     * The connection listener and the close-dialogs receiver are added on every attach. The
     * observers are re-added only when init completed, since the observer is null otherwise, and
     * only when the flag shows they are not already registered.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        HvacApiManager.getInstance().addConnectionListener(this, this);
        getContext().registerReceiver(closeSystemDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        if (!mObserversRegistered && mModeChangeContentObserver != null && mContentResolver != null) {
            mContentResolver.registerContentObserver(Settings.Global.getUriFor("settings_global_hvac_fan_speed"), true, mModeChangeContentObserver);
            mContentResolver.registerContentObserver(Settings.Global.getUriFor("settings_global_hvac_nature_mode_switch"), true, mModeChangeContentObserver);
            mContentResolver.registerContentObserver(Settings.Global.getUriFor("settings_global_hvac_nature_fan_switch"), true, mModeChangeContentObserver);
            mContentResolver.registerContentObserver(Settings.Global.getUriFor("HVAC_FUNC_TEMP"), true, mRotaryKnobDialogStateTempObserver);
            mContentResolver.registerContentObserver(Settings.Global.getUriFor("HVAC_FUNC_AUTO_FAN_SETTING"), true, mRotaryKnobDialogStateFanObserver);
            mObserversRegistered = true;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mContentResolver != null) {
            mContentResolver.unregisterContentObserver(mModeChangeContentObserver);
            mContentResolver.unregisterContentObserver(mRotaryKnobDialogStateTempObserver);
            mContentResolver.unregisterContentObserver(mRotaryKnobDialogStateFanObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HvacApiManager.getInstance().connection.connectionListeners.remove(this);
        if (mProgressDialog != null) {
            mProgressDialog.hide();
        }
        // 去除 eco 数据监听
        Log.i(TAG, "onDetachedFromWindow: unregisterListener ecoChangeListener");
        CarControlManager.getInstance().propertyManager.unregisterCallback(ecoEventCallback);
        CarControlManager.getInstance().propertyManager.unregisterCallback(powerOnEventCallback);
        CarControlManager.getInstance().propertyManager.unregisterCallback(autoFanEventCallback);
        getContext().unregisterReceiver(closeSystemDialogReceiver);
        if (mObserversRegistered && mContentResolver != null) {
            mContentResolver.unregisterContentObserver(mModeChangeContentObserver);
            mContentResolver.unregisterContentObserver(mRotaryKnobDialogStateTempObserver);
            mContentResolver.unregisterContentObserver(mRotaryKnobDialogStateFanObserver);
            mObserversRegistered = false;
        }
    }

    /**
     * Asks the HVAC service package to apply fan_level with type_event 1, starting the service as
     * the current user. startServiceAsUser, getCurrentUser and the UserHandle(int) constructor are
     * reached by reflection; getCurrentUser is static, so the object passed to invoke is ignored.
     * Any failure is only printed.
     */
    public void switchFanSpeed(int curSpeed) {
        Intent mIntent = new Intent("com.alnovia.auto.hvac.ACTION_SERVICE_HVAC");
        mIntent.setPackage("com.alnovia.auto.hvac");
        mIntent.putExtra("fan_level", curSpeed);
        mIntent.putExtra("type_event", 1);
        try {
            Log.d(TAG, "Ready to start activity : " + "HvacHomeActivity");
            Method startServiceMethod = getContext().getClass().getMethod("startServiceAsUser", Intent.class, UserHandle.class);
            // 通过 ActivityManager.getCurrentUser() 拿到当前的userId，再去启动这个服务
            Method method = ActivityManager.class.getMethod("getCurrentUser");
            int userId = (int) method.invoke(ActivityManager.class);
            Constructor<UserHandle> constructor = UserHandle.class.getConstructor(int.class);
            startServiceMethod.invoke(getContext(), mIntent, constructor.newInstance(userId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the global fan-speed setting, 0 when missing.
     */
    private int getNatureFanSpeed() {
        int fanSpeed = Settings.Global.getInt(mContentResolver, "settings_global_hvac_fan_speed", 0);
        return fanSpeed;
    }

    /**
     * Reads the nature fan speed create setting, 0 when missing.
     */
    private int getNatureFanSpeedCreate() {
        int fanSpeed = Settings.Global.getInt(mContentResolver, "settings_hvac_nature_fan_speed_create", 0);
        return fanSpeed;
    }

    /**
     * Also records the shown value in mLastFanSpeed, which onChangeEvent logs beside the incoming
     * value.
     */
    public void setFanSpeedText(int fanSpeed) {
        Log.d(TAG, "setFanSpeedText: fanSpeed = " + fanSpeed);
        mLastFanSpeed = fanSpeed;
        tvFanSpeed.setText(String.valueOf(fanSpeed));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!isEnabled()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_minus:
                Log.i("devDebug", "onMinus__mFanSpeed:" + mFanSpeed);
                // At 0 or below minus does nothing. Otherwise the level is lowered in place before
                // the write, so 3 writes 2, and the shown value changes even if setFanSpeed
                // returns false, until the next load re-reads it.
                if (mFanSpeed <= 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                setFanSpeed(getAreaId(),  --mFanSpeed);
                startClick();
                initTextViewView();
                initStatus();
                break;
            case R.id.tv_add:
                Log.i("devDebug", "onAdd__mFanSpeed:" + mFanSpeed);
                // At 0, plus turns the power on instead of writing level 1, after showing the
                // parking-mode toast when that flag is set; the level itself comes back through
                // the power callback and later loads.
                if (mFanSpeed == 0) {
                    checkParkModeAcForbidden();
                    setVehiclePower(true);
                    switchPowerOn = true;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Raises the level in place and writes it, so 4 writes 5; the button bounds keep a
                // manual level from going past 9.
                setFanSpeed(getAreaId(),  ++mFanSpeed);
                startClick();
                initTextViewView();
                initStatus();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reads a boolean car property, with its id translated by CarControlManager, at area 117, and
     * shows a short toast when it is true. It does not stop the power-on that follows in onClick.
     */
    private void checkParkModeAcForbidden() {

        CarControlManager carControlManager = CarControlManager.getInstance();
        boolean isPack = carControlManager.getBooleanProperty2(carControlManager.getPropertyId(540052480), 117);
        Log.i(TAG, "isPackModeOn: " + isPack);
        if (isPack) {
            CustomToast customToast = new CustomToast(new ContextThemeWrapper(mContext, mContext.getTheme()), R.string.parking_mode_toast);
            customToast.setDuration(0);
            customToast.show();
        }
    }

}
