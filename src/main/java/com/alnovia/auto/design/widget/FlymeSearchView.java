/*
 * Search bar that inflates a fixed content layout, tints its search and close icons from styled
 * attributes, and moves an EditText child declared inside it into its input frame. Registering
 * that EditText attaches a focus listener and a text watcher whose edits call
 * updateSearchIconVisibility, which enables the search icon while focused is set or text is
 * present. When attached to a window, and only if an EditText exists, touch listeners for keyboard
 * handling are put on this view and its parent; they are cleared on detach. The close button's
 * touch region is posted the first time it is made visible.
 */
package com.alnovia.auto.design.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.systemui.car.window.ViewTouchDispatcher;
import com.alnovia.auto.systemuiplugin.R;

import java.util.Locale;

import app.blur.ViewBlurUtils;

import search.EditFocusListener;
import search.HideKeyboardTouchListener;

import androidx.core.graphics.drawable.DrawableCompat;

@SuppressLint("RestrictedApi")
public final class FlymeSearchView extends LinearLayout {
    public static final int DEFAULT_FLAG = 0;
    public final ImageView closeButton;
    public final ImageView searchIcon;
    public final int clearTouchMinHeight;
    public final int clearTouchMinWidth;
    /**
     * Guards the one-time touch-region call in setCloseButtonVisibility.
     */
    public boolean closeButtonShown = false;

    public final FrameLayout inputFrame;
    public EditText editText;

    /**
     * Read by updateSearchIconVisibility together with the text content; this class never assigns
     * it.
     */
    public boolean focused = false;

    public FlymeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.flymeSearchViewStyle);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.fa_search_view_content, this, true);

        inputFrame = findViewById(R.id.input_frame);
        closeButton = findViewById(R.id.search_close_btn);
        ImageView rightButton = findViewById(R.id.search_right_btn);
        searchIcon = findViewById(R.id.fa_search_icon);

        // Only the search and close drawables are tinted below; the right-button drawable is used
        // as loaded.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlymeSearchView, R.attr.flymeSearchViewStyle, DEFAULT_FLAG);
        Drawable searchDrawable = typedArray.getDrawable(4);
        Drawable closeDrawable = typedArray.getDrawable(1);
        Drawable rightDrawable = typedArray.getDrawable(3);
        if (typedArray.hasValue(0)) {
            final ColorStateList tint = typedArray.getColorStateList(0);
            // Copying through the constant state and then calling mutate() keeps the tint on this
            // view's own instance, so other users of the same drawable keep their colour.
            if (searchDrawable != null) {
                Drawable.ConstantState constantState = searchDrawable.getConstantState();
                if (constantState != null) {
                    searchDrawable = constantState.newDrawable();
                }
                searchDrawable = searchDrawable.mutate();
                DrawableCompat.setTintList(searchDrawable, tint);
            }
            // Close icon
            if (closeDrawable != null) {
                Drawable.ConstantState constantState = closeDrawable.getConstantState();
                if (constantState != null) {
                    closeDrawable = constantState.newDrawable();
                }
                closeDrawable = closeDrawable.mutate();
                DrawableCompat.setTintList(closeDrawable, tint);
            }
        }
        searchIcon.setImageDrawable(searchDrawable);
        closeButton.setImageDrawable(closeDrawable);
        rightButton.setImageDrawable(rightDrawable);
        typedArray.recycle();

        clearTouchMinWidth = getResources().getDimensionPixelSize(R.dimen.fa_search_view_clear_icon_touch_region_min_width);
        clearTouchMinHeight = getResources().getDimensionPixelSize(R.dimen.fa_search_view_clear_icon_touch_region_min_height);

        // At construction there is no EditText yet and focused is false, so the search icon starts
        // disabled.
        updateSearchIconVisibility();
    }

    /**
     * Save the instance of {@link EditText}
     * @param editText the instance be saved
     */
    private void setEditText(EditText editText) {
        // Only one EditText is accepted; a second one raises IllegalArgumentException before
        // anything is stored.
        if (this.editText != null) {
            throw new IllegalArgumentException("We already have an EditText, can only have one");
        }
        this.editText = editText;
        if (this.editText != null) {
            // Alignment follows the default locale rather than the view's layout direction; in a
            // right-to-left locale the text is aligned right.
            Locale locale = Locale.getDefault();
            int layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale);
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                editText.setGravity(Gravity.RIGHT);
            }
            editText.setOnFocusChangeListener(new EditFocusListener(this));
            // Only afterTextChanged does work, recomputing the search icon state after each edit.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    updateSearchIconVisibility();
                }
            });

            // The existing hint is wrapped in a span over its whole length to apply the
            // search-hint text appearance; SPAN_EXCLUSIVE_INCLUSIVE extends the span over text
            // inserted at its end.
            if (editText.getHint() != null) {
                SpannableString hint = new SpannableString(editText.getHint());
                TextAppearanceSpan span = new TextAppearanceSpan(getContext(), R.style.TextAppearance_Flyme_Auto_EditText_Search_Hint);
                hint.setSpan(span, 0, hint.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                editText.setHint(hint);
            }
        }
    }

    public final void updateSearchIconVisibility() {
        final EditText editText = this.editText;
        // For example, with focused false and an empty field this passes false; typing one
        // character passes true.
        boolean hasText = editText != null && !TextUtils.isEmpty(editText.getText());
        boolean isVisible = focused || hasText;
        ViewBlurUtils.setEnabledRecursive(searchIcon, isVisible, true);
    }

    /**
     * Places an {@link EditText} child into the input frame
     * @param child child to add
     * @param index position of the specified child
     * @param params layout parameters
     */
    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Inflation routes each XML child through addView, so an EditText declared inside this
        // view goes to index 0 of inputFrame with its own params, while any other child is added
        // to this view as usual.
        if (child instanceof EditText) {
            setEditText((EditText) child);
            inputFrame.addView(child, 0, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an EditText no touch listeners are installed, and the parent's listener is left
        // untouched.
        if (editText == null) {
            return;
        }
        ((ViewGroup) getParent()).setOnTouchListener(new HideKeyboardTouchListener(this, inputMethodManager, this));
        setOnTouchListener(new ViewTouchDispatcher(2, this, inputMethodManager));
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clears the listeners set on attach, on this view first and then on the parent.
        super.onDetachedFromWindow();
        setOnTouchListener(null);
        ((ViewGroup) getParent()).setOnTouchListener(null);
    }

    /**
     * The touch region is posted only the first time the button becomes visible; later calls only
     * change visibility.
     */
    public void setCloseButtonVisibility(int visibility) {
        closeButton.setVisibility(visibility);
        if (visibility == View.VISIBLE && !closeButtonShown) {
            ViewBlurUtils.postLayoutBounds(closeButton, clearTouchMinWidth, clearTouchMinHeight, clearTouchMinWidth, clearTouchMinHeight);
            closeButtonShown = true;
        }
    }

    public void setOnCloseButtonClickListener(OnClickListener onClickListener) {
        closeButton.setOnClickListener(onClickListener);
    }

}
