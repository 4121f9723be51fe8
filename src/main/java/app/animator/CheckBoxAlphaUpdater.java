/*
 * Animator update listener that writes the current Float value, truncated to an int, into the
 * check box drawable's inner paint alpha and then requests a redraw; both switch branches do the
 * same work whatever type was given.
 */
package app.animator;

import android.animation.ValueAnimator;

import com.alnovia.auto.design.drawable.CheckBoxDrawable;

public final class CheckBoxAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CheckBoxDrawable drawable;
    public final int type;

    public CheckBoxAlphaUpdater(CheckBoxDrawable checkBoxDrawable, int type) {
        this.type = type;
        this.drawable = checkBoxDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                CheckBoxDrawable checkBoxDrawable = this.drawable;
                checkBoxDrawable.getClass();
                // Paint alpha takes 0..255, so the animator should run over that range; a value of
                // 127.9 becomes 127.
                checkBoxDrawable.innerPaint.setAlpha((int) ((Float) valueAnimator.getAnimatedValue()).floatValue());
                checkBoxDrawable.invalidateSelf();
                return;
            default:
                CheckBoxDrawable drawable = this.drawable;
                drawable.getClass();
                drawable.innerPaint.setAlpha((int) ((Float) valueAnimator.getAnimatedValue()).floatValue());
                drawable.invalidateSelf();
                return;
        }
    }
}
