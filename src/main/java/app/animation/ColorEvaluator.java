package app.animation;

import app.systembar.CommonUtils;

import android.animation.TypeEvaluator;

// Interpolates ARGB colors with the RGB channels in gamma 2.2 linear space.
public final class ColorEvaluator implements TypeEvaluator {

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        // Both endpoints must be Integer ARGB values, or the casts throw.
        int intValue = ((Integer) obj).intValue();
        float f2 = (intValue >> 24 & 255) / 255.0f;
        // Each RGB channel is decoded with exponent 2.2 and re-encoded with 1/2.2 (0.4545…), while
        // alpha stays linear. For example, channel 128 becomes 0.502, then 0.2195 linear, and
        // encodes back to 128.
        float pow = (float) Math.pow((intValue >> 16 & 255) / 255.0f, 2.2d);
        float pow2 = (float) Math.pow((intValue >> 8 & 255) / 255.0f, 2.2d);
        float pow3 = (float) Math.pow((intValue & 255) / 255.0f, 2.2d);
        int intValue2 = ((Integer) obj2).intValue();
        float interpolate = CommonUtils.interpolate((intValue2 >> 24 & 255) / 255.0f, f2, f, f2);
        float interpolate2 = CommonUtils.interpolate((float) Math.pow(((intValue2 >> 16) & 255) / 255.0f, 2.2d), pow, f, pow);
        float interpolate3 = CommonUtils.interpolate((float) Math.pow(((intValue2 >> 8) & 255) / 255.0f, 2.2d), pow2, f, pow2);
        return Integer.valueOf(Math.round(255.0f * interpolate) << 24 | (Math.round((float) Math.pow(interpolate2, 0.45454545454545453d) * 255.0f) << 16) | (Math.round((float) Math.pow(interpolate3, 0.45454545454545453d) * 255.0f) << 8) | Math.round((float) Math.pow(CommonUtils.interpolate((float) Math.pow((intValue2 & 255) / 255.0f, 2.2d), pow3, f, pow3), 0.45454545454545453d) * 255.0f));
    }
}
