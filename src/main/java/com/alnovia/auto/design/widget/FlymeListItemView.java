/*
 * Builds a settings-style list row. It inflates the layout from getLayout() into itself, then
 * fills the title, summary, description, left icon and right icon from styled attributes, hiding
 * any that are empty. In switch mode the left icon is replaced by a Switch inflated from a stub,
 * and a touch dispatcher is installed on the row. The right-hand container shows while the
 * description or right icon is visible, or while a custom layout resource is set. That custom
 * layout and a title-right icon are applied only when neither a description nor a right icon was
 * given. The row also keeps a checked state that feeds its drawable state and is reported to each
 * entry of listeners whenever it changes.
 */
package com.alnovia.auto.design.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.ContextCompat;

import com.android.systemui.car.window.ViewTouchDispatcher;
import com.alnovia.auto.design.drawable.PressAnimationDrawable;
import com.alnovia.auto.systemuiplugin.R;

import java.util.ArrayList;

import app.blur.ViewBlurUtils;

import com.google.android.material.internal.ThemeEnforcement;

@SuppressLint("RestrictedApi")
public class FlymeListItemView extends LinearLayout implements Checkable {
    /**
     * Invoked by setChecked with the new value, only when the checked state actually changes.
     */
    public interface CheckedListener {
        public void onCheckedChanged(boolean checked);
    }

    /**
     * Single-entry state set merged into the drawable state while checked, so state-list
     * backgrounds can react to state_checked.
     */
    public static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    public final TextView title;
    public final ImageView icon;
    public final ImageView iconRight;
    public final TextView summary;
    public final TextView desc;
    public final LinearLayout targetLayout;
    /**
     * Layout resource id read from attributes; a nonzero value keeps targetLayout visible even
     * when the description and right icon are hidden.
     */
    public final int resourceLayoutId;
    public final int titleRightIconPadding;
    public View resourceView;
    public Switch leftSwitch;
    /**
     * Minimum touch-region sizes for the right icon, passed to ViewBlurUtils.postLayoutBounds the
     * first time the icon becomes visible.
     */
    public final int rightIconMinWidth;
    public final int rightIconMinHeight;

    /**
     * Set from attributes in the constructor; while true the left icon stays hidden and setIcon
     * will not show it.
     */
    public boolean switchMode = false;
    public boolean pressed = false;
    public float startX = 0, startY = 0;
    public boolean moved = false;

    // Represent checked state, default value is false.
    public boolean checked = false;
    // Whether the touch region of the right icon has been set
    public boolean iconRightTouchSet = false;
    /**
     * setChecked notifies these in list order; entries are added to this public list directly, and
     * a duplicate entry is notified once per occurrence.
     */
    public final ArrayList<CheckedListener> listeners = new ArrayList<>();

