/*
 * Shows and changes the massage level of the seat in area 4 as a one-cell tile, with an icon and a
 * four-entry pop-up (off plus three levels) that follow the car state. load reads the level and
 * the on/off switch through HvacApiManager, and initIcon turns them into an icon and a dialog
 * position. The field level keeps the API's own level value, while mPosition keeps the 0–3 dialog
 * position. Clicks go through setLevel, which converts a position into a level, and then
 * switchLevel, which writes the switch and level and redraws. Car updates for either of the two
 * properties named in getCallbackEvent rerun load, so the tile shows the car's actual state after
 * any write.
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
public class HvacCopilotMassageWidget extends BaseHvacWidget {

    /**
     * TAG is the runtime simple class name and is used only for the load log.
     */
    private final String TAG = getClass().getSimpleName();
    private ImageView imgSeat;
    /**
     * Holds the level in the API's encoding, compared against queryInt(0), queryInt(268764931),
     * queryInt(268764930) and queryInt(268764929); it is never a dialog position.
     */
    private int level;
    /**
     * Dialog position: 0 is off, and 1, 2 and 3 stand for queryInt(268764931), queryInt(268764930)
     * and queryInt(268764929), matching the label order off/high/mid/low built in onWidgetClick.
     */
    private int mPosition;
    /**
     * Cached switch state; setSeatMassageSwitch sets it before the write, so it holds the
     * requested state even when that write fails, until the next load.
     */
    private boolean mMassageSwitch;

    public HvacCopilotMassageWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacCopilotMassageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacCopilotMassageWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacCopilotMassageWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here, so the first reads through HvacApiManager happen while the view
     * is being built.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_seat_massage, this);
        imgSeat = findViewById(R.id.img_seat);
        // The plain icon is set first so the tile still has an image when load's level matches
        // none of the known values.
        imgSeat.setImageResource(R.drawable.ic_copilot_seat_massage);
        load();
    }

    @Override
    public int getWidgetId() {
        return 10;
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
    public Event getCallbackEvent() {
        Event event = new Event();
        event.setId(getWidgetId());
        // These are the same two mapped keys that onCarPropertyUpdate filters on; the rates array
        // must stay parallel to the events array.
        event.setEvents(new int[]{HvacApiManager.getInstance().mapKey(268764928), HvacApiManager.getInstance().mapKey(268765696)});
        event.setRates(new int[]{0, 0});
        return event;
    }

    @Override
    public int getAreaId() {
        // Area 4 is the area passed to every read and write in this class and the only area
        // accepted in onCarPropertyUpdate.
        return 4;
    }

    @Override
    public int getPropertyId() {
        return HvacApiManager.getInstance().mapKey(268764928);
    }

    @Override
    public final void load() {
        this.level = getSeatMassageLevel(4);
        this.mMassageSwitch = getSeatMassageSwitch(4);
        CommonUtils.logInfoBool(new StringBuilder("load seat level = ").append(level).append(", mMassageSwitch = "), mMassageSwitch, TAG);
        initIcon(level, mMassageSwitch);
    }

    private void initIcon(int mLevel, boolean massage) {
        HvacApiManager api = HvacApiManager.getInstance();
        // A switched-off seat shows the plain icon at position 0 even if a nonzero level is still
        // stored.
        if (!massage || mLevel == api.queryInt(0)) {
            imgSeat.setImageResource(R.drawable.ic_copilot_seat_massage);
            this.mPosition = 0;
        } else {
            // Example: a level equal to queryInt(268764931) selects the _3 icon and position 1. A
            // level that matches none of the three values leaves both icon and mPosition as they
            // were.
            if (mLevel == api.queryInt(268764931)) {
                imgSeat.setImageResource(R.drawable.ic_copilot_seat_massage_3);
                this.mPosition = 1;
            } else if (mLevel == api.queryInt(268764930)) {
                imgSeat.setImageResource(R.drawable.ic_copilot_seat_massage_2);
                this.mPosition = 2;
            } else if (mLevel == api.queryInt(268764929)) {
                imgSeat.setImageResource(R.drawable.ic_copilot_seat_massage_1);
                this.mPosition = 3;
            }
        }
        // The position is pushed to the dialog on every redraw, including redraws caused by car
        // updates.
        setDialogSelectedPosition(this.mPosition);
    }

    @Override
    public void onCarPropertyUpdate(int eventType, int propertyId, int area) {
        // Updates for any other property or area are ignored.
        if ((HvacApiManager.getInstance().mapKey(268764928) == propertyId && area == 4)
                || (HvacApiManager.getInstance().mapKey(268765696) == propertyId && area == 4)) {
            removeDownCount();
            checksStatus();
            load();
        }
    }

    @Override
    public boolean onWidgetClick() {
        Log.d("Copilot ABC", "level = " + this.level);
        // When allowClick refuses, the method still returns true.
        if (!allowClick("onWidgetClickCopilotMassageWidget")) {
            return true;
        }
        // With the pop-up open, each click steps the position 0→1→2→3→0. Off, or a switched-off
        // seat, goes to queryInt(268764931), then queryInt(268764930), then queryInt(268764929),
        // and then back to off.
        if (isFloatViewShowing()) {
            if (this.level == HvacApiManager.getInstance().queryInt(0) || !this.mMassageSwitch) {
                setLevel(1);
                switchLevel(HvacApiManager.getInstance().queryInt(268764931));
            } else {
                if (this.level == HvacApiManager.getInstance().queryInt(268764929)) {
                    setLevel(0);
                    switchLevel(HvacApiManager.getInstance().queryInt(0));
                } else if (this.level == HvacApiManager.getInstance().queryInt(268764930)) {
                    setLevel(3);
                    switchLevel(HvacApiManager.getInstance().queryInt(268764929));
                } else if (this.level == HvacApiManager.getInstance().queryInt(268764931)) {
                    setLevel(2);
                    switchLevel(HvacApiManager.getInstance().queryInt(268764930));
                }
            }
            // switchLevel has already redrawn through initIcon, so mPosition here is the new
            // position handed to the open pop-up.
            setPosition(this.mPosition);
            return true;
        }
        // Opening the pop-up from off first requests position 1, so the dialog opens with that
        // entry selected. A seat already at a level opens the pop-up unchanged.
        if (this.level == HvacApiManager.getInstance().queryInt(0) || !this.mMassageSwitch) {
            setLevel(1);
            switchLevel(HvacApiManager.getInstance().queryInt(268764931));
        }
        // The four labels are in position order, so the checkedId reported by the pop-up is a
        // position that setLevel can convert.
        addFloatView(this,
                getContext().getResources().getDimensionPixelSize(R.dimen.hvac_float_window_width_normal),
                getContext().getResources().getDimensionPixelSize(R.dimen.hvac_float_view_height),
                R.layout.dialog_seat_set,
                getContext().getColorStateList(R.color.color_hvac_seat_massage_text_color),
                new String[]{
                        getContext().getString(R.string.txt_radio_off),
                        getContext().getString(R.string.txt_radio_high),
                        getContext().getString(R.string.txt_radio_mid),
                        getContext().getString(R.string.txt_radio_low)},
                this.mPosition, new OnCheckedChangeListener() {
                    @Override
                    public void onChecked(FlymeButton button, int checkedId) {
                        // For an id outside 0–3, setLevel leaves level unchanged, and the current
                        // level is written again.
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
     * Looks up the level code for a position through queryInt, with position 0 mapping to
     * queryInt(0). Any other position returns without touching level.
     */
    private void setLevel(int pos) {
        int levelType;
        switch (pos) {
            case 0:
                levelType = 0;
                break;
            case 1:
                levelType = 268764931;
                break;
            case 2:
                levelType = 268764930;
                break;
            case 3:
                levelType = 268764929;
                break;

            default:
                return;
        }
        level = HvacApiManager.getInstance().queryInt(levelType);
    }


    /**
     * The parameter shadows the field. Choosing off while the switch is on only clears the switch
     * and leaves the stored level alone. Choosing a level while the switch is off sets the switch
     * first and then the level. Choosing off while already off writes nothing and only redraws.
     */
    private void switchLevel(int level) {
        if (mMassageSwitch) {
            if (level == HvacApiManager.getInstance().queryInt(0)) {
                setSeatMassageSwitch(4, false);
            } else {
                setSeatMassageLevel(4, level);
            }
        } else {
            if (level != HvacApiManager.getInstance().queryInt(0)) {
                setSeatMassageSwitch(4, true);
                setSeatMassageLevel(4, level);
            }
        }
        // initIcon gets the requested level and the flag that setSeatMassageSwitch may have just
        // changed, so the tile shows the request before the car confirms it.
        initIcon(level, mMassageSwitch);
    }

    public int getSeatMassageLevel(int areaId) {
        return HvacApiManager.getInstance().getIntSettingE(areaId);
    }

    /**
     * The countdown starts only when the level write succeeds; switch writes alone never start it.
     */
    public boolean setSeatMassageLevel(int areaId, int value) {
        boolean result = HvacApiManager.getInstance().setSettingPairByKey(areaId, value);
        if (result) {
            startDownCount();
        }
        return result;
    }

    public boolean setSeatMassageSwitch(int areaId, boolean seatMassageSwitch) {
        mMassageSwitch = seatMassageSwitch;
        return HvacApiManager.getInstance().setBooleanSettingByKey(areaId, seatMassageSwitch);
    }

    public boolean getSeatMassageSwitch(int areaId) {
        return HvacApiManager.getInstance().getBooleanSettingB(areaId);
    }

    @Override
    public void onAttachedToWindow() {
        // The close-dialog receiver exists only while the view is attached and is dropped again in
        // onDetachedFromWindow.
        super.onAttachedToWindow();
        registerCloseDialogBroadcastIntent();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterCloseDialogBroadcastIntent();
    }
}
