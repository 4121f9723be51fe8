/*
 * Owns one full-screen overlay window. The constructor inflates the root layout and subscribes to
 * configuration changes. attach then adds the window to the window manager, hidden and not
 * focusable. After that, setWindowVisible and setWindowFocusable change the view's visibility or
 * the layout flags, and updateWindow pushes the change. attach must come first: before it there
 * are no layout params, so focus requests are dropped and visibility changes reach only the view.
 */
package com.android.systemui.car.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.systemui.car.ConfigurationController;
import com.alnovia.auto.systemuiplugin.databinding.SysuiOverlayWindowBinding;

/**
 * The full-screen window the overlay panels (bar editor...) live in. It is added once, hidden, and
 * made visible while a panel is shown.
 */
public class SystemUIOverlayWindowController implements ConfigurationController.ConfigurationListener {
    private static final String TAG = "SystemUIOverlayWindow";

    private final Context mContext;
    private final WindowManager mWindowManager;
    private ViewGroup mBaseLayout;
    private WindowManager.LayoutParams mLp;
    /**
     * Set only after addView succeeds, so a failed attach leaves it false and the next attach call
     * tries again.
     */
    private boolean mIsAttached;
    /**
     * Records the last requested visibility separately from the view, even while the window is not
     * attached.
     */
    private boolean mVisible;

    public SystemUIOverlayWindowController(Context context, WindowManager windowManager,
            ConfigurationController configurationController) {
        mContext = context;
        mWindowManager = windowManager;
        mBaseLayout = SysuiOverlayWindowBinding.inflate(LayoutInflater.from(context)).getRoot();
        configurationController.addCallback(this);
    }

    public ViewGroup getBaseLayout() {
        return mBaseLayout;
    }

    public boolean isAttached() {
        return mIsAttached;
    }

    /** Adds the (hidden) window to the window manager; only the first call does anything. */
    public void attach() {
        if (mIsAttached) {
            return;
        }
        mLp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_NOTIFICATION_SHADE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        mLp.token = new Binder();
        mLp.gravity = Gravity.TOP;
        mLp.setTitle("SystemUIOverlayWindow");
        // Hidden before adding, so nothing shows until setWindowVisible(true) is called.
        mBaseLayout.setVisibility(View.INVISIBLE);
        try {
            mWindowManager.addView(mBaseLayout, mLp);
            mIsAttached = true;
        } catch (RuntimeException e) {
            Log.e(TAG, "Cannot add the overlay window", e);
        }
    }

    public void setWindowVisible(boolean visible) {
        mVisible = visible;
        mBaseLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        updateWindow();
    }

    public boolean isWindowVisible() {
        return mVisible;
    }

    public void setWindowFocusable(boolean focusable) {
        // Before attach there are no layout params to edit, so the request is lost rather than
        // stored for later.
        if (mLp == null) {
            return;
        }
        if (focusable) {
            // Clears only the not-focusable bit; split-touch and layout-in-screen from attach stay
            // set.
            mLp.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            mLp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        updateWindow();
    }

    private void updateWindow() {
        // Before attach, or after a failed addView, there is no window for updateViewLayout to
        // update, so the change stays on the view or params only.
        if (!mIsAttached) {
            return;
        }
        try {
            mWindowManager.updateViewLayout(mBaseLayout, mLp);
        } catch (RuntimeException e) {
            Log.e(TAG, "Cannot update the overlay window", e);
        }
    }

    @Override
    public void onUiModeChanged() {
        mBaseLayout.requestLayout();
    }
}
