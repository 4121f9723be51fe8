/*
 * Keeps a map of the system's active notifications, keyed by notification key, and reports
 * connect, disconnect, post, update and remove events to the registered callbacks. The single
 * instance registers itself as a system notification listener for the current user when it is
 * built. The framework's connect, post and remove callbacks post their work to the background
 * handler given at creation. The handle methods there build or refresh an entry from the
 * notification's extras and then call every callback with the shared map. The static dispatch
 * methods run those same handlers directly on the caller's thread. Disconnects are reported
 * directly on the calling thread.
 */
package com.alnovia.auto.systemuiplugin.notification.listener;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;
import com.alnovia.auto.systemuiplugin.notification.utils.FlymeAutoNotificationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FlymeAutoNotificationListener extends NotificationListenerService {
    private static final String TAG = "FlymeAutoNotificationListener";

    /**
     * 推送的通知
     */
    public static final String EXTRA_PUSH_NOTIFICATION = "extra_push_notification";

    /**
     * 推送的app包名
     */
    public static final String EXTRA_PUSH_APP_PACKAGE_NAM = "extra_push_app_package_name";

    /**
     * 通知的重要性
     */
    public static final String EXTRA_NOTIFICATION_IMPORTANCE = "extra_notification_importance";

    /**
     * 是否需要发送 full intent
     */
    public static final String EXTRA_NOTIFICATION_NEED_TO_SEND_FULL_INTENT = "extra_notification_need_to_send_full_intent";

    /**
     * 是否需要持续显示悬浮通知
     */
    public static final String EXTRA_NOTIFICATION_HEADS_UP_HOLD_ON = "extra_notification_heads_up_hold_on";

    /**
     * 悬浮通知隐藏发送的PendingIntent
     */
    public static final String EXTRA_INTENT_FOR_HEADS_UP_REMOVE = "extra_intent_for_heads_up_remove";

    private final Context mContext;
    private final Handler mBgHandler;
    /**
     * Callbacks are called in registration order. The list is a plain ArrayList and can only grow
     * through register.
     */
    private final ArrayList<FlymeAutoNotificationListenerCallBack> mCallBacks;
    /**
     * This one map object is passed to every callback, so callbacks see the live contents rather
     * than a snapshot. Only the handle methods change it.
     */
    private final Map<String, FlymeAutoNotificationEntry> mNotificationEntryMap;
    private final FlymeAutoNotificationUtils mUtils;

    @SuppressLint("StaticFieldLeak")
    private static FlymeAutoNotificationListener sListener = null;

    /**
     * A lazy singleton with no locking. The context and handler from the first call are kept, and
     * arguments passed on later calls are ignored.
     */
    public static FlymeAutoNotificationListener getInstance(Context context, Handler handler) {
        if (sListener == null) {
            sListener = new FlymeAutoNotificationListener(context, handler);
        }

        return sListener;
    }

    private FlymeAutoNotificationListener(Context context, Handler handler) {
        mContext = context;
        mBgHandler = handler;
        mCallBacks = new ArrayList<>();
        mNotificationEntryMap = new HashMap<>();
        mUtils = new FlymeAutoNotificationUtils(mContext);

        // The service is registered under this class's canonical name inside the host package. A
        // failure is only printed, and the constructor still completes.
        try {
            registerAsSystemService(context,
                    new ComponentName(context.getPackageName(),
                            this.getClass().getCanonicalName()), ActivityManager.getCurrentUser());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void register(FlymeAutoNotificationListenerCallBack callBack) {
        mCallBacks.add(callBack);
    }

    /**
     * Overwrites the entry's fields from its current StatusBarNotification, so the same method
     * serves both a first post and an update. The push flag and virtual package are only ever set
     * here, never cleared, so an update without the push extra keeps the earlier values.
     */
    private void initializeData(FlymeAutoNotificationEntry entry) {
        Notification notification = entry.getSbn().getNotification();
        String pkg = entry.getSbn().getPackageName();

        entry.setAppName(mUtils.getAppNameFromPackageName(pkg));
        entry.setAppIcon(mUtils.getAppIconFromPackageName(pkg));
        entry.setTitle(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        entry.setContent(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        // Importance is 0 when the extra is absent.
        entry.setImportance(notification.extras.getInt(EXTRA_NOTIFICATION_IMPORTANCE,
                0));
        entry.setRemoteViews(notification.contentView);
        entry.setSmallIcon(notification.getSmallIcon());
        entry.setBigIcon(notification.getLargeIcon());
        entry.setPkg(pkg);
        entry.setChannelId(notification.getChannelId());
        entry.setNeedSendFullIntent(notification.extras.getBoolean(EXTRA_NOTIFICATION_NEED_TO_SEND_FULL_INTENT,
                false));
        entry.setNeedHoldOnHeadsUp(notification.extras.getBoolean(EXTRA_NOTIFICATION_HEADS_UP_HOLD_ON,
                false));
        // Null when the notification carries no remove intent.
        entry.setHeadsUpRemoveIntent((PendingIntent) notification.extras.getParcelable(EXTRA_INTENT_FOR_HEADS_UP_REMOVE));

        if (notification.extras.getBoolean(EXTRA_PUSH_NOTIFICATION, false)) {
            entry.setIsPushNotification(true);
            entry.setVirtualPkg(notification.extras.getString(EXTRA_PUSH_APP_PACKAGE_NAM));
        }
    }

    // handle methods
    private void handleNotificationRemoved(StatusBarNotification sbn) {
        // Keys with no entry come from notifications that were filtered out, skipped as groups or
        // never posted; they are only logged.
        FlymeAutoNotificationEntry fsbn = mNotificationEntryMap.get(sbn.getKey());

        if (fsbn != null) {
            // The entry is removed before the callbacks run, so the map handed to onRemoved no
            // longer contains it.
            mNotificationEntryMap.remove(sbn.getKey());

            for (FlymeAutoNotificationListenerCallBack callBack : mCallBacks) {
                callBack.onRemoved(fsbn, mNotificationEntryMap);
            }
            Log.i(TAG, "OnNotificationRemoved：" + fsbn);
        } else {
            Log.w(TAG, "OnNotificationRemoved, but no record：" + sbn);
        }
    }

    private void handleNotificationPosted(StatusBarNotification sbn) {
        // A key containing ranker_group returns before any map change, so no entry or callback is
        // ever created for it.
        if (sbn.getKey() != null && sbn.getKey().contains("ranker_group")) {
            Log.i(TAG, "Pass group notification：" + sbn);
            return;
        }

        boolean posted = false;
        // A key that is already present takes the update path: the same entry object is refilled,
        // so holders of that object see the new data.
        FlymeAutoNotificationEntry fsbn = mNotificationEntryMap.get(sbn.getKey());

        if (fsbn == null) {
            fsbn = new FlymeAutoNotificationEntry();
            posted = true;
            // The entry goes into the map before onPosted runs, so callbacks already find it
            // there.
            mNotificationEntryMap.put(sbn.getKey(), fsbn);
        }

        fsbn.setSbn(sbn);

        initializeData(fsbn);

        if (posted) {
            Log.i(TAG, "OnNotificationPosted：" + fsbn);
            for (FlymeAutoNotificationListenerCallBack callBack : mCallBacks) {
                callBack.onPosted(fsbn, mNotificationEntryMap);
            }
        } else {
            Log.i(TAG, "OnNotificationUpdated：" + fsbn);
            for (FlymeAutoNotificationListenerCallBack callBack : mCallBacks) {
                callBack.onUpdated(fsbn, mNotificationEntryMap);
            }
        }

    }

    /**
     * Adds an entry for each active notification that is not a group and passes isAllow. Because
     * it uses put, an existing key is replaced by a new entry object. Entries whose notifications
     * are no longer active are left in the map.
     */
    private void handleListenerConnected() {
        Log.i(TAG, "OnListenerConnected");
        for (StatusBarNotification statusBarNotification : getActiveNotifications()) {
            // group notification disabled
            if (!statusBarNotification.isGroup() && mUtils.isAllow(statusBarNotification)) {
                FlymeAutoNotificationEntry fsbn = new FlymeAutoNotificationEntry();
                fsbn.setSbn(statusBarNotification);

                initializeData(fsbn);
                mNotificationEntryMap.put(statusBarNotification.getKey(), fsbn);
            }
        }

        for (FlymeAutoNotificationListenerCallBack callBack : mCallBacks) {
            callBack.onConnected(mNotificationEntryMap);
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();

        // Running on the background handler keeps the connect processing in order with the posts
        // and removals queued on the same handler.
        mBgHandler.post(() -> {
            handleListenerConnected();
        });
    }

    @Override
    public void onListenerDisconnected() {
        // Callbacks run on the calling thread, and the map is left unchanged.
        super.onListenerDisconnected();

        Log.i(TAG, "OnListenerDisconnected");

        for (FlymeAutoNotificationListenerCallBack callBack : mCallBacks) {
            callBack.onDisconnected();
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);

        // The allow filter is applied here before queuing, so dispatchNotificationPosted, which
        // skips this method, skips the filter too.
        if (mUtils.isAllow(sbn) == false) {
            // Notification not allowed, do nothing.
            return;
        }

        mBgHandler.post(() -> {
            handleNotificationPosted(sbn);
        });
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);

        // Removals are not filtered; a key with no entry is handled in handleNotificationRemoved.
        mBgHandler.post(() -> {
            handleNotificationRemoved(sbn);
        });
    }

    /**
     * Runs the handler synchronously on the caller's thread, without the isAllow check or the
     * handler hop.
     */
    public static void dispatchNotificationPosted(FlymeAutoNotificationListener instance, StatusBarNotification sbn) {
        instance.handleNotificationPosted(sbn);
    }

    public static void dispatchListenerConnected(FlymeAutoNotificationListener instance) {
        instance.handleListenerConnected();
    }

    public static void dispatchNotificationRemoved(FlymeAutoNotificationListener instance, StatusBarNotification sbn) {
        instance.handleNotificationRemoved(sbn);
    }

    // callback
    public interface FlymeAutoNotificationListenerCallBack {
        void onConnected(Map<String, FlymeAutoNotificationEntry> activeNotifications);

        void onDisconnected();

        void onPosted(FlymeAutoNotificationEntry fsbn, Map<String, FlymeAutoNotificationEntry> activeNotifications);

        void onUpdated(FlymeAutoNotificationEntry fsbn, Map<String, FlymeAutoNotificationEntry> activeNotifications);

        void onRemoved(FlymeAutoNotificationEntry fsbn, Map<String, FlymeAutoNotificationEntry> activeNotifications);
    }
}
