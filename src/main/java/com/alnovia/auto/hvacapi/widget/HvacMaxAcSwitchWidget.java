/*
 * Shows a one-cell toggle icon for a boolean car property at area 5 and writes it when tapped.
 * While isPackModeOn reads true, taps are refused with a toast callback. Otherwise the icon flips,
 * setRapidCoolingSwitch writes the new value, and a successful write starts the base class
 * countdown. When a matching property update arrives, onCarPropertyUpdate cancels the countdown,
 * rechecks status and reloads the icon, so the car's reported value replaces the optimistic flip.
 * Reads and writes go through CarControlManager and return false without touching the car when it
 * is not ready.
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
 * Name:  最大化制冷
 */
@Keep
public class HvacMaxAcSwitchWidget extends BaseHvacWidget {
    private static final String TAG = "HvacMaxAcSwitchWidget";
    private Context mContext;
    private ImageView cbMaxAc;


    public HvacMaxAcSwitchWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacMaxAcSwitchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacMaxAcSwitchWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacMaxAcSwitchWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public int getWidgetId() {
        // Also used as the Event id in getCallbackEvent.
        return 4;
    }



    @Override
    public void onCarPropertyUpdate(int serviceType, int propId, int areaId) {
        // Both property and area must match, so an update for the same property at another area is
        // ignored.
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
        // Two rate entries for one event id, whereas the defrost and recirc widgets pass a single
        // entry.
        event.setRates(new int[]{0, 0});
        return event;
    }

    @Override
    public int getPropertyId() {
        // Must resolve to the same id that CarControlManager.getInstance().getPropertyId(269750016) gives in the getter
        // and setter, or updates will never match in onCarPropertyUpdate.
        return HvacApiManager.getInstance().mapKey(269750016);
    }

    @Override
    public boolean onWidgetClick() {
        // Checked on every tap before anything else, so no icon change or write happens while it
        // reads true. onToast(0) is only sent when a listener is set, and the click still counts
        // as handled.
        if (isPackModeOn()) {
            if (mListener != null)
                mListener.onToast(0);
            return true;
        }
        // The icon is flipped before the write. If the write fails, no countdown starts and the
        // icon is flipped back to its previous state.
        cbMaxAc.setSelected(!cbMaxAc.isSelected());

        Log.d(TAG, "onWidgetClick setRapidCooling:" + cbMaxAc.isSelected());

        if (setRapidCoolingSwitch(cbMaxAc.isSelected()))
            startDownCount();
        else
            cbMaxAc.setSelected(!cbMaxAc.isSelected());
        return true;
    }

    private boolean isPackModeOn() {

        CarControlManager carApiManager = CarControlManager.getInstance();
        // Reads a different property at area 117 rather than this widget's area 5, and unlike the
        // getter and setter below this call is not guarded by isReady.
        boolean value = carApiManager.getBooleanProperty2(carApiManager.getPropertyId(540052480), 117);
        Log.i(TAG, "isPackModeOn: " + value);
        return value;
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    private int getArea() {
        return 5;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_max_ac_switch, this);
        cbMaxAc = findViewById(R.id.cb_max_ac);
        // The icon does not consume touches itself, so they fall through to the enclosing widget.
        cbMaxAc.setClickable(false);
        // Runs during construction, so the icon shows the car's value from the start, or
        // unselected when the car is not ready.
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
        // Returns false when CarControlManager is not ready, which shows the icon as off.
        boolean bRapidCooling = getRapidCoolingSwitch();
        cbMaxAc.setSelected(bRapidCooling);
    }

    public boolean getRapidCoolingSwitch() {
        if (CarControlManager.getInstance().isReady()) {
            return CarControlManager.getInstance().getBooleanProperty2(CarControlManager.getInstance().getPropertyId(269750016), getAreaId());
        }
        Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
        return false;
    }

    public boolean setRapidCoolingSwitch(boolean on) {
        if (CarControlManager.getInstance().isReady()) {
            // The returned write result decides in onWidgetClick between starting the countdown
            // and reverting the icon.
            return CarControlManager.getInstance().setBooleanProperty2(CarControlManager.getInstance().getPropertyId(269750016), getAreaId(), on);
        }
        Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
        return false;
    }
}
