package scroll;

import android.animation.ValueAnimator;

import com.alnovia.auto.design.recyclerview.StackLayoutManager;

/**
 * Drives a StackLayoutManager's scroll animation: the offset becomes the start offset plus the
 * animated distance, and the stack is laid out again.
 */
public final class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StackLayoutManager layoutManager;
    public final float startOffset;

    public ScrollUpdateListener(StackLayoutManager layoutManager, float startOffset) {
        this.layoutManager = layoutManager;
        this.startOffset = startOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layoutManager.scrollOffset = startOffset + (Float) animation.getAnimatedValue();
        layoutManager.requestLayout();
    }
}
