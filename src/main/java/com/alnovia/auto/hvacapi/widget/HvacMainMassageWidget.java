/*
 * Shows and changes the massage state of the seat in area 1 as a one-cell widget, holding both an
 * on/off switch and a level. Every level value, including off, comes from HvacApiManager.queryInt,
 * so levels are compared to query results rather than to fixed numbers. setLevel turns a dialog
 * row into a level, switchLevel writes switch and level to the car, and initIcon turns both back
 * into an icon and a dialog row. Subscribed property ids pass through mapKey, taps are filtered by
 * allowClick, and the widget takes no part in SeatStateDispatcher.
 */
package com.alnovia.auto.hvacapi.widget;

import app.systembar.CommonUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.alnovia.auto.design.widget.FlymeButton;
import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;

import app.hvac.HvacApiManager;

@Keep
public class HvacMainMassageWidget extends BaseHvacWidget {
    private ImageView imgSeat;
    private final String TAG = getClass().getSimpleName();
    /**
     * Massage level as returned by the car or by queryInt; the off level is queryInt(0), not
     * necessarily 0.
     */
    private int level;

    /**
     * Cached switch state. While it is false, both clicks and initIcon treat the seat as off,
     * whatever level holds.
     */
    private boolean mMassageSwitch;
    /**
     * Dialog row written by initIcon: 0 for off, and rows 3, 2 and 1 for the levels queried with
     * 268764929, 268764930 and 268764931.
     */
    private int mPosition;

