/*
 * Stand-in for car-ui-lib's FocusArea (the library is not served here): a LinearLayout that groups
 * focusable views for rotary navigation. Here it only takes focus for its first focusable child.
 */
package com.android.car.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FocusArea extends LinearLayout {
    public FocusArea(Context context) {
        super(context);
    }

    public FocusArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }
}
