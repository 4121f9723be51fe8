package app.animator;

import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

import com.alnovia.auto.design.drawable.CheckBoxDrawable;

/**
 * Both type values apply the same update. The animated value must be an Integer ARGB color.
 */
public final class CheckBoxColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CheckBoxDrawable drawable;
    public final int type;

    public CheckBoxColorUpdater(CheckBoxDrawable checkBoxDrawable, int i) {
        this.type = i;
        this.drawable = checkBoxDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                PathInterpolator pathInterpolator = CheckBoxDrawable.CHECK_INTERPOLATOR;
                CheckBoxDrawable checkBoxDrawable = this.drawable;
                checkBoxDrawable.getClass();
                // The whole paint color is replaced, including its alpha.
                checkBoxDrawable.boxPaint.setColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                checkBoxDrawable.invalidateSelf();
                return;
            default:
                PathInterpolator pathInterpolator2 = CheckBoxDrawable.CHECK_INTERPOLATOR;
                CheckBoxDrawable checkBoxDrawable2 = this.drawable;
                checkBoxDrawable2.getClass();
                checkBoxDrawable2.boxPaint.setColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                checkBoxDrawable2.invalidateSelf();
                return;
        }
    }
}
