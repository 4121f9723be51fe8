package com.alnovia.auto.design.animations;

import android.view.animation.PathInterpolator;

/**
 * Shared curves of the design library.
 */
public final class Interpolators {
    /** Fades: a gentle ease-in-out. */
    public static final PathInterpolator ALPHA = new PathInterpolator(0.33f, 0f, 0.67f, 1f);
    /** Colour and position changes: fast out, slow in. */
    public static final PathInterpolator INTERPOLATOR = new PathInterpolator(0.2f, 0f, 0.1f, 1f);

    private Interpolators() {
    }
}
