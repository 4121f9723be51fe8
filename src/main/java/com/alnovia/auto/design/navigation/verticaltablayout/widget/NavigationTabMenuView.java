/*
 * Lays out one vertical tab from an inflated layout (title, checkable icon, badge, PAG icon and a
 * NavigationMenuAnimBgView) and drives its checked state. setChecked pushes the state into the
 * title and icon, then either shows the backdrop and starts its two animators or hides it and
 * cancels them. The animators are created on the first checked call and reused afterwards, each
 * sliding from a negative offset to 0. Accessibility reports the title as not checkable.
 */
package com.alnovia.auto.design.navigation.verticaltablayout.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.animator.SwitchAnimatorUpdater;

import com.android.systemui.car.window.AnimationUpdateListener;
import com.alnovia.auto.systemuiplugin.R;
import com.google.android.material.internal.CheckableImageButton;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import org.libpag.PAGView;

import tab.TabIcon;
import tab.TabTitle;

import com.google.android.material.internal.ThemeEnforcement;

public class NavigationTabMenuView extends TabView {
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * Own copy of the checked state, returned by isChecked; setChecked writes it before touching
     * the child views.
     */
    public boolean checked;
    public NavigationMenuAnimBgView checkedBackground;
    public com.google.android.material.internal.CheckableImageButton iconView;
    public ImageView badgeView;
    public PAGView pagIconView;
    public CheckedTextView titleView;

    public NavigationTabMenuView(Context context, AttributeSet attribute) {
        super(context, attribute);
        // Applied to the title view below so accessibility never announces it as a checkable
        // control.
        AccessibilityDelegateCompat delegateAdapter = new AccessibilityDelegateCompat() {
            @Override
            public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat warpper) {
                super.onInitializeAccessibilityNodeInfo(view, warpper);
                warpper.setCheckable(false);
            }
        };
        ThemeEnforcement.checkAppCompatTheme(getContext());
        LayoutInflater.from(context).inflate(R.layout.fa_vertical_navigation_menu_item, this, true);
        titleView = findViewById(android.R.id.title);
        iconView = findViewById(android.R.id.icon);
        // The icon is kept out of focus traversal, leaving focus with the tab itself.
        iconView.setFocusable(false);
        badgeView = findViewById(R.id.na_right_icon);
        checkedBackground = findViewById(R.id.checked_bg);
        titleView.setDuplicateParentStateEnabled(true);
        ViewCompat.setAccessibilityDelegate(titleView, delegateAdapter);
        // When no background is set, a state list is built: the theme's colorControlHighlight for
        // checked, transparent otherwise. If that attribute cannot be resolved, the background is
        // set to null.
        if (getBackground() == null) {
            TypedValue tv = new TypedValue();
            StateListDrawable background = null;
            if (getContext().getTheme().resolveAttribute(R.attr.colorControlHighlight, tv, true)) {
                background = new StateListDrawable();
                background.addState(CHECKED_STATE_SET, new ColorDrawable(tv.data));
                background.addState(RelativeLayout.EMPTY_STATE_SET, new ColorDrawable(0));
            }
            ViewCompat.setBackground(this, background);
        }
        pagIconView = findViewById(R.id.pag_icon);
    }

    public final void toggle() {
    }

    public boolean isChecked() {
        return checked;
    }

    @SuppressLint("RestrictedApi")
    public void setChecked(boolean checked) {
        Log.d("NavigationTabMenuView", "setChecked: " + checked + " isChecked:" + this.checked);
        this.checked = checked;
        titleView.setChecked(checked);
        iconView.setChecked(checked);
        NavigationMenuAnimBgView animBg = checkedBackground;
        if (checked) {
            animBg.setVisibility(View.VISIBLE);
            // Created once and reused: it runs from -slideDistance to 0, e.g. -320 to 0 with the
            // default distance, over 1 ms, so it ends almost at once.
            if (animBg.bgAnimator == null) {
                animBg.bgAnimator = ValueAnimator.ofFloat(-animBg.slideDistance, 0f);
                animBg.bgAnimator.setDuration(1L);
                animBg.bgAnimator.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 0.1f));
                // Each frame's value goes to a listener built with the backdrop view.
                animBg.bgAnimator.addUpdateListener(new AnimationUpdateListener(3, animBg));
            }
            animBg.bgAnimator.start();
            // The bar animator moves from -barWidth to 0, e.g. -10 to 0 with the default width.
            if (animBg.barAnimator == null) {
                animBg.barAnimator = ValueAnimator.ofFloat(-animBg.barWidth, 0f);
                animBg.barAnimator.setDuration(1L);
                animBg.barAnimator.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 0.1f));
                animBg.barAnimator.addUpdateListener(new SwitchAnimatorUpdater(2, animBg));
            }
            animBg.barAnimator.start();
        } else {
            // Unchecking hides the backdrop and cancels only the animators that exist; it can run
            // before the first checked call has created any.
            animBg.setVisibility(View.GONE);
            if (animBg.bgAnimator != null) {
                animBg.bgAnimator.cancel();
            }
            if (animBg.barAnimator != null) {
                animBg.barAnimator.cancel();
            }
        }
    }

    public void setTextAppearance(int textAppearance) {
        titleView.setTextAppearance(textAppearance);
    }

    @Override
    public View getBadgeView() {
        return badgeView;
    }

    @Override
    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public TabIcon getIcon() {
        return null;
    }

    @Override
    public TabTitle getTitle() {
        return null;
    }

    public PAGView getPagIconView() {
        return pagIconView;
    }
}
