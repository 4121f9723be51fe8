/*
 * Fragrance level control with four levels (0 to 3) for area 0. A tap while the float view is
 * showing writes a neighbouring level directly. Otherwise the tap first turns the fragrance on if
 * it is off, then opens a float view with four radio choices. Choosing one stores that level and
 * writes it through switchLevel. initIcon turns a level into mPosition and pushes it to the
 * dialog. Matching property updates reload at once and again 3 s later. The close-dialog broadcast
 * is registered on attach and unregistered on detach.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Keep;

import app.hvac.HvacApiManager;
import app.systembar.CommonUtils;

import com.alnovia.auto.design.widget.FlymeButton;
import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;

/**
 * 香氛等级
 */
@Keep
public class HvacFragranceWidget extends BaseHvacWidget {

    private static final String TAG = "HvacFragranceWidget";
    private ImageView ivFragrance;


    /**
     * Stays -1 until initIcon sees a level from 0 to 3; any other level leaves it unchanged.
     */
    private int mPosition = -1;
    /**
     * Changed only by load and setLevel; switchLevel does not update it, so it keeps the old value
     * until the next load.
     */
    private int level;

    private Runnable mAutoTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "Execute mAutoTimeOutRunnable on 3s");
            load();
        }
    };

    public HvacFragranceWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacFragranceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacFragranceWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacFragranceWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.widget_hvac_fragrance, this);
        ivFragrance = findViewById(R.id.iv_fragrance);
        load();
    }

    @Override
    public int getWidgetId() {
        return 19;
    }

    @Override
    public int getPropertyId() {
        return HvacApiManager.getInstance().mapKey(269157120);
    }

    @Override
    public int getAreaId() {
        return 0;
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
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerCloseDialogBroadcastIntent();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterCloseDialogBroadcastIntent();
    }

    @Override
    public boolean onWidgetClick() {
        // Levels map 0→1, 1→0, 2→3 and 3→2. Example: level 2 calls switchLevel(3), whose initIcon
        // sets mPosition to 3, which setPosition then receives. A level outside 0 to 3 writes
        // nothing, but setPosition still runs with the current mPosition.
        if (isFloatViewShowing()) {
            if (level == 0) {
                switchLevel(1);
            } else if (level == 3) {
                switchLevel(2);
            } else if (level == 2) {
                switchLevel(3);
            } else if (level == 1) {
                switchLevel(0);
            }
            // By now mPosition holds the requested level, or the reloaded one if the write failed.
            setPosition(mPosition);
            return true;
        }
        // Turning on from 0 makes initIcon(1) set mPosition to 1, so the panel opens with low
        // selected even though the level field is still 0.
        if (level == 0) {
            switchLevel(1);
        }
        // The four labels are in level order (off, low, mid, high), so a radio's checkedId equals
        // the level it selects.
        addFloatView(this, getContext().getResources().getDimensionPixelSize(R.dimen.hvac_float_window_width_large)
                , getContext().getResources().getDimensionPixelSize(R.dimen.hvac_float_view_height), R.layout.dialog_seat_set, getContext().getColorStateList(R.color.color_hvac_level_function_1),
                new String[]{getContext().getString(R.string.txt_radio_off), getContext().getString(R.string.txt_radio_low)
                        , getContext().getString(R.string.txt_radio_mid), getContext().getString(R.string.txt_radio_high)}, mPosition, new OnCheckedChangeListener() {
                    @Override
                    public void onChecked(FlymeButton button, int checkedId) {
                        // A checkedId outside 0 to 3 leaves the level unchanged, and that
                        // unchanged level is written again.
                        switch (checkedId) {
                            case 0:
                                setLevel(HvacFragranceWidget.this, 0);
                                break;
                            case 1:
                                setLevel(HvacFragranceWidget.this, 1);
                                break;
                            case 2:
                                setLevel(HvacFragranceWidget.this, 2);
                                break;
                            case 3:
                                setLevel(HvacFragranceWidget.this, 3);
                                break;
                        }
                        // Reads back the level just stored and writes it through switchLevel.
                        switchWidgetLevel(HvacFragranceWidget.this, getLevel(HvacFragranceWidget.this));
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
        return true;
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    @Override
    public Event getCallbackEvent() {
        Event event = new Event();
        event.setId(getWidgetId());
        event.setEvents(new int[]{HvacApiManager.getInstance().mapKey(269157120)});
        event.setRates(new int[]{0});
        return event;
    }

    public int getFragranceLevel(int area) {
        return HvacApiManager.getInstance().getIntSettingC(area);
    }

    public boolean setFragranceLevel(int area, int res) {
        return HvacApiManager.getInstance().setSettingPairB(area, res);
    }

    public boolean setFragranceLevel(int area, int res, boolean keepOff) {
        return HvacApiManager.getInstance().setSettingTriple(area, res, keepOff);
    }

    @Override
    public final void load() {
        level = getFragranceLevel(getAreaId());
        initIcon(level);
    }

    private void initIcon(int level) {
        if (ivFragrance == null) return;
        CommonUtils.logDebugInt("initIcon(), level = ", level, TAG);
        // Every branch sets the same drawable; only mPosition differs by level.
        if (level == 0) {
            ivFragrance.setImageResource(R.drawable.ic_hvac_fragrance_selector);
            mPosition = 0;
        } else if (level == 1) {
            ivFragrance.setImageResource(R.drawable.ic_hvac_fragrance_selector);
            mPosition = 1;
        } else if (level == 2) {
            ivFragrance.setImageResource(R.drawable.ic_hvac_fragrance_selector);
            mPosition = 2;
        } else if (level == 3) {
            ivFragrance.setImageResource(R.drawable.ic_hvac_fragrance_selector);
            mPosition = 3;
        }
        // Called even when mPosition is still -1.
        setDialogSelectedPosition(mPosition);
    }

    /**
     * Cancels any pending delayed reload and writes with keepOff false. The icon shows the
     * requested level before the result is known. On failure, load re-reads the real level; on
     * success, the countdown starts.
     */
    private void switchLevel(int level) {
        Log.d(TAG, "start switchLevel(" + level + ")");
        mHandler.removeCallbacks(mAutoTimeOutRunnable);
        boolean b = setFragranceLevel(getAreaId(), level, false);
        initIcon(level);
        if (!b) {
            Log.d(TAG, "switchLevel() end--> load()");
            load();
        } else {
            Log.d(TAG, "switchLevel() end--> startDownCount()");
            startDownCount();
        }
    }

    /**
     * Static accessors used by the anonymous listener with HvacFragranceWidget.this.
     */
    public static void switchWidgetLevel(HvacFragranceWidget mWidget, int level) {
        mWidget.switchLevel(level);
    }

    public static void setLevel(HvacFragranceWidget hvacFragranceWidget, int level) {
        hvacFragranceWidget.level = level;
    }

    public static int getLevel(HvacFragranceWidget hvacFragranceWidget) {
        return hvacFragranceWidget.level;
    }

    @Override
    public void onCarPropertyUpdate(int callbackId, int propertyId, int area) {
        // Same handling as a tap's result: clear the countdown, check status, reload, then
        // schedule one delayed reload.
        if (propertyId == getPropertyId() && area == getAreaId()) {
            removeDownCount();
            checksStatus();
            load();
            if (mHandler != null) {
                mHandler.removeCallbacks(mAutoTimeOutRunnable);
                mHandler.postDelayed(mAutoTimeOutRunnable, 3000);
            }
        }
    }


}
