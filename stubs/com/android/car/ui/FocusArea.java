/*
 * Stand-in for car-ui-lib's FocusArea: a LinearLayout that groups focusable views for rotary
 * navigation. Here it focuses as a plain LinearLayout does.
 */
package com.android.car.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FocusArea extends LinearLayout {
    public FocusArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
