/*
 * Draws a determinate ring: a full-circle track in the background color, then an arc from the top
 * whose sweep is proportional to the drawable level, with an optional icon centered on top.
 * onLevelChange and jumpToCurrentState turn the level, 0 to 10000, into progress from 0 to 1, and
 * draw turns progress into degrees. Size, colors and stroke width come from the same styled
 * attributes that the indeterminate drawable reads. The setters store a value and invalidate, so
 * the next draw picks it up.
 */
package com.alnovia.auto.design.progress;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.systemuiplugin.R;

public final class DeterminateDrawable extends IndicatorDrawable {

    public final int size;
    public final Paint paint;

    public Path path;
    /**
     * This is the fraction of the ring, from 0 to 1, and it is derived only from the level.
     */
    public float progress;
    public int indicatorColor;
    public int indicatorBackgroundColor;
    public int strokeWidth;

    public RectF arcBounds;
    /**
     * Assigned by the progress view; when it is non-null, the icon is drawn at its intrinsic size.
     */
    public Drawable centerIcon;

    public DeterminateDrawable(@NonNull Context context, @Nullable AttributeSet attrs) {
        int defaultStyle = R.attr.flymeCircularProgressStyle;
        final Resources res = context.getResources();
        final int defaultSize = res.getDimensionPixelSize(R.dimen.fa_circular_progress_size_medium);
        final TypedArray a =
                context.obtainStyledAttributes(
                        attrs, R.styleable.FlymeCircularProgress, defaultStyle, 0);
        strokeWidth = a.getDimensionPixelSize(7, (int) context.getResources().getDimension(R.dimen.fa_cir_progress_stroke_width));
        indicatorColor = a.getColor(2, context.getColor(R.color.fa_brand_color_main));
        indicatorBackgroundColor = a.getColor(3, context.getColor(R.color.fa_fill_a2_5_dark));

        size = a.getDimensionPixelSize(4, defaultSize);

        // Unless the attribute turns round caps on, the arc ends stay square.
        boolean round = a.getBoolean(6, false);
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(indicatorColor);
        if (round) {
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
    }

    @Override
    public final void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidateSelf();
    }

    @Override
    public final void setIndicatorBackgroundColor(int indicatorBackgroundColor) {
        this.indicatorBackgroundColor = indicatorBackgroundColor;
        invalidateSelf();
    }

    @Override
    public final void setStrokeWidth(int strokeWidth) {
        // Non-positive widths and the current width are ignored, so repeated calls do not
        // invalidate.
        if (strokeWidth > 0 && this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            // Only arc bounds that already exist are resized here, inset by half the stroke within
            // the bounds. Otherwise getArcBounds builds them later with the new width.
            if (arcBounds != null) {
                float halfStroke = strokeWidth / 2f;
                Rect bounds = getBounds();
                arcBounds.set(halfStroke, halfStroke, bounds.width() - halfStroke, bounds.height() - halfStroke);
            }
            if (paint != null) {
                paint.setStrokeWidth(this.strokeWidth);
            }
            invalidateSelf();
        }
    }

    /**
     * Rebuilt on every call from the current bounds and strokeWidth, reusing one RectF. For
     * example, 48 px bounds with a 6 px stroke give (3, 3, 45, 45), so the centered stroke stays
     * inside.
     */
    @NonNull
    public final RectF getArcBounds() {
        if (arcBounds == null) {
            arcBounds = new RectF();
        }
        float hStroke = strokeWidth / 2f;
        Rect bounds = getBounds();
        arcBounds.set(hStroke, hStroke, bounds.width() - hStroke, bounds.height() - hStroke);
        return arcBounds;
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        // Draw progress arcs
        Rect bounds = getBounds();
        paint.setColor(indicatorBackgroundColor);
        // The translate is undone before the path is built, because the path is offset by the
        // bounds origin itself.
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.drawArc(getArcBounds(), -90f, 360f, false, paint);
        canvas.restore();
        if (path == null) {
            path = new Path();
        }

        // For example, level 2500 gives progress 0.25 and a 90 degree sweep, clockwise from -90 at
        // the top to 0 at the right.
        float sweepAngle = 360 * progress;

        path.reset();
        path.addArc(getArcBounds(), -90f, sweepAngle);
        path.offset(bounds.left, bounds.top);
        paint.setColor(indicatorColor);
        canvas.drawPath(path, paint);

        // Draw progress center icon
        if (centerIcon != null) {
            canvas.save();
            // The icon is laid out at its intrinsic size at the origin, and then the canvas moves
            // so the icon's center meets the bounds center. With bounds (0,0,48,48) and a 24 px
            // icon the shift is (12,12), and integer halving rounds odd sizes down.
            centerIcon.setBounds(0, 0, centerIcon.getIntrinsicWidth(), centerIcon.getIntrinsicHeight());
            canvas.translate(bounds.left + (bounds.width() >> 1) - centerIcon.getIntrinsicWidth() / 2,
                    bounds.top + (bounds.height() >> 1) - centerIcon.getIntrinsicHeight() / 2);
            centerIcon.draw(canvas);
            canvas.restore();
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

    @Override
    public final void jumpToCurrentState() {
        final int mLevel = getLevel();
        // This applies the same conversion as onLevelChange, using the current level.
        progress = mLevel / 10000f;
        invalidateSelf();
    }

    @Override
    public final boolean onLevelChange(int level) {
        // Returning true reports that the drawable's appearance changed.
        progress = level / 10000f;
        invalidateSelf();
        return true;
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
    }
}
