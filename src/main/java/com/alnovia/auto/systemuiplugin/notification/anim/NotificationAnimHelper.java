/*
 * Builds the motion for a heads-up notification and for switching a panel between two states. The
 * heads-up methods create spring animations on translation or scale and return them unstarted, so
 * the caller starts them. Several of them set the view's alpha from the spring's current position
 * in an update listener, so the fade follows the motion rather than elapsed time. Each
 * panel-switch pair calls one private method with a direction flag. That method either snaps the
 * views to their end state or animates toward that same state, and both paths end in the same
 * layout.
 */
package com.alnovia.auto.systemuiplugin.notification.anim;

import app.systembar.CommonUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.recyclerview.widget.RecyclerView;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationHeadsUpLayout;
import com.alnovia.auto.systemuiplugin.utils.SpringAnimationSet;

/**
 * Has no fields. Every method builds its animations only from its arguments and the views' current
 * properties, so one instance can serve any number of views.
 */
public class NotificationAnimHelper {

    /**
     * Springs translationY from the view's current value to minus its height, moving it up by its
     * own height, with the given velocity (for example a fling's) as the start speed. Alpha is
     * read once here, so the fade starts from whatever alpha the view had when the animation was
     * built. The end listener is attached before the animation is returned.
     */
    public SpringAnimation getHeadsUpHideAnimation(View headsupNotificationView, float startVelocity, DynamicAnimation.OnAnimationEndListener listener) {
        float fromPos = headsupNotificationView.getTranslationY();
        float fromAlpha = headsupNotificationView.getAlpha();
        int toPos = -headsupNotificationView.getHeight();
        SpringAnimation hideAnim = new SpringAnimation(headsupNotificationView, DynamicAnimation.TRANSLATION_Y, toPos);
        hideAnim.setStartValue(fromPos).setStartVelocity(startVelocity);
        // A damping ratio below 1 lets the spring overshoot slightly before it settles. The other
        // translation springs in this class use the same stiffness 200 and ratio 0.78.
        hideAnim.getSpring().setStiffness(200.0f).setDampingRatio(0.78f);
        hideAnim.addUpdateListener((animation, value, velocity) -> {
            applyHeadsUpHideAlpha(headsupNotificationView, fromAlpha, toPos, fromPos, animation, value, velocity);
        });
        hideAnim.addEndListener(listener);
        return hideAnim;
    }

    /**
     * Alpha falls linearly with position: fromAlpha at fromPos and 0 at toPos. For example, with
     * fromPos 0, toPos -200, fromAlpha 1 and value -100, this gives (-200 + 100) * 1 / (-200 - 0)
     * = 0.5.
     */
    static void applyHeadsUpHideAlpha(View headsupNotificationView, float fromAlpha, int toPos, float fromPos, DynamicAnimation animation, float value, float velocity) {
        headsupNotificationView.setAlpha((toPos - value) * fromAlpha / (toPos - fromPos));
    }

    /**
     * Returns an unstarted set. With the small-window flag, the view shrinks to 0.85 on both axes
     * and fades out. Otherwise it only slides up by the given height. The height comes from the
     * caller and is not measured from the view.
     */
    public SpringAnimationSet getHeadsUpNormalHideAnim(NotificationHeadsUpLayout headsupNotificationView, View contentView, int height, boolean isSupportSmallWindow) {
        SpringAnimationSet springAnimationSet = new SpringAnimationSet();
        if (isSupportSmallWindow) {
            SpringAnimation xAnimation = new SpringAnimation(headsupNotificationView, DynamicAnimation.SCALE_X, 0.85f);
            xAnimation.setStartValue(1.0f);
            xAnimation.getSpring().setStiffness(100.0f).setDampingRatio(0.7f);
            SpringAnimation yAnimation = new SpringAnimation(headsupNotificationView, DynamicAnimation.SCALE_Y, 0.85f);
            yAnimation.setStartValue(1f);
            yAnimation.getSpring().setStiffness(100.0f).setDampingRatio(0.7f);
            // The property is named by string, so the animator drives the view's alpha through its
            // setter. The 200 ms delay keeps the view opaque while the scale springs begin, and
            // the 100 ms fade then removes it.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(headsupNotificationView, "alpha", 1.0f, 0.0f);
            alpha.setDuration(100L);
            alpha.setStartDelay(200L);
            alpha.setInterpolator(new PathInterpolator(0.65f, 0.0f, 0.35f, 1.0f));
            // Copies each animated fraction onto the content view's background drawable. The
            // drawable's alpha is separate from the view alpha set by this animator.
            alpha.addUpdateListener(
                    animation -> updateBackgroundAlpha(contentView, animation));
            springAnimationSet.playTogether(xAnimation);
            springAnimationSet.playTogether(yAnimation);
            springAnimationSet.playTogether(alpha);
        } else {
            // In this branch only translationY moves. The view's alpha and the content view are
            // left untouched.
            SpringAnimation hideAnimation = new SpringAnimation(headsupNotificationView, DynamicAnimation.TRANSLATION_Y, -height);
            hideAnimation.setStartValue(headsupNotificationView.getTranslationY());
            hideAnimation.getSpring().setStiffness(200.0f).setDampingRatio(0.78f);
            springAnimationSet.playTogether(hideAnimation);
        }
        return springAnimationSet;
    }

