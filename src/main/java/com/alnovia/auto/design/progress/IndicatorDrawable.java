/*
 * A shared drawable contract that lets the progress view recolor the indicator and track, and
 * resize the stroke, on either drawable.
 */
package com.alnovia.auto.design.progress;

import android.graphics.drawable.Drawable;

public abstract class IndicatorDrawable extends Drawable {
    public abstract void setIndicatorColor(int indicatorColor);

    public abstract void setIndicatorBackgroundColor(int indicatorBackgroundColor);

    public abstract void setStrokeWidth(int strokeWidth);
}
