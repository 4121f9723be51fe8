/*
 * Stand-in for car-ui-lib's CarUiListItemAdapter: shows CarUiContentListItems as checkable
 * rows.
 */
package com.android.car.ui.recyclerview;

import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CarUiListItemAdapter extends RecyclerView.Adapter<CarUiListItemAdapter.ViewHolder> {
    private final List<? extends CarUiContentListItem> mItems;

    public CarUiListItemAdapter(List<? extends CarUiContentListItem> items) {
        mItems = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        ViewHolder(CheckedTextView text) {
            super(text);
            this.text = text;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A bare CheckedTextView with no text, unlike car-ui-lib, whose rows show the item's
        // title, body, icon and action widget.
        CheckedTextView view = new CheckedTextView(parent.getContext());
        view.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarUiContentListItem item = mItems.get(position);
        holder.text.setChecked(item.isChecked());
        holder.text.setOnClickListener(v -> item.setChecked(!item.isChecked()));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
