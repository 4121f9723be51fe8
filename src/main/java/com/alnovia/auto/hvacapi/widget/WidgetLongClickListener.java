/*
 * Long-click listener that chooses its handler by mode. Mode 0 casts the widget to
 * HvacFanSpeedWidget and calls onMinusLongClick. Any other mode casts it to HvacVehicleTempWidget
 * and calls handleAddLongClick, so a widget of the other type throws ClassCastException.
 */
package com.alnovia.auto.hvacapi.widget;

import android.view.View;

public final class WidgetLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final BaseHvacWidget widget;

    public WidgetLongClickListener(int mode, BaseHvacWidget widget) {
        this.mode = mode;
        this.widget = widget;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                return HvacFanSpeedWidget.onMinusLongClick((HvacFanSpeedWidget) this.widget, view);
            default:
                return HvacVehicleTempWidget.handleAddLongClick((HvacVehicleTempWidget) this.widget, view);
        }
    }
}
