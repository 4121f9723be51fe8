/*
 * Animator update listener whose target's runtime type must match its selector: for 0 the target
 * is cast to StatusIconBackgroundDrawable and forwarded to updateDrawableAlpha, otherwise it is
 * cast to a PAGView array for playPagViewOnProgress; a mismatch throws ClassCastException on the
 * first animation frame.
 */
package com.alnovia.auto.systemuiplugin.status.manager;

import android.animation.ValueAnimator;

import com.alnovia.auto.systemuiplugin.status.drawable.StatusIconBackgroundDrawable;

import org.libpag.PAGView;

public final class StatusAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public StatusAnimUpdateListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                StatusAnimManager.updateDrawableAlpha((StatusIconBackgroundDrawable) this.target, valueAnimator);
                return;
            default:
                StatusAnimManager.playPagViewOnProgress((PAGView[]) this.target, valueAnimator);
                return;
        }
    }
}
