/*
 * Draws a selection highlight for a view: a rounded shape that fades in, and can grow on a spring,
 * when the view becomes both enabled and selected, and vanishes at once when it leaves that state.
 * It extends StateListDrawable only to receive state changes. Its two children are empty
 * placeholders, and draw() paints a MaterialShapeDrawable instead. The setters store configuration
 * that init() reads once, on inflate() or on the first non-empty state change, to build the shape
 * and the animators. Animator callbacks write mAlphaProgress and mScaleProgress, and draw() turns
 * them into the shape's alpha and its bounds around the centre of the inset bounds.
 */
package com.alnovia.auto.systemuiplugin.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.reflect.ReflectHelper;

public class SelectAnimationDrawable extends StateListDrawable {
    private static final boolean DEFAULT_USE_FULL_STYLE = true;
    private static final float DEFAULT_ALPHA_FROM = 0;
    private static final float DEFAULT_ALPHA_TO = 0.03f;
    private static final float DEFAULT_BOUND_SCALE_FROM = 1;
    private static final float DEFAULT_BOUND_SCALE_TO = 1;
    private static final long DEFAULT_ALPHA_ANIM_TO_NORMAL_DURATION = 200L;
    private static final long DEFAULT_ALPHA_ANIM_NO_SCALE_DURATION = 200L;
    private static final long DEFAULT_ALPHA_ANIM_TO_SELECT_DURATION = 200L;
    private static final int DEFAULT_DRAW_OFFSET = 0;
    private static final int DEFAULT_CORNER_SIZE = 0;
    private static final int DIVIDER_HEIGHT_RANGE = 2;
    private static final int DIVIDER_WIDTH_RANGE = 2;
    private static final float STIFFNESS = 250f;
    private static final float DAMPING = 0.89f;
    private static final String TAG = "MzSelectAnimationDrawable";
    private static final int OPAQUE = 255;
    /**
     * The spring animates the scale multiplied by 100, so a scale of 0.95 runs as 95, and
     * onScaleSpringUpdate divides by 100 again.
     */
    private static final float SPRING_ANIMATION_FLOAT_TO_INT_PROP = 100f;
    /**
     * Cubic easing shared by the fade-in and fade-out animators.
     */
    private static final Interpolator sAlphaCubic = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1.0f);
    /**
     * Shape size at scale 1.0, recomputed in onBoundsChange from either the inset bounds or the
     * radius.
     */
    private int mShapeDrawableWidth;
    private int mShapeDrawableHeight;
    /**
     * Reused by every draw() so no Rect is allocated per frame.
     */
    private final Rect mShapeDrawableBound = new Rect();
    private boolean mHandleQuickClick;
    private MaterialShapeDrawable mShapeDrawable;
    private ValueAnimator mAlphaAnimToSelect;
    private ValueAnimator mAlphaAnimToNormal;
    private SpringAnimation mScaleSpringAnimation;
    /**
     * Cleared by the constructor probe when the reflective Canvas call fails, so draw() stops
     * attempting it.
     */
    private boolean mCanReflect = true;
    private boolean mIsSelected;
    private boolean mInit;
    private int mRadius = DEFAULT_CORNER_SIZE;
    private float mBoundScaleTo = DEFAULT_BOUND_SCALE_TO;
    private float mBoundScaleFrom = DEFAULT_BOUND_SCALE_FROM;
    private int mTint = Color.BLACK;
    private float mAlphaFrom = DEFAULT_ALPHA_FROM;
    private float mAlphaTo = DEFAULT_ALPHA_TO;
    private boolean mUseFullStyle = DEFAULT_USE_FULL_STYLE;
    private int mDrawOffsetX = DEFAULT_DRAW_OFFSET;
    private int mDrawOffsetY = DEFAULT_DRAW_OFFSET;
    /**
     * Current scale factor applied to the shape size, where 1.0 is full size.
     */
    private float mScaleProgress;
    /**
     * Current shape alpha on a 0..255 scale before mAlpha is applied. For example, mAlphaTo of
     * 0.03 gives (int) 7.65 = 7.
     */
    private int mAlphaProgress;
    /**
     * Alpha from setAlpha, multiplied into mAlphaProgress at draw time.
     */
    private int mAlpha = OPAQUE;

    public SelectAnimationDrawable() {
        addState(new int[]{android.R.attr.state_selected}, new TmpStateDrawable());
        addState(new int[]{}, new TmpStateDrawable());
        // Probe whether Canvas supports setNightModeUseOf; draw() only calls it when it does
        try {
            Canvas canvas = new Canvas();
            ReflectHelper.from(canvas).method("setNightModeUseOf", int.class).invoke(canvas, 2);
        } catch (Exception e) {
            mCanReflect = false;
            Log.e(TAG, "setNightModeUseOf error " + e);
        }
    }

    /**
     * Builds the shape first, then the animators. Each of these reads the alpha, scale, tint and
     * radius fields at this moment, so setters called after init no longer change them.
     */
    private void init() {
        initShapeDrawable();
        initScaleSpringAnimation();
        initToSelectAnim();
        initToNormalAnim();
        mInit = true;
    }

    private void initScaleSpringAnimation() {
        SpringForce force = new SpringForce();
        force.setDampingRatio(DAMPING);
        force.setStiffness(STIFFNESS);
        mScaleSpringAnimation = new SpringAnimation(new FloatValueHolder());
        mScaleSpringAnimation.setSpring(force);
        mScaleSpringAnimation.setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE);
        // The spring start and mScaleProgress are set together, so a draw before the spring first
        // moves already uses the from-scale.
        mScaleSpringAnimation.setStartValue(mBoundScaleFrom * SPRING_ANIMATION_FLOAT_TO_INT_PROP);
        mScaleProgress = mBoundScaleFrom;
        mScaleSpringAnimation.getSpring().setFinalPosition(mBoundScaleTo * SPRING_ANIMATION_FLOAT_TO_INT_PROP);
        mScaleSpringAnimation.addUpdateListener(this::onScaleSpringUpdate);
    }

    private void initShapeDrawable() {
        // Same corner treatment on all four corners, each with its matching corner size, then all sizes set to 0
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
        RoundedCornerTreatment cornerTreatment = new RoundedCornerTreatment();
        builder.setAllCorners(cornerTreatment);
        builder.setAllCornerSizes(0.0F);
        ShapeAppearanceModel shapeAppearanceModel = builder.build();
        mShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        mShapeDrawable.setTint(mTint);
        mShapeDrawable.setCornerSize(mRadius);
        // Initial shape alpha only; draw() overwrites it on every frame from mAlphaProgress and
        // mAlpha.
        mShapeDrawable.setAlpha((int) (mAlphaFrom * OPAQUE));
    }

    private void initToNormalAnim() {
        mAlphaAnimToNormal = ValueAnimator.ofFloat(mAlphaTo, mAlphaFrom);
        mAlphaAnimToNormal.setInterpolator(sAlphaCubic);
        // The duration depends on whether a scale change is configured, though both constants are
        // 200 ms.
        long duration = isBoundScale() ? DEFAULT_ALPHA_ANIM_TO_NORMAL_DURATION : DEFAULT_ALPHA_ANIM_NO_SCALE_DURATION;
        mAlphaAnimToNormal.setDuration(duration);
        mAlphaAnimToNormal.addUpdateListener(this::onToNormalAnimUpdate);
    }

    private void initToSelectAnim() {
        mAlphaAnimToSelect = ValueAnimator.ofFloat(mAlphaFrom, mAlphaTo);
        mAlphaAnimToSelect.setInterpolator(sAlphaCubic);
        mAlphaAnimToSelect.setDuration(DEFAULT_ALPHA_ANIM_TO_SELECT_DURATION);
        mAlphaAnimToSelect.addUpdateListener(this::onToSelectAnimUpdate);
        mAlphaAnimToSelect.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mHandleQuickClick) {
                    mHandleQuickClick = false;
                }
            }
        });
    }

    /**
     * Scaling counts as configured only when the target differs from 1.0. For example, 0.95 gives
     * true and 1.0 gives false.
     */
    private boolean isBoundScale() {
        return Float.compare(mBoundScaleTo, DEFAULT_BOUND_SCALE_TO) != 0;
    }

    public static void onScaleSpringUpdate(SelectAnimationDrawable drawable, DynamicAnimation animation, float value, float velocity) {
        drawable.onScaleSpringUpdate(animation, value, velocity);
    }

    private void onScaleSpringUpdate(DynamicAnimation animation, float value, float velocity) {
        // Converts the spring value back to a scale factor, e.g. 97.5 becomes 0.975, then redraws.
        mScaleProgress = value / SPRING_ANIMATION_FLOAT_TO_INT_PROP;
        invalidateSelf();
    }

    public static void onToNormalAnimUpdate(SelectAnimationDrawable drawable, ValueAnimator animation) {
        drawable.onToNormalAnimUpdate(animation);
    }

    public static void onToSelectAnimUpdate(SelectAnimationDrawable drawable, ValueAnimator animation) {
        drawable.onToSelectAnimUpdate(animation);
    }

    private void onToNormalAnimUpdate(ValueAnimator animation) {
        // Maps the animated fraction to 0..255 by truncation, e.g. 0.015 × 255 = 3.825 becomes 3.
        mAlphaProgress = (int) ((Float) animation.getAnimatedValue() * OPAQUE);
        invalidateSelf();
    }

    private void onToSelectAnimUpdate(ValueAnimator animation) {
        mAlphaProgress = (int) ((Float) animation.getAnimatedValue() * OPAQUE);
        invalidateSelf();
    }

    /**
     * Finishes any running spring at its target and cancels the fade-in. It then zeroes the alpha,
     * so the highlight disappears on the next draw without fading.
     */
    private void toNormal() {
        if (mScaleSpringAnimation.isRunning()) {
            mScaleSpringAnimation.skipToEnd();
        }
        if (mAlphaAnimToSelect.isRunning()) {
            mAlphaAnimToSelect.cancel();
        }
        mAlphaProgress = 0;
        invalidateSelf();
    }

    /**
     * Restarts the fade-in, continuing from the current alpha when an earlier fade left it
     * non-zero. A running spring is cancelled where it stands and restarted from its current
     * value. Otherwise the spring restarts from mBoundScaleFrom.
     */
    private void toSelect() {
        if (mAlphaAnimToSelect.isRunning()) {
            mAlphaAnimToSelect.cancel();
        }

        if (Float.compare(mAlphaProgress, mAlphaFrom) != 0) {
            // Resumes from the current alpha as a fraction, e.g. 4 / 255 ≈ 0.016, rising to
            // mAlphaTo.
            mAlphaAnimToSelect.setFloatValues(mAlphaProgress / 255f, mAlphaTo);
        }
        mAlphaAnimToSelect.start();
        if (mScaleSpringAnimation.isRunning()) {
            mScaleSpringAnimation.cancel();
        } else {
            mScaleSpringAnimation.setStartValue(mBoundScaleFrom * SPRING_ANIMATION_FLOAT_TO_INT_PROP);
        }
        mScaleSpringAnimation.getSpring().setFinalPosition(mBoundScaleTo * SPRING_ANIMATION_FLOAT_TO_INT_PROP);
        mScaleSpringAnimation.start();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Applied to each canvas passed in, since the probe only ran on a throwaway Canvas;
        // failures here are ignored.
        if (mCanReflect) {
            try {
                ReflectHelper.from(canvas).method("setNightModeUseOf", int.class).invoke(canvas, 2);
            } catch (Exception e) {
            }
        }
        Rect shapeDrawableBound = mShapeDrawableBound;
        // The half-size uses integer division before scaling. For example, width 101 halves to 50,
        // scale 0.95 gives 47.5, and with centre 60 left is (int) 12.5 = 12 and right is 107.
        int left = (int) (getBounds().centerX() - mShapeDrawableWidth / 2 * mScaleProgress);
        int top = (int) (getBounds().centerY() - mShapeDrawableHeight / 2 * mScaleProgress);
        int right = (int) (getBounds().centerX() + mShapeDrawableWidth / 2 * mScaleProgress);
        int bottom = (int) (getBounds().centerY() + mShapeDrawableHeight / 2 * mScaleProgress);
        shapeDrawableBound.set(left, top, right, bottom);
        // Combines animation alpha with the external alpha, e.g. 7 × 128 / 255 = 3.
        mShapeDrawable.setAlpha(mAlphaProgress * mAlpha / OPAQUE);
        mShapeDrawable.setBounds(shapeDrawableBound);
        mShapeDrawable.draw(canvas);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) {
        if (!mInit) {
            init();
        }
    }

    @Override
    public boolean isProjected() {
        return true;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect preBounds = getBounds();
        getBounds().set(
                preBounds.left + mDrawOffsetX,
                preBounds.top + mDrawOffsetY,
                preBounds.right - mDrawOffsetX,
                preBounds.bottom - mDrawOffsetY);
        if (!mUseFullStyle) {
            mShapeDrawableWidth = mRadius * 2;
            mShapeDrawableHeight = mRadius * 2;
        } else {
            mShapeDrawableWidth = getBounds().width();
            mShapeDrawableHeight = getBounds().height();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public boolean onStateChange(int[] stateSet) {
        // The superclass is called first so the state list still updates. A null or empty state
        // set then returns false before init runs.
        boolean handled = super.onStateChange(stateSet);
        if (stateSet == null || stateSet.length == 0) {
            return false;
        }
        if (!mInit) {
            init();
        }
        boolean isSelected = false;
        boolean isEnable = false;
        for (int child : stateSet) {
            if (child == android.R.attr.state_enabled) {
                isEnable = true;
            }
            if (child == android.R.attr.state_selected) {
                isSelected = true;
            }
        }

        // A view that is selected but not enabled is treated as normal.
        isSelected = isEnable && isSelected;

        // Only a change of the combined flag triggers an animation; repeated states are ignored.
        if (mIsSelected != isSelected) {
            mIsSelected = isSelected;
            if (mIsSelected) {
                toSelect();
            } else {
                toNormal();
            }
        }
        return handled;
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    /**
     * Read only by init(), so it must be set before inflate() or the first state change.
     */
    public void setAlphaFrom(float alphaFrom) {
        mAlphaFrom = alphaFrom;
    }

    public void setAlphaTo(float alphaTo) {
        mAlphaTo = alphaTo;
    }

    /**
     * Read by init() and again by toSelect() on each selection, so later changes affect the next
     * spring run.
     */
    public void setBoundScaleFrom(float boundScaleFrom) {
        mBoundScaleFrom = boundScaleFrom;
    }

    public void setBoundScaleTo(float boundScaleTo) {
        mBoundScaleTo = boundScaleTo;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Goes straight to the shape drawable, which init() must already have created.
        mShapeDrawable.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Applied in onBoundsChange, so it affects the next bounds change only.
     */
    public void setDrawOffset(int drawOffsetX, int drawOffsetY) {
        mDrawOffsetX = drawOffsetX;
        mDrawOffsetY = drawOffsetY;
    }

    /**
     * Used as the corner size at init and as half the shape size when full style is off.
     */
    public void setRadius(int radius) {
        mRadius = radius;
    }

    @Override
    public void setTint(int tintColor) {
        mTint = tintColor;
    }

    /**
     * Read in onBoundsChange to choose between filling the bounds and a radius-sized square.
     */
    public void setUseFullStyle(boolean useFullStyle) {
        mUseFullStyle = useFullStyle;
    }

    /**
     * Placeholder children for the selected and default states, which draw nothing so that only
     * the outer drawable paints.
     */
    public static class TmpStateDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {

        }

        @Override
        public void setAlpha(int i) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }

        @Override
        public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
            super.inflate(r, parser, attrs, theme);
        }
    }

}
