/*
 * Renders one menu item as a horizontal row whose title sits in a CheckedTextView and whose icon
 * is that text view's start compound drawable. initialize copies the bound MenuItemImpl into the
 * row (id, visibility, highlight background, checkable and enabled flags, title, icon,
 * description, tooltip) and may append the item's action view, which turns the icon off. The row
 * does not store the checked look: onCreateDrawableState reads it from itemData each time
 * setCheckable or setChecked calls refreshDrawableState. setIconTintList re-applies the item's
 * icon, while a new icon size only shows on the next setIcon call.
 */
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
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckedTextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.alnovia.auto.systemuiplugin.R;

import com.google.android.material.internal.CheckableImageButton;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

@SuppressLint("RestrictedApi")
public class SideNavigationMenuItemView extends LinearLayoutCompat implements MenuView.ItemView {
    /**
     * Single-entry state set that fills the highlight background's checked slot and is merged into
     * the drawable state when the item is checked.
     */
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * Attached to the text view so accessibility services see it as checkable exactly when the
     * checkable field is true; the flag is read at node creation, so setCheckable must send an
     * event when it changes.
     */
    public final AccessibilityDelegateCompat accessibilityDelegate;
    public final CheckedTextView textView;
    public boolean checkable;
    public ColorStateList iconTintList;
    /**
     * Edge length in pixels of the square icon bounds; it stays 0 until setIconSize is called,
     * which gives the icon 0x0 bounds.
     */
    public int iconSize;
    public boolean hasIconTint;
    /**
     * When false, setIcon drops any icon; initialize clears it when the item has an action view.
     */
    public boolean showIcon = true;
    public MenuItemImpl itemData;
    /**
     * Set once a drag leaves the row or the gesture is cancelled, and cleared on the next
     * ACTION_DOWN.
     */
    public boolean touchCancelled;

    public SideNavigationMenuItemView(Context context, AttributeSet attribute) {
        this(context, attribute, 0);
    }

    public SideNavigationMenuItemView(Context context, AttributeSet attribute, int defaultStyle) {
        super(context, attribute, 0);
        this.accessibilityDelegate = new AccessibilityDelegateCompat() {
            @Override
            public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(view, info);
                info.setCheckable(checkable);
            }
        };
        // The row shows its title in a checked text view, with the icon as its start drawable.
        setOrientation(HORIZONTAL);
        textView = new CheckedTextView(context);
        // Duplicating parent state lets the text view show the row's checked and pressed states.
        textView.setDuplicateParentStateEnabled(true);
        // Zero width with weight 1 gives the text all horizontal space left after any action view
        // that initialize appends.
        addView(textView, new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ViewCompat.setAccessibilityDelegate(textView, accessibilityDelegate);
    }

