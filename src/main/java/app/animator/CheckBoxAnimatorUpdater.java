/*
 * Animator update listener that insets the check box drawable's inner rectangle by how far the
 * animated value has moved past baseValue, then redraws.
 */
package app.animator;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.animation.PathInterpolator;

import com.alnovia.auto.design.drawable.CheckBoxDrawable;

public final class CheckBoxAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CheckBoxDrawable drawable;
    public final float baseValue;

    public CheckBoxAnimatorUpdater(CheckBoxDrawable checkBoxDrawable, float f) {
        this.drawable = checkBoxDrawable;
        this.baseValue = f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        PathInterpolator pathInterpolator = CheckBoxDrawable.CHECK_INTERPOLATOR;
        CheckBoxDrawable checkBoxDrawable = this.drawable;
        checkBoxDrawable.getClass();
        // Top, right and bottom are measured from innerRectCopy, not from innerRect, so insets
        // never accumulate across frames; with baseValue 10 and value 14 the inset is 4, left
        // becomes 14, top grows by 4, and right and bottom shrink by 4.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue() - this.baseValue;
        RectF rectF = checkBoxDrawable.innerRect;
        rectF.left = this.baseValue + floatValue;
        rectF.top = checkBoxDrawable.innerRectCopy.top + floatValue;
        rectF.right = checkBoxDrawable.innerRectCopy.right - floatValue;
        rectF.bottom = checkBoxDrawable.innerRectCopy.bottom - floatValue;
        checkBoxDrawable.invalidateSelf();
    }
}
