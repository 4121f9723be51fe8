package com.alnovia.auto.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * On/off switch of the design library (a CompoundButton), used in list rows and settings layouts.
 */
public class Switch extends android.widget.Switch {
    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