    /**
     * The spring starts from the fromPos argument, not from the view's current translationX, so
     * the view jumps there when started and springs back to 0. Alpha rises from its value at build
     * time to 1 as the offset closes. For example, with fromPos 100, fromAlpha 0.4 and value 50:
     * 0.4 + 0.5 * 0.6 = 0.7.
     */
    public SpringAnimation getHeadsUpResetTranXAnimation(View headsupNotificationView, float fromPos, DynamicAnimation.OnAnimationEndListener listener) {
        float fromAlpha = headsupNotificationView.getAlpha();
        SpringAnimation hideAnim = new SpringAnimation(headsupNotificationView, DynamicAnimation.TRANSLATION_X, 0f);
        hideAnim.setStartValue(fromPos);
        hideAnim.getSpring().setStiffness(200.0f).setDampingRatio(0.78f);

        hideAnim.addUpdateListener((animation, value, velocity) -> {
            headsupNotificationView.setAlpha(fromAlpha + Math.abs((fromPos - value) / fromPos) * (1 - fromAlpha));
        });

        hideAnim.addEndListener(listener);
        return hideAnim;
    }

    /**
     * Works like the X reset, but on translationY between two given positions. Alpha climbs from
     * its build-time value to 1 in step with progress. For example, with fromY -80, toY 0,
     * fromAlpha 0.5 and value -40: 0.5 + 0.5 * 0.5 = 0.75.
     */
    public SpringAnimation getHeadsUpResetTranYAnimation(View headsupNotificationView, float fromY, float toY, DynamicAnimation.OnAnimationEndListener listener) {
        float fromAlpha = headsupNotificationView.getAlpha();
        SpringAnimation hideAnim = new SpringAnimation(headsupNotificationView, DynamicAnimation.TRANSLATION_Y, toY);
        hideAnim.setStartValue(fromY);
        hideAnim.getSpring().setStiffness(200.0f).setDampingRatio(0.78f);

        hideAnim.addUpdateListener((animation, value, velocity) -> {
            headsupNotificationView.setAlpha(fromAlpha + Math.abs((value - fromY) / (toY - fromY)) * (1 - fromAlpha));
        });

        hideAnim.addEndListener(listener);
        return hideAnim;
    }

    /**
     * Starts the view fromPos pixels above its layout position and springs it to the offset read
     * from the dimension resource. No listener is attached, and alpha is not changed.
     */
    public SpringAnimation getHeadsUpShowAnim(NotificationHeadsUpLayout headsupNotificationView, int fromPos) {
        SpringAnimation hideAnim = new SpringAnimation(headsupNotificationView, DynamicAnimation.TRANSLATION_Y,
                headsupNotificationView.getContext().getResources().getDimensionPixelSize(R.dimen.headsup_notification_tran_y));
        hideAnim.setStartValue(-fromPos);
        hideAnim.getSpring().setStiffness(200.0f).setDampingRatio(0.78f);
        return hideAnim;
    }

    /**
     * Slides the view sideways toward the side it is already dragged to, with the given start
     * velocity, and fades it out on the way.
     */
    public SpringAnimation getHeadsUpSwapTranXAnimation(View headsupNotificationView, float startVelocity, int fromPosGap, DynamicAnimation.OnAnimationEndListener listener) {
        float fromPos = headsupNotificationView.getTranslationX();
        float fromAlpha = headsupNotificationView.getAlpha();
        int viewWidth = headsupNotificationView.getWidth();
        // Half of width plus gap, on the side the view is already offset to
        int toPos = (fromPos < 0 ? -(viewWidth + fromPosGap) : (viewWidth + fromPosGap)) / 2;
        SpringAnimation hideAnim = new SpringAnimation(headsupNotificationView, DynamicAnimation.TRANSLATION_X, toPos);
        hideAnim.setStartValue(fromPos).setStartVelocity(startVelocity);
        hideAnim.getSpring().setStiffness(200).setDampingRatio(0.78f);

        hideAnim.addUpdateListener((animation, value, velocity) -> {
            applySwapTranXAlpha(headsupNotificationView, fromAlpha, toPos, fromPos, animation, value, velocity);
        });
        hideAnim.addEndListener(listener);
        return hideAnim;
    }

