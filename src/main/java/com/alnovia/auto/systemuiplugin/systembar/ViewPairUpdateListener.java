package com.alnovia.auto.systemuiplugin.systembar;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;


/**
 * Selector 0 hides and selector 1 shows the editor icon pair, with both view and target holding
 * Views.
 */
public final class ViewPairUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int selector;
    public final View view;
    public final Object target;

    /**
     * Pass only 0 or 1 here. Any other value reaches the default branch, which casts target to
     * ViewPropertyAnimatorUpdateListener.
     */
    public ViewPairUpdateListener(View object, View object2, int n) {
        this.selector = n;
        this.view = object;
        this.target = object2;
    }

    /**
     * Fixes selector 2, so each frame only calls the listener with view and ignores the
     * animator value.
     */
    public ViewPairUpdateListener(ViewPropertyAnimatorUpdateListener listener, View object) {
        this.selector = 2;
        this.target = listener;
        this.view = object;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int n = this.selector;
        View view = this.view;
        Object object = this.target;
        switch (n) {
            default: {
                ((ViewPropertyAnimatorUpdateListener) object).onAnimationUpdate(view);
                return;
            }
            case 1: {
                ShortcutIconAnimator.applyEditorIconsShowAlpha(view, (View) object, valueAnimator);
                return;
            }
            case 0:
        }
        ShortcutIconAnimator.applyEditorIconsHideAlpha(view, (View) object, valueAnimator);
    }

}
