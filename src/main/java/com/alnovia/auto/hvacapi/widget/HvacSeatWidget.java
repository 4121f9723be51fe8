/*
 * Defines a one-by-one seat widget with a static icon and no car state of its own. It requests no
 * property callbacks and ignores updates, and loading just makes it opaque and clickable. Its
 * click handler does nothing itself. getIntent describes an explicit launch of the seat screen in
 * the climate app, for whatever starts it.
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
public class HvacSeatWidget extends BaseHvacWidget {
    private static final String TAG = "HvacSeatWidget";

    public HvacSeatWidget(Context context) {
        super(context);
        init(context);
    }

    public HvacSeatWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacSeatWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacSeatWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        // Every constructor funnels here, and the seat layout is inflated straight into this view
        // as its parent.
        LayoutInflater.from(context).inflate(R.layout.widget_seat, this);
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
        // Logs at error level and returns false, so the click is left unconsumed.
        android.util.Log.e(TAG, "onWidgetClick");
        return false;
    }

    @Override
    public void onCarPropertyUpdate(int areaId, int propertyId, int value) {

    }

    @Override
    public Event getCallbackEvent() {
        // Null means no car property subscription, matching the empty onCarPropertyUpdate.
        return null;
    }

    @Override
    public int getWidgetId() {
        // Same identifier, 16, as the stateful seat widget variant.
        return 16;
    }

    @Override
    public void load() {
        // Nothing is read on load, so only opacity and clickability are restored.
        setAlpha(1f);
        isClickEnabled = true;
    }

    @Override
    public Intent getIntent() {
        Intent mIntent = new Intent();
        // Explicit component plus package and action; this is the same intent the stateful variant
        // starts on its own when its setting equals 1.
        mIntent.setComponent(new ComponentName("com.alnovia.auto.hvac", "com.alnovia.auto.hvac.home.HvacHomeActivity"));
        mIntent.setPackage("com.alnovia.auto.hvac");
        mIntent.setAction("com.alnovia.auto.hvac.action.ACTION_SEAT_SET");
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return mIntent;
    }

}
