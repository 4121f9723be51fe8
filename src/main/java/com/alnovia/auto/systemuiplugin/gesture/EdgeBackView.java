/*
 * Draws a translucent curved bulge at the left or right screen edge during a swipe, decides from
 * the swipe whether it counts as a back gesture, and reports the outcome through BackCallback. The
 * owner adds the view with setLayoutParams, then sets display size, side and callback.
 * setIsLeftPanel writes into the layout params, and up or cancel events call the callback, so both
 * must be set before any gesture. onMotionEvent drives everything: down resets and shows the view,
 * moves update the decision and the path, and up either starts a shrink animation or cancels. A
 * broadcast can end a gesture early.
 */
package com.alnovia.auto.systemuiplugin.gesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.UserHandle;
import android.util.Log;
import android.util.MathUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;

import com.alnovia.auto.systemuiplugin.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.PrintWriter;

public class EdgeBackView extends View {
    private static final String TAG = "EdgeBackView";
    private static boolean DEBUG = true;

    /**
     * Broadcast action that, while the view is attached, aborts the current gesture as a cancel.
     */
    public static final String ACTION_INTERCEPT_TOUCH = "com.geely.intent.action.INTERCEPT_TOUCH";

    /**
     * Current verdict of the gesture, recomputed on each move and read on ACTION_UP to choose
     * between triggering and cancelling.
     */
    private boolean mTriggerBack;

    // Set when the gesture was ended by the intercept broadcast; cleared on the next down.
    private boolean mIntercepted;

    //如果设置true，按下时视图不可见，不显示动画
    private boolean mTriggerBackSilently;

    /**
     * These values are only printed by dump within this class; mScreenSize holds the shorter
     * display side.
     */
    private int mLeftInset, mRightInset, mScreenSize;

    /**
     * Absolute horizontal distance from the down point at the previous move, used to get the
     * per-move delta.
     */
    private float mPreviousTouchTranslation;

    private boolean mIsDark = false;
    private float mStartX;
    private float mStartY;
    /**
     * Sum of consecutive per-move deltas in one direction; a change of direction restarts it from
     * the new delta.
     */
    private float mTotalTouchDelta;
    /**
     * Equals 32 dp; once the same-direction run exceeds this either way, its sign decides the
     * verdict.
     */
    private final float mMinDeltaForSwitch;
    private boolean mIsLeftPanel;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Easing applied to drag progress before it sets how far the bulge reaches out from the edge.
     */
    private static final PathInterpolator mPathInterpolator2 = new PathInterpolator(0f, 0.66f, 0.66f, 1f);
    private final float mDensity;

    private AnimatorStatus mAniStatus = AnimatorStatus.REL_DRAG;

    /**
     * Only REL_DRAG and DONE are assigned in this class; onDraw leaves the paths unchanged for the
     * other values.
     */
    public enum AnimatorStatus {
        REL_DRAG,       // 释放拖动
        SPRING_UP,      // 弹起
        POP_BALL,       // 弹球
        SORB_BALL,      // 吸球
        DONE;            // 完成

        @Override
        public String toString() {
            switch (this) {
                case REL_DRAG:
                    return "release drag";
                case SPRING_UP:
                    return "spring up";
                case POP_BALL:
                    return "pop ball";
                case SORB_BALL:
                    return "drag ball!";
                case DONE:
                    return "done!";
                default:
                    return "unknown state";
            }
        }
    }

    private float mScale;

    /**
     * Static, so every instance shares them: mPath is the filled shape, mSvgPath the closed
     * outline it copies, and mEdgePath the curve that is stroked.
     */
    private static final Path mPath = new Path();
    private static final Path mSvgPath = new Path();
    private static final Path mEdgePath = new Path();

    /**
     * Easing for the DONE shrink, sampled over DONE_DUR milliseconds.
     */
    private final PathInterpolator mPathInterpolator1 = new PathInterpolator(0.24f, 0f, 0.83f, 0.83f);
    private static final long DONE_DUR = 132;

    /**
     * Raw Y of the down event; the bulge is centred vertically on it.
     */
    private float mCenterY;

    private float mInitX;
    private float mInitY;
    /**
     * Furthest reach from the panel's own edge seen in this gesture, in raw X terms; reset to 0 on
     * down.
     */
    private float mMaxBackDistance;

