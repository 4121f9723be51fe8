/*
 * Lays out a row or column of FlymeButton children and keeps their checked states consistent. Each
 * added button gets an id, single-line ellipsized text, the shared checked-change listener and the
 * group's pre-click listener. A change reported to ButtonCheckedListener goes through
 * updateCheckedStates. In single-selection mode that method unchecks the other buttons, and when
 * selection is required and nothing would stay checked it re-checks the button. The
 * updatingChecked flag marks these programmatic changes so the listener ignores them. Before each
 * measure, adjacent borders are overlapped with negative margins, and before each draw, checked
 * and pressed buttons are sorted to be drawn last.
 */
package com.alnovia.auto.design.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import app.blur.ViewBlurUtils;

import com.alnovia.auto.systemuiplugin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;

/**
 * Flyme button toggle group
 */
@SuppressLint("RestrictedApi")
public class FlymeButtonToggleGroup extends LinearLayout {
    private static final int NO_CHECKED_ID = -1;
    /**
     * When true, the group leaves each child's enabled, clickable and checkable state alone in
     * onViewAdded and setEnabled.
     */
    public final boolean childrenManaged;
    public final ArrayList<View> childList = new ArrayList<>();
    /**
     * One listener instance is shared by every button child and is removed again in onViewRemoved.
     */
    public final ButtonCheckedListener checkedStateListener = new ButtonCheckedListener();
    /**
     * A set, so adding the same listener twice has no effect, and listeners are told in the order
     * they were added.
     */
    public final LinkedHashSet<OnButtonCheckedListener> onButtonCheckedListeners = new LinkedHashSet<>();
    public final Comparator<MaterialButton> buttonComparator = new ButtonOrderComparator();
    public final PreClickListener preClickListener = new PreClickListener();
    /**
     * Maps drawing position to child index; it is rebuilt in every dispatchDraw and read by
     * getChildDrawingOrder.
     */
    public Integer[] drawingOrder;
    public boolean singleSelection;
    @IdRes
    public int checkedId;
    public boolean selectionRequired;
    public boolean childrenEnabled;
    /**
     * Set around programmatic setChecked calls so ButtonCheckedListener returns at once instead of
     * running the selection rules again.
     */
    public boolean updatingChecked = false;

