/*
 * Draws a one-pixel horizontal divider between neighbouring RecyclerView children and reserves
 * space for it under each item. getItemOffsets gives every item the same bottom gap, and onDraw
 * paints the divider inside that gap for each laid-out child except the last, inset by mPadding on
 * both sides.
 */
package com.alnovia.auto.systemuiplugin.notification.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovia.auto.systemuiplugin.R;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Always 1 pixel, set by the instance initializer, which runs before the constructor body.
     */
    private final int mDividerHeight;
    private final Rect mBounds = new Rect();
    private final Drawable mDivider;
    private final int mPadding;
    private final int mDividerPaddingHeight;

    {
        mDividerHeight = 1;
    }

    public GridItemDecoration(Context context) {
        mDivider = new ColorDrawable(context.getColor(R.color.notification_space_view_color));
        mPadding = context.getResources().getDimensionPixelSize(
                R.dimen.notification_padding_start_end_in_panel);
        mDividerPaddingHeight = context.getResources().getDimensionPixelSize(
                R.dimen.notification_padding_divider_padding_height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap is twice the padding height plus the divider: with mDividerPaddingHeight 8 it is
        // 17 pixels, under every item including the last.
        outRect.set(0, 0, 0, mDividerPaddingHeight * 2 + mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        final int childCount = parent.getChildCount();

        // Stops one short of childCount so the last laid-out child gets no divider; with zero or
        // one child the loop does not run.
        for (int childIndex = 0; childIndex < childCount - 1; ++childIndex) {
            // Draw the divider
            View child = parent.getChildAt(childIndex);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding translationY keeps the divider moving with an animating child; mBounds
            // already includes the bottom offset, so top sits mDividerPaddingHeight above the
            // gap's lower edge.
            int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            int top = bottom - mDividerPaddingHeight;
            mDivider.setBounds(mPadding, top,  parent.getWidth() - mPadding, top + mDividerHeight);
            mDivider.draw(c);
        }
        c.restore();
    }
}
