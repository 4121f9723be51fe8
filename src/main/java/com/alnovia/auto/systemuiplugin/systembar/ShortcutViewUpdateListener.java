/*
 * Forwards each animator frame to ShortcutIconAnimator's show or hide scale helper for a fixed
 * ShortcutView.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.animation.ValueAnimator;

public final class ShortcutViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int selector;
    public final ShortcutView view;

    public ShortcutViewUpdateListener(ShortcutView shortcutView, int n) {
        this.selector = n;
        this.view = shortcutView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int n = this.selector;
        ShortcutView shortcutView = this.view;
        // Selector 0 falls through to applyShowScale and any other value runs applyHideScale. Both
        // receive the live animator, so they can read its current value.
        switch (n) {
            default: {
                ShortcutIconAnimator.applyHideScale(shortcutView, valueAnimator);
                return;
            }
            case 0:
        }
        ShortcutIconAnimator.applyShowScale(shortcutView, valueAnimator);
    }
}
