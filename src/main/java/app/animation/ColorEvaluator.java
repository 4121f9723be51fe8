/*
 * Blends two packed ARGB colors for Android property animators. Alpha is mixed as a plain 0..1
 * fraction, while each color channel is raised to the power 2.2 before mixing and to 1/2.2 after.
 * The four results are then rescaled to 0..255 and packed back into one Integer.
 */
package app.animation;

import app.systembar.CommonUtils;

import android.animation.TypeEvaluator;

// Interpolates ARGB colors with the RGB channels in gamma 2.2 linear space.
public final class ColorEvaluator implements TypeEvaluator {

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startColor = ((Integer) startValue).intValue();
        // Shifting and then masking with 255 isolates one byte even when the int is negative, so
        // 0x80FF0000 yields alpha 128/255.
        float startAlpha = (startColor >> 24 & 255) / 255.0f;
        float startRed = (float) Math.pow((startColor >> 16 & 255) / 255.0f, 2.2d);
        float startGreen = (float) Math.pow((startColor >> 8 & 255) / 255.0f, 2.2d);
        float startBlue = (float) Math.pow((startColor & 255) / 255.0f, 2.2d);
        int endColor = ((Integer) endValue).intValue();
        float alpha = CommonUtils.interpolate((endColor >> 24 & 255) / 255.0f, startAlpha, fraction, startAlpha);
        float red = CommonUtils.interpolate((float) Math.pow(((endColor >> 16) & 255) / 255.0f, 2.2d), startRed, fraction, startRed);
        float green = CommonUtils.interpolate((float) Math.pow(((endColor >> 8) & 255) / 255.0f, 2.2d), startGreen, fraction, startGreen);
        // 0.4545… is 1/2.2, so a mixed channel of 0.5 maps back to 0.5^0.4545 ≈ 0.73, which rounds
        // to 186.
        return Integer.valueOf(Math.round(255.0f * alpha) << 24 | (Math.round((float) Math.pow(red, 0.45454545454545453d) * 255.0f) << 16) | (Math.round((float) Math.pow(green, 0.45454545454545453d) * 255.0f) << 8) | Math.round((float) Math.pow(CommonUtils.interpolate((float) Math.pow((endColor & 255) / 255.0f, 2.2d), startBlue, fraction, startBlue), 0.45454545454545453d) * 255.0f));
    }
}
