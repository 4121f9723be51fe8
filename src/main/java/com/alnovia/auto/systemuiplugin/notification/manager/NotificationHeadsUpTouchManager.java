/*
 * Turns touch gestures on a heads-up notification layout into drag, dismiss and snap-back motion.
 * The owner calls touchDown on press, then feeds every event to onTouchEvent. A GestureDetector
 * routes moves to onGestureScroll, which locks a direction and then translates and fades the
 * layout, and routes flings to onGestureFling, which may start an exit spring. On up or cancel,
 * touchUp either dismisses past a distance threshold or springs the layout back. The callback must
 * be set before the first touch because these paths call it.
 */
package com.alnovia.auto.systemuiplugin.notification.manager;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.anim.NotificationAnimHelper;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationHeadsUpLayout;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

public class NotificationHeadsUpTouchManager {
    /**
     * Minimum fling travel in pixels along the dominant axis; the velocity threshold beside it is
     * in pixels per second, the unit GestureDetector reports.
     */
    private static final int SWIPE_THRESHOLD = 50;
    private static final int SWIPE_VELOCITY_THRESHOLD = 50;
    private static final String TAG = "NotificationHeadsUpTouchManager";
    private final NotificationHeadsUpLayout mHeadsUpLayout;
    private boolean mNeedOrient;
    private final int mOrientSpace;
    private final NotificationAnimHelper mAnimHelper;
    /**
     * Locked drag direction; touchDown does not reset it, so it keeps the previous gesture's value
     * until a move recomputes it.
     */
    private int mDirection;
    /**
     * Layout translationY captured at touchDown, the rest position that vertical dragging and
     * snap-back measure from.
     */
    private float mOriginalTranY;
    private float mOriginalX;
    private float mOriginalY;
    private int mScreenWidth;
    private final GestureDetector mGestureDetector;
    private NotificationHeadsUpTouchManagerCallBack mCallBack;
    /**
     * Set when onGestureFling started an exit animation, so touchUp skips its own threshold
     * checks.
     */
    private boolean mFling;
    /**
     * Fires onRemove even when the spring was canceled, since the canceled flag is not checked.
     */
    private final DynamicAnimation.OnAnimationEndListener mRemoveListener = new DynamicAnimation.OnAnimationEndListener() {
        @Override
        public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
            mCallBack.onRemove();
        }
    };

    private final DynamicAnimation.OnAnimationEndListener mRecoverListener = new DynamicAnimation.OnAnimationEndListener() {
        @Override
        public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
            mCallBack.onTouchAnimStopped();
        }
    };

    public interface NotificationHeadsUpTouchManagerCallBack {
        boolean isShowOrHideAnimRunning();

        void onRemove();

        void onTouchAnimStopped();

        void onTouchAnimRunning();

        void onTouching();

        void ignoreClickEvent();
    }

    public NotificationHeadsUpTouchManager(NotificationHeadsUpLayout headsUpLayout) {
        mHeadsUpLayout = headsUpLayout;
        mNeedOrient = true;
        mOrientSpace = headsUpLayout.getContext().getResources().getDimensionPixelSize(R.dimen.heads_up_orient_space);

        mAnimHelper = new NotificationAnimHelper();
        mGestureDetector = new GestureDetector(headsUpLayout.getContext(), new GestureDetector.OnGestureListener() {// 声明检测手势事件
            @Override
            public boolean onDown(MotionEvent e) {
                // 用户轻触触屏，由1个MotionEvent ACTION_DOWN触发
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                // 用户按下触摸屏、快且长时间没有移动,按了未移动未放开(长按未超过长按时间)时触发

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // 轻击一下屏幕后离开触发
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // 由1个MotionEvent ACTION_DOWN, 1个ACTION_MOVE触发 当你按下操作后，马上又有一个move
                onGestureScroll(e2);
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // 按一段时间,超过长时间按住触发
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // onFling may receive a null first event; the fling is then treated as not handled
                // and touchUp decides the outcome.
                if (e1 == null || e2 == null) {
                    Log.e(TAG, "e1 or e2 is null");
                    return false;
                }

                mFling = onGestureFling(e1, e2, velocityX, velocityY);// 抛
                return mFling;
            }
        });
    }

    /**
     * Picks the dominant axis by travel, then requires both travel and speed above 50. Example:
     * dx=-120, dy=30, velocityX=-900 swipes sideways; dx=10, dy=-80, velocityY=-600 hides upward,
     * while the same fling downward returns false.
     */
    private boolean onGestureFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float distanceY = e2.getY() - e1.getY();
        float distanceX = e2.getX() - e1.getX();

        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            if (Math.abs(distanceX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                startSwapAnimation(velocityX);
                return true;
            }
        } else {
            if (Math.abs(distanceY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                if (distanceY < 0) {
                    startHideAnimation(velocityY);
                    return true;
                }
            }
        }
        return false;
    }

    private void onGestureScroll(MotionEvent e2) {
        float x = e2.getRawX();
        float y = e2.getRawY();
        if (mNeedOrient) {// 第一次移动，确认方向
            float disX = Math.abs(x - mOriginalX);
            float disY = Math.abs(y - mOriginalY);
            // 1: horizontal, 0: vertical
            mDirection = disX > disY ? 1 : 0;

            // Until travel exceeds mOrientSpace, the direction is recomputed on every move. Once
            // past it, the origin moves to the current point so translation starts at zero.
            // Example with mOrientSpace 20: (15,5) is 15.8 away and leaves the direction
            // undecided; (30,10) is 31.6 away and locks horizontal.
            double distance = Math.sqrt(disX * disX + disY * disY);
            if (distance > mOrientSpace) {
                mNeedOrient = false;
                mOriginalX = x;
                mOriginalY = y;
            }
        } else {
            if (mDirection == 1) {
                float tranX = x - mOriginalX;
                // Alpha reaches zero when the layout is fully off screen. Example: a 1920 screen
                // and an 800 layout give a space of 1360, so a tranX of 680 gives an alpha of 0.5.
                int space = mScreenWidth / 2 + mHeadsUpLayout.getWidth() / 2;
                float alpha = 1 - Math.abs(tranX) / space;
                mHeadsUpLayout.setAlpha(alpha);
                mHeadsUpLayout.setTranslationX(tranX);
                mCallBack.ignoreClickEvent();
            } else {// vertical
                // Only upward movement is applied; dragging below the start point leaves the
                // layout where it is.
                if (mOriginalY > y) {
                    int space = (int) (mOriginalTranY + mHeadsUpLayout.getHeight());
                    mHeadsUpLayout.setAlpha(1 - Math.abs(mOriginalY - y) / space);
                    mHeadsUpLayout.setTranslationY(mOriginalTranY + y - mOriginalY);
                    mCallBack.ignoreClickEvent();
                }
            }
        }
        mCallBack.onTouching();
    }

    private void startHideAnimation(float velocityY) {
        mAnimHelper.getHeadsUpHideAnimation(mHeadsUpLayout, velocityY, mRemoveListener).start();
        mCallBack.onTouchAnimRunning();
    }

    private void startSwapAnimation(float velocityX) {
        mAnimHelper.getHeadsUpSwapTranXAnimation(mHeadsUpLayout, velocityX, mScreenWidth, mRemoveListener).start();
        mCallBack.onTouchAnimRunning();
    }

    /**
     * Order matters: a running show or hide animation and an earlier fling both take priority, so
     * only a plain drag release reaches the threshold checks.
     */
    private void touchUp() {
        if (mCallBack.isShowOrHideAnimRunning()) {
            return;
        }

        if (mFling) {// 已经fling了，滑出的动画由fling方法处理
            return;
        }

        SpringAnimation recover;
        if (mDirection == 1) {
            float tranX = mHeadsUpLayout.getTranslationX();
            // Releasing beyond a sixth of the screen width dismisses, e.g. more than 320 px on a
            // 1920 px screen; otherwise the layout springs back to zero translation.
            if (Math.abs(tranX) > mScreenWidth / 6f) {// swap
                startSwapAnimation(0);
                return;
            } else {
                recover = mAnimHelper.getHeadsUpResetTranXAnimation(mHeadsUpLayout, tranX, mRecoverListener);
            }
        } else {
            float tranY = mHeadsUpLayout.getTranslationY();
            // Distance is measured from the rest translation, so the layout dismisses after moving
            // more than a third of its height from there, e.g. 100 px for a 300 px layout.
            if (Math.abs(tranY - mOriginalTranY) > mHeadsUpLayout.getHeight() / 3f) {// y
                startHideAnimation(0);
                return;
            } else {
                recover = mAnimHelper.getHeadsUpResetTranYAnimation(mHeadsUpLayout, tranY, mOriginalTranY, mRecoverListener);
            }
        }
        recover.start();
        mCallBack.onTouchAnimRunning();
    }

    public void onTouchEvent(MotionEvent ev) {
        // The detector runs first so that a fling ending on this ACTION_UP sets mFling before
        // touchUp reads it.
        mGestureDetector.onTouchEvent(ev);
        if (MotionEvent.ACTION_UP == ev.getAction() || MotionEvent.ACTION_CANCEL == ev.getAction()) {
            touchUp();
        }
    }

    public void setCallBack(NotificationHeadsUpTouchManagerCallBack callBack) {
        mCallBack = callBack;
    }

    public void touchDown(MotionEvent ev) {
        mScreenWidth = mHeadsUpLayout.getContext().getResources().getDisplayMetrics().widthPixels;
        mOriginalX = ev.getRawX();
        mOriginalY = ev.getRawY();
        mNeedOrient = true;
        mFling = false;

        mOriginalTranY = mHeadsUpLayout.getTranslationY();

        mCallBack.onTouching();
    }
}
