/*
 * RecyclerView adapter that shows notification entries, each in a NotificationLayout that is
 * inflated per holder and resized from dimension resources. setEntryList replaces the list and
 * rebinds everything, and getItemCount treats a missing list as empty. The adapter keeps its own
 * list of live holders: a holder is added when it is created or bound and dropped when it is
 * recycled. This lets updateTime refresh the time on each row in use without rebinding. Clicks on
 * a row or on one of its actions go from the layout to the adapter's callback, together with the
 * holder.
 */
package com.alnovia.auto.systemuiplugin.notification.adapter;

import android.app.PendingIntent;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationLayout;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private NotificationViewHolderCallBack mCallBack;
    private final Context mContext;
    /**
     * Stored as given rather than copied, so later edits by the caller show up only after a notify
     * call.
     */
    private ArrayList<FlymeAutoNotificationEntry> mEntryList;
    /**
     * Holders currently in use, kept so updateTime can reach their layouts; their order need not
     * follow the entry positions.
     */
    private final ArrayList<RecyclerView.ViewHolder> mHolderList;

    public interface NotificationViewHolderCallBack {
        void onActionClick(PendingIntent pendingIntent, NotificationViewHolder notificationViewHolder);

        void onClick(FlymeAutoNotificationEntry flymeAutoNotificationEntry, NotificationViewHolder notificationViewHolder);
    }

    public NotificationAdapter(Context context) {
        this.mContext = context;
        this.mHolderList = new ArrayList<>();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (this.mEntryList != null) {
            return this.mEntryList.size();
        }
        return 0;
    }

    public void setEntryList(ArrayList<FlymeAutoNotificationEntry> entryList) {
        this.mEntryList = entryList;
        // Full refresh, so every visible row is rebound; passing null makes the list appear empty.
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the XML root's layout_* attributes are dropped. The callback
        // is captured now, so setCallBack must run before holders are created, or existing rows
        // keep the old listener.
        RecyclerView.ViewHolder holder = new NotificationViewHolder((NotificationLayout) LayoutInflater.from(this.mContext).inflate(R.layout.layout_notification, null), this.mCallBack);
        // Sizes and margins are overridden once per holder, right after inflation, instead of on
        // every bind.
        changeLpInList(holder.itemView);
        this.mHolderList.add(holder);
        return holder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
        notificationViewHolder.mNotificationLayout.setInfo(this.mEntryList.get(position));
        // A holder reused after recycling was removed from the list, so binding adds it back; the
        // contains check stops a freshly created holder from being added twice.
        if (!this.mHolderList.contains(holder)) {
            this.mHolderList.add(holder);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Dropping recycled holders keeps updateTime from touching rows that are no longer in use.
        this.mHolderList.remove(holder);
    }

    /**
     * Rewrites content and text margins, text size, line height and the action row height with
     * values from dimension resources. getDimension returns pixels as a float, and the cast to int
     * truncates it, so 25.6 becomes 25. The layout params are edited in place, before the view is
     * first laid out.
     */
    private void changeLpInList(View view) {
        NotificationLayout notificationLayout = (NotificationLayout) view;
        LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) notificationLayout.findViewById(R.id.layout_notification_content_layout).getLayoutParams();
        notificationLayout.findViewById(R.id.layout_notification_header_layout).requestLayout();
        contentLayoutParams.setMargins(0, (int) this.mContext.getResources().getDimension(R.dimen.notification_content_padding_vertical), 0, 0);
        TextView titleTextView = (TextView) notificationLayout.findViewById(R.id.layout_notification_content_title_textview);
        TextView contentTextView = (TextView) notificationLayout.findViewById(R.id.layout_notification_content_content_textview);
        LinearLayout.LayoutParams contentTextLayoutParams = (LinearLayout.LayoutParams) contentTextView.getLayoutParams();
        contentTextLayoutParams.setMargins(0, (int) this.mContext.getResources().getDimension(R.dimen.notification_panel_text_content_margin_top), 0, 0);
        // COMPLEX_UNIT_PX takes the value as raw pixels, so the already-resolved dimension is not
        // scaled a second time.
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) this.mContext.getResources().getDimension(R.dimen.notification_panel_text_content_size));
        contentTextView.setLineHeight((int) this.mContext.getResources().getDimension(R.dimen.notification_panel_text_content_line_height));
        LinearLayout.LayoutParams actionsLayoutParams = (LinearLayout.LayoutParams) notificationLayout.findViewById(R.id.layout_notification_actions_layout).getLayoutParams();
        // This fixed height replaces the height set in XML for the actions row.
        actionsLayoutParams.height = (int) this.mContext.getResources().getDimension(R.dimen.notification_actions_layout_height);
        actionsLayoutParams.setMargins(0, (int) this.mContext.getResources().getDimension(R.dimen.notification_actions_layout_margin), 0, 0);
    }

    /**
     * Updates the time text of each tracked row in place, without notifying the RecyclerView; rows
     * that are not tracked are left unchanged.
     */
    public void updateTime() {
        for (int i = 0; i < this.mHolderList.size(); i++) {
            if (this.mHolderList.get(i) instanceof NotificationViewHolder) {
                ((NotificationViewHolder) this.mHolderList.get(i)).mNotificationLayout.updateTime();
            }
        }
    }

    public void setCallBack(NotificationViewHolderCallBack notificationViewHolderCallBack) {
        this.mCallBack = notificationViewHolderCallBack;
    }

    /**
     * Holder that routes its layout's clicks to the adapter callback and passes itself along, so
     * the listener knows which row was hit.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        public NotificationLayout mNotificationLayout;

        public NotificationViewHolder(final NotificationLayout notificationLayout, final NotificationViewHolderCallBack notificationViewHolderCallBack) {
            super(notificationLayout);
            this.mNotificationLayout = notificationLayout;
            this.mNotificationLayout.setCallBack(new NotificationLayout.NotificationLayoutCallBack() {
                @Override // com.alnovia.auto.systemuiplugin.notification.view.NotificationLayout.NotificationLayoutCallBack
                public void onActionClick(PendingIntent pendingIntent) {
                    notificationViewHolderCallBack.onActionClick(pendingIntent, NotificationViewHolder.this);
                }

                @Override // com.alnovia.auto.systemuiplugin.notification.view.NotificationLayout.NotificationLayoutCallBack
                public void onClick(FlymeAutoNotificationEntry flymeAutoNotificationEntry) {
                    notificationViewHolderCallBack.onClick(flymeAutoNotificationEntry, NotificationViewHolder.this);
                }
            });
        }
    }
}
