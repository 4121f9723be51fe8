package com.alnovia.auto.design.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.alnovia.auto.systemuiplugin.R;

import support.ButtonAttributes;

/**
 * State button with a loading state (bit 2 of stateFlags) next to the activated one, and the
 * content (text, icon, text appearances) its subclass shows. Every state change asks the subclass
 * to refresh.
 */
public abstract class LoadingStateButton extends AbsStateButton {
    private static final int FLAG_LOADING = 1 << 2;
    private final ButtonAttributes mAttrHelper;

    public LoadingStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAttrHelper = new ButtonAttributes(getContext(), attrs, R.attr.stateButtonStyle);
    }

    public ButtonAttributes getAttrHelper() {
        return mAttrHelper;
    }

    public boolean isLoading() {
        return (getStateFlags() & FLAG_LOADING) != 0;
    }

    /** Shows or hides the loading state; nothing happens when it does not change. */
    public void setLoading(boolean loading) {
        if (isLoading() != loading) {
            setStateFlags(loading ? getStateFlags() | FLAG_LOADING : getStateFlags() & ~FLAG_LOADING);
            refreshState();
        }
    }

    @Override
    public void onActivatingChanged() {
        refreshState();
    }

    @Override
    public void setText(String text) {
        mAttrHelper.text = text;
    }

    @Override
    public void setIcon(Drawable icon) {
        mAttrHelper.icon = icon;
    }

    /** Shows the current states (activated, loading, ...) and content. */
    public abstract void refreshState();
}