    /**
     * Uses the same linear fade as the vertical hide. For example, with fromPos -20, toPos -320,
     * fromAlpha 1 and value -170: (-320 + 170) / (-320 + 20) = 0.5.
     */
    static void applySwapTranXAlpha(View headsupNotificationView, float fromAlpha, int toPos, float fromPos, DynamicAnimation animation, float value, float velocity) {
        headsupNotificationView.setAlpha((toPos - value) * fromAlpha / (toPos - fromPos));
    }

    /**
     * The animator must produce Float values between 0 and 1. The cast fails on any other value
     * type. The value is scaled to the drawable range 0 to 255 and truncated, so 0.5 becomes 127.
     * A view without a background is skipped.
     */
    public static void updateBackgroundAlpha(View view, ValueAnimator animation) {
        if (view.getBackground() != null) {
            Float value = (Float) animation.getAnimatedValue();
            view.getBackground().setAlpha((int) (value * 255));
        }
    }

    /**
     * The true flag moves the header toward the setting-panel state.
     */
    public void startSwitchToSettingPanelNavigationLayoutAnim(ImageView layoutIconView, TextView titleTextView, TextView settingTextView, ImageView ivSettingScale, boolean isAnimation, AnimatorListenerAdapter animatorListenerAdapter) {
        startNavigationLayoutAnim(layoutIconView, titleTextView, settingTextView, ivSettingScale, isAnimation, animatorListenerAdapter, true);
    }

    /**
     * The false flag returns the header to the notification-panel state.
     */
    public void startSwitchToNotificationPanelNavigationLayoutAnim(ImageView layoutIconView, TextView titleTextView, TextView settingTextView, ImageView ivSettingScale, boolean isAnimation, AnimatorListenerAdapter animatorListenerAdapter) {
        startNavigationLayoutAnim(layoutIconView, titleTextView, settingTextView, ivSettingScale, isAnimation, animatorListenerAdapter, false);
    }

