/*
 * Lays out adapter items as a horizontal stack of cards: the top card sits at the left padding and
 * up to two cards wait behind it, scaled down and pushed right. Every layout is derived from one
 * accumulated scrollOffset and a fixed item width, measured once from the first view. Horizontal
 * scrolls add dx to the offset and rebuild the stack. When scrolling stops, an animator snaps to
 * the nearest card and hands its updates, with the starting offset, to ScrollUpdateListener.
 * targetPosition carries a requested card through layouts, structure changes and saved state, with
 * -1 meaning none; an adapter change resets the measurements and offset.
 */
package com.alnovia.auto.design.recyclerview;

import android.animation.ValueAnimator;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scroll.ScrollUpdateListener;

import java.util.List;

public class StackLayoutManager extends LinearLayoutManager {

    /**
     * Recomputed on each fill as floor(|scrollOffset| / itemWidth), and not capped at maxPosition.
     */
    public int currentPosition; // 顶层Item索引

    /**
     * Taken from the layout state on each fill; the near-end check in fillStack runs before the
     * update, so it uses the previous fill's value.
     */
    public int maxPosition; // 最后一个Item索引

    /**
     * -1 means not measured yet; it is set on the first layout and reset by onAdapterChanged.
     */
    public int itemWidth; // 测量后的Item固定宽度

    /**
     * Card n is on top when the offset equals n * itemWidth; positive dx increases it.
     */
    public float scrollOffset; // 累计滚动距离(总偏移量)

    /**
     * -1 means no target; scrollHorizontallyBy clears it and computeDistance sets it.
     */
    public int targetPosition; // 目标位置寻找

    // 滚动动画控制
    public ValueAnimator scrollAnimator;

    /**
     * Carries only the target card index; the parcel constructor must read fields in the same
     * order writeToParcel writes them, here a single int.
     */
    public static final class SavedState implements Parcelable {

        /**
         * 保存的位置(targetPosition)
         */
        public final int position;

        /**
         * 构造方法
         */
        public SavedState(int position) {
            this.position = position;
        }

        /**
         * 从Parcel反序列化构造
         */
        public SavedState(Parcel source) {
            position = source.readInt();
        }

        @Override
        public final int describeContents() {
            return 0; // 无文件描述符
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(position); // 写入位置
        }

        /**
         * 静态CREATOR实现(反序列化工厂)
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel source) {
                        return new SavedState(source);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    // 恢复时的临时状态存储
    public SavedState pendingSavedState;

    /**
     * Safe to call with no animator; a finished animator is left alone.
     */
    public final void cancelScrollAnimation() {
        if (scrollAnimator != null && (scrollAnimator.isStarted() || scrollAnimator.isRunning())) {
            scrollAnimator.cancel();
        }
    }

    public final void fillStack(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        // The offset is pulled back to 0 only on a backward scroll, so the first card cannot be
        // dragged past its start.
        if (dx < 0) {
            if (scrollOffset < 0f) {
                scrollOffset = 0;
            }
        }

        // 向左滑动且顶层卡片已接近最后一张时,若没有Item处于滑动状态(tag值为2),则抵消本次滚动
        if (dx > 0) {
            // Example: maxPosition 5 and currentPosition 4 give 1 <= 1, so unless a child is
            // tagged 2 the dx that scrollHorizontallyBy already added is subtracted again and the
            // stack stays put.
            boolean canScroll = (maxPosition - currentPosition) <= 1;
            if (canScroll) {
                boolean swipingChild = false;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child != null) {
                        Object tag = child.getTag(-100);
                        if (tag instanceof Integer && (Integer) tag == 2) {
                            swipingChild = true;
                            break;
                        }
                    }
                }
                canScroll = !swipingChild;
            }
            if(canScroll) {
                scrollOffset -= dx;
            }
        }

        // 根据偏移量计算顶层Item索引
        currentPosition = (int) Math.floor(Math.abs(scrollOffset) / itemWidth);
        // If currentPosition exceeds maxPosition, last below is smaller than currentPosition and
        // the loop adds no card.
        maxPosition = state.getItemCount() - 1;

