/*
 * A LinearLayoutManager that keeps the standard layout but catches any exception thrown while
 * laying out children.
 */
package com.alnovia.auto.systemuiplugin.notification.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FlymeAutoLinearLayoutManager extends LinearLayoutManager {
    public FlymeAutoLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An exception from the parent's layout pass is printed and not rethrown, so a failed
            // layout does not propagate out of the RecyclerView's layout call.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
