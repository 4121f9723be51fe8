package com.alnovia.auto.design.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the design library; the HVAC tip labels extend it.
 */
public class FlymeTextView extends AppCompatTextView {
    public FlymeTextView(Context context) {
        super(context);
    }

    public FlymeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlymeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
