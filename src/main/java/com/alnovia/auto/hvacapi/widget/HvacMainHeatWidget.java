/*
 * Shows and changes the heating level of the seat in area 1 as a one-cell widget. Levels 0 (off)
 * to 3 (high) are read and written through HvacApiManager and drawn by initIcon, which also maps
 * each level to a row of the four-row off/high/mid/low float dialog. While the dialog is open,
 * each tap steps the level 3, 2, 1, 0 and back to 3. With the dialog closed, a tap turns heating
 * on at 3 if it is off and then opens the dialog. Successful writes are announced through
 * SeatStateDispatcher, and while attached the widget listens there, so a positive ventilation
 * value for area 1 shows heating as off.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.alnovia.auto.design.widget.FlymeButton;
import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;

import app.hvac.CarControlManager;
import app.hvac.HvacApiManager;
import app.hvac.SeatStateDispatcher;

@Keep
public class HvacMainHeatWidget extends BaseHvacWidget implements SeatStateDispatcher.SeatStateListener {

    /**
     * Last level read from or written to the car, 0 to 3. onWidgetClick branches on it, and
     * switchLevel sets it before the car's answer is known.
     */
    private int level;
    private ImageView imgSeat;
    /**
     * Dialog row for the current level, set by initIcon: level 0 gives row 0, 1 gives row 3, 2
     * gives row 2 and 3 gives row 1. It stays -1 until a level from 0 to 3 has been drawn.
     */
    private int mPosition = -1;

    public HvacMainHeatWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacMainHeatWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacMainHeatWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacMainHeatWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The off icon is set before load, so the view has an image even when load returns early
     * because the car service is not ready.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_seat_heat, this);
        imgSeat = findViewById(R.id.img_seat);
        imgSeat.setImageResource(R.drawable.ic_main_seat_heat);
        load();
    }

    @Override
    public int getWidgetId() {
        return 7;
    }

    /**
     * Subscribes widget 7 to the single heating property, at rate 0; onCarPropertyUpdate filters
     * on the same id.
     */
    @Override
    public Event getCallbackEvent() {
        Event event = new Event();
        event.setId(getWidgetId());
        int[] array = {356517131};
        event.setEvents(array);
        int[] rates = {0};
        event.setRates(rates);
        return event;
    }

    @Override
    public void onCarPropertyUpdate(int zone, int propertyId, int status) {
        // Only status 1 for the heating property counts: the pending countdown is removed, status
        // is rechecked and the level is read again from the car.
        if (1 == status && 356517131 == propertyId) {
            removeDownCount();
            checksStatus();
            load();
        }
    }

    @Override
    public int getAreaId() {
        return 1;
    }

    @Override
    public int getPropertyId() {
        return 356517131;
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
        com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper.onBaseEvent("dk_seatHeating_ev", "主驾位", null);
        // With the dialog open, each tap writes the next lower level, wrapping from 0 to 3.
        // switchLevel redraws through initIcon, so mPosition is already the new row when
        // setPosition runs; for example, level 2 writes 1 and moves the selection to row 3.
        if (isFloatViewShowing()) {
            if (level == 0) {
                switchLevel(3);
            } else if (level == 3) {
                switchLevel(2);
            } else if (level == 2) {
                switchLevel(1);
            } else if (level == 1) {
                switchLevel(0);
            }
            setPosition(mPosition);
            return true;
        }
        // A first tap on an off seat writes level 3 before the dialog is built, so the mPosition
        // argument is already 1 and the dialog opens on the high row.
        if (level == 0) {
            switchLevel(3);
        }
        addFloatView(this, getContext().getResources().getDimensionPixelSize(R.dimen.hvac_float_window_width_normal), getContext().getResources().getDimensionPixelSize(R.dimen.hvac_float_view_height), R.layout.dialog_seat_set, getContext().getColorStateList(R.color.color_hvac_seat_heat_text_color), new String[]{getContext().getString(R.string.txt_radio_off), getContext().getString(R.string.txt_radio_high), getContext().getString(R.string.txt_radio_mid), getContext().getString(R.string.txt_radio_low)}, mPosition, new OnCheckedChangeListener() {
            @Override
            public void onDismiss() {
            }

            // The dialog reports a row, which is turned into a level here before switchLevel
            // writes it; an unknown row writes the current level again.
            @Override
            public void onChecked(FlymeButton button, int position) {
                // Dialog positions run off, high, mid, low; levels run 0 (off) to 3 (high)
                switch (position) {
                    case 0:
                        level = 0;
                        break;
                    case 1:
                        level = 3;
                        break;
                    case 2:
                        level = 2;
                        break;
                    case 3:
                        level = 1;
                        break;
                }
                switchLevel(level);
            }
        });
        return true;
    }

    public boolean setSeatHeatSwitch(int areaId, int value) {
        return HvacApiManager.getInstance().setSettingPair(areaId, value);
    }

    public int getSeatHeatSwitch(int areaId) {
        return HvacApiManager.getInstance().getIntSettingD(areaId);
    }

    /**
     * Updates level and icon before knowing whether the write succeeded. On failure, load reads
     * back the car's value and redraws it. On success, the other seat listeners are told of the
     * new value and the countdown starts.
     */
    private void switchLevel(int index) {
        boolean result = setSeatHeatSwitch(1, index);
        level = index;
        initIcon(index);
        if (!result) {
            load();
        } else {
            SeatStateDispatcher.getInstance().notifyListeners(getPropertyId(), 1, index);
            startDownCount();
        }
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    @Override
    public final void load() {
        // While the car service is not ready, level and the icon are left as they are, including
        // the off icon set in init.
        if (!CarControlManager.getInstance().isReady()) {
            return;
        }
        level = getSeatHeatSwitch(1);
        initIcon(level);
    }

    private void initIcon(int index) {
        // A value outside 0 to 3 keeps the previous icon and mPosition, yet the dialog is still
        // handed that old position.
        switch (index) {
            case 0:
                imgSeat.setImageResource(R.drawable.ic_main_seat_heat);
                mPosition = 0;
                break;
            case 1:
                imgSeat.setImageResource(R.drawable.ic_main_seat_heat_1);
                mPosition = 3;
                break;

            case 2:
                imgSeat.setImageResource(R.drawable.ic_main_seat_heat_2);
                mPosition = 2;
                break;
            case 3:
                imgSeat.setImageResource(R.drawable.ic_main_seat_heat_3);
                mPosition = 1;
                break;
        }
        setDialogSelectedPosition(mPosition);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered with the shared dispatcher only while attached, keyed by this view, so
        // detaching removes it and no seat notifications reach a detached view.
        SeatStateDispatcher.getInstance().listeners.put(this, this);
        registerCloseDialogBroadcastIntent();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SeatStateDispatcher.getInstance().listeners.remove(this);
        unRegisterCloseDialogBroadcastIntent();
    }

    @Override
    public void onSeatStateChange(int propertyId, int areaId, Object value) {
        // Turning on ventilation switches heating off
        if (356517139 == propertyId && 1 == areaId) {
            // Only a positive value clears the level. The icon is reset and the countdown started
            // locally, with no write to the car.
            if ((int) value > 0) {
                level = 0;
                initIcon(0);
                startDownCount();
            }
        }
    }
}
