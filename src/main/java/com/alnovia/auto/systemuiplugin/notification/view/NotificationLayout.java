/*
 * A notification card that shows one entry either through its header, content and action sub-views
 * or through the entry's RemoteViews. Child views are looked up and listeners installed in
 * onFinishInflate, so setInfo needs inflation to be finished. Card taps and action-button taps
 * both go to the single callback set by setCallBack, which must be set before the first tap.
 */
package com.alnovia.auto.systemuiplugin.notification.view;

import android.app.PendingIntent;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NotificationLayout extends LinearLayout {
    private final Context mContext;
    private FlymeAutoNotificationEntry mEntry;

    private int mStartAndEndPadding;
    private int mTopAndBottomPadding;

    private NotificationLayoutCallBack mCallBack;

    private NotificationHeaderLayout mHeaderLayout;
    private NotificationContentLayout mContentLayout;
    private NotificationActionsLayout mActionsLayout;

    private FrameLayout mRemoteViewContentLayout;

    public interface NotificationLayoutCallBack {
        void onClick(FlymeAutoNotificationEntry entry);

        void onActionClick(PendingIntent intent);
    }

    public NotificationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    private void addListener() {
        setOnClickListener(v -> {
            mCallBack.onClick(mEntry);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mActionsLayout.setCallBack(intent -> onActionClick(intent));
    }

    private void getWidgets() {
        mHeaderLayout = findViewById(R.id.layout_notification_header_layout);
        mContentLayout = findViewById(R.id.layout_notification_content_layout);
        mActionsLayout = findViewById(R.id.layout_notification_actions_layout);
        mRemoteViewContentLayout = findViewById(R.id.layout_notification_remoteview_content_layout);
        mStartAndEndPadding = mContext.getResources().getDimensionPixelSize(R.dimen.notification_padding_start_end_in_panel);
        mTopAndBottomPadding = mContext.getResources().getDimensionPixelSize(R.dimen.notification_padding_top_bottom_in_panel);
    }

    /**
     * Lets outside code fire the same action path that the actions sub-view uses.
     */
    public static void dispatchActionClick(NotificationLayout layout, PendingIntent intent) {
        layout.onActionClick(intent);
    }

    private void onActionClick(PendingIntent intent) {
        mCallBack.onActionClick(intent);
    }

    public FlymeAutoNotificationEntry getEntry() {
        return mEntry;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getWidgets();
        addListener();
    }

    public void setCallBack(NotificationLayoutCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Header, content and actions always get the entry. The remote content area is used only when
     * RemoteViews exist.
     */
    public void setInfo(FlymeAutoNotificationEntry entry) {
        mEntry = entry;
        mHeaderLayout.setInfo(mEntry);
        mContentLayout.setInfo(mEntry);
        mActionsLayout.setInfo(mEntry);

        if (entry.getRemoteViews() != null) {
            // The applied remote view is cached on the entry, so later calls reuse it instead of
            // inflating again.
            if (entry.getRemoteView() == null) {
                entry.setRemoteView((ViewGroup) entry.getRemoteViews().apply(mContext, mRemoteViewContentLayout));
            }
            // A view can have only one parent, so the cached remote view is detached from any
            // earlier card before it is added here.
            if (entry.getRemoteView().getParent() != null) {
                ((ViewGroup) entry.getRemoteView().getParent()).removeView(entry.getRemoteView());
            }
            mRemoteViewContentLayout.removeAllViews();
            mRemoteViewContentLayout.addView(entry.getRemoteView());
            mRemoteViewContentLayout.setVisibility(VISIBLE);
            // Remote content supplies its own spacing, so the card padding is removed. Otherwise
            // the panel padding from getWidgets is restored, because cards may be reused for
            // either kind.
            setPadding(0, 0, 0, 0);
        } else {
            mRemoteViewContentLayout.setVisibility(GONE);
            setPadding(mStartAndEndPadding, mTopAndBottomPadding, mStartAndEndPadding, mTopAndBottomPadding);
        }
    }

    public void updateTime() {
        mHeaderLayout.updateTime();
    }
}
