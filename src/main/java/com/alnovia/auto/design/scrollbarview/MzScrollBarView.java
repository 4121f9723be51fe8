/*
 * Draws a scroll bar track and thumb for a bound RecyclerView. setRecyclerView moves one scroll
 * listener between lists, so every scroll of the bound list invalidates this view. onDraw reads
 * the range, offset and extent of the list along its scrolling axis and passes them, with this
 * view's size, to ScrollBar.draw, which does all the painting. With no list bound, all three
 * values stay 0, so only the track is drawn.
 */
package com.alnovia.auto.design.scrollbarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A separate scroll bar view: a thin rounded track with a thumb that follows the scroll position
 * of the list it is bound to.
 */
public class MzScrollBarView extends View {
    private ScrollBar mScrollBar = new ScrollBar();
    private RecyclerView mRecyclerView;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            invalidate();
        }
    };

    public MzScrollBarView(Context context) {
        this(context, null);
    }

    public MzScrollBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets a 2dp corner radius in pixels, replacing ScrollBar's default of 4; at density 1.5
        // this gives 3px. A bar passed to setScrollBar later keeps its own radius.
        mScrollBar.radius = 2 * context.getResources().getDisplayMetrics().density;
    }

    /** Follows {@code recyclerView} from now on (null unbinds). */
    public void setRecyclerView(RecyclerView recyclerView) {
        // Returning early for the same list keeps the listener from being added to it twice.
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(mScrollListener);
        }
        invalidate();
    }

    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    public ScrollBar getScrollBar() {
        return mScrollBar;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float range = 0;
        float offset = 0;
        float extent = 0;
        RecyclerView rv = mRecyclerView;
        if (rv != null) {
            // A list with no layout manager is measured vertically, as is one whose manager
            // scrolls vertically; any other list is measured horizontally.
            boolean vertical = rv.getLayoutManager() == null || rv.getLayoutManager().canScrollVertically();
            range = vertical ? rv.computeVerticalScrollRange() : rv.computeHorizontalScrollRange();
            offset = vertical ? rv.computeVerticalScrollOffset() : rv.computeHorizontalScrollOffset();
            extent = vertical ? rv.computeVerticalScrollExtent() : rv.computeHorizontalScrollExtent();
        }
        mScrollBar.draw(canvas, getWidth(), getHeight(), range, offset, extent);
    }

    /**
     * Draws the track and the thumb of a scroll bar along the longer side of the given area.
     */
    public static class ScrollBar {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final RectF rect = new RectF();
        public int trackColor = 0x1AFFFFFF;
        public int thumbColor = 0x66FFFFFF;
        public float radius = 4;

        public void draw(Canvas canvas, int width, int height, float range, float offset, float extent) {
            // The bar's axis comes from this view's shape, not from the list, and a square view
            // counts as vertical.
            boolean vertical = height >= width;
            rect.set(0, 0, width, height);
            paint.setColor(trackColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            // A range of 0 also covers an unbound view.
            if (range <= 0 || extent >= range) {
                // Everything fits: the thumb fills the track.
                return;
            }
            float length = vertical ? height : width;
            // The thumb's share of the track equals extent/range, but it is never shorter than
            // twice the bar's thickness; for height 400, width 6, extent 100 and range 1000, that
            // is max(40, 12) = 40.
            float thumb = Math.max(length * extent / range, Math.min(width, height) * 2f);
            // Maps an offset of 0..range-extent onto 0..length-thumb; with the numbers above, an
            // offset of 450 gives 360 * 450 / 900 = 180.
            float start = (length - thumb) * offset / (range - extent);
            if (vertical) {
                rect.set(0, start, width, start + thumb);
            } else {
                rect.set(start, 0, start + thumb, height);
            }
            paint.setColor(thumbColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
