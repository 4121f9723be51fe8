/*
 * Seek bar that registers itself as its own change listener, so it can clamp progress into an
 * optional operable range before forwarding events to an external listener. Drawing clips the base
 * seek bar to the background outline inset by progressInset, then paints an optional indicator
 * drawable, vertically centred near the start and outside the clip. The indicator follows the
 * view's drawable state, visibility and invalidation through the overrides below.
 */
package com.alnovia.auto.design.widget;

import app.climate.StringUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.alnovia.auto.systemuiplugin.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FlymeSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "FlymeSeekBar";
    public Drawable indicatorDrawable;
    public int indicatorStart;
    public int progressInset;
    /**
     * Reused on every draw to hold the indicator's bounds.
     */
    public final Rect indicatorBounds = new Rect();

    public final Outline clipOutline = new Outline();
    public final Path clipPath = new Path();
    /**
     * Background bounds used for the current clip path; the path is rebuilt only when these
     * differ.
     */
    public Rect lastBackgroundBounds;

    // The minimum available progress
    public int operateMin = -1;
    /**
     * -1 disables each bound; any other value acts as a limit in onProgressChanged.
     */
    public int operateMax = -1;

    /**
     * External listener; setOnSeekBarChangeListener stores it here instead of replacing this view
     * as the framework listener.
     */
    public SeekBar.OnSeekBarChangeListener changeListener;

    public FlymeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Calling super directly bypasses the override below, so this instance stays the
        // framework's listener.
        super.setOnSeekBarChangeListener(this);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.FlymeSeekBar,
                R.attr.seekBarStyle, com.alnovia.auto.systemuiplugin.R.style.Widget_Flyme_Auto_SeekBar);
        this.indicatorDrawable = t.getDrawable(0);
        this.indicatorStart = t.getDimensionPixelSize(1, 0);
        this.progressInset = t.getDimensionPixelSize(2, 0);
        t.recycle();
    }

    /**
     * For example, a 400 by 48 px rounded background with progressInset 4 gives a rounded
     * rectangle from (4,4) to (396,44) with the outline's radius. If the outline is not a
     * rectangle, the path stays empty and drawing is not clipped.
     */
    public final void updateClipPath() {

        final Drawable background = getBackground();
        if (background == null) return;

        final Rect bounds = background.getBounds();
        if (bounds.equals(lastBackgroundBounds)) return;

        lastBackgroundBounds = new Rect(bounds);

        clipOutline.setEmpty();
        clipOutline.setAlpha(1f);
        ViewOutlineProvider.BACKGROUND.getOutline(this, clipOutline);

        clipPath.reset();

        final Rect rect = new Rect();
        if (clipOutline.getRect(rect)) {
            rect.inset(progressInset, progressInset);
            final RectF rectF = new RectF(rect.left, rect.top, rect.right, rect.bottom);
            clipPath.addRoundRect(rectF,
                    clipOutline.getRadius(), clipOutline.getRadius(), Path.Direction.CW);
        }
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        Log.d(TAG, "drawableStateChanged");
        final Drawable indicator = this.indicatorDrawable;
        if (indicator != null && indicator.isStateful()) {
            // setState returns true only when the drawable's appearance changes, so invalidation
            // happens only then.
            final boolean stateChanged = indicator.setState(getDrawableState());
            if (stateChanged) {
                invalidateDrawable(indicator);
            }
        }
    }
    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        final Drawable indicator = this.indicatorDrawable;
        if (indicator != null) {
            indicator.jumpToCurrentState();
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        updateClipPath();
        // An empty path means there is no usable outline, so the bar draws without clipping.
        if (clipPath.isEmpty()) {
            super.onDraw(canvas);
        } else {
            // save and restore confine the clip to the base drawing, so the indicator drawn
            // afterwards is not clipped.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        }
        if (indicatorDrawable != null) {
            final int start = getPaddingLeft() + indicatorStart;
            final int height = getMeasuredHeight();
            final int width = indicatorDrawable.getIntrinsicWidth();
            final int iHeight = indicatorDrawable.getIntrinsicHeight();

            // For example, a 48 px tall view and a 20 px tall indicator give top 14 and bottom 34.
            final int top = (height - iHeight) / 2;
            final int bottom = (height + iHeight) / 2;
            indicatorBounds.set(start, top, start + width, bottom);
            indicatorDrawable.setBounds(indicatorBounds);
            indicatorDrawable.draw(canvas);
        }
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
    }

    public void setIndicatorDrawableStart(int indicatorStart) {
        this.indicatorStart = indicatorStart;
    }

    public void setProgressInset(int progressInset) {
        this.progressInset = progressInset;
    }

    @Override
    public final boolean verifyDrawable(Drawable who) {
        // Accepting the indicator here lets its invalidation requests redraw this view.
        return who == indicatorDrawable || super.verifyDrawable(who);
    }

    public void setOperateMax(int operateMax) {
        this.operateMax = operateMax;
    }

    public void setOperateMin(int operateMin) {
        this.operateMin = operateMin;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d(TAG, "onProgressChanged:" + progress + " fromUser:" + fromUser);
        // Activation uses the progress before clamping and is on whenever that progress is above
        // the minimum.
        setActivated(progress > getMin());
        // With operateMin 20 and operateMax 80, progress 10 is set back to 20 and 90 to 80; if
        // operateMax is below operateMin, the upper limit becomes operateMin. The external
        // listener receives the clamped value.
        if (operateMin != -1 && progress < operateMin) {
            setProgress(operateMin);
            progress = operateMin;
        } else if (operateMax != -1 && progress > Math.max(operateMax, operateMin)) {
            setProgress(Math.max(operateMax, operateMin));
            progress = Math.max(operateMax, operateMin);
        }
        if (changeListener != null) {
            changeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (changeListener != null) {
            changeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    @SensorsDataInstrumented
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (changeListener != null) {
            changeListener.onStopTrackingTouch(seekBar);
        }
        // Each finished drag is reported to the analytics helper as a click on the bar, after the
        // external listener is called.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        changeListener = l;
    }

    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);
        if (indicatorDrawable != null) {
            // Keeps the indicator's visibility in step with the view without restarting its
            // animation.
            indicatorDrawable.setVisible(v == View.VISIBLE, false);
        }
    }
}
