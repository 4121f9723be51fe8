/*
 * Connects the indeterminate drawable's integer degree animator to its rotation field: each frame
 * copies the current angle into rotation and requests a redraw, which draw uses to spin the
 * drawable.
 */
package com.alnovia.auto.design.progress;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @NonNull
    public final CircularAnimatedDrawable drawable;

    public RotationUpdateListener(@NonNull CircularAnimatedDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        int degress = (int) animation.getAnimatedValue();

        drawable.rotation = degress;
        drawable.invalidateSelf();
    }
}
