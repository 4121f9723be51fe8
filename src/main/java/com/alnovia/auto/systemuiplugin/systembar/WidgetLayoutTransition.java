/*
 * Configures a LayoutTransition in which added children use ShortcutIconAnimator's show animator,
 * removed children use its hide animator, and siblings move to their new bounds with one shared
 * interpolator. Field initializers build the helper and the interpolators before the constructor
 * body registers the animators and timings. Appearing waits 200 ms and runs 400 ms, disappearing
 * runs 200 ms at once, and sibling moves run 400 ms.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;

/**
 * Customize Layout transition animation.
 */
public class WidgetLayoutTransition extends LayoutTransition {

    /**
     * Because the field is static, getDefaultInterpolator runs once at class load and every
     * instance shares the result.
     */
    private static TimeInterpolator DEFAULT_INTERPOLATOR = ShortcutIconAnimator.getDefaultInterpolator();
    private final long DEFAULT_DURATION = 400;
    private final long ALPHA_DURATION = 200;

    private long mAppearingDelay = 200;
    private long mDisappearingDelay = 0;

    private long mChangingAppearingDelay = 0;
    /**
     * This delay equals the full change duration, so siblings move only after a removed child's
     * 200 ms hide has ended.
     */
    private long mChangingDisappearingDelay = DEFAULT_DURATION;
    private long mChangingDelay = 0;

    private ShortcutIconAnimator shortcutIconAnimator = new ShortcutIconAnimator();

    private final TimeInterpolator mAppearingInterpolator = ShortcutIconAnimator.getScaleInterpolator();
    private final TimeInterpolator mDisappearingInterpolator = DEFAULT_INTERPOLATOR;

    /**
     * Each of these fields reads the one declared just above it, so every change interpolator is
     * the same object as mDisappearingInterpolator, that is DEFAULT_INTERPOLATOR.
     */
    private final TimeInterpolator mChangingAppearingInterpolator = mDisappearingInterpolator;
    private final TimeInterpolator mChangingDisappearingInterpolator = mChangingAppearingInterpolator;
    private final TimeInterpolator mChangingInterpolator = mChangingDisappearingInterpolator;

    private ObjectAnimator defaultChangeIn;
    private ObjectAnimator defaultChangeOut;
    private ObjectAnimator defaultChange;
    private ObjectAnimator defaultFadeIn;
    private ObjectAnimator defaultFadeOut;

    @SuppressLint("ObjectAnimatorBinding")
    public WidgetLayoutTransition() {
        super();
        // LayoutTransition clones this animator for each changing child and fills the six int
        // properties from the child's old and new layout. The values given here only fix which
        // properties animate.
        defaultChangeIn = ObjectAnimator.ofPropertyValuesHolder((Object) null,
                PropertyValuesHolder.ofInt("left", 0, 1),
                PropertyValuesHolder.ofInt("top", 0, 1),
                PropertyValuesHolder.ofInt("right", 0, 1),
                PropertyValuesHolder.ofInt("bottom", 0, 1),
                PropertyValuesHolder.ofInt("scrollX", 0, 1),
                PropertyValuesHolder.ofInt("scrollY", 0, 1));
        defaultChangeIn.setDuration(DEFAULT_DURATION);
        defaultChangeIn.setStartDelay(mChangingAppearingDelay);
        defaultChangeIn.setInterpolator(mChangingInterpolator);
        // The clones keep the six property holders; only the start delay differs, 400 ms for
        // CHANGE_DISAPPEARING against 0 for the other two.
        defaultChangeOut = defaultChangeIn.clone();
        defaultChangeOut.setDuration(DEFAULT_DURATION);
        defaultChangeOut.setStartDelay(mChangingDisappearingDelay);
        defaultChangeOut.setInterpolator(mChangingInterpolator);
        defaultChange = defaultChangeIn.clone();
        defaultChange.setDuration(DEFAULT_DURATION);
        defaultChange.setStartDelay(mChangingDelay);
        defaultChange.setInterpolator(mChangingInterpolator);

        // Scales from 0.8 to 1 while alpha goes from 0 to 1, over 400 ms after a 200 ms delay.
        defaultFadeIn = ObjectAnimator.ofPropertyValuesHolder((Object) null,
                PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        defaultFadeIn.setDuration(DEFAULT_DURATION);
        defaultFadeIn.setStartDelay(mAppearingDelay);
        defaultFadeIn.setInterpolator(mAppearingInterpolator);

        // Single-value holders give only the end state, scale 0.8 and alpha 0, over 200 ms with no
        // delay.
        defaultFadeOut = ObjectAnimator.ofPropertyValuesHolder((Object) null,
                PropertyValuesHolder.ofFloat("scaleX", 0.8f),
                PropertyValuesHolder.ofFloat("scaleY", 0.8f),
                PropertyValuesHolder.ofFloat("alpha", 0f));
        defaultFadeOut.setDuration(ALPHA_DURATION);
        defaultFadeOut.setStartDelay(mDisappearingDelay);
        defaultFadeOut.setInterpolator(mChangingInterpolator);

        setAnimator(APPEARING, shortcutIconAnimator.showShortcutView());
        setAnimator(DISAPPEARING, shortcutIconAnimator.hideShortcutView());
        setAnimator(CHANGE_APPEARING, defaultChangeIn);
        setAnimator(CHANGE_DISAPPEARING, defaultChangeOut);
        setAnimator(CHANGING, defaultChange);

        setInterpolator(CHANGE_APPEARING, mChangingInterpolator);
        setInterpolator(CHANGE_DISAPPEARING, mChangingInterpolator);
        setInterpolator(CHANGING, mChangingInterpolator);
        // LayoutTransition applies these stored durations and delays to each animator when it runs
        // it, so they set the final timing of the show and hide animators too.
        setDuration(APPEARING, DEFAULT_DURATION);
        setDuration(DISAPPEARING, ALPHA_DURATION);
        setDuration(CHANGE_APPEARING, DEFAULT_DURATION);
        setDuration(CHANGE_DISAPPEARING, DEFAULT_DURATION);
        setDuration(CHANGING, DEFAULT_DURATION);
        setStartDelay(APPEARING, mAppearingDelay);
        setStartDelay(DISAPPEARING, mDisappearingDelay);
        setStartDelay(CHANGE_APPEARING, mChangingAppearingDelay);
        setStartDelay(CHANGE_DISAPPEARING, mChangingDisappearingDelay);
        setStartDelay(CHANGING, mChangingDelay);
    }

}
