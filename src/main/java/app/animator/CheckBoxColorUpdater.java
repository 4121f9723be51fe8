/*
 * Animator update listener that sets the check box drawable's box paint to the animated Integer
 * color, such as the packed ARGB values ColorEvaluator returns, and redraws; both branches of the
 * type switch behave the same.
 */
package app.animator;

import android.animation.ValueAnimator;

import com.alnovia.auto.design.drawable.CheckBoxDrawable;

public final class CheckBoxColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CheckBoxDrawable drawable;
    public final int type;

    public CheckBoxColorUpdater(CheckBoxDrawable checkBoxDrawable, int type) {
        this.type = type;
        this.drawable = checkBoxDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                CheckBoxDrawable checkBoxDrawable = this.drawable;
                checkBoxDrawable.getClass();
                // The animated value must be an Integer; a Float animator here would throw
                // ClassCastException.
                checkBoxDrawable.boxPaint.setColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                checkBoxDrawable.invalidateSelf();
                return;
            default:
                CheckBoxDrawable drawable = this.drawable;
                drawable.getClass();
                drawable.boxPaint.setColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                drawable.invalidateSelf();
                return;
        }
    }
}
