/*
 * A row of up to two buttons that expose a notification's first two actions. setInfo stores the
 * entry and hides the whole row when there are no actions or when the entry carries custom
 * RemoteViews. Otherwise it fills one or two text views with the action titles, plus a JSON
 * content description that Gson builds from StkDataBean and AstkRegisterBean. A click reads the
 * action from the stored entry again, by index, and hands its PendingIntent to the callback.
 * setInfo and setCallBack must therefore precede any click. Actions beyond the second are not
 * shown.
 */
package com.alnovia.auto.systemuiplugin.notification.view;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.entry.AstkRegisterBean;
import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;
import com.alnovia.auto.systemuiplugin.notification.entry.StkDataBean;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class NotificationActionsLayout extends LinearLayout {
    private static final String TAG = "NotificationActionsLayout";
    private TextView mAction1TextView;
    private TextView mAction2TextView;
    private NotificationActionsLayoutCallBack mCallBack;
    /**
     * A single Gson instance is reused for every content description this row builds.
     */
    private final Gson mGson = new Gson();
    private FlymeAutoNotificationEntry mEntry;

    public interface NotificationActionsLayoutCallBack {
        void onActionClick(PendingIntent pendingIntent);
    }

    public NotificationActionsLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void addListener() {
        this.mAction1TextView.setOnClickListener(this::onAction1Click);
        this.mAction2TextView.setOnClickListener(this::onAction2Click);
    }

    /**
     * Wraps one "open" entry, keyed by id and carrying the action title, in a list with an empty
     * second argument, then serializes it. For example, id 110001 with title "Reply" yields the
     * JSON of that one-element bean.
     */
    private String getContentDescription(int id, String title) {
        ArrayList<StkDataBean> arrayList = new ArrayList<>();
        arrayList.add(StkDataBean.create(id, "open", new String[]{title}));
        return this.mGson.toJson(AstkRegisterBean.create(arrayList, ""));
    }

    private void getWidgets() {
        this.mAction1TextView = (TextView) findViewById(R.id.layout_notification_actions_action_1_textview);
        this.mAction2TextView = (TextView) findViewById(R.id.layout_notification_actions_action_2_textview);
    }

    @SensorsDataInstrumented
    private void onAction1Click(View view) {
        // The action is read from the entry at click time rather than from the titles bound
        // earlier. Button 1 is visible only when at least one action exists.
        Notification.Action action = this.mEntry.getSbn().getNotification().actions[0];
        Log.i("NotificationActionsLayout", "Action 1 click -> " + action.title + "  " + action.actionIntent);
        this.mCallBack.onActionClick(action.actionIntent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAction2Click(View view) {
        // Button 2 is visible only when the bound entry has at least two actions, so index 1
        // exists whenever it can be clicked.
        Notification.Action action = this.mEntry.getSbn().getNotification().actions[1];
        Log.i("NotificationActionsLayout", "Action 2 click -> " + action.title + "  " + action.actionIntent);
        this.mCallBack.onActionClick(action.actionIntent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override // android.view.View
    public void onFinishInflate() {
        super.onFinishInflate();
        // getWidgets must come first, because addListener uses the text views it assigns.
        getWidgets();
        addListener();
    }

    public void setCallBack(NotificationActionsLayoutCallBack notificationActionsLayoutCallBack) {
        this.mCallBack = notificationActionsLayoutCallBack;
    }

    public void setInfo(FlymeAutoNotificationEntry flymeAutoNotificationEntry) {
        this.mEntry = flymeAutoNotificationEntry;
        Notification.Action[] actionArr = flymeAutoNotificationEntry.getSbn().getNotification().actions;
        // 8 and 0 are View.GONE and View.VISIBLE. When RemoteViews are present, the row stays
        // hidden even if actions exist.
        if (actionArr == null || actionArr.length == 0 || flymeAutoNotificationEntry.getRemoteViews() != null) {
            setVisibility(8);
            return;
        }
        setVisibility(0);
        // Button 1 gets id 110001 when it is the only action, but 110002 when a second action
        // follows.
        if (actionArr.length == 1) {
            this.mAction1TextView.setText(actionArr[0].title);
            this.mAction1TextView.setContentDescription(getContentDescription(110001, actionArr[0].title.toString()));
            this.mAction1TextView.setVisibility(0);
            // The second button is hidden so that a title left over from an earlier two-action
            // bind does not show.
            this.mAction2TextView.setVisibility(8);
            return;
        }
        this.mAction1TextView.setText(actionArr[0].title);
        this.mAction2TextView.setText(actionArr[1].title);
        this.mAction1TextView.setContentDescription(getContentDescription(110002, actionArr[0].title.toString()));
        this.mAction2TextView.setContentDescription(getContentDescription(110003, actionArr[1].title.toString()));
        // Both buttons are shown again, because an earlier single-action bind may have hidden the
        // second one.
        this.mAction1TextView.setVisibility(0);
        this.mAction2TextView.setVisibility(0);
    }
}
