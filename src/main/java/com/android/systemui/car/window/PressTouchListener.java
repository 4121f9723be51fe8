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

    public PressTouchListener(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Every mode expects a PressAnimationHelper and a View, or the casts throw.
        switch (this.mode) {
            default:
                PressAnimationHelper pressAnimationHelper = (PressAnimationHelper) this.target;
                View pressedView = (View) this.arg;
                pressAnimationHelper.getClass();
                Log.d("PressAnimationHelper", "doScaleAndAlpha: MotionEvent = " + motionEvent);
                int action = motionEvent.getAction();
                // Moves are ignored. Always returns false so the view still receives the event.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        pressAnimationHelper.animateRelease(pressedView);
                        return false;
                    }
                    return false;
                }
                pressAnimationHelper.animatePress(pressedView);
                return false;
        }
    }
}
