/*
 * RecyclerView adapter for a notification settings list that mixes three kinds of row from one
 * list of app info items: app rows with a checkable control, section headers, and separator lines.
 * getItemViewType picks the kind from flags on each item, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it according to the holder's class. Toggling an app row sends
 * the item, the holder and the new checked state to the adapter's callback. setAppInfoList only
 * stores the list without notifying, so callers must trigger a refresh themselves.
 */
package com.alnovia.auto.systemuiplugin.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoAppDataManager;
import com.alnovia.auto.systemuiplugin.notification.view.AppInfoLayout;

import java.util.ArrayList;

public class NotificationAppInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType and onCreateViewHolder compare the raw numbers 0, 1 and 2, so these codes
     * must keep those values.
     */
    private static final int TYPE_APP = 0;
    private static final int TYPE_CUTTING_LINE = 2;
    private static final int TYPE_HEAD = 1;
    private ArrayList<FlymeAutoAppDataManager.FlymeAutoAppInfo> mAppInfoList;
    private AppInfoViewHolderCallBack mCallBack;
    private final Context mContext;

    public interface AppInfoViewHolderCallBack {
        void onChanged(FlymeAutoAppDataManager.FlymeAutoAppInfo flymeAutoAppInfo, AppInfoViewHolder appInfoViewHolder, boolean isChecked);
    }

    public NotificationAppInfoAdapter(Context context) {
        this.mContext = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (this.mAppInfoList != null) {
            return this.mAppInfoList.size();
        }
        return 0;
    }

    public void setAppInfoList(ArrayList<FlymeAutoAppDataManager.FlymeAutoAppInfo> appInfoList) {
        this.mAppInfoList = appInfoList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 0 is an app row and 2 is a separator; anything else, in practice 1, becomes a header.
        if (viewType == 0) {
            // The callback is captured at creation, so setCallBack must be called before any app
            // rows are created.
            return new AppInfoViewHolder((AppInfoLayout) LayoutInflater.from(this.mContext).inflate(R.layout.layout_notification_setting_appinfo, null), this.mCallBack);
        }
        if (2 == viewType) {
            return new CuttingLineViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.layout_notification_setting_cuttingline, null));
        }
        return new HeaderViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.layout_notification_setting_header, null));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder's class, not on the view type; each branch reads the
        // item at the same position.
        if (holder instanceof AppInfoViewHolder) {
            ((AppInfoViewHolder) holder).mAppInfoLayout.setInfo(this.mAppInfoList.get(position));
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).setTitle(this.mAppInfoList.get(position));
        } else if (holder instanceof CuttingLineViewHolder) {
            ((CuttingLineViewHolder) holder).setInfo(this.mAppInfoList.get(position));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Header flags are checked first, so an item flagged both as a head and as a cutting line
        // is shown as a header.
        if (this.mAppInfoList.get(position).isOpenHead() || this.mAppInfoList.get(position).isCloseHead()) {
            return 1;
        }
        if (this.mAppInfoList.get(position).isCuttingLine()) {
            return 2;
        }
        // An item with none of the three flags is shown as an app row.
        return 0;
    }

    public void setCallBack(AppInfoViewHolderCallBack appInfoViewHolderCallBack) {
        this.mCallBack = appInfoViewHolderCallBack;
    }

    public static class AppInfoViewHolder extends RecyclerView.ViewHolder {
        public AppInfoLayout mAppInfoLayout;

        public AppInfoViewHolder(AppInfoLayout appInfoLayout, final AppInfoViewHolderCallBack appInfoViewHolderCallBack) {
            super(appInfoLayout);
            this.mAppInfoLayout = appInfoLayout;
            this.mAppInfoLayout.setCallBack(new AppInfoLayout.AppInfoLayoutCallBack() {
                @Override // com.alnovia.auto.systemuiplugin.notification.view.AppInfoLayout.AppInfoLayoutCallBack
                public void onChanged(boolean isChecked) {
                    // getInfo is read when the change happens, so the callback receives the item
                    // the row is bound to at that moment.
                    AppInfoViewHolder.this.handleChanged(appInfoViewHolderCallBack, isChecked);
                }
            });
        }

        private void handleChanged(AppInfoViewHolderCallBack appInfoViewHolderCallBack, boolean isChecked) {
            appInfoViewHolderCallBack.onChanged(this.mAppInfoLayout.getInfo(), this, isChecked);
        }
    }

    public static class CuttingLineViewHolder extends RecyclerView.ViewHolder {
        public CuttingLineViewHolder(View view) {
            super(view);
        }

        /**
         * Does nothing, so every separator row looks the same whatever its item holds.
         */
        public void setInfo(FlymeAutoAppDataManager.FlymeAutoAppInfo flymeAutoAppInfo) {
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitleTextView;

        public HeaderViewHolder(View view) {
            super(view);
            this.mTitleTextView = (TextView) view.findViewById(R.id.layout_notification_setting_header_title_textview);
        }

        /**
         * Chooses the title from the head flag; open head is checked first, so an item with both
         * flags gets the open title.
         */
        public void setTitle(FlymeAutoAppDataManager.FlymeAutoAppInfo flymeAutoAppInfo) {
            if (flymeAutoAppInfo.isOpenHead()) {
                this.mTitleTextView.setText(R.string.notification_setting_open_title);
            } else if (flymeAutoAppInfo.isCloseHead()) {
                this.mTitleTextView.setText(R.string.notification_setting_close_title);
            }
        }
    }
}
