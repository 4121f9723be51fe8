package app.blur;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;

/**
 * Runs on the parent after layout: widens the touch area of a child by the given amounts on each
 * side, through a TouchDelegate set on the parent.
 */
public final class LayoutBoundsRunnable implements Runnable {
    public final ViewParent parent;
    public final View view;
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    public LayoutBoundsRunnable(ViewParent parent, View view, int left, int right, int top, int bottom) {
        this.parent = parent;
        this.view = view;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void run() {
        Rect bounds = new Rect();
        view.getHitRect(bounds);
        bounds.left -= left;
        bounds.top -= top;
        bounds.right += right;
        bounds.bottom += bottom;
        ((View) parent).setTouchDelegate(new TouchDelegate(bounds, view));
    }
}
