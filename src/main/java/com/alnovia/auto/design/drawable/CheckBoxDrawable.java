/*
 * Draws an animated check box as two concentric rounded rectangles: a filled outer box and an
 * inner fill inset by a 2dp stroke, so an unchecked box shows as a ring and a checked box as a
 * solid block once the inner rectangle collapses to the center. Colors and corner radius come from
 * XML in inflate, or from the theme in applyTheme when inflate could not resolve them, and both
 * paths feed the paints through initPaints. onBoundsChange lays out the rectangles and keeps rest
 * copies, which onStateChange uses as animation endpoints when the checked and enabled states
 * flip. CheckBoxState carries the configured values and is copied on mutate so a mutated drawable
 * stops sharing them with others built from the same state.
 */
package com.alnovia.auto.design.drawable;

import com.alnovia.auto.systemuiplugin.R;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.animation.PathInterpolator;

import app.animator.CheckBoxAlphaUpdater;
import app.animator.CheckBoxAnimatorListener;
import app.animator.CheckBoxAnimatorUpdater;
import app.animator.CheckBoxColorUpdater;
import app.animator.CompositeAnimatorUpdater;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.reflect.ReflectHelper;

public class CheckBoxDrawable extends Drawable {
    /**
     * Fills outerRect; its color moves between state.boxColor and state.checkedColor, and its
     * alpha drops to 35% while disabled.
     */
    public Paint boxPaint;
    /**
     * Curve shared by the 200 ms check and uncheck animator sets.
     */
    public static final PathInterpolator CHECK_INTERPOLATOR = new PathInterpolator(0.2f, 0.2f, 0.2f, 1.0f);
    /**
     * Gap in pixels on every side between the bounds and the outer box, from 5dp on the system
     * display metrics rather than the inflating Resources.
     */
    public final float outerInset;
    /**
     * Width in pixels (2dp) of the visible ring between outerRect and innerRect; also subtracted
     * from the inner corner radius in draw.
     */
    public final float strokeWidth;
    /**
     * Center of the current bounds; the inner rectangle collapses to this point when checked.
     */
    public float centerX;
    public float centerY;
    /**
     * Rest geometry saved in onBoundsChange; the animations take their endpoints from these
     * copies, while innerRect itself may be changed in place.
     */
    public final RectF outerRectCopy;
    public final RectF innerRectCopy ;
    /**
     * Set at the start of a check or uncheck, not when its animation ends.
     */
    public boolean checked;
    public final RectF outerRect;
    public final RectF innerRect;
    public boolean enabled;
    /**
     * Guards mutate so the state is copied at most once.
     */
    public boolean mutated;
    /**
     * State array from the last handled onStateChange; while it is empty, the next non-empty state
     * takes the initial-state branch.
     */
    public int[] lastState;

    /**
     * Configuration shared by every drawable built from it: radius and three colors, plus flags
     * for values inflate left to applyTheme.
     */
    public static final class CheckBoxState extends Drawable.ConstantState {
        /**
         * Theme attribute references extracted in inflate when some value was unresolved;
         * applyTheme does nothing while this is null.
         */
        public int[] themeAttrs;

        // 为true时该属性需在applyTheme中从主题解析
        public boolean radiusUnresolved;
        public boolean checkedColorUnresolved;
        public boolean innerColorUnresolved;
        public boolean boxColorUnresolved;
        public float radius;
        public int boxColor;
        public int checkedColor;
        public int innerColor;

        public CheckBoxState() {

        }

        /**
         * Copies every field, but themeAttrs stays the same array reference.
         */
        public CheckBoxState(CheckBoxState state) {
            this.themeAttrs = state.themeAttrs;

            this.radiusUnresolved = state.radiusUnresolved;
            this.checkedColorUnresolved = state.checkedColorUnresolved;
            this.innerColorUnresolved = state.innerColorUnresolved;
            this.boxColorUnresolved = state.boxColorUnresolved;
            this.radius = state.radius;
            this.innerColor = state.innerColor;
            this.checkedColor = state.checkedColor;
            this.boxColor = state.boxColor;
        }


        /**
         * Both overloads ignore the Resources and give this very state to the new drawable, which
         * shares it until mutated.
         */
        @Override
        public final Drawable newDrawable() {
            return  new CheckBoxDrawable(this);
        }
        @Override
        public final Drawable newDrawable(Resources res) {

            return new CheckBoxDrawable(this);
        }
        @Override
        public final int getChangingConfigurations() {
            return 0;
        }

    }
    public CheckBoxState state;

