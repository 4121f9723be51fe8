/*
 * Drawable that paints nothing itself and carries blur settings (blur radius, colour, alpha and
 * four corner radii) to ViewBlurUtils, which sets up a background blur on the view it belongs to.
 * Settings come from XML through inflate. A colour that is an unresolved theme attribute is saved
 * and resolved later in applyTheme. The settings live in BlurState, shared until mutate() copies
 * it. The first state change while the callback is a View starts the setup, directly if the view
 * is attached to a window and otherwise through an attach listener, and only once per instance.
 */
package com.alnovia.auto.design.drawable;

import com.alnovia.auto.systemuiplugin.R;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Keep;

import com.android.internal.graphics.drawable.BackgroundBlurDrawable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.blur.BlurAttachStateListener;
import app.blur.ViewBlurUtils;
import app.reflect.ReflectHelper;

/**
 * Keep stops code shrinking from removing or renaming the class.
 */
@Keep
public class BackgroundBlurDrawableProxy extends Drawable {

    private BlurState mConstantState;
    /**
     * Set after the first state change with a View callback, so setup is attempted once per
     * instance, including when it is skipped because the background is already a
     * BackgroundBlurDrawable.
     */
    private boolean mHadSetupBlur;

    public BackgroundBlurDrawableProxy() {
        this(new BlurState(), null);
    }

    private BackgroundBlurDrawableProxy(BlurState state, Resources res) {
        mConstantState = state;
    }

