/*
 * Builds the animations for status bar icons: the entrance of all icons, show and hide of one
 * icon, horizontal moves, the selected-background spring, popups and switches between two clock
 * formats. No method starts what it returns; the caller starts it. getStatusIconAlphaScaleAnim,
 * getStatusIconTranXAnim and the first two clock-format builders check mEnable, and when it is
 * false they apply end values at once and return an empty AnimatorSet; the other builders ignore
 * the flag. Callbacks reach the caller either posted through mHandler to the main thread or called
 * directly from the animator listeners, depending on the method.
 */
package com.alnovia.auto.systemuiplugin.status.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.status.StatusBaseIconLayout;
import com.alnovia.auto.systemuiplugin.status.StatusContentLayout;
import com.alnovia.auto.systemuiplugin.status.drawable.StatusIconBackgroundDrawable;
import com.alnovia.auto.systemuiplugin.utils.SpringAnimationSet;

import app.systembar.CommonUtils;

import java.util.ArrayList;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import org.libpag.PAGView;

public class StatusAnimManager {
    private final String TAG = "StatusAnimManager";
    /**
     * Read only while an animation is being built, so changing it leaves animations already built
     * or running untouched.
     */
    private boolean mEnable = true;
    public void setAnimEnable(boolean isEnable){
        mEnable = isEnable;
    }


    /**
     * Both methods have empty defaults, so a caller implements only what it needs; onDone receives
     * one of the two reason strings below.
     */
    public interface StatusAnimManagerCallBack {

        String REASON_END = "end";
        String REASON_CANCEL = "cancel";

        default void onStart() {

        }

        default void onDone(String reason) {

        }
    }

