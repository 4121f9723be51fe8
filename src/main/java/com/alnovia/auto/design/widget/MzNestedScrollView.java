package com.alnovia.auto.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView whose scroll bar can be clipped to the padded content area, so it does not run
 * into rounded corners of the container.
 */
public class MzNestedScrollView extends NestedScrollView {
    private boolean mClipScrollBar;

    public MzNestedScrollView(Context context) {
        super(context);
    }

    public MzNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MzNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClipScrollBar(boolean clip) {
        if (mClipScrollBar != clip) {
            mClipScrollBar = clip;
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mClipScrollBar) {
            super.draw(canvas);
            return;
        }
        // The scroll bar is drawn inside draw(); clipping to the padded area keeps it there.
        int save = canvas.save();
        canvas.clipRect(getScrollX() + getPaddingLeft(), getScrollY() + getPaddingTop(),
                getScrollX() + getWidth() - getPaddingRight(), getScrollY() + getHeight() - getPaddingBottom());
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