        int paddingLeft = getPaddingLeft();
        // 回收所有视图,重新分布
        detachAndScrapAttachedViews(recycler);
        // The top card moves left with the part of the offset past its start; up to two cards
        // wait behind it, each smaller and further right, and grow as the top card leaves.
        float fraction = itemWidth > 0 ? (Math.abs(scrollOffset) % itemWidth) / itemWidth : 0f;
        // At most three cards are built. Example: itemWidth 400 and offset 1000 give current 2 and
        // fraction 0.5; card 2 moves 200px left, card 3 has depth 0.5 (scale 0.95, shift 30px),
        // and card 4 has depth 1.5 (scale 0.85, shift 90px).
        int last = Math.min(maxPosition, currentPosition + 2);
        // Cards are added from back to front, so the top card is added last and draws over the
        // others.
        for (int position = last; position >= currentPosition; position--) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int level = position - currentPosition;
            int left = paddingLeft - (level == 0 ? Math.round(fraction * itemWidth) : 0);
            layoutDecoratedWithMargins(child, left, getPaddingTop(), left + getDecoratedMeasuredWidth(child),
                    getPaddingTop() + getDecoratedMeasuredHeight(child));
            float depth = level == 0 ? 0f : level - fraction;
            child.setScaleX(1f - 0.1f * depth);
            child.setScaleY(1f - 0.1f * depth);
            child.setTranslationX(depth * itemWidth * 0.15f);
        }
        // Whatever is left in the scrap is no longer shown.
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    // ====================== 位置计算核心方法 ======================
    /**
     * 位置约束(防止越界):限制在[0, position-2]范围内,无目标位置时为0
     */
    public final int clampPosition(int position) {
        // Example: with 10 items and target 9 the result is 8; with target -1 it is 0; with 1 item
        // min gives -1 and max lifts it to 0.
        int max = Math.min(position - 1 - 1, targetPosition == -1 ? 0 : targetPosition);
        return Math.max(0, max);
    }

    // ======================== 滚动方向控制 ========================
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    @Override
    public final boolean canScrollHorizontally() {
        return getChildCount() != 0; // 有子View才能滚动
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returns before measuring, so itemWidth keeps its value for the next non-empty layout.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler); // 清空所有视图
            return;
        }

        // 回收所有附加视图
        detachAndScrapAttachedViews(recycler);

        // 测量单个Item宽度(仅首次测量)
        if (-1 == itemWidth) {
            // An existing scrap view is measured if there is one; otherwise a view is fetched,
            // attached just for measuring, then scrapped so fillStack can reuse it.
            List<RecyclerView.ViewHolder> scrapViews = recycler.getScrapList(); // 获取回收池视图
            boolean ownScrap = scrapViews.isEmpty(); // 是否新视图
            View scrap = ownScrap
                    ? recycler.getViewForPosition(targetPosition == -1 ? 0 : clampPosition(state.getItemCount()))
                    : scrapViews.get(0).itemView;

            if (ownScrap) {
                addView(scrap);
            }
            measureChildWithMargins(scrap, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(scrap);
            if (ownScrap) {
                detachAndScrapView(scrap, recycler); // 回收测量视图
            }
        }

        // 处理状态恢复
        if (pendingSavedState != null) {
            // Puts the saved card on top, e.g. position 3 with width 400 gives offset 1200; the
            // pending state is used only once.
            targetPosition = pendingSavedState.position;
            scrollOffset = targetPosition * itemWidth;
            pendingSavedState = null;
        } else if (state.didStructureChange()) {
            targetPosition = clampPosition(state.getItemCount());
            scrollOffset = targetPosition * itemWidth;
        }

        // ====== 布局填充 ======
        fillStack(0, recycler, state);
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any scroll, including one driven by the snap animator, clears the target; the full dx is
        // reported as consumed.
        targetPosition = -1;
        if (dx == 0 || getChildCount() == 0) return 0;

        scrollOffset += dx;
        fillStack(dx, recycler, state);
        return dx;
    }

    @Override
    public final void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        // A new drag cancels a running snap so the finger takes over.
        if (RecyclerView.SCROLL_STATE_DRAGGING == state) {
            cancelScrollAnimation();
        } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Snap rule: with width 400, offset 1250 leaves 50 past card 3 and stays on 3, while
            // offset 1400 leaves 200 >= 200 and moves to 4 if it exists. Before measurement
            // current stays -1 and animateToPosition ignores it.
            int current = -1;
            if (itemWidth != -1 && currentPosition != -1) {
                float offset = Math.abs(scrollOffset);
                int delta = (int) (offset % itemWidth);
                current = (delta >= (itemWidth / 2)
                        && (currentPosition + 1) <= getItemCount() - 1) ? currentPosition + 1
                        : currentPosition;
            }
            animateToPosition(current);
        }
    }

    @Override
    public final void scrollToPosition(int position) {
        // Jumps without animation; computeDistance also records the clamped target.
        float distance = computeDistance(position);
        if (distance != 0) {
            scrollOffset += distance;
            requestLayout();
        }
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
            int position) {
        animateToPosition(position);
    }

    public final void animateToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        cancelScrollAnimation();
        // computeDistance clamps the position and updates targetPosition before the distance is
        // used.
        float distance = computeDistance(position);

        if (distance == 0.0f) {
            requestLayout();
        } else {
            // 计算动画时长(基于距离)
            long duration = distance <= itemWidth ? (long) (0f * (float) Math.abs(distance)
                    / itemWidth) : (long) (0f * (float) Math.abs(distance) / itemWidth);
            // The animated value runs linearly from 0 to the full distance.
            scrollAnimator = ValueAnimator.ofFloat(0.0f, distance).setDuration(duration);
            scrollAnimator.setInterpolator(new LinearInterpolator());
            // The offset is captured before the animation starts, so the listener gets the offset
            // each animated value is measured from.
            float desiredOffset = scrollOffset;
            scrollAnimator.addUpdateListener(new ScrollUpdateListener(this, desiredOffset));
            scrollAnimator.start();
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // After a user scroll targetPosition is -1, so clampPosition saves 0; with target 9 and 10
        // items it saves 8.
        return new SavedState(clampPosition(getItemCount()));
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            // The target is set at once so calls before the next layout see it; the offset is
            // applied in onLayoutChildren.
            pendingSavedState = (SavedState) state;
            targetPosition = pendingSavedState.position;
            requestLayout();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    // ======================== 位置查询 ========================
    @Override
    public final int findFirstCompletelyVisibleItemPosition() {
        // Only the top card is fully in view; the cards behind it are partly covered.
        return getChildCount() == 0 ? RecyclerView.NO_POSITION : currentPosition;
    }

    @Override
    public final int findLastCompletelyVisibleItemPosition() {
        // Matches findFirstCompletelyVisibleItemPosition, because only the top card is fully
        // visible.
        return getChildCount() == 0 ? RecyclerView.NO_POSITION : currentPosition;
    }

    // ========================== 补充生命周期方法 ==========================
    /**
     * Item移除回调
     */
    @Override
    public final void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount);
    }

    // ======================== 初始化构造器 ========================
    protected StackLayoutManager() {
        // itemWidth starts at -1 so the first layout measures a view.
        super(null);
        itemWidth = -1;
    }

    /**
     * 计算从当前位置到目标位置的滚动距离
     */
    public final float computeDistance(int position) {
        // The position is clamped to [0, maxPosition - 1]; e.g. maxPosition 5 turns a request for
        // 9 into 4. Width 400, offset 1250 and target 2 give 800 - 1250 = -450.
        int itemCount = maxPosition;
        int iMin = 0;
        int nextPosition = Math.max(iMin, Math.min(itemCount - 1, position));
        targetPosition = nextPosition;
        float dxSinceBottom = (itemWidth * nextPosition) - scrollOffset;
        Log.i("StackLayoutManager", "position:" + position + ",targetPosition:" + targetPosition
                + ",distance:" + dxSinceBottom);
        return dxSinceBottom;
    }

    @Override
    public final void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Everything derived from the old adapter is cleared; itemWidth -1 forces measurement on
        // the next layout, and the animation is cancelled so it stops moving the reset offset.
        currentPosition = 0;
        maxPosition = 0;
        itemWidth = -1;
        scrollOffset = 0;
        cancelScrollAnimation();
        super.onAdapterChanged(oldAdapter, newAdapter);
    }
}
