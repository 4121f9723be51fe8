/*
 * Drives a one-cell climate widget for area 1: it shows the current temperature setpoint, offers
 * minus and add buttons, and on a horizontal drag opens a full-width overlay picker at the bottom
 * of the screen. Setpoints are floats read and written through the HVAC connection and mapped to
 * an index in the level list, and that index is the state the buttons, the text and the overlay
 * all share. Refreshes arrive from car property updates, a remote property callback and settings
 * observers. Recent clicks and the two touch flags decide whether a refresh runs at once, later,
 * or not at all, so that a local edit is not overwritten. The overlay hides after an idle timeout,
 * on a close-system-dialogs broadcast, when either watched global setting becomes 1, and on
 * detach; each registration made in onAttachedToWindow has a matching removal in
 * onDetachedFromWindow.
 */
package com.alnovia.auto.hvacapi.widget;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.car.VehiclePropertyIds;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.hvac.FlymeHvacApiCallback;
import com.alnovia.auto.systemuiplugin.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.reflect.Field;
import java.util.List;

import app.climate.SoundPoolHelper;
import app.climate.SoundReleaseTask;
import app.climate.StringUtils;
import app.climate.TemperatureLevels;
import app.hvac.CarControlManager;
import app.hvac.HvacApi;
import app.hvac.HvacApiManager;
import app.hvac.SeatStateDispatcher;
import app.ralbero.FloatClickListener;
import app.ralbero.FloatTouchListener;
import app.ralbero.TempFloatView;
import app.temperature.TempItem;
import app.systembar.CommonUtils;
import toast.CustomToast;

/***
 * @Description: HVAC 温度设置小组件
 */
