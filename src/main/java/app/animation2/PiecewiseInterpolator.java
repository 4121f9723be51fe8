/*
 * Maps an input in 0 to 1 onto a curve sampled at evenly spaced points in values, with at least
 * two points needed. Inputs at or beyond either end return exactly 0 or 1. Any other input picks a
 * segment and passes its two endpoints and the position inside it to CommonUtils.interpolate.
 */
package app.animation2;

import app.systembar.CommonUtils;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {

    public final float[] values;
    public final float segmentSize;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        this.segmentSize = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        int index = (int) ((values.length - 1) * input);
        // The clamp keeps iMin + 1 inside the array. Example: with five values, segmentSize is
        // 0.25, and input 0.6 gives iMin 2 and fraction (0.6 - 0.5) / 0.25 = 0.4.
        int iMin = Math.min(index, values.length - 2);
        float segmentSize = this.segmentSize;
        float start = values[iMin];
        return CommonUtils.interpolate(values[iMin + 1], start, (input - (iMin * segmentSize)) / segmentSize, start);
    }
}
