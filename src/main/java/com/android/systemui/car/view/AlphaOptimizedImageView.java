/*
 * Image view that reports no overlapping rendering, so alpha changes draw without an offscreen
 * layer.
 */
package com.android.systemui.car.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AlphaOptimizedImageView extends AppCompatImageView {

    public AlphaOptimizedImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }
}
