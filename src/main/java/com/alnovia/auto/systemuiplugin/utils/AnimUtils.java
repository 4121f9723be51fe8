/*
 * Animation helpers: an IntProperty that lets animators drive a ColorDrawable's color, a shared
 * ease-in-out path interpolator, and a measure of how far a color lies between two others.
 */
package com.alnovia.auto.systemuiplugin.utils;

import android.graphics.drawable.ColorDrawable;
import android.util.IntProperty;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class AnimUtils {
    /**
     * Exposes the drawable's color as an int property so ObjectAnimator can animate it. The int
     * setValue path avoids boxing each frame.
     */
    public static final IntProperty<ColorDrawable> COLOR = new IntProperty<ColorDrawable>("color") {

        @Override
        public Integer get(ColorDrawable colorDrawable) {
            return colorDrawable.getColor();
        }

        @Override
        public void setValue(ColorDrawable colorDrawable, int value) {
            colorDrawable.setColor(value);
        }
    };
    /**
     * Cubic curve with control points (0.65, 0) and (0.35, 1), which gives a slow start, a fast
     * middle and a slow end.
     */
    public static final Interpolator DOT65_0_DOT35_1 = new PathInterpolator(0.65f, 0.0f, 0.35f, 1.0f);

    // Mean position of color between startColor and endColor over the alpha channel
    // and the gamma-decoded (2.2) red, green and blue channels.
    public static float getArgbProgress(int color, int startColor, int endColor) {
        float startAlpha = ((startColor >> 24) & 0xff) / 255.0f;
        float red = (float) Math.pow(((color >> 16) & 0xff) / 255.0f, 2.2);
        float green = (float) Math.pow(((color >> 8) & 0xff) / 255.0f, 2.2);
        float blue = (float) Math.pow((color & 0xff) / 255.0f, 2.2);
        float startRed = (float) Math.pow(((startColor >> 16) & 0xff) / 255.0f, 2.2);
        float startGreen = (float) Math.pow(((startColor >> 8) & 0xff) / 255.0f, 2.2);
        float startBlue = (float) Math.pow((startColor & 0xff) / 255.0f, 2.2);
        float endRed = (float) Math.pow(((endColor >> 16) & 0xff) / 255.0f, 2.2);
        float endGreen = (float) Math.pow(((endColor >> 8) & 0xff) / 255.0f, 2.2);
        float endBlue = (float) Math.pow((endColor & 0xff) / 255.0f, 2.2);
        float alphaRange = ((endColor >> 24) & 0xff) / 255.0f - startAlpha;
        float redRange = endRed - startRed;
        float greenRange = endGreen - startGreen;
        float blueRange = endBlue - startBlue;
        // A channel whose start and end are equal counts as fully progressed (1.0), which avoids
        // dividing by zero.
        float alphaProgress = alphaRange != 0.0f ? (((color >> 24) & 0xff) / 255.0f - startAlpha) / alphaRange : 1.0f;
        float redProgress = redRange != 0.0f ? (red - startRed) / redRange : 1.0f;
        float greenProgress = greenRange != 0.0f ? (green - startGreen) / greenRange : 1.0f;
        float blueProgress = blueRange != 0.0f ? (blue - startBlue) / blueRange : 1.0f;
        // Example: color 0xFF808080 from 0 to -1 gives alpha 1.0 and each of red, green and blue
        // (128/255)^2.2 ≈ 0.22, so the mean is (1 + 3 × 0.22) / 4 ≈ 0.41. A color outside the
        // range gives a result outside 0..1.
        return (alphaProgress + redProgress + greenProgress + blueProgress) / 4.0f;
    }

    public static float getArgbProgress(int color) {
        // 0 is fully transparent black and -1 (0xFFFFFFFF) is opaque white.
        return getArgbProgress(color, 0, -1);
    }
}
