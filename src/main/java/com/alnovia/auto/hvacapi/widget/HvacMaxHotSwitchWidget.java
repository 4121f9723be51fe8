/*
 * Shows a one-cell toggle for a boolean car property at area 5, following HvacMaxAcSwitchWidget
 * but with its own property and widget id 20. A tap flips the icon at once, and
 * setRapidWarmingSwitch writes the new value through CarControlManager. A successful write starts
 * the base class countdown, while a failed one restores the icon. When onCarPropertyUpdate sees
 * the mapped property at area 5, it cancels the countdown, rechecks status and reloads the icon,
 * so the car's reported value replaces the optimistic one.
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
 * Name:  最大化制热
 */
@Keep
public class HvacMaxHotSwitchWidget extends BaseHvacWidget {
    private static final String TAG = "HvacMaxHotSwitchWidget";
    private ImageView cbMaxAc;


    public HvacMaxHotSwitchWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacMaxHotSwitchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacMaxHotSwitchWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacMaxHotSwitchWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public int getWidgetId() {
        // Also serves as the Event id in getCallbackEvent.
        return 20;
    }


    @Override
    public void onCarPropertyUpdate(int serviceType, int propId, int areaId) {
        // An update for this property at any area other than 5 is ignored.
        if (getPropertyId() == propId && areaId == getAreaId()) {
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
        // Two rate entries for a single event, as in the max cooling widget.
        event.setRates(new int[]{0, 0});
        return event;
    }

    @Override
    public int getPropertyId() {
        // Must resolve to the same id as CarControlManager.getInstance().getPropertyId(269750528) in the getter and
        // setter, or updates never match.
        return HvacApiManager.getInstance().mapKey(269750528);
    }

    @Override
    public boolean onWidgetClick() {

        // Unlike the max cooling widget there is no pack mode check here. The icon is flipped
        // before the write and flipped back if the write fails.
        cbMaxAc.setSelected(!cbMaxAc.isSelected());

        Log.d(TAG, "onWidgetClick setRapidWarming:" + cbMaxAc.isSelected());

        // The write sends the already flipped selection, so the icon and the request agree until
        // the car reports back.
        if (setRapidWarmingSwitch(cbMaxAc.isSelected()))
            startDownCount();
        else
            cbMaxAc.setSelected(!cbMaxAc.isSelected());
        return true;
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    private int getArea() {
        // Shared by getAreaId, onCarPropertyUpdate and both property calls, so reads, writes and
        // update matching all use area 5.
        return 5;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_max_hot_switch, this);
        cbMaxAc = findViewById(R.id.cb_max_hot);
        // The icon does not consume touches, so they reach the enclosing widget.
        cbMaxAc.setClickable(false);
        // Sets the initial icon from the car during construction.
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
        // Returns false when the car is not ready, which shows the icon as off.
        boolean bRapidWarming = getRapidWarmingSwitch();
        cbMaxAc.setSelected(bRapidWarming);
    }

    public boolean getRapidWarmingSwitch() {
        if (CarControlManager.getInstance().isReady()) {
            return CarControlManager.getInstance().getBooleanProperty2(CarControlManager.getInstance().getPropertyId(269750528), getAreaId());
        }
        Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
        return false;
    }

    public boolean setRapidWarmingSwitch(boolean on) {
        if (CarControlManager.getInstance().isReady()) {
            // Returns false without writing when not ready, which makes onWidgetClick revert the
            // icon.
            return CarControlManager.getInstance().setBooleanProperty2(CarControlManager.getInstance().getPropertyId(269750528), getAreaId(), on);
        }
        Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
        return false;
    }
}
