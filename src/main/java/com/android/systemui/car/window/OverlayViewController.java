package com.android.systemui.car.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import java.util.ArrayList;

/**
 * A view shown in the SystemUI overlay window. The view is inflated from a ViewStub of the window's
 * base layout the first time it is needed; listeners hear when it becomes visible or hidden.
 */
public class OverlayViewController {
    /** Told when the overlay view becomes visible or hidden. */
    public interface ViewStateListener {
        void onVisibilityChanged(boolean isVisible);
    }

    private final int mStubId;
    private final OverlayViewGlobalStateController mOverlayViewGlobalStateController;
    private final ArrayList<ViewStateListener> mViewStateListeners = new ArrayList<>();
    private View mLayout;

    public OverlayViewController(int stubId, OverlayViewGlobalStateController overlayViewGlobalStateController) {
        mStubId = stubId;
        mOverlayViewGlobalStateController = overlayViewGlobalStateController;
    }

    /** Inflates the stub of this view in the given base layout. */
    public final void inflate(ViewGroup baseLayout) {
        ViewStub viewStub = baseLayout.findViewById(mStubId);
        mLayout = viewStub.inflate();
        onFinishInflate();
    }

    /** Replaces the inflated view with a new inflation of layoutId, in the same place. */
    public final void reInflate(Context context, int layoutId) {
        if (mLayout == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mLayout.getParent();
        View newLayout = LayoutInflater.from(context).inflate(layoutId, parent, false);
        newLayout.setVisibility(mLayout.getVisibility());
        if (parent != null) {
            int index = parent.indexOfChild(mLayout);
            parent.removeView(mLayout);
            parent.addView(newLayout, index);
        }
        mLayout = newLayout;
        onFinishInflate();
    }

    protected void onFinishInflate() {
    }

    public final View getLayout() {
        return mLayout;
    }

    public final boolean isInflated() {
        return mLayout != null;
    }

    protected final OverlayViewGlobalStateController getOverlayViewGlobalStateController() {
        return mOverlayViewGlobalStateController;
    }

    /** Shows the view (inflating it first if needed). */
    public final void start() {
        if (!isInflated()) {
            mOverlayViewGlobalStateController.inflateView(this);
        }
        showInternal();
    }

    /** Hides the view. */
    public final void stop() {
        if (isInflated()) {
            hideInternal();
        }
    }

    protected void showInternal() {
        mLayout.setVisibility(View.VISIBLE);
        dispatchViewStateChanged(true);
    }

    protected void hideInternal() {
        mLayout.setVisibility(View.GONE);
        dispatchViewStateChanged(false);
    }

    public void registerViewStateListener(ViewStateListener listener) {
        if (!mViewStateListeners.contains(listener)) {
            mViewStateListeners.add(listener);
        }
    }

    public void removeViewStateListener(ViewStateListener listener) {
        mViewStateListeners.remove(listener);
    }

    protected final void dispatchViewStateChanged(boolean isVisible) {
        for (ViewStateListener listener : new ArrayList<>(mViewStateListeners)) {
            listener.onVisibilityChanged(isVisible);
        }
    }

    protected boolean shouldShowNavigationBarInsets() {
        return false;
    }

    protected boolean shouldShowStatusBarInsets() {
        return false;
    }

    protected int getFocusAreaViewId() {
        return View.NO_ID;
    }
}
