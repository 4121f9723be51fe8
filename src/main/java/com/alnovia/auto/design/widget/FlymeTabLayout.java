/*
 * Extends the material tab layout so each tab label fades between its unselected and selected
 * colors instead of switching at once. When the internal strip of tab views is added, a shared
 * hierarchy listener records a TabHolder per tab view and can attach a press-feedback touch
 * listener. The same listener also disables long press and tooltips. The layout listens to its own
 * selection events, and each event starts a 250 ms animator whose update listener receives the
 * holder and both colors. Selection is also reported to the Sensors Data tracking helper.
 */
package com.alnovia.auto.design.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.animation.ColorEvaluator;

import com.alnovia.auto.design.animations.Interpolators;
import com.alnovia.auto.design.animations.PressFeedback;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import support.TabSelectAnimator;
import support.TabUnselectAnimator;

/**
 * Flyme 标签栏组件
 */
@SuppressLint("RestrictedApi")
public class FlymeTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {

    public final PressFeedback pressFeedback = new PressFeedback();

    public ViewGroup.OnHierarchyChangeListener childListener;

    /**
     * Cached from getTabTextColors; setTabTextColors reloads both colors so the animators read the
     * current pair.
     */
    public int selectedTextColor;

    public int unselectedTextColor;

    /**
     * Entries are added when tab views are attached and removed when they are detached.
     */
    public final androidx.collection.ArrayMap<View, TabHolder> tabHolders = new androidx.collection.ArrayMap<>();

    /**
     * Read only when a tab view is added, so changing it affects tabs added afterwards, not
     * existing ones.
     */
    public boolean itemPressAnimationEnabled = true;

    public FlymeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Colors are loaded before the listener is registered, because the selection callbacks
        // read them.
        this.loadTabTextColors();
        this.addOnTabSelectedListener(this);
    }

    /**
     * 设置每个 Tab 是否启用按压动效
     *
     * @param enable 是否启用按压动效
     */
    public void setItemPressAnimationEnable(boolean enable) {
        this.itemPressAnimationEnabled = enable;
    }

    @Override
    public void setTabTextColors(ColorStateList textColor) {
        super.setTabTextColors(textColor);
        loadTabTextColors();
    }

    @Override
    @SensorsDataInstrumented
    public final void onTabSelected(TabLayout.Tab tab) {
        final TabLayout.TabView itemView = tab.view;
        final TabHolder holder = tabHolders.get(itemView);

        // Tab views without an entry in tabHolders get no animation.
        if (holder != null) {
            final int from = unselectedTextColor;
            final int to = selectedTextColor;
            if (holder.textView != null) {
                ValueAnimator valueAnimator;
                valueAnimator = holder.unselectAnimator;
                float startFraction = 0;
                // If the unselect animation is still running, selection starts at 1 minus its
                // current value so the reversal resumes from the same point. Example: unselect at
                // 0.3 starts select at 0.7, which then runs to 1 over the full 250 ms.
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    startFraction = 1 - (float) holder.unselectAnimator.getAnimatedValue();
                    holder.unselectAnimator.cancel();
                }
                valueAnimator = ValueAnimator.ofFloat(startFraction, 1);
                valueAnimator.addUpdateListener(new TabSelectAnimator(holder, from, to));
                valueAnimator.setDuration(250);
                valueAnimator.setInterpolator(Interpolators.INTERPOLATOR);
                valueAnimator.start();
                holder.selectAnimator = valueAnimator;
            }
        }
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    public final void loadTabTextColors() {
        final ColorStateList textColors = getTabTextColors();
        // Both colors fall back to the list's default color when no state entry matches.
        selectedTextColor = textColors.getColorForState(SELECTED_STATE_SET, textColors.getDefaultColor());
        unselectedTextColor = textColors.getColorForState(EMPTY_STATE_SET, textColors.getDefaultColor());
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        final TabLayout.TabView itemView = tab.view;
        final TabHolder holder = tabHolders.get(itemView);
        if (holder != null) {
            final int from = selectedTextColor;
            final int to = unselectedTextColor;
            if (holder.textView != null) {
                ValueAnimator valueAnimator;
                valueAnimator = holder.selectAnimator;
                float startFraction = 0;
                // Mirrors onTabSelected: a running select animation at 0.8 starts the unselect run
                // at 0.2.
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    startFraction = 1 - (float) holder.selectAnimator.getAnimatedValue();
                    holder.selectAnimator.cancel();
                }
                valueAnimator = ValueAnimator.ofFloat(startFraction, 1);
                valueAnimator.addUpdateListener(new TabUnselectAnimator(holder, from, to));
                valueAnimator.setDuration(250);
                valueAnimator.setInterpolator(Interpolators.INTERPOLATOR);
                valueAnimator.start();
                holder.unselectAnimator = valueAnimator;
            }
        }
    }

    @Override
    public final void onViewAdded(View child) {
        super.onViewAdded(child);
        // 标签页样式容器控件
        if (child.getClass().getSimpleName().contains("SlidingTabIndicator")) {
            ViewGroup view = (ViewGroup) child;
            // 构造标签页条目层级事件监听对象
            if (childListener == null) {
                childListener = new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        if (child instanceof TabLayout.TabView) {
                            TabLayout.TabView tabChild = (TabLayout.TabView) child;
                            if (itemPressAnimationEnabled) {
                                // 构造按压动效对象
                                tabChild.setOnTouchListener(new PressFeedback.TouchListener());
                            }
                            TabHolder holder = new TabHolder(tabChild);
                            tabHolders.put(tabChild, holder);
                            tabChild.setLongClickable(false);
                            tabChild.setTooltipText(null);
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                        // Removing a view drops its holder, so later callbacks for it find null
                        // and do nothing.
                        tabHolders.remove(child);
                    }
                };
            }
            view.setOnHierarchyChangeListener(childListener);
        }
    }

    public static final class TabHolder {

        public final ColorEvaluator touchState = new ColorEvaluator();

        public final TextView textView;

        /**
         * Kept so the opposite callback can read its progress and cancel it.
         */
        public ValueAnimator selectAnimator;

        public ValueAnimator unselectAnimator;

        public TabHolder(TabLayout.TabView textView) {
            TextView child = null;
            try {
                // The label is taken as the tab view's second child; a missing child or one that
                // is not a TextView leaves textView null, which disables the color animation for
                // that tab.
                child = (TextView) textView.getChildAt(1);
            } catch (Exception e) {
                // 取不到文本视图时不做颜色动画
            }
            this.textView = child;
        }
    }
}
