/*
 * A GradientDrawable that always reports a layout direction change as needing a redraw.
 */
package app.blur;

import android.graphics.drawable.GradientDrawable;

public final class NoLayoutDirectionGradientDrawable extends GradientDrawable {
    @Override
    public final boolean onLayoutDirectionChanged(int layoutDirection) {
        return true;
    }
}
