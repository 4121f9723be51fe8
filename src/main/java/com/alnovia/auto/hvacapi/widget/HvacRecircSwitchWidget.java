/*
 * Shows the recirculation state as one of three icons and cycles it on each tap. The current value
 * is read through HvacApiManager.getIntSettingB at area 117, both for the icon and as the start of
 * the cycle, while the new value is written through CarControlManager. A tap changes no icon
 * itself. The icon is only redrawn by load when a matching property update arrives, and a
 * successful write starts the countdown that such an update cancels.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Keep;

import app.hvac.CarControlManager;
import app.hvac.HvacApi;
import app.hvac.HvacApiManager;
import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;

/**
 * Name:  内外循环
 */
@Keep
public class HvacRecircSwitchWidget extends BaseHvacWidget {
    private ImageView cbAirRecire;
    /**
     * Value last read by load. A value of 0 shows auto, 2 shows inner, and anything else shows
     * outer.
     */
    private int isRecircOn;


    public HvacRecircSwitchWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacRecircSwitchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacRecircSwitchWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacRecircSwitchWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public int getWidgetId() {
        return 13;
    }


    @Override
    public void onCarPropertyUpdate(int serviceType, int propId, int areaId) {

        Log.e("HvacRecircSwitchWidget", "propId " + propId + "; getPropertyId() " + getPropertyId() +
                "; areaId " + areaId + "; getArea " + getArea());
        // Compared against area 117 directly, so updates for other areas are ignored.
        if (propId == getPropertyId() && areaId == getArea()) {
            removeDownCount();
            checksStatus();
            load();
        }
    }

    @Override
    public int getAreaId() {
        return getArea();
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
        return HvacApiManager.getInstance().mapKey(269764096);
    }

    @Override
    public boolean onWidgetClick() {
        // Read fresh on each tap rather than taken from isRecircOn.
        int current = HvacApiManager.getInstance().getIntSettingB( getArea());

        // Cycle the mode: 0 -> 2 -> 3 -> 0
        int value = current == 0 ? 2 : (current == 2 ? 3 : 0);

        boolean result = false;
        if (!CarControlManager.getInstance().isReady()) {
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
        } else {
            result = CarControlManager.getInstance().setIntProperty(CarControlManager.getInstance().getPropertyId(269764096), getArea(), value);
        }
        // When the car is not ready or the write fails, no countdown starts, yet the click is
        // still reported as handled.
        if (result)
            startDownCount();
        return true;
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    private int getArea() {
        // Area 117 is used for reading, writing and matching updates.
        return 117;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_recirc_switch, this);
        cbAirRecire = findViewById(R.id.cb_air_recire);
        cbAirRecire.setClickable(false);
        // Sets the initial icon from the current value during construction.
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
        isRecircOn = HvacApiManager.getInstance().getIntSettingB( getArea());

        updateIcon(isRecircOn);
    }

    private void updateIcon(int iIsRecircOn) {
        // Example: a value of 3, the last step of the click cycle, falls through to the outer
        // icon, as does any unexpected value.
        if (iIsRecircOn == 0) {
            cbAirRecire.setImageResource(R.drawable.cycle_auto_static);
        } else if (iIsRecircOn == 2) {
            cbAirRecire.setImageResource(R.drawable.cycle_inner_static);
        } else {
            cbAirRecire.setImageResource(R.drawable.cycle_outer_static);
        }
    }
}
