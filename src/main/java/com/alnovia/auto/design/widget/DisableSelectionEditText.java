/*
 * Edit text whose default movement method is a single shared SelectionDisabledMovementMethod.
 */
package com.alnovia.auto.design.widget;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import movement.SelectionDisabledMovementMethod;

/**
 * 禁止长按文本框文字，不弹出复制粘贴菜单
 */
public class DisableSelectionEditText extends AppCompatEditText {

    public DisableSelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public MovementMethod getDefaultMovementMethod() {
        // The instance is created on first use and kept in a static field, so every instance of
        // this view reuses the same object.
        if (SelectionDisabledMovementMethod.instance == null) {
            SelectionDisabledMovementMethod.instance = new SelectionDisabledMovementMethod();
        }
        return SelectionDisabledMovementMethod.instance;
    }
}