    /**
     * Without animation, the views are set straight to the values the animated path ends on. Going
     * to settings, the scale image becomes 0.9 and transparent, the title hides, and the icon and
     * setting text show at translationX 0. Going back reverses these, and the icon and setting
     * text end 50 px to the right.
     */
    private void startNavigationLayoutAnim(ImageView layoutIconView, TextView titleTextView, TextView settingTextView, ImageView ivSettingScale, boolean isAnimation, AnimatorListenerAdapter animatorListenerAdapter, boolean isStartSettingPanel) {
        if (!isAnimation) {
            ivSettingScale.setScaleX(isStartSettingPanel ? 0.9f : 1.0f);
            ivSettingScale.setScaleY(isStartSettingPanel ? 0.9f : 1.0f);
            ivSettingScale.setAlpha(isStartSettingPanel ? 0.0f : 1.0f);
            titleTextView.setAlpha(isStartSettingPanel ? 0.0f : 1.0f);
            layoutIconView.setAlpha(isStartSettingPanel ? 1.0f : 0.0f);
            layoutIconView.setTranslationX(isStartSettingPanel ? 0.0f : 50.0f);
            settingTextView.setAlpha(isStartSettingPanel ? 1.0f : 0.0f);
            settingTextView.setTranslationX(isStartSettingPanel ? 0.0f : 50.0f);

            // A null listener is allowed only on this immediate path. The listener is called
            // synchronously with a null Animator.
            if (animatorListenerAdapter != null) {
                animatorListenerAdapter.onAnimationEnd(null);
            }
            return;
        }
        // Every animator is given an explicit start value, so each view jumps to its start state
        // when the set starts, whatever its current values are.
        SpringAnimationSet springAnimationSet = new SpringAnimationSet();
        SpringAnimation xAnimation = new SpringAnimation(ivSettingScale, DynamicAnimation.SCALE_X, isStartSettingPanel ? 0.9f : 1.0f);
        xAnimation.setStartValue(isStartSettingPanel ? 1.0f : 0.9f);
        xAnimation.getSpring().setStiffness(250.0f).setDampingRatio(0.7f);

        SpringAnimation yAnimation = new SpringAnimation(ivSettingScale, DynamicAnimation.SCALE_Y, isStartSettingPanel ? 0.9f : 1.0f);
        yAnimation.setStartValue(isStartSettingPanel ? 1.0f : 0.9f);
        yAnimation.getSpring().setStiffness(250.0f).setDampingRatio(0.7f);

        ObjectAnimator settingScaleAlpha = ObjectAnimator.ofFloat(ivSettingScale, View.ALPHA, isStartSettingPanel ? 1.0f : 0.0f, isStartSettingPanel ? 0.0f : 1.0f);
        CommonUtils.setPathInterpolator(0.33f, 0f, 0.67f, 1f, settingScaleAlpha);
        // The fades take 200 to 250 ms and the slides take 400 ms, so the outgoing views are gone
        // before the incoming ones finish moving in.
        settingScaleAlpha.setDuration(200);

        ObjectAnimator titleAlpha = ObjectAnimator.ofFloat(titleTextView, View.ALPHA, isStartSettingPanel ? 1.0f : 0.0f, isStartSettingPanel ? 0.0f : 1.0f);
        CommonUtils.setPathInterpolator(0.33f, 0f, 0.67f, 1f, titleAlpha);
        titleAlpha.setDuration(200);

        ObjectAnimator iconTranslation = ObjectAnimator.ofFloat(layoutIconView, View.TRANSLATION_X, isStartSettingPanel ? 50.0f : 0.0f, isStartSettingPanel ? 0.0f : 50.0f);
        CommonUtils.setPathInterpolator(0.19f, 0f, 0.35f, 1f, iconTranslation);
        iconTranslation.setDuration(400);

        ObjectAnimator iconAlpha = ObjectAnimator.ofFloat(layoutIconView, View.ALPHA, isStartSettingPanel ? 0.0f : 1.0f, isStartSettingPanel ? 1.0f : 0.0f);
        CommonUtils.setPathInterpolator(0.33f, 0f, 0.67f, 1f, iconAlpha);
        iconAlpha.setDuration(250);

        ObjectAnimator settingTextTranslation = ObjectAnimator.ofFloat(settingTextView, View.TRANSLATION_X, isStartSettingPanel ? 50.0f : 0.0f, isStartSettingPanel ? 0.0f : 50.0f);
        CommonUtils.setPathInterpolator(0.19f, 0f, 0.35f, 1f, settingTextTranslation);
        settingTextTranslation.setDuration(400);

        ObjectAnimator settingTextAlpha = ObjectAnimator.ofFloat(settingTextView, View.ALPHA, isStartSettingPanel ? 0.0f : 1.0f, isStartSettingPanel ? 1.0f : 0.0f);
        CommonUtils.setPathInterpolator(0.33f, 0f, 0.67f, 1f, settingTextAlpha);
        settingTextAlpha.setDuration(250);

        // The two scale springs go into one call and the six timed animators into another. Both
        // groups belong to the same set, which is started once at the end.
        springAnimationSet.playTogether(xAnimation, yAnimation);
        springAnimationSet.playTogether(settingScaleAlpha, titleAlpha, iconTranslation, iconAlpha, settingTextTranslation, settingTextAlpha);

        // Cancel and end are both reported to the adapter as onAnimationEnd(null). The caller sees
        // one completion callback either way and must not rely on the Animator argument.
        springAnimationSet.setListener(new SpringAnimationSet.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                SpringAnimationSet.OnAnimationEndListener.super.onAnimationEnd();
                animatorListenerAdapter.onAnimationEnd(null);
            }

            @Override
            public void onAnimationCancel() {
                SpringAnimationSet.OnAnimationEndListener.super.onAnimationCancel();
                animatorListenerAdapter.onAnimationEnd(null);
            }
        });
        springAnimationSet.start();
    }

    /**
     * Forwards to the shared content-switch method with the direction set toward the setting view.
     * The extra margin argument is not passed on.
     */
    public void startSwitchToNotificationSettingContentViewAnim(RecyclerView settingRecyclerView, RecyclerView navigationRecyclerView, View clearAllView, boolean isAnimation, int extraMarginTop) {
        startContentLayoutAnim(settingRecyclerView, navigationRecyclerView, clearAllView, isAnimation, true);
    }

    /**
     * Forwards to the shared content-switch method with the direction set back to the notification
     * panel.
     */
    public void startSwitchToNotificationPanelContentViewAnim(RecyclerView settingRecyclerView, RecyclerView navigationRecyclerView, View clearAllView, boolean isAnimation, int extraMarginTop) {
        startContentLayoutAnim(settingRecyclerView, navigationRecyclerView, clearAllView, isAnimation, false);
    }

    /**
     * Cross-fades the two lists. Going to settings, the setting list and the clear-all view fade
     * out while the navigation list slides in from 50 px and fades in. The false flag plays the
     * reverse. The immediate path leaves the same visibility, alpha and translation as the end of
     * the animation.
     */
    private void startContentLayoutAnim(RecyclerView settingRecyclerView, RecyclerView navigationRecyclerView, View clearAllView, boolean isAnimation, boolean isStartSettingPanel) {
        if (!isAnimation) {
            settingRecyclerView.setVisibility(isStartSettingPanel ? View.INVISIBLE : View.VISIBLE);
            navigationRecyclerView.setVisibility(isStartSettingPanel ? View.VISIBLE : View.INVISIBLE);
            clearAllView.setVisibility(isStartSettingPanel ? View.INVISIBLE : View.VISIBLE);
            settingRecyclerView.setAlpha(isStartSettingPanel ? 0.0f : 1.0f);
            clearAllView.setAlpha(isStartSettingPanel ? 0.0f : 1.0f);
            navigationRecyclerView.setAlpha(isStartSettingPanel ? 1.0f : 0.0f);
            navigationRecyclerView.setTranslationX(isStartSettingPanel ? 0.0f : 50.0f);
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();

        // The incoming views are made visible before the set starts, so their fade-in can be seen.
        // The outgoing views stay visible until the listener hides them.
        if (isStartSettingPanel) {
            navigationRecyclerView.setVisibility(View.VISIBLE);
        } else {
            settingRecyclerView.setVisibility(View.VISIBLE);
            clearAllView.setVisibility(View.VISIBLE);
        }
        ObjectAnimator settingListAlpha = ObjectAnimator.ofFloat(settingRecyclerView, View.ALPHA, isStartSettingPanel ? 1.0f : 0.0f, isStartSettingPanel ? 0.0f : 1.0f);
        CommonUtils.setPathInterpolator(0.33f, 0f, 0.67f, 1f, settingListAlpha);
        settingListAlpha.setDuration(200);

        ObjectAnimator clearAllAlpha = ObjectAnimator.ofFloat(clearAllView, View.ALPHA, isStartSettingPanel ? 1.0f : 0.0f, isStartSettingPanel ? 0.0f : 1.0f);
        CommonUtils.setPathInterpolator(0.33f, 0f, 0.67f, 1f, clearAllAlpha);
        clearAllAlpha.setDuration(200);

        ObjectAnimator navigationTranslation = ObjectAnimator.ofFloat(navigationRecyclerView, View.TRANSLATION_X, isStartSettingPanel ? 50.0f : 0.0f, isStartSettingPanel ? 0.0f : 50.0f);
        CommonUtils.setPathInterpolator(0.19f, 0f, 0.35f, 1f, navigationTranslation);
        navigationTranslation.setDuration(400);

        ObjectAnimator navigationAlpha = ObjectAnimator.ofFloat(navigationRecyclerView, View.ALPHA, isStartSettingPanel ? 0.0f : 1.0f, isStartSettingPanel ? 1.0f : 0.0f);
        CommonUtils.setPathInterpolator(0.33f, 0f, 0.67f, 1f, navigationAlpha);
        navigationAlpha.setDuration(250);

        // The set lasts as long as its longest child, the 400 ms navigation slide. The listener
        // therefore fires only after that slide ends.
        animatorSet.playTogether(settingListAlpha, clearAllAlpha, navigationTranslation, navigationAlpha);

        // INVISIBLE rather than GONE keeps the outgoing views' layout space, so nothing around
        // them reflows after the switch.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (isStartSettingPanel) {
                    settingRecyclerView.setVisibility(View.INVISIBLE);
                    clearAllView.setVisibility(View.INVISIBLE);
                } else {
                    navigationRecyclerView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                if (isStartSettingPanel) {
                    settingRecyclerView.setVisibility(View.INVISIBLE);
                    clearAllView.setVisibility(View.INVISIBLE);
                } else {
                    navigationRecyclerView.setVisibility(View.INVISIBLE);
                }
            }
        });
        animatorSet.start();
    }
}
