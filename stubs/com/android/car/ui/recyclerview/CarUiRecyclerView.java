/*
 * Stand-in for car-ui-lib's CarUiRecyclerView: a RecyclerView with a vertical linear layout by
 * default.
 */
package com.android.car.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CarUiRecyclerView extends RecyclerView {
    public CarUiRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
