/*
 * Extends MzRecyclerView to turn off the top fading edge and give the bottom edge full strength,
 * so when fading edges are enabled only the bottom fades.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.content.Context;
import android.util.AttributeSet;

import com.alnovia.auto.design.recyclerview.MzRecyclerView;

public class FadingRecyclerView extends MzRecyclerView {

    public FadingRecyclerView(Context context) {
        super(context);
    }

    public FadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public float getTopFadingEdgeStrength() {
        return 0;
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        return 1;
    }
}
