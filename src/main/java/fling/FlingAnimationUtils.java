/*
 * Picks a duration and a PathInterpolator for a panel animation from the remaining distance and
 * the finger's velocity. Velocities are converted from dp to px through the display density and
 * floored at a minimum. The duration is the smaller of a distance-scaled cap and the time a linear
 * slowdown from that velocity would take. The interpolator's first control point is set so its
 * starting slope matches the velocity. applyDismissing runs apply and then shortens the result.
 */
package fling;

import android.animation.Animator;
import android.util.DisplayMetrics;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Fits a panel's settle or fling animation to the finger's velocity, as SystemUI's
 * FlingAnimationUtils does: the duration shrinks with the velocity, within maxLengthSeconds, and
 * the interpolator starts at the finger's speed. Built through Builder from the display metrics.
 */
public class FlingAnimationUtils {
    private static final float LINEAR_OUT_SLOW_IN_X2 = 0.35f;
    private static final float MIN_VELOCITY_DP_PER_SECOND = 250f;
    private static final float HIGH_VELOCITY_DP_PER_SECOND = 3000f;

    private final float mMaxLengthSeconds;
    private final float mSpeedUpFactor;
    private final float mY2;
    private final float mMinVelocityPxPerSecond;
    private final float mHighVelocityPxPerSecond;
    private final float mLinearOutSlowInX2;

    public FlingAnimationUtils(DisplayMetrics displayMetrics, float maxLengthSeconds, float speedUpFactor, float x2, float y2) {
        mMaxLengthSeconds = maxLengthSeconds;
        mSpeedUpFactor = speedUpFactor;
        // A negative x2, which is the Builder default of -1, means it is derived from
        // speedUpFactor. It runs linearly from 0.35 at factor 0 to 0.68 at factor 1, so factor 0.5
        // gives 0.515.
        mLinearOutSlowInX2 = x2 < 0 ? LINEAR_OUT_SLOW_IN_X2 + (0.68f - LINEAR_OUT_SLOW_IN_X2) * speedUpFactor : x2;
        mY2 = y2;
        // At density 2 this is 500 px/s, and the high threshold below is 6000 px/s.
        mMinVelocityPxPerSecond = MIN_VELOCITY_DP_PER_SECOND * displayMetrics.density;
        mHighVelocityPxPerSecond = HIGH_VELOCITY_DP_PER_SECOND * displayMetrics.density;
    }

    /** Animates from currValue to endValue, starting at the given velocity (px/s). */
    public void apply(Animator animator, float currValue, float endValue, float velocity) {
        // When maxDistance equals the remaining distance, the square-root factor is 1, so the cap
        // is the full mMaxLengthSeconds.
        apply(animator, currValue, endValue, velocity, Math.abs(endValue - currValue));
    }

    public void apply(Animator animator, float currValue, float endValue, float velocity, float maxDistance) {
        float diff = Math.abs(endValue - currValue);
        // Flooring the speed keeps 2 * diff / velAbs finite for a stopped finger.
        float velAbs = Math.max(Math.abs(velocity), mMinVelocityPxPerSecond);
        // A linear-out-slow-in curve whose start slope matches the finger's speed.
        float durationSeconds = Math.min(mMaxLengthSeconds * (float) Math.sqrt(maxDistance > 0 ? diff / maxDistance : 1f),
                2f * diff / velAbs);
        // Example with diff 1000 px, maxDistance 1000, velocity 2000 px/s and max 0.6 s: duration
        // = min(0.6, 2 * 1000 / 2000 = 1.0) = 0.6. Then x1 = min(1, 0.6 * 2000 / 1000 * 0.35 / 2)
        // = 0.21. diff is floored at 1 so equal start and end values do not divide by zero.
        float x1 = Math.min(1f, durationSeconds * velAbs / Math.max(diff, 1f) * mLinearOutSlowInX2 / 2f);
        // The square-root factor exceeds 1 when diff is larger than maxDistance, so the duration
        // is capped again here.
        durationSeconds = Math.min(durationSeconds, mMaxLengthSeconds);
        if (velAbs >= mHighVelocityPxPerSecond) {
            // Only fast flings are shortened; speedUpFactor 0.5 multiplies the duration by 0.75.
            durationSeconds *= 1f - 0.5f * mSpeedUpFactor;
        }
        Interpolator interpolator = new PathInterpolator(Math.max(0f, x1 * 0.5f), Math.min(1f, x1), mLinearOutSlowInX2, mY2);
        // Seconds become milliseconds, truncated to a whole number.
        animator.setDuration((long) (durationSeconds * 1000));
        animator.setInterpolator(interpolator);
    }

    /** Like apply, for an animation that leaves the screen: it speeds up towards the end. */
    public void applyDismissing(Animator animator, float currValue, float endValue, float velocity, float maxDistance) {
        apply(animator, currValue, endValue, velocity, maxDistance);
        // Scales the duration that apply already set; speedUpFactor 0.5 keeps 85 percent of it.
        animator.setDuration((long) (animator.getDuration() * (1f - 0.3f * mSpeedUpFactor)));
    }

    public float getMinVelocityPxPerSecond() {
        return mMinVelocityPxPerSecond;
    }

    public float getHighVelocityPxPerSecond() {
        return mHighVelocityPxPerSecond;
    }

    /** Collects the parameters of a FlingAnimationUtils. */
    public static class Builder {
        private final DisplayMetrics mDisplayMetrics;
        private float mMaxLengthSeconds = 0.6f;
        private float mSpeedUpFactor = 0f;
        /**
         * -1 asks the constructor to derive x2 from the speed-up factor.
         */
        private float mX2 = -1f;
        private float mY2 = 1f;

        public Builder(DisplayMetrics displayMetrics) {
            mDisplayMetrics = displayMetrics;
        }

        public Builder setMaxLengthSeconds(float maxLengthSeconds) {
            mMaxLengthSeconds = maxLengthSeconds;
            return this;
        }

        public Builder setSpeedUpFactor(float speedUpFactor) {
            mSpeedUpFactor = speedUpFactor;
            return this;
        }

        public Builder setX2(float x2) {
            mX2 = x2;
            return this;
        }

        public Builder setY2(float y2) {
            mY2 = y2;
            return this;
        }

        public FlingAnimationUtils build() {
            return new FlingAnimationUtils(mDisplayMetrics, mMaxLengthSeconds, mSpeedUpFactor, mX2, mY2);
        }
    }
}