@Keep
public class HvacVehicleTempWidget extends BaseHvacWidget implements View.OnTouchListener,
        GestureDetector.OnGestureListener, SeatStateDispatcher.SeatStateListener, HvacApi.ConnectionListener {

    public static final String TAG = "HvacVehicleTempWidget";
    /**
     * Single-zone master control
     */
    private static final int ZONE_ROW_1_ALL = 5;
    /**
     * Extra put into the launch intent with the value 1 each time getIntent is called.
     */
    private static final String EXTRA_START_ON = "extra_start_on";
    /**
     * Idle time in milliseconds before the overlay hides, counted from the moment neither the
     * widget nor the overlay is being touched.
     */
    private static final int DIALOG_IDL_TIME_OUT = 2500;

    /**
     * Receives the raw touch events that onTouch passes on, and calls back the gesture methods of
     * this class.
     */
    private androidx.core.view.GestureDetectorCompat mDetector;
    private ContentObserver mRotaryKnobDialogStateTempObserver;
    private ContentObserver mRotaryKnobDialogStateFanObserver;
    private ImageView tvMinus;
    private TempTextView tvTemp;
    private TextView tvOff;
    private ImageView tvAdd;
    private int mButtonSize;
    /**
     * Ordered temperature levels; every position index in this class points into this list.
     */
    private List<TempItem> mTemps;
    /**
     * Starts at 48 but is replaced by the manager's default level on each load, and is then copied
     * into the overlay.
     */
    private int mTempUnit = 48;
    //默认位置
    private int mCurrentPosition = 0;

    private float mDownX;
    private float mDownY;
    private long mScrollTime;
    /**
     * Last setpoint read from the vehicle, or the level value just sent by a button press.
     */
    private float mCurrentTemp;
    /**
     * Signed drag offsets since the last down event; showDialog and onTouch compare their sizes to
     * tell a horizontal drag from a vertical one.
     */
    private float mDistanceX;
    private float mDistanceY;
    private Context mContext;
    private ContentResolver mContentResolver;
    /**
     * True while a finger is on the overlay; set through the overlay's onTouched callback.
     */
    private boolean mDialogTouched = false;
    /**
     * True from onDown until the touch ends; while either flag is set the idle timeout stays
     * disarmed.
     */
    private boolean mWidgetTouched = false;
    //空调调节提示浮窗
    private TempFloatView mTempSetFloatView;

    /**
     * A single static main-thread handler shared by every instance; callbacks are removed by
     * runnable identity, and each runnable is a per-instance field, so one widget cannot cancel
     * another's work.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Time of the last button press or overlay selection; it silences the remote callback for 100
     * ms and defers property-driven reloads for 3 seconds.
     */
    private long mLastClickTime = 0;
    /**
     * Mode value seen at the last temperature update; when it differs from mCurrentValue, the next
     * update reloads at once instead of being deferred.
     */
    private int mValue = 0;
    private int mCurrentValue = 0;
    private boolean mHvacRearSupport = false;
    private int mHvacPosition;
    /**
     * Reused launch intent: its action is replaced on a tap or a seat event, and getIntent adds
     * the component and extras.
     */
    private Intent mIntent = new Intent("com.alnovia.auto.hvac.action.ACTION_CLIMATE_HOME");
    private ContentObserver mModeChangeContentObserver;

    /**
     * The remote callback is registered and unregistered by string key in onConnected and
     * onDetachedFromWindow, and it may be called off the main thread. It reacts when the key is
     * the temperature one, or for any key while the widget is not being touched.
     */
    private FlymeHvacApiCallback.Stub mFlymeHvacApiCallback = new FlymeHvacApiCallback.Stub() {
        @Override
        public void onFlymePropertyValueChange(String hvacIds, Bundle content) {
            Log.e(TAG, "id = " + hvacIds);
            if ("VehiclePropertyIds.HVAC_TEMPERATURE_SET".equals(hvacIds) || !mWidgetTouched) {
                // An overlay drag is in progress; a reload now would move the picker under the
                // finger.
                if(mDialogTouched) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                // Drops echoes of a write made within the last 100 ms, for example the change
                // caused by the value that was just set.
                if (Math.abs(currentTimeMillis - mLastClickTime) < 100L) {
                    return;
                }
                // Reads the property first and only then posts the view updates to the main
                // handler, so the views change in a separate message.
                StringUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        float temp;
                        try {
                            temp = HvacApiManager.getInstance().connection.getFloatProperty(getAreaId());
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            // On a remote failure the reading becomes 0f, which getIndex maps to
                            // index 0 when the first level is above zero.
                            temp = 0f;
                        }
                        mCurrentTemp = temp;
                        mTempUnit = HvacApiManager.getInstance().getDefaultLevel();
                        mCurrentPosition = getIndex(mCurrentTemp);
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Guards against a callback arriving before init has found the
                                    // views.
                                    if (tvTemp == null || tvOff == null) {
                                        return;
                                    }
                                    updateTextStyle();
                                    initDialog();
                                    Log.e(TAG, "onFlymePropertyValueChange mCurrentPosition = " + mCurrentPosition + " mCurrentTemp " + mCurrentTemp);
                                    mTempSetFloatView.tempUnit = mTempUnit;
                                    // A negative index is clamped to 0 for the picker, while the
                                    // raw index is still passed to updateTempTip.
                                    int tempIndex = mCurrentPosition < 0 ? 0 : mCurrentPosition;
                                    mTempSetFloatView.tempIndex = tempIndex;
                                    if (mTempSetFloatView.tempIndexView != null) {
                                        mTempSetFloatView.tempIndexView.setProgress(tempIndex);
                                        mTempSetFloatView.tempIndexView.updatePosition(tempIndex);
                                    }
                                    if (mTempSetFloatView.tempTipView != null) {
                                        mTempSetFloatView.updateTempTip(mCurrentPosition);
                                    }
                                    tvMinus.setEnabled(isClickEnabled && mCurrentPosition > 0);
                                    tvAdd.setEnabled(isClickEnabled && mCurrentPosition < 26);
                                    checkPowerStatus();
                                }
                            });
                        }
                    }
                });

            }
        }
    };

    /**
     * Posted by checkDialogShowTime after the idle timeout and cancelled whenever a touch starts
     * or the timer is rearmed.
     */
    private final Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            mTempSetFloatView.hide();
        }
    };

    /**
     * All four constructors call the matching super constructor and then init, so every view and
     * observer is set up however the widget is inflated.
     */
    public HvacVehicleTempWidget(Context context) {
        super(context);
        init(context, null);
    }

    public HvacVehicleTempWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HvacVehicleTempWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public HvacVehicleTempWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Always cancels a pending hide and rearms it only when neither the widget nor the overlay is
     * touched. Example: lifting a finger from the overlay at time t hides it at t + 2500 ms unless
     * another touch starts first.
     */
    private void checkDialogShowTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacks(mCountDownRunnable);
        if (!mWidgetTouched && !mDialogTouched) {
            mHandler.postDelayed(mCountDownRunnable, DIALOG_IDL_TIME_OUT);
        }
    }

    private void checkParkModeAcForbidden() {
        // When the manager's setMode check passes, no toast is needed; otherwise a car property is
        // queried and a short toast is shown if it is true. The toast never stops the write that
        // follows in onClick.
        if (HvacApiManager.getInstance().setMode()) {
            return;
        }

        CarControlManager carControlManager = CarControlManager.getInstance();
        boolean isPackModeOn = carControlManager.getBooleanProperty2(carControlManager.getPropertyId(540052480), 117);
        Log.i(TAG, "isPackModeOn: " + isPackModeOn);
        if (isPackModeOn) {
            CustomToast customToast = new CustomToast(new ContextThemeWrapper(mContext, mContext.getTheme()), R.string.parking_mode_toast);
            customToast.setDuration(Toast.LENGTH_SHORT);
            customToast.show();
        }
    }

    /**
     * Only code 0 enables tvTemp. Codes 1 and 3 and any other value only log and leave the enabled
     * state unchanged. An exception is logged and changes nothing.
     */
    private void checkPowerStatus() {
        try {
            int stateErr = HvacApiManager.getInstance().queryPair(VehiclePropertyIds.HVAC_POWER_ON, 5);
            if (stateErr == 0) {
                Log.e(TAG, "POWER is STATUS_IS_SUPPORT_ACTIVE");
                tvTemp.setEnabled(true);

            } else if (stateErr == 3) {
                Log.e(TAG, "POWER is STATUS_NOT_SUPPORT");
            } else if (stateErr == 1) {
                Log.e(TAG, "POWER is STATUS_IS_SUPPORT_NO_ACTIVE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a long press on the add button to the listener and consumes it only when a listener
     * exists, so without one the click handling still runs.
     */
    private boolean handleAddLongClick(View v) {
        if (mListener != null) {
            mListener.onLongClick(tvAdd);
            return true;
        }
        return false;
    }

    /**
     * Ends a widget gesture: clears the touch flag and rearms the idle timeout.
     */
    private void eventEnd() {
        mWidgetTouched = false;
        checkDialogShowTime();
    }

    /**
     * Readings above 58 are compared with each level's alternate value, and others with the
     * primary value, using exact float equality. A match returns its index; a reading below the
     * first entry returns 0; anything else, including a reading between two levels or past the
     * last, returns the last index. Example: a reading equal to the value of entry 3 returns 3,
     * while one with no exact match above entry 0 returns size - 1.
     */
    private int getIndex(float temp) {
        if (temp > 58) {
            for (int i = 0; i < mTemps.size(); i++) {
                if (temp == mTemps.get(i).alternateValue) {
                    return i;
                }
            }

            if (temp < mTemps.get(0).alternateValue) {
                return 0;
            }
        } else {
            for (int i = 0; i < mTemps.size(); i++) {
                if (temp == mTemps.get(i).value) {
                    return i;
                }
            }

            if (temp < mTemps.get(0).value) {
                return 0;
            }
        }

        // An empty level list would give -1 here, and the get(0) calls above would already throw.
        return mTemps.size() - 1;
    }

    /**
     * Returns null for a null context; otherwise returns at most num running tasks from the
     * activity service.
     */
    public static List<ActivityManager.RunningTaskInfo> getRunningTask(Context context, int num) {
        if (context == null) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getRunningTasks(num);
    }

    /**
     * Asks for a single task and returns the first, or null when the context is null or the list
     * is null or empty.
     */
    public static ActivityManager.RunningTaskInfo getTopActivity(Context context) {
        if (context == null) {
            return null;
        }

        List<ActivityManager.RunningTaskInfo> runningTaskInfos = getRunningTask(context, 1);
        if (runningTaskInfos == null || runningTaskInfos.size() == 0) {
            return null;
        }
        return runningTaskInfos.get(0);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context, AttributeSet attrs) {
        Log.i(TAG, "init: ");
        mContext = context;
        obtainHvacRear(context);

        // Index 0 of the styleable array is read into mHvacPosition with 0 as its default; the
        // array is recycled straight away.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HvacVehicleTempWidget);
        mHvacPosition = typedArray.getInt(0, 0);
        typedArray.recycle();

        //初始化所有温度值
        mTemps = TemperatureLevels.getLevels(context);
        // Inflating with this as root attaches the layout to the widget, so the findViewById calls
        // below search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_vehicle_temp, this);

        tvMinus = view.findViewById(R.id.tv_minus);
        tvTemp = view.findViewById(R.id.tv_temp);
        tvOff = view.findViewById(R.id.tv_off);
        tvAdd = view.findViewById(R.id.tv_add);

        // Minus, add and off clicks go to onClick, while touches on the temperature text and the
        // off view are passed to the gesture detector through onTouch.
        tvMinus.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvOff.setOnClickListener(this);

        tvTemp.setOnTouchListener(this);
        tvOff.setOnTouchListener(this);
        tvAdd.setOnLongClickListener(this::handleAddLongClick);
        // Same forwarding as handleAddLongClick, but reports the minus button.
        tvMinus.setOnLongClickListener(v -> {
            if (mListener != null) {
                mListener.onLongClick(tvMinus);
                return true;
            }
            return false;
        });

        mDetector = new androidx.core.view.GestureDetectorCompat(context, this);

        mButtonSize = getResources().getDimensionPixelSize(R.dimen.temperature_arrow_button_size);

        //初始化浮窗和进度指示
        if (mTempSetFloatView != null) {
            mTempSetFloatView.hide();
        }
        // The overlay is built before load, which writes straight into its fields.
        initDialog();

        load();

        mContentResolver = context.getContentResolver();
        // The observers are first registered here, guarded by the null check. onAttachedToWindow
        // registers them again and onDetachedFromWindow unregisters all three.
        if (mModeChangeContentObserver == null) {
            mContentResolver.registerContentObserver(Settings.Global.getUriFor(
                            "settings_global_hvac_top_speed_mode"),
                    true,
                    mModeChangeContentObserver = new ContentObserver(null) {
                        @Override
                        public void onChange(boolean selfChange) {
                            super.onChange(selfChange);
                            // Only records the mode value; onCarPropertyUpdate compares it with
                            // mValue on the next temperature update.
                            mCurrentValue = Settings.Global.getInt(getContext().getContentResolver(),
                                    "settings_global_hvac_top_speed_mode", 0);
                            Log.i(TAG, "SETTINGS_GLOBAL_HVAC_TOP_SPEED_MODE mCurrentValue = " + mCurrentValue);
                        }
                    });
            // Runs only on the first registration; onAttachedToWindow repeats both steps after
            // unregistering.
            observerRotaryKnobDialogState();
        }
    }

    /**
     * 确保已经初始化
     */
    private void initDialog() {
        // Builds the overlay once and keeps it in mTempSetFloatView; later calls do nothing, which
        // lets every gesture method call this first.
        if (mTempSetFloatView == null) {
            TempFloatView.TempListener tempListener = new TempFloatView.TempListener() {

                @Override
                public void onSelected(int index, float value) {
                    // Selections are ignored unless the overlay is on screen.
                    if (!mTempSetFloatView.isShowing()) {
                        return;
                    }
                    Log.e(TAG, "onSelected " + index + "  " + value);
                    // Stamping the click time here makes property updates in the next 3 seconds
                    // defer their reload instead of snapping the picker back.
                    mLastClickTime = System.currentTimeMillis();
                    mCurrentPosition = index;
                    // Cancels any pending reload and any earlier write and then schedules one
                    // write 100 ms later, so a fast sweep across levels sends only the last index.
                    mHandler.removeCallbacks(mDelayedRunnable);
                    mHandler.removeCallbacks(mSetPropertyRunnable);
                    mHandler.postDelayed(mSetPropertyRunnable, 100);
                }

                @Override
                public void onTouched(boolean down) {
                    // Holding the overlay keeps mDialogTouched set, which blocks remote refreshes
                    // and stops the idle timeout from being armed.
                    mDialogTouched = down;
                    checkDialogShowTime();
                }
            };
            TempFloatView tempFloatView = new TempFloatView();
            if (tempFloatView.rootView == null) {
                tempFloatView.windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                tempFloatView.layoutParams = new WindowManager.LayoutParams();
                tempFloatView.rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_vehicle_temp, null);
                // The window spans the full display width, is 240 pixels high and is anchored to
                // the bottom edge.
                int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
                WindowManager.LayoutParams layoutParams = tempFloatView.layoutParams;
                layoutParams.format = PixelFormat.RGBA_8888;
                layoutParams.x = 0;
                layoutParams.y = 0;
                layoutParams.width = widthPixels;
                layoutParams.height = 240;
                layoutParams.gravity = Gravity.BOTTOM;
                // navigation bar panel window
                layoutParams.type = 2024;
                layoutParams.systemUiVisibility = 9216;
                layoutParams.flags = 142868768;
                // hidden field, set by reflection
                try {
                    Field privateFlagsField = layoutParams.getClass().getDeclaredField("privateFlags");
                    privateFlagsField.setAccessible(true);
                    privateFlagsField.set(tempFloatView.layoutParams, 16);
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }
                tempFloatView.layoutParams.windowAnimations = R.style.pop_anim;
                tempFloatView.rootView.setOnTouchListener(new FloatTouchListener(tempFloatView));
                tempFloatView.tempTipView = (TempTipTextView) tempFloatView.rootView.findViewById(R.id.tv_cur_temp);
                tempFloatView.tempIndexView = (TempIndexView) tempFloatView.rootView.findViewById(R.id.tiv_progress);
                tempFloatView.tempIndexView.setOnSelectedListener(tempFloatView);
                tempFloatView.rootView.findViewById(R.id.layout_root).setOnClickListener(new FloatClickListener(tempFloatView));
                // The overlay loads its own copy of the level list from its root view's context.
                tempFloatView.temps = TemperatureLevels.getLevels(tempFloatView.rootView.getContext());
                // A negative starting index is clamped to 0 before the index view is positioned.
                int initIndex = tempFloatView.tempIndex < 0 ? 0 : tempFloatView.tempIndex;
                tempFloatView.tempIndex = initIndex;
                if (tempFloatView.tempIndexView != null) {
                    tempFloatView.tempIndexView.setProgress(initIndex);
                    tempFloatView.tempIndexView.updatePosition(initIndex);
                }
                tempFloatView.soundHelper = new SoundPoolHelper();
                tempFloatView.wholeTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.temperature_tip_whole_text_size);
                tempFloatView.decimalsTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.temperature_tip_decimals_text_size);
            }
            // Copies the widget's current unit and position so the overlay opens at the live
            // setpoint.
            tempFloatView.tempUnit = mTempUnit;
            int tempIndex = mCurrentPosition < 0 ? 0 : mCurrentPosition;
            tempFloatView.tempIndex = tempIndex;
            if (tempFloatView.tempIndexView != null) {
                tempFloatView.tempIndexView.setProgress(tempIndex);
                tempFloatView.tempIndexView.updatePosition(tempIndex);
            }
            if (tempFloatView.tempTipView != null) {
                tempFloatView.updateTempTip(mCurrentPosition);
            }
            // Assigned last, after the index view has been positioned.
            tempFloatView.tempListener = tempListener;
            mTempSetFloatView = tempFloatView;
        }
    }

    /**
     * Deferred reload; posted with a 2000 ms delay after recent clicks and 300 ms while a touch is
     * active, each time replacing any earlier post.
     */
    private final Runnable mDelayedRunnable = () -> {
        Log.d(TAG, "mDelayedRunnable");
        load();
    };

    /**
     * Sends the level at mCurrentPosition for area 1; on failure it returns without starting the
     * countdown or changing the text, which then stays until the next reload.
     */
    private Runnable mSetPropertyRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "mSetPropertyRunnable mCurrentPosition = " + mCurrentPosition);
            boolean result;
            try {
                result = HvacApiManager.getInstance().connection.setFloatProperty(mTemps.get(mCurrentPosition).value, getAreaId());
            } catch (RemoteException e) {
                e.printStackTrace();
                result = false;
            }
            if (!result) {
                return;
            }
            startDownCount();
            updateTextStyle();
        }
    };

    /**
     * Each call makes new observer objects and stores them in the fields, so the old ones must be
     * unregistered first, as onAttachedToWindow does; otherwise the old registrations would leak.
     */
    private void observerRotaryKnobDialogState() {
        mContentResolver.registerContentObserver(Settings.Global.getUriFor(
                        "HVAC_FUNC_TEMP"),
                true,
                mRotaryKnobDialogStateTempObserver = new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange) {
                        super.onChange(selfChange);
                        int state = Settings.Global.getInt(getContext().getContentResolver(),
                                "HVAC_FUNC_TEMP", 0);
                        // A value of 1 hides the overlay if it is showing; other values are
                        // ignored.
                        if (state == 1 && mTempSetFloatView != null && mTempSetFloatView.isShowing()) {
                            mTempSetFloatView.hide();
                        }
                    }
                });

        mContentResolver.registerContentObserver(Settings.Global.getUriFor(
                        "HVAC_FUNC_AUTO_FAN_SETTING"),
                true,
                mRotaryKnobDialogStateFanObserver = new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange) {
                        super.onChange(selfChange);
                        int state = Settings.Global.getInt(getContext().getContentResolver(),
                                "HVAC_FUNC_AUTO_FAN_SETTING", 0);
                        if (state == 1 && mTempSetFloatView != null && mTempSetFloatView.isShowing()) {
                            mTempSetFloatView.hide();
                        }
                    }
                });
    }

    private void obtainHvacRear(Context context) {
        mHvacRearSupport = context.getResources().getBoolean(R.bool.hvac_rear_support);
    }

    /**
     * Builds the overlay if needed, but opens it only for a drag that is at least as wide as it is
     * tall. Example: a drag of 40 px across and 10 px down passes, while 10 px across and 40 px
     * down returns without showing.
     */
    private void showDialog() {
        initDialog();
        if (Math.abs(mDistanceX) - Math.abs(mDistanceY) < 0) {
            return;
        }
        Log.e(TAG, "mTempSetFloatView.isFloatViewShowing: " + mTempSetFloatView.isShowing());
        if (!mTempSetFloatView.isShowing()) {
            Log.e(TAG, "mProgressDialog.show");
            TempFloatView tempFloatView = mTempSetFloatView;
            if (!tempFloatView.isShowing()) {
                tempFloatView.windowManager.addView(tempFloatView.rootView, tempFloatView.layoutParams);
                // Sets the global flag to 1 each time the overlay is added.
                Settings.Global.putInt(getContext().getContentResolver(), "HVAC_FUNC_TEMP_FLOAT_VIEW", 1);
                SoundPoolHelper soundHelper = tempFloatView.soundHelper;
                if (soundHelper != null && tempFloatView.rootView != null) {
                    // The sound helper is set up after the window is added, using the overlay's
                    // context.
                    soundHelper.init(tempFloatView.rootView.getContext());
                }
            }
        }
    }

    /**
     * When setMode is true, the text shows the numeric value of the current level, except at the
     * first and last index where that level's label is shown; otherwise the off view replaces the
     * text.
     */
    private void updateTextStyle() {
        if (HvacApiManager.getInstance().setMode()) {
            tvTemp.setVisibility(VISIBLE);
            tvOff.setVisibility(GONE);

            String tvTxt = "" + (mTemps.get(mCurrentPosition).value);
            if (mCurrentPosition == 0 || mCurrentPosition == mTemps.size() - 1) {
                tvTxt = mTemps.get(mCurrentPosition).label;
            }

            tvTemp.setText(tvTxt);
        } else {
            tvTemp.setVisibility(GONE);
            tvOff.setVisibility(VISIBLE);
        }
    }

    /**
     * Besides the base checks, enables minus only above index 0 and add only below index 26.
     */
    @Override
    public void checksStatus() {
        super.checksStatus();

        tvMinus.setEnabled(isClickEnabled && mCurrentPosition > 0);
        tvAdd.setEnabled(isClickEnabled && mCurrentPosition < 26);
    }

    /**
     * Area 1 is used for every temperature read and write, and it is the only area whose
     * temperature updates are accepted.
     */
    @Override
    public int getAreaId() {
        return 1;
    }

    /**
     * Subscribes to three properties (setpoint, display units and power) with a rate of 0 for
     * each, keyed by this widget's id.
     */
    @Override
    public Event getCallbackEvent() {
        Event event = new Event();
        event.setId(getWidgetId());
        int[] hvacIds = new int[3];
        hvacIds[0] = VehiclePropertyIds.HVAC_TEMPERATURE_SET;
        hvacIds[1] = VehiclePropertyIds.HVAC_TEMPERATURE_DISPLAY_UNITS;
        hvacIds[2] = VehiclePropertyIds.HVAC_POWER_ON;
        event.setEvents(hvacIds);
        int[] rates = new int[3];
        rates[0] = 0;
        rates[1] = 0;
        rates[2] = 0;
        event.setRates(rates);
        return event;
    }

    @Override
    public Intent getIntent() {
        mIntent.setComponent(new ComponentName("com.alnovia.auto.hvac", "com.alnovia.auto.hvac.home.HvacHomeActivity"));
        mIntent.setPackage("com.alnovia.auto.hvac");
        mIntent.putExtra(EXTRA_START_ON, 1);
        mIntent.putExtra("key_open_hvac_power", true);
        return mIntent;
    }

    @Override
    public int getPropertyId() {
        return VehiclePropertyIds.HVAC_TEMPERATURE_SET;
    }

    @Override
    public int getWidgetId() {
        return 1;
    }

    /**
     * Synchronous refresh: reads the setpoint, maps it to an index, then updates the text,
     * overlay, button states and power state. A RemoteException gives 0f, handled as in the remote
     * callback.
     */
    @Override
    public final void load() {
        float temp;
        try {
            temp = HvacApiManager.getInstance().connection.getFloatProperty(getAreaId());
        } catch (RemoteException e) {
            e.printStackTrace();
            temp = 0f;
        }
        mCurrentTemp = temp;
        mTempUnit = HvacApiManager.getInstance().getDefaultLevel();
        mCurrentPosition = getIndex(mCurrentTemp);
        updateTextStyle();
        initDialog();
        Log.e(TAG, "load() mCurrentPosition = " + mCurrentPosition + " mCurrentTemp " + mCurrentTemp);
        mTempSetFloatView.tempUnit = mTempUnit;
        int tempIndex = mCurrentPosition < 0 ? 0 : mCurrentPosition;
        mTempSetFloatView.tempIndex = tempIndex;
        if (mTempSetFloatView.tempIndexView != null) {
            mTempSetFloatView.tempIndexView.setProgress(tempIndex);
            mTempSetFloatView.tempIndexView.updatePosition(tempIndex);
        }
        if (mTempSetFloatView.tempTipView != null) {
            mTempSetFloatView.updateTempTip(mCurrentPosition);
        }
        tvMinus.setEnabled(isClickEnabled && mCurrentPosition > 0);
        tvAdd.setEnabled(isClickEnabled && mCurrentPosition < 26);
        checkPowerStatus();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with onDetachedFromWindow; each listener and receiver added here is removed there.
        SeatStateDispatcher.getInstance().listeners.put(this, this);
        HvacApiManager.getInstance().addConnectionListener(this, this);
        // Unregistering first keeps repeated attaches from stacking duplicate observers, since
        // observerRotaryKnobDialogState creates new instances.
        mContentResolver.unregisterContentObserver(mModeChangeContentObserver);
        mContentResolver.unregisterContentObserver(mRotaryKnobDialogStateTempObserver);
        mContentResolver.unregisterContentObserver(mRotaryKnobDialogStateFanObserver);
        mContentResolver.registerContentObserver(Settings.Global.getUriFor(
                        "settings_global_hvac_top_speed_mode"), true, mModeChangeContentObserver);
        observerRotaryKnobDialogState();

        // This receiver must be registered before any detach, because unregistering a receiver
        // that was never registered throws.
        getContext().registerReceiver(closeSystemDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onCarPropertyUpdate(int eventType, int propId, int areaId) {
        Log.d(TAG, "onCarPropertyUpdate  propId = " + propId + "; areaId = " + areaId);
        switch (propId) {
            case VehiclePropertyIds.HVAC_TEMPERATURE_SET:
                if (areaId == getAreaId()) {
                    Log.i(TAG, "onCarPropertyUpdate: propId == VehiclePropertyIds.HVAC_TEMPERATURE_SET areaId == " + areaId);
                    // Only area 1 updates reach this branch; updates for other areas are ignored.
                    removeDownCount();
                    checksStatus();
                    Log.d(TAG, "onCarPropertyUpdate() : mCurrentValue = " + mCurrentValue + "; mValue = " + mValue);
                    // A changed mode value forces an immediate reload and records the new value.
                    if (mCurrentValue != mValue) {
                        mValue = mCurrentValue;
                        load();
                        break;
                    }

                    long currentTime = System.currentTimeMillis();
                    // Within 3 seconds of a click the reload is pushed back 2 seconds, replacing
                    // any pending one. Example: a click at t and an update at t + 500 ms reload at
                    // t + 2500 ms.
                    if (Math.abs(mLastClickTime - currentTime) < 3000L) {
                        mHandler.removeCallbacks(mDelayedRunnable);
                        mHandler.postDelayed(mDelayedRunnable, 2000L);
                    } else {
                        load();
                    }
                }
                break;
            case VehiclePropertyIds.HVAC_TEMPERATURE_DISPLAY_UNITS:
                CommonUtils.logDebugInt("onCarPropertyUpdate: propId == IHvac.HVAC_TEMPERATURE_DISPLAY_UNITS areaId == ",
                        areaId, TAG);
                // Reloads at once unless the overlay is held or the widget is touched; in those
                // cases it waits 300 ms.
                if (!mDialogTouched && (!mWidgetTouched || mHandler == null)) {
                    load();
                } else {
                    mHandler.removeCallbacks(mDelayedRunnable);
                    mHandler.postDelayed(mDelayedRunnable, 300L);
                }
                break;

            case VehiclePropertyIds.HVAC_POWER_ON:
                CommonUtils.logDebugInt("onCarPropertyUpdate VehiclePropertyIds.HVAC_POWER_ON areaId == ", areaId, HvacVehicleTempWidget.TAG);
                // Power updates count only for the whole-row zone.
                if (areaId == ZONE_ROW_1_ALL) {
                    checkPowerStatus();
                    updateTextStyle();
                }
                break;
            default:
                break;


        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Taps on the temperature text or the off view open the climate screen through the
        // listener, even when clicks are disabled.
        if (R.id.tv_temp == v.getId() || R.id.tv_off == v.getId()) {
            Log.d(TAG, "Click into tv_temp or tv_off");
            if (mListener != null) {
                mListener.onClick(this);
            }
        }

        // Every exit from this method reports the click to the analytics helper first.
        if (!isClickEnabled) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        switch (v.getId()) {
            case R.id.tv_minus:
                if (!allowClick("tv_minus")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Log.d(TAG, "Click into tv_minus mCurrentPosition = " + mCurrentPosition);
                // Index 0 is the lowest level, so minus does nothing there.
                if (mCurrentPosition < 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                // Moves the index before the write, so the shared position already shows the
                // requested level.
                mCurrentTemp = mTemps.get(--mCurrentPosition).value;
                checkParkModeAcForbidden();

                boolean retMinus;
                try {
                    retMinus = HvacApiManager.getInstance().connection.setFloatProperty(mCurrentTemp, getAreaId());
                } catch (RemoteException e) {
                    e.printStackTrace();
                    retMinus = false;
                }

                if (!retMinus) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // After a successful write, pending reloads and overlay writes are cancelled so
                // they cannot overwrite this value.
                mHandler.removeCallbacks(mDelayedRunnable);
                mHandler.removeCallbacks(mSetPropertyRunnable);
                startDownCount();
                updateTextStyle();
                tvMinus.setEnabled(isClickEnabled && mCurrentPosition > 0);
                break;

            case R.id.tv_add:
                if (!allowClick("tv_add")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Log.d(TAG, "Click into tv_add mCurrentPosition = " + mCurrentPosition);
                // Add stops at the last entry of the level list.
                if (mCurrentPosition >= mTemps.size() - 1) {
                    Log.e(TAG, "mCurrentPosition >= mTemps.size() - 1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }


                mLastClickTime = System.currentTimeMillis();
                // Same order as minus: stamp the time, step the index, warn if needed, then write.
                mCurrentTemp = mTemps.get(++mCurrentPosition).value;
                checkParkModeAcForbidden();

                boolean retAdd;
                try {
                    retAdd = HvacApiManager.getInstance().connection.setFloatProperty(mCurrentTemp, getAreaId());
                } catch (RemoteException e) {
                    e.printStackTrace();
                    retAdd = false;
                }
                if (!retAdd) {
                    Log.e(TAG, "set Temp false\uff01");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                mHandler.removeCallbacks(mDelayedRunnable);
                mHandler.removeCallbacks(mSetPropertyRunnable);
                startDownCount();
                updateTextStyle();
                tvAdd.setEnabled(isClickEnabled && mCurrentPosition < 26);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onConnected(boolean connected) {
        // The remote callback is bound to the connection state: added when connected, removed when
        // disconnected.
        if(!connected) {
            HvacApiManager.getInstance().unregisterCallback("VehiclePropertyIds.HVAC_TEMPERATURE_SET", mFlymeHvacApiCallback);
        } else {
            HvacApiManager.getInstance().registerCallback("VehiclePropertyIds.HVAC_TEMPERATURE_SET", mFlymeHvacApiCallback);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SeatStateDispatcher.getInstance().listeners.remove(this);
        mContentResolver.unregisterContentObserver(mModeChangeContentObserver);
        mContentResolver.unregisterContentObserver(mRotaryKnobDialogStateTempObserver);
        mContentResolver.unregisterContentObserver(mRotaryKnobDialogStateFanObserver);
        // Removes this widget directly from the connection's listener map, matching
        // addConnectionListener in onAttachedToWindow.
        HvacApiManager.getInstance().connection.connectionListeners.remove(this);
        HvacApiManager.getInstance().unregisterCallback("VehiclePropertyIds.HVAC_TEMPERATURE_SET", mFlymeHvacApiCallback);

        // Hides the overlay so its window is not left on screen after the widget goes away.
        if (mTempSetFloatView != null) {
            mTempSetFloatView.hide();
        }

        Log.i(TAG, "onDetachedFromWindow: unregisterListener ecoChangeListener");
        if(CarControlManager.getInstance().propertyManager != null) {
            CarControlManager.getInstance().propertyManager.unregisterCallback(ecoEventCallback);
        }

        getContext().unregisterReceiver(closeSystemDialogReceiver);
    }

    /**
     * Registered in onStateChange and unregistered on detach; both handlers are empty, so events
     * it receives change nothing here.
     */
    private final CarPropertyManager.CarPropertyEventCallback ecoEventCallback = new CarPropertyManager.CarPropertyEventCallback() {
        @Override
        public void onChangeEvent(CarPropertyValue value) {
        }

        @Override
        public void onErrorEvent(int propertyId, int areaId) {

        }
    };

    @Override
    public boolean onDown(MotionEvent e) {
        // Starts a gesture: records the down point and time, clears the drag offsets and marks the
        // widget touched, which cancels the idle timeout.
        Log.i(TAG, "onDown mCurrentPosition = " + mCurrentPosition);
        mDownX = e.getX();
        mDownY = e.getY();
        mScrollTime = System.currentTimeMillis();
        mWidgetTouched = true;
        mDistanceY = 0;
        mDistanceX = 0;
        checkDialogShowTime();
        initDialog();
        // Clamps the index to the range 0 to 26 before priming the picker, so an out-of-range
        // position cannot reach the index view.
        int tempIndex = mCurrentPosition;
        if (tempIndex < 0) {
            tempIndex = 0;
        } else if (tempIndex > 26) {
            tempIndex = 26;
        }
        mTempSetFloatView.tempIndexView.setProgress(tempIndex);
        if (mTempSetFloatView.tempIndexView != null) {
            mTempSetFloatView.tempIndexView.onDownOutSide(e);
        }
        // Returning false leaves the other gestures to the detector; onTouch still consumes the
        // event.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.i(TAG, "onSingleTapUp mDownX = " + mDownX);
        // A tap ends the gesture, resets the intent action to the climate home screen, then
        // notifies the listener and plays the click sound.
        eventEnd();
        mIntent = new Intent("com.alnovia.auto.hvac.action.ACTION_CLIMATE_HOME");
        if (mListener != null) {
            mListener.onClick(this);
        }
        playSoundEffect(SoundEffectConstants.CLICK);

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!isClickEnabled) {
            return false;
        }
        // Scrolls in the first 200 ms after onDown are ignored, so a tap that drifts does not open
        // the overlay.
        if (System.currentTimeMillis() - mScrollTime < 200) {
            return false;
        }

        // The detector reports the previous position minus the current one, so negating and
        // summing gives the total offset from the down point. Example: a drag 30 px to the right
        // sums to -30, which makes mDistanceX 30.
        mDistanceY -= distanceY;
        mDistanceX -= distanceX;
        showDialog();
        if (mTempSetFloatView.tempIndexView != null) {
            // Once the overlay exists, the same scroll moves its picker, so dragging on the widget
            // changes the level.
            mTempSetFloatView.tempIndexView.onScroll(e1, e2, distanceX, distanceY);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A long press on the temperature text is reported as a long click on tvTemp, and then the
        // gesture is ended.
        Log.d(TAG, "onLongPress: getPointerCount " + e.getPointerCount());
        if (mListener != null) {
            mListener.onLongClick(tvTemp);
        }
        eventEnd();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Ends the gesture first so the idle timeout is armed, then passes the fling on so the
        // picker can keep moving.
        eventEnd();
        initDialog();
        if (mTempSetFloatView.tempIndexView != null) {
            mTempSetFloatView.tempIndexView.onFling(e1, e2, velocityX, velocityY);
        }
        return false;
    }

    @Override
    public void onSeatStateChange(int propId, int zone, Object value) {
        // The listed property is reacted to only for the whole-row zone: value 1 sets the seat
        // action, value 0 sets the climate home action, and any other value keeps the previous
        // action before the listener is called.
        switch (propId) {
            // seat state property
            case 356517120:
                if (ZONE_ROW_1_ALL == zone) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                    Log.d(TAG, "onSeatStateChange:Open Hvac");
                    if((Integer)value == 1) {
                        mIntent = new Intent("com.alnovia.auto.hvac.action.ACTION_SEAT_SET");
                    } else if((Integer)value == 0) {
                        mIntent = new Intent("com.alnovia.auto.hvac.action.ACTION_CLIMATE_HOME");
                    }
                    if (mListener != null) {
                        mListener.onClick(this);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d(TAG, "tempWidget_onTouch: " + event.getAction());
        // A mostly vertical move while the overlay is hidden is left unhandled and never reaches
        // the gesture detector.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if ((Math.abs(mDistanceX) - Math.abs(mDistanceY) < 0)) {
                if (mTempSetFloatView != null && !mTempSetFloatView.isShowing()) {
                    return false;
                }
            }
        }
        mDetector.onTouchEvent(event);
        // Any touch on the widget clears the overlay touch flag, so the idle timeout can be armed
        // again.
        mDialogTouched = false;
        // Up, cancel and pointer-up all end the gesture; returning true keeps the rest of the
        // touch stream coming here.
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            mWidgetTouched = false;
            checkDialogShowTime();
        }
        return true;
    }

    @Override
    public void onStateChange(boolean isEco) {
        super.onStateChange(isEco);
        // Only entering this state is handled: colours are applied and the empty callback is
        // registered with a rate of 0; leaving it changes nothing here, and any failure is logged.
        if (isEco) {
            try {
                Log.i(TAG, "onStateChange: isEco = " + HvacApiManager.getInstance().getBooleanSetting(117));
                int textColor = ContextCompat.getColor(getContext(), R.color.label_level_1);
                int ringColor = ContextCompat.getColor(getContext(), R.color.label_level_3);
                tvTemp.setRingColor(ringColor);
                tvTemp.setTextColor(textColor);

                Log.i(TAG, "onStateChange: registerListener ecoChangeListener");
                int ecoEventId = CarControlManager.getInstance().getPropertyId(268960000);
                if(CarControlManager.getInstance().propertyManager != null) {
                    CarControlManager.getInstance().propertyManager.registerCallback(ecoEventCallback,
                                ecoEventId, 0f);
                }
            } catch (Exception e) {
                Log.e(TAG, "onStateChange: ", e);
            }
        }
    }

    @Override
    public boolean onWidgetClick() {
        return false;
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    @Override
    public void onViewAdded(View child) {
        // Each added child re-initialises the overlay's sound helper, once the overlay and its
        // root view exist.
        super.onViewAdded(child);
        if (mTempSetFloatView != null && mTempSetFloatView.soundHelper != null
                && mTempSetFloatView.rootView != null) {
            mTempSetFloatView.soundHelper.init(mTempSetFloatView.rootView.getContext());
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // The release runs on the helper's own handler, and the handler is read under the helper's
        // lock; if it is null, nothing is released.
        if (mTempSetFloatView != null && mTempSetFloatView.soundHelper != null) {
            SoundPoolHelper soundHelper = mTempSetFloatView.soundHelper;
            Log.i("SoundPoolHelper", "release: ");
            synchronized (soundHelper) {
                Handler handler = soundHelper.handler;
                if (handler != null) {
                    handler.post(new SoundReleaseTask(soundHelper));
                }
            }
        }
    }

    /**
     * The widget takes one cell in each direction.
     */
    @Override
    public int targetCellHeight() {
        return 1;
    }

    @Override
    public int targetCellWidth() {
        return 1;
    }

    /**
     * Hides the overlay when the system asks for its dialogs to close; it is registered only while
     * the widget is attached.
     */
    private final BroadcastReceiver closeSystemDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (mTempSetFloatView != null) {
                mTempSetFloatView.hide();
            }
        }
    };

}
