/*
 * Shows an on/off image for the property with raw id 354419988 in area 2 and writes the opposite
 * value on tap. At init, car configuration values pick the image before the current value is read.
 * Reads and writes both go through CarControlManager and fall back to false when it is not ready.
 * A successful write starts the inherited countdown, and a failed one restores the image. A
 * matching update clears the countdown, calls checksStatus and reloads.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Keep;

import app.car.CarConfigReader;
import app.hvac.CarControlManager;

import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;

/**
 * 电除霜开关
 */
@Keep
public class HvacElectricDefrosterSwitchWidget extends BaseHvacWidget {

    /**
     * Assigned once in init; its selected state holds the switch value.
     */
    private ImageView cbSd;

    public HvacElectricDefrosterSwitchWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacElectricDefrosterSwitchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacElectricDefrosterSwitchWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacElectricDefrosterSwitchWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * initIcon runs before load, so the drawable is chosen before its selected state is set.
     */
    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.widget_electric_defroster_switch, this);
        cbSd = findViewById(R.id.cb_sd);
        cbSd.setClickable(false);
        initIcon();
        load();
    }

    /**
     * Reads config entries 1 and 2 from the CarConfigReader singleton. For pid 1, 2, 3, 0x53 or
     * 0x55, an iconConfig of 2 picks the all selector and any other value picks the mirror
     * selector. For any other pid, the plain selector is used only when iconConfig is 2; otherwise
     * the layout's own image stays. Example: pid 0x53 with iconConfig 5 gives the mirror selector,
     * and pid 7 with iconConfig 1 leaves the image unchanged.
     */
    private void initIcon() {
        CarConfigReader ccr;
        // The singleton instance is read while holding the CarConfigReader class lock.
        synchronized (CarConfigReader.class) {
            ccr = CarConfigReader.SingletonHolder.INSTANCE;
        }
        int pid = ccr.getCarConfig(1);
        synchronized (CarConfigReader.class) {
        }
        int iconConfig = ccr.getCarConfig(2);
        if (!(pid == 1 || pid == 2 || pid == 3 || pid == 0x53 || pid == 0x55)) {
            if (iconConfig != 2) {
                return;
            }
            cbSd.setImageResource(R.drawable.ic_rear_fog_selector);
            return;
        }
        cbSd.setImageResource(iconConfig == 2 ? R.drawable.ic_rear_fog_all_selector : R.drawable.ic_rear_fog_mirror_selector);
    }

    @Override
    public int getWidgetId() {
        return 14;
    }

    @Override
    public int getPropertyId() {
        // Used unmapped here and as a literal in getCallbackEvent, both accessors and
        // onCarPropertyUpdate; changing it means changing all five places.
        return 354419988;
    }

    @Override
    public int getAreaId() {
        // The click, load and update filter use the literal 2 rather than calling this method.
        return 2;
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
        cbSd.setSelected(!cbSd.isSelected());
        // The image flips first and its new state is written. On failure it flips back and no
        // countdown starts.
        boolean setSuccess = setElectricDefrosterSwitch(2, cbSd.isSelected());
        if (setSuccess) {
            startDownCount();
        } else {
            cbSd.setSelected(!cbSd.isSelected());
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
        Event event = new Event();
        event.setId(getWidgetId());
        event.setEvents(new int[]{354419988});
        event.setRates(new int[]{0});
        return event;
    }

    /**
     * success stays false when the manager is not ready or a RemoteException is caught.
     */
    public boolean setElectricDefrosterSwitch(int area, boolean res) {
        boolean success = false;
        try {
            // lets the RemoteException handler below stay in place
            if (false) {
                throw (RemoteException) null;
            }
            if (!CarControlManager.getInstance().isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
            } else {
                success = CarControlManager.getInstance().setBooleanProperty2(354419988, area, res);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Gives false when the manager is not ready, so load then shows the switch as off.
     */
    public boolean getElectricDefrosterSwitch(int area) {
        boolean res = false;
        try {
            // lets the RemoteException handler below stay in place
            if (false) {
                throw (RemoteException) null;
            }
            if (!CarControlManager.getInstance().isReady()) {
                Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
            } else {
                res = CarControlManager.getInstance().getBooleanProperty2(354419988, area);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public final void load() {
        // If the image was not found, the read is skipped entirely.
        if (cbSd == null) {
            return;
        }
        cbSd.setSelected(getElectricDefrosterSwitch(2));
    }

    @Override
    public void onCarPropertyUpdate(int callbackId, int propertyId, int area) {
        // Both the raw id and area 2 must match; any other update is ignored.
        if (354419988 == propertyId && 2 == area) {
            removeDownCount();
            checksStatus();
            load();
        }
    }
}
