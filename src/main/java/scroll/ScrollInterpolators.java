package scroll;

import android.view.View;
import android.view.animation.Interpolator;

/**
 * Interpolators for scrollers of list views.
 */
public final class ScrollInterpolators {
    /** The quintic ease-out RecyclerView uses for its own flings. */
    private static final Interpolator QUINTIC = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    private ScrollInterpolators() {
    }

    /** Returns the interpolator for the OverScroller of {@code view}. */
    public static Interpolator create(View view) {
        return QUINTIC;
    }
}