    /**
     * Passed to computePath as its first and second size arguments, which set the bulge's vertical
     * span and its horizontal reach respectively.
     */
    float mBackViewWidth;
    float mMaxHeight;

    /**
     * Wall-clock window of the DONE animation, set once by done().
     */
    private long mDoneStart;
    private long mDoneStop;

    private BackCallback mBackCallback;
    private VelocityTracker mVelocityTracker;

    private final Rect mDisplayCut = new Rect();
    private final Point mDisplaySize = new Point();

    private final WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;

    /**
     * Set the first time the finger moves beyond mSwipeThreshold; that crossing turns the verdict
     * on once per gesture.
     */
    private boolean mDragSlopPassed;
    private final float mSwipeThreshold;

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is handed to the tracking helper before it is handled.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            Log.i(TAG, "Action - > " + action);
            if (ACTION_INTERCEPT_TOUCH.equals(action)) {
                // mIntercepted makes the later ACTION_UP skip both triggering and cancelling,
                // since the callback has already been told to cancel here.
                mIntercepted = true;
                mTriggerBack = false;
                cancelBack();
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
            }
        }
    };

    /**
     * Receives the verdict at the end of a gesture; exactly one of these is called per ending
     * path.
     */
    public interface BackCallback {
        void triggerBack();

        void cancelBack();
    }

    public EdgeBackView(Context context) {
        super(context);

        // 填充颜色
        mPaint.setARGB(76, 60, 60, 60);
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.FILL);

        // 边缘描边
        mPaint1.setARGB(25, 255, 255, 255);
        mPaint1.setStrokeWidth(2);
        mPaint1.setStyle(Paint.Style.STROKE);

        mPath.setFillType(Path.FillType.WINDING);

        mDensity = context.getResources().getDisplayMetrics().density;
        // Hidden until the first ACTION_DOWN makes it visible.
        setVisibility(GONE);

        mWindowManager = context.getSystemService(WindowManager.class);

        final Resources res = context.getResources();
        mBackViewWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 800, res.getDisplayMetrics());
        mMaxHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, res.getDisplayMetrics());

        // Horizontal distance from the down point that counts as a deliberate swipe.
        mSwipeThreshold = context.getResources().getDimension(
                R.dimen.navigation_edge_action_drag_threshold);

        mMinDeltaForSwitch = dp(32);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i(TAG, "onAttachedToWindow registerReceiver INTERCEPT_TOUCH");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_INTERCEPT_TOUCH);
        // Registered for broadcasts from all users; paired with the unregister in
        // onDetachedFromWindow.
        getContext().registerReceiverAsUser(receiver, UserHandle.ALL, intentFilter, null, null);
    }

    public void onDestroy() {
        // Removing the view detaches it, which also unregisters the receiver.
        mWindowManager.removeView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i(TAG, "onDetachedFromWindow unregisterReceiver INTERCEPT_TOUCH");
        getContext().unregisterReceiver(receiver);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The status picks how the shared paths are refreshed before drawing: fill first with the
        // grey paint, then the faint white stroke along the edge curve.
        switch (mAniStatus) {
            case REL_DRAG:
                drawDrag();
                break;
            case DONE:
                drawDone();
                break;
            default:
                break;
        }

        canvas.drawPath(mPath, mPaint);
        canvas.drawPath(mEdgePath, mPaint1);
    }

    private float dp(float value) {
        return mDensity * value;
    }

    public void setLayoutParams(WindowManager.LayoutParams lp) {
        mLayoutParams = lp;
        // Adds the view to the window; later layout changes reach the window through
        // updateViewLayout on ACTION_DOWN.
        mWindowManager.addView(this, lp);
    }

    public void setIsDark(boolean isDark, boolean animate) {
        mIsDark = isDark;
        updateIsDark(animate);
    }

    private void updateIsDark(boolean animate) {
    }

    public void setIsLeftPanel(boolean isLeftPanel) {
        mIsLeftPanel = isLeftPanel;
        // Needs mLayoutParams and the display size already set.
        updateDisplayCutout();
    }

    public void setInsets(int left, int right) {
        mLeftInset = left;
        mRightInset = right;
    }

    public void setDisplaySize(Point displySize) {
        mDisplaySize.set(displySize.x, displySize.y);
        mScreenSize = Math.min(mDisplaySize.x, mDisplaySize.y);
    }

    public void setTriggerBackSilently(boolean triggerBackSilently) {
        mTriggerBackSilently = triggerBackSilently;
    }

    private void updateDisplayCutout() {
        // Anchors the window to the chosen side's top corner and makes it cover the whole display.
        mLayoutParams.gravity = (mIsLeftPanel ? Gravity.TOP | Gravity.LEFT : Gravity.TOP | Gravity.RIGHT);
        mLayoutParams.width = mDisplaySize.x;
        mLayoutParams.height = mDisplaySize.y;
    }

    /**
     * Builds the bulge as two cubic curves from top to bottom whose shared midpoint sits out from
     * the edge by width times the eased scale. Example: mCenterY 500 and height 400 give top 300
     * and bottom 700, with the curves meeting at y 500 and control points at about 366.7, 433.3,
     * 566.7 and 633.3.
     */
    private void computePath(float scale, float height, float width) {
        // Only clamped from above; callers pass values of zero or more.
        scale = Math.min(scale, 1f);
        this.mScale = scale;

        float interpolation;

        interpolation = mPathInterpolator2.getInterpolation(scale);

        mSvgPath.reset();
        mEdgePath.reset();

        float centerY = mCenterY;
        float finalWidth = mLayoutParams.width;
        float top = centerY - height / 2f;
        float bottom = top + height;
        float x = 0f;
        float pathTop = 0f;
        float pathMid = 0f;
        float pathBottom = 0f;

        if (mIsLeftPanel) {
            // The left edge starts at mDisplayCut.left, so the bulge grows rightwards.
            x = mDisplayCut.left;
            mEdgePath.moveTo(x, top);
            pathTop = top + height/6f;
            pathMid = x + width * interpolation;
            pathBottom = top + height / 3f;
            mEdgePath.cubicTo(x, pathTop, pathMid, pathBottom, pathMid, top + height / 2f);
            pathTop = top + height * 2 / 3f;
            pathBottom = top + height * 5 / 6f;
            mEdgePath.cubicTo(pathMid, pathTop, x, pathBottom, x, bottom);

        } else {
            x = finalWidth - mDisplayCut.right;
            mEdgePath.moveTo(x, top);
            pathTop = top + height/6f;
            // The factor reduces to minus width, so the right bulge grows leftwards from the right
            // edge.
            pathMid = x + (finalWidth - width - finalWidth) * interpolation;
            pathBottom = top + height / 3f;
            mEdgePath.cubicTo(x, pathTop, pathMid, pathBottom, pathMid, top + height / 2f);
            pathTop = top + height * 2 / 3f;
            pathBottom = top + height * 5 / 6f;
            mEdgePath.cubicTo(pathMid, pathTop, x, pathBottom, x, bottom);
        }

        // Closing back to the top turns the open edge curve into the fillable outline.
        mSvgPath.set(mEdgePath);
        mSvgPath.lineTo(x, top);
    }

    /**
     * 释放拖动
     */
    public void drawDrag() {
        // The fill is refreshed only while the scale is below 1, so at full scale it keeps its
        // last shape while the stroked edge still follows.
        if (mScale < 1f) {
            mPath.reset();
            mPath.addPath(mSvgPath);
        }
    }

    /**
     * 完成
     */
    public void drawDone() {
        // Scale runs from 1 down to 0 as the done ratio goes from 0 to 1, so the bulge collapses
        // into the edge.
        computePath(1f - getDoneRotia(), mBackViewWidth, mMaxHeight);
        mPath.reset();
        mPath.addPath(mSvgPath);
    }

    private float getDoneRotia() {
        // Past mDoneStop the ratio is 1; otherwise, for example, 66 ms after start the
        // interpolator gets 66 / 132 = 0.5.
        if (System.currentTimeMillis() >= mDoneStop) return 1f;
        return Math.min(1f, mPathInterpolator1.getInterpolation((System.currentTimeMillis() - mDoneStart) / (float) DONE_DUR));
    }

    /**
     * 触摸时调用
     *
     * @param event MotionEvent
     */
    public void onMotionEvent(MotionEvent event) {
        // The tracker is obtained lazily per gesture and recycled on up or cancel.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDragSlopPassed = false;
                mIntercepted = false;
                // Resetting may cancel a running trigger animation, whose end listener hides the
                // view, so visibility is set after this call.
                resetOnDown(event);
                mStartX = event.getX();
                mStartY = event.getY();
                setVisibility(mTriggerBackSilently ? View.INVISIBLE : View.VISIBLE);
                // Applies the gravity and size chosen by setIsLeftPanel.
                mWindowManager.updateViewLayout(this, mLayoutParams);

                break;

            case MotionEvent.ACTION_MOVE:
                handleMoveEvent(event);
                break;

            // Cancel falls through so the tracker is released; the check below keeps it from being
            // cancelled twice.
            case MotionEvent.ACTION_CANCEL:
                cancelBack();
            case MotionEvent.ACTION_UP:
                if (action == MotionEvent.ACTION_UP && !mIntercepted) {
                    if (DEBUG) {Log.d(TAG, "onMotionEvent: ACTION_UP. mTriggerBack = " + mTriggerBack);}
                    if (mTriggerBack) {
                        triggerBack();
                    } else {
                        cancelBack();
                    }
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
    }

    private void cancelBack() {
        if (DEBUG) {Log.d(TAG, "cancelBack: ");}
        mBackCallback.cancelBack();
        // A running shrink animation is left to hide the view from its own end listener.
        if (mTriggerBackAnimator == null || !mTriggerBackAnimator.isRunning()) {
            setVisibility(GONE);
        }
    }

    private void triggerBack() {
        if (DEBUG) {Log.d(TAG, "triggerBack: ");}

        mBackCallback.triggerBack();

        // Shrinks from the current scale to 0 over 200 ms, rebuilding the path each frame, then
        // hides the view.
        mTriggerBackAnimator = ValueAnimator.ofFloat(mScale, 0f);
        mTriggerBackAnimator.setDuration(200);
        mTriggerBackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                computePath((Float) animation.getAnimatedValue(), mBackViewWidth, mMaxHeight);
                postInvalidateOnAnimation();
            }
        });
        mTriggerBackAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
        mTriggerBackAnimator.start();

    }

    ValueAnimator mTriggerBackAnimator;

    private void handleMoveEvent(MotionEvent event) {
        whetherTriggerBack(event);
        if (mIsLeftPanel) {
            // Tracks the furthest raw X on the left, or the furthest distance from the right edge
            // on the right.
            if (event.getRawX() > mMaxBackDistance) {
                mMaxBackDistance = event.getRawX();
            }
        } else {
            if (getWidth() - event.getRawX() > mMaxBackDistance) {
                mMaxBackDistance = getWidth() - event.getRawX();
            }
        }

        // Left progress is the fraction of the view width travelled; right progress is the
        // fraction of the start position travelled. Example: starting at raw X 1800 and moving to
        // 900 on the right gives 0.5; a negative result means the wrong direction and becomes 0.
        float progress = mIsLeftPanel ? (event.getRawX() - mInitX)/getWidth() : (mInitX - event.getRawX())/mInitX;
        progress = Math.max(0, progress);

        // After done() the status is DONE, so moves no longer reshape the bulge.
        if (mAniStatus == AnimatorStatus.REL_DRAG) {
            computePath(progress, mBackViewWidth, mMaxHeight);

        }

        postInvalidate();
    }

    private void whetherTriggerBack(float x, MotionEvent event) {
        mTriggerBack = false;

        if (Math.abs(event.getRawX() - mInitX) < 60) {
            mTriggerBack = false;
        }

        if (mIsLeftPanel) {
            if ((event.getRawX() >= mMaxBackDistance - 30) || (x >= 500)) {
                mTriggerBack = true;
            }
        } else {
            if (((getWidth() - event.getRawX() > mMaxBackDistance - 30)) || (x <= -500)) {
                mTriggerBack = true;
            }
        }
    }

    /**
     * Combines three rules in order, each able to override the last: crossing the swipe threshold
     * once turns the verdict on, a long enough run in one direction sets it by sign, and being
     * behind the start point turns it off. Without any of these the previous verdict stands.
     */
    private void whetherTriggerBack(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        final float touchTranslation = MathUtils.abs(x - mStartX);
        float delta = touchTranslation - mPreviousTouchTranslation;
        if (Math.abs(delta) > 0) {
            // At the first move the total is 0 with sign 0, so it starts from the delta. Example:
            // translations 10, 30, 50 give a total of 50; a drop to 40 flips the sign and restarts
            // it at -10.
            if (Math.signum(delta) == Math.signum(mTotalTouchDelta)) {
                mTotalTouchDelta += delta;
            } else {
                mTotalTouchDelta = delta;
            }
        }

        mPreviousTouchTranslation = touchTranslation;

        if (!mDragSlopPassed && touchTranslation > mSwipeThreshold) {
            mDragSlopPassed = true;
            mTriggerBack = true;
        }

        if (Math.abs(mTotalTouchDelta) > mMinDeltaForSwitch) {
            if (mTotalTouchDelta > 0) {
                mTriggerBack = true;
            } else {
                mTriggerBack = false;
            }
        }

        float offsetX = x - mStartX;
        // The finger is back on the edge side of where it went down.
        if ((mIsLeftPanel && offsetX < 0) || (!mIsLeftPanel && offsetX > 0)) {
            mTriggerBack = false;
        }

        if (DEBUG) {Log.d(TAG, "whetherTriggerBack: mTriggerBack = " + mTriggerBack + ", mDragSlopPassed = " + mDragSlopPassed + ", touchTranslation = " + touchTranslation + ", mSwipeThreshold = " + mSwipeThreshold + ", mTotalTouchDelta = " + mTotalTouchDelta + ", mMinDeltaForSwitch = " + mMinDeltaForSwitch);}
    }

    private void resetOnDown(MotionEvent event) {
        if (DEBUG) {Log.d(TAG, "resetOnDown: event = " + event);}
        mAniStatus = AnimatorStatus.REL_DRAG;
        mSvgPath.reset();
        mEdgePath.reset();

        // A null event comes from dismiss and zeroes the start coordinates.
        if (event != null) {
            mCenterY = event.getRawY();
            mInitX = event.getRawX();
            mInitY = event.getRawY();
        } else {
            mInitY = mInitX = mCenterY = 0;

        }
        mMaxBackDistance = 0;

        mTriggerBack = false;

        // Cancelling ends the animation, so its end listener hides the view.
        if (mTriggerBackAnimator != null && mTriggerBackAnimator.isRunning()) {
            mTriggerBackAnimator.cancel();
        }

        mPreviousTouchTranslation = 0f;
        mTotalTouchDelta = 0f;
    }

    public void dismiss() {
        // Only a fully visible view is reset; a silently invisible one keeps its state.
        if (getVisibility() == VISIBLE) {
            resetOnDown(null);
            setVisibility(GONE);
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
        }
    }

    public void done() {
        // The guard keeps repeated calls from restarting the shrink timer.
        if (mAniStatus != AnimatorStatus.DONE) {
            mDoneStart = System.currentTimeMillis();
            mDoneStop = mDoneStart + DONE_DUR;
            mAniStatus = AnimatorStatus.DONE;
        }
        invalidate();
    }

    public void setBackCallback(BackCallback callback) {
        mBackCallback = callback;
    }

    public void adjustRectToBoundingBox(Rect rect) {
    }

    public void dump(PrintWriter pw) {
        pw.println("EdgeBackView:");
        pw.println("  mIsLeftPanel=" + mIsLeftPanel);
        pw.println("  mTriggerBack=" + mTriggerBack);
        pw.println("  mTriggerBackSilently=" + mTriggerBackSilently);
        pw.println("  mScale=" + mScale);
        pw.println("  mCenterY=" + mCenterY);
        pw.println("  mInitX" + mInitX);
        pw.println("  mInitY=" + mInitY);
        pw.println("  mMaxBackDistance=" + mMaxBackDistance);
        pw.println("  mBackViewWidth=" + mBackViewWidth);
        pw.println("  mMaxHeight=" + mMaxHeight);
        pw.println("  mDoneStart=" + mDoneStart);
        pw.println("  mDoneStop=" + mDoneStop);

        pw.println("  mLeftInset=" + mLeftInset);
        pw.println("  mRightInset=" + mRightInset);
        pw.println("  mScreenSize=" + mScreenSize);

        pw.println("  mPreviousTouchTranslation=" + mPreviousTouchTranslation);
        pw.println("  mStartX=" + mStartX);
        pw.println("  mStartY=" + mStartY);
        pw.println("  mTotalTouchDelta=" + mTotalTouchDelta);
        pw.println("  mSwipeThreshold=" + mSwipeThreshold);
        pw.println("  mMinDeltaForSwitch=" + mMinDeltaForSwitch);
        pw.println("  mDensity=" + mDensity);
        pw.println("  mDragSlopPassed=" + mDragSlopPassed);
    }
}
