/*
 * A FrameLayout that paints a solid cover colour, read from resources at construction, beneath its
 * content, and keeps a SmartBarController reference passed in through a setter.
 */
package com.alnovia.auto.systemuiplugin.systembar.smartbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alnovia.auto.systemuiplugin.R;

public class SmartBarContainerView extends FrameLayout {
    private final int[] mAllSmartBarId = new int[]{17, 18, 19, 22, 21};
    private final int mCoverColor ;
    private SmartBarController mSmartBarController;
    private boolean mNeedClick;

    public SmartBarContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverColor = context.getColor(R.color.smartbar_bg_color);
    }

    @Override
    public void onDraw(Canvas canvas){
        // Filling the canvas before super.onDraw puts the colour under anything the frame draws
        // itself. ViewGroups skip onDraw by default unless they have a background or drawing is
        // enabled.
        canvas.drawColor(mCoverColor);
        super.onDraw(canvas);
    }

    public void setSmartBarController(SmartBarController smartBarController){
        mSmartBarController = smartBarController;
    }

}
