/*
 * Dagger factory: each get() returns a new FlingAnimationUtils.Builder built on the DisplayMetrics
 * from its provider.
 */
package app.window;

import android.util.DisplayMetrics;

import dagger.internal.Factory;

import fling.FlingAnimationUtils;

import javax.inject.Provider;

/** Provides a new FlingAnimationUtils.Builder for the display, for the overlay panels. */
public final class WindowParamsBuilderImpl implements Factory<FlingAnimationUtils.Builder> {
    private final Provider<DisplayMetrics> displayMetricsProvider;

    public WindowParamsBuilderImpl(Provider<DisplayMetrics> displayMetricsProvider) {
        this.displayMetricsProvider = displayMetricsProvider;
    }

    @Override
    public FlingAnimationUtils.Builder get() {
        // A new builder on each call, so settings made on one builder do not carry over to the
        // next.
        return new FlingAnimationUtils.Builder(displayMetricsProvider.get());
    }
}
