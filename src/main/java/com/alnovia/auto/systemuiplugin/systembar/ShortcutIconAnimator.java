/*
 * Builds and runs the property animations for system bar shortcut icons: fading and scaling a
 * shortcut in or out, sliding it between x positions, springing it up to 1.2x and back, and fading
 * the editor's delete, rename, add and title views. Some methods start their animators at once,
 * while the create methods and hideShortcutView/showShortcutView return unstarted animators for
 * the caller to combine and start. The enlarge and reduce methods share two instance fields, so a
 * call to either one can cancel the other's set. The static apply methods forward a
 * ValueAnimator's current float to a matching private setter, which writes it to the alpha or
 * scale of a view or one of its children.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;

import com.alnovia.auto.systemuiplugin.utils.SpringAnimationSet;

import java.util.ArrayList;
import java.util.List;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

public class ShortcutIconAnimator {
    private static final String TAG = "ShortcutIconAnimator";
    /**
     * Set started by reduceShortcutView and kept so that a later enlarge or reduce call can cancel
     * it while it runs. Nothing resets it to null when it ends; only those cancel paths do.
     */
    private AnimatorSet reduceShortcutViewAnimatorSet;
    /**
     * Spring set started by enlargeShortcutView. The listener registered there sets it back to
     * null on end or cancel, so a non-null value means a set was started and has not yet reported
     * either.
     */
    private SpringAnimationSet enlargeShortcutViewAnimatorSet;
    /**
     * Cubic Bezier ease-in-out with control points (0.33, 0) and (0.67, 1). It is used for every
     * fade and for the plain 200 ms hide scale.
     */
    private static final PathInterpolator DEFAULT_INTERPOLATOR = new PathInterpolator(0.33f, 0.00f, 0.67f, 1f);
    /**
     * The first control point's y of 1.3 lies above 1, so the curve overshoots: a 0.8 to 1.0 scale
     * can pass slightly beyond 1.0 before it settles.
     */
    private static final PathInterpolator SCALE_INTERPOLATOR = new PathInterpolator(0.3f, 1.3f, 0.3f, 1f);
    /**
     * Same shape as the scale curve with a smaller overshoot (y 1.15), used for the 400 ms x
     * slide.
     */
    private static final PathInterpolator TRANSACTION_INTERPOLATOR = new PathInterpolator(0.3f, 1.15f, 0.3f, 1f);

    /**
     * Each public apply method only forwards to a private setter. The animator passed in must be
     * built with ValueAnimator.ofFloat, because the setters cast getAnimatedValue() to float and
     * any other value type throws ClassCastException.
     */
    public static void applyReduceScale(ShortcutView shortcutView, ValueAnimator animation){
        setReduceScale(shortcutView, animation);
    }

    public static void applyShortcutAlpha(ShortcutView shortcutView, ValueAnimator animation){
        setShortcutAlpha(shortcutView, animation);
    }

    public static void applyHideScale(ShortcutView shortcutView, ValueAnimator animation){
        setHideScale(shortcutView, animation);
    }

    public static void applyAddViewHideAlpha(View addView, ValueAnimator animation){
        setAddViewHideAlpha(addView, animation);
    }

    public static void applyHideAlpha(ShortcutView shortcutView, ValueAnimator animation){
        setHideAlpha(shortcutView, animation);
    }

    public static void applyEditorIconHideAlpha(View icon,ValueAnimator animator) {
        setEditorIconHideAlpha(icon,animator);
    }

    public static void applyReduceDeleteAlpha(ShortcutView shortcutView, ValueAnimator animator){
        setReduceDeleteAlpha(shortcutView, animator);
    }

    public static PathInterpolator getDefaultInterpolator() {
        return DEFAULT_INTERPOLATOR;
    }

    public static PathInterpolator getScaleInterpolator() {
        return SCALE_INTERPOLATOR;
    }

    public static PathInterpolator getTransactionInterpolator() {
        return TRANSACTION_INTERPOLATOR;
    }

    public static void applyEditorIconShowAlpha(View icon,ValueAnimator animator) {
        setEditorIconShowAlpha(icon,animator);
    }

    public static void applyEditorIconsShowAlpha(View delete,View rename,ValueAnimator animator) {
        setEditorIconsShowAlpha(delete,rename,animator);
    }

    public static void applyShowDeleteAlpha(ShortcutView shortcutView,ValueAnimator animator) {
        setShowDeleteAlpha(shortcutView, animator);
    }

    public static void applyAddViewShowAlpha(View addView,ValueAnimator animator) {
        setAddViewShowAlpha(addView,animator);
    }

    public static void applyShowScale(ShortcutView shortcutView,ValueAnimator animator) {
        setShowScale(shortcutView, animator);
    }

    /**
     * Scales the whole ShortcutView, shortcut and delete icon together, unlike setShowScale, which
     * scales only the inner shortcut.
     */
    private static void setHideScale(ShortcutView shortcutView, ValueAnimator animation){
        float scale = (float) animation.getAnimatedValue();
        shortcutView.setScaleX(scale);
        shortcutView.setScaleY(scale);
    }

    private static void setHideAlpha(ShortcutView shortcutView, ValueAnimator animation){
        float value = (float) animation.getAnimatedValue();
        shortcutView.setAlpha(value);
    }

    /**
     * Fades only the inner shortcut view and leaves the delete icon and the container's own alpha
     * alone.
     */
    private static void setShortcutAlpha(ShortcutView shortcutView, ValueAnimator animation){
        float value = (float) animation.getAnimatedValue();
        shortcutView.getShortcut().setAlpha(value);
    }

    private static void setShowScale(ShortcutView shortcutView, ValueAnimator animation){
        float scale = (float) animation.getAnimatedValue();
        shortcutView.getShortcut().setScaleX(scale);
        shortcutView.getShortcut().setScaleY(scale);
    }

    private static void setShowDeleteAlpha(ShortcutView shortcutView,ValueAnimator animation){
        float value = (float) animation.getAnimatedValue();
        shortcutView.getDeleteIcon().setAlpha(value);
    }

    private static void setEditorIconsHideAlpha(View delete,View rename, ValueAnimator animation){
        float value = (float) animation.getAnimatedValue();
        delete.setAlpha(value);
        rename.setAlpha(value);
    }

    private static void setEditorIconHideAlpha(View icon, ValueAnimator animation){
        float value = (float) animation.getAnimatedValue();
        icon.setAlpha(value);
    }

    private static void setAddViewHideAlpha(View addView, ValueAnimator animation){
        float value = (float) animation.getAnimatedValue();
        addView.setAlpha(value);
    }

    private static void setHideViewAlpha(View view, ValueAnimator animation){
        float value = (float) animation.getAnimatedValue();
        view.setAlpha(value);
    }

    private static void setReduceScale(ShortcutView shortcutView, ValueAnimator animation){
        float value = (float) animation.getAnimatedValue();
        shortcutView.setScaleX(value);
        shortcutView.setScaleY(value);
    }

    /**
     * Same write as setShowDeleteAlpha; the fade direction comes only from the animator's start
     * and end values.
     */
    private static void setReduceDeleteAlpha(ShortcutView shortcutView, ValueAnimator animation){
        float value = (float) animation.getAnimatedValue();
        shortcutView.getDeleteIcon().setAlpha(value);
    }

    private static void setEditorIconsShowAlpha(View delete,View rename, ValueAnimator animation){
        float alpha = (float) animation.getAnimatedValue();
        delete.setAlpha(alpha);
        rename.setAlpha(alpha);
    }

    private static void setEditorIconShowAlpha(View icon, ValueAnimator animation){
        float alpha = (float) animation.getAnimatedValue();
        icon.setAlpha(alpha);
    }

    private static void setAddViewShowAlpha(View addView, ValueAnimator animation){
        float value = (float) animation.getAnimatedValue();
        addView.setAlpha(value);
    }

    public static void applyEditorIconsHideAlpha(View delete, View rename, ValueAnimator animator) {
        setEditorIconsHideAlpha(delete, rename, animator);
    }

    public static void applyHideViewAlpha(View view, ValueAnimator animator) {
        setHideViewAlpha(view, animator);
    }

    /**
     * Fades the given view in or out over 200 ms. The view is made VISIBLE first so a fade-in can
     * be seen, and it starts at the opposite alpha. Example: showDelete false runs alpha 1 to 0
     * and then sets GONE.
     */
    public static void showShortcutAddView(View deleteButton, boolean showDelete) {
        final float endAlpha = showDelete ? 1f : 0f;
        final float startAlpha = showDelete ? 0f : 1f;
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setAlpha(startAlpha);
        deleteButton.animate().alpha(endAlpha).setInterpolator(DEFAULT_INTERPOLATOR).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        deleteButton.setVisibility(showDelete ? View.VISIBLE : View.GONE);
                        deleteButton.setAlpha(endAlpha);
                    }

                    // Cancel snaps to the same final state as end, so an interrupted fade still
                    // leaves alpha and visibility matching showDelete.
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        deleteButton.setVisibility(showDelete ? View.VISIBLE : View.GONE);
                        deleteButton.setAlpha(endAlpha);
                    }
                }).start();
    }

    /**
     * Returns two unstarted 200 ms animators, alpha 1 to 0 and scale 1 to 0.8, each with its own
     * update listener; the caller decides how to play them.
     */
    public List<Animator> createHideShortcutView(final ShortcutView shortcutView){
        List<Animator> animatorList = new ArrayList<>();
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0f, 0f);
        alphaAnimator.setDuration(200);
        alphaAnimator.setInterpolator(DEFAULT_INTERPOLATOR);
        alphaAnimator.addUpdateListener(new ShortcutIconUpdateListener(shortcutView,1));
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.8f);
        scaleAnimator.setInterpolator(DEFAULT_INTERPOLATOR);
        scaleAnimator.setDuration(200);
        scaleAnimator.addUpdateListener(new ShortcutViewUpdateListener(shortcutView,1));
        // Only the alpha animator carries this listener, so the view becomes INVISIBLE once the
        // fade ends or is cancelled. INVISIBLE keeps its layout slot, unlike GONE.
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                shortcutView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                shortcutView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorList.add(alphaAnimator);
        animatorList.add(scaleAnimator);
        return animatorList;
    }

    /**
     * Returns three unstarted animators: alpha 0 to 1 in 200 ms, scale 0.8 to 1 in 400 ms with
     * overshoot, and a second 0 to 1 animator delayed 100 ms. If all three start together, the
     * delayed one runs from 100 ms to 300 ms.
     */
    public List<Animator> createShowShortcutView(final ShortcutView shortcutView, final ViewGroup parent, final LinearLayout.LayoutParams params, final int from, final int to){
        List<Animator> animatorList = new ArrayList<>();
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        alphaAnimator.setDuration(200);
        alphaAnimator.setInterpolator(DEFAULT_INTERPOLATOR);
        alphaAnimator.addUpdateListener(new ShortcutIconUpdateListener(shortcutView,0));
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Attaches the view when the alpha animator starts, and only if the parent does
                // not hold it yet, so a rerun does not add it twice. Child alphas are zeroed
                // before it is attached, and translationX offsets it by to - from; for example,
                // from 100 and to 300 gives 200 px.
                if (parent.indexOfChild(shortcutView) == -1) {
                    shortcutView.getShortcut().setAlpha(0);
                    shortcutView.getDeleteIcon().setAlpha(0);
                    parent.addView(shortcutView, params);
                    shortcutView.setTranslationX(to - from);
                }
            }
        });
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        scaleAnimator.setInterpolator(SCALE_INTERPOLATOR);
        scaleAnimator.setDuration(400);
        scaleAnimator.addUpdateListener(new ShortcutViewUpdateListener(shortcutView,0));
        ValueAnimator deleteAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        deleteAnimator.setDuration(200);
        deleteAnimator.setStartDelay(100);
        deleteAnimator.setInterpolator(DEFAULT_INTERPOLATOR);
        deleteAnimator.addUpdateListener(new ViewUpdateListener(0,shortcutView));
        animatorList.add(alphaAnimator);
        animatorList.add(scaleAnimator);
        animatorList.add(deleteAnimator);
        return animatorList;
    }

    /**
     * Moves the view's absolute x (View.X, which includes translation) from "from" to "to" over
     * 400 ms with the milder overshoot curve, and returns the animator unstarted. Example: 0 to
     * 120 may pass slightly beyond 120 before settling.
     */
    public List<Animator> createTranslationAnimator(final ShortcutView shortcutView, int from, int to){
        List<Animator> animatorList = new ArrayList<>();
        ObjectAnimator translationAnimator =
                ObjectAnimator.ofFloat(shortcutView, View.X, (float) from, (float) to);
        translationAnimator.setInterpolator(TRANSACTION_INTERPOLATOR);
        translationAnimator.setDuration(400);
        animatorList.add(translationAnimator);
        return animatorList;
    }

    /**
     * Springs the view's scale from 1.0 to 1.2 on both axes. A running reduce set is cancelled
     * first, and any existing enlarge set is cancelled whether or not it is running, so only one
     * enlarge set exists at a time.
     */
    public void enlargeShortcutView(final View shortcutView, boolean isShowDelete) {
        if (null != reduceShortcutViewAnimatorSet && reduceShortcutViewAnimatorSet.isRunning()) {
            reduceShortcutViewAnimatorSet.cancel();
            reduceShortcutViewAnimatorSet = null;
        }
        if (null != enlargeShortcutViewAnimatorSet) {
            enlargeShortcutViewAnimatorSet.cancel();
            enlargeShortcutViewAnimatorSet = null;
        }
        enlargeShortcutViewAnimatorSet = new SpringAnimationSet();
        final SpringAnimation scaleXAnimator = new SpringAnimation(shortcutView, DynamicAnimation.SCALE_X, 1.2f);
        // The start value is fixed at 1.0, so a view caught mid-animation jumps back to normal
        // size before it springs. A damping ratio of 0.81, below 1, gives a slight bounce, and the
        // stiffness of 300 sets its speed.
        scaleXAnimator.setStartValue(1.0f);
        scaleXAnimator.getSpring().setDampingRatio(0.81f);
        scaleXAnimator.getSpring().setStiffness(300.0f);
        final SpringAnimation scaleYAnimator = new SpringAnimation(shortcutView, DynamicAnimation.SCALE_Y, 1.2f);
        scaleYAnimator.setStartValue(1.0f);
        scaleYAnimator.getSpring().setDampingRatio(0.81f);
        scaleYAnimator.getSpring().setStiffness(300.0f);

        enlargeShortcutViewAnimatorSet.playTogether(scaleXAnimator,scaleYAnimator);
        // When isShowDelete is true, the view must be a ShortcutView or the cast throws
        // ClassCastException. Its delete icon then fades from 1 to 0 in 200 ms alongside the
        // springs.
        if (isShowDelete) {
            ObjectAnimator deleteIconAnimator = ObjectAnimator.ofFloat(((ShortcutView)shortcutView).getDeleteIcon(), View.ALPHA, 1,0);
            deleteIconAnimator.setInterpolator(DEFAULT_INTERPOLATOR);
            deleteIconAnimator.setDuration(200);
            enlargeShortcutViewAnimatorSet.playTogether(deleteIconAnimator);
        }
        // Clearing the field on end or cancel lets the next enlarge call skip its cancel step.
        enlargeShortcutViewAnimatorSet.setListener(new SpringAnimationSet.OnAnimationEndListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                enlargeShortcutViewAnimatorSet = null;
            }

            @Override
            public void onAnimationCancel() {
                enlargeShortcutViewAnimatorSet = null;
            }
        });
        enlargeShortcutViewAnimatorSet.start();
    }

    /**
     * Dims delete and rename from 1.0 to 0.4 while addTitle fades fully out, both in 60 ms. The
     * set is started here and no reference to it is kept, so this class cannot cancel it.
     */
    public void hideAppEditorIconAnimatorSetAnimator(View delete, View rename, View addTitle) {
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.4f);
        animator.setDuration(60);
        animator.setInterpolator(DEFAULT_INTERPOLATOR);
        animator.addUpdateListener(new ViewPairUpdateListener(delete, rename, 0));

        ValueAnimator addTitleAlphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        addTitleAlphaAnimator.setDuration(60);
        addTitleAlphaAnimator.setInterpolator(DEFAULT_INTERPOLATOR);
        addTitleAlphaAnimator.addUpdateListener(new ViewAnimUpdateListener(0, addTitle));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, addTitleAlphaAnimator);
        animatorSet.start();
    }

    /**
     * Starts a 200 ms animator from 1 to 0 at once and passes addView to a listener built with
     * mode 0. No reference is kept.
     */
    public void hideShortcutAddViewAnimator(View addView) {
        ValueAnimator animator = ValueAnimator.ofFloat(1,0);
        animator.setDuration(200);
        animator.setInterpolator(DEFAULT_INTERPOLATOR);
        animator.addUpdateListener(new ViewStateUpdateListener(0,addView));
        animator.start();
    }

    /**
     * Returns an unstarted set with a null target: alpha 1 to 0 and scale 1 to 0.8, 200 ms each.
     * The caller must give it a target, for example with setTarget on the set, before starting it,
     * or it animates no view.
     */
    public AnimatorSet hideShortcutView(){
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(null, View.ALPHA, 1.0f, 0);
        animator.setDuration(200);
        animator.setInterpolator(DEFAULT_INTERPOLATOR);
        ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(null,View.SCALE_X,1,0.8f);
        scaleXAnimator.setInterpolator(DEFAULT_INTERPOLATOR);
        scaleXAnimator.setDuration(200);
        ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(null,View.SCALE_Y,1,0.8f);
        scaleYAnimator.setInterpolator(DEFAULT_INTERPOLATOR);
        scaleYAnimator.setDuration(200);
        animatorSet.playTogether(animator,scaleXAnimator,scaleYAnimator);
        return animatorSet;
    }

    /**
     * Like hideShortcutAddViewAnimator, but it stops at 0.4 and passes mode 1 to the listener.
     */
    public void hideShortcutViewAnimator(View shortcutView){
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f,0.4f);
        animator.setDuration(200);
        animator.setInterpolator(DEFAULT_INTERPOLATOR);
        animator.addUpdateListener(new ViewStateUpdateListener(1,shortcutView));
        animator.start();
    }

    /**
     * Scales the view from 1.2, the end value of enlargeShortcutView, back to 1.0. A running
     * enlarge or reduce set is cancelled first, but an enlarge set that is not running is left as
     * it is.
     */
    public void reduceShortcutView(final ShortcutView shortcutList, final boolean existDelete) {
        if (null != reduceShortcutViewAnimatorSet && reduceShortcutViewAnimatorSet.isRunning()) {
            reduceShortcutViewAnimatorSet.cancel();
            reduceShortcutViewAnimatorSet = null;
        }
        if(null != enlargeShortcutViewAnimatorSet && enlargeShortcutViewAnimatorSet.isRunning()){
            enlargeShortcutViewAnimatorSet.cancel();
            enlargeShortcutViewAnimatorSet = null;
        }
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.2f, 1.0f);
        scaleAnimator.setInterpolator(SCALE_INTERPOLATOR);
        scaleAnimator.setDuration(200);
        scaleAnimator.addUpdateListener(new ViewUpdateListener(1,shortcutList));
        // In both branches the delete icon becomes VISIBLE at alpha 0, so without existDelete it
        // stays transparent but VISIBLE.
        shortcutList.getDeleteIcon().setAlpha(0f);
        shortcutList.getDeleteIcon().setVisibility(View.VISIBLE);
        reduceShortcutViewAnimatorSet = new AnimatorSet();
        if (existDelete) {
            ValueAnimator deleteAnimator = ValueAnimator.ofFloat(0, 1.0f);
            deleteAnimator.setDuration(200);
            // 5 * 20 is a 100 ms delay, so the icon fades in from 100 ms to 300 ms, starting
            // halfway through the 200 ms scale.
            deleteAnimator.setStartDelay(5 * 20);
            deleteAnimator.setInterpolator(DEFAULT_INTERPOLATOR);
            deleteAnimator.addUpdateListener(new ShortcutIconUpdateListener(shortcutList,2));
            reduceShortcutViewAnimatorSet.playTogether(scaleAnimator, deleteAnimator);
            reduceShortcutViewAnimatorSet.addListener(new AnimatorListenerAdapter() {
                // AnimatorSet also reports end after cancel, so even a cancelled reduce leaves
                // scale at 1 and the icon fully opaque.
                @Override
                public void onAnimationEnd(Animator animation) {
                    shortcutList.setScaleX(1f);
                    shortcutList.setScaleY(1f);
                    shortcutList.getDeleteIcon().setAlpha(1f);
                }
            });
        } else {
            reduceShortcutViewAnimatorSet.playTogether(scaleAnimator);
            reduceShortcutViewAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    shortcutList.setScaleX(1f);
                    shortcutList.setScaleY(1f);
                }
            });
        }
        reduceShortcutViewAnimatorSet.start();
    }

    /**
     * Reverse of hideAppEditorIconAnimatorSetAnimator: delete and rename go from 0.4 to 1.0 and
     * addTitle from 0 to 1, in 60 ms.
     */
    public void showAppEditorIconAnimatorSetAnimator(View delete, View rename, View addTitle) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.4f, 1.0f);
        animator.setDuration(60);
        animator.setInterpolator(DEFAULT_INTERPOLATOR);
        animator.addUpdateListener(new ViewPairUpdateListener(delete, rename, 1));

        ValueAnimator addTitleAlphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        addTitleAlphaAnimator.setDuration(60);
        addTitleAlphaAnimator.setInterpolator(DEFAULT_INTERPOLATOR);
        addTitleAlphaAnimator.addUpdateListener(new ViewAnimUpdateListener(1, addTitle));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, addTitleAlphaAnimator);
        animatorSet.start();
    }

    /**
     * Fades addView through a 200 ms animator from 0 to 1, started at once, with a listener built
     * with mode 2.
     */
    public void showShortcutAddViewAnimator(View addView) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f,1.0f);
        animator.setDuration(200);
        animator.setInterpolator(DEFAULT_INTERPOLATOR);
        animator.addUpdateListener(new ViewUpdateListener(2,addView));
        animator.start();
    }

    /**
     * Returns an unstarted set with no target: alpha 0 to 1 on the default curve and scale 0.8 to
     * 1 with overshoot.
     */
    public AnimatorSet showShortcutView(){
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(null, View.ALPHA, 0, 1);
        animator.setDuration(200);
        animator.setInterpolator(DEFAULT_INTERPOLATOR);
        ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(null,View.SCALE_X,0.8f,1);
        scaleXAnimator.setInterpolator(SCALE_INTERPOLATOR);
        scaleXAnimator.setDuration(400);
        ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(null,View.SCALE_Y,0.8f,1);
        scaleYAnimator.setInterpolator(SCALE_INTERPOLATOR);
        scaleYAnimator.setDuration(400);
        animatorSet.playTogether(animator,scaleXAnimator,scaleYAnimator);
        // Setting the duration on the set overrides each child's duration, so the alpha fade also
        // lasts 400 ms, not the 200 ms set above.
        animatorSet.setDuration(400);
        return  animatorSet;
    }
}
