package com.alnovia.auto.design.animations;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.util.ArrayList;

/**
 * Spring overscroll for a scrolling view. A drag past the start or end of the content moves the
 * whole view (with growing resistance); on release, or when a fling meets the edge, a spring brings
 * it back. Listeners hear every change of the offset.
 */
public class SpringAnimationHelper {
    private static final int HORIZONTAL = 0;

    public float damping = SpringForce.DAMPING_RATIO_NO_BOUNCY;
    public float stiffness = SpringForce.STIFFNESS_LOW;
    /** Share of the finger's movement (and of a fling's velocity) the view follows at the edge. */
    public float edgeFactor = 0.5f;
    /** RecyclerView.HORIZONTAL (0) or VERTICAL (1); any other value counts as vertical. */
    public int orientation;
    public boolean overScrollEnabled = true;
    public int activePointerId = -1;
    public ArrayList overScrollListeners;

    private final View mView;
    private final OverScroller mScroller;
    private SpringAnimation mSpring;
    private boolean mTracking;
    private float mLastX;
    private float mLastY;

    public SpringAnimationHelper(Context context, View view, OverScroller scroller, int orientation) {
        this.mView = view;
        this.mScroller = scroller;
        this.orientation = orientation;
    }

    private boolean isVertical() {
        return orientation != HORIZONTAL;
    }

    public float getOffsetX() {
        return mView.getTranslationX();
    }

    public float getOffsetY() {
        return mView.getTranslationY();
    }

    private float getOffset() {
        return isVertical() ? mView.getTranslationY() : mView.getTranslationX();
    }

    private void setOffset(float offset) {
        if (isVertical()) {
            mView.setTranslationY(offset);
        } else {
            mView.setTranslationX(offset);
        }
        dispatchOverScroll(offset);
    }

    private void dispatchOverScroll(float offset) {
        if (overScrollListeners == null) {
            return;
        }
        for (Object listener : new ArrayList<>(overScrollListeners)) {
            ((OverScrollCallback) listener).onOverScrollUpdate(mView, offset);
        }
    }

    /** A new touch: a running spring stops where it is, so the finger takes the view over. */
    public void startTracking() {
        if (mSpring != null && mSpring.isRunning()) {
            mSpring.cancel();
        }
        mTracking = true;
    }

    /** Remembers where the pointer at {@code pointerIndex} is, in screen coordinates. */
    public void trackTouch(MotionEvent event, int pointerIndex) {
        mLastX = event.getRawX(pointerIndex);
        mLastY = event.getRawY(pointerIndex);
    }

    /** The touch is over: an offset view springs back into place. */
    public void finishTracking() {
        mTracking = false;
        activePointerId = -1;
        if (getOffset() != 0) {
            springBack(0);
        }
    }

    /**
     * Moves the view while it is dragged past an edge. Returns true when the event was used for
     * the overscroll, so the list itself must not scroll.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        if (event == null || !overScrollEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                startTracking();
                trackTouch(event, 0);
                return false;
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = event.getActionIndex();
                activePointerId = event.getPointerId(index);
                trackTouch(event, index);
                return getOffset() != 0;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    index = 0;
                    activePointerId = event.getPointerId(0);
                    trackTouch(event, 0);
                }
                if (!mTracking) {
                    startTracking();
                    trackTouch(event, index);
                    return false;
                }
                float delta = isVertical() ? event.getRawY(index) - mLastY : event.getRawX(index) - mLastX;
                trackTouch(event, index);
                float offset = getOffset();
                // A finger moving towards the end (delta > 0) scrolls towards the start.
                int direction = delta > 0 ? -1 : 1;
                boolean canScroll = isVertical() ? mView.canScrollVertically(direction)
                        : mView.canScrollHorizontally(direction);
                if (offset == 0 && (delta == 0 || canScroll)) {
                    return false;
                }
                float size = isVertical() ? mView.getHeight() : mView.getWidth();
                float resistance = size > 0 ? edgeFactor * (1 - Math.min(1f, Math.abs(offset) / size)) : edgeFactor;
                float newOffset = offset + delta * resistance;
                if (offset != 0 && Math.signum(newOffset) != Math.signum(offset)) {
                    // Back in place: the list scrolls normally from the next move.
                    newOffset = 0;
                }
                setOffset(newOffset);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean overScrolled = getOffset() != 0;
                finishTracking();
                return overScrolled;
            }
            default:
                return getOffset() != 0;
        }
    }

    /**
     * A fling that meets an edge the list cannot scroll past bounces the view: it leaves with part
     * of the velocity and springs back.
     */
    public void onFling(int velocityX, int velocityY) {
        if (!overScrollEnabled) {
            return;
        }
        int velocity = isVertical() ? velocityY : velocityX;
        if (velocity == 0) {
            return;
        }
        int direction = velocity > 0 ? 1 : -1;
        boolean canScroll = isVertical() ? mView.canScrollVertically(direction)
                : mView.canScrollHorizontally(direction);
        if (!canScroll) {
            if (mScroller != null) {
                mScroller.forceFinished(true);
            }
            springBack(-velocity * edgeFactor);
        }
    }

    private void springBack(float startVelocity) {
        if (mSpring != null) {
            mSpring.cancel();
        }
        // Built per bounce, since the orientation can change with the layout manager.
        mSpring = new SpringAnimation(mView,
                isVertical() ? DynamicAnimation.TRANSLATION_Y : DynamicAnimation.TRANSLATION_X, 0);
        mSpring.addUpdateListener((animation, value, velocity) -> dispatchOverScroll(value));
        mSpring.getSpring().setFinalPosition(0).setStiffness(stiffness).setDampingRatio(damping);
        mSpring.setStartVelocity(startVelocity);
        mSpring.start();
    }
}
