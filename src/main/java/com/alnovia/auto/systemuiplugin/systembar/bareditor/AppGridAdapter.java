/*
 * Shows the app list in a RecyclerView grid for the bar editor and greys out apps whose flattened
 * component name is in mInstallNames. Tapping a row wraps the app as a type-2 ShortcutMetaData for
 * the add listener. Long-pressing starts a global drag, marks the app installed and fills the
 * shared DragItem. setAllApps supplies the list and setInstalledData rebuilds the installed set
 * from type-2 shortcuts, refreshing either only the rows that changed or every row. Item ids are
 * built from hashes of package and class names.
 */
package com.alnovia.auto.systemuiplugin.systembar.bareditor;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.systembar.AppMetaData;
import com.alnovia.auto.systemuiplugin.systembar.HorizontalDragLayout;
import com.alnovia.auto.systemuiplugin.systembar.ScaleDragShadowBuilder;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutIconAnimator;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutMetaData;
import com.alnovia.auto.systemuiplugin.utils.LogUtil;
import com.alnovia.auto.systemuiplugin.utils.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.AppItemViewHolder>
        implements EditorPanelInterface {
    /**
     * Orders apps by display name ignoring case, so "maps" sorts before "Music"; sortAllApps is
     * the only reader.
     */
    static final Comparator<AppMetaData> ALPHABETICAL_COMPARATOR =
            Comparator.comparing(AppMetaData::getDisplayName, String::compareToIgnoreCase);


    private static final String TAG = "AppGridAdapter";
    public static final int APP_ITEM_TYPE = 1;
    private final LayoutInflater mInflater;
    private List<AppMetaData> mApps;
    private final Context mContext;
    private EditorPanelInterface.onItemAddListener  mItemAddListener;
    private int mMaxSpaceWidth = 4;
    /**
     * Flattened component names of apps already placed as type-2 shortcuts; written by
     * setInstalledData and by long-press drags, read by isInstalled to disable rows.
     */
    private final ArrayList<String> mInstallNames = new ArrayList<>();
    /**
     * Padding for icons that are not custom: 10dp converted to pixels once, when the adapter is
     * built.
     */
    private int mIconPadding = Utils.convertDpToPixel(10f);

    /**
     * Drag state supplied by the caller; a long-press writes the dragged view, type and position
     * into it.
     */
    private final HorizontalDragLayout.DragItem mDragItem;
    private final ShortcutIconAnimator shortcutIconAnimator = new ShortcutIconAnimator();
    public class AppItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView appIconView, imgAdd;
        public final TextView appNameView;

        public AppItemViewHolder(View itemView, Context context) {
            super(itemView);
            appIconView = itemView.findViewById(R.id.preview_icon);
            appNameView = itemView.findViewById(R.id.name);
            appIconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imgAdd = itemView.findViewById(R.id.badge_add);
        }

        /**
         * Clears the icon and text first so a reused holder never shows a previous app, then
         * returns early for a null entry, leaving an empty cell.
         */
        public void bind(AppMetaData metaData, int position) {
            appIconView.setImageDrawable(null);
            appNameView.setText(null);
            if (metaData == null) {
                // An empty view, return
                return;
            }
            // A row is enabled only when its app is not installed; the flattened component name is
            // the same key stored in mInstallNames.
            boolean isEnabled = !isInstalled(metaData.getComponentName().flattenToString());
            appNameView.setText(metaData.getDisplayName());
            appIconView.setImageDrawable(metaData.getIcon());
            // Custom icons fill the view, while other icons get mIconPadding on every side.
            if (!metaData.mCustomIcon) {
                appIconView.setPadding(mIconPadding, mIconPadding, mIconPadding,
                        mIconPadding);
            } else {
                appIconView.setPadding(0, 0, 0, 0);
            }
            // Disabled rows dim the icon and name to 40% and hide the add badge; enabled rows set
            // full alpha again, which matters because holders are reused.
            Utils.setViewAndChildrenEnabled(itemView, isEnabled);
            appIconView.setAlpha(isEnabled ? 1f : .4f);
            appNameView.setAlpha(isEnabled ? 1f : .4f);
            imgAdd.setAlpha(isEnabled ? 1f : 0f);
            imgAdd.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
            Log.e(TAG, "position: " + position + ", isEnabled: " + isEnabled
                    + ", "+ metaData.getComponentName().flattenToString()
                    + ", bind: " + this + ", "+ itemView + ", "+  itemView.getAlpha());

            // A tap builds a one-cell, type-2 shortcut named by the flattened component name and
            // passes it to the add listener if one is set; the click is reported to analytics in
            // every case.
            itemView.setOnClickListener(v -> {
                if(mItemAddListener != null){
                    ShortcutMetaData shortcutMetaData = new ShortcutMetaData();;
                    shortcutMetaData.type = 2;
                    shortcutMetaData.icon = metaData.getIcon();
                    shortcutMetaData.intent = metaData.getLaunchIntent();
                    shortcutMetaData.cellSpan = 1;
                    shortcutMetaData.name = metaData.getComponentName().flattenToString();
                    mItemAddListener.onItemAdded(shortcutMetaData);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // The drag clip carries empty text; the drop side reads cell span 1, the component
            // name and the "DOCK" marker from the description extras.
            itemView.setOnLongClickListener(v -> {
                ClipData clipData = ClipData.newPlainText("data", "");
                PersistableBundle persistableBundle = new PersistableBundle();
                persistableBundle.putInt("clip_data_cell_span", 1);
                persistableBundle.putString("clip_data_name",
                        metaData.getComponentName().flattenToString());
                persistableBundle.putString("clip_data_dock",
                        "DOCK");
                clipData.getDescription().setExtras(persistableBundle);
                v.startDragAndDrop(clipData, new ScaleDragShadowBuilder(appIconView), appIconView,
                        View.DRAG_FLAG_GLOBAL | View.DRAG_FLAG_GLOBAL_URI_READ | View.DRAG_FLAG_OPAQUE);
                // Marks the app installed at once, so isInstalled reports it before
                // setInstalledData next rebuilds the set.
                mInstallNames.add(metaData.getComponentName().flattenToString());
                v.setTag(33554435, 2);
                // Stores the dragged icon, type 2 and this row's bound position in the shared
                // DragItem, then animates the add badge away.
                mDragItem.setView(appIconView);
                mDragItem.type = 2;
                mDragItem.setPosition(position);
                shortcutIconAnimator.hideShortcutAddViewAnimator(imgAdd);
                return true;
            });
        }
    }

    public AppGridAdapter(Context context, HorizontalDragLayout.DragItem dragItem) {
        this.mContext = context;
        mDragItem = dragItem;
        mInflater = LayoutInflater.from(context);
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId supplies
        // them.
        setHasStableIds(true);
    }

    public List<AppMetaData> getAllApps() {
        // With no list set, a new empty list is returned; otherwise the adapter's own list itself
        // is returned.
        return mApps == null ? new ArrayList<>() : mApps;
    }

    @Override
    public int getItemCount() {
        return mApps == null ? 0 : mApps.size();
    }

    @Override
    public long getItemId(int position) {
        String errorMsg;
        if (mApps == null) {
            errorMsg = "apps list not set";
        } else if ((position < 0) || (position >= mApps.size())) {
            errorMsg = "index out of range";
        } else {
            ComponentName cn = mApps.get(position).getComponentName();
            // The package hash fills the high 32 bits and the class hash the low 32. Masking with
            // 0xFFFFFFFFL stops a negative class hash from sign-extending over the high half:
            // package hash 1 with class hash -1 gives 0x00000001FFFFFFFF, not -1.
            return ((long) (cn.getPackageName().hashCode()) << 32)
                    | (cn.getClassName().hashCode() & 0xFFFFFFFFL);
        }
        // With no list or a bad position, a warning is logged and -1 is returned, which
        // RecyclerView treats as NO_ID.
        Log.w(TAG, errorMsg);
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, so a holder is only reused for the position it
        // was created for.
        return position;
    }

    /**
     * Returns the number of grid cells occupied by an app; always one.
     */
    public int getSpanSizeLookup(int itemType) {
        return 1;
    }

    @Override
    public boolean isInstalled(String componentName) {
        return mInstallNames != null && mInstallNames.contains(componentName);
    }

    @Override
    public void onBindViewHolder(AppItemViewHolder holder, int position) {
        // The position passed here is captured by the row's click and long-press listeners.
        holder.bind(mApps.get(position), position);
    }

    @Override
    public AppItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.bar_editor_panel_grid_item, parent, false);
        return new AppItemViewHolder(view, mContext);
    }

    /**
     * Updates the model with the specified list of applications.
     *
     * @param apps list of application items
     */
    public void setAllApps(List<AppMetaData> apps) {
        // Keeps the caller's list itself rather than a copy, and rebinds every row.
        mApps = apps;
        notifyDataSetChanged();
    }

    /**
     * Updates the installed status of all apps from the installed shortcuts.
     * @param metaDataList A list of Objects of the ShortcutMetaData class installed
     * @param isInstallChange true refreshes only the changed items, false refreshes the whole list
     */
    @Override
    public void setInstalledData(List<ShortcutMetaData> metaDataList, boolean isInstallChange) {
        // metaDataList must not be null, because its size is read here.
        LogUtil.d(TAG, "setInstalledData metaDataList: "
                + metaDataList.size() + ", changed: " + isInstallChange);
        // Incremental path: collects the names of type-2 shortcuts, then works out which names
        // entered or left the set.
        if (isInstallChange) {
            final ArrayList<String> newInstallNames = new ArrayList<>();
            for (ShortcutMetaData shortcutMetaData : metaDataList) {
                if (shortcutMetaData.type == 2) {
                    newInstallNames.add(shortcutMetaData.name);
                }
            }
            List<String> changeComponentNames;
            // An empty new set means every previously installed name has changed.
            if (newInstallNames.size() == 0) {
                changeComponentNames = new ArrayList<>(mInstallNames);
                mInstallNames.clear();
            } else {
                if (mInstallNames.size() == 0) {
                    mInstallNames.addAll(newInstallNames);
                    // Starting from an empty set, all the new names have changed; the list aliases
                    // mInstallNames itself.
                    changeComponentNames = mInstallNames;
                } else {
                    // Symmetric difference: old [A,B] and new [B,C] concatenate to A,B,B,C, become
                    // A,B,C after distinct, and the filter keeps only A and C. collect runs before
                    // the clear below, so the filter still sees the old set.
                    changeComponentNames = Stream.concat(mInstallNames.stream(), newInstallNames.stream())
                            .distinct().filter(name -> !mInstallNames.contains(name)
                                    || !newInstallNames.contains(name))
                            .collect(Collectors.toList());
                    mInstallNames.clear();
                    mInstallNames.addAll(newInstallNames);
                }
            }
            LogUtil.d(TAG, "setInstalledData mInstallNames: " + mInstallNames);
            // Each changed name is refreshed at its position in mApps; indexOfOnApps returns -1
            // for names not in the list.
            for (String name : changeComponentNames) {
                int index = indexOfOnApps(name);
                notifyItemChanged(index);
            }
        } else {
            // Full path: rebuilds the set from type-2 shortcuts and rebinds every row.
            mInstallNames.clear();
            for (ShortcutMetaData shortcutMetaData : metaDataList) {
                if (shortcutMetaData.type == 2) {
                    mInstallNames.add(shortcutMetaData.name);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void setMaxCellWidth(int maxSpaceWidth) {
        mMaxSpaceWidth = maxSpaceWidth;
    }

    @Override
    public void setOnItemAddListener(EditorPanelInterface.onItemAddListener onItemAddListener) {
        mItemAddListener = onItemAddListener;
    }

    /**
     * Linear scan by flattened component name, returning the first match or -1; mApps must already
     * be set.
     */
    private int indexOfOnApps(String itemName) {
        for (int i = 0; i < mApps.size(); i++) {
            AppMetaData metaData = mApps.get(i);
            if (metaData.getComponentName().flattenToString().equals(itemName)) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Sorts the shared list in place with the comparator without notifying the RecyclerView.
     */
    private void sortAllApps() {
        if (mApps != null) {
            Collections.sort(mApps, ALPHABETICAL_COMPARATOR);
        }
    }

}
