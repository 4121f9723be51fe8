package com.alnovia.auto.design.animations;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.alnovia.auto.systemuiplugin.R;
import com.android.systemui.car.window.PressTouchListener;

/**
 * Press feedback for a view: it shrinks and fades a little while pressed and springs back when
 * released.
 */
public class PressAnimationHelper {
    private static final PathInterpolator PRESS_INTERPOLATOR = new PathInterpolator(0.33f, 0f, 0.67f, 1f);
    /** The view animated by the owner's setPressed; may differ from the attached one. */
    public View target;
    /** Whether a press also lowers the alpha, not only the scale. */
    public boolean pressedAlphaEnabled = true;
    public float pressedScale = 0.9f;
    public float pressedAlpha = 0.6f;
    public int duration = 200;

    public PressAnimationHelper() {
    }

    public PressAnimationHelper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, View target) {
        this.target = target;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PressAnimationHelper, defStyleAttr, defStyleRes);
        pressedAlphaEnabled = a.getBoolean(R.styleable.PressAnimationHelper_pressedAlphaEnabled, true);
        pressedScale = a.getFloat(R.styleable.PressAnimationHelper_pressedScale, pressedScale);
        pressedAlpha = a.getFloat(R.styleable.PressAnimationHelper_pressedAlpha, pressedAlpha);
        a.recycle();
    }

    /** Animates {@code view} on its own touches from now on. */
    public void attach(View view) {
        if (view == null) {
            return;
        }
        if (target == null) {
            target = view;
        }
        view.setOnTouchListener(new PressTouchListener(1, this, view));
    }

    public void animatePress(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().scaleX(pressedScale).scaleY(pressedScale)
                .alpha(pressedAlphaEnabled ? pressedAlpha : 1f)
                .setInterpolator(PRESS_INTERPOLATOR).setDuration(duration).start();
    }

    public void animateRelease(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().scaleX(1f).scaleY(1f).alpha(1f)
                .setInterpolator(PRESS_INTERPOLATOR).setDuration(duration).start();
    }
}
