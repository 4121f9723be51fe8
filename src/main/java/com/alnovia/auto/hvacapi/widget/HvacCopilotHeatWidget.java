/*
 * A one-cell tile for front passenger seat heating on area 4, with levels 0 (off) to 3. Each level
 * maps to an icon and, in reverse, to a dialog position: 0→0, 3→1, 2→2, 1→3. A click steps through
 * the levels when the floating dialog is open, or otherwise opens it. switchLevel writes through
 * HvacApiManager; on success it stores the level, tells SeatStateDispatcher listeners and starts
 * the down-count, and on failure it re-reads the actual level. While attached, the widget listens
 * for seat-state changes and a close-dialog broadcast.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Keep;

import app.hvac.HvacApiManager;
import app.hvac.SeatStateDispatcher;
import com.alnovia.auto.design.widget.FlymeButton;
import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;

@Keep
public class HvacCopilotHeatWidget extends BaseHvacWidget implements SeatStateDispatcher.SeatStateListener {
    private ImageView imgSeat;

    /**
     * Last level written or read, 0..3. onWidgetClick steps through levels from this value.
     */
    private int level;

    /**
     * Dialog position for the current level, or -1 until initIcon sees a known level.
     */
    private int mPosition = -1;

    public HvacCopilotHeatWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacCopilotHeatWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacCopilotHeatWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public HvacCopilotHeatWidget(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_seat_heat, this);
        imgSeat = (ImageView) this.findViewById(R.id.img_seat);
        imgSeat.setImageResource(R.drawable.ic_copilot_seat_heat);
        //初始化
        load();
    }

    private void initIcon(int level) {
        // A level outside 0..3 leaves the icon and mPosition unchanged, and the previous position
        // is sent again.
        switch (level) {
            case 0:
                imgSeat.setImageResource(R.drawable.ic_copilot_seat_heat);
                mPosition = 0;
                break;
            case 3:
                imgSeat.setImageResource(R.drawable.ic_copilot_seat_heat_3);
                mPosition = 1;
                break;
            case 2:
                imgSeat.setImageResource(R.drawable.ic_copilot_seat_heat_2);
                mPosition = 2;
                break;
            case 1:
                imgSeat.setImageResource(R.drawable.ic_copilot_seat_heat_1);
                mPosition = 3;
                break;
        }
        // Keeps the dialog selection in step with the icon whenever the level changes.
        setDialogSelectedPosition(mPosition);
    }

    private void switchLevel(int level) {
        boolean b = setSeatHeatSwitch(4, level);
        // The icon changes before the result is checked. On failure, load reads the real level
        // back and redraws.
        initIcon(level);
        if (!b) {
            load();
        } else {
            this.level = level;
            // Other seat-state listeners learn about the new level under this widget's property
            // id.
            SeatStateDispatcher.getInstance().notifyListeners(getPropertyId(), 4, level);
            startDownCount();
        }
    }

    @Override
    public int getAreaId() {
        return 4;
    }

    @Override
    public com.alnovia.auto.hvac.Event getCallbackEvent() {
        com.alnovia.auto.hvac.Event event = new com.alnovia.auto.hvac.Event();
        event.setId(getWidgetId());
        event.setEvents(new int[]{356517131});
        event.setRates(new int[]{0});
        return event;
    }

    @Override
    public int getPropertyId() {
        return 356517131;

    }

    public int getSeatHeatSwitch(int area) {
        return HvacApiManager.getInstance().getIntSettingD(area);
    }

    @Override
    public int getWidgetId() {
        return 8;
    }

    @Override
    public final void load() {
        int implArea = 4;
        // The level is read straight from HvacApiManager, replacing any local value.
        level = getSeatHeatSwitch(implArea);
        initIcon(level);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The map is keyed by the widget itself, so attaching twice adds one entry.
        // onDetachedFromWindow removes it.
        SeatStateDispatcher.getInstance().listeners.put(this, this);
        registerCloseDialogBroadcastIntent();
    }

    @Override
    public void onCarPropertyUpdate(int area, int feature, int implArea) {
        // Only this property on area 4 triggers a reload.
        if (4 == implArea && 356517131 == feature) {
            removeDownCount();
            checksStatus();
            load();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SeatStateDispatcher.getInstance().listeners.remove(this);
        unRegisterCloseDialogBroadcastIntent();
    }

    @Override
    public void onSeatStateChange(int feature, int area, Object value) {
        // Only feature 356517139 on area 4 is handled. value must be an Integer for the cast. A
        // positive value turns the icon and stored level to off locally without writing a setting.
        if (feature == 356517139 && area == 4) {
            if ((int) value > 0) {
                initIcon(0);
                level = 0;
                startDownCount();
            }
        }
    }

    @Override
    public boolean onWidgetClick() {
        com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper.onBaseEvent("dk_seatHeating_ev", "副驾位", null);
        if (isFloatViewShowing()) {
            // With the dialog open, each click moves off → 3 → 2 → 1 → off, matching the labels
            // off, high, mid and low.
            switch (level) {
                case 0:
                    switchLevel(3);
                    break;
                case 3:
                    switchLevel(2);
                    break;
                case 2:
                    switchLevel(1);
                    break;
                case 1:
                    switchLevel(0);
                    break;
            }
            // switchLevel has already updated mPosition through initIcon, so the dialog shows the
            // new level.
            setPosition(mPosition);
        } else {
            // Opening from off first switches to level 3, so the dialog opens on the high
            // position.
            if (level == 0) {
                switchLevel(3);
            }
            // The label order matches the mPosition mapping in initIcon: index 0 is off, 1 high, 2
            // mid, 3 low.
            addFloatView(this, getContext().getResources().getDimensionPixelSize(R.dimen.hvac_float_window_width_normal), getContext().getResources().getDimensionPixelSize(R.dimen.hvac_float_view_height), R.layout.dialog_seat_set, getContext().getColorStateList(R.color.selector_seat_heat_dialog_text_color), new String[]{getContext().getString(R.string.txt_radio_off), getContext().getString(R.string.txt_radio_high), getContext().getString(R.string.txt_radio_mid), getContext().getString(R.string.txt_radio_low)}, mPosition, new OnCheckedChangeListener() {
                @Override
                public void onChecked(FlymeButton button, int checkedId) {
                    // Converts the dialog position back to a level. An unknown id keeps the
                    // current level and writes it again.
                    switch (checkedId) {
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

                @Override
                public void onDismiss() {

                }
            });
        }

        return true;
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    public boolean setSeatHeatSwitch(int area, int level) {
        // Returns whether the manager accepted the level for the given area.
        boolean result = HvacApiManager.getInstance().setSettingPair(area, level);
        return result;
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