    @Override
    public final void initialize(MenuItemImpl menuItem, int menuType) {
        this.itemData = menuItem;
        int itemId = menuItem.getItemId();
        // Only positive ids are applied, so items without an id keep the view's current id.
        if (itemId > 0) {
            setId(itemId);
        }
        // Hidden items are GONE, so they take up no space in the list.
        setVisibility(menuItem.isVisible() ? View.VISIBLE : View.GONE);
        // A highlight background is built only when none is set yet: colorControlHighlight when
        // checked, transparent otherwise. If the theme lacks that attribute the row keeps no
        // background.
        if (getBackground() == null) {
            TypedValue value = new TypedValue();
            if (getContext().getTheme().resolveAttribute(R.attr.colorControlHighlight, value, true)) {
                android.graphics.drawable.StateListDrawable background = new android.graphics.drawable.StateListDrawable();
                background.addState(CHECKED_STATE_SET, new android.graphics.drawable.ColorDrawable(value.data));
                background.addState(EMPTY_STATE_SET, new android.graphics.drawable.ColorDrawable(0));
                ViewCompat.setBackground(this, background);
            }
        }
        setCheckable(menuItem.isCheckable());
        setEnabled(menuItem.isEnabled());
        CharSequence title = menuItem.getTitle();
        setTitle(title);
        Drawable icon = menuItem.getIcon();
        setIcon(icon);
        CharSequence contentDescription = menuItem.getContentDescription();
        setContentDescription(contentDescription);
        TooltipCompat.setTooltipText(this, menuItem.getTooltipText());
        // An action view is moved out of any other parent before being appended after the text
        // view; if it is already a child of this row it is neither removed nor added twice.
        View actionView = menuItem.getActionView();
        if (actionView == null) {
            setIcon(menuItem.getIcon());
            return;
        } else if (actionView.getParent() != this) {
            ViewParent parent = actionView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(actionView);
            }
        }
        // From here on setIcon shows no icon for this row.
        showIcon = false;
        if (actionView.getParent() != this) {
            addView(actionView);
        }
    }

    public CheckedTextView getTextView() {
        return textView;
    }

    public CheckableImageButton getIconView() {
        return null;
    }

    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        invalidate();
    }

    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        int[] drawableState = super.onCreateDrawableState(1 + extraSpace);
        MenuItemImpl menuItem = this.itemData;
        // itemData stays null until initialize binds an item. Before that the row never reports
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
        // The flag is only recorded here; every event is still handed to the superclass, whose
        // result is returned.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                boolean inside = true;
                float x = event.getX();
                float y = event.getY();
                // A move counts as outside when its view-relative x or y reaches getRight() or
                // getBottom(); with getRight() at 300, an x of 300 sets touchCancelled.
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
        return super.onTouchEvent(event);
    }

    public void setTitle(CharSequence title) {
        textView.setText(title);
    }

    public void setCheckable(boolean checkable) {
        // Drawable state is refreshed even when the flag is unchanged, because the checked look
        // depends on the bound item.
        refreshDrawableState();
        if (this.checkable != checkable) {
            this.checkable = checkable;
            // The event is sent only on a real change, so accessibility services re-read the node
            // and its checkable flag.
            accessibilityDelegate.sendAccessibilityEvent(textView, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    public void setChecked(boolean checked) {
        // The argument is not stored; refreshing makes onCreateDrawableState read the checked
        // value from itemData.
        refreshDrawableState();
    }

    public void setClickUpdate(boolean clickUpdate) {
    }

    public void setHorizontalPadding(int horizontalPadding) {
        // Only left and right padding change; top and bottom are kept.
        setPadding(horizontalPadding, getPaddingTop(), horizontalPadding, getPaddingBottom());
    }

    public void setIcon(Drawable icon) {
        if (!showIcon) {
            icon = null;
        }

        if (icon != null) {
            if (hasIconTint) {
                // When tinting, a fresh drawable from the constant state plus mutate keeps the
                // tint from reaching other users of the same icon resource.
                final Drawable.ConstantState state = icon.getConstantState();
                if (state != null) {
                    icon = state.newDrawable();
                }
                icon = icon.mutate();
                DrawableCompat.setTintList(icon, iconTintList);
            }
            // Bounds are set by hand because setCompoundDrawablesRelative draws with the
            // drawable's own bounds; for iconSize 48 the icon is drawn 48x48.
            icon.setBounds(0, 0, iconSize, iconSize);
        }
        // A null icon clears the start drawable; the other three sides are always cleared.
        TextViewCompat.setCompoundDrawablesRelative(textView, icon, null, null, null);
    }

    public void setIconPadding(int iconPadding) {
        textView.setCompoundDrawablePadding(iconPadding);
    }


    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setIconTintList(ColorStateList tintList) {
        iconTintList = tintList;
        // A null list turns tinting off, so the next setIcon shows the icon untinted.
        hasIconTint = tintList != null;
        MenuItemImpl menuItem = this.itemData;
        if (menuItem != null) {
            // Re-applies the bound item's icon so the new tint shows at once; before initialize
            // there is nothing to redraw.
            setIcon(menuItem.getIcon());
        }
    }

    public void setMaxLines(int maxLines) {
        textView.setMaxLines(maxLines);
    }

    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }

    public void setTextAppearance(int textAppearance) {
        TextViewCompat.setTextAppearance(textView, textAppearance);
    }

    public void setTextColor(ColorStateList colors) {
        textView.setTextColor(colors);
    }

    @Override
    public MenuItemImpl getItemData() {
        return this.itemData;
    }

    public void setShowIcon(boolean isShow) {
        // Takes effect only on the next setIcon call.
        showIcon = isShow;
    }

    @Override
    public void setShortcut(boolean showShortcut, char shortcutKey) {
    }

    @Override
    public boolean prefersCondensedTitle() {
        return false;
    }

    @Override
    public boolean showsIcon() {
        return showIcon;
    }
}
