/*
 * Forwards each frame of a spring animation to NotificationAnimHelper.applyHeadsUpHideAlpha,
 * passing the view, start value, index and end value captured at construction along with that
 * frame's value and velocity.
 */
package com.alnovia.auto.systemuiplugin.notification.anim;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class SpringUpdateForwarderB implements DynamicAnimation.OnAnimationUpdateListener {
    public final View view;
    public final float startValue;
    public final int index;
    public final float endValue;

    /**
     * The constructor takes start, end, index, view, but the helper receives view, start, index,
     * end.
     */
    public SpringUpdateForwarderB(float startValue, float endValue, int index, View view) {
        this.view = view;
        this.startValue = startValue;
        this.index = index;
        this.endValue = endValue;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        NotificationAnimHelper.applyHeadsUpHideAlpha(this.view, this.startValue, this.index, this.endValue, animation, value, velocity);
    }
}