    public FlymeListItemView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.flymeListItemStyle);
        // Inflation must come before any findViewById, because the child views come from the
        // layout returned by getLayout(), which a subclass can override.
        LayoutInflater.from(getContext()).inflate(getLayout(), this, true);
        setOrientation(HORIZONTAL);
        title = findViewById(android.R.id.title);
        summary = findViewById(android.R.id.summary);
        desc = findViewById(android.R.id.text2);
        icon = findViewById(android.R.id.icon);
        targetLayout = findViewById(R.id.list_widget_desc_layout);
        iconRight = findViewById(R.id.list_widget_icon);

        // Values are read by index from the FlymeListItemView styleable with flymeListItemStyle as
        // the default style, and the array is recycled before the views are filled.
        TintTypedArray t = ThemeEnforcement.obtainTintedStyledAttributes(context, attrs,
                R.styleable.FlymeListItemView, R.attr.flymeListItemStyle, 0);
        // These locals shadow the fields of the same names, so the constructor reaches the views
        // through this. from here on.
        final String title = t.getString(7);
        final String summary = t.getString(6);
        final String desc = t.getString(0);
        final int icon = t.getResourceId(1, 0);
        final int iconRight = t.getResourceId(2, 0);
        resourceLayoutId = t.getResourceId(8, 0);
        final int titleRightIconId = t.getResourceId(9, 0);
        // Falls back to the fa_list_item_title_right_icon_padding dimension when the attribute is
        // absent.
        titleRightIconPadding = t.getDimensionPixelSize(10,
                context.getResources().getDimensionPixelSize(R.dimen.fa_list_item_title_right_icon_padding));

        switchMode = t.getBoolean(12, false);
        Resources res = getResources();
        int topBottom = res.getDimensionPixelSize(R.dimen.fa_list_right_icon_region_min_height);
        rightIconMinHeight = topBottom;
        int leftRight = getResources().getDimensionPixelSize(R.dimen.fa_list_right_icon_region_min_height);
        rightIconMinWidth = leftRight;
        // The switch stub is inflated only here, so leftSwitch stays null for rows created without
        // switch mode.
        if (switchMode) {
            ViewStub switchStub = findViewById(R.id.fa_item_switch_stub);
            leftSwitch = (Switch) switchStub.inflate();
            this.icon.setVisibility(View.GONE);
            leftSwitch.setVisibility(View.VISIBLE);

            setOnTouchListener(new ViewTouchDispatcher(1, this, this));
        } else {
            this.icon.setVisibility(View.VISIBLE);
        }

        // Icon layout params are overridden only when the size attribute is present; the same
        // pixel value sets width and height, giving a square icon, with the icon's minimum width
        // as the default.
        if (t.hasValue(3)) {
            int iconHeight = t.getDimensionPixelSize(3, this.icon.getMinimumWidth());
            ViewGroup.LayoutParams para = this.icon.getLayoutParams();
            para.width = iconHeight;
            para.height = iconHeight;
            this.icon.setLayoutParams(para);
        }

        // Check the background
        if (t.hasValue(11)
                && getBackground() instanceof PressAnimationDrawable) {
            // The ripple flag is applied only when the background is a PressAnimationDrawable; any
            // other background ignores the attribute.
            PressAnimationDrawable drawable = (PressAnimationDrawable) getBackground();
            final boolean ripple = t.getBoolean(11, true);
            drawable.showRipple = ripple;
            drawable.invalidateSelf();
        }

        t.recycle();
        this.title.setText(title);
        // Switch mode hides the left icon even when an icon resource was given.
        if (icon != 0 && !switchMode) {
            this.icon.setImageResource(icon);
            this.icon.setVisibility(View.VISIBLE);
        } else {
            this.icon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(summary)) {
            this.summary.setText(summary);
            this.summary.setVisibility(View.VISIBLE);
        } else if (this.summary != null) {
            // The summary view may be absent from the inflated layout, so it is null-checked
            // before being hidden.
            this.summary.setVisibility(View.GONE);
        }
        // hasControl records that the right side already shows a description or right icon; in
        // that case the custom layout and the title-right icon are skipped.
        boolean hasControl = false;
        if (!TextUtils.isEmpty(desc)) {
            this.desc.setText(desc);
            this.desc.setVisibility(View.VISIBLE);
            hasControl = true;
        } else {
            this.desc.setVisibility(View.GONE);
        }
        if (iconRight != 0) {
            this.iconRight.setImageResource(iconRight);
            this.iconRight.setVisibility(View.VISIBLE);
            hasControl = true;
        } else {
            this.iconRight.setVisibility(View.GONE);
        }

        // iconRightTouchSet makes the touch-region call happen at most once per view, whether here
        // or later in setIconRight.
        if (this.iconRight.getVisibility() == VISIBLE && !iconRightTouchSet) {
            ViewBlurUtils.postLayoutBounds(this.iconRight, topBottom, leftRight, topBottom, leftRight);
            iconRightTouchSet = true;
        }
        updateTargetLayoutVisibility();

        // The custom layout is appended to targetLayout, and resourceView is the first view it
        // added, found from the child count taken before inflating; with two existing children,
        // for example, the new view is at index 2.
        if (!hasControl) {
            if (resourceLayoutId != 0) {
                int before = targetLayout.getChildCount();
                LayoutInflater.from(getContext()).inflate(resourceLayoutId, targetLayout);
                resourceView = targetLayout.getChildAt(before);
            }
            if (titleRightIconId != 0) {
                setTitleRightIconId(titleRightIconId);
            }
        }
    }

    /**
     * setDesc and setIconRight call this after changing visibility; the container shows if either
     * child is visible or a custom layout id is set.
     */
    public final void updateTargetLayoutVisibility() {
        boolean isVisible = desc.getVisibility() == VISIBLE
                || iconRight.getVisibility() == VISIBLE
                || resourceLayoutId != 0;
        targetLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public ImageView getIconView() {
        return this.icon;
    }

    /**
     * A subclass can return another row layout here; it must still contain every id the
     * constructor looks up.
     */
    public int getLayout() {
        return R.layout.fa_list_item;
    }

    public ImageView getRightIconView() {
        return this.iconRight;
    }

    public TextView getmDesc() {
        return desc;
    }

    public ImageView getmIcon() {
        return icon;
    }

    public ImageView getmIconRight() {
        return iconRight;
    }

    public Switch getmLeftSwitch() {
        return leftSwitch;
    }

    public View getmResourceView() {
        return resourceView;
    }

    public TextView getmSummary() {
        return summary;
    }

    public View getmTargetLayout() {
        return targetLayout;
    }

    public TextView getmTitle() {
        return title;
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final int[] onCreateDrawableState(final int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room to append state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (desc.getVisibility() == VISIBLE) {
            // Compute text width
            TextPaint paint = desc.getPaint();
            String text = desc.getText().toString();
            // The needed width is the measured text plus, for each left or right compound
            // drawable, its intrinsic width and the drawable padding; paddingRight stays zero. For
            // example, 120 px of text and a 24 px right drawable with 8 px padding need 152 px,
            // which is under a 200 px description width, so the params are replaced.
            float textWidth = paint.measureText(text);
            Log.d("FlymeListItemView", "textWidth:" + textWidth + " descWidth:" + desc.getWidth());
            Drawable[] drawables = desc.getCompoundDrawables();
            int drawableWidth = 0;
            // Indices 0 and 2 of getCompoundDrawables are the left and right drawables; the top
            // and bottom ones do not add width.
            if (drawables != null && drawables.length == 4) {
                if (drawables[0] != null) {
                    drawableWidth += desc.getCompoundDrawablePadding() + drawables[0].getIntrinsicWidth();
                }
                if (drawables[2] != null) {
                    drawableWidth += desc.getCompoundDrawablePadding() + drawables[2].getIntrinsicWidth();
                }
            }
            // Calculate the padding
            float paddingRight = 0;
            // Compare
            if (textWidth + paddingRight + drawableWidth < desc.getWidth()) {
                LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                desc.setLayoutParams(params);
            }
        }

    }

    @Override
    public void setChecked(boolean checked) {
        // The early return limits listener calls and drawable refreshes to real changes.
        if (checked == this.checked) {
            return;
        }
        this.checked = checked;
        // refreshDrawableState runs onCreateDrawableState again, so state_checked is added or
        // removed.
        refreshDrawableState();
        if (listeners.size() > 0) {
            for (CheckedListener l : listeners) {
                l.onCheckedChanged(this.checked);
            }
        }
    }

    public void setDesc(String descString) {
        // Null or empty text hides the description and leaves its previous text in place.
        boolean hasText = !TextUtils.isEmpty(descString);
        if (hasText) {
            this.desc.setText(descString);
        }
        this.desc.setVisibility(hasText ? VISIBLE : View.GONE);
        updateTargetLayoutVisibility();
    }

    /**
     * A null drawable hides the icon in either mode; a non-null one is set but stays hidden while
     * switchMode is true.
     */
    public void setIcon(Drawable drawable) {
        if (drawable == null) {
            icon.setVisibility(GONE);
            return;
        }
        icon.setImageDrawable(drawable);
        if (!switchMode) {
            icon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A non-null drawable shows the right icon, posts its touch region once, and refreshes
     * targetLayout visibility.
     */
    public void setIconRight(Drawable drawable) {
        if (drawable == null) {
            iconRight.setVisibility(GONE);
            return;
        }
        iconRight.setImageDrawable(drawable);
        iconRight.setVisibility(View.VISIBLE);

        if (iconRight.getVisibility() == VISIBLE && !iconRightTouchSet) {
            ViewBlurUtils.postLayoutBounds(iconRight, rightIconMinHeight, rightIconMinWidth,
                    rightIconMinHeight, rightIconMinWidth);
            iconRightTouchSet = true;
        }
        updateTargetLayoutVisibility();
    }

    public void setSummary(String summaryString) {
        // Returns without effect when the inflated layout has no summary view.
        if (summary == null) {
            return;
        }
        boolean hasContent = !TextUtils.isEmpty(summaryString);
        if (hasContent) {
            summary.setText(summaryString);
        }
        summary.setVisibility(hasContent ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * Bounds are set explicitly because setCompoundDrawables uses the drawable's current bounds;
     * the icon goes to the right of the title, separated by titleRightIconPadding. A null drawable
     * leaves the title unchanged.
     */
    public void setTitleRightIconId(int resourceId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resourceId);
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        title.setCompoundDrawables(null, null, drawable, null);
        title.setCompoundDrawablePadding(titleRightIconPadding);
    }

    @Override
    public final void toggle() {
        // Flips the state through setChecked, so listeners and drawable state follow.
        setChecked(!checked);
    }

}