    /**
     * Starts from an empty state whose colors are all zero, so the paints stay transparent until
     * inflate or applyTheme sets colors and calls initPaints.
     */
    public CheckBoxDrawable() {
        super();
        this.outerInset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5.0f,
                Resources.getSystem().getDisplayMetrics()
        );
        this.strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2.0f,
                Resources.getSystem().getDisplayMetrics()
        );
        this.outerRectCopy = new RectF();
        this.innerRectCopy = new RectF();

        this.outerRect = new RectF();
        this.innerRect = new RectF();
        this.checked = false;
        this.enabled = false;
        this.innerAlpha = 0.0f;
        this.boxAlpha = 0.0f;
        lastState = new int[0];
        state = new CheckBoxState();
        initPaints();
    }
    /**
     * Shares the given state instead of copying it; this is the path newDrawable uses.
     */
    public CheckBoxDrawable(CheckBoxState withCheckBoxState) {
        super();
        this.outerInset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5.0f,
                Resources.getSystem().getDisplayMetrics()
        );
        this.strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2.0f,
                Resources.getSystem().getDisplayMetrics()
        );
        this.outerRectCopy = new RectF();
        this.innerRectCopy = new RectF();

        this.outerRect = new RectF();
        this.innerRect = new RectF();
        this.checked = false;
        this.enabled = false;
        this.innerAlpha = 0.0f;
        this.boxAlpha = 0.0f;
        lastState = new int[0];
        // initPaints reads the state colors, so the state must be assigned first.
        state = withCheckBoxState;
        initPaints();
    }
    @Override
    public final boolean canApplyTheme() {
        return true;
    }

    /**
     * Recreates both paints from the state colors and records their alpha channels as the enabled
     * baselines; alphaFor and the 35% disabled fade scale from boxAlpha and innerAlpha, e.g. an
     * inner color with alpha 200 gives 70 when disabled.
     */
    public final void initPaints() {
        boxPaint = new Paint();
        boxPaint.setColor(state.boxColor);
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setAntiAlias(true);
        boxAlpha = Color.alpha(state.boxColor);
        innerPaint = new Paint();
        innerPaint.setColor(state.innerColor);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setAntiAlias(true);
        innerAlpha = Color.alpha(state.innerColor);
    }

    @Override
    public final void applyTheme(Resources.Theme theme) {
        super.applyTheme(theme);


        final CheckBoxState state = this.state;

        if (state.themeAttrs != null) {
            TypedArray typedArray = null;
            try {
                // Indices follow R.styleable.CheckBoxDrawable: 0 is checkedColor, 1
                // innerColor, 2 radius, 3 boxColor.
                typedArray = (TypedArray) ReflectHelper.of(theme).method("resolveAttributes", int[].class, int[].class).invoke(theme, state.themeAttrs, R.styleable.CheckBoxDrawable);

                // A value is overwritten only if inflate flagged it, so colors already read from
                // XML survive a theme change.
                if (state.radiusUnresolved) {
                    state.radius = typedArray.getDimension(2, 0);
                }
                if (state.boxColorUnresolved) {
                    state.boxColor = typedArray.getColor(3, 0xFFFF0000);
                }
                if (state.innerColorUnresolved) {
                    state.innerColor = typedArray.getColor(1, 0xFF00FF00);
                }
                if (state.checkedColorUnresolved) {
                    state.checkedColor = typedArray.getColor(0, 0xFFFF0000);
                }
                // Only rebuilding the paints makes the resolved colors visible; changing the state
                // fields alone does not touch the paints.
                initPaints();
                invalidateSelf();
            } catch (Exception e) {

            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
    }





    @Override
    public final boolean isProjected() {
        return true;
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    public final boolean onStateChange(int[] state) {
        Log.d("CheckBoxDrawable", "onStateChange state: " + state.length);
        if (state.length == 0) {
            Log.d("CheckBoxDrawable", "onStateChange no state changed");
            return true;
        }
        // Order-sensitive compare: the same attributes in a different order count as a change.
        if (this.lastState.length == state.length) {
            boolean isAllEquals = true;
            int i = 0;
            while (true) {
                if (i >= this.lastState.length) {
                    break;
                }
                if (this.lastState[i] != state[i]) {
                    isAllEquals = false;
                    break;
                }
                i++;
            }
            if (isAllEquals) {
                Log.d("CheckBoxDrawable", "onStateChange no state changed");
                return true;
            }
        }


        // First non-empty state: enabled and checked animates into checked; disabled and checked
        // jumps there without animation and then dims; enabled and unchecked only records enabled.
        if (this.lastState.length == 0) {
            boolean isEnable = false;
            boolean isCheck = false;
            for (int attr : state) {
                if (attr == android.R.attr.state_checked) {
                    isCheck = true;
                }
                if (attr == android.R.attr.state_enabled) {
                    isEnable = true;
                }
            }
            Log.d("CheckBoxDrawable", "handleInitStateChanged isEnable: " + isEnable + ", isCheck: " + isCheck);
            if (isEnable) {
                enabled = true;
                if (isCheck) {
                    animateToChecked();
                }
            } else {
                if (isCheck) {
                    checked = true;
                    // A zero-size inner rectangle at the center leaves only the box, now in the
                    // checked color.
                    innerRect.set(centerX, centerY, centerX, centerY);
                    boxPaint.setColor(this.state.checkedColor);
                }
                applyDisabledState();
            }
        } else {
            boolean isEnable = false;
            boolean isCheck = false;
            for (int attr : state) {
                if (attr == android.R.attr.state_checked) {
                    isCheck = true;
                }
                if (attr == android.R.attr.state_enabled) {
                    isEnable = true;
                }
            }
            Log.d("CheckBoxDrawable", "handleStateChanged isEnable: " + isEnable + ", isCheck: " + isCheck);
            // Re-enabling restores full alphas: alphaFor(false) picks the checked color's alpha
            // when checked, else boxAlpha.
            if (isEnable) {
                if (!this.enabled) {
                    enabled = true;
                    boxPaint.setAlpha(alphaFor(false));
                    innerPaint.setAlpha((int) innerAlpha);
                    invalidateSelf();
                }
            }
            if (!isEnable) {
                if (enabled) {
                    applyDisabledState();
                }
            }
            if (isCheck && !this.checked) {
                animateToChecked();
            }
            if (!isCheck && this.checked) {
                Log.i("CheckBoxDrawable","toUncheck");

                // Cleared before either branch, so alphaFor below already uses the box color's
                // alpha.
                checked =false;
                if (!enabled) {
                    // Half-width of the rest inner rectangle, reused as the vertical half-size
                    // too. Example: square bounds 0..48 at density 1 give innerRectCopy.right 41
                    // and centerX 24, so currentInner is 17 and innerRect spans 7..41 on both
                    // axes.
                    float currentInner = innerRectCopy.right - centerX;
                    innerRect.left = (centerX - currentInner);
                    innerRect.top = (centerY - currentInner);
                    innerRect.right = (centerX + currentInner);
                    innerRect.bottom = (centerY + currentInner);
                    innerPaint.setAlpha((int) (innerAlpha * 0.35));
                    boxPaint.setColor(this.state.boxColor);
                    boxPaint.setAlpha(alphaFor(true));
                    invalidateSelf();
                } else {
                    // Reverse of animateToChecked: the position runs from centerX out to the rest
                    // right edge, inner alpha from 0 back to innerAlpha and the box color from
                    // checked to box color, all for 200 ms on CHECK_INTERPOLATOR. Only this set
                    // gets a CheckBoxAnimatorListener.
                    AnimatorSet set = new AnimatorSet();
                    float end = innerRectCopy.right;
                    ValueAnimator checkAnim = ObjectAnimator.ofFloat(centerX, end);
                    checkAnim.addUpdateListener(new CompositeAnimatorUpdater(1, this));
                    ValueAnimator alphaAnim = ObjectAnimator.ofFloat(0.0f, innerAlpha);
                    alphaAnim.addUpdateListener(new CheckBoxAlphaUpdater(this, 1));

                    ValueAnimator colorAnim = ObjectAnimator.ofArgb(this.state.checkedColor, this.state.boxColor);
                    colorAnim.addUpdateListener(new CheckBoxColorUpdater(this, 1));

                    set.setDuration(200L);
                    set.setInterpolator(CHECK_INTERPOLATOR);
                    set.playTogether(checkAnim, colorAnim, alphaAnim);
                    set.addListener(new CheckBoxAnimatorListener(this));
                    set.start();
                }
            }

        }
        // Keeps the caller's array reference, not a copy.
        this.lastState = state;
        return true;

    }

    /**
     * Dims both paints to 35% without changing colors or geometry; also used for the initial
     * disabled state.
     */
    public final void applyDisabledState() {
        Log.i("CheckBoxDrawable","toDisable");

        enabled = false;
        boxPaint.setAlpha(alphaFor(true));
        innerPaint.setAlpha((int) (innerAlpha * 0.35));
        invalidateSelf();
    }



    /**
     * Box alpha is the checked color's alpha when checked, else boxAlpha, cut to 35% and truncated
     * when disabled; e.g. a checked color with alpha 255 gives 89 when disabled.
     */
    public final int alphaFor(boolean disabled) {
        if (disabled) {
            double ratio = checked ? Color.alpha(state.checkedColor) : boxAlpha;
            return (int) (ratio * 0.35);
        }
        return checked ? Color.alpha(state.checkedColor) : (int) boxAlpha;
    }


    /**
     * Sets checked at once, then runs three animators together for 200 ms: a position from the
     * rest inner left edge to centerX, inner alpha from innerAlpha to 0, and box color from
     * boxColor to checkedColor. The initial enabled and checked state also comes through here, so
     * the first display animates as well.
     */
    public final void animateToChecked() {
        Log.i("CheckBoxDrawable","toCheck");
        checked = true;
        AnimatorSet set = new AnimatorSet();
        float start = innerRectCopy.left;
        ValueAnimator checkAnim = ObjectAnimator.ofFloat(start, centerX);
        checkAnim.addUpdateListener(new CheckBoxAnimatorUpdater(this, start));
        ValueAnimator alphaAnim = ObjectAnimator.ofFloat(innerAlpha, 0.0f);
        alphaAnim.addUpdateListener(new CheckBoxAlphaUpdater(this, 0));
        ValueAnimator colorAnim = ObjectAnimator.ofArgb(state.boxColor, state.checkedColor);
        colorAnim.addUpdateListener(new CheckBoxColorUpdater(this, 0));
        set.setDuration(200L);
        set.setInterpolator(CHECK_INTERPOLATOR);
        set.playTogether(checkAnim, colorAnim, alphaAnim);
        set.start();


    }


    @Override
    public final void draw(Canvas canvas) {
        float outerRadius = state.radius;
        canvas.drawRoundRect(outerRect, outerRadius, outerRadius, boxPaint);
        float innerRadius = state.radius - strokeWidth;
        canvas.drawRoundRect(innerRect, innerRadius, innerRadius, innerPaint);
    }

    @Override
    public final void setAlpha(int alpha) {

    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void inflate(Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        super.inflate(res, parser, attrs, theme);
        // Without a theme the attributes are read raw, so a theme reference makes its getter throw
        // and is flagged below.
        final TypedArray typedArray = (theme == null) ? res.obtainAttributes(attrs, R.styleable.CheckBoxDrawable)
                : theme.obtainStyledAttributes(attrs, R.styleable.CheckBoxDrawable, 0, 0);
        try {
            if (typedArray.hasValue(2)) {
                state.radius = (typedArray.getDimension(2, 0));
            }
        } catch (Exception e) {

            state.radiusUnresolved = true;
        }
        try {
            state.boxColor = (typedArray.getColor(3, 771751936));
        } catch (Exception e) {

            state.boxColorUnresolved = true;
        }

        try {
            state.checkedColor = (typedArray.getColor(0, -15505157));
        } catch (Exception e) {
            state.checkedColorUnresolved = true;
        }
        try {
            state.innerColor = (typedArray.getColor(1, -1906190));
        } catch (Exception e) {

            state.innerColorUnresolved = true;
        }
        if (state.radiusUnresolved || state.boxColorUnresolved || state.checkedColorUnresolved || state.innerColorUnresolved) {
            try {
                state.themeAttrs = (int[]) ReflectHelper.of(typedArray).method("extractThemeAttrs").invoke(typedArray);
            } catch (Exception e) {
            }
        }else{
            initPaints();
        }


        typedArray.recycle();

    }
    /**
     * Fills innerRect with state.innerColor; its alpha is innerAlpha when enabled and 35% of that
     * when disabled.
     */
    public Paint innerPaint;
    /**
     * Alpha of innerColor on the 0–255 scale, kept as a float; also the endpoint of the inner
     * alpha animations.
     */
    public float innerAlpha;
    public float boxAlpha;



    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.centerX = bounds.centerX();
        this.centerY = bounds.centerY();
        this.outerRect.left = (bounds.left + outerInset);
        this.outerRect.top = (bounds.top + outerInset);
        this.outerRect.right = (bounds.right - outerInset);
        this.outerRect.bottom = (bounds.bottom - outerInset);
        outerRectCopy.set(this.outerRect);
        this.innerRect.left = (bounds.left + strokeWidth + outerInset);
        this.innerRect.top = (bounds.top + strokeWidth + outerInset);
        this.innerRect.right = (bounds.right - strokeWidth - outerInset);
        this.innerRect.bottom = (bounds.bottom - strokeWidth - outerInset);
        innerRectCopy.set(this.innerRect);

    }

    @Override
    public final Drawable mutate() {

        if (!mutated && super.mutate() == this) {
            state = new CheckBoxState(state);
            mutated = true;
        }
        return this;
    }

    @Override
    public final ConstantState getConstantState() {
        // Returns the live state, not a copy, so drawables created from it share it.
        return state;
    }
}
