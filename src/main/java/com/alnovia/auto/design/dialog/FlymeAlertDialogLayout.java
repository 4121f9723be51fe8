/*
 * A vertical LinearLayoutCompat for dialogs that caps their height at maxHeight and gives the
 * single middle panel (contentPanel or customPanel) whatever height the other children leave.
 * onMeasure first runs the custom pass in tryOnMeasure; whenever that pass cannot produce a size
 * it returns false, and the standard linear measurement runs instead. When the custom pass
 * succeeds and the width is not exact, forceUniformWidth remeasures MATCH_PARENT children to the
 * final width.
 */
package com.alnovia.auto.design.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.alnovia.auto.systemuiplugin.R;

public class FlymeAlertDialogLayout extends LinearLayoutCompat {
    /**
     * Starts at Integer.MAX_VALUE, so until setMaxHeight is called the custom pass only runs if
     * the parent offers at least that much height.
     */
    public int maxHeight;
    public final Context context;

    {
        maxHeight = Integer.MAX_VALUE;
    }

    public FlymeAlertDialogLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlymeAlertDialogLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is ignored; the superclass always gets 0.
        super(context, attrs, 0);
        this.context = context;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout makes the new cap take effect on the next measure pass.
        requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final boolean parent = tryOnMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!parent) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Returns true only after calling setMeasuredDimension itself. It returns false with no
     * visible middle panel, with two visible middle panels, when the offered height is below
     * maxHeight, when the other children use up the whole height, or when the middle panel does
     * not fit in what is left.
     */
    private boolean tryOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        View middlePanel = null;
        boolean needToMeasure = false;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            final int id = child.getId();
            if ((id == R.id.contentPanel || id == R.id.customPanel)) {
                if (middlePanel != null) {
                    // Only one middle panel is allowed
                    return false;
                }
                middlePanel = child;
            }
        }
        if (middlePanel != null) {
            final int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
            final int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
            // With maxHeight 600 and an offered height of 800, calHeight is 600; with an offered
            // height of 500 the check below fails and the standard measure runs.
            final int calHeight = Math.min(maxHeight, measureHeight);
            Log.d("FlymeAlertDialogLayout", "tryOnMeasure: measureHeight = " + measureHeight + ", mMaxHeight = " + maxHeight + ", measureWidth = " + measureWidth);
            if (measureHeight >= maxHeight) {
                final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                int usedHeight = getPaddingTop() + getPaddingBottom();
                int childState = 0;
                // Children are measured against the width minus horizontal padding, in the
                // parent's width mode.
                final int fullWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        widthSize - getPaddingStart() - getPaddingEnd(), widthMode);
                // Padding counts as used height from the start, so children only share the space
                // inside it.
                int childHeight = calHeight - usedHeight;
                for (int i = 0; i < count; i++) {
                    final View child = getChildAt(i);
                    if (child.getVisibility() == View.GONE || child == middlePanel) {
                        continue;
                    }
                    // MATCH_PARENT children get exactly the height still free at this point.
                    if (child.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                        final int heightSpec =
                                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
                        child.measure(fullWidthMeasureSpec, heightSpec);
                    } else {
                        final int heightSpec;
                        if (child.getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
                            // In landscape, WRAP_CONTENT children are capped by the button bar max
                            // height dimension instead of the free height; childHeight is
                            // recomputed after the child is measured.
                            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                childHeight = context.getResources().getDimensionPixelOffset(com.alnovia.auto.systemuiplugin.R.dimen.fa_alert_dialog_button_bar_max_height);
                            }
                            heightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST);
                        } else {
                            // Fixed pixel heights are measured exactly as declared.
                            heightSpec =
                                    MeasureSpec.makeMeasureSpec(child.getLayoutParams().height,
                                            MeasureSpec.EXACTLY);
                        }
                        child.measure(fullWidthMeasureSpec, heightSpec);
                    }
                    usedHeight += child.getMeasuredHeight();
                    // Example: calHeight 600, no padding, a title 80 high and a button bar 100
                    // high leave 420 for the middle panel.
                    childHeight = calHeight - usedHeight;
                    childState = combineMeasuredStates(childState, child.getMeasuredState());
                    if (childHeight <= 0) {
                        // No room left for the middle panel
                        return false;
                    }
                }
                // When the offered height is within 1 px of the
                // fa_dialog_alert_min_height_major_large dimension, the middle panel must fill the
                // free height exactly; otherwise it may be shorter.
                boolean atMostMeasure = (Math.abs((int) getResources().getDimension(com.alnovia.auto.systemuiplugin.R.dimen.fa_dialog_alert_min_height_major_large) - measureHeight) <= 1);
                final int heightSpec = MeasureSpec.makeMeasureSpec(childHeight,
                        atMostMeasure ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                middlePanel.measure(fullWidthMeasureSpec, heightSpec);
                // A middle panel taller than the free height makes the method return false, and
                // the whole layout is measured again by the superclass.
                needToMeasure = middlePanel.getMeasuredHeight() <= childHeight;
                if (needToMeasure) {
                    usedHeight = usedHeight + middlePanel.getMeasuredHeight();
                    Log.d("FlymeAlertDialogLayout", "tryOnMeasure: middlePanel = " + middlePanel.getMeasuredHeight());
                    childState = combineMeasuredStates(childState, middlePanel.getMeasuredState());
                    int maxWidth = 0;
                    // The layout's width is that of its widest visible child plus horizontal
                    // padding.
                    for (int i = 0; i < count; i++) {
                        final View child = getChildAt(i);
                        if (child.getVisibility() == GONE) {
                            continue;
                        }
                        maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                    }
                    maxWidth += getPaddingStart() + getPaddingEnd();
                    widthSize = resolveSizeAndState(maxWidth, widthMeasureSpec, childState);
                    // usedHeight already includes padding, the other children and the middle
                    // panel, resolved against the parent's height spec.
                    setMeasuredDimension(widthSize,
                            resolveSizeAndState(usedHeight, heightMeasureSpec, 0));
                    // Only a non-exact width can leave MATCH_PARENT children narrower than the
                    // final width, so only then are they remeasured.
                    if (widthMode != MeasureSpec.EXACTLY) {
                        forceUniformWidth(count, heightMeasureSpec);
                    }
                }
            }
        }

        return needToMeasure;
    }

    /**
     * Remeasure any children that match our desired widthMeasureSpec, using
     * the measured width of this layout as an exact size.
     */
    private void forceUniformWidth(int count, int heightMeasureSpec) {
        // Pretend that the linear layout has an exact size.
        int uniformMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LinearLayoutCompat.LayoutParams lp = (LinearLayoutCompat.LayoutParams) child.getLayoutParams();
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    // Temporarily force children to reuse their old measured height
                    int oldHeight = lp.height;
                    // Setting lp.height to the measured height makes the remeasure keep each
                    // child's height and change only its width; the original value is restored
                    // right after.
                    lp.height = child.getMeasuredHeight();

                    // Remeasure with new dimensions
                    measureChildWithMargins(child, uniformMeasureSpec, 0, heightMeasureSpec, 0);
                    lp.height = oldHeight;
                }
            }
        }
    }
}
