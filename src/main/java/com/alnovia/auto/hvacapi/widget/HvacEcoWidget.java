/*
 * Shows an on/off image for one car property in area 117 and writes the opposite value when the
 * widget is tapped. Each constructor inflates the layout and reads the current value through
 * HvacApiManager.getBooleanSetting. Writes go through CarControlManager. A successful write starts
 * the inherited countdown, and a failed one restores the image. onCarPropertyUpdate reacts only to
 * the matching property and area: it clears the countdown, calls checksStatus and reloads.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Keep;

import app.hvac.CarControlManager;
import app.hvac.HvacApiManager;

import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;

/**
 * 节能开关
 */
@Keep
public class HvacEcoWidget extends BaseHvacWidget {

    /**
     * Assigned once in init; its selected state is the only place the switch value is kept.
     */
    private ImageView cbEco;

    public HvacEcoWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacEcoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacEcoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacEcoWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here, so load() runs during construction, before the view is
     * attached.
     */
    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.widget_eco_switch, this);
        cbEco = findViewById(R.id.cb_eco);
        // Not clickable, so the image does not consume taps and they reach the widget's own click
        // handling.
        cbEco.setClickable(false);
        load();
    }

    @Override
    public int getWidgetId() {
        return 12;
    }

    @Override
    public int getPropertyId() {
        // onCarPropertyUpdate compares incoming ids against this mapped value, and
        // getCallbackEvent maps the same raw key, so the two must stay in step.
        return HvacApiManager.getInstance().mapKey(268960000);
    }

    @Override
    public int getAreaId() {
        return getArea();
    }

    /**
     * Shared by getAreaId, the click write, load and the update filter, so updates are matched
     * against the same area that clicks write.
     */
    private int getArea() {
        return 117;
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
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onWidgetClick() {
        // The view flips before the write. If the write fails, no countdown starts and the view
        // flips back.
        cbEco.setSelected(!cbEco.isSelected());
        boolean setSuccess = setEcoSwitch(getArea(), cbEco.isSelected());
        if (setSuccess) {
            startDownCount();
        } else {
            cbEco.setSelected(!cbEco.isSelected());
        }
        // Returns true even when the write failed.
        return true;
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    @Override
    public Event getCallbackEvent() {
        // Subscribes to the single mapped property; the events and rates arrays are paired by
        // index.
        Event event = new Event();
        event.setId(getWidgetId());
        event.setEvents(new int[]{HvacApiManager.getInstance().mapKey(268960000)});
        event.setRates(new int[]{0});
        return event;
    }

    /**
     * Returns false when the manager is not ready or a RemoteException is caught. The write id
     * comes from CarControlManager.getPropertyId, not from the HvacApiManager.mapKey used by
     * getPropertyId, although both start from the same raw key.
     */
    public boolean setEcoSwitch(int area, boolean res) {
        Log.i("HvacApiManager", "setEcoSwitch:  status = " + res);
        try {
            // lets the RemoteException handler below stay in place
            if (false) {
                throw (RemoteException) null;
            }
            if (CarControlManager.getInstance().isReady()) {
                return CarControlManager.getInstance().setBooleanProperty2(CarControlManager.getInstance().getPropertyId(268960000), area, res);
            }
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean getEcoSwitch(int area) {
        // Only the area is passed; no property id is given for the read.
        boolean res = HvacApiManager.getInstance().getBooleanSetting(area);
        return res;
    }

    @Override
    public final void load() {
        // Final, because it runs from the constructor.
        cbEco.setSelected(getEcoSwitch(getArea()));
    }

    @Override
    public void onCarPropertyUpdate(int callbackId, int propertyId, int area) {
        // Both property and area must match; any other update is ignored.
        if (getArea() == area && propertyId == getPropertyId()) {
            // The countdown is cleared before the reload, so the image ends on the reported value.
            removeDownCount();
            checksStatus();
            load();
        }
    }
}
