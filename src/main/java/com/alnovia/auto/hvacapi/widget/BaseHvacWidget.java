/*
 * Base view for climate-control tiles that ties a tappable frame to vehicle property callbacks and
 * to a floating selection popup. When attached, it joins the car control manager's state
 * listeners. Once that manager is ready, it checks support status, calls the subclass load and
 * subscribes to the property ids from getCallbackEvent; updates are moved onto the main thread and
 * handed to onCarPropertyUpdate. Taps and long presses pass through an enabled gate, then the
 * subclass hooks, then an optional listener. addFloatView shows a row of toggle buttons in a
 * system window that closes 2.5 s after the last interaction, on an outside touch, when the first
 * button is chosen, or when another widget broadcasts that it is opening its own popup.
 */
package com.alnovia.auto.hvacapi.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import app.car.FeatureConfigProvider;
import app.climate.StringUtils;
import app.hvac.CarControlManager;
import app.hvac.HvacApiManager;
import app.hvac.HvacProperties;
import app.systembar.CommonUtils;

import com.alnovia.auto.design.widget.FlymeButton;
import com.alnovia.auto.design.widget.FlymeButtonToggleGroup;
import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Subclasses supply the widget id, the callback event, the cell size and the load and click hooks;
 * this class acts as its own click, long-click, state and property callback, and as the 3-second
 * countdown runnable.
 */
