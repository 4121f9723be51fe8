/*
 * Drawable wrapper that plays an entry animation on an inner drawable. start() animates scale X
 * and Y together on an overshoot curve and alpha alongside them on its own curve and duration.
 * Each update stores the current value and invalidates, and draw() applies that alpha and scales
 * the canvas about the bounds' centre before drawing the wrapped drawable. Start and end values,
 * durations and the inner drawable live in AnimatedDrawableState, filled by inflate and shared
 * between instances until mutate() copies it. When not started, the current values equal the end
 * values, so the drawable shows its final look.
 */
package com.alnovia.auto.design.drawable;

import com.alnovia.auto.systemuiplugin.R;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import com.alnovia.auto.design.animations.Interpolators;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AnimatedDrawableWrapper extends DrawableWrapper implements Animatable {

    /**
     * The second control point's y of 1.15 lets the scale pass its end value before settling, e.g.
     * animating from 0.8 to 1 briefly goes above 1.
     */
    public static final PathInterpolator overshootInterpolator = new PathInterpolator(0.3f, 1.15f, 0.3F, 1);
    public AnimatedDrawableState state;
    public AnimatorSet animatorSet;
    /**
     * Current animated values read by draw(); they begin at the end values, so a drawable that is
     * never started draws at its final scale and alpha.
     */
    public float scaleX, scaleY;
    public int alpha;

    public AnimatedDrawableWrapper() {
        this(new AnimatedDrawableState(), null);
    }

    public AnimatedDrawableWrapper(AnimatedDrawableState state, Resources res) {
        // The inner drawable comes from the state and is null for a fresh default state until
        // inflate sets one.
        super(state.drawable);
        this.state = state;
        alpha = state.endAlpha;
        scaleY = state.endScaleY;
        scaleX = state.endScaleX;
    }

    @Override
    public void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        // Themes the state's drawable as well, which must be non-null at this point.
        this.state.drawable.applyTheme(t);
    }

    @Override
    public boolean canApplyTheme() {
        return true;
    }

    @Override
    public void draw(Canvas c) {
        // The stored animated alpha is applied on every draw; DrawableWrapper forwards it to the
        // wrapped drawable.
        setAlpha(this.alpha);
        Rect bounds = this.getBounds();
        // save and restore keep the scale confined to this draw, and scaling about the centre
        // keeps the content centred while it grows or shrinks.
        c.save();
        c.scale(scaleX, scaleY, bounds.centerX(), bounds.centerY());
        super.draw(c);
        c.restore();
    }

    @Override
    public ConstantState getConstantState() {
        // Returns the shared state itself, so drawables made from it share its values until one
        // calls mutate().
        return state;
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        super.inflate(r, parser, attrs, theme);
        TypedArray a = theme == null
                ? r.obtainAttributes(attrs, R.styleable.AnimatedDrawableWrapper)
                : theme.obtainStyledAttributes(attrs, R.styleable.AnimatedDrawableWrapper, 0, 0);
        // Indices must follow the order of R.styleable.AnimatedDrawableWrapper. Alpha is read as
        // a float and truncated, so 127.9 gives 127.
        state.startAlpha = (int) a.getFloat(5, 255);
        state.endAlpha = (int) a.getFloat(6, 255);
        state.startScaleX = a.getFloat(1, 1);
        state.endScaleX = a.getFloat(2, 1);
        state.startScaleY = a.getFloat(3, 1);
        state.endScaleY = a.getFloat(4, 1);
        // getDrawable returns null when index 0 is not set, leaving state.drawable null.
        state.drawable = a.getDrawable(0);
        // Duration defaults match the field initialisers: 400 ms for scale, 200 ms for alpha.
        state.scaleDuration = a.getInteger(8, 400);
        state.alphaDuration = a.getInteger(7, 200);

        // Resets the current values to the end values just read, so the drawable shows its final
        // look until start() runs.
        scaleY = state.endScaleY;
        scaleX = state.endScaleX;
        alpha = state.endAlpha;
        setDrawable(state.drawable);
        // Recycled last, as the TypedArray must not be read afterwards.
        a.recycle();
    }

    @Override
    public boolean isRunning() {
        return animatorSet != null && animatorSet.isRunning();
    }

    @Override
    public Drawable mutate() {
        // Each call makes a fresh state copy and mutates the inner drawable so later changes don't
        // reach instances that shared the old state; the copy constructor needs a non-null
        // drawable.
        state = new AnimatedDrawableState(state);
        state.drawable = state.drawable.mutate();
        setDrawable(state.drawable);
        return this;
    }

    @Override
    public void start() {
        // Each call cancels any earlier set and builds a new one, so isRunning and stop see the
        // only live set.
        stop();
        animatorSet = new AnimatorSet();
        ValueAnimator scaleAnimatorX = ValueAnimator.ofFloat(state.startScaleX, state.endScaleX);
        scaleAnimatorX.addUpdateListener(animation -> {
            scaleX = (float) animation.getAnimatedValue();
            invalidateSelf();
        });

        ValueAnimator scaleAnimatorY = ValueAnimator.ofFloat(state.startScaleY, state.endScaleY);
        scaleAnimatorY.addUpdateListener(animation -> {
            scaleY = (float) animation.getAnimatedValue();
            invalidateSelf();
        });

        // X and Y share a nested set so one duration and the overshoot curve apply to both, while
        // alpha keeps its own duration and interpolator.
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.setDuration(state.scaleDuration);
        scaleAnimatorSet.setInterpolator(overshootInterpolator);
        scaleAnimatorSet.playTogether(scaleAnimatorX, scaleAnimatorY);

        // ofInt produces Integer values, matching the int cast in the listener.
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(state.startAlpha, state.endAlpha);
        alphaAnimator.addUpdateListener(animation -> {
            alpha = (int) animation.getAnimatedValue();
            invalidateSelf();
        });
        alphaAnimator.setInterpolator(Interpolators.ALPHA);
        alphaAnimator.setDuration(state.alphaDuration);

        // Both parts start together; with the defaults alpha finishes at 200 ms and scale at 400
        // ms, so the whole set ends at 400 ms.
        animatorSet.playTogether(scaleAnimatorSet, alphaAnimator);
        animatorSet.start();
    }

    @Override
    public void stop() {
        // cancel leaves scale and alpha at whatever values they had reached, and draw keeps using
        // them.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * With the default scale of 1 and alpha of 255 the animation changes nothing until attributes
     * set other values.
     */
    public static final class AnimatedDrawableState extends ConstantState {

        public float startScaleX = 1, startScaleY = 1;
        public float endScaleX = 1, endScaleY = 1;
        public int startAlpha = 255, endAlpha = 255;
        public Drawable drawable;
        public int scaleDuration = 400;
        public int alphaDuration = 200;

        public AnimatedDrawableState() {
        }

        public AnimatedDrawableState(AnimatedDrawableState state) {
            this.startScaleX = state.startScaleX;
            this.endScaleX = state.endScaleX;
            this.startScaleY = state.startScaleY;
            this.endScaleY = state.endScaleY;
            this.startAlpha = state.startAlpha;
            this.endAlpha = state.endAlpha;
            this.alphaDuration = state.alphaDuration;
            this.scaleDuration = state.scaleDuration;
            // Clones the inner drawable through its own constant state when it has one, otherwise
            // shares the same instance; state.drawable must not be null here.
            Drawable.ConstantState constantState = state.drawable.getConstantState();
            this.drawable = constantState != null ? constantState.newDrawable() : state.drawable;
        }

        @Override
        public int getChangingConfigurations() {
            // Reports no configuration-dependent values.
            return 0;
        }

        @Override
        public Drawable newDrawable() {
            // With a drawable, the new wrapper gets its own copy of the state; without one it
            // shares this state, since the copy constructor would fail on a null drawable.
            return new AnimatedDrawableWrapper(drawable != null ? new AnimatedDrawableState(this) : this, null);
        }

    }
}
