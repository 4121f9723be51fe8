/*
 * Starts and cancels a mixed group of ValueAnimators, view Animations and SpringAnimations as one
 * unit. It reports a single start, end or cancel to an OnAnimationEndListener. The playTogether
 * overloads register members and hook each member's end callback into callbackEndOrCancelIfNeed,
 * which stays silent while isRunning still sees any member active. start only launches members
 * already registered, so members have to be added before it is called.
 */
package com.alnovia.auto.systemuiplugin.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

import androidx.dynamicanimation.animation.SpringAnimation;

/**
 * Groups ValueAnimators, view Animations and SpringAnimation items, and reports start, end and cancel for the
 * group as a whole.
 */
public final class SpringAnimationSet {

    /**
     * Springs and view Animations are kept in lists so start, cancel and isRunning can reach them;
     * ValueAnimators live only inside mAnimationSet.
     */
    private final List<SpringAnimation> mSpringAnimations = new ArrayList<>();
    private final List<Animation> mAnimations = new ArrayList<>();
    private AnimatorSet mAnimationSet = new AnimatorSet();
    private OnAnimationEndListener mListener;

    // notifies the listener only once every animation of the set has stopped
    private final void callbackEndOrCancelIfNeed(boolean isCancel) {
        // With three members, the first two end callbacks return here and the third, finding
        // nothing running, reports.
        if (isRunning()) return;
        // Only the AnimatorSet listener passes isCancel true. Animation and spring callbacks always
        // report an end.
        if (isCancel) {
            if (mListener != null) {
                mListener.onAnimationCancel();
            }
        } else {
            if (mListener != null) {
                mListener.onAnimationEnd();
            }
        }
    }

    public final void cancel() {
        // Springs and view Animations are cancelled before the AnimatorSet. Only the set's cancel
        // callback can lead to onAnimationCancel.
        for (SpringAnimation item : mSpringAnimations) {
            item.cancel();
        }
        for (Animation item : mAnimations) {
            item.cancel();
        }
        mAnimationSet.cancel();
    }

    public final boolean isRunning() {
        // Any one running member makes the whole set count as running. A view Animation counts as
        // running until hasEnded reports true.
        if (mAnimationSet.isRunning()) {
            return true;
        }
        for (SpringAnimation item : mSpringAnimations) {
            if (item.isRunning()) {
                return true;
            }
        }
        for (Animation item : mAnimations) {
            if (!item.hasEnded()) {
                return true;
            }
        }
        return false;
    }

    public final void playTogether(ValueAnimator... animations) {
        for (ValueAnimator item : animations) {
            // Each animator goes into the shared AnimatorSet with no ordering between them, so all
            // start together when the set starts.
            mAnimationSet.playTogether(item);
        }
        // Each call of this overload adds one more listener to the same AnimatorSet.
        mAnimationSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {
                callbackEndOrCancelIfNeed(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callbackEndOrCancelIfNeed(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // do nothing
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // do nothing
            }
        });
    }

    public final void playTogether(Animation... animations) {
        for (Animation item : animations) {
            mAnimations.add(item);
            // setAnimationListener replaces any listener the Animation already had, so a caller's
            // own listener on it stops being called.
            item.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // do nothing
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    callbackEndOrCancelIfNeed(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // do nothing
                }
            });
        }
    }

    public final void playTogether(SpringAnimation... animations) {
        for (SpringAnimation item : animations) {
            // Each spring keeps the end listeners it already had; addEndListener appends one more.
            mSpringAnimations.add(item);
            // The isCancel argument is ignored, so a cancelled spring is reported as an end.
            item.addEndListener((animation, isCancel, value, velocity) ->
                    callbackEndOrCancelIfNeed(false));
        }
    }

    public final void setListener(OnAnimationEndListener listener) {
        // Only one listener is held; a later call replaces it, and null silences all reports.
        mListener = listener;
    }

    public final void start() {
        // A call while any member is still running is ignored, and onAnimationStart is not
        // repeated.
        if (isRunning()) return;
        for (SpringAnimation item : mSpringAnimations) {
            item.start();
        }
        mAnimationSet.start();
        for (Animation item : mAnimations) {
            item.start();
        }
        // onAnimationStart is reported only after springs, the AnimatorSet and the view Animations
        // have all been started, in that order.
        if (mListener != null) {
            mListener.onAnimationStart();
        }
    }

    /**
     * Every method has an empty default, so a listener overrides only the reports it needs.
     */
    public interface OnAnimationEndListener {

        default void onAnimationCancel() {
            // do nothing
        }

        default void onAnimationEnd() {
            // do nothing
        }

        default void onAnimationStart() {
            // do nothing
        }
    }
}
