/*
 * Draws an indeterminate circular progress indicator in one of two modes, chosen once in the
 * constructor. If the styled attributes supply a drawable, that drawable is spun around the bounds
 * center; otherwise a colored arc chases around a full-circle track. Both modes use one linear
 * animator that repeats forever with a 1760 ms cycle, and start and stop gate it through the
 * running flag. In spin mode RotationUpdateListener writes rotation each frame; in arc mode the
 * animator drives startAngle and sweepAngle through their setters, which invalidate. draw reads
 * those fields and caches the arc geometry in arcBounds until onBoundsChange clears it.
 */
package com.alnovia.auto.design.progress;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.systemuiplugin.R;

class CircularAnimatedDrawable extends IndicatorDrawable implements Animatable {
    public static final int UNSET = 0;
    public float startAngle;
    /**
     * Degrees; sweepAngle is negative while animating, so the arc extends counterclockwise from
     * startAngle.
     */
    public float sweepAngle;
    public int indicatorBackgroundColor;
    public int indicatorColor;
    /**
     * Holds the last width accepted by setStrokeWidth and starts at 0; onBoundsChange insets
     * progressRect by it.
     */
    public float strokeWidth;
    /**
     * The paint starts with this width, and getArcBounds insets the arc by half of it.
     */
    public final int defaultStrokeWidth;

    /**
     * Intrinsic width and height in pixels, from the attributes or the medium size dimension.
     */
    public final int size;
    public final Paint paint;
    @Nullable
    public Drawable drawable;
    public final RectF progressRect = new RectF();

    /**
     * Records start and stop so that each call takes effect once; the animator itself is not
     * queried.
     */
    public boolean running;
    /**
     * Both constructor branches assign this, so start and stop can use it directly.
     */
    public ValueAnimator animator = null;
    public float rotation;
    /**
     * Reused across frames for the moving arc and created lazily in draw.
     */
    public Path path;
    public RectF arcBounds;

    /**
     * Every setting is read from the styled attributes by index, falling back to the default style
     * attribute and then to dimension and color resources.
     */
    public CircularAnimatedDrawable(@NonNull Context context, @Nullable AttributeSet attrs) {
        int defaultStyle = R.attr.flymeCircularProgressStyle;
        final Resources res = context.getResources();
        final int defaultSize = res.getDimensionPixelSize(R.dimen.fa_circular_progress_size_medium);
        final TypedArray a =
                context.obtainStyledAttributes(
                        attrs, R.styleable.FlymeCircularProgress, defaultStyle, 0);
        defaultStrokeWidth = a.getDimensionPixelSize(7, (int) context.getResources().getDimension(R.dimen.fa_cir_progress_stroke_width));

        indicatorColor = a.getColor(2, context.getColor(R.color.fa_brand_color_main));
        indicatorBackgroundColor = a.getColor(3, context.getColor(R.color.fa_fill_a2_5_dark));

        size = a.getDimensionPixelSize(4, defaultSize);

        // The arc mode defaults to round caps, while DeterminateDrawable defaults to the paint's
        // butt caps.
        boolean round = a.getBoolean(6, true);

        drawable = a.getDrawable(0);
        if (drawable != null) {
            // The tint applies only when the attribute is present, and mutate comes first so the
            // tint does not spread to other users of the same drawable's shared state.
            if (a.hasValue(1)) {
                ColorStateList tintList = a.getColorStateList(1);
                drawable = drawable.mutate();
                drawable.setTintList(tintList);
            }
        }
        // Recycle only after every value has been read, because the TypedArray must not be used
        // afterwards.
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(defaultStrokeWidth);
        paint.setColor(indicatorColor);
        if (round) {
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        if (drawable != null) {
            int fromDegrees = 0;
            int toDegrees = 360;
            // Each cycle yields integer degrees from 0 to 360, and the listener copies each value
            // into rotation.
            animator = ValueAnimator.ofInt(fromDegrees, toDegrees);
            animator.setDuration(1760);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);

            animator.addUpdateListener(new RotationUpdateListener(this));
        } else {
            // startAngle moves from -90 to 330 in the first half and on to 630 in the second, a
            // 720 degree turn. Because 630 equals -90 modulo 360, the repeat has no jump.
            // sweepAngle goes 0, -120, 0 on evenly spaced keyframes. At fraction 0.25, start is
            // 120 and sweep is -60, so the arc covers 60 to 120 degrees. The property names must
            // match setStartAngle and setSweepAngle.
            ObjectAnimator first =
                    ObjectAnimator.ofPropertyValuesHolder(
                            this,
                            PropertyValuesHolder.ofKeyframe(
                                    "startAngle",
                                    Keyframe.ofFloat(0f, -90),
                                    Keyframe.ofFloat(.5f, 330),
                                    Keyframe.ofFloat(1f, 720 - 90)),
                            PropertyValuesHolder.ofFloat("sweepAngle", 0, -120, 0));
            first.setDuration(1760);
            first.setInterpolator(new LinearInterpolator());
            first.setRepeatCount(ValueAnimator.INFINITE);
            animator = first;
        }
    }

