/*
 * Turns a standard seekbar a quarter turn so its track runs along the view's height, swapping
 * width and height when measuring and sizing and rotating the canvas before the superclass draws.
 * Touches are mapped from their Y position to progress by hand. Because the superclass is never
 * given a change listener, onTouchEvent fires the change callbacks itself, and they are forwarded
 * to the listener registered here. An optional thumb indicator drawable is drawn unrotated at the
 * height that matches the progress.
 */
package com.alnovia.auto.design.seekbar;

import com.alnovia.auto.systemuiplugin.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@SuppressLint("AppCompatCustomView")
public class FlymeVerticalSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    /**
     * Holds the listener passed to setOnSeekBarChangeListener; the constructor first stores this
     * view itself, which the forwarding methods skip so they do not call themselves.
     */
    public OnSeekBarChangeListener externalChangeListener;
    public Drawable thumbIndicator;

    //如果你习惯性认为屏幕的左上角是坐标原点，那么请把它改为90，这样系统会把整个VerticalSeekBar顺时针旋转90度
    public int orientation = -90;
    public boolean touching = false;

    public FlymeVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FlymeVerticalSeekBar);
            // When attributes are present, the value comes from the styleable and defaults to 0; 0
            // is not -90, so it selects the +90 branch everywhere.
            orientation = ta.getInt(0, 0);
            ta.recycle();
        }

        setOnSeekBarChangeListener(this);
    }

    public void setThumbIndicator(Drawable drawable) {
        thumbIndicator = drawable;
    }

    @Override
    public final void onDraw(Canvas c) {
        c.save();
        // Any orientation other than -90 takes the clockwise branch; each translation moves the
        // rotated track back inside the view bounds.
        if (orientation == -90) {
            c.rotate(-90);
            c.translate(-getHeight(), 0);
        } else {
            c.rotate(90);
            c.translate(0, -getWidth());
        }
        super.onDraw(c);
        c.restore();
        // The indicator is drawn after restore, in unrotated coordinates, and only while progress
        // lies strictly between min and max.
        if (thumbIndicator != null) {
            int progress = getProgress();
            if (progress != getMax() && progress != getMin()) {
                int margin = 0;
                int offset;
                // Offset is measured down from the top: with height 400 and max 100, progress 25
                // gives (100-25)*400/100 = 300 for -90 and 25*400/100 = 100 otherwise.
                if (orientation == -90) {
                    int diff = getMax() - progress;
                    offset = getHeight() * diff / getMax();
                } else {
                    offset = getHeight() * progress / getMax();
                }

                // save/restore keeps this translation local to the indicator.
                c.save();
                c.translate(0, offset);

                //修改图标（thumbIndicator）大小
                if (progress < 8) {
                    // Below progress 8 the drawable is narrowed by an equal inset on both sides:
                    // 15 below 3, 12-progress for 3 and 4 (9 and 8), and 8-progress for 5 to 7 (3,
                    // 2 and 1).
                    if (progress < 3) {
                        margin = 15;
                    } else if (progress < 5) {
                        margin = 12 - progress;
                    } else {
                        margin = 8 - progress;
                    }
                    thumbIndicator.setBounds(margin, 0, thumbIndicator.getIntrinsicWidth() - margin, thumbIndicator.getIntrinsicHeight());
                } else {
                    thumbIndicator.setBounds(0, 0, thumbIndicator.getIntrinsicWidth(), thumbIndicator.getIntrinsicHeight());
                }

                thumbIndicator.draw(c);
                c.restore();
            }
        }
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the measured result back, so the superclass
        // measures a horizontal bar whose length is the view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bar is drawn a quarter turn rotated, so its track runs along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        externalChangeListener = l;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    public void setThumbRect(Drawable thumbRect) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (externalChangeListener != null && externalChangeListener != this) {
            externalChangeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (externalChangeListener != null && externalChangeListener != this) {
            externalChangeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    @SensorsDataInstrumented
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (externalChangeListener != null && externalChangeListener != this) {
            externalChangeListener.onStopTrackingTouch(seekBar);
        }
        // Every stop of tracking is also reported as a click to Sensors Data auto tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so its touches are not consumed.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                touching = true;
                // For -90 the top of the view is max: with max 100 and height 400, a touch at y =
                // 100 gives 100 - 25 = 75. The other branch maps y directly, so the same touch
                // gives 25. setProgress clamps touches outside the view to the range.
                if (orientation == -90) {
                    //不一定能获取到progress最大值,这个值受android:max属性影响
                    setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                    if (touching) {
                        onProgressChanged(this, getProgress(), true);
                    }
                } else {
                    setProgress((int) (getMax() * event.getY() / getHeight()));
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                    if (touching) {
                        onProgressChanged(this, getProgress(), true);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                break;
        }

        // DOWN starts tracking and presses the view, while UP and CANCEL release it and stop
        // tracking; MOVE returns early and leaves touching set.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onStartTrackingTouch(this);
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                onStopTrackingTouch(this);
                break;
            default:
                return true;
        }
        touching = false;
        return true;
    }
}
