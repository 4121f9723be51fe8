/*
 * Defines a steering-wheel heat widget that cycles and shows heat levels. It reads and writes a
 * car property through CarControlManager and mirrors an auto-mode flag. Car-side levels 1, 2 and 3
 * are the reverse of dialog positions 3, 2 and 1, and setLevel and initIcon convert between them.
 * A tap either advances the level in place while the float view is shown, or opens that view. Each
 * write shows the new icon at once, then re-reads on failure or counts down on success; a property
 * event schedules a reload three seconds later.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alnovia.auto.design.widget.FlymeButton;
import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;

import app.hvac.CarControlManager;
import app.hvac.HvacApiManager;

@Keep
public class HvacWheelHeatWidget extends BaseHvacWidget {
    private static final String TAG = "HvacWheelHeatWidget2";
    private ImageView imgWheel;
    /**
     * Car-side heat level as last read or chosen: 0 off, 1 to 3 as mapped in initIcon, and 4 shown
     * as auto.
     */
    private int level;
    private boolean mAutoSwitch;
    /**
     * Dialog position, -1 until initIcon first runs. Auto mode and level 4 both map to position 0.
     */
    private int mPosition = -1;

    public HvacWheelHeatWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacWheelHeatWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacWheelHeatWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacWheelHeatWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_wheel_heat, this);
        imgWheel = (ImageView) findViewById(R.id.img_wheel);
        // Loads state during construction; load is final, so no subclass override can run here
        // before its own fields are set.
        load();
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
    public boolean onWidgetLongClick() {
        return false;
    }

    private void initIcon(int level) {
        // Guards against being called before the image view is bound.
        if (imgWheel == null) return;
        Log.d(TAG, "initIcon() -> mAutoSwitch = " + mAutoSwitch + ", level = " + level);
        // Auto mode overrides the level for the icon. Otherwise the level picks the icon and the
        // inverse position: level 1 gives position 3, level 3 gives position 1. A level outside 0
        // to 4 keeps the previous position.
        if (!mAutoSwitch) {
            if (level == 0) {
                imgWheel.setImageResource(R.drawable.ic_steeringwheel_heat);
                mPosition = 0;
            } else if (level == 1) {
                imgWheel.setImageResource(R.drawable.ic_steeringwheel_heat_1);
                mPosition = 3;
            } else if (level == 2) {
                imgWheel.setImageResource(R.drawable.ic_steeringwheel_heat_2);
                mPosition = 2;
            } else if (level == 3) {
                imgWheel.setImageResource(R.drawable.ic_steeringwheel_heat_3);
                mPosition = 1;
            } else if (level == 4) {
                mPosition = 0;
                imgWheel.setImageResource(R.drawable.ic_steeringwheel_heat_auto);
            }
        } else {
            mPosition = 0;
            imgWheel.setImageResource(R.drawable.ic_steeringwheel_heat_auto);
        }
        setDialogSelectedPosition(mPosition);
    }

    private void setLevel(int level) {
        // Maps dialog position to car level, the inverse of initIcon. Position 1 (high) gives
        // level 3 and position 3 (low) gives level 1. Other inputs leave the level unchanged.
        switch (level) {
            case 0:
                this.level = 0;
                break;
            case 1:
                this.level = 3;
                break;
            case 2:
                this.level = 2;
                break;
            case 3:
                this.level = 1;
                break;
            default:
                break;
        }
    }

    private void switchLevel(int level) {
        Log.d(TAG, "start switchLevel(" + level + ")");
        // Cancels any pending three-second reload so it cannot overwrite the icon set below.
        mHandler.removeCallbacks(mAutoTimeOutRunnable);
        boolean isSuccess = setWheelHeatLevel(0, level, false);
        // The icon is updated before the outcome is known. On a failed write, load() re-reads the
        // level and redraws the icon to match.
        initIcon(level);
        if (!isSuccess) {
            Log.d(TAG, "switchLevel() end--> load()");
            load();
        } else {
            Log.d(TAG, "switchLevel() end--> startDownCount()");
            startDownCount();
        }
    }

    @Override
    public boolean onWidgetClick() {

        if(isFloatViewShowing()){
            if(mAutoSwitch){
                setLevel(0);
                mAutoSwitch = false;
                switchLevel(0);
            }else {
                // With the float view open, each tap steps off, then 3, 2, 1, then off again. From
                // off, for example, setLevel(1) stores 3, switchLevel(3) writes it, and initIcon
                // moves the position to 1.
                switch (level) {
                    case 0:
                        setLevel(1);
                        switchLevel(3);
                        break;
                    case 3:
                        setLevel(2);
                        switchLevel(2);
                        break;
                    case 2:
                        setLevel(3);
                        switchLevel(1);
                        break;
                    case 1:
                        setLevel(0);
                        switchLevel(0);
                        break;
                    default:
                        break;
                }
            }
            // Pushes the new position into the shown float view.
            setPosition(mPosition);
        } else {
            if (mAutoSwitch) {
                setLevel(0);
                mAutoSwitch = false;
                switchLevel(0);
            } else if (level == 0) {
                setLevel(1);
                switchLevel(3);
            }
            addFloatView(this,
                    getContext().getResources().getDimensionPixelSize(R.dimen.hvac_float_window_width_normal),
                    getContext().getResources().getDimensionPixelSize(R.dimen.hvac_float_view_height),
                    R.layout.dialog_seat_set,
                    getContext().getColorStateList(R.color.color_hvac_level_function_1),
                    new String[]{getContext().getString(R.string.txt_radio_off),
                            getContext().getString(R.string.txt_radio_high),
                            getContext().getString(R.string.txt_radio_mid),
                            getContext().getString(R.string.txt_radio_low)},
                    mPosition,
                    new OnCheckedChangeListener() {
                        @Override
                        public void onChecked(FlymeButton button, int position) {
                            assignLevel(HvacWheelHeatWidget.this, position);
                            disableAutoSwitch(HvacWheelHeatWidget.this);
                            // Position becomes the stored level through setLevel, auto is cleared,
                            // and that stored level is written; a position outside 0 to 3 rewrites
                            // the current level.
                            switchToLevel(HvacWheelHeatWidget.this, readLevel(HvacWheelHeatWidget.this));
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
        }

        return true;
    }

    @Override
    public void onCarPropertyUpdate(int areaId, int propertyId, int value) {
        // On this property arriving with value 0, pending countdowns are dropped, the level is
        // re-read, and a reload is scheduled three seconds later.
        if (propertyId == 289408269 && value == 0) {
            removeDownCount();
            checksStatus();
            level = getWheelHeatLevel(0);
            mAutoSwitch = false;
            initIcon(level);
            if (mHandler != null) {
                mHandler.removeCallbacks(mAutoTimeOutRunnable);
                mHandler.postDelayed(mAutoTimeOutRunnable, 3000L);
            }
        } else if (propertyId == CarControlManager.getInstance().
                getFunctionPropertyId(269752576) && value == 0) {
            load();
        }
    }

    @Override
    public Event getCallbackEvent() {
        Event event = new Event();
        event.setId(getWidgetId());
        // Subscribes to the same two property IDs handled in onCarPropertyUpdate, with rate 0 for
        // each.
        event.setEvents(new int[]{
                289408269, CarControlManager.getInstance().
                getFunctionPropertyId(269752576)});
        event.setRates(new int[]{0, 0});
        return event;
    }

    @Override
    public int getWidgetId() {
        return 15;
    }

    @Override
    public int getAreaId() {
        return 0;
    }

    @Override
    public final void load() {
        // While this widget's own float view is open, loading only restarts the countdown instead
        // of re-reading, so a selection in progress is not redrawn from old values.
        if (isFloatViewShowing() && mWidgetId == getWidgetId()) {
            startDownCount();
        } else {
            level = getWheelHeatLevel(0);
            mAutoSwitch = CarControlManager.getInstance().getBooleanProperty2(CarControlManager.
                    getInstance().getFunctionPropertyId(269752576), 0);
            initIcon(level);
        }
    }

    @Override
    public int getPropertyId() {
        return 289408269;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerCloseDialogBroadcastIntent();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterCloseDialogBroadcastIntent();
        // Drops any pending reload so it cannot run after the view is gone.
        mHandler.removeCallbacks(mAutoTimeOutRunnable);
    }

    /**
     * 用于同步到CarControl
     */

    public int getWheelHeatLevel(int area) {
        // Returns 0 when the manager is not ready, which reads the same as heating off.
        if (!CarControlManager.getInstance().isReady()) {
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
            return 0;
        }
        return CarControlManager.getInstance().getIntProperty2(289408269, area);
    }

    public boolean setWheelHeatLevel(int area, int level) {
        if (!CarControlManager.getInstance().isReady()) {
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
            return false;
        }
        return CarControlManager.getInstance().setIntProperty(289408269, area, level);
    }

    /**
     * @param level 对应选择的挡位，0，1，2，3
     * @param autoOpen 是否开启自动模式。
     */
    public boolean setWheelHeatLevel(int area,int level ,boolean autoOpen){
        if (!CarControlManager.getInstance().isReady()) {
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
            return false;
        }
        // Only this three-argument overload is used by switchLevel, always with autoOpen false.
        return CarControlManager.getInstance().setIntPropertyChecked(289408269, area, level, autoOpen);
    }

    /**
     * Scheduled three seconds after a property update, and cancelled by each switchLevel and by
     * detach.
     */
    private Runnable mAutoTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "Execute mAutoTimeOutRunnable on 3s");
            load();
        }
    };

    /**
     * The static helpers give the dialog's anonymous listener access to the widget's private state
     * and methods.
     */
    public static int readLevel(HvacWheelHeatWidget widget){
        return widget.level;
    }

    public static void disableAutoSwitch(HvacWheelHeatWidget widget){
        widget.mAutoSwitch = false;
    }

    public static void assignLevel(HvacWheelHeatWidget widget,int level){
        widget.setLevel(level);
    }

    public static void switchToLevel(HvacWheelHeatWidget widget,int level){
        widget.switchLevel(level);
    }
}
