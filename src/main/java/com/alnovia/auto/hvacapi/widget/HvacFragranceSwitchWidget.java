/*
 * Shows a fragrance icon that is selected when the read level is above 0 and mChecked is true. A
 * tap writes nothing; it only forwards the click to mListener. The level is read through
 * HvacApiManager.getIntSettingC for area 0. A matching update reloads at once and again 3 s later
 * through mAutoTimeOutRunnable. checksStatus copies the inherited isClickEnabled into mChecked,
 * then forces full alpha and enables clicks.
 */
package com.alnovia.auto.hvacapi.widget;

import app.systembar.CommonUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Keep;

import app.hvac.HvacApiManager;

import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;

/**
 * Car Fragrance 开关
 */
@Keep
public class HvacFragranceSwitchWidget extends BaseHvacWidget {

    private static final String TAG = "HvacFragranceSwitchWidget";
    private ImageView ivFragrance;
    /**
     * Starts true, so the load during construction already shows the icon as selected when the
     * level is above 0.
     */
    private boolean mChecked = true;

    /**
     * One instance is reused; getIntent sets its component and package on every call and returns
     * this same object.
     */
    private Intent mIntent = new Intent("com.alnovia.auto.hvac.action.ACTION_FRAGRANCE");
    private int level;

    /**
     * Reloads the level; onCarPropertyUpdate posts it 3000 ms after each matching update.
     */
    private Runnable mAutoTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "Execute mAutoTimeOutRunnable on 3s");
            load();
        }
    };

    public HvacFragranceSwitchWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacFragranceSwitchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacFragranceSwitchWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacFragranceSwitchWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.widget_hvac_fragrance, this);
        ivFragrance = findViewById(R.id.iv_fragrance);
        load();
    }

    /**
     * mChecked takes isClickEnabled as the super call leaves it, before the flag is forced to
     * true; swapping these lines would always make mChecked true.
     */
    @Override
    public void checksStatus() {
        super.checksStatus();
        mChecked = isClickEnabled;
        setAlpha(1);
        isClickEnabled = true;
    }

    @Override
    public int getWidgetId() {
        return 24;
    }

    @Override
    public int getPropertyId() {
        // Same raw key as getCallbackEvent; the update filter compares against this mapped value.
        return HvacApiManager.getInstance().mapKey(269157120);
    }

    @Override
    public int getAreaId() {
        return 0;
    }


    @Override
    public Intent getIntent() {
        mIntent.setComponent(new ComponentName("com.alnovia.auto.hvac", "com.alnovia.auto.hvac.home.HvacHomeActivity"));
        mIntent.setPackage("com.alnovia.auto.hvac");
        return mIntent;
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
    public boolean onWidgetClick() {
        // Only notifies the listener, if one is set; no property is written here.
        if (mListener != null) mListener.onClick(this);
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

    public boolean switchHvacShowTab() {
        // Returns whatever the inherited executeCustomFlymeApi returns for this action name and
        // argument 2.
        return executeCustomFlymeApi("hvac_switch_show_tab_or_move_back", 2);
    }

    public int getFragranceLevel(int area) {
        return HvacApiManager.getInstance().getIntSettingC(area);
    }

    public boolean setFragranceLevel(int area, int res) {
        return HvacApiManager.getInstance().setSettingPairB(area, res);
    }

    /**
     * Writes through setSettingTriple; the two-argument overload uses setSettingPairB instead.
     */
    public boolean setFragranceLevel(int area, int res, boolean keepOff) {
        return HvacApiManager.getInstance().setSettingTriple(area, res, keepOff);
    }


    @Override
    public final void load() {
        // Caches the read level in the field before updating the icon.
        level = getFragranceLevel(getAreaId());
        initIcon(level);
    }

    private void initIcon(int level) {
        if (ivFragrance == null) return;
        CommonUtils.logDebugInt("initIcon(), level = ", level, TAG);
        ivFragrance.setImageResource(R.drawable.ic_hvac_fragrance_selector);
        // Example: level 2 with mChecked true gives a selected icon; level 2 with mChecked false,
        // or level 0, gives an unselected one.
        ivFragrance.setSelected(level > 0 && mChecked);
    }

    @Override
    public void onCarPropertyUpdate(int callbackId, int propertyId, int area) {
        if (propertyId == getPropertyId() && area == getAreaId()) {
            removeDownCount();
            checksStatus();
            load();
            // removeCallbacks before postDelayed keeps at most one reload pending, so a burst of
            // updates gives one reload 3 s after the last.
            if (mHandler != null) {
                mHandler.removeCallbacks(mAutoTimeOutRunnable);
                mHandler.postDelayed(mAutoTimeOutRunnable, 3000);
            }
        }
    }
}
