/*
 * Shows and changes the ventilation level of the seat in area 4 as a one-cell tile with an icon
 * and a four-entry pop-up. The field level keeps a plain 0–3 value that getIntSettingF reads and
 * that is written back as is. Dialog positions run in reverse for the nonzero levels: position 1
 * is level 3 and position 3 is level 1. Clicks go through setLevel and switchLevel, and a
 * successful write is announced through SeatStateDispatcher. While attached, the widget also
 * listens there, so a report on property 356517131 for area 4 resets this tile to off. Car updates
 * for property 356517139 reload the state.
 */
package com.alnovia.auto.hvacapi.widget;

import app.systembar.CommonUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.alnovia.auto.design.widget.FlymeButton;
import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;

import app.hvac.HvacApiManager;
import app.hvac.SeatStateDispatcher;

@Keep
public class HvacCopilotVentilationWidget extends BaseHvacWidget implements SeatStateDispatcher.SeatStateListener {

    private final String TAG = getClass().getSimpleName();
    private ImageView imgSeat;
    /**
     * Raw ventilation value; 0 means off.
     */
    private int level;
    /**
     * Starts at -1 and stays there if the first value read is outside 0–3, because initIcon sets
     * it only for those four levels.
     */
    private int mPosition = -1;

    public HvacCopilotVentilationWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacCopilotVentilationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacCopilotVentilationWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacCopilotVentilationWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_seat_massage, this);
        imgSeat = findViewById(R.id.img_seat);
        imgSeat.setImageResource(R.drawable.ic_copilot_seat_airy);
        load();
    }

    /**
     * Maps level to position as 0→0, 3→1, 2→2, 1→3. Any other level changes neither the icon nor
     * the position, but the unchanged position is still sent to the dialog.
     */
    private void initIcon(int mLevel) {
        switch (mLevel) {
            case 0:
                imgSeat.setImageResource(R.drawable.ic_copilot_seat_airy);
                mPosition = 0;
                break;
            case 1:
                imgSeat.setImageResource(R.drawable.ic_copilot_seat_airy_1);
                mPosition = 3;
                break;
            case 2:
                imgSeat.setImageResource(R.drawable.ic_copilot_seat_airy_2);
                mPosition = 2;
                break;
            case 3:
                imgSeat.setImageResource(R.drawable.ic_copilot_seat_airy_3);
                mPosition = 1;
                break;
        }
        setDialogSelectedPosition(mPosition);
    }


    @Override
    public int getWidgetId() {
        return 6;
    }

    @Override
    public int targetCellHeight() {
        return 1;
    }

    @Override
    public int targetCellWidth() {
        return 1;
    }

    @Override
    public int getAreaId() {
        return 4;
    }

    @Override
    public int getPropertyId() {
        // This raw id is used without mapKey, here and in getCallbackEvent and
        // onCarPropertyUpdate.
        return 356517139;
    }

    @Override
    public final void load() {
        // initIcon treats the int read here as the 0–3 level.
        this.level = getSeatVentilationSwitch(4);
        CommonUtils.logInfoInt(new StringBuilder("load seat level = "), level, TAG);
        initIcon(this.level);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener entry is keyed by this widget and is removed again in onDetachedFromWindow.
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
    public void onCarPropertyUpdate(int eventType, int propertyId, int area) {
        // Only property 356517139 in area 4 triggers a reload; other updates are ignored.
        if (356517139 == propertyId && area == 4) {
            removeDownCount();
            checksStatus();
            load();
        }
    }

    @Override
    public Event getCallbackEvent() {
        Event event = new Event();
        event.setId(getWidgetId());
        event.setEvents(new int[]{356517139});
        event.setRates(new int[]{0});
        return event;
    }

    @Override
    public boolean onWidgetClick() {
        // Every click reports a usage event first, including clicks that only step the open
        // pop-up.
        com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper.onBaseEvent("dk_seatVentilation_ev", "副驾位", null);
        // With the pop-up open, each click steps the level 0→3→2→1→0, which is position 0→1→2→3→0.
        if (isFloatViewShowing()) {
            if (this.level == 0) {
                setLevel(1);
                switchLevel(3);
            } else if (this.level == 3) {
                setLevel(2);
                switchLevel(2);
            } else if (this.level == 2) {
                setLevel(3);
                switchLevel(1);
            } else if (this.level == 1) {
                setLevel(0);
                switchLevel(0);
            }
            // switchLevel has already updated mPosition through initIcon, so the pop-up receives
            // the new position.
            setPosition(mPosition);
            return true;
        }
        // From off, the tile first requests level 3 (position 1) so the pop-up opens with that
        // entry selected; any nonzero level opens unchanged.
        if (this.level == 0) {
            setLevel(1);
            switchLevel(3);
        }
        addFloatView(this,
                getContext().getResources().getDimensionPixelSize(R.dimen.hvac_float_window_width_normal),
                getContext().getResources().getDimensionPixelSize(R.dimen.hvac_float_view_height),
                R.layout.dialog_seat_set,
                getContext().getColorStateList(R.color.color_hvac_seat_ventilation_text_color),
                new String[]{
                        getContext().getString(R.string.txt_radio_off),
                        getContext().getString(R.string.txt_radio_high),
                        getContext().getString(R.string.txt_radio_mid),
                        getContext().getString(R.string.txt_radio_low)},
                mPosition, new OnCheckedChangeListener() {
                    @Override
                    public void onChecked(FlymeButton button, int checkedId) {
                        setLevel(checkedId);
                        switchLevel(level);
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
        return true;
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    /**
     * This is the inverse of initIcon's mapping: position 1 gives level 3 and position 3 gives
     * level 1. Positions outside 0–3 leave level as it is.
     */
    private void setLevel(int pos) {
        switch (pos) {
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
            default:
                return;
        }
    }

    /**
     * The icon is drawn for the requested level before the result is known. On failure, load
     * rereads the car value and redraws. Only on success are dispatcher listeners told of the new
     * level and the countdown started.
     */
    private void switchLevel(int level) {
        boolean result = setSeatVentilationSwitch(4, level);
        initIcon(level);
        if (!result) {
            load();
        } else {
            // onSeatStateChange here reacts only to 356517131, so this notification with 356517139
            // never resets the sending widget itself.
            SeatStateDispatcher.getInstance().notifyListeners(getPropertyId(), 4, level);
            startDownCount();
        }
    }

    public int getAutoSeatVentilation(int areaId) {
        return HvacApiManager.getInstance().getIntSetting(areaId);
    }

    public int getSeatVentilationSwitch(int areaId) {
        return HvacApiManager.getInstance().getIntSettingF(areaId);
    }

    public boolean setSeatVentilationSwitch(int areaId, int level) {
        return HvacApiManager.getInstance().setSettingPairAlt(areaId, level);
    }

    @Override
    public void onSeatStateChange(int propertyId, int areaId, Object value) {
        // A positive Integer on property 356517131 for area 4 makes this tile show off and start
        // the countdown, without writing anything to the car. Zero or negative values are ignored,
        // and value must be an Integer or the cast throws.
        if (propertyId == 356517131 && areaId == 4) {
            if ((Integer) value > 0) {
                level = 0;
                initIcon(level);
                startDownCount();
            }
        }
    }
}
