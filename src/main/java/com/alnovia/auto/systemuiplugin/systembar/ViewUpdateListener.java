/*
 * Routes animator frames for one View to a ShortcutIconAnimator helper picked by selector; some of
 * these helpers need a ShortcutView.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int selector;
    public final View view;

    public ViewUpdateListener(int n, View view) {
        this.selector = n;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int n = this.selector;
        View view = this.view;
        // Selectors 0 and 1 cast the view to ShortcutView for applyShowDeleteAlpha and
        // applyReduceScale. Other values accept any View through applyAddViewShowAlpha.
        switch (n) {
            default: {
                ShortcutIconAnimator.applyAddViewShowAlpha(view, valueAnimator);
                return;
            }
            case 1: {
                ShortcutIconAnimator.applyReduceScale((ShortcutView) view, valueAnimator);
                return;
            }
            case 0:
        }
        ShortcutIconAnimator.applyShowDeleteAlpha((ShortcutView) view, valueAnimator);
    }
}
