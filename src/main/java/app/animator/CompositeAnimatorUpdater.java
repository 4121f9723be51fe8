/*
 * One animator update listener shared by several drawables and a text input layout. The type
 * chosen at construction selects which class the untyped target is cast to and which of its fields
 * the animated value drives. If type and target object don't match, the cast fails with
 * ClassCastException on the first frame.
 */
package app.animator;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import animation.SelectAnimationStateDrawable;
import com.alnovia.auto.design.drawable.AnimatedDrawableWrapper;
import com.alnovia.auto.design.drawable.CheckBoxDrawable;
import com.alnovia.auto.design.widget.FlymeTextInputLayout;
import com.alnovia.auto.systemuiplugin.animation.SelectAnimationDrawable;

public final class CompositeAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int type;

    public CompositeAnimatorUpdater(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                AnimatedDrawableWrapper animatedDrawableWrapper = (AnimatedDrawableWrapper) this.target;
                animatedDrawableWrapper.scaleX = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                animatedDrawableWrapper.invalidateSelf();
                return;
            case 1:
                CheckBoxDrawable checkBoxDrawable = (CheckBoxDrawable) this.target;
                checkBoxDrawable.getClass();
                // The animated value is the rectangle's right edge, so subtracting centerX gives a
                // half size; with center (20, 20) and value 26 the rect becomes 14, 14, 26, 26, a
                // square around the center.
                float halfSize = ((Float) valueAnimator.getAnimatedValue()).floatValue() - checkBoxDrawable.centerX;
                RectF rect = checkBoxDrawable.innerRect;
                float centerX = checkBoxDrawable.centerX;
                rect.left = centerX - halfSize;
                float centerY = checkBoxDrawable.centerY;
                rect.top = centerY - halfSize;
                rect.right = centerX + halfSize;
                rect.bottom = centerY + halfSize;
                checkBoxDrawable.invalidateSelf();
                return;
            case 2:
                FlymeTextInputLayout flymeTextInputLayout = (FlymeTextInputLayout) this.target;
                flymeTextInputLayout.getClass();
                float fraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // A fraction of 0.5 gives drawable alpha 127, because 127.5 is truncated, while
                // the view takes the fraction unchanged.
                flymeTextInputLayout.fadeDrawable.setAlpha((int) (255.0f * fraction));
                flymeTextInputLayout.fadeView.setAlpha(fraction);
                return;
            case 3:
                SelectAnimationStateDrawable selectAnimationStateDrawable = (SelectAnimationStateDrawable) this.target;
                selectAnimationStateDrawable.getClass();
                selectAnimationStateDrawable.alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                selectAnimationStateDrawable.invalidateSelf();
                return;
            // Any type other than 0 to 3 hands the frame to SelectAnimationDrawable's static
            // to-select handler.
            default:
                SelectAnimationDrawable.onToSelectAnimUpdate((SelectAnimationDrawable) this.target, valueAnimator);
                return;
        }
    }
}
