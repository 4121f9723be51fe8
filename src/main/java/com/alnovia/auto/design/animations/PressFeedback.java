package com.alnovia.auto.design.animations;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for tabs: the touched view shrinks slightly while pressed and springs back on
 * release or cancel.
 */
public class PressFeedback {
    private static final float PRESSED_SCALE = 0.9f;
    private static final int DURATION = 200;

    public void press(View view) {
        view.animate().cancel();
        view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE)
                .setInterpolator(Interpolators.ALPHA).setDuration(DURATION).start();
    }

    public void release(View view) {
        view.animate().cancel();
        view.animate().scaleX(1f).scaleY(1f)
                .setInterpolator(Interpolators.ALPHA).setDuration(DURATION).start();
    }

    /**
     * Plays the feedback on the view it is set on. It never consumes the event, so clicks still
     * work.
     */
    public static final class TouchListener implements View.OnTouchListener {
        private final PressFeedback feedback = new PressFeedback();

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    feedback.press(view);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    feedback.release(view);
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}
