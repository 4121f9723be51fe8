package com.android.systemui.car.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.systemui.car.UserSetupChecker;

import fling.FlingAnimationUtils;

/**
 * An overlay view that opens and closes as a panel with an animation: toggle() expands a closed
 * panel and collapses an open one. Subclasses decide how the panel is drawn at a position
 * (setViewProperty) and may replace the animation (animatePanel / animate).
 */
public abstract class OverlayPanelViewController extends OverlayViewController {
    private static final String TAG = "OverlayPanelViewController";

    /** The panel opens from the top edge downwards. */
    public static final int POSITIVE_DIRECTION = 1;
    /** The panel opens from the bottom edge upwards. */
    public static final int NEGATIVE_DIRECTION = -1;

    private static final float FLING_SPEED_UP_FACTOR = 0.6f;
    private static final float FLING_MAX_LENGTH_SECONDS = 0.6f;
    private static final float DEFAULT_VELOCITY = 0f;

    protected final Context mContext;
    protected int mAnimateDirection = POSITIVE_DIRECTION;

    private final FlingAnimationUtils mFlingAnimationUtils;
    private final UserSetupChecker mCarDeviceProvisionedController;
    private boolean mPanelVisible;
    private boolean mPanelExpanded;
    private boolean mIsAnimating;

    public OverlayPanelViewController(Context context, int stubId,
            OverlayViewGlobalStateController overlayViewGlobalStateController,
            FlingAnimationUtils.Builder flingAnimationUtilsBuilder,
            UserSetupChecker carDeviceProvisionedController) {
        super(stubId, overlayViewGlobalStateController);
        mContext = context;
        mFlingAnimationUtils = flingAnimationUtilsBuilder
                .setMaxLengthSeconds(FLING_MAX_LENGTH_SECONDS)
                .setSpeedUpFactor(FLING_SPEED_UP_FACTOR)
                .build();
        mCarDeviceProvisionedController = carDeviceProvisionedController;
    }

    public Context getContext() {
        return mContext;
    }

    public void setOverlayDirection(int direction) {
        mAnimateDirection = direction;
    }

    /** Opens a closed panel and closes an open one. reason tells the caller, for the log. */
    public void toggle(int reason) {
        Log.i(TAG, "toggle reason = " + reason + ", expanded = " + mPanelExpanded);
        if (!isInflated()) {
            getOverlayViewGlobalStateController().inflateView(this);
        }
        if (mPanelExpanded) {
            animateCollapsePanel();
        } else {
            animateExpandPanel();
        }
    }

    public void collapsePanel(boolean animate) {
        if (!isInflated() || (!mPanelExpanded && !mPanelVisible)) {
            return;
        }
        if (animate) {
            animateCollapsePanel();
        } else {
            onAnimateCollapsePanel();
            resetPanelVisibility();
            onCollapseAnimationEnd();
        }
    }

    protected void animateExpandPanel() {
        if (!shouldAnimateExpandPanel()) {
            return;
        }
        // isUserSetupInProgress() answers true on a provisioned car whose user finished setup, as the
        // heads-up checks read it.
        if (mCarDeviceProvisionedController != null
                && !mCarDeviceProvisionedController.isUserSetupInProgress()) {
            Log.i(TAG, "no panel while the user is in setup");
            return;
        }
        onAnimateExpandPanel();
        setPanelVisible(true);
        animatePanel(DEFAULT_VELOCITY, false);
    }

    protected void animateCollapsePanel() {
        if (!shouldAnimateCollapsePanel()) {
            return;
        }
        if (!mPanelExpanded && !mPanelVisible) {
            return;
        }
        onAnimateCollapsePanel();
        animatePanel(DEFAULT_VELOCITY, true);
    }

    /** Animates from the current position to the open or closed end. */
    protected void animatePanel(float velocity, boolean isClosing) {
        animate(getDefaultStartPosition(isClosing), getEndPosition(isClosing), velocity, isClosing);
    }

    protected void animate(float from, float to, float velocity, boolean isClosing) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(animation ->
                setViewProperty((int) (float) (Float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationEnd(isClosing);
            }
        });
        mFlingAnimationUtils.apply(animator, from, to, Math.abs(velocity));
        animator.start();
    }

    protected void animationStart() {
        mIsAnimating = true;
    }

    protected void animationEnd(boolean isClosing) {
        mIsAnimating = false;
        if (isClosing) {
            resetPanelVisibility();
            onCollapseAnimationEnd();
        } else {
            setPanelExpanded(true);
            onExpandAnimationEnd();
        }
    }

    /** The position a closing panel ends at (its height, out of view) or 0 when opening. */
    protected float getEndPosition(boolean isClosing) {
        View layout = getLayout();
        return isClosing && layout != null ? layout.getHeight() : 0;
    }

    protected void resetPanelVisibility() {
        setPanelVisible(false);
        setPanelExpanded(false);
    }

    protected void setPanelVisible(boolean visible) {
        mPanelVisible = visible;
        if (visible) {
            getOverlayViewGlobalStateController().showView(this);
            getLayout().setVisibility(View.VISIBLE);
        } else {
            if (isInflated()) {
                getLayout().setVisibility(View.INVISIBLE);
            }
            getOverlayViewGlobalStateController().hideView(this);
        }
        onPanelVisible(visible);
        dispatchViewStateChanged(visible);
    }

    protected void onPanelVisible(boolean visible) {
    }

    public boolean isPanelVisible() {
        return mPanelVisible;
    }

    public boolean isPanelExpanded() {
        return mPanelExpanded;
    }

    protected void setPanelExpanded(boolean isExpanded) {
        mPanelExpanded = isExpanded;
    }

    public boolean isAnimating() {
        return mIsAnimating;
    }

    protected abstract boolean shouldAllowClosingScroll();

    protected abstract boolean shouldAnimateExpandPanel();

    protected abstract boolean shouldAnimateCollapsePanel();

    protected abstract void onAnimateExpandPanel();

    protected abstract void onAnimateCollapsePanel();

    protected abstract void onExpandAnimationEnd();

    protected abstract void onCollapseAnimationEnd();

    protected abstract int getSettleClosePercentage();

    protected abstract void onOpenScrollStart();

    /** The position an opening (false) or closing (true) panel starts from. */
    protected abstract int getDefaultStartPosition(boolean isClosing);

    /** Draws the panel at the given position. */
    protected abstract void setViewProperty(int position);
}
