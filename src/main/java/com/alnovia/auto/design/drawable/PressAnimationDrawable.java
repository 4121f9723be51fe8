/*
 * Draws press feedback for a view: an optional ripple shape at full alpha, with a press overlay
 * above it whose alpha fades between restAlpha and pressedAlpha; both share one rounded-rectangle
 * model and one rectangle centered on the bounds. A state that is both enabled and pressed starts
 * a 200 ms press fade and a critically damped spring toward pressedScale, and any other non-empty
 * state starts the release fade and the spring back to restScale. updateBounds turns the current
 * scale, inset and bounds into that rectangle and pushes currentAlpha to the overlay. inflate
 * reads the XML attributes, leaves theme-referenced colors to applyTheme, and then runs
 * initDrawables to apply the values.
 */
package com.alnovia.auto.design.drawable;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import app.animator.PressAnimatorListener;
import app.animator.StatusIconAnimationCallback;
import app.animator.SwitchAnimatorUpdater;

import com.android.systemui.car.window.AnimationUpdateListener;
import com.alnovia.auto.systemuiplugin.R;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import app.reflect.ReflectHelper;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PressAnimationDrawable extends Drawable
{
    // 按压动画插值器
    public static final PathInterpolator PRESS_INTERPOLATOR = new PathInterpolator(0.33f, 0.00f, 0.67f, 1.00f);

    // 矩形边界
    public final Rect boundsRect = new Rect();

    // 是否绘制背景波纹
    public boolean showRipple = true; // 默认值为true

    // 图形向外扩展的距离
    public int inset = 0; // 默认值为0

    // 按压及点击的矩形的半径
    public float cornerRadius = 0.0f; // 默认值为0.0

    // 按压时的缩放比例
    public float pressedScale = 1.0f; // 默认值为1.0

    // 未按压时的缩放比例
    public float restScale = 1.0f; // 默认值为1.0

    // 动画缩放比例当前值
    public float scale;

    // 按压及点击的矩形的颜色
    public int tint = 0xFF000000; // 默认值为0xFF000000

    // 未按压状态下的alpha值, 应为0.0-1.0
    public float restAlpha = 0.0f; // 默认值0.0f

    // 按压状态下的alpha值, 应为0.0-1.0
    public float pressedAlpha = 0.03f; // 默认值0.03f

    // 为true时使用边界的宽高，否则宽高都取半径的两倍
    public boolean useSquareBounds = true; // 默认值为true

    // 边界x,y坐标的偏移值
    public int offsetX = 0; // 默认值为0
    /**
     * Both offsets are whole pixels and shift the drawable's bounds in onBoundsChange.
     */
    public int offsetY = 0; // 默认值为0

    // 按压遮罩图形
    public MaterialShapeDrawable pressDrawable;

    // 背景波纹图形
    public MaterialShapeDrawable rippleDrawable;

    // 按压波纹显示动画
    public ValueAnimator pressAnimator;

    // 松手波纹消失动画
    public ValueAnimator releaseAnimator;

    // 按压时图形弹簧动画
    public SpringAnimation springAnimator;

    // 是否按压
    public boolean pressed = false;

    // 当前的alpha值
    public int currentAlpha;

    // 边界width值
    public int boundsWidth;

    // 边界height值
    public int boundsHeight;

    // 按压颜色是否需要从主题中解析
    public boolean pressTintUnresolved = false; // 默认值是false

    // 波纹颜色是否需要从主题中解析
    public boolean rippleTintUnresolved = false; // 默认值是false

    // 需从主题中解析的属性
    public int[] themeAttrs;

    // 背景波纹的颜色
    public int rippleTint; // 默认值是0

    /**
     * Builds the shapes and animators from the field defaults; inflate later runs initDrawables
     * again to push the XML values into those same objects.
     */
    public PressAnimationDrawable()
    {
        super();
        initDrawables();
    }

    /**
     * Each shape and animator is created only while still null, whereas tint and corner radius are
     * checked on every call and set only when they differ. After the constructor's call, later
     * calls therefore change only colors and corners; the fade endpoints are reset with
     * setFloatValues on every press and release anyway.
     */
    public final void initDrawables()
    {
        // 初始化图形
        if (pressDrawable == null) {
            ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
            RoundedCornerTreatment cornerTreatment = new RoundedCornerTreatment();
            builder.setTopLeftCorner(cornerTreatment);
            builder.setTopRightCorner(cornerTreatment);
            builder.setBottomRightCorner(cornerTreatment);
            builder.setBottomLeftCorner(cornerTreatment);
            builder.setAllCornerSizes(0.0f);
            ShapeAppearanceModel shapeModel = builder.build();
            this.pressDrawable = new MaterialShapeDrawable(shapeModel);
            this.rippleDrawable = new MaterialShapeDrawable(shapeModel);

            this.pressDrawable.setAlpha(Math.round(this.restAlpha * 255.0f));
            this.rippleDrawable.setAlpha(255);
            this.rippleDrawable.draw(new Canvas());
        }

        // 设置按压矩形的颜色
        ColorStateList colorStateList = pressDrawable.getFillColor();
        int defaultColor = colorStateList != null ? colorStateList.getDefaultColor() : 0;
        // The tint is set when the shape has no fill list yet or when its default color differs.
        if ((colorStateList == null) || (defaultColor != tint)) {
            this.pressDrawable.setTint(tint);
        }

        // 设置波纹的颜色
        colorStateList = rippleDrawable.getFillColor();
        defaultColor = colorStateList != null ? colorStateList.getDefaultColor() : 0;
        if ((colorStateList == null) || (defaultColor != rippleTint)) {
            this.rippleDrawable.setTint(rippleTint);
        }

        // 设置矩形的圆角半径
        if (pressDrawable.getTopLeftCornerResolvedSize() != this.cornerRadius) {
            this.pressDrawable.setCornerSize(this.cornerRadius);
            this.rippleDrawable.setCornerSize(this.cornerRadius);
        }

        // 创建缩放用的弹簧动画，起始值为restScale
        if (springAnimator == null) {
            // The spring animates the scale times 100, e.g. a restScale of 0.95 starts it at 95,
            // with MIN_VISIBLE_CHANGE_SCALE as its step. A damping ratio of 1 is critical damping,
            // so the scale settles without overshoot.
            SpringForce springForce = new SpringForce();
            springForce.setDampingRatio(1.0f);
            springForce.setStiffness(250.0f);
            springAnimator = new SpringAnimation(new FloatValueHolder());
            springAnimator.setSpring(springForce);
            springAnimator.setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE);
            springAnimator.setStartValue(100.0f * this.restScale);
            this.scale = this.restScale;

            springAnimator.addUpdateListener(new StatusIconAnimationCallback(this, 0));
        }

        // 按压动画透明度从restAlpha到pressedAlpha
        if (pressAnimator == null) {
            Float.compare(this.pressedScale, 1.0f);
            this.pressAnimator = ValueAnimator.ofFloat(this.restAlpha, this.pressedAlpha);
            this.pressAnimator.setInterpolator(PRESS_INTERPOLATOR);
            this.pressAnimator.setDuration(200L);
            this.pressAnimator.addUpdateListener(new SwitchAnimatorUpdater(1, this));
            this.pressAnimator.addListener(new PressAnimatorListener(this));
        }

        // 松手动画透明度从pressedAlpha到restAlpha
        if (releaseAnimator == null) {
            this.releaseAnimator = ValueAnimator.ofFloat(this.pressedAlpha, this.restAlpha);
            this.releaseAnimator.setInterpolator(PRESS_INTERPOLATOR);
            Float.compare(this.pressedScale, 1.0f);
            this.releaseAnimator.setDuration(200L);
            this.releaseAnimator.addUpdateListener(new AnimationUpdateListener(2, this));

            // currentAlpha is on the 0–255 scale: a restAlpha of 0.03 rounds to 8.
            this.currentAlpha = Math.round(255.0f * this.restAlpha);
            this.scale = this.restScale;
            // Reached only when the release animator is first created; it places both shapes
            // within the bounds known at that time.
            updateBounds();
        }
    }

    @Override
    public final boolean canApplyTheme() {
        return true;
    }

    @Override
    public final void applyTheme(Resources.Theme t) {
        super.applyTheme(t);

        if (themeAttrs != null) {
            try {
                final TypedArray a = (TypedArray) ReflectHelper.of(t).method("resolveAttributes", int[].class, int[].class).invoke(t, themeAttrs, R.styleable.PressAnimationDrawable);

                if (pressTintUnresolved) {
                    tint = a.getColor(9, 0xD9FFFFFF);
                }

                if (rippleTintUnresolved) {
                    rippleTint = a.getColor(0, 0);
                    rippleDrawable.setTint(rippleTint);
                    invalidateSelf();
                }

                pressDrawable.setTint(tint);
                rippleDrawable.setTint(rippleTint);
                invalidateSelf();

                a.recycle();
            } catch (Exception ignored) {}
        }
    }

    /**
     * Returns at once while the press fade is still running. Otherwise it fades from currentAlpha
     * / 255 (e.g. 8 gives about 0.031) to restAlpha and springs from the current scale back to
     * restScale.
     */
    public final void animateRelease() {
        if (pressAnimator.isRunning())  return;

        releaseAnimator.setFloatValues(currentAlpha / 255.0f, restAlpha);
        releaseAnimator.start();

        springAnimator.setStartValue(100 * scale);
        springAnimator.getSpring().setFinalPosition(restScale * 100.0f);
        springAnimator.start();
    }

    /**
     * Builds a rectangle centered on the bounds that extends half the width or height, scaled,
     * plus inset on each side; the halves use integer division before scaling. Example: width 101,
     * scale 0.9, inset 4 and centerX 50 give 101 / 2 = 50 and 50 * 0.9 = 45, so left is 1 and
     * right is 99. Without useSquareBounds, both sizes are round(2 * cornerRadius).
     */
    public final void updateBounds()
    {
        boundsWidth = useSquareBounds ? getBounds().width() : Math.round(cornerRadius * 2);
        boundsHeight = useSquareBounds ? getBounds().height() : Math.round(cornerRadius * 2);

        boundsRect.set((int)(getBounds().centerX() - boundsWidth / 2 * scale - inset),
                       (int)(getBounds().centerY() - boundsHeight / 2 * scale - inset),
                       (int)(boundsWidth / 2 * scale + inset + getBounds().centerX()),
                       (int)(boundsHeight / 2 * scale + inset + getBounds().centerY()));

        rippleDrawable.setBounds(boundsRect);
        pressDrawable.setBounds(boundsRect);
        // The ripple stays opaque; only the press overlay carries the animated alpha, which also
        // replaces any alpha given through setAlpha.
        rippleDrawable.setAlpha(255);
        pressDrawable.setAlpha(currentAlpha);
        invalidateSelf();
    }

    @Override
    @SuppressLint("LongLogTag")
    public final boolean onStateChange(int[] state)
    {
        if (state == null || state.length == 0)
        {
            updateBounds();
            return true;
        }

        // 处理按压的状态
        boolean enabled = false;
        boolean pressed = false;
        for (int aState : state) {
            if ( aState == android.R.attr.state_enabled) {
                enabled = true;
            } else if ( aState == android.R.attr.state_pressed) {
                pressed = true;
            }
        }
        this.pressed = pressed && enabled;

        // 同步波纹图形的状态
        rippleDrawable.setState(state);
        // 同步按压图形的状态
        pressDrawable.setState(state);

        if (this.pressed) {
            // 按压时开始动画
            releaseAnimator.cancel();

            pressAnimator.setFloatValues(currentAlpha / 255.0f, pressedAlpha);
            pressAnimator.start();

            springAnimator.setStartValue(100.0f * this.scale);
            springAnimator.getSpring().setFinalPosition(100.0f * this.pressedScale);
            springAnimator.start();
        } else {
            // 松开手后恢复大小
            animateRelease();
        }

        return true;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Offsets the rect returned by getBounds() by offsetX and offsetY, then rebuilds the
        // shapes' rectangle from it.
        getBounds().offset(offsetX, offsetY);
        updateBounds();
    }

    @Override
    public final boolean isProjected() {
        return inset > 0;
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    public final void setTint(int tint) {
        this.tint = tint;
        this.pressDrawable.setTint(tint);
        updateBounds();
    }

    @Override
    public final void setAlpha(int alpha) {
        this.pressDrawable.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.pressDrawable.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void draw(Canvas canvas)
    {
        // Ripple underneath, press overlay on top.
        if (showRipple)  rippleDrawable.draw(canvas);
        pressDrawable.draw(canvas);
    }

    @Override
    @SuppressLint("LongLogTag")
    public final void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        super.inflate(r, parser, attrs, theme);

        // Indices follow R.styleable.PressAnimationDrawable. 9 is tint, 0 is rippleTint, and
        // 8 is cornerRadius. 7 and 6 are pressedScale and restScale, and 1 and 2 are offsetX and
        // offsetY. 4 and 5 are restAlpha and pressedAlpha, 10 is useSquareBounds, and 3 is inset.
        final TypedArray a = (theme == null) ? r.obtainAttributes(attrs, R.styleable.PressAnimationDrawable)
                                         : theme.obtainStyledAttributes(attrs, R.styleable.PressAnimationDrawable, 0, 0);

        // 按压矩形的半径
        if (a.hasValue(8)) {
            cornerRadius = a.getDimension(8, 0.0f);
        }

        // 按压时缩放的比例
        if (a.hasValue(7)) {
            pressedScale = a.getFloat(7, 1.0f);
        }

        // 未按压时缩放的比例
        if (a.hasValue(6)) {
            restScale = a.getFloat(6, 1.0f);
        }

        // 边界x,y坐标的偏移值
        if (a.hasValue(1)) {
            offsetX = a.getDimensionPixelSize(1, 0);
        }

        if (a.hasValue(2)) {
            offsetY = a.getDimensionPixelSize(2, 0);
        }

        // 按压矩形在未按压及按压时的透明度
        if (a.hasValue(4)) {
            restAlpha = a.getFloat(4, 0.0f);
        }

        if (a.hasValue(5)) {
            pressedAlpha = a.getFloat(5, 0.03f);
        }

        // 是否使用边界的宽高
        if (a.hasValue(10)) {
            useSquareBounds = a.getBoolean(10, true);
        }

        // 图形向外扩展的距离
        if (a.hasValue(3)) {
            inset = a.getDimensionPixelSize(3, 0);
        }

        // 按压矩形的颜色，无法直接解析时在applyTheme中从主题解析
        try {
            if (a.hasValue(9)) {
                tint = a.getColor(9, 0);
            }
        } catch (UnsupportedOperationException e) {
            pressTintUnresolved = true;
        }

        // 背景波纹的颜色
        try {
            if (a.hasValue(0)) {
                rippleTint = a.getColor(0, 0);
                // The ripple tint reaches its shape at once, while the press tint waits for
                // initDrawables.
                rippleDrawable.setTint(rippleTint);
                invalidateSelf();
            }
        } catch (UnsupportedOperationException e) {
            rippleTintUnresolved = true;
        }

        // 提取theme的属性
        if (pressTintUnresolved || rippleTintUnresolved) {
            try {
                themeAttrs = (int[]) ReflectHelper.of(a).method("extractThemeAttrs").invoke(a);
            } catch (Exception ignored) {}
        }

        a. recycle();

        initDrawables();
    }
}