    public FlymeButtonToggleGroup(@NonNull Context context, AttributeSet attrs) {
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.flymeButtonToggleGroupStyle, R.style.Widget_Flyme_Auto_FlymeButtonToggleGroup), attrs, R.attr.flymeButtonToggleGroupStyle);
        // Uses the overlay-wrapped context held by the superclass, so the attributes below resolve
        // against the group's style.
        context = getContext();
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, com.google.android.material.R.styleable.MaterialButtonToggleGroup, R.attr.flymeButtonToggleGroupStyle, R.style.Widget_Flyme_Auto_FlymeButtonToggleGroup);
        // Set before the checked id is read, because changing the mode resets checkedId to -1,
        // which would otherwise wipe the id from XML; there are no children yet, so no button is
        // unchecked.
        setSingleSelection(a.getBoolean(com.google.android.material.R.styleable.MaterialButtonToggleGroup_singleSelection, false));
        checkedId = a.getResourceId(com.google.android.material.R.styleable.MaterialButtonToggleGroup_checkedButton, -1);
        selectionRequired = a.getBoolean(com.google.android.material.R.styleable.MaterialButtonToggleGroup_selectionRequired, false);
        // Needed for getChildDrawingOrder to be consulted during drawing.
        setChildrenDrawingOrderEnabled(true);
        a.recycle();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlymeButtonToggleGroup, R.attr.flymeButtonToggleGroupStyle, 0);
        childrenManaged = ta.getBoolean(1, false);
        // Children start enabled unless the attribute says otherwise.
        childrenEnabled = ta.getBoolean(0, true);
        ta.recycle();

        // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, so the group always appears in the accessibility
        // tree.
        ViewCompat.setImportantForAccessibility(this, 1);
    }

    /**
     * Collapses button borders in order to avoid unnecessarily thick borders due to consecutive borders between buttons.
     */
    public final void collapseChildBorders() {
        int firstVisibleChildIndex = getFirstVisibleChildIndex();
        if (firstVisibleChildIndex == -1) {
            return;
        }

        // Each child after the first visible one overlaps its predecessor by the thinner of the
        // two strokes: strokes 3 and 2 give a start (or top) margin of -2, so the shared edge is
        // drawn once.
        for (int i = firstVisibleChildIndex + 1; i < getChildCount(); i++) {
            MaterialButton currentButton = getButtonAt(i);
            MaterialButton previousButton = getButtonAt(i - 1);
            int leftStrokeWidth = Math.min(currentButton.getStrokeWidth(), previousButton.getStrokeWidth());

            LayoutParams currentButtonParams;
            ViewGroup.LayoutParams layoutParams = currentButton.getLayoutParams();
            if (layoutParams instanceof LayoutParams) {
                currentButtonParams = (LayoutParams) layoutParams;
            } else {
                // Other layout params are replaced by LinearLayout params of the same size, which
                // drops any margins they held.
                currentButtonParams = new LayoutParams(layoutParams.width, layoutParams.height);
            }

            if (getOrientation() == HORIZONTAL) {
                MarginLayoutParamsCompat.setMarginEnd(currentButtonParams, 0);
                MarginLayoutParamsCompat.setMarginStart(currentButtonParams, -leftStrokeWidth);
                currentButtonParams.topMargin = 0;
            } else {
                currentButtonParams.bottomMargin = 0;
                currentButtonParams.topMargin = -leftStrokeWidth;
                MarginLayoutParamsCompat.setMarginStart(currentButtonParams, 0);
            }

            currentButton.setLayoutParams(currentButtonParams);
        }

        // The first visible child has nothing before it to overlap, so its margins are zeroed.
        resetChildMargins(firstVisibleChildIndex);
    }

    /**
     * Resets the margins of the first visible child.
     */
    private void resetChildMargins(int firstVisibleChild) {
        if (getChildCount() == 0 || firstVisibleChild == -1) {
            return;
        }

        // Casts to LinearLayout params, which requires the first visible child to already carry
        // them.
        LayoutParams firstButtonParams = (LayoutParams) getButtonAt(firstVisibleChild).getLayoutParams();
        if (getOrientation() == VERTICAL) {
            firstButtonParams.topMargin = 0;
            firstButtonParams.bottomMargin = 0;
        } else {
            MarginLayoutParamsCompat.setMarginEnd(firstButtonParams, 0);
            MarginLayoutParamsCompat.setMarginStart(firstButtonParams, 0);
            firstButtonParams.leftMargin = 0;
            firstButtonParams.rightMargin = 0;
        }
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children of any other type are logged and dropped without being added.
        if (!(child instanceof FlymeButton)) {
            Log.e("FlymeButtonToggleGroup", "Child views must be of type FlymeButton.");
            return;
        }

        super.addView(child, index, params);
        FlymeButton button = (FlymeButton) child;
        setGeneratedIdIfNeeded(button);
        setupButtonChild(button);
        // A button that arrives checked becomes the checked one: in single-selection mode, other
        // checked buttons are unchecked, and listeners are then told through setCheckedId.
        if (button.isChecked()) {
            updateCheckedStates(button.getId(), true);

            setCheckedId(button.getId());
        }

        ViewCompat.setAccessibilityDelegate(button, new AccessibilityDelegateCompat() {
            @Override
            public final void onInitializeAccessibilityNodeInfo(View button, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(button, info);

                // Counts only the visible MaterialButton children before this one: for children A,
                // B (gone) and C, button C gets index 1.
                int buttonIndex = -1;
                int index = 0;
                if (button instanceof MaterialButton) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (child == button) {
                            buttonIndex = index;
                            break;
                        }
                        if (getChildAt(i) instanceof MaterialButton && isChildVisible(i)) {
                            index++;
                        }
                    }
                }

                // Reported as row 0, spanning one row and one column, at column buttonIndex, not a
                // heading, and selected when checked.
                AccessibilityNodeInfoCompat.CollectionItemInfoCompat toggleInfo =
                        AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, buttonIndex, 1, false, ((MaterialButton) button).isChecked());
                info.setCollectionItemInfo(toggleInfo);
            }
        });
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Applies the checkedButton id from XML once the children exist; when the button accepts
        // the change, the checked-change listener runs the usual selection rules.
        if (checkedId != -1) {
            MaterialButton buttonToCheck = findViewById(checkedId);
            if (buttonToCheck != null) {
                buttonToCheck.setChecked(true);
            }
        }
    }

    public final void dispatchButtonChecked(int buttonId, boolean checked) {
        // Listeners receive no arguments; the button id and state only appear in a log line,
        // written once per listener.
        for (OnButtonCheckedListener listener : onButtonCheckedListeners) {
            Log.i("FlymeButtonToggleGroup", "dispatchOnButtonChecked buttonId:" + buttonId + ",checked:" + checked);
            listener.onChanged();
        }
    }

    /**
     * Returns the button at the specified index in this group.
     */
    public final MaterialButton getButtonAt(int index) {
        // Unchecked cast; addView only admits FlymeButton children.
        return (MaterialButton) getChildAt(index);
    }

    /**
     * Returns the index of the first visible child in this group. If all children are invisible, returns -1.
     */
    private int getFirstVisibleChildIndex() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isChildVisible(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the number of visible, {@link MaterialButton} children in this group.
     */
    private int getVisibleButtonCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MaterialButton && isChildVisible(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns whether the specified child is visible.
     *
     * <p>A child is visible when getVisibility does not return {@link View#GONE}.
     */
    public final boolean isChildVisible(int index) {
        return getChildAt(index).getVisibility() != View.GONE;
    }

    /// 更新选中按钮id
    private void setCheckedId(@IdRes int checkedId) {
        // Listeners are notified on every call, including when the id is NO_CHECKED_ID.
        this.checkedId = checkedId;
        dispatchButtonChecked(checkedId, true);
    }

    /**
     * Returns the index of the last visible child in this group. If all children are invisible, returns -1.
     */
    private int getLastVisibleChildIndex() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (isChildVisible(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Assigns a generated id to the {@link MaterialButton} if it has none.
     */
    private void setGeneratedIdIfNeeded(MaterialButton button) {
        // Ids are needed because checked state is tracked and looked up by id.
        if (button.getId() == View.NO_ID) {
            button.setId(ViewCompat.generateViewId());
        }
    }

    private void setupButtonChild(FlymeButton button) {
        button.setMaxLines(1);
        button.setEllipsize(TextUtils.TruncateAt.END);
        // Unlike onViewAdded, this applies childrenEnabled to checkability even when
        // childrenManaged is true.
        button.setCheckable(this.childrenEnabled);
        button.setOnPreClickListener(preClickListener);
        button.addOnCheckedChangeListener(checkedStateListener);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Sort children (buttons) according to draw order
        TreeMap<MaterialButton, Integer> materialButtonIntegerTreeMap = new TreeMap<>(buttonComparator);
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            materialButtonIntegerTreeMap.put(getButtonAt(i), i);
        }
        // Values come out in comparator order: unchecked before checked, then unpressed before
        // pressed, so a checked or pressed button is drawn last, over overlapping borders. With
        // three buttons where index 1 is checked, the order is 0, 2, 1.
        drawingOrder = materialButtonIntegerTreeMap.values().toArray(new Integer[0]);
        super.dispatchDraw(canvas);
    }

    /**
     * Updates the checked states of buttons within the group depending on a selection event.
     *
     * @param checkedId      the id of the view that was checked/unchecked
     * @param childIsChecked true if checked, false if unchecked
     * @return false if selection is required and no button is checked; otherwise true
     */
    public final boolean updateCheckedStates(int checkedId, boolean childIsChecked) {
        Log.d("FlymeButtonToggleGroup", "updateCheckedStates childId:" + checkedId + ",childIsChecked:" + childIsChecked);
        // Called after the button's own state has changed, so this list already reflects it.
        List<Integer> checkedIds = getCheckedButtonIds();
        // Selection is required and the last checked button was just unchecked. The button is
        // checked again with updatingChecked set so the listener ignores it, checkedId is
        // restored, and false tells the caller to skip dispatching.
        if (selectionRequired && checkedIds.isEmpty()) {

            View child = findViewById(checkedId);
            if (child instanceof MaterialButton) {
                updatingChecked = true;
                ((MaterialButton) child).setChecked(true);
                updatingChecked = false;
            }
            this.checkedId = checkedId;

            return false;
        }

        if (childIsChecked && singleSelection) {
            // The cast removes by value rather than by index; with ids 10 and 20 checked just
            // after 20 was checked, only 10 is unchecked and reported as unchecked.
            checkedIds.remove((Integer) checkedId);
            for (int id : checkedIds) {
                View child = findViewById(id);
                if (child instanceof MaterialButton) {
                    updatingChecked = true;
                    ((MaterialButton) child).setChecked(false);
                    updatingChecked = false;
                }
                dispatchButtonChecked(id, false);
            }
        }
        return true;
    }

    @NonNull
    @Override
    public CharSequence getAccessibilityClassName() {
        return FlymeButtonToggleGroup.class.getName();
    }

    /**
     * Returns the checked id. If singleSelection is false, returns -1.
     */
    @IdRes
    public int getCheckedButtonId() {
        return singleSelection ? checkedId : NO_CHECKED_ID;
    }

    /**
     * Returns a list of the checked buttons' ids.
     *
     * <p>If multiple selection is not enabled, the list will contain at most one id.
     */
    @NonNull
    public List<Integer> getCheckedButtonIds() {
        List<Integer> checkedIds = new ArrayList<>();
        // Ids are listed in child order.
        for (int i = 0; i < getChildCount(); i++) {
            MaterialButton child = getButtonAt(i);
            if (child.isChecked()) {
                checkedIds.add(child.getId());
            }
        }
        return checkedIds;
    }

    @Override
    public final int getChildDrawingOrder(int childCount, int drawingPosition) {
        // Falls back to the natural order before the first dispatchDraw, or when the stored order
        // is shorter than the drawing position.
        if (drawingOrder != null && drawingPosition < drawingOrder.length) {
            return drawingOrder[drawingPosition];
        }
        Log.w("FlymeButtonToggleGroup", "Child order wasn't updated");
        return drawingPosition;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);

        // One row with a column per visible button; selection mode 1 is single and 2 is multiple.
        AccessibilityNodeInfoCompat.CollectionInfoCompat collectionInfo = AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(1, getVisibleButtonCount(), false, singleSelection ? 1 : 2);
        AccessibilityNodeInfoCompat.wrap(info).setCollectionInfo(collectionInfo);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Margins are adjusted before the superclass measures, so the overlap counts in this same
        // pass.
        collapseChildBorders();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onViewAdded(View child) {
        super.onViewAdded(child);

        if (!this.childrenManaged) {
            // Applies childrenEnabled through ViewBlurUtils.setEnabledRecursive on the whole
            // group, then to the new child's clickable and checkable state.
            ViewBlurUtils.setEnabledRecursive(this, childrenEnabled, true);
            child.setClickable(childrenEnabled);
            if (child instanceof MaterialButton) {
                ((MaterialButton) child).setCheckable(this.childrenEnabled);
            }
        }
    }

    @Override
    public final void onViewRemoved(View child) {
        // Only stop tracking the checked state of MaterialButton views.
        super.onViewRemoved(child);
        if (child instanceof MaterialButton) {
            ((MaterialButton) child).removeOnCheckedChangeListener(checkedStateListener);
        }
        int indexOfChild = indexOfChild(child);
        if (indexOfChild >= 0) {
            childList.remove(child);
        }
        // Run again so the margins match the remaining children.
        collapseChildBorders();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.childrenEnabled = enabled;
        if (getBackground() != null) {
            // A disabled group dims its background to 89 of 255, about 35% opacity.
            getBackground().setAlpha(enabled ? 255 : 89);
        }
        if (!this.childrenManaged) {
            ViewBlurUtils.setEnabledRecursive(this, childrenEnabled, true);
            // Disabled children are neither clickable nor checkable, so they cannot be toggled.
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                childAt.setClickable(enabled);
                if (childAt instanceof MaterialButton) {
                    ((MaterialButton) childAt).setCheckable(enabled);
                }
            }
        }
    }

    /**
     * Sets whether the button selection can be toggled off, ensuring at least one button is always selected.
     *
     * <p>This value is false by default.
     */
    public void setSelectionRequired(boolean selectionRequired) {
        this.selectionRequired = selectionRequired;
    }

    /**
     * Sets single selection from a boolean resource.
     */
    public void setSingleSelection(int singleSelection) {
        setSingleSelection(getResources().getBoolean(singleSelection));
    }

    /**
     * Sets whether only a single button can be selected in this group.
     */
    public void setSingleSelection(boolean singleSelection) {
        // A change of mode unchecks every button with updatingChecked set, reports each one as
        // unchecked and clears checkedId; setting the current mode again does nothing.
        if (this.singleSelection != singleSelection) {
            this.singleSelection = singleSelection;
            updatingChecked = true;
            for (int i = 0; i < getChildCount(); i++) {
                MaterialButton child = getButtonAt(i);
                child.setChecked(false);
                dispatchButtonChecked(child.getId(), false);
            }
            updatingChecked = false;
            setCheckedId(NO_CHECKED_ID);
        }
    }

    /**
     * Adds a listener told after each change of a button's checked state in this group.
     */
    public void addOnButtonCheckedListener(OnButtonCheckedListener listener) {
        onButtonCheckedListeners.add(listener);
    }

    public void removeOnButtonCheckedListener(OnButtonCheckedListener listener) {
        onButtonCheckedListeners.remove(listener);
    }

    /**
     * Listener for monitoring events about buttons being checked within this group.
     */
    public interface OnButtonCheckedListener {
        void onChanged();
    }

    /**
     * ButtonOrderComparator used for sorting children (buttons) according to draw order
     */
    private final class ButtonOrderComparator implements Comparator<MaterialButton> {
        // Compare MaterialButton objects based on their isChecked and isPressed
        @Override
        public int compare(MaterialButton button1, MaterialButton button2) {
            int result;
            result = Boolean.valueOf(button1.isChecked()).compareTo(button2.isChecked());
            if (result != 0) {
                return result;
            }
            result = Boolean.valueOf(button1.isPressed()).compareTo(button2.isPressed());
            if (result != 0) {
                return result;
            }
            // Child index breaks ties, so distinct children never compare equal and no TreeMap
            // entry is lost.
            return Integer.valueOf(indexOfChild(button1))
                    .compareTo(indexOfChild(button2));
        }
    }

    /**
     * Pre-click listener that lets an already checked button skip its click.
     */
    public final class PreClickListener implements FlymeButton.OnPreClickListener {
        /**
         * FlymeButton.performClick reads selectionRequired and singleSelection through this
         * reference.
         */
        final FlymeButtonToggleGroup outer = FlymeButtonToggleGroup.this;
    }

    public final class ButtonCheckedListener implements MaterialButton.OnCheckedChangeListener {

        @Override
        public final void onCheckedChanged(MaterialButton button, boolean isChecked) {
            // Changes made by the group itself are ignored here.
            if (updatingChecked) {
                return;
            }

            if (singleSelection) {
                // In single-selection mode, checkedId follows the last change, or -1 when the
                // button was unchecked.
                checkedId = isChecked ? button.getId() : NO_CHECKED_ID;
            }

            // Listeners are skipped when updateCheckedStates re-checked the button.
            if (updateCheckedStates(button.getId(), isChecked)) {
                dispatchButtonChecked(button.getId(), button.isChecked());
            }
            // Redraw so dispatchDraw re-sorts the drawing order for the new checked state.
            invalidate();
        }
    }
}
