/*
 * Material button that reads its initial checked and checkable values from styled attributes,
 * plays a press animation on every setPressed call, and keeps the checkable value in its own
 * field, which isCheckable reports. Clicks pass through an optional pre-click hook. When the
 * hook's toggle group requires a single selection and this button is already checked, the click is
 * swallowed after the click sound plays.
 */
package com.alnovia.auto.design.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.design.animations.PressAnimationHelper;
import com.alnovia.auto.systemuiplugin.R;
import com.google.android.material.button.MaterialButton;

@SuppressLint("RestrictedApi")
public class FlymeButton extends MaterialButton {
    public final PressAnimationHelper pressAnimationHelper;
    public OnPreClickListener onPreClickListener;
    public boolean checkable;// 是否可以选择状态

    public FlymeButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.attr.flymeButtonStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FlymeButton, R.attr.flymeButtonStyle,
                R.style.Widget_Flyme_Auto_FlymeButton);
        final boolean checked = a.getBoolean(0, false);
        a.recycle();

        TypedArray ta = context.obtainStyledAttributes(attrs,
                com.google.android.material.R.styleable.MaterialButton, R.attr.flymeButtonStyle,
                R.style.Widget_Flyme_Auto_FlymeButton);
        // Read before setChecked below, because isCheckable reports this field and MaterialButton
        // ignores setChecked while the button is not checkable.
        checkable = ta.getBoolean(5, false);
        ta.recycle();

        pressAnimationHelper = new PressAnimationHelper(context, attrs, R.attr.flymeButtonStyle, R.style.Widget_Flyme_Auto_FlymeButton, this);

        setChecked(checked);
    }

    @Override
    public void setCheckable(boolean checkable) {
        super.setCheckable(checkable);
        // Mirrored in the field so isCheckable() reports the value set here.
        this.checkable = checkable;
    }

    @Override
    public final boolean isCheckable() {
        return checkable;
    }

    @Override
    public void setChecked(boolean checked) {
        // Concatenation turns a null text into the string "null" for the log.
        String text = "" + getText();
        Log.d("FlymeButton", "checked:" + checked + " last:" + isChecked() + " text:" + text);
        super.setChecked(checked);
    }

    /**
     * @see #setPressedAlphaEnabled(boolean)
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        PressAnimationHelper pressAnimationHelper = this.pressAnimationHelper;
        View target = pressAnimationHelper.target;

        if (pressed) {
            pressAnimationHelper.animatePress(target);
        } else {
            pressAnimationHelper.animateRelease(target);
        }
    }

    /**
     * 设置点击时的透明度动画
     * @param isEnable 是否启用
     */
    public void setPressedAlphaEnabled(boolean isEnable) {
        pressAnimationHelper.pressedAlphaEnabled = isEnable;
    }

    @Override
    public final boolean performClick() {
        OnPreClickListener listener = onPreClickListener;
        if (listener != null) {
            // Any pre-click listener must be a FlymeButtonToggleGroup.PreClickListener, since it
            // is cast without a check; the group's selection flags decide the skip.
            FlymeButtonToggleGroup.PreClickListener l = (FlymeButtonToggleGroup.PreClickListener) listener;
            FlymeButton flymeButton = FlymeButton.this;
            boolean toggle = false;
            if (flymeButton.isChecked()
                    && l.outer.selectionRequired
                    && l.outer.singleSelection) {
                Log.d("FlymeButtonToggleGroup", "Button is already checked. Skipping...");
                toggle = true;
            }
            // Returning true without calling super.performClick keeps the checked state and fires
            // no click listeners, so a selection-required, single-choice group cannot be emptied
            // by clicking its checked button; effect 0 is SoundEffectConstants.CLICK.
            if (toggle) {
                Log.d("FlymeButton", "performClick: onPreClickListener=" + true);
                playSoundEffect(0);
                return true;
            }
        }
        // View.performClick plays the click sound only when a click listener is set, so the sound
        // is played here when none is.
        if (!hasOnClickListeners()) {
            Log.d("FlymeButton", "performClick: hasOnClickListeners=" + false);
            playSoundEffect(0);
        }

        Log.d("FlymeButton", "performClick");
        return super.performClick();
    }

    public interface OnPreClickListener {
    }

    public void setOnPreClickListener(OnPreClickListener preClickListener) {
        onPreClickListener = preClickListener;
    }
}
