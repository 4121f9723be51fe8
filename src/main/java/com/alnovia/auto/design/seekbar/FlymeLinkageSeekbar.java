/*
 * Seekbar that, on each draw, marks the bottom label for the current progress as selected, using
 * the holder array indexed by progress value.
 */
package com.alnovia.auto.design.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.alnovia.auto.design.widget.FlymeSeekBar;

import holder.BottomTextViewHolder;

/**
 * Linkage seekbar, driven by the holders passed to {@link #setBottomTextViewHolder(BottomTextViewHolder[])}
 */
public class FlymeLinkageSeekbar extends FlymeSeekBar {
    public BottomTextViewHolder[] bottomTextViewHolders;

    public FlymeLinkageSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setBottomTextViewHolder(BottomTextViewHolder[] bottomTextViews) {
        bottomTextViewHolders = bottomTextViews;
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        int currentProgress = getProgress();
        if (currentProgress != 0 && currentProgress != getMax() && bottomTextViewHolders != null) {
            // Progress is the array index, so the array needs an entry for each progress value
            // between 0 and max; at 0 or at max the labels keep their current state.
            BottomTextViewHolder holder = bottomTextViewHolders[currentProgress];
            // The label under the current progress is selected, every other label unselected.
            for (BottomTextViewHolder other : bottomTextViewHolders) {
                if (other != null && other.textView != null) other.textView.setSelected(other == holder);
            }
        }
        super.onDraw(canvas);
    }
}
