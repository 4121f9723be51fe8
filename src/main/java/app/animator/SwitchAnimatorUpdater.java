/*
 * Shared animator update listener where the constructor's type picks how the untyped target is
 * cast and which property the animated value sets. Targets include drawable alphas, a bar's
 * horizontal translation, a text input fade, and static handlers for selection and notification
 * backgrounds. Type and target must match, or the cast throws.
 */
package app.animator;

import android.animation.ValueAnimator;
import android.view.View;

import animation.SelectAnimationStateDrawable;
import com.alnovia.auto.design.drawable.AnimatedDrawableWrapper;
import com.alnovia.auto.design.drawable.PressAnimationDrawable;
import com.alnovia.auto.design.navigation.verticaltablayout.widget.NavigationMenuAnimBgView;
import com.alnovia.auto.design.widget.FlymeTextInputLayout;
import com.alnovia.auto.systemuiplugin.animation.SelectAnimationDrawable;
import com.alnovia.auto.systemuiplugin.notification.anim.NotificationAnimHelper;

public final class SwitchAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int type;

    public SwitchAnimatorUpdater(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                AnimatedDrawableWrapper animatedDrawableWrapper = (AnimatedDrawableWrapper) this.target;
                // This branch expects an Integer animator already in 0..255; the next one expects
                // a Float fraction.
                animatedDrawableWrapper.alpha = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                animatedDrawableWrapper.invalidateSelf();
                return;
            case 1:
                PressAnimationDrawable pressAnimationDrawable = (PressAnimationDrawable) this.target;
                pressAnimationDrawable.getClass();
                // Math.round rounds here rather than truncating, so 0.5 becomes 128, unlike the
                // truncating casts in the other fraction branches.
                pressAnimationDrawable.currentAlpha = Math.round(((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                pressAnimationDrawable.updateBounds();
                return;
            case 2:
                ((NavigationMenuAnimBgView) this.target).barView.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 3:
                FlymeTextInputLayout flymeTextInputLayout = (FlymeTextInputLayout) this.target;
                flymeTextInputLayout.getClass();
                float fraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // This is the same fade as the text input branch of CompositeAnimatorUpdater: the
                // drawable gets 0..255 and the view gets the raw 0..1 fraction.
                flymeTextInputLayout.fadeDrawable.setAlpha((int) (255.0f * fraction));
                flymeTextInputLayout.fadeView.setAlpha(fraction);
                return;
            case 4:
                SelectAnimationStateDrawable selectAnimationStateDrawable = (SelectAnimationStateDrawable) this.target;
                selectAnimationStateDrawable.getClass();
                selectAnimationStateDrawable.alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                selectAnimationStateDrawable.invalidateSelf();
                return;
            case 5:
                SelectAnimationDrawable.onToNormalAnimUpdate((SelectAnimationDrawable) this.target, valueAnimator);
                return;
            // Type 6 and any higher value update the alpha of the given view's background through
            // the notification helper.
            default:
                NotificationAnimHelper.updateBackgroundAlpha((View) this.target, valueAnimator);
                return;
        }
    }
}
