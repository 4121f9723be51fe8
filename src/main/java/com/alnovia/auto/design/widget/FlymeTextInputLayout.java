package com.alnovia.auto.design.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Material text input layout whose fade drawable and fade view are cross-faded by the shared
 * animator updaters (app.animator, the FlymeTextInputLayout branches).
 */
public class FlymeTextInputLayout extends TextInputLayout {
    public static final int DEF_STYLE_RES = com.google.android.material.R.style.Widget_Design_TextInputLayout;
    /** Drawable whose alpha follows the fade (0..255). */
    public Drawable fadeDrawable;
    /** View whose alpha follows the fade (0..1). */
    public View fadeView;

    public FlymeTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