    @NonNull
    public final RectF getArcBounds() {
        if (arcBounds == null) {
            // Inset by half the stroke so the stroke stays inside the bounds. For example, 48 px
            // bounds with an 8 px stroke give (4, 4, 44, 44). This is computed on first use and
            // reused until the bounds change.
            float hStroke = defaultStrokeWidth / 2f;
            Rect bounds = getBounds();
            arcBounds = new RectF(hStroke, hStroke, bounds.width() - hStroke, bounds.height() - hStroke);
        }
        return arcBounds;
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        Drawable drawableObj = this.drawable;
        if (drawableObj != null) {
            // Rotating about the bounds center spins the drawable in place, and the save and
            // restore keep the rotation off anything drawn later on the same canvas.
            int saved = canvas.save();
            canvas.rotate(rotation, bounds.centerX(), bounds.centerY());
            drawableObj.draw(canvas);
            canvas.restoreToCount(saved);
        } else {
            // The track is drawn first and the moving arc on top, with one paint switched between
            // the two colors.
            paint.setColor(indicatorBackgroundColor);
            int savedTrack = canvas.save();
            // arcBounds are relative to (0,0), so the canvas moves to the bounds origin for the
            // track, and the path below is offset the same way.
            canvas.translate(bounds.left, bounds.top);
            canvas.drawArc(getArcBounds(), -90f, 360f, false, paint);
            canvas.restoreToCount(savedTrack);
            if (path == null) {
                path = new Path();
            }
            // The reused path must be cleared, or arcs from earlier frames would pile up.
            path.reset();
            path.addArc(getArcBounds(), startAngle, sweepAngle);
            path.offset(bounds.left, bounds.top);
            paint.setColor(indicatorColor);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        return size;
    }

    @Override
    public final int getIntrinsicWidth() {
        return size;
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Keep
    public float getStartAngle() {
        return startAngle;
    }

    @Keep
    public float getSweepAngle() {
        return sweepAngle;
    }

    @Override
    public final boolean isRunning() {
        return running;
    }

    @Override
    public final boolean isStateful() {
        Drawable drawableObj = this.drawable;
        return drawableObj != null ? drawableObj.isStateful() : super.isStateful();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Dropping the cached rectangle makes the next getArcBounds rebuild it for the new size.
        arcBounds = null;
        Drawable drawableObj = this.drawable;
        if (drawableObj != null) {
            // In spin mode the wrapped drawable fills the same bounds, and draw then rotates it.
            drawableObj.setBounds(bounds);
        } else {

            // For example, bounds (0,0,48,48) with strokeWidth 4 give a progressRect of
            // (4,4,44,44).
            progressRect.left = bounds.left + strokeWidth;
            progressRect.right = bounds.right - strokeWidth;
            progressRect.top = bounds.top + strokeWidth;
            progressRect.bottom = bounds.bottom - strokeWidth;

        }
    }

    @Override
    public final boolean onStateChange(int[] state) {
        Drawable drawableObj = this.drawable;
        if (drawableObj != null) {
            // Forwarding the state lets a tint list set in the constructor pick its color; the
            // return value comes from the base class.
            drawableObj.setState(state);
        }
        return super.onStateChange(state);
    }

    @Override
    public final void setAlpha(int alpha) {
        // This affects only the arc paint, so in spin mode the wrapped drawable keeps its own
        // alpha.
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Keep
    public void setStartAngle(float angle) {
        startAngle = angle;
        invalidateSelf();
    }

    @Keep
    public void setSweepAngle(float angle) {
        sweepAngle = angle;
        invalidateSelf();
    }

    @Override
    public final void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidateSelf();
        if (drawable != null) {
            // SRC_IN replaces the drawable's colors with the indicator color and keeps its alpha;
            // in arc mode the next draw reads the new color.
            drawable.setColorFilter(indicatorColor, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public final void setStrokeWidth(int strokeWidth) {
        // The check compares against the truncated current width, so non-positive widths and
        // repeats of the current whole-pixel value are ignored.
        if (strokeWidth > 0 && (int) this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            // Rerunning the bounds logic clears the cached arc bounds and re-insets progressRect.
            onBoundsChange(getBounds());
            if (paint != null) {
                paint.setStrokeWidth(this.strokeWidth);
            }
        }
    }

    @Override
    public final void setIndicatorBackgroundColor(int indicatorBackgroundColor) {
        this.indicatorBackgroundColor = indicatorBackgroundColor;
        invalidateSelf();
    }

    @Override
    public final void start() {
        // The early return leaves an animator that is already running untouched.
        if (isRunning()) {
            return;
        }

        running = true;
        animator.start();
        invalidateSelf();
    }

    @Override
    public final void stop() {
        if (!isRunning()) {
            return;
        }

        running = false;
        // cancel leaves startAngle, sweepAngle and rotation at their last values, so the stopped
        // indicator is still drawn where it stopped.
        animator.cancel();
        invalidateSelf();
    }
}