@Keep
public abstract class BaseHvacWidget extends FrameLayout implements View.OnClickListener, View.OnLongClickListener, CarControlManager.StateListener,
        Runnable, CarPropertyManager.CarPropertyEventCallback {
    /**
     * Action sent by every widget that opens a popup, so that the other widgets close theirs.
     */
    private static final String BROADCAST_CLOSE_STATUS_DIALOG = "com.alnovia.auto.systemuiplugin.CLOSE_STATUS_DIALOG";
    public static final int HVAC_TOP_SPEED_MODE_DOWN = 1;
    public static final int HVAC_TOP_SPEED_MODE_OFF = 0;
    public static final int HVAC_TOP_SPEED_MODE_UP = 2;
    /**
     * Extra carrying the id of the popup owner that should stay open: 100000 plus the widget id
     * plus 10, or -1 to keep every popup.
     */
    private static final String EXTRA_KEEP_STATUS_ICON_ID = "extra_keep_status_icon_id";
    public static final int SETTINGS_GLOBAL_HVAC_NATURE_MODE_1 = 1;
    public static final int SETTINGS_GLOBAL_HVAC_NATURE_MODE_2 = 2;
    public static final int SETTINGS_GLOBAL_HVAC_NATURE_MODE_3 = 3;
    public static final int SETTINGS_GLOBAL_HVAC_NATURE_MODE_4 = 4;
    /**
     * Values returned by the support queries: 0 means supported and active, 1 means supported but
     * inactive, and 3 means unsupported.
     */
    public static final int STATUS_IS_SUPPORT_ACTIVE = 0;
    public static final int STATUS_IS_SUPPORT_NO_ACTIVE = 1;
    public static final int STATUS_NOT_SUPPORT = 3;
    private static final String TAG = "BaseHvacWidget";
    public static final String SETTINGS_GLOBAL_HVAC_NATURE_FAN_LEVEL = "settings_global_hvac_nature_fan_level";
    public static final String SETTINGS_GLOBAL_HVAC_TOP_SPEED_MODE = "settings_global_hvac_top_speed_mode";
    public static final String SETTINGS_GLOBAL_HVAC_NATURE_MODE = "settings_global_hvac_nature_mode";
    private static final String TAG2 = "BaseHvacWidget2";
    /**
     * Set by setEditStatus and kept apart from isEditMode, which setEditMode sets; the two flags
     * never affect each other.
     */
    protected boolean mIsEditMode;
    protected ContentObserver mModeChangeContentObserver;
    private boolean isEditMode = false;
    /**
     * Main-thread handler that runs the thread hops for property and error events, the popup
     * auto-close and the load countdown.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared whenever the status is anything but supported-and-active; while false, taps, long
     * presses and sounds take their disabled paths.
     */
    protected boolean isClickEnabled = true;
    /**
     * Default dim alpha, replaced by the disable_alpha dimension while the view is constructed.
     */
    protected float DIS_ALPHA = 0.15f;
    /**
     * Minimum gap in milliseconds between accepted clicks of one tag in allowClick(String); the
     * 1000 ms value below is used by the shared allowClick().
     */
    protected long FAST_CLICK_ALLOW_TIME = 300;
    protected long FAST_CLICK_AC_HOT_TIME = 1000;
    /**
     * Last accepted click time for each tag, kept per widget instance.
     */
    private Map<String, Long> mClickTimeRecord = new HashMap<>();
    protected OnWidgetListener mListener;
    /**
     * Cached copy of getWidgetId(), refreshed on each property change event.
     */
    protected int mWidgetId = 0;

    private OnCheckedChangeListener mCheckedChangeListener;
    /**
     * Index of the button currently checked in the popup.
     */
    private int position;
    private int displayId;
    /**
     * Closes this widget's popup when another widget announces its own popup; it only receives
     * broadcasts between registerCloseDialogBroadcastIntent and
     * unRegisterCloseDialogBroadcastIntent.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            Log.d(TAG, "onReceive: status = " + intent.getIntExtra(EXTRA_KEEP_STATUS_ICON_ID, 0) + ", widgetId = " + getWidgetId());
            // Both the sender and this check use the id formula 100000 + widgetId + 10. For widget
            // 5, its own broadcast carries 100015 and is ignored, a broadcast from widget 7
            // carries 100017 and closes the popup, and -1 never closes anything.
            if (Objects.equals(BROADCAST_CLOSE_STATUS_DIALOG, intent.getAction())
                    && intent.getIntExtra(EXTRA_KEEP_STATUS_ICON_ID, 0) != (getWidgetId() + 100000 + 10)
                    && intent.getIntExtra(EXTRA_KEEP_STATUS_ICON_ID, 0) != -1) {
                Log.i(TAG, "广播导致 removeFloatView ");
                removeFloatView();
                return;
            }
            Log.d(TAG, "onReceive: return !!!!!");
        }
    };
    private WindowManager mWindowManager;
    private View mFloatView;
    /**
     * Posted by resetFloatWindowClose, which moves it back each time so the popup closes 2500 ms
     * after the last interaction.
     */
    private final Runnable dismissFloatView = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "delayed dismissFloatView");
            removeFloatView();
        }
    };

    public BaseHvacWidget(Context context) {
        super(context);
        setUp(context);
    }

    public BaseHvacWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    public BaseHvacWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp(context);
    }

    public BaseHvacWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setUp(context);
    }

    /**
     * Returns true only when the array is non-empty, the index lies inside it and the entry is a
     * positive resource id. For example, {5, 0} with index 1 gives false, and a null array gives
     * false.
     */
    private boolean checkButtonIsNotNull(int[] drawables, int index) {
        boolean isNotNull = false;
        if (drawables == null || drawables.length == 0) {
            return false;
        }
        if (index > drawables.length - 1) {
            return false;
        }
        if (drawables[index] > 0) {
            isNotNull = true;
        }
        return isNotNull;
    }

    /**
     * With no selection listener, the click is only recorded for analytics and the popup keeps its
     * state and timer.
     */
    @SensorsDataInstrumented
    private void onFloatButtonClicked(int index, View view) {
        OnCheckedChangeListener onCheckedChangeListener = mCheckedChangeListener;
        if (onCheckedChangeListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        onCheckedChangeListener.onChecked((FlymeButton) view, index);
        position = index;
        // Choosing the first button closes the popup at once; any other choice keeps it open and
        // restarts the 2.5 s close timer.
        if (position == 0)
        {
            removeCallbacks(() -> removeFloatView());
            Log.i(TAG, "点击关闭 removeFloatView ");
            removeFloatView();
        }
        else
        {
            resetFloatWindowClose();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateCarProperty(CarPropertyValue value) {
        onCarPropertyUpdate(getWidgetId(), value.getPropertyId(), value.getAreaId());
    }

    /**
     * Reads the dimension as a raw float through TypedValue, so the alpha comes from resources and
     * can differ per configuration.
     */
    private void obtainDisableAlpha() {
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.disable_alpha, typedValue, true);
        DIS_ALPHA = typedValue.getFloat();
    }

    /**
     * Does nothing before the manager is ready or when the subclass gives no event. Existing
     * subscriptions are dropped first, so repeated ready callbacks do not stack duplicates. Each
     * id is registered at rate 0, and a failure is only logged before the remaining ids are tried.
     */
    private void registerEvent() {
        if (!CarControlManager.getInstance().isReady()) {
            return;
        }
        Event event = getCallbackEvent();
        if (event == null) {
            return;
        }
        CarControlManager.getInstance().propertyManager.unregisterCallback(this);
        for (int propertyId : event.getEvents()) {
            boolean registered = CarControlManager.getInstance().propertyManager.registerCallback(this, propertyId, 0f);
            if (!registered) {
                Log.e(TAG, "registerCallback FAIL " + this);
            }
        }
    }

    /**
     * Only marks the new child as checked; the toggle group is left to uncheck the previous one.
     * An index past the child count is ignored.
     */
    private void setCheckedButton(int button_position) {
        CommonUtils.logDebugInt("setCheckedButton ", button_position, TAG);
        LinearLayout layout_root = (FlymeButtonToggleGroup) mFloatView.findViewById(R.id.layout_root);
        FlymeButton flymeButton;
        if (layout_root != null && button_position < layout_root.getChildCount()) {
            View child = layout_root.getChildAt(button_position);
            if (child instanceof FlymeButton) {
                flymeButton = (FlymeButton) child;
                flymeButton.setChecked(true);
            }
        }
    }

    /**
     * Shared by every constructor: it loads the dim alpha and makes this view its own click and
     * long-click handler.
     */
    private void setUp(Context context) {
        obtainDisableAlpha();
        setOnClickListener(this);
        setOnLongClickListener(this);
        requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Drops every property subscription held by this callback, and only when the manager is ready
     * and an event exists, which mirrors registerEvent.
     */
    private void unRegisterEvent() {
        if (!CarControlManager.getInstance().isReady()) {
            return;
        }
        Event event = getCallbackEvent();
        if (event == null) {
            return;
        }
        Log.d(TAG, "unRegisterEvent---unregisterCallback---this = " + this);
        CarControlManager.getInstance().propertyManager.unregisterCallback(this);
    }

    /**
     * Same as the overload below with no icons, so every button is text only.
     */
    public void addFloatView(View targetView, int popWidth, int popHeight, int layout_resId,
                             ColorStateList textColor, String[] textArrays, int position, OnCheckedChangeListener listener) {
        addFloatView(targetView, popWidth, popHeight, layout_resId, textColor, textArrays, null, position, listener);
    }

    public void addFloatView(View targetView, int popWidth, int popHeight, int layout_resId, ColorStateList textColor,
                             String[] textArrays, int[] drawables, int position, OnCheckedChangeListener listener) {
        CommonUtils.logDebugInt("addFloatView ", position, TAG);
        // The listener is replaced on every call, even when an existing popup is only reselected.
        this.mCheckedChangeListener = listener;
        // Asks the other widgets to close their popups while tagging this widget's id so its own
        // receiver ignores the broadcast.
        closeOtherStatusDialog(100000 + getWidgetId() + 10);
        // A popup is built only when none exists; otherwise only the selection is moved and the
        // timer restarted.
        if (mFloatView == null) {
            this.position = position;
            mWindowManager = (WindowManager) targetView.getRootView().getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
            mFloatView = LayoutInflater.from(targetView.getContext()).inflate(layout_resId, null);
            int width = targetView.getWidth();
            Rect mRect = new Rect();
            targetView.getGlobalVisibleRect(mRect);
            mLayoutParams.format = PixelFormat.RGBA_8888;

            int screenWidth = targetView.getContext().getResources().getDisplayMetrics().widthPixels;

            // Centres the popup over the target and clamps it 20 px from the right edge. With left
            // 400, target width 100 and popup 600: x = 400 - 300 + 50 = 150. With left 1800 on a
            // 1920 px screen: 1550 is over 1300, so x = 1300.
            if(mRect.left - popWidth / 2 + width / 2 > (screenWidth - popWidth - 20) ){
                mLayoutParams.x =  (screenWidth - popWidth- 20);
            }else{
                mLayoutParams.x = mRect.left - popWidth / 2 + width / 2;
            }

            // With bottom gravity, y is an offset upward from the bottom of the screen.
            mLayoutParams.y = 8;

            Log.e(TAG, "mLayoutParams.x = rect.left = " + mRect.left + " popWidth = " + popWidth + " width = " + width +
                "  ---- >>  " +  mLayoutParams.x);
            mLayoutParams.width = popWidth;
            mLayoutParams.height = popHeight;
            mLayoutParams.gravity = Gravity.START | Gravity.BOTTOM;
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG;
            // Not-touch-modal lets touches outside the popup reach other windows, and
            // watch-outside-touch delivers them here as ACTION_OUTSIDE so the listener below can
            // close the popup.
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            mLayoutParams.windowAnimations = R.style.pop_anim;
            mWindowManager.addView(mFloatView, mLayoutParams);
            Log.d(TAG, "addFloatView: mFloatView = " + mFloatView + ", parent = " + mFloatView.getParent());
            mFloatView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 点击弹窗外部时关闭弹窗
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        Log.i(TAG, "touch outside removeFloatView ");
                        removeFloatView();
                    }
                    return false;
                }
            });
            FlymeButtonToggleGroup group = (FlymeButtonToggleGroup) mFloatView.findViewById(R.id.layout_root);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            group.setLayoutParams(params);
            // One button per label: each gets zero width and weight 1, so the buttons share the
            // row equally. The button whose index matches position starts checked.
            for (int i = 0; i < textArrays.length; i++) {
                FlymeButton mFlymeButton = (FlymeButton) LayoutInflater.from(getContext()).inflate(R.layout.btn_selector, null);
                mFlymeButton.setTextColor(textColor);
                mFlymeButton.setText(textArrays[i]);
                // drawables 缺少对应图标时不设置图标，保证不崩溃
                if (checkButtonIsNotNull(drawables, i)) {
                    mFlymeButton.setCompoundDrawablesWithIntrinsicBounds(drawables[i], 0, 0, 0);
                    mFlymeButton.setPadding(targetView.getContext().getResources().getDimensionPixelSize(R.dimen.temperature_img_padding_start), 0, 0, 0);
                } else {
                    mFlymeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mFlymeButton.setPadding(0, 0, 0, 0);
                }
                group.addView(mFlymeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                if (position == i) {
                    mFlymeButton.setChecked(true);
                }
                // Copied to a final local so each lambda keeps its own index.
                final int index = i;
                mFlymeButton.setOnClickListener((v) -> onFloatButtonClicked(index, v));
            }
        } else {
            setPosition(position);
        }
        // Runs on both branches, so any call to addFloatView restarts the 2.5 s close countdown.
        resetFloatWindowClose();
    }

    /**
     * Debounce shared across widgets through a static time field. A click is accepted only when
     * more than 1000 ms have passed since the last accepted one, and rejected clicks do not move
     * that time.
     */
    public boolean allowClick() {
        long curTime = SystemClock.elapsedRealtime();
        Log.e(TAG, "allowClick system time " + curTime);
        Log.e(TAG, "allowClick time " + StringUtils.lastClickTime);
        if (Math.abs(curTime - StringUtils.lastClickTime) > FAST_CLICK_AC_HOT_TIME) {
            StringUtils.lastClickTime = curTime;
            return true;
        } else {
            Log.e(TAG, "allowClick AC_HOT false");
            return false;
        }
    }

    /**
     * The first click for a tag is always accepted. After that a click needs more than 300 ms
     * since the last accepted click of the same tag. For example, clicks at 1000, 1200 and 1350 ms
     * give true, false and true.
     */
    public boolean allowClick(String tag) {
        if (mClickTimeRecord.containsKey(tag)) {
            long lastTime = mClickTimeRecord.get(tag);
            long curTime = SystemClock.elapsedRealtime();
            if (Math.abs(curTime - lastTime) > FAST_CLICK_ALLOW_TIME) {
                mClickTimeRecord.put(tag, curTime);
                return true;
            } else {
                Log.e(TAG, "allowClick " + tag + " false");
                return false;
            }
        } else {
            mClickTimeRecord.put(tag, SystemClock.elapsedRealtime());
        }
        return true;
    }

    /**
     * 查询属性状态，据此设置 widget 为可用或禁用，禁用时关闭弹窗。
     */
    public void checksStatus() {
        try {
            Log.d(TAG, "checksStatus: propertyId = " + getPropertyId() + ", areaId = " + getAreaId());
            // The status comes from the property and area ids the subclass overrides; both default
            // to -1.
            int status = HvacApiManager.getInstance().queryPair(getPropertyId(), getAreaId());
            // Unsupported, or disabled by the subclass, always dims, disables and closes the
            // popup, even when the property is active.
            if (status == STATUS_NOT_SUPPORT || getCustomEnabled() == false) {
                Log.e(TAG, "STATUS_NOT_SUPPORT " + this);
                setVisibility(View.VISIBLE);
                setAlpha(DIS_ALPHA);
                isClickEnabled = false;
                Log.i(TAG, "not support removeFloatView ");
                removeFloatView();
                return;
            }
            if (status == STATUS_IS_SUPPORT_ACTIVE && getCustomEnabled() == true) {
                setVisibility(View.VISIBLE);
                Log.e(TAG, "STATUS_IS_SUPPORT_ACTIVE " + this);
                setAlpha(1.0f);
                isClickEnabled = true;
                return;
            }
            // Statuses other than 0, 1 and 3 leave the current look and enabled state unchanged.
            if (status != STATUS_IS_SUPPORT_NO_ACTIVE) {
                return;
            }
            Log.e(TAG, "STATUS_IS_SUPPORT_NO_ACTIVE " + this);
            setVisibility(View.VISIBLE);
            setAlpha(DIS_ALPHA);
            isClickEnabled = false;
            Log.i(TAG, "not active removeFloatView ");
            removeFloatView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures while sending are printed and swallowed, so opening a popup does not depend on the
     * broadcast.
     */
    public void closeOtherStatusDialog(int widgetId) {
        try {
            Intent intent = new Intent(BROADCAST_CLOSE_STATUS_DIALOG);
            intent.putExtra(EXTRA_KEEP_STATUS_ICON_ID, widgetId);
            getContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void destroy() {
        // Performs the same listener and callback cleanup as onDetachedFromWindow.
        CarControlManager.getInstance().stateListeners.remove(this);
        unRegisterEvent();
    }

    /**
     * Writes an int value by string id through the API manager and returns its result as given.
     */
    public boolean executeCustomFlymeApi(String id, int value) {
        return HvacApiManager.getInstance().setIntProperty3(id, value);
    }

    public abstract Event getCallbackEvent();

    public int getAreaId() {
        return -1;
    }

    /**
     * Resolves a color attribute from the theme, falling back to 0 when the attribute is not set;
     * the array is recycled before returning.
     */
    public int getAttrColor(Context context, int attr) {
        int[] attrs = {attr};
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        return color;
    }

    public boolean getCustomEnabled(){
        return true;
    }

    public int getDisplayId() {
        return displayId;
    }

    public Intent getIntent() {
        return null;
    }

    public Dialog getLongClickDialog() {
        return null;
    }

    public int getPropertyId() {
        return -1;
    }

    public abstract int getWidgetId();

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * True only while the popup exists and is still attached to a window.
     */
    public boolean isFloatViewShowing() {
        return mFloatView != null && mFloatView.getParent() != null;
    }

    /**
     * Returns false when the feature config hides the mode. Otherwise it returns true for
     * supported whether active or not, so status 3 or any other value gives false.
     */
    public boolean isSmartEcoActive() {
        if (FeatureConfigProvider.getFeatureConfig().hideSmartEco) {
            return false;
        }
        int status = CarControlManager.getInstance().isSupport(CarControlManager.getInstance().getPropertyId(269763840), 1);
        Log.e(TAG, "SMART ECO ACTIVE:  " + status);
        return status == STATUS_IS_SUPPORT_ACTIVE || status == STATUS_IS_SUPPORT_NO_ACTIVE;
    }

    public abstract void load();

    /**
     * Registers with the manager under this view as key. If the manager is already ready, the
     * ready path runs at once; otherwise it waits for onStateChange.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow");
        CarControlManager carControlManager = CarControlManager.getInstance();
        carControlManager.stateListeners.put(this, this);
        if (carControlManager.isReady()) {
            onStateChange(true);
        }
    }

    public abstract void onCarPropertyUpdate(int widgetId, int propertyId, int areaId);

    /**
     * Property callbacks may arrive on a binder thread, so updates are posted to the main thread
     * before subclasses touch views; exceptions are printed and dropped.
     */
    @Override
    public void onChangeEvent(CarPropertyValue carPropertyValue) {
        if (carPropertyValue == null) {
            return;
        }
        try {
            Log.e(TAG2, "onChangeEvent -->> [" + carPropertyValue.getPropertyId() + " , "
                    + carPropertyValue.getAreaId() + " , " + carPropertyValue.getValue() + " , " + carPropertyValue.getStatus()
                    + "]  " + HvacProperties.getProperty(carPropertyValue.getPropertyId()));
            mWidgetId = getWidgetId();
            // 根据主线程还是子线程，采取不同更新方式
            if (Looper.myLooper() == Looper.getMainLooper()) {
                updateCarProperty(carPropertyValue);
            } else {
                mHandler.post(() -> updateCarProperty(carPropertyValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A disabled widget only records the click. A subclass that returns true from onWidgetClick
     * consumes it, and only otherwise is the listener told.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (!isClickEnabled) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (onWidgetClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        OnWidgetListener onWidgetListener = mListener;
        if (onWidgetListener != null) {
            onWidgetListener.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Log.e(TAG, "onConfigurationChanged " + getClass() + " Configuration " + configuration.colorMode + " ====  " + configuration
                .uiMode);
        // The new configuration is copied into the resources before load so reloaded colors and
        // strings follow the new mode.
        getResources().getConfiguration().setTo(configuration);
        load();
    }

    //解绑小部件，结束小部件
    @Override
    public void onDetachedFromWindow() {
        // Cleanup cancels property callbacks, the load countdown and the pending auto-close, then
        // removes the popup so no window outlives the view.
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow");
        CarControlManager.getInstance().stateListeners.remove(this);
        unRegisterEvent();
        removeDownCount();
        mHandler.removeCallbacks(dismissFloatView);
        removeFloatView();
    }

    @Override
    public void onErrorEvent(int propertyId, int zone) {
        load();
    }

    /**
     * Runs the interface default first, then reloads on the main thread, as onChangeEvent does.
     */
    @Override
    public void onErrorEvent(int propertyId, int areaId, int errorCode) {
        CarPropertyManager.CarPropertyEventCallback.super.onErrorEvent(propertyId, areaId, errorCode);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            load();
        } else {
            mHandler.post(() -> load());
        }
    }

    /**
     * Always consumes the long press. A disabled widget skips onWidgetLongClick but still notifies
     * the listener, for example so it can explain why the control is unavailable.
     */
    @Override
    public boolean onLongClick(View view) {
        if (!isClickEnabled) {
            if (mListener != null) {
                mListener.onLongClick(view);
            }
            return true;
        }
        if (onWidgetLongClick()) {
            return true;
        }
        if (mListener != null) {
            mListener.onLongClick(view);
        }
        return true;
    }

    public void onResume() {
    }

    /**
     * The order matters: status is set first, then load renders the state, and only then are
     * change events subscribed. A not-ready signal does nothing.
     */
    @Override
    public void onStateChange(boolean ready) {
        if (ready) {
            checksStatus();
            load();
            registerEvent();
        }
    }

    public abstract boolean onWidgetClick();

    public abstract boolean onWidgetLongClick();

    /**
     * Click sounds are muted while disabled; playSoundEffectDisable calls the parent directly to
     * bypass this gate.
     */
    @Override
    public void playSoundEffect(int soundConstant) {
        if (!isClickEnabled) {
        } else {
            super.playSoundEffect(soundConstant);
        }
    }

    //禁用时的点击音效
    public void playSoundEffectDisable() {
        super.playSoundEffect(SoundEffectConstants.CLICK);
    }

    //接受对应的dialog结束广播
    public void registerCloseDialogBroadcastIntent() {
        IntentFilter intentFilter = new IntentFilter(BROADCAST_CLOSE_STATUS_DIALOG);
        getContext().registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * 移除倒计时回调。
     */
    public synchronized void removeDownCount() {
        mHandler.removeCallbacks(this);
    }

    /**
     * mFloatView is cleared even when the view was never attached, so the next addFloatView always
     * builds a fresh popup.
     */
    public void removeFloatView() {
        Log.i(TAG, "removeFloatView: ");
        if (mFloatView != null && mFloatView.getParent() != null&&mWindowManager != null) {
            mWindowManager.removeView(mFloatView);
        }
        mFloatView = null;
    }

    //延迟2.5秒后，自动关闭弹窗
    public void resetFloatWindowClose() {
        Log.i(TAG, "resetFloatWindowClose: ");
        mHandler.removeCallbacks(dismissFloatView);
        mHandler.postDelayed(dismissFloatView, 2500);
    }

    /**
     * 倒计时结束后重新加载。
     */
    @Override
    public void run() {
        Log.d(TAG2, "Execute downCountRunnable on 3s");
        load();
    }

    /**
     * Ignored when no popup is showing; otherwise it moves the selection and restarts the close
     * timer.
     */
    public void setDialogSelectedPosition(int position) {
        if (isFloatViewShowing()) {
            Log.d(TAG2, "--> mSeatSetDialog.setPosition(" + position + ")");
            setPosition(position);
        }
    }

    public void setDisplayId(int displayId) {
        this.displayId = displayId;
    }

    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    public void setEditStatus(boolean isEditEnabled) {
        mIsEditMode = isEditEnabled;
    }

    public void setOnWidgetListener(OnWidgetListener listener) {
        mListener = listener;
    }

    /**
     * The close timer restarts even when the position is unchanged; only a different index updates
     * the checked button.
     */
    public void setPosition(int position) {
        Log.d(TAG, CommonUtils.newBuilderWithInt("setPosition ", position, " this.position ").append(this.position).toString());
        resetFloatWindowClose();
        if (position == this.position) {
            return;
        }
        this.position = position;
        setCheckedButton(position);
    }

    /**
     * 根据状态值设置 widget 为可用或禁用。
     * 参数：int 状态值。
     */
    public void setStatus(int status) {
        // Any status except active, or a subclass veto, dims and disables. Unlike checksStatus,
        // this never closes the popup, and status 3 is handled the same as 1.
        if (status != STATUS_IS_SUPPORT_ACTIVE || getCustomEnabled() == false) {
            Log.e(TAG, "STATUS_IS_SUPPORT_NO_ACTIVE " + this);
            setVisibility(View.VISIBLE);
            setAlpha(DIS_ALPHA);
            isClickEnabled = false;
            return;
        }
        setVisibility(View.VISIBLE);
        Log.e(TAG, "STATUS_IS_SUPPORT_ACTIVE " + this);
        setAlpha(1.0f);
        isClickEnabled = true;
    }

    /**
     * 重新开始3秒倒计时，结束后执行 run()。
     */
    public synchronized void startDownCount() {
        removeDownCount();
        mHandler.postDelayed(this, 3000);
    }

    public abstract int targetCellHeight();

    public abstract int targetCellWidth();

    //取消注册对应的dialog结束广播
    public void unRegisterCloseDialogBroadcastIntent() {
        getContext().unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Every method has a default, so implementers override only the events they need; the default
     * click only records analytics.
     */
    public interface OnWidgetListener {
        @SensorsDataInstrumented
        default void onClick(View view) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        default void onLongClick(View view) {
        }

        default void onShowDialog(View view) {
        }

        default void onToast(int i) {
        }
    }
}
