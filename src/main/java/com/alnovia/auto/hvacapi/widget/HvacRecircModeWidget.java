/*
 * Shows the current circulation level as one of three icons and lets the user pick a level from a
 * floating three-button dialog. Levels 0, 1 and 3 map to dialog positions 0, 1 and 2. initIcon
 * keeps the icon and mPosition in step, and switchLevel writes the level, updates the icon at
 * once, then either starts the countdown or reloads from the car when the write fails. The first
 * tap opens the dialog, and taps while it shows step the level directly. After a matching property
 * update, a runnable reloads the level again 3 seconds later; it is cancelled on each new switch
 * and on detach.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Keep;

import app.hvac.CarControlManager;
import app.hvac.HvacApi;
import app.hvac.HvacApiManager;
import com.alnovia.auto.design.widget.FlymeButton;
import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;

@Keep
public class HvacRecircModeWidget extends BaseHvacWidget {
    private static final String TAG = "HvacRecircModeWidget";
    private ImageView ivCirculation;
    /**
     * Last level read or chosen. The code itself only sets 0, 1 or 3, but a read may return other
     * values, which initIcon shows as auto.
     */
    private int level;
    /**
     * Dialog position of the current level, -1 until initIcon first runs, and passed to
     * addFloatView as the preselected button.
     */
    private int mPosition = -1;

    public HvacRecircModeWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacRecircModeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacRecircModeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacRecircModeWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public int getWidgetId() {
        return 19;
    }

    @Override
    public void onCarPropertyUpdate(int serviceType, int propId, int areaId) {
        if (propId == getPropertyId() && areaId == getAreaId()) {
            removeDownCount();
            checksStatus();
            // Rereads the level from the car instead of using the update arguments, which carry
            // only ids.
            level = getCirculationMode(getAreaId());
            initIcon(level);

            // Reloads once more 3000 ms after the latest update, and removing first leaves only
            // one run pending.
            if (mHandler != null) {
                mHandler.removeCallbacks(mAutoTimeOutRunnable);
                mHandler.postDelayed(mAutoTimeOutRunnable, 3000);
            }
        }
    }

    private void initIcon(int lev) {
        // Returns early if the view has not been assigned yet.
        if (null == ivCirculation) {
            return;
        }
        Log.d(TAG, "initIcon(), level = " + lev);
        // Example: level 3 gives the outer icon and position 2, level 1 gives inner and 1, and 0
        // or any other value gives auto and 0.
        if (lev == 3) {
            ivCirculation.setImageResource(R.drawable.selector_widget_circulation_out);
            mPosition = 2;
        } else if (lev == 1) {
            ivCirculation.setImageResource(R.drawable.selector_widget_circulation_inner);
            mPosition = 1;
        } else {
            ivCirculation.setImageResource(R.drawable.selector_widget_circulation_auto);
            mPosition = 0;
        }
        // Hands the new position to setDialogSelectedPosition so the dialog selection follows the
        // level.
        setDialogSelectedPosition(mPosition);
    }

    @Override
    public int getAreaId() {
        // Area 0 is used for reading, writing and matching updates.
        return 0;
    }


    @Override
    public Event getCallbackEvent() {
        Event event = new Event();
        event.setId(getWidgetId());
        event.setEvents(new int[]{getPropertyId()});
        event.setRates(new int[]{0});
        return event;
    }

    @Override
    public int getPropertyId() {
        // Mapped id compared with propId in onCarPropertyUpdate, while the getter and setter go
        // through CarControlManager.getPropertyId(268632320).
        return HvacApiManager.getInstance().mapKey(268632320);
    }

    @Override
    public boolean onWidgetClick() {
        // While the dialog is open, each click steps the level: 3 goes to 1, 1 goes to 0, and
        // anything else goes to 3.
        if (isFloatViewShowing()) {
            if (level == 3) {
                level = 1;
            } else {
                level = level == 1 ? 0 : 3;
            }
            // switchLevel runs initIcon, so mPosition already holds the new position here. For
            // example, level 0 steps to 3 and setPosition receives 2.
            switchLevel(level);
            setPosition(mPosition);
        } else {
            Resources resources = getContext().getResources();
            int width = resources.getDimensionPixelSize(R.dimen.hvac_float_window_width_large);
            int height = resources.getDimensionPixelSize(R.dimen.hvac_float_view_height);
            // Opens the dialog with three icon buttons in auto, inner, outer order, matching
            // positions 0 to 2, with mPosition preselected.
            addFloatView(this, width, height, R.layout.dialog_seat_set,
                    getContext().getColorStateList(R.color.color_hvac_level_function_1),
                    new String[]{"", "", ""},
                    new int[]{R.drawable.selector_circulation_auto, R.drawable.selector_circulation_inner, R.drawable.selector_circulation_out},
                    mPosition,
                    new OnCheckedChangeListener() {
                        @Override
                        public void onChecked(FlymeButton button, int buttonId) {
                            // Button 2 maps to level 3, not 2. An unknown id leaves level
                            // unchanged but still resends it.
                            switch (buttonId) {
                                case 0:
                                    level = 0;
                                    break;
                                case 1:
                                    level = 1;
                                    break;
                                case 2:
                                    level = 3;
                                    break;
                                default:
                                    break;
                            }
                            switchLevel(level);
                        }

                        @Override
                        public void onDismiss() {

                        }
                    }
            );
        }
        return true;
    }

    private Runnable mAutoTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "Execute mAutoTimeOutRunnable on 3s");
            // Runs on the handler 3000 ms after the last update and rereads the level from the
            // car.
            load();
        }
    };

    private void switchLevel(int lv) {
        Log.d(TAG, "start switchLevel(" + lv + ")");
        // Cancels a pending reload so it cannot overwrite the icon just set for the new level.
        mHandler.removeCallbacks(mAutoTimeOutRunnable);
        boolean result = setCirculationMode(getAreaId(), lv);
        // The icon is updated before the result is known. A failed write is undone by load reading
        // the car's value.
        initIcon(lv);
        if (!result) {
            Log.d(TAG, "switchLevel() end--> load()");
            load();
        } else {
            Log.d(TAG, "switchLevel() end--> startDownCount()");
            startDownCount();
        }
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_hvac_circulation, this);
        ivCirculation = findViewById(R.id.iv_circulation);
        // Starts selected, and checksStatus later sets the selection from isClickEnabled.
        ivCirculation.setSelected(true);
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
    public final void load() {
        // Stores the level so the next tap steps from the car's value.
        level = getCirculationMode(getAreaId());
        initIcon(level);
    }

    public boolean setCirculationMode(int area, int mode) {
        if (CarControlManager.getInstance().isReady()) {
            return CarControlManager.getInstance().setIntProperty(CarControlManager.getInstance().getPropertyId(268632320), area, mode);
        }
        Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
        return false;
    }

    public int getCirculationMode(int area) {
        if (CarControlManager.getInstance().isReady()) {
            return CarControlManager.getInstance().getIntProperty2(CarControlManager.getInstance().getPropertyId(268632320), area);
        }
        Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
        // Returns 0 when not ready, which shows the auto icon.
        return 0;
    }

    @Override
    public void checksStatus() {
        super.checksStatus();
        // Runs after the base check, so the icon's selected look follows isClickEnabled.
        ivCirculation.setSelected(isClickEnabled);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregistration in onDetachedFromWindow.
        registerCloseDialogBroadcastIntent();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterCloseDialogBroadcastIntent();
        // Drops a pending reload so it does not run after the view leaves the window.
        mHandler.removeCallbacks(mAutoTimeOutRunnable);
    }
}
