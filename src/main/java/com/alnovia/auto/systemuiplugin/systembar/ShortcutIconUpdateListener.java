/*
 * Forwards each frame of a ValueAnimator to one of three ShortcutIconAnimator alpha helpers for a
 * fixed ShortcutView.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.animation.ValueAnimator;

public final class ShortcutIconUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int selector;
    public final ShortcutView view;

    public ShortcutIconUpdateListener(ShortcutView shortcutView, int n) {
        this.selector = n;
        this.view = shortcutView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int n = this.selector;
        ShortcutView shortcutView = this.view;
        // Selector 0 calls applyShortcutAlpha, 1 calls applyHideAlpha, and any other value calls
        // applyReduceDeleteAlpha. The choice is fixed at construction and re-read on every frame.
        switch (n) {
            default: {
                ShortcutIconAnimator.applyReduceDeleteAlpha(shortcutView, valueAnimator);
                return;
            }
            case 1: {
                ShortcutIconAnimator.applyHideAlpha(shortcutView, valueAnimator);
                return;
            }
            case 0:
        }
        ShortcutIconAnimator.applyShortcutAlpha(shortcutView, valueAnimator);
    }
}
