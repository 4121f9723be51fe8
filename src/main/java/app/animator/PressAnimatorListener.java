/*
 * When an animation on the press drawable ends and its pressed flag is already false, the release
 * animation starts at that point, so the release follows the press animation instead of
 * overlapping it.
 */
package app.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alnovia.auto.design.drawable.PressAnimationDrawable;

public final class PressAnimatorListener extends AnimatorListenerAdapter {
    public final PressAnimationDrawable drawable;

    public PressAnimatorListener(PressAnimationDrawable pressAnimationDrawable) {
        this.drawable = pressAnimationDrawable;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        PressAnimationDrawable pressAnimationDrawable = this.drawable;
        if (!pressAnimationDrawable.pressed) {
            pressAnimationDrawable.animateRelease();
        }
    }
}
