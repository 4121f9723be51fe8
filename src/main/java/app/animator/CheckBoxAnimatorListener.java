/*
 * When an animation on the check box drawable ends, a drawable whose enabled flag is false is
 * moved to its disabled appearance, so that change waits until the animation has finished.
 */
package app.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.alnovia.auto.design.drawable.CheckBoxDrawable;

public final class CheckBoxAnimatorListener extends AnimatorListenerAdapter {
    public final CheckBoxDrawable drawable;

    public CheckBoxAnimatorListener(CheckBoxDrawable checkBoxDrawable) {
        this.drawable = checkBoxDrawable;
    }


    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        CheckBoxDrawable checkBoxDrawable = this.drawable;
        if (!checkBoxDrawable.enabled) {
            Log.i("CheckBoxDrawable", "onAnimationCancel toUncheck toDisable");
            checkBoxDrawable.applyDisabledState();
        }
    }
}
