/*
 * Builds RippleDrawable touch-feedback backgrounds in an oval or a rectangle, through one lazily
 * created shared instance. Each public method fills in resource IDs and a shape for
 * createRippleDrawable, passing -1 for any resource it leaves unset.
 */
package com.alnovia.auto.systemuiplugin.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;

import com.alnovia.auto.systemuiplugin.R;

public final class RippleUtils {
    private static RippleUtils sRippleUtils;

    private RippleUtils() {
    }

    public static RippleUtils getInstance(){
        synchronized (RippleUtils.class){
            // Creation happens under the class lock, so concurrent first calls still produce a
            // single instance.
            if (sRippleUtils == null){
                sRippleUtils = new RippleUtils();
            }
            return sRippleUtils;
        }
    }

    public RippleDrawable getCircleRippleDrawable(Context context) {
        return getCircleRippleDrawable(context, R.color.ripple_color_0);
    }

    public RippleDrawable getCircleRippleDrawable(Context context, int fillColorResId) {
        return createRippleDrawable(context, -1, -1, fillColorResId, -1, GradientDrawable.OVAL);
    }

    public RippleDrawable getRectRippleDrawable(Context context) {
        return createRippleDrawable(context, -1, -1, R.color.ripple_color_0, -1, GradientDrawable.RECTANGLE);
    }

    private RippleDrawable createRippleDrawable(Context context, int strokeWidthDimenResId, int strokeColorResId,
                                                int fillColorResId, int radiusResId, int shape) {
        Resources resources = context.getResources();
        // Each -1 falls back to a neutral value: stroke width 0, fully transparent stroke and fill
        // colours, and corner radius 0.
        int strokeWidth = (strokeWidthDimenResId != -1) ? resources.getDimensionPixelSize(strokeWidthDimenResId) : 0;
        int strokeColor = (strokeColorResId != -1) ? resources.getColor(strokeColorResId) : Color.argb(0, 0, 0, 0);
        int fillColor = (fillColorResId != -1) ? resources.getColor(fillColorResId) : Color.argb(0, 0, 0, 0);
        int radius = (radiusResId != -1) ? resources.getDimensionPixelSize(radiusResId) : 0;

        // normal Drawable
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(shape);
        normalDrawable.setStroke(strokeWidth, strokeColor);
        normalDrawable.setColor(ColorStateList.valueOf(fillColor));
        // GradientDrawable uses the corner radius only for RECTANGLE, so for OVAL the value has no
        // effect.
        normalDrawable.setCornerRadius(radius);

        // mask Drawable
        GradientDrawable maskDrawable = new GradientDrawable();
        maskDrawable.setShape(shape);
        maskDrawable.setCornerRadius(radius);
        // The mask only has to be opaque; its shape is what bounds the ripple, so an oval mask
        // keeps the ripple inside the circle.
        maskDrawable.setColor(resources.getColor(android.R.color.black));

        // Ripple Drawable
        RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(Color.argb(50, 0, 0, 0)),
                normalDrawable, maskDrawable);
        // The ripple is black at alpha 50 of 255, about 20 percent opacity, drawn over
        // normalDrawable.
        return rippleDrawable;
    }
}
