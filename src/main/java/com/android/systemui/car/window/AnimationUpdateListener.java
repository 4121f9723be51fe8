/*
 * Applies one ValueAnimator's current Float value to one of three targets, with the mode fixing
 * both the cast and the property written. Mode 1 sets a uniform scale on a drawable wrapper and
 * redraws it, mode 2 turns the value into an alpha and refreshes bounds, and every other mode
 * shifts a bar view sideways.
 */
package com.android.systemui.car.window;

import android.animation.ValueAnimator;

import com.alnovia.auto.design.drawable.AnimatedDrawableWrapper;
import com.alnovia.auto.design.drawable.PressAnimationDrawable;
import com.alnovia.auto.design.navigation.verticaltablayout.widget.NavigationMenuAnimBgView;

/**
 * Shared animator update listener; the mode selects which target is updated.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final Object target;

    public AnimationUpdateListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Mode 1 expects an AnimatedDrawableWrapper, 2 a
        // PressAnimationDrawable, any other a NavigationMenuAnimBgView. Modes 1 and up need an
        // animator that yields Float values.
        switch (this.mode) {
            case 1:
                AnimatedDrawableWrapper animatedDrawableWrapper =
                        (AnimatedDrawableWrapper) this.target;
                animatedDrawableWrapper.getClass();
                // Both axes get the same value so the wrapper scales uniformly, and invalidateSelf
                // makes it redraw with that scale.
                animatedDrawableWrapper.scaleX = animatedDrawableWrapper.scaleY = (Float) valueAnimator.getAnimatedValue();
                animatedDrawableWrapper.invalidateSelf();
                return;
            case 2:
                PressAnimationDrawable pressAnimationDrawable =
                        (PressAnimationDrawable) this.target;
                pressAnimationDrawable.getClass();
                // Example: an animated value of 0.5 gives round(127.5) = 128, and 1.0 gives full
                // alpha 255.
                pressAnimationDrawable.currentAlpha = Math.round(
                        ((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                pressAnimationDrawable.updateBounds();
                return;
            // Mode 0 and every value other than 1 and 2 land here; the animated value is used as
            // the bar's translation in pixels.
            default:
                ((NavigationMenuAnimBgView) this.target).barView.setTranslationX(
                        ((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
