/*
 * Supplies the grid of HVAC widgets that can be added to the system bar from the editor panel.
 * refresh pulls the widget list over the HVAC manager's connection and caches it on the manager.
 * setInstalledData records which widget class names are already on the bar, and bind dims those
 * items. Tapping an item reports a type-1 ShortcutMetaData to the add listener. A long press
 * starts a global drag that carries the widget's span and class name. Each item's width is derived
 * from its target cell width.
 */
package com.alnovia.auto.systemuiplugin.systembar.bareditor;

import android.content.ClipData;
import android.content.Context;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hvac.HvacApiManager;
import app.widget.WidgetHelper;

import com.alnovia.auto.hvacapi.WidgetInfo;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.systembar.HorizontalDragLayout;
import com.alnovia.auto.systemuiplugin.systembar.ScaleDragShadowBuilder;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutIconAnimator;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutMetaData;
import com.alnovia.auto.systemuiplugin.utils.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class HvacGridAdapter extends RecyclerView.Adapter<HvacGridAdapter.HvacWidgetViewHolder> implements EditorPanelInterface {

    private static final String TAG = "HvacListAdapter";

    /**
     * Class names of widgets already placed on the bar; isInstalled reads it, and it is filled by
     * setInstalledData and by long-press drags.
     */
    private final ArrayList<String> mInstallNames = new ArrayList<>();

    private final LayoutInflater mLayoutInflater;
    /**
     * Replaced only by a non-empty refresh result, so an empty or failed refresh keeps the
     * previous list on screen.
     */
    private List<WidgetInfo> mWidgetLists = new ArrayList<>();
    private int mMaxSpaceWidth = 4;
    private onItemAddListener mItemAddListener;
    private final Context mContext;

    private final ShortcutIconAnimator shortcutIconAnimator = new ShortcutIconAnimator();

    private final int mItemSize;
    private final int mItemHorizontalMargin;
    private final int mItemPreviewWidth;

    private final HorizontalDragLayout.DragItem mDragItem;

    public HvacGridAdapter(Context context, HorizontalDragLayout.DragItem dragItem) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // Initialises the shared HVAC manager with this context when the adapter is built; refresh
        // later reads that manager's connection.
        HvacApiManager.getInstance().init(context);

        mItemSize = context.getResources().getDimensionPixelSize(R.dimen.bar_edit_grid_item_width);
        mItemHorizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.bar_edit_grid_item_horizontal_margin);
        mItemPreviewWidth = context.getResources().getDimensionPixelSize(R.dimen.bar_edit_grid_preview_size);
        mDragItem = dragItem;
    }

    /**
     * Linear search by widget class name; returns -1 when no loaded widget matches.
     */
    private int indexOfOnApps(String name) {
        for (int i = 0; i < mWidgetLists.size(); i++){
            if(mWidgetLists.get(i).getClazz().equals( name)){
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mWidgetLists == null ? 0:mWidgetLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The target cell width doubles as the view type, so RecyclerView keeps separate holder
        // pools per width and never recycles a holder of one width into an item of another.
        return mWidgetLists.get(position).getTargetCellWidth();
    }

    /**
     * Returns the item's target cell width as its span, or 1 for positions beyond the loaded list.
     */
    public int getSpanSizeLookup(int position){
        if(mWidgetLists != null && mWidgetLists.size()>position){
            return mWidgetLists.get(position).getTargetCellWidth();
        }else{
            return 1;
        }
    }

    @Override
    public boolean isInstalled(String id){
        return mInstallNames != null && mInstallNames.contains(id);
    }

    @Override
    public void onBindViewHolder(HvacGridAdapter.HvacWidgetViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public HvacWidgetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HvacWidgetViewHolder(mLayoutInflater.inflate(R.layout.bar_editor_panel_grid_item, parent, false));
    }

    public void refresh(){
        final HvacApiManager manager = HvacApiManager.getInstance();
        List<WidgetInfo> list;
        // A RemoteException from the service is logged and then handled like an empty result.
        try {
            list = manager.connection.getWidgetList();
        } catch (RemoteException e) {
            e.printStackTrace();
            list = null;
        }
        // cache the latest result in the manager
        manager.cachedList = (ArrayList) list;
        if(list != null && list.size() >0){
            mWidgetLists = list;
            notifyDataSetChanged();
            Log.i(TAG, "refresh " + list.size() +" " + list);
        }else{
            Log.w(TAG, "refresh " + " list is null!!!");
        }
    }

    @Override
    public void setInstalledData(List<ShortcutMetaData> item, boolean incremental) {
        // Incremental mode rebinds only the items whose installed state changed; otherwise the
        // installed set is rebuilt and every item rebinds.
        if(incremental) {
            // Only shortcuts of type 1, the type this adapter emits on add, count as installed
            // HVAC widgets.
            final List<String> list = new ArrayList<>();
            for (ShortcutMetaData shortcut : item) {
                if (shortcut.type == 1) {
                    list.add(shortcut.name);
                }
            }
            final List<String> tempInstall;
            // An empty new set means every previously installed name changes state, so a copy is
            // kept before clearing.
            if (list.size() == 0) {
                tempInstall =  new ArrayList<>(mInstallNames);
                mInstallNames.clear();
            } else if (mInstallNames.size() == 0) {
                // With nothing installed before, the changed names are exactly the new ones;
                // tempInstall aliases mInstallNames, so after addAll it lists them.
                tempInstall =  mInstallNames;
                mInstallNames.addAll(list);
            } else {
                // Symmetric difference, collected before mInstallNames is cleared so the filter
                // compares against the old set: old [A, B] and new [B, C] give [A, C], and only
                // those two positions rebind.
                tempInstall = Stream.concat(mInstallNames.stream(), list.stream()) // 合并两个列表
                        .distinct()
                        .filter(it -> !mInstallNames.contains(it) || !list.contains(it))
                        .collect(Collectors.toList());

                mInstallNames.clear();
                mInstallNames.addAll(list);

            }

            for(String clazz : tempInstall){
                notifyItemChanged(indexOfOnApps(clazz));
            }
        }else{
            mInstallNames.clear();
            for (ShortcutMetaData shortcut : item) {
                if (shortcut.type == 1) {
                    mInstallNames.add(shortcut.name);
                }
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public void setMaxCellWidth(int maxSpanSize) {
        // Stores the new limit and rebinds every item.
        mMaxSpaceWidth = maxSpanSize;
        notifyDataSetChanged();
    }

    @Override
    public void setOnItemAddListener(onItemAddListener l) {
        mItemAddListener = l;
    }

    public class HvacWidgetViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgAdd;
        public ImageView imgPreview;
        public TextView tvName;
        public HvacWidgetViewHolder(View itemView) {
            super(itemView);
            imgAdd = itemView.findViewById(R.id.badge_add);
            imgPreview = itemView.findViewById(R.id.preview_icon);

            tvName =  itemView.findViewById(R.id.name);
        }

        public void bind(int position) {
            final WidgetInfo info = mWidgetLists.get(position);

            // Items whose class name is installed are dimmed to 40% alpha and lose the add badge;
            // others show full alpha and the badge.
            final boolean enable = !isInstalled(info.getClazz());

            imgPreview.setImageDrawable(WidgetHelper.getWidgetPreview(mContext, info.getIcon()));

            tvName.setText(info.getName());
            Utils.setViewAndChildrenEnabled(itemView, enable);

            imgPreview.setAlpha(enable ? 1f : 0.4f);
            tvName.setAlpha(enable ? 1f : 0.4f);
            imgAdd.setAlpha(enable ? 1f : 0);
            imgAdd.setVisibility(enable ? View.VISIBLE:View.GONE);

            // The listener receives a type-1 shortcut carrying the widget's class name, id and
            // span; nothing is reported when no listener is set.
            itemView.setOnClickListener(v->{
                if (mItemAddListener != null) {
                    final ShortcutMetaData metaData = new ShortcutMetaData();
                    metaData.type = 1;
                    metaData.name = info.getClazz();
                    metaData.cellSpan = info.getTargetCellWidth();
                    metaData.id = info.getId();
                    mItemAddListener.onItemAdded(metaData);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            itemView.setOnLongClickListener(v->{
                // The clip text is empty; the widget data travels in the clip description extras
                // under the clip_data_* keys.
                final ClipData data = ClipData.newPlainText("data","");
                PersistableBundle extra =new PersistableBundle();
                extra.putInt("clip_data_cell_span", info.getTargetCellWidth());
                extra.putString("clip_data_name", info.getClazz());
                extra.putString("clip_data_dock", "DOCK");
                data.getDescription().setExtras(extra);
                // DRAG_FLAG_GLOBAL lets the drag leave this window, so a drop target in another
                // window can receive it.
                v.startDragAndDrop(data, new ScaleDragShadowBuilder(imgPreview), imgPreview, View.DRAG_FLAG_OPAQUE|View.DRAG_FLAG_GLOBAL|View.DRAG_FLAG_GLOBAL_URI_READ);
                    // The name is recorded as installed as soon as the drag starts, before any
                    // drop, so the next bind of this item shows it dimmed.
                    mInstallNames.add(info.getClazz());
                    v.setTag(33554435, Integer.valueOf(1));
                    // Records this preview, type 1 and the adapter position in the shared drag
                    // item passed in at construction.
                    mDragItem.setView(imgPreview);
                    mDragItem.type = 1;
                mDragItem.setPosition(position);
                shortcutIconAnimator.hideShortcutAddViewAnimator(imgAdd);

                // Returning true consumes the long press, so no click follows it.
                return true;
            });

            final int cw = info.getTargetCellWidth();
            final int singleSpaceWidth = mItemSize;
            // Width covers cw cells plus the cw-1 margins between them: with cw 2, item size 100
            // and margin 10, this is 2*100 + 1*10 = 210 px.
            final int totalSpaceWidth = cw * singleSpaceWidth + (cw>1?cw-1:0) * mItemHorizontalMargin;
            itemView.getLayoutParams().width = totalSpaceWidth;

            final int finalWidth = mItemSize - mItemPreviewWidth;
            // The preview absorbs each inner inset so that only one cell's inset (item size minus
            // preview size) remains: with preview 80 the inset is 20, so for cw 2 the width is
            // 80*2 + 1*(10+20) = 190, leaving 20 as in a single cell.
            final int totalWidth = mItemPreviewWidth*cw + (cw>1?cw-1:0) * (mItemHorizontalMargin+finalWidth);
            imgPreview.getLayoutParams().width = totalWidth;
        }
    }
}
