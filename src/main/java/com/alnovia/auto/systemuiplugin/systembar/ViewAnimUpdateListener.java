/*
 * Drives a plain View from a ValueAnimator through one of two ShortcutIconAnimator editor-icon
 * alpha helpers.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int selector;
    public final View view;

    public ViewAnimUpdateListener(int n, View view) {
        this.selector = n;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int n = this.selector;
        View view = this.view;
        // Selector 0 maps to applyEditorIconHideAlpha and any other value to
        // applyEditorIconShowAlpha, so the default branch is the show case.
        switch (n) {
            default: {
                ShortcutIconAnimator.applyEditorIconShowAlpha(view, valueAnimator);
                return;
            }
            case 0:
        }
        ShortcutIconAnimator.applyEditorIconHideAlpha(view, valueAnimator);
    }
}
