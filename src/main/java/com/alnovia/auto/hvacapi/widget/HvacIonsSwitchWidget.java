/*
 * Shows an on/off image for the ions property in area 1 and writes the opposite value on tap.
 * Reads and writes go through CarControlManager, using its getPropertyId mapping, and both fall
 * back to false when it is not ready. A successful write starts the inherited countdown, and a
 * failed one restores the image. Updates are filtered against the HvacApiManager.mapKey value of
 * the same raw key; a match clears the countdown, calls checksStatus and reloads.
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
 * 负氧离子开关
 */
@Keep
public class HvacIonsSwitchWidget extends BaseHvacWidget {

    /**
     * Assigned once in init from the cb_ions view; its selected state holds the switch value.
     */
    private ImageView ivIons;

    public HvacIonsSwitchWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacIonsSwitchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacIonsSwitchWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacIonsSwitchWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here, so load() runs during construction.
     */
    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.widget_ions_switch, this);
        ivIons = findViewById(R.id.cb_ions);
        // Not clickable, so the image does not consume taps and they reach the widget's own click
        // handling.
        ivIons.setClickable(false);
        load();
    }

    @Override
    public int getWidgetId() {
        return 18;
    }

    @Override
    public int getPropertyId() {
        // Read and write ids come from CarControlManager.getPropertyId instead; only the update
        // filter and getCallbackEvent use this mapping.
        return HvacApiManager.getInstance().mapKey(268961024);
    }

    @Override
    public int getAreaId() {
        // Shared by the click write, load and the update filter.
        return 1;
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
        // The view flips before the write. On failure, no countdown starts and the view flips back.
        ivIons.setSelected(!ivIons.isSelected());
        boolean setSuccess = setIonsSwitch(getAreaId(), ivIons.isSelected());
        if (setSuccess) {
            startDownCount();
        } else {
            ivIons.setSelected(!ivIons.isSelected());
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
        event.setEvents(new int[]{HvacApiManager.getInstance().mapKey(268961024)});
        event.setRates(new int[]{0});
        return event;
    }

    /**
     * Returns false when the manager is not ready or a RemoteException is caught.
     */
    public boolean setIonsSwitch(int area, boolean res) {
        try {
            // lets the RemoteException handler below stay in place
            if (false) {
                throw (RemoteException) null;
            }
            if (CarControlManager.getInstance().isReady()) {
                return CarControlManager.getInstance().setBooleanProperty2(CarControlManager.getInstance().getPropertyId(268961024), area, res);
            }
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Gives false when the manager is not ready, so load then shows the switch as off.
     */
    public boolean getIonsSwitch(int area) {
        try {
            // lets the RemoteException handler below stay in place
            if (false) {
                throw (RemoteException) null;
            }
            if (CarControlManager.getInstance().isReady()) {
                return CarControlManager.getInstance().getBooleanProperty2(CarControlManager.getInstance().getPropertyId(268961024), area);
            }
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void load() {
        ivIons.setSelected(getIonsSwitch(getAreaId()));
    }

    @Override
    public void onCarPropertyUpdate(int callbackId, int propertyId, int area) {
        // Both area and mapped property must match; any other update is ignored.
        if (getAreaId() == area && propertyId == getPropertyId()) {
            removeDownCount();
            checksStatus();
            load();
        }
    }
}