    public StatusAnimManager() {
    }
    /**
     * Bound to the main looper: a posted callback runs on a later main-thread message, after the
     * building method has returned, and two posts run in the order made.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Sets both containers to alpha 0, then for each icon from both lists that passes the check
     * below adds a 200 ms fade and a 500 ms scale from 0.5 to 1, all in one set delayed by 1600
     * ms. If no icon passes, the set holds no animators and nothing here brings the containers
     * back to alpha 1.
     */
    public AnimatorSet getDefaultStatusIconShowAnim(StatusContentLayout leftStatusIconLayout, StatusContentLayout rightStatusIconLayout) {
        AnimatorSet animatorSet = new AnimatorSet();

        leftStatusIconLayout.setAlpha(0F);
        rightStatusIconLayout.setAlpha(0F);
        ArrayList<StatusBaseIconLayout> iconList = new ArrayList<>(leftStatusIconLayout.getStatusIconList());
        iconList.addAll(rightStatusIconLayout.getStatusIconList());

        ArrayList<PAGView> pagViews = new ArrayList<>();
        boolean setListener = true;
        for (StatusBaseIconLayout statusIconLayout : iconList) {
            // Taken together, the test admits an icon only when its info is non-null, not hidden
            // and has a nonzero horizontal translation.
            if (statusIconLayout.getIconInfo() != null && (statusIconLayout.getIconInfo() == null || !statusIconLayout.getIconInfo().isHide()) && statusIconLayout.getIconInfo().getTranX() != 0) {
                PAGView iconPAGViewForUiModeChange = statusIconLayout.getIconPAGViewForUiModeChange();
                if (iconPAGViewForUiModeChange != null) {
                    pagViews.add(iconPAGViewForUiModeChange);
                }
                leftStatusIconLayout.resetIconLayoutToAnimInitializeType(statusIconLayout);
                Log.i(TAG, "getDefaultStatusIconShowAnim: " + statusIconLayout.getIconInfo().getDescribe());
                statusIconLayout.setVisibility(View.VISIBLE);
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(statusIconLayout, View.ALPHA, 0F, 1F);
                CommonUtils.setPathInterpolator(0.4F, 0, 0.2F, 1, alphaAnim);
                alphaAnim.setDuration(200);
                // Only the first qualifying icon's fade carries this listener, so the containers
                // become visible and every collected PAG view plays once, when that first fade
                // starts after the delay.
                if (setListener) {
                    alphaAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            leftStatusIconLayout.setAlpha(1F);
                            rightStatusIconLayout.setAlpha(1F);
                            // pagViews is read only here, at start time, so it holds the views of
                            // every icon the loop qualified, not just those seen before this
                            // listener was added.
                            for (PAGView pagView : pagViews) {
                                pagView.play();
                            }
                        }
                    });
                    setListener = false;
                }

                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(statusIconLayout, View.SCALE_X, 0.5F, 1F);
                CommonUtils.setPathInterpolator(0.3F, 1.3F, 0.3F, 1F, scaleXAnimator);
                scaleXAnimator.setDuration(500);

                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(statusIconLayout, View.SCALE_Y, 0.5F, 1F);
                CommonUtils.setPathInterpolator(0.3F, 1.3F, 0.3F, 1F, scaleYAnimator);
                scaleYAnimator.setDuration(500);
                // Each call adds this icon's three animators alongside those of earlier icons, so
                // all icons start together once the set's delay has passed.
                animatorSet.playTogether(alphaAnim, scaleXAnimator, scaleYAnimator);
            }
        }
        animatorSet.setStartDelay(1600);
        return animatorSet;
    }

    /**
     * Animates one icon toward shown (scale and alpha 1) or hidden (scale 0.5, alpha 0). When
     * animation is off globally or for this call, the values are set directly, alpha becoming 0.5
     * rather than 0 when hiding, and onStart then onDone(end) are posted to the main handler.
     */
    public AnimatorSet getStatusIconAlphaScaleAnim(StatusBaseIconLayout showIconLayout, boolean isShowAnim, boolean isEnableAnim, StatusAnimManagerCallBack callBack) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (!mEnable || !isEnableAnim) {
            showIconLayout.setAlpha(isShowAnim ? 1F : 0.5F);
            showIconLayout.setScaleX(isShowAnim ? 1F : 0.5F);
            showIconLayout.setScaleY(isShowAnim ? 1F : 0.5F);
            if (callBack != null) {
                mHandler.post(callBack::onStart);
            }
            if (callBack != null) {
                mHandler.post(() -> callBack.onDone(StatusAnimManagerCallBack.REASON_END));
            }
            return animatorSet;
        }

        // With only an end value the animator starts from the view's value at start time, so
        // reversing a half-finished show continues from the current scale.
        ObjectAnimator scalePropertyAnimatiorX = ObjectAnimator.ofFloat(showIconLayout, View.SCALE_X, isShowAnim ? 1F : 0.5F);
        CommonUtils.setPathInterpolator(0.3F, 1.3F, 0.3F, 1F, scalePropertyAnimatiorX);
        scalePropertyAnimatiorX.setDuration(300);

        ObjectAnimator scalePropertyAnimatiorY = ObjectAnimator.ofFloat(showIconLayout, View.SCALE_Y, isShowAnim ? 1F : 0.5F);
        CommonUtils.setPathInterpolator(0.3F, 1.3F, 0.3F, 1F, scalePropertyAnimatiorY);
        scalePropertyAnimatiorY.setDuration(300);

        ObjectAnimator alphaPropertyAnimatior = ObjectAnimator.ofFloat(showIconLayout, View.ALPHA, isShowAnim ? 1F : 0F);
        CommonUtils.setPathInterpolator(0.4F, 0, 0.2F, 1, alphaPropertyAnimatior);
        // The fade runs 200 ms against 300 ms for the scale, so the icon reaches its final alpha
        // before its final size.
        alphaPropertyAnimatior.setDuration(200);
        if (isShowAnim) {
            // A one-element array lets the listener clear the reference after playing; e.g. the
            // first update past fraction 0.3 plays the view, and later updates find null. A null
            // PAG view plays nothing.
            final PAGView[] pagViewEnableShow = {showIconLayout.getIconPAGViewForUiModeChange()};
            // 透明度动画过 30% 后播放一次 PAG 动画
            alphaPropertyAnimatior.addUpdateListener(animation -> {
                if (animation.getAnimatedFraction() > 0.3F && pagViewEnableShow[0] != null) {
                    PAGView pagView = pagViewEnableShow[0];
                    pagView.play();
                    pagViewEnableShow[0] = null;
                }
            });
        }

        // These callbacks run directly inside the animator callbacks, unlike the posted ones in
        // getStatusIconTranXAnim. A cancelled set also reports end afterwards, so cancel only
        // records the reason and onDone fires once per run.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            String reason = StatusAnimManagerCallBack.REASON_END;

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (callBack != null) callBack.onStart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                reason = StatusAnimManagerCallBack.REASON_CANCEL;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callBack != null) callBack.onDone(reason);
            }
        });
        animatorSet.playTogether(scalePropertyAnimatiorX, scalePropertyAnimatiorY, alphaPropertyAnimatior);
        return animatorSet;
    }


    /**
     * 获取状态栏图标背景弹簧动画
     *
     * @return SpringAnimationSet
     */
    public SpringAnimationSet getStatusIconBackgroundAnim(StatusIconBackgroundDrawable drawable) {
        // Drives an unbound float rather than a view property: a spring from 1.1 down to 1
        // (damping 0.89, stiffness 250) writes each value to the drawable's scale, while a 200 ms
        // fade writes alpha; e.g. an animated value of 0.5 gives (int) (0.5 * 255) = 127.
        SpringAnimationSet animatorSet = new SpringAnimationSet();
        FloatValueHolder holder = new FloatValueHolder();
        SpringAnimation scaleAmimator = new SpringAnimation(holder);
        scaleAmimator.setStartValue(1.1F);
        // A FloatValueHolder has no property to derive a threshold from, so the scale threshold is
        // set explicitly to decide when the spring has settled.
        scaleAmimator.setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE);
        SpringForce scaleForce = new SpringForce();
        scaleForce.setDampingRatio(0.89F);
        scaleForce.setStiffness(250F);
        scaleAmimator.setSpring(scaleForce);
        // Setting the final position after setSpring still applies, since the animation holds this
        // same SpringForce object.
        scaleForce.setFinalPosition(1F);
        scaleAmimator.addUpdateListener((animation, value, velocity) -> drawable.setScale(value));

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        alphaAnimator.setInterpolator(new PathInterpolator(0.33f, 0, 0.67f, 1f));
        alphaAnimator.setDuration(200L);
        alphaAnimator.addUpdateListener(animation -> drawable.setAlpha((int) ((Float) animation.getAnimatedValue() * 255)));

        animatorSet.setListener(new SpringAnimationSet.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                SpringAnimationSet.OnAnimationEndListener.super.onAnimationEnd();
                // The end listener pins the drawable to full alpha and scale 1, so it rests at its
                // final look whatever the last frame wrote.
                drawable.setAlpha(255);
                drawable.setScale(1f);
            }
        });
        animatorSet.playTogether(scaleAmimator);
        animatorSet.playTogether(alphaAnimator);
        return animatorSet;
    }


    /**
     * Moves a view horizontally to tranX over 500 ms, starting from its current translation. When
     * disabled, it jumps there and posts onStart then onDone(end).
     */
    public AnimatorSet getStatusIconTranXAnim(View animTranView, float tranX, boolean isEnableAnim, StatusAnimManagerCallBack callBack) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (!mEnable || !isEnableAnim) {
            animTranView.setTranslationX(tranX);
            if (callBack != null) {
                mHandler.post(callBack::onStart);
                mHandler.post(() -> callBack.onDone(StatusAnimManagerCallBack.REASON_END));
            }
            return animatorSet;
        }
        ObjectAnimator tranXAnimator = ObjectAnimator.ofFloat(animTranView, View.TRANSLATION_X, tranX);
        CommonUtils.setPathInterpolator(0.25F, 0.1F, 0.25F, 1F, tranXAnimator);
        tranXAnimator.setDuration(500);
        // Both callbacks are posted to mHandler, so they run after the animator callback returns.
        // No cancel handler is added, and a cancelled ObjectAnimator still calls onAnimationEnd,
        // so onDone always receives end.
        tranXAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callBack != null) {
                    mHandler.post(() -> callBack.onDone(StatusAnimManagerCallBack.REASON_END));
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (callBack != null) {
                    mHandler.post(callBack::onStart);
                }
            }
        });
        animatorSet.playTogether(tranXAnimator);
        return animatorSet;
    }

    /**
     * Scales the popup by spring toward 1 or 0.5 (damping 0.81, stiffness 300) with a 200 ms fade.
     * Showing starts the springs at 0.5; hiding starts them from the view's current scale, but the
     * fade always runs the full 0 to 1 or 1 to 0 range. mEnable is not checked here.
     */
    public SpringAnimationSet getStatusPopupAnim(View popupView, boolean isShowAnim, StatusAnimManagerCallBack callBack) {
        SpringAnimationSet springAnimationSet = new SpringAnimationSet();
        SpringAnimation scaleSpringAnimationX = new SpringAnimation(popupView, DynamicAnimation.SCALE_X, isShowAnim ? 1F : 0.5F);
        scaleSpringAnimationX.setStartValue(isShowAnim ? 0.5F : popupView.getScaleX());
        scaleSpringAnimationX.getSpring().setDampingRatio(0.81F);
        scaleSpringAnimationX.getSpring().setStiffness(300F);

        SpringAnimation scaleSpringAnimationY = new SpringAnimation(popupView, DynamicAnimation.SCALE_Y, isShowAnim ? 1F : 0.5F);
        scaleSpringAnimationY.setStartValue(isShowAnim ? 0.5F : popupView.getScaleY());
        scaleSpringAnimationY.getSpring().setDampingRatio(0.81F);
        scaleSpringAnimationY.getSpring().setStiffness(300F);
        springAnimationSet.playTogether(scaleSpringAnimationX, scaleSpringAnimationY);


        ObjectAnimator alphaPropertyAnimator = ObjectAnimator.ofFloat(popupView, View.ALPHA, isShowAnim ? 0F : 1F, isShowAnim ? 1F : 0F);
        CommonUtils.setPathInterpolator(0.65F, 0, 0.35F, 1F, alphaPropertyAnimator);
        alphaPropertyAnimator.setDuration(200);
        springAnimationSet.playTogether(alphaPropertyAnimator);
        // Each callback is posted to mHandler, so it runs on the main thread after the set's own
        // callback returns.
        springAnimationSet.setListener(new SpringAnimationSet.OnAnimationEndListener() {
            @Override
            public void onAnimationCancel() {
                if (callBack != null)
                    mHandler.post(() -> callBack.onDone(StatusAnimManagerCallBack.REASON_CANCEL));
            }

            @Override
            public void onAnimationEnd() {
                if (callBack != null)
                    mHandler.post(() -> callBack.onDone(StatusAnimManagerCallBack.REASON_END));
            }

            @Override
            public void onAnimationStart() {
                if (callBack != null)
                    mHandler.post(callBack::onStart);
            }
        });
        return springAnimationSet;
    }


    /**
     * Cross-fades between the time layout and the TextClock: isClickPerformToHide true fades the
     * TextClock out and the layout in. When disabled, the alphas are set directly and no callback
     * runs at all.
     */
    public AnimatorSet getStatusTimeIconChangeFormatAnim(LinearLayout timeFormatTextLayout, TextClock timeSimpleFormat2024, boolean isClickPerformToHide, StatusAnimManagerCallBack callBack) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (!mEnable) {
            timeFormatTextLayout.setAlpha(isClickPerformToHide ? 1F : 0F);
            timeSimpleFormat2024.setAlpha(isClickPerformToHide ? 0F : 1F);
            return animatorSet;
        }

        View fadeOutView = isClickPerformToHide ? timeSimpleFormat2024 : timeFormatTextLayout;
        View fadeInView = !isClickPerformToHide ? timeSimpleFormat2024 : timeFormatTextLayout;


        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(fadeOutView, View.ALPHA, 1f, 0f);
        CommonUtils.setPathInterpolator(0.33f, 0f, 0.67f, 1f, fadeOutAnimator);
        fadeOutAnimator.setDuration(150);

        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(fadeInView, View.ALPHA, 0f, 1f);
        CommonUtils.setPathInterpolator(0.33f, 0f, 0.67f, 1f, fadeInAnimator);
        fadeInAnimator.setDuration(300);
        // Fade-out runs from 0 to 150 ms and fade-in from 150 to 450 ms, so the two views are
        // never partly visible at the same time.
        fadeInAnimator.setStartDelay(150);

        animatorSet.addListener(new AnimatorListenerAdapter() {

            String reason = StatusAnimManagerCallBack.REASON_END;

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (callBack != null) callBack.onStart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                reason = StatusAnimManagerCallBack.REASON_CANCEL;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callBack != null) callBack.onDone(reason);
            }
        });
        animatorSet.playTogether(fadeOutAnimator, fadeInAnimator);
        return animatorSet;
    }

    /**
     * Fades one time view in over 300 ms or out over 150 ms, the same durations as the two halves
     * of the cross-fade above. When disabled, it sets alpha directly and calls no callback.
     */
    public AnimatorSet getStatusTimeIconChangeFormatAnim2(TextView timeView, boolean isClickPerformToShow2024, StatusAnimManagerCallBack callBack) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (!mEnable) {
            timeView.setAlpha(isClickPerformToShow2024 ? 1F : 0F);
            return animatorSet;
        }

        ObjectAnimator alphaAnimatiorHandle = ObjectAnimator.ofFloat(timeView, View.ALPHA, isClickPerformToShow2024 ? 0f : 1f, isClickPerformToShow2024 ? 1f : 0f);
        CommonUtils.setPathInterpolator(0.33f, 0f, 0.67f, 1f, alphaAnimatiorHandle);
        alphaAnimatiorHandle.setDuration(isClickPerformToShow2024 ? 300L : 150L);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            String reason = StatusAnimManagerCallBack.REASON_END;

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (callBack != null) callBack.onStart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                reason = StatusAnimManagerCallBack.REASON_CANCEL;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callBack != null) callBack.onDone(reason);
            }
        });
        animatorSet.playTogether(alphaAnimatiorHandle);
        return animatorSet;
    }

    /**
     * Returns a set with the start, cancel and end reporting of the other builders but no
     * animators of its own, and it ignores mEnable.
     */
    public AnimatorSet getStatusTimeIconChangeFormatAnim3(StatusAnimManagerCallBack callBack ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {

            String reason = StatusAnimManagerCallBack.REASON_END;

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (callBack != null) callBack.onStart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                reason = StatusAnimManagerCallBack.REASON_CANCEL;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callBack != null) callBack.onDone(reason);
            }
        });
        return animatorSet;
    }
}