    private void updateStateFromTypedArray(TypedArray a) {
        // Indices follow the order of R.styleable.BackgroundBlurDrawableProxy; a missing blur
        // radius becomes 0, not the BlurState default of 100.
        mConstantState.blurRadius = a.getInteger(4, 0);
        // Index 6 is a shared radius that each corner falls back to, e.g. 12 at index 6 with only
        // index 0 set to 4 gives corners 4, 12, 12, 12.
        int defaultCornerRadius = a.getDimensionPixelSize(6, 0);
        mConstantState.cornerTopLeft = a.getDimensionPixelSize(0, defaultCornerRadius);
        mConstantState.cornerTopRight = a.getDimensionPixelSize(1, defaultCornerRadius);
        mConstantState.cornerBottomLeft = a.getDimensionPixelSize(2, defaultCornerRadius);
        mConstantState.cornerBottomRight = a.getDimensionPixelSize(3, defaultCornerRadius);
        try {
            // getColor throws UnsupportedOperationException when the value is an unresolved theme
            // attribute; the colour then keeps its previous value and the theme attributes are
            // saved through the hidden extractThemeAttrs, and a failed reflective call is ignored.
            mConstantState.color = a.getColor(5, 0xd9ffffff);
        } catch (UnsupportedOperationException ex1) {
            try {
                mConstantState.styleAttrs = (int[]) ReflectHelper.of(a)
                        .method("extractThemeAttrs").invoke(a);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        // Only runs when inflate saved unresolved attributes; resolveAttributes is reached by
        // reflection, and any failure leaves the colour unchanged.
        if (mConstantState.styleAttrs != null) {
            try {
                TypedArray a = (TypedArray) ReflectHelper.of(t)
                        .method("resolveAttributes", int[].class, int[].class)
                        .invoke(t, mConstantState.styleAttrs, R.styleable.BackgroundBlurDrawableProxy);
                mConstantState.color = a.getColor(5, 0xd9ffffff);
                a.recycle();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public boolean canApplyTheme() {
        return true;
    }

    /**
     * Nothing is painted; the settings take effect only through the blur setup started in
     * onStateChange.
     */
    @Override
    public void draw(Canvas canvas) {
        // do nothing
    }

    /**
     * Order is clockwise from top-left (top-left, top-right, bottom-right, bottom-left), which
     * differs from the field order.
     */
    public float[] getAllCornerRadius() {
        return new float[]{
                mConstantState.cornerTopLeft,
                mConstantState.cornerTopRight,
                mConstantState.cornerBottomRight,
                mConstantState.cornerBottomLeft};
    }

    @Override
    public int getAlpha() {
        return mConstantState.alpha;
    }

    public int getBlurRadius() {
        return mConstantState.blurRadius;
    }

    public int getColor() {
        return mConstantState.color;
    }

    /**
     * Returns only the top-left radius, truncated, e.g. 30.7 gives 30.
     */
    public int getCornerRadius() {
        return (int) mConstantState.cornerTopLeft;
    }

    @Override
    public int getOpacity() {
        // Reported transparent since nothing is drawn.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        super.inflate(r, parser, attrs, theme);
        TypedArray a = theme == null
                ? r.obtainAttributes(attrs, R.styleable.BackgroundBlurDrawableProxy)
                : theme.obtainStyledAttributes(attrs, R.styleable.BackgroundBlurDrawableProxy, 0, 0);
        updateStateFromTypedArray(a);
        a.recycle();
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the view pass state changes, which is what triggers onStateChange
        // and the blur setup.
        return true;
    }

    @Override
    public Drawable mutate() {
        mConstantState = new BlurState(mConstantState);
        return this;
    }

    @Override
    public boolean onStateChange(int[] state) {
        Callback callback = getCallback();
        // If the callback is not a View, nothing is set up and the flag stays false, so a later
        // state change can still try.
        if (callback instanceof View && !mHadSetupBlur) {
            BackgroundBlurDrawableProxy blurDrawable = null;
            View view = ((View) callback);
            Drawable drawable = view.getBackground();
            // When the background is already a BackgroundBlurDrawable nothing is set up, but the
            // flag is still set below.
            if (!(drawable instanceof BackgroundBlurDrawable)) {
                // A proxy used as the view background supplies the settings, even when this proxy
                // is placed elsewhere on the view.
                if (drawable instanceof BackgroundBlurDrawableProxy) {
                    blurDrawable = (BackgroundBlurDrawableProxy) drawable;
                } else {
                    // This proxy is a foreground or layer of the view: its own settings apply.
                    blurDrawable = this;
                }
                if (view.isAttachedToWindow()) {
                    Log.d("FlymeViewCompatKt", "setupBackgroundBlur: view is attached to window");
                    ViewBlurUtils.setupBackgroundBlur(view, blurDrawable);
                } else {
                    // Setup is deferred to the listener because it is only run directly on a view
                    // that is attached to a window.
                    view.addOnAttachStateChangeListener(new BlurAttachStateListener((BackgroundBlurDrawableProxy) blurDrawable));
                }
            }
            mHadSetupBlur = true;
        }
        // Drawable.onStateChange returns false, so this never reports a visible change.
        return super.onStateChange(state);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only stored and returned by getAlpha, since nothing is drawn.
        mConstantState.alpha = alpha;
    }

    public void setBlurRadius(int blurRadius) {
        mConstantState.blurRadius = blurRadius;
    }

    public void setColor(int color) {
        mConstantState.color = color;
    }

    /**
     * Ignored, since nothing is drawn.
     */
    @Override
    public void setColorFilter(ColorFilter colorfilter) {
        // do nothing
    }

    /**
     * Parameters run clockwise from top-left, as in getAllCornerRadius, not in the field order.
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mConstantState.cornerTopLeft = topLeft;
        mConstantState.cornerTopRight = topRight;
        mConstantState.cornerBottomLeft = bottomLeft;
        mConstantState.cornerBottomRight = bottomRight;
    }

    public void setCornerRadius(int corner) {
        setCornerRadius(corner, corner, corner, corner);
    }

    /**
     * Settings shared by drawables made from one constant state; defaults are corner radius 30,
     * blur radius 100, alpha 255 and the default colour.
     */
    public static final class BlurState extends ConstantState {

        public float cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight;
        public int color, blurRadius = 100, alpha = 0xff;
        public int[] styleAttrs;

        public BlurState() {
            cornerTopLeft = cornerTopRight = cornerBottomLeft = cornerBottomRight = 30;
            color = 0xd9ffffff;
        }

        public BlurState(BlurState state) {
            blurRadius = state.blurRadius;
            cornerTopLeft = state.cornerTopLeft;
            cornerTopRight = state.cornerTopRight;
            cornerBottomLeft = state.cornerBottomLeft;
            cornerBottomRight = state.cornerBottomRight;
            color = state.color;
            alpha = state.alpha;
            // The styleAttrs array is shared with the source state, not copied.
            styleAttrs = state.styleAttrs;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @Override
        public Drawable newDrawable() {
            // Shares this state rather than copying it, so setter changes reach every such
            // drawable until one calls mutate().
            return new BackgroundBlurDrawableProxy(this, null);
        }

    }
}
