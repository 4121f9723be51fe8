/*
 * Draws a rounded-rectangle highlight after the normal state-list content, so on top of it, and
 * only while the state set holds selected. onStateChange reads the enabled and selected states,
 * starting the spring from StatusAnimManager on a change to selected and cancelling it otherwise.
 * That spring calls setScale and setAlpha here, each of which invalidates. draw then sizes the
 * rectangle from the bounds, the edge margins and the current scale.
 */
package com.alnovia.auto.systemuiplugin.status.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.status.manager.StatusAnimManager;
import com.alnovia.auto.systemuiplugin.utils.SpringAnimationSet;

import com.google.android.material.shape.MaterialShapeDrawable;

public class StatusIconBackgroundDrawable extends StateListDrawable {

    /**
     * 选中态的背景外边距
     */
    private int mEdgeHorizontalSize;
    /**
     * Vertical counterpart of the margin above: taken off the top and the bottom of the bounds
     * before scaling.
     */
    private int mEdgeVerticalSize;
    /**
     * 是否处于选中
     */
    private boolean mSelected;
    /**
     * 拟物弹簧动画
     */
    private SpringAnimationSet mAnimator = Dependency.get(StatusAnimManager.class).getStatusIconBackgroundAnim(this);
    /**
     * 选中态背景的圆角矩形
     */
    private final MaterialShapeDrawable mRoundRectDrawable = new MaterialShapeDrawable();
    /**
     * Multiplier on the highlight's half-width and half-height around the bounds' center; 1 gives
     * the bounds minus the margins.
     */
    private float mScale = 1F;
    /**
     * Reused by every draw call rather than allocating a rectangle per frame.
     */
    private final Rect mRoundRectBound = new Rect();

    /**
     * Only stores the margins; they take effect on the next draw, since nothing is invalidated
     * here.
     */
    public void setEdgeSize(int horizontalSize, int verticalSize) {
        mEdgeHorizontalSize = horizontalSize;
        mEdgeVerticalSize = verticalSize;
    }

    public void setCornerSize(int size){
        mRoundRectDrawable.setCornerSize(size);
    }

    public void setColor(int color) {
        mRoundRectDrawable.setTintList(ColorStateList.valueOf(color));
    }

    /**
     * Called on each spring frame; invalidating makes draw run again with the new scale.
     */
    public void setScale(float value) {
        mScale = value;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // The alpha stored here is read back in draw and copied to the highlight, so the spring's
        // fade also fades the rectangle.
        super.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean stateChange = super.onStateChange(stateSet);
        // A null or empty state set clears the selection and cancels the spring.
        if (stateSet == null || stateSet.length == 0) {
            // The base constructor reports a state before the fields are set.
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            final boolean wasSelected = mSelected;
            mSelected = false;
            return stateChange || wasSelected;
        } else {
            final boolean isCheckedOriginal = mSelected;
            boolean isEnable = false;
            boolean isSelected = false;
            for (final int state : stateSet) {
                if (state == android.R.attr.state_enabled) {
                    isEnable = true;
                } else if (state == android.R.attr.state_selected) {
                    isSelected = true;
                }
            }
            if (isEnable) {
                // While enabled, moving from unselected to selected starts the spring. Moving to
                // unselected cancels it and resets the scale to 1.
                if (isCheckedOriginal != isSelected) {
                    if (isSelected) {
                        if (!mAnimator.isRunning()) {
                            // A finished animator is replaced with a fresh one from the manager
                            // before starting, so each new selection gets a new set; a running one
                            // is left alone.
                            mAnimator = Dependency.get(StatusAnimManager.class).getStatusIconBackgroundAnim(this);
                            mAnimator.start();
                        }
                    } else {
                        mAnimator.cancel();
                        mScale = 1F;
                    }
                }
            } else {
                // When disabled the spring stops, but mSelected still follows the selected state
                // below, so a disabled selected icon keeps its highlight at the scale reached so
                // far.
                mAnimator.cancel();
            }
            mSelected = isSelected;
        }
        return stateChange;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        final int centerX = getBounds().centerX();
        final int centerY = getBounds().centerY();
        final int width = getBounds().width();
        final int height = getBounds().height();
        // Example: bounds 0 to 100 wide, horizontal margin 10, scale 1.1 gives half-width (100 -
        // 20) / 2 * 1.1 = 44, so left 6 and right 94 around center 50.
        if (mSelected) {
            mRoundRectBound.set(
                    (int) (centerX - (width - 2f * mEdgeHorizontalSize) / 2f * mScale),
                    (int) (centerY - (height - 2f * mEdgeVerticalSize) / 2f * mScale),
                    (int) (centerX + (width - 2f * mEdgeHorizontalSize) / 2f * mScale),
                    (int) (centerY + (height - 2f * mEdgeVerticalSize) / 2f * mScale)
            );
        }else{
            // An empty rectangle makes the highlight cover no area while unselected.
            mRoundRectBound.set(0,0,0,0);
        }
        mRoundRectDrawable.setAlpha(getAlpha());
        mRoundRectDrawable.setBounds(mRoundRectBound);
        mRoundRectDrawable.draw(canvas);
    }
}
