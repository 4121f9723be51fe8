/*
 * Detects a downward drag over the bar editor and reports it to an EventHandler as scroll
 * distances and a final fling velocity. Key and touch events go to child views first, and reach
 * the handler only when no child consumes them. onInterceptTouchEvent records where the touch went
 * down, then claims the gesture once the finger moves down past the touch slop while the
 * controller cannot scroll. After that, onTouchEvent reports onScroll on each move and onFinish on
 * up or cancel. Both methods share the active pointer id, the anchor Y, the drag flag and a pooled
 * VelocityTracker, and stopDragDetect clears all of them from outside.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorController;

public class BarEditorRootView extends FrameLayout {
    private static final String TAG = "BarEditorRootView";
    private static final boolean DEBUG = true;
    private BarEditorController mBarEditorController;
    private EventHandler mEventHandler;
    /**
     * Anchor Y in screen coordinates. It holds the down or pointer position, and once dragging
     * starts, the point where the drag began; onScroll distances are measured from it.
     */
    private float mLastMotionY;
    private boolean mIsBeingDragged = false;
    private static final int INVALID_POINTER = -1;
    private int mActivePointerId = INVALID_POINTER;
    private int mTouchSlop;
    private int mMinimumVelocity;
    private int mMaximumVelocity;
    /**
     * Obtained on a down or the first touch event, and recycled on up, cancel or stopDragDetect,
     * so it is null between gestures.
     */
    private VelocityTracker mVelocityTracker;

    public interface EventHandler {
        void onScroll(int y);
        void onFinish(int velocity);
        boolean dispatchKeyEvent(KeyEvent keyEvent);
        boolean dispatchTouchEvent(MotionEvent event);
    }

    public BarEditorRootView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // All three thresholds are in pixels scaled for the display density, so they match the raw
        // coordinates used below.
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (DEBUG) {
            Log.d(TAG, "dispatchKeyEvent called");
        }
        // 若有孩子视图则从那派发处理事件
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        // Reached only when no child consumed the key; with no handler set, the event is left
        // unhandled.
        if (mEventHandler != null) {
            return mEventHandler.dispatchKeyEvent(event);
        }

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 若有孩子视图则从那派发处理事件
        if (super.dispatchTouchEvent(ev)) {
            return true;
        }
        if (mEventHandler != null) {
            return mEventHandler.dispatchTouchEvent(ev);
        }

        return false;
    }

    private void initOrResetVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (DEBUG) {
            Log.d(TAG, "onConfigurationChanged: " + newConfig);
        }

        // The controller is dereferenced here, so setBarEditorController must be called before any
        // configuration change reaches this view.
        if (!hasFocus() && mBarEditorController.isVisible()) {
            if (DEBUG) {
                Log.d(TAG, "bar editor request focus");
            }
            // 配置变更后，编辑栏可见时重新获得焦点
            requestFocus();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Once a drag has been claimed, later moves are intercepted at once, without checking the
        // slop again.
        if ((action == MotionEvent.ACTION_MOVE) && (mIsBeingDragged)) {
            return true;
        }

        if (super.onInterceptTouchEvent(ev)) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Raw screen Y is used so the anchor and every later position share one coordinate
                // space.
                final float y = ev.getRawY();
                Log.i(TAG, "onInterceptTouchEvent: ACTION_DOWN " + y);

                mLastMotionY = y;
                mActivePointerId = ev.getPointerId(0);
                // A new gesture starts with a fresh tracker and no drag, so state from an earlier
                // gesture cannot leak into it.
                initOrResetVelocityTracker();
                mVelocityTracker.addMovement(ev);
                mIsBeingDragged = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = mActivePointerId;
                if (activePointerId == INVALID_POINTER) {
                    // If we don't have a valid id, the touch down wasn't on
                    // content.
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    break;
                }
                // Converts the pointer's local Y to screen Y by adding the offset between the
                // primary pointer's raw and local Y. For example, with local Y 50 and raw Y 250
                // the offset is 200, so a pointer at local 80 maps to 280.
                final float y = ev.getY(pointerIndex) + ev.getRawY() - ev.getY();
                final float yDiff = y - mLastMotionY;
                // The drag starts only on downward movement. For example, with a slop of 8 and a
                // down at 300, a move to 310 gives yDiff 10 > 8; if the controller also cannot
                // scroll in direction -1 at that Y, dragging begins.
                if ((yDiff > mTouchSlop) && (mBarEditorController != null)
                        && !mBarEditorController.canScrollVertically(-1, y)) {
                    mIsBeingDragged = true;
                    // Re-anchoring at the start point makes reported scroll distances begin near
                    // 0, rather than already including the slop.
                    mLastMotionY = y;
                    initVelocityTrackerIfNotExists();
                    mVelocityTracker.addMovement(ev);
                    ViewParent parent = getParent();
                    if (parent != null) {
                        // Stops ancestors from taking over the gesture once this view has claimed
                        // it.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                // 抬起时候，更新对应触点的位置
                final int activeIndex = ev.findPointerIndex(mActivePointerId);
                if (activeIndex != -1) {
                    mLastMotionY = ev.getY(activeIndex) + ev.getRawY() - ev.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A newly pressed pointer becomes the active one, and its position becomes the
                // anchor.
                final int index = ev.getActionIndex();
                final float y = ev.getY(index) + ev.getRawY() - ev.getY();
                mLastMotionY = y;
                mActivePointerId = ev.getPointerId(index);
                break;
            }
        }

        // Returning true routes the rest of the gesture to onTouchEvent and sends ACTION_CANCEL to
        // the child.
        return mIsBeingDragged;
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        // Extracts the index of the pointer that is going up from the packed action value.
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
            mLastMotionY = (int) ev.getX(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);
            if (mVelocityTracker != null) {
                mVelocityTracker.clear();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tracker is needed here because the up path recycles it, leaving it null until the next
        // gesture.
        initVelocityTrackerIfNotExists();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                if (mActivePointerId == INVALID_POINTER) {
                    return super.onTouchEvent(event);
                }

                final int activePointerIndex = event.findPointerIndex(mActivePointerId);
                if (activePointerIndex == -1) {
                    return super.onTouchEvent(event);
                }

                // Moves that are not part of a claimed drag fall through to the default handling.
                if (!mIsBeingDragged) {
                    return super.onTouchEvent(event);
                }

                final float y = event.getY(activePointerIndex) + event.getRawY() - event.getY();
                // The anchor is not updated here, so diffY is the total distance from the drag
                // start. For example, a drag that began at 300 and is now at 420 reports
                // onScroll(120).
                final float diffY = y - mLastMotionY;

                // Only distances at or below the start point are reported; moving above it sends
                // no onScroll.
                if (mEventHandler != null && Float.compare(diffY, 0) >= 0) {
                    mEventHandler.onScroll((int)diffY);
                }

                // Holds the pointer's local Y so the event can be restored after tracking.
                final float rawY = event.getY(activePointerIndex);
                // The event is moved to raw Y so the tracker measures velocity in screen
                // coordinates, then moved back so super sees the original local position.
                event.setLocation(event.getX(activePointerIndex), event.getRawY());
                mVelocityTracker.addMovement(event);
                event.setLocation(event.getX(activePointerIndex), rawY);

                return super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (mIsBeingDragged) {
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    // Computes velocity in pixels per second, capped at the maximum fling
                    // velocity.
                    velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    float velocity = (int) velocityTracker.getYVelocity(mActivePointerId);
                    Log.i(TAG, "up  = " + velocity + "---" + mMaximumVelocity + "--" + mMinimumVelocity + "--" + event.getRawY());
                    // Speeds at or below the minimum fling threshold count as a plain release and
                    // report 0. For example, with a minimum of 100, a velocity of -80 gives
                    // onFinish(0), while 1500 gives onFinish(1500).
                    if (Math.abs(velocity) > mMinimumVelocity) {
                        // fast
                        if (mEventHandler != null) {
                            mEventHandler.onFinish((int) velocity);
                        }
                    } else {
                        if (mEventHandler != null) {
                            mEventHandler.onFinish(0);
                        }
                    }
                    mActivePointerId = INVALID_POINTER;
                    mIsBeingDragged = false;
                }
                // The tracker is recycled on every up or cancel, whether or not a drag was in
                // progress.
                recycleVelocityTracker();
                return super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    public void setBarEditorController(BarEditorController barEditorController) {
        this.mBarEditorController = barEditorController;
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.mEventHandler = eventHandler;
    }

    /**
     * Lets callers abandon an ongoing drag: later moves are no longer intercepted as a drag, and
     * no onFinish is sent for it.
     */
    public void stopDragDetect() {
        Log.i(TAG, "stopDragDetect");
        mActivePointerId = INVALID_POINTER;
        mIsBeingDragged = false;
        recycleVelocityTracker();
    }
}
