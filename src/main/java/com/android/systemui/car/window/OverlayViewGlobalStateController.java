/*
 * Drives the shared overlay window from the set of overlay views currently shown. Showing any view
 * makes the window visible. Hiding the last one makes it unfocusable and invisible. A set is used,
 * so showing one view twice counts once.
 */
package com.android.systemui.car.window;

import java.util.HashSet;
import java.util.Set;

/**
 * Owns the overlay window's visibility: the window is shown while at least one overlay view is
 * shown, and hidden again when the last one is hidden.
 */
public class OverlayViewGlobalStateController {
    private final SystemUIOverlayWindowController mSystemUIOverlayWindowController;
    private final Set<OverlayViewController> mShownViews = new HashSet<>();

    public OverlayViewGlobalStateController(SystemUIOverlayWindowController systemUIOverlayWindowController) {
        mSystemUIOverlayWindowController = systemUIOverlayWindowController;
        // The window is attached as soon as this controller is built, before any view is inflated
        // into it.
        mSystemUIOverlayWindowController.attach();
    }

    public void inflateView(OverlayViewController viewController) {
        viewController.inflate(mSystemUIOverlayWindowController.getBaseLayout());
    }

    public void showView(OverlayViewController viewController) {
        if (!viewController.isInflated()) {
            inflateView(viewController);
        }
        mShownViews.add(viewController);
        mSystemUIOverlayWindowController.setWindowVisible(true);
        // Focusability follows the most recently shown view: the window is focusable only if that
        // view has a focus area.
        mSystemUIOverlayWindowController.setWindowFocusable(viewController.getFocusAreaViewId() != android.view.View.NO_ID);
    }

    public void hideView(OverlayViewController viewController) {
        mShownViews.remove(viewController);
        // Hiding a view that was never shown still hides the window when no other view is shown.
        if (mShownViews.isEmpty()) {
            mSystemUIOverlayWindowController.setWindowFocusable(false);
            mSystemUIOverlayWindowController.setWindowVisible(false);
        }
    }

    public boolean isWindowVisible() {
        return mSystemUIOverlayWindowController.isWindowVisible();
    }
}
