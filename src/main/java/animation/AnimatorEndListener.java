/*
 * Clears the animating flag of a SelectAnimationStateDrawable when an animator it listens to ends;
 * setupAnimators attaches it to the press animator only.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public AnimatorEndListener(SelectAnimationStateDrawable drawable) {
        super();
        this.drawable = drawable;
    }

    public final void onAnimationEnd(Animator animator) {
        SelectAnimationStateDrawable target = this.drawable;
        if (target.animating) {
            target.animating = false;
        }

    }

    public final SelectAnimationStateDrawable drawable;
}
