/*
 * Spring-like easing curve: 2^(-10x)·sin((x − factor/4)·2π/factor) + 1. It rises to 1 and
 * oscillates around it with shrinking amplitude, and its period is set by factor, which defaults
 * to 0.5.
 */
package com.alnovia.auto.systemuiplugin.animation;

import android.view.animation.Interpolator;

public class CustomSpringInterpolator implements Interpolator {
    private float factor;

    public CustomSpringInterpolator() {
        factor = 0.5f;
    }

    public CustomSpringInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // The endpoints pass through unchanged, so an input of 1 maps to exactly 1 instead of 1
        // plus a small residue.
        if (Float.compare(input, 0.0f) == 0 || Float.compare(input, 1.0f) == 0) {
            return input;
        }

        // Example with factor 0.5 and input 0.5: 2^-5 = 0.03125 and sin(1.5π) = -1, giving
        // 0.96875.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4.0) * (2 * Math.PI) / factor) + 1);
    }

}
