/*
 * Shows a list of WidgetInfo entries as RecyclerView rows sized in screen cells, where each row's
 * view type is the entry's target cell width. A row is enabled, fully opaque and shows its add
 * icon only when its width fits the remaining cell budget in supportCellWidth and its id is not in
 * installedIds. Otherwise the row is disabled and dimmed to 30%. HvacListWidget writes
 * widgetInfos, installedIds and supportCellWidth directly and then calls notifyDataSetChanged, so
 * every row re-checks its state. Each bind attaches a WidgetClickListener to the add icon and a
 * WidgetDragStartListener to the row for long-press drags.
 */
package com.alnovia.auto.hvacapi.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.hvac.HvacApiManager;
import app.widget.WidgetHelper;

import com.alnovia.auto.hvacapi.WidgetInfo;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.alnovia.auto.systemuiplugin.R;

import java.util.ArrayList;
import java.util.List;

public final class HvacListAdapter extends RecyclerView.Adapter {
    /**
     * Replaced wholesale by the owning widget. getItemCount treats null as empty, but
     * getItemViewType and onBindViewHolder index into it directly.
     */
    public List<WidgetInfo> widgetInfos = new ArrayList<>();

    public final LayoutInflater inflater;
    /**
     * Null means nothing is installed; isInstalled scans it linearly, so duplicates are harmless.
     */
    public int[] installedIds;
    public OnItemClickListener itemClickListener;
    /**
     * Free cells left. Entries wider than this are disabled. The default of 4 matches the 4 minus
     * installed widths worked out in HvacListWidget, for example installed widths 1 and 2 leave 1.
     */
    public int supportCellWidth=4;

    @Override
    public final int getItemViewType(int position) {
        // Using the width as the view type means holders are recycled only between rows of the
        // same width. Widths 1 and 2 get their own sized layouts, and any other width gets the
        // default grid layout.
        return this.widgetInfos.get(position).getTargetCellWidth();
    }

    public final boolean isInstalled(int id) {
        if (installedIds == null) {
            return false;
        }
        for (int installedId : installedIds){
            if (installedId == id){
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getItemCount() {
        List<WidgetInfo> list = this.widgetInfos;
        return list == null ? 0 : list.size();
    }

    public static final class WidgetViewHolder extends RecyclerView.ViewHolder {
        public final ImageView addIcon;
        public final ImageView previewImage;
        public final TextView nameView;

        public WidgetViewHolder(int cellWidth, @NonNull View itemView) {
            super(itemView);

            // one cell is a sixth of the screen width
            int cellSizePx = itemView.getContext().getResources().getDisplayMetrics().widthPixels/6;
            FlexboxLayoutManager.LayoutParams layoutParams = (FlexboxLayoutManager.LayoutParams) itemView.getLayoutParams();
            // Views inflated with a null parent carry no layout params, so this normally builds
            // flexbox params of cellWidth cells. Params the view already has are kept unchanged
            // and not resized.
            if (layoutParams == null) {
                layoutParams = new FlexboxLayoutManager.LayoutParams(cellWidth * cellSizePx, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            itemView.setLayoutParams(layoutParams);
            this.addIcon = (ImageView) itemView.findViewById(R.id.img_add);
            this.previewImage = (ImageView) itemView.findViewById(R.id.img_preview);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }

        /**
         * Used for widths other than 1 and 2. It leaves the layout params as inflated, with no
         * cell sizing.
         */
        public WidgetViewHolder(@NonNull View itemView) {
            super(itemView);

            this.addIcon = (ImageView) itemView.findViewById(R.id.img_add);
            this.previewImage = (ImageView) itemView.findViewById(R.id.img_preview);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Inflated with a null parent, which is why the InflateParams lint check is suppressed.
        // The view type picks both the layout and the holder constructor.
        switch (viewType) {
            case 1: {
                v = this.inflater.inflate(R.layout.item_havc_widget_grid_1x1, null);
                WidgetViewHolder holder = new WidgetViewHolder(1, v);
                return holder;
            }
            case 2: {
                v = this.inflater.inflate(R.layout.item_havc_widget_grid_2x1, null);
                WidgetViewHolder holder = new WidgetViewHolder(2, v);
                return holder;
            }
            default: {
                v = this.inflater.inflate(R.layout.item_havc_widget_grid, null);
                WidgetViewHolder holder = new WidgetViewHolder(v);
                return holder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WidgetViewHolder viewHolder = (WidgetViewHolder) holder;
        WidgetInfo data;
        Log.e("HvacListAdapter", "onBindViewHolder "+supportCellWidth);
        data =  widgetInfos.get(position);
        // An entry is available only if it fits and is not already installed. For example, with
        // supportCellWidth 1, a width-2 entry is disabled at 0.3 alpha even when it is not
        // installed.
        if (data.getTargetCellWidth() <= supportCellWidth && !isInstalled(data.getId())) {
            viewHolder.itemView.setEnabled(true);
            viewHolder.itemView.setAlpha(1f);
        } else {
            viewHolder.itemView.setEnabled(false);
            viewHolder.itemView.setAlpha(.3f);
        }
        String text = widgetInfos.get(position).getName();
        viewHolder.nameView.setText(text);
        // 0 is View.VISIBLE.
        viewHolder.nameView.setVisibility(0);
        // The preview is resolved on every bind from the entry's icon, using the manager's shared
        // context rather than the adapter's context.
        Drawable widgetPreview = WidgetHelper.getWidgetPreview(HvacApiManager.getInstance().context,data.getIcon());
        viewHolder.previewImage.setImageDrawable(widgetPreview);

        // Same test as above: the add icon appears only on available rows, and GONE also removes
        // its space.
        if (data.getTargetCellWidth() <= supportCellWidth && !isInstalled(data.getId())) {
            viewHolder.addIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.addIcon.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled holder always refers to its current
        // entry.
        viewHolder.addIcon.setOnClickListener(new WidgetClickListener(this, data));
        viewHolder.itemView.setOnLongClickListener(new WidgetDragStartListener(viewHolder));
    }

    public interface OnItemClickListener {

    }

    /**
     * All rows are inflated through this context's inflater.
     */
    public HvacListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }
}