    public HvacMainMassageWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacMainMassageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacMainMassageWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacMainMassageWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_seat_heat, this);
        imgSeat = findViewById(R.id.img_seat);
        imgSeat.setImageResource(R.drawable.ic_main_seat_massage);
        load();
    }

    @Override
    public int getWidgetId() {
        return 9;
    }

    @Override
    public Event getCallbackEvent() {
        Event event = new Event();
        event.setId(getWidgetId());
        // Subscribes to two properties, each id passed through mapKey, both at rate 0;
        // onCarPropertyUpdate matches the same two mapped ids.
        int[] array = {HvacApiManager.getInstance().mapKey(268764928), HvacApiManager.getInstance().mapKey(268765696)};
        event.setEvents(array);
        int[] rates = {0, 0};
        event.setRates(rates);
        return event;
    }

    @Override
    public void onCarPropertyUpdate(int zone, int propertyId, int status) {
        // A status-1 update for either property removes the countdown and reloads both level and
        // switch.
        if ((1 == status && HvacApiManager.getInstance().mapKey(268764928) == propertyId)
                || (1 == status && HvacApiManager.getInstance().mapKey(268765696) == propertyId)) {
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
        // Reports only the first of the two subscribed keys.
        return HvacApiManager.getInstance().mapKey(268764928);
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
        Log.d("Main JDO", "level = " + level);
        // A click refused by allowClick is still reported as handled, so nothing else reacts to
        // it.
        if (!allowClick("onWidgetClickMainMassageWidget")) {
            return true;
        }
        // With the dialog open, taps cycle off (or switched off) to row 1, then row 2, then row 3,
        // then back to off. setLevel fills level with the target value first, and switchLevel is
        // passed that same value.
        if (isFloatViewShowing()) {
            if (level == HvacApiManager.getInstance().queryInt(0) || !mMassageSwitch) {
                setLevel(1);
                switchLevel(HvacApiManager.getInstance().queryInt(268764931));
            } else if (level == HvacApiManager.getInstance().queryInt(268764929)) {
                setLevel(0);
                switchLevel(HvacApiManager.getInstance().queryInt(0));
            } else if (level == HvacApiManager.getInstance().queryInt(268764930)) {
                setLevel(3);
                switchLevel(HvacApiManager.getInstance().queryInt(268764929));
            } else if (level == HvacApiManager.getInstance().queryInt(268764931)) {
                setLevel(2);
                switchLevel(HvacApiManager.getInstance().queryInt(268764930));
            }
            setPosition(mPosition);
            return true;
        }
        // With the dialog closed, an off seat is switched on at the row-1 level before the dialog
        // is built, so the dialog opens on row 1.
        if (level == HvacApiManager.getInstance().queryInt(0) || !mMassageSwitch) {
            setLevel(1);
            switchLevel(HvacApiManager.getInstance().queryInt(268764931));
        }
        addFloatView(this, getContext().getResources().getDimensionPixelSize(R.dimen.hvac_float_window_width_normal), getContext().getResources().getDimensionPixelSize(R.dimen.hvac_float_view_height), R.layout.dialog_seat_set, getContext().getColorStateList(R.color.color_hvac_seat_massage_text_color), new String[]{getContext().getString(R.string.txt_radio_off), getContext().getString(R.string.txt_radio_high), getContext().getString(R.string.txt_radio_mid), getContext().getString(R.string.txt_radio_low)}, mPosition, new OnCheckedChangeListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onChecked(FlymeButton button, int position) {
                // The chosen row becomes a level in the field first, and switchLevel then writes
                // that field.
                setLevel(position);
                switchLevel(level);
            }
        });
        return true;
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    /**
     * level takes the requested value even if the write fails; the countdown starts only when the
     * write succeeds.
     */
    public boolean setSeatMassageLevel(int areaId, int level) {
        this.level = level;
        boolean b = HvacApiManager.getInstance().setSettingPairByKey(areaId, this.level);
        if (b) {
            startDownCount();
        }
        return b;
    }

    public boolean setSeatMassageSwitch(int areaId, boolean isOpen) {
        // The cached switch takes the requested value whatever the write returns.
        this.mMassageSwitch = isOpen;
        return HvacApiManager.getInstance().setBooleanSettingByKey(areaId, isOpen);
    }

    public boolean getSeatMassageSwitch(int areaId) {
        return HvacApiManager.getInstance().getBooleanSettingB(areaId);
    }

    public int getSeatMassageLevel(int areaId) {
        return HvacApiManager.getInstance().getIntSettingE(areaId);
    }

    private void setLevel(int position) {
        // The local shadows the field until the final assignment, so a row outside 0 to 3 returns
        // without touching level.
        int level = 0;
        switch (position) {
            case 0:
                level = HvacApiManager.getInstance().queryInt(0);
                break;
            case 1:
                level = HvacApiManager.getInstance().queryInt(268764931);
                break;

            case 2:
                level = HvacApiManager.getInstance().queryInt(268764930);
                break;
            case 3:
                level = HvacApiManager.getInstance().queryInt(268764929);
                break;
            default:
                return;
        }
        this.level = level;
    }

    /**
     * There are four cases, by cached switch and target. When on, an off target switches massage
     * off and leaves the level alone, while any other target writes only the level. When off, a
     * non-off target switches on and then writes the level, while an off target writes nothing.
     * The icon is then drawn with the switch state as it stands after these calls.
     */
    private void switchLevel(int index) {
        if (mMassageSwitch) {
            if (index == HvacApiManager.getInstance().queryInt(0)) {
                setSeatMassageSwitch(1, false);
            } else {
                setSeatMassageLevel(1, index);
            }
        } else {
            if (index != HvacApiManager.getInstance().queryInt(0)) {
                setSeatMassageSwitch(1, true);
                setSeatMassageLevel(1, index);
            }
        }
        initIcon(index, mMassageSwitch);
    }

    @Override
    public final void load() {
        // Reads the level first and then the switch for area 1. No readiness check is made, so
        // init reads the car as soon as the view is built.
        level = getSeatMassageLevel(1);
        mMassageSwitch = getSeatMassageSwitch(1);
        CommonUtils.logInfoBool(new StringBuilder("load seat level = ").append(level).append(", mMassageSwitch = "), mMassageSwitch, TAG);
        initIcon(level, mMassageSwitch);
    }

    private void initIcon(int index, boolean isOpen) {
        // Off when the switch is false or the level equals the off value. A switched-on level that
        // matches none of the three queried values keeps the previous icon and mPosition.
        if (!isOpen || index == HvacApiManager.getInstance().queryInt(0)) {
            mPosition = 0;
            imgSeat.setImageResource(R.drawable.ic_main_seat_massage);

        } else {
            if (index == HvacApiManager.getInstance().queryInt(268764929)) {
                imgSeat.setImageResource(R.drawable.ic_main_seat_massage_1);
                mPosition = 3;
            } else if (index == HvacApiManager.getInstance().queryInt(268764930)) {
                imgSeat.setImageResource(R.drawable.ic_main_seat_massage_2);
                mPosition = 2;
            } else if (index == HvacApiManager.getInstance().queryInt(268764931)) {
                imgSeat.setImageResource(R.drawable.ic_main_seat_massage_3);
                mPosition = 1;
            }
        }
        setDialogSelectedPosition(mPosition);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The close-dialog receiver is registered only while attached; detaching unregisters it.
        registerCloseDialogBroadcastIntent();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterCloseDialogBroadcastIntent();
    }
}
