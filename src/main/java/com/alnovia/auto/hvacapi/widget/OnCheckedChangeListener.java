package com.alnovia.auto.hvacapi.widget;

import com.alnovia.auto.design.widget.FlymeButton;

/**
 * Callback for the float view selector: onChecked receives the chosen position.
 */
public interface OnCheckedChangeListener {
    void onChecked(FlymeButton button, int position);

    void onDismiss();
}
