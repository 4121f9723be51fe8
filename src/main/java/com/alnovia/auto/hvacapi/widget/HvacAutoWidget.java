/*
 * A one-cell tile that shows and toggles an on/off HVAC feature for area 1 through HvacApiManager.
 * The icon's selected state mirrors the value. A click flips the icon first, writes the new value,
 * and either starts the base-class down-count or restores the icon if the write fails. Property
 * updates matching both the feature id and the area re-read the value, and getCallbackEvent names
 * that same id for subscription.
 */
package com.alnovia.auto.hvacapi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Keep;

import app.hvac.HvacApiManager;
import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;

@Keep
public class HvacAutoWidget extends BaseHvacWidget {

    private ImageView cbAuto;

    public HvacAutoWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacAutoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacAutoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacAutoWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private int getArea() {
        return 1;
    }

    @SuppressLint("InflateParams")
    private void init(Context context) {
        // The layout is inflated into this view, so cb_auto is found among its children. load then
        // sets the initial state.
        LayoutInflater.from(context).inflate(R.layout.widget_hvac_auto, this);
        cbAuto = (ImageView) this.findViewById(R.id.cb_auto);

        load();
        // A non-clickable image does not consume taps, leaving them to the widget.
        cbAuto.setClickable(false);
    }

    @Override
    public int getAreaId() {
        return getArea();
    }

    public boolean getAutoSwitch(int area) {
        return HvacApiManager.getInstance().isFeatureOn(area);
    }

    @Override
    public com.alnovia.auto.hvac.Event getCallbackEvent() {
        com.alnovia.auto.hvac.Event event = new com.alnovia.auto.hvac.Event();
        event.setId(getWidgetId());
        // The event id matches getPropertyId and the filter in onCarPropertyUpdate, with a single
        // rate of 0.
        event.setEvents(new int[]{354419978});
        event.setRates(new int[]{0});
        return event;
    }

    @Override
    public int getPropertyId() {
        return 354419978;
    }

    @Override
    public int getWidgetId() {
        return 3;
    }

    @Override
    public final void load() {
        // Skips the update when the icon is not yet bound.
        if (cbAuto == null) {
            return;
        }
        int implArea = getArea();
        boolean autoOn = getAutoSwitch(implArea);
        cbAuto.setSelected(autoOn);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCarPropertyUpdate(int area, int feature, int implArea) {
        // Both the feature id and the area must match. Updates for other areas or features are
        // ignored.
        if (354419978 == feature && getArea() == implArea) {
            removeDownCount();
            checksStatus();
            load();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onWidgetClick() {
        // The icon is flipped before the write, so the change shows at once.
        boolean autoOn = cbAuto.isSelected();
        cbAuto.setSelected(!autoOn);

        boolean res = setAutoSwitch(getArea(), !autoOn);
        if (res){
            startDownCount();
        } else {
            // A failed write restores the previous icon state.
            cbAuto.setSelected(autoOn);
        }
        return true;
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    public boolean setAutoSwitch(int area, boolean on) {
        // A true result means the write was accepted.
        return HvacApiManager.getInstance().setBooleanSettingB(area, on);
    }

    @Override
    public int targetCellHeight() {
        return 1;
    }

    @Override
    public int targetCellWidth() {
        return 1;
    }
}
