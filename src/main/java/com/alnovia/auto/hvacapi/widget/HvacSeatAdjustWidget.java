/*
 * Defines a one-by-one widget that shows a fixed seat-adjust icon and tracks no car state. It
 * subscribes to no property events and ignores property updates. Loading only makes it fully
 * opaque and clickable. Its one action is the explicit launch intent built by getIntent.
 */
package com.alnovia.auto.hvacapi.widget;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.systemuiplugin.R;

@Keep
public class HvacSeatAdjustWidget extends BaseHvacWidget {
    private static final String TAG = "HvacSeatAdjustWidget";

    public HvacSeatAdjustWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacSeatAdjustWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacSeatAdjustWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacSeatAdjustWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        // Every constructor ends here, and the layout is inflated with this view as parent, so its
        // contents become the widget's children.
        LayoutInflater.from(context).inflate(R.layout.widget_seat_adjust, this);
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
    public boolean onWidgetLongClick() {
        return false;
    }

    @Override
    public boolean onWidgetClick() {
        // Logs at error level and returns false, so the click is reported as not consumed and
        // nothing here reacts to it.
        android.util.Log.e(TAG, "onWidgetClick");
        return false;
    }

    @Override
    public void onCarPropertyUpdate(int areaId, int propertyId, int value) {

    }

    @Override
    public Event getCallbackEvent() {
        // A null event means no car property subscriptions, which is why onCarPropertyUpdate has
        // nothing to handle.
        return null;
    }

    @Override
    public int getWidgetId() {
        // Fixed identifier 23, distinct from the 16 returned by both seat widgets.
        return 23;
    }

    @Override
    public void load() {
        // There is no state to fetch, so loading just restores full opacity and re-enables clicks.
        setAlpha(1f);
        isClickEnabled = true;
    }

    @Override
    public Intent getIntent() {
        Intent mIntent = new Intent();
        // Component, package and action together make the intent fully explicit, so only that one
        // activity can receive it.
        mIntent.setComponent(new ComponentName("com.alnovia.auto.settings", "com.alnovia.auto.settings.dialog.SeatAdjustDialogActivity"));
        mIntent.setPackage("com.alnovia.auto.settings");
        mIntent.setAction("com.alnovia.auto.settings.action.SWITCH_SEAT_ADJUST");
        // Passes display ID 2 to the target activity as an int extra.
        mIntent.putExtra("SEAT_ADJUST_DISPLAY_ID", 2);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return mIntent;
    }

}
