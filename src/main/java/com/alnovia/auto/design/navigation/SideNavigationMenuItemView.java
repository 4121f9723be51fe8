package com.alnovia.auto.design.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckedTextView;

import androidx.appcompat.view.menu.h_2;
import androidx.appcompat.view.menu.k_2;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.m0_2;

import com.google.android.material.internal.CheckableImageButton;

import g0.c_2;

/**
 * Menu row that shows a bound menu item. It reports the checked state in two ways: as a drawable
 * state for the background, and as the checkable flag on the accessibility node.
 */
@SuppressLint("RestrictedApi")
public class SideNavigationMenuItemView extends LinearLayoutCompat implements k_2.a_2 {
    /**
     * This state is merged into the drawable state only while the bound item is both checkable and
     * checked.
     */
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public final f0.a_2 accessibilityDelegate;
    public boolean checkable;
    public ColorStateList iconTintList;
    public int iconSize;
    public boolean hasIconTint;
    public boolean showIcon = true;
    public h_2 itemData;
    public boolean touchCancelled;

    public SideNavigationMenuItemView(Context context, AttributeSet attribute) {
        this(context, attribute, 0);
        throw null;
    }

    public SideNavigationMenuItemView(Context context, AttributeSet attribute, int defaultStyle) {
        super(context, attribute, 0);
        this.accessibilityDelegate = new f0.a_2() {
            @Override
            public final void d(View view, c_2 warpper) {
                a.onInitializeAccessibilityNodeInfo(view, warpper.a);
                // The node reads the field when it is built, so a change made through setCheckable
                // shows up on the next accessibility query.
                warpper.a.setCheckable(checkable);
            }
        };
        throw null;
    }

    @Override
    public final void c(h_2 menuItem) {
        this.itemData = menuItem;
        int itemId = menuItem.a;
        // Only positive item ids are applied. With zero or a negative id the view keeps its
        // current id.
        if (itemId > 0) {
            setId(itemId);
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so hidden items take up no space in the list.
        setVisibility(menuItem.isVisible() ? 0 : 8);
        if (getBackground() == null) {
            new TypedValue();
            throw null;
        }
        setCheckable(menuItem.isCheckable());
        setEnabled(menuItem.isEnabled());
        CharSequence title = menuItem.e_4;
        setTitle(title);
        Drawable icon = menuItem.getIcon();
        setIcon(icon);
        CharSequence contentDescription = menuItem.q;
        setContentDescription(contentDescription);
        m0_2.a(this, menuItem.r);
        View actionView = menuItem.getActionView();
        if (actionView == null) {
            setIcon(menuItem.getIcon());
            throw null;
        } else if (actionView.getParent() != this) {
            ViewParent parent = actionView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(actionView);
            }
        }
        showIcon = false;
        throw null;
    }

    public CheckedTextView getTextView() {
        return null;
    }

    public CheckableImageButton getIconView() {
        return null;
    }

    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        invalidate();
    }

    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the checked state. mergeDrawableStates needs that free
        // slot in the array.
        int[] drawableState = super.onCreateDrawableState(1 + extraSpace);
        h_2 menuItem = this.itemData;
        // itemData stays null until an item is bound through c. Before that the row never reports
        // checked.
        if (menuItem != null && menuItem.isCheckable() && this.itemData.isChecked()) {
            ViewGroup.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public final boolean onTouchEvent(MotionEvent event) {
        Log.d("SideNavigationMenuItemView", "onTouchEvent:" + event);
        // touchCancelled latches on the first move past the right or bottom edge or on
        // ACTION_CANCEL. Only ACTION_DOWN clears it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                boolean inside = true;
                float x = event.getX();
                float y = event.getY();
                if (x >= ((float) getRight()) || y >= ((float) getBottom())) {
                    inside = false;
                }
                if (!inside && !touchCancelled) {
                    touchCancelled = true;
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touchCancelled = true;
                break;
            case MotionEvent.ACTION_DOWN:
                touchCancelled = false;
                break;
        }
        // Every event still goes to the superclass, whatever touchCancelled holds.
        return super.onTouchEvent(event);
    }

    public void setTitle(CharSequence title) {
        throw null;
    }

    public void setCheckable(boolean checkable) {
        // The drawable state is refreshed on every call, even when the flag is unchanged.
        refreshDrawableState();
        // Accessibility is notified only when the flag actually changes.
        if (this.checkable != checkable) {
            this.checkable = checkable;
            accessibilityDelegate.h(null, 2048);
        }
    }

    public void setChecked(boolean checked) {
        // The flag is not stored here. onCreateDrawableState reads it from itemData, so this call
        // only triggers a refresh.
        refreshDrawableState();
    }

    public void setClickUpdate(boolean z) {
    }

    /**
     * Left and right padding get the same value; top and bottom stay as they are.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        setPadding(horizontalPadding, getPaddingTop(), horizontalPadding, getPaddingBottom());
    }

    public void setIcon(Drawable icon) {
        if (!showIcon) {
            throw null;
        }

        if (icon != null) {
            if (hasIconTint) {
                // With a tint, the drawable is copied from its constant state and mutated. This
                // keeps the tint from reaching other drawables that share that state.
                final Drawable.ConstantState state = icon.getConstantState();
                if (state != null) {
                    icon = state.newDrawable();
                }
                icon = icon.mutate();
                y.a_2.b_2.h(icon, iconTintList);
            }
            // Bounds are a square of iconSize. With the default of 0 the icon has empty bounds.
            icon.setBounds(0, 0, iconSize, iconSize);
        }
        throw null;
    }

    public void setIconPadding(int iconPadding) {
        throw null;
    }


    /**
     * The size is only stored; it takes effect the next time setIcon runs.
     */
    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setIconTintList(ColorStateList tintList) {
        iconTintList = tintList;
        // A null list turns tinting off. The icon of the bound item is then applied again so the
        // change shows at once.
        hasIconTint = tintList != null;
        h_2 menuItem = this.itemData;
        if (menuItem != null) {
            setIcon(menuItem.getIcon());
        }
    }

    public void setMaxLines(int maxLines) {
        throw null;
    }

    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }

    public void setTextAppearance(int textAppearance) {
        throw null;
    }

    public void setTextColor(ColorStateList colors) {
        throw null;
    }

    @Override
    public h_2 getItemData() {
        return this.itemData;
    }

    public void setShowIcon(boolean isShow) {
        showIcon = isShow;
    }
}
