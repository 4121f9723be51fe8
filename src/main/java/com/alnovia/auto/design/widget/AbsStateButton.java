/*
 * Abstract FrameLayout for state buttons that keeps a set of bit flags, with bit 0 marking
 * activation, and attaches a press animation at construction. Subclasses supply the text, the icon
 * and the reaction to activation changes.
 */
package com.alnovia.auto.design.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.design.animations.PressAnimationHelper;
import com.alnovia.auto.systemuiplugin.R;

@SuppressLint("RestrictedApi")
public abstract class AbsStateButton extends FrameLayout {
    /**
     * 激活状态
     */
    private static final int FLAG_ACTIVATED = 1 << 0;
    public int stateFlags;

    public AbsStateButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsStateButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Styling for both the view and its press animation is resolved through the
        // stateButtonStyle theme attribute.
        super(context, attrs, R.attr.stateButtonStyle);

        PressAnimationHelper pressAnimationHelper = new PressAnimationHelper(context, attrs, R.attr.stateButtonStyle, 0, this);
        pressAnimationHelper.attach(this);
    }

    /**
     * 设置是否激活
     * @param activated 是否激活
     */
    public void setActivating(boolean activated) {
        // The flag is rewritten only when it differs from the request: with flags 0,
        // setActivating(true) sets bit 0 and calls onActivatingChanged, and a second call with
        // true changes nothing.
        boolean inactive = (stateFlags & FLAG_ACTIVATED) == 0;
        if (inactive == activated) {
            stateFlags = (stateFlags & ~FLAG_ACTIVATED) | (activated ? FLAG_ACTIVATED : 0);
            onActivatingChanged();
        }
    }

    /**
     * 激活状态变更处理
     */
    public abstract void onActivatingChanged();

    /**
     * 设置主体内容的文本
     */
    public abstract void setText(String text);

    /**
     * 设置图标
     */
    public abstract void setIcon(Drawable icon);

    /**
     * set state flags
     */
    public final void setStateFlags(int flags) {
        // Replaces all bits at once and does not call onActivatingChanged.
        stateFlags = flags;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }

    /**
     * get state flags
     */
    public final int getStateFlags() {
        return stateFlags;
    }
}
