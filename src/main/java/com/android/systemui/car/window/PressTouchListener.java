package com.android.systemui.car.window;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.alnovia.auto.design.animations.PressAnimationHelper;

/**
 * Shared touch listener; the mode selects which target handles the event.
 */
public final class PressTouchListener implements View.OnTouchListener {

    public final int mode;
    public final Object target;
    public final Object arg;

    public PressTouchListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Every mode expects a PressAnimationHelper and a View, or the casts throw.
        switch (this.mode) {
            default:
                PressAnimationHelper pressAnimationHelper = (PressAnimationHelper) this.target;
                View view2 = (View) this.arg;
                pressAnimationHelper.getClass();
                Log.d("PressAnimationHelper", "doScaleAndAlpha: MotionEvent = " + motionEvent);
                int action = motionEvent.getAction();
                // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; moves are
                // ignored. Always returns false so the view still receives the event.
                if (action != 0) {
                    if (action == 1 || action == 3) {
                        pressAnimationHelper.animateRelease(view2);
                        return false;
                    }
                    return false;
                }
                pressAnimationHelper.animatePress(view2);
                return false;
        }
    }
}
