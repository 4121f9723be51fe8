/*
 * Shows a one-cell toggle for a boolean car property at area 1 and writes it on tap. Unlike the
 * sibling widgets, it uses the raw id 354419975 in getPropertyId, the getter and the setter alike,
 * so no id mapping sits between update matching and the reads and writes. A tap flips the icon,
 * writes the new state, and starts the countdown on success. A matching update cancels the
 * countdown, rechecks status and reloads the icon from the car.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Keep;

import app.hvac.CarControlManager;
import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;

@Keep
public class HvacMaxDefrostWidget extends BaseHvacWidget {
    private ImageView mCbMaxDefrost;

    public HvacMaxDefrostWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacMaxDefrostWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacMaxDefrostWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacMaxDefrostWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public int getWidgetId() {
        // Used as the Event id when the callback event is built.
        return 2;
    }

    @Override
    public void onCarPropertyUpdate(int serviceType, int propId, int areaId) {
        // Matches only area 1, so the same property reported at another area is ignored.
        if (propId == getPropertyId() && areaId == getAreaId()) {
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
        // One rate entry, matching the single event id.
        event.setRates(new int[]{0});
        return event;
    }

    @Override
    public int getPropertyId() {
        return 354419975;
    }

    private int getArea() {
        return 1;
    }

    @Override
    public boolean onWidgetClick() {
        // The icon is flipped before the write. A failed write starts no countdown and flips the
        // icon back.
        mCbMaxDefrost.setSelected(!mCbMaxDefrost.isSelected());

        // getArea() is passed as the seat argument, the same area getAreaId reports, so the write
        // targets the area that updates are matched against.
        if (setMaxDefrostState(getArea(), mCbMaxDefrost.isSelected()))
            startDownCount();
        else
            mCbMaxDefrost.setSelected(!mCbMaxDefrost.isSelected());
        return true;
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_max_defrost, this);
        mCbMaxDefrost = findViewById(R.id.cb_windshield_defroster);
        // The icon does not consume touches, leaving them to the enclosing widget.
        mCbMaxDefrost.setClickable(false);
        // Reads the state once at construction, and a car that is not ready shows the icon as off.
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
        boolean maxDefrostState = getMaxDefrostState(getArea());
        mCbMaxDefrost.setSelected(maxDefrostState);
    }

    public boolean setMaxDefrostState(int seat, boolean state) {
        // Stays false when the car is not ready, which onWidgetClick treats as a failed write and
        // reverts the icon.
        boolean result = false;
        if (!CarControlManager.getInstance().isReady()) {
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
        } else {
            result = CarControlManager.getInstance().setBooleanProperty2(354419975, seat, state);
        }
        return result;
    }
    public boolean getMaxDefrostState(int seat) {
        boolean state = false;
        if (!CarControlManager.getInstance().isReady()) {
            Log.e("HvacApi", "!CarControlManager.getInstance().isReady()");
        } else {
            // Left false when not ready, which load shows as off.
            state = CarControlManager.getInstance().getBooleanProperty2(354419975, seat);
        }
        return state;
    }
}
