/*
 * Passes every animator frame for a stored View to one of two ShortcutIconAnimator alpha helpers.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewStateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int selector;
    public final View view;

    public ViewStateUpdateListener(int n, View view) {
        this.selector = n;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int n = this.selector;
        View view = this.view;
        // Selector 0 calls applyAddViewHideAlpha and all other values call applyHideViewAlpha.
        // Neither branch casts the view, so any View works.
        switch (n) {
            default: {
                ShortcutIconAnimator.applyHideViewAlpha(view, valueAnimator);
                return;
            }
            case 0:
        }
        ShortcutIconAnimator.applyAddViewHideAlpha(view, valueAnimator);
    }
}
