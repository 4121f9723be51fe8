/*
 * Click listener that hands each click, with its fixed position and the clicked view, to
 * BaseHvacWidget.dispatchFloatViewClick for the bound widget.
 */
package com.alnovia.auto.hvacapi.widget;

import android.view.View;

public final class WidgetClickListener implements View.OnClickListener {
    public final BaseHvacWidget widget;
    public final int position;

    public WidgetClickListener(int position, BaseHvacWidget widget) {
        this.widget = widget;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BaseHvacWidget.dispatchFloatViewClick(this.widget, this.position, view);
    }
}
