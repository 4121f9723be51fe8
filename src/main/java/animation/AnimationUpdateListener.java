/*
 * Forwards spring-animation updates to a drawable, chosen by kind: kind 0 casts it to
 * SelectAnimationStateDrawable, and any other kind passes the update to
 * SelectAnimationDrawable.onScaleSpringUpdate.
 */
package animation;

import android.graphics.drawable.StateListDrawable;

import com.alnovia.auto.systemuiplugin.animation.SelectAnimationDrawable;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class AnimationUpdateListener implements DynamicAnimation.OnAnimationUpdateListener {

    public AnimationUpdateListener(StateListDrawable drawable, int kind) {
        this.kind = kind;
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        switch(this.kind) {
            case 0:
                SelectAnimationStateDrawable target = (SelectAnimationStateDrawable)this.drawable;
                // The spring runs in percent units, so a spring value of 95 becomes a scale of
                // 0.95 before the redraw.
                target.scale = value / 100.0F;
                target.invalidateSelf();
                break;
            default:
                SelectAnimationDrawable.onScaleSpringUpdate((SelectAnimationDrawable)this.drawable, animation, value, velocity);
                break;
        }

    }

    public final StateListDrawable drawable;
    public final int kind;
}
