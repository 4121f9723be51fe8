/*
 * Filters notifications coming from FlymeAutoNotificationListener, keeps an in-memory list of the
 * ones fit to show, and passes changes on to registered callbacks. After initialize loads three
 * allow lists from resources and registers the listener callback, each post or update goes through
 * checkEntry. Accepted and removed entries are queued on mNotificationHandler, a FlymeAutoHandler
 * bound to the main looper, whose handle methods update mNotificationEntryList and then call every
 * registered callback. On connect, the existing notifications are filtered the same way and merged
 * in one posted task, and removePosition clears a notification through the status bar service.
 */
package com.alnovia.auto.systemuiplugin.notification.manager;

import app.systembar.CommonUtils;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationStats;
import android.util.Log;

import com.android.internal.statusbar.IStatusBarService;
import com.android.internal.statusbar.NotificationVisibility;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.FlymeAutoHandler;
import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;
import com.alnovia.auto.systemuiplugin.notification.listener.FlymeAutoNotificationListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FlymeAutoNotificationDataManager {
    private static final String TAG = "FlymeAutoNotificationDataManager";

    private final Context mContext;
    private final FlymeAutoNotificationListener mNotificationListener;
    /**
     * Callbacks are called in the order they were added; an object added twice is called twice,
     * and removeCallBack drops only its first occurrence.
     */
    private final ArrayList<FlymeAutoNotificationDataManagerCallBack> mCallBacks;
    /**
     * Live list of accepted entries, changed only by mNotificationHandler's handle methods and the
     * task posted in onConnected; getNotificationEntryList hands out this same instance.
     */
    private final ArrayList<FlymeAutoNotificationEntry> mNotificationEntryList;

    private final IStatusBarService mStatusBarService;
    /**
     * The three allow lists are null until initialize fills them, except the normal list, which
     * the constructor sets to an empty list; Arrays.asList gives fixed-size lists over the
     * resource arrays.
     */
    private List<String> mCanSendImportHighNotificationList;
    private List<String> mCanSendImportNormalNotificationList;
    private List<String> mCanSendForegroundNotificationList;


    private static final String ON_POSTED = "OnPosted";
    private static final String ON_REMOVED = "OnRemoved";
    private static final String ON_UPDATED = "OnUpdated";
    private static final String ON_REMOVE_EXISTING = "OnRemoveExisting";
    private static final String ON_CONNECTED = "OnConnected";

    public FlymeAutoNotificationDataManager(Context context, IStatusBarService statusBarService, Handler bgHandler) {
        mContext = context;
        mStatusBarService = statusBarService;
        mNotificationListener = FlymeAutoNotificationListener.getInstance(context, bgHandler);
        mCallBacks = new ArrayList<>();
        mCanSendImportNormalNotificationList = new ArrayList<>();
        mNotificationEntryList = new ArrayList<>();

        Log.i(TAG, "Create FlymeAutoNotificationManager");
    }

    /**
     * The allow lists are read before the listener callback is registered, so they are loaded by
     * the time registration lets events reach checkEntry.
     */
    public void initialize() {
        mCanSendImportHighNotificationList = Arrays.asList(mContext.getResources()
                .getStringArray(R.array.allow_send_import_high_notification_list));
        mCanSendImportNormalNotificationList = Arrays.asList(mContext.getResources()
                .getStringArray(R.array.allow_send_import_normal_notification_list));
        mCanSendForegroundNotificationList = Arrays.asList(mContext.getResources()
                .getStringArray(R.array.allow_send_foreground_notification_channel_list));
        // The delay is set before registration so it already applies to the first queued event.
        mNotificationHandler.setDelay(200);
        mNotificationListener.register(mNotificationListenerCallBack);
    }

    private final FlymeAutoNotificationListener.FlymeAutoNotificationListenerCallBack mNotificationListenerCallBack
            = new FlymeAutoNotificationListener.FlymeAutoNotificationListenerCallBack() {

        // Each value in currentMap is filtered by checkEntry on the calling thread, and only the
        // survivors are copied into the local list that the posted task captures.
        @Override
        public void onConnected(Map<String, FlymeAutoNotificationEntry> currentMap) {
            ArrayList<FlymeAutoNotificationEntry> notificationEntries = new ArrayList<>();
            for (String key : currentMap.keySet()) {
                FlymeAutoNotificationEntry notificationEntry = currentMap.get(key);
                // Logging is off here to avoid one line per existing notification on connect.
                // The callbacks run even when the list is empty.
                if (checkEntry(notificationEntry, ON_CONNECTED, false)) {
                    notificationEntries.add(notificationEntry);
                }
            }

            // Accepted entries join the list on the main looper, like the handler's posts, so the
            // panel can rebuild from it; the callbacks then run there too.
            mNotificationHandler.post(() -> {
                for (FlymeAutoNotificationEntry entry : notificationEntries) {
                    // The contains check relies on the entry's equals, so an entry already added
                    // by an earlier post or update is not added twice, yet the callbacks still
                    // receive it in notificationEntries.
                    if (!mNotificationEntryList.contains(entry)) {
                        mNotificationEntryList.add(entry);
                    }
                }
                for (FlymeAutoNotificationDataManagerCallBack callBack : mCallBacks) {
                    callBack.onConnected(notificationEntries);
                }
            });
        }

        @Override
        public void onDisconnected() {

        }

        @Override
        public void onPosted(FlymeAutoNotificationEntry notificationEntry, Map<String, FlymeAutoNotificationEntry> currentMap) {
            // Rejected posts are dropped here without queuing, so they never reach the list or the
            // callbacks.
            if (checkEntry(notificationEntry, ON_POSTED)) {
                addToQueue(notificationEntry, 1);
            }
        }

        @Override
        public void onRemoved(FlymeAutoNotificationEntry notificationEntry, Map<String, FlymeAutoNotificationEntry> currentMap) {
            // Removals skip checkEntry and are queued with action 3 whether or not the entry was
            // ever accepted.
            addToQueue(notificationEntry, 3);
        }

        @Override
        public void onUpdated(FlymeAutoNotificationEntry notificationEntry, Map<String, FlymeAutoNotificationEntry> currentMap) {
            // An update that now fails the checks, for example one that became ongoing or lost
            // both title and content, is queued with action 4 instead of 2.
            if (checkEntry(notificationEntry, ON_UPDATED)) {
                addToQueue(notificationEntry, 2);
            } else {
                addToQueue(notificationEntry, 4);
            }
        }
    };

    /**
     * Action codes handed to FlymeAutoHandler: 1 for an accepted post, 2 for an accepted update, 3
     * for any removal, 4 for an update that failed checkEntry.
     */
    private void addToQueue(FlymeAutoNotificationEntry notificationEntry, int action) {
        mNotificationHandler.addToQueue(notificationEntry, action);
    }

    private boolean checkEntry(FlymeAutoNotificationEntry notificationEntry, String logTag) {
        return checkEntry(notificationEntry, logTag, true);
    }

    /**
     * Checks run in a fixed order and the first failure decides: null entry or sbn, foreground
     * service on a channel that is not allowed, status icon notification, package not allowed,
     * ongoing, then empty title and content. The null check must stay first because every later
     * check dereferences getSbn. isLog only controls logging; the result is the same either way.
     */
    private boolean checkEntry(FlymeAutoNotificationEntry notificationEntry, String logTag, boolean isLog) {
        if (notificationEntry == null || notificationEntry.getSbn() == null) {
            if (isLog) {
                Log.i(TAG, logTag + "：error -> " + notificationEntry);
            }
            return false;
        }

        if (isForegroundServiceNotification(notificationEntry)) {
            if (isLog) {
                Log.i(TAG, logTag + "：Is foreground service notification -> " + notificationEntry);
            }
            return false;
        }

        if (!isWholeNotification(notificationEntry)) {
            if (isLog) {
                Log.i(TAG, logTag + "：Is not whole notification -> " + notificationEntry);
            }
            return false;
        }

        // Status icon entries are rejected for the list, but only after checkStatusBarParameter
        // runs on them, and this happens even when isLog is false, as in onConnected.
        if (isStatusBarNotification(notificationEntry)) {
            if (isLog) {
                Log.i(TAG, logTag + "：Is status icon notification, do not show on panel list and heads up -> " + notificationEntry);
            }
            // 状态栏信息通知在这里处理
            notificationEntry.checkStatusBarParameter();
            return false;
        }

        if (!allowToSend(notificationEntry)) {
            if (isLog) {
                Log.i(TAG, logTag + "：Not allow send notification -> " + notificationEntry);
            }
            return false;
        }

        if (notificationEntry.getSbn().isOngoing()) {
            if (isLog) {
                Log.i(TAG, logTag + "：Is ongoing notification -> " + notificationEntry);
            }
            return false;
        }

        // The entry passes if either field has text: an empty title with content Hi passes, while
        // a title and content that are both null or both empty fail.
        if ((notificationEntry.getTitle() == null || notificationEntry.getTitle().length() == 0)
                && (notificationEntry.getContent() == null || notificationEntry.getContent().length() == 0)) {
            if (isLog) {
                Log.i(TAG, logTag + "：Notification title and content is empty");
            }
            return false;
        }

        return true;
    }

    /**
     * Reads the boolean extra flag_status_icon_notification and defaults to false when the extra
     * is absent or the entry, its sbn or its notification is null.
     */
    private boolean isStatusBarNotification(FlymeAutoNotificationEntry notificationEntry) {
        if (notificationEntry != null && notificationEntry.getSbn() != null
                && notificationEntry.getSbn().getNotification() != null) {
            Bundle extras = notificationEntry.getSbn().getNotification().extras;
            return extras.getBoolean("flag_status_icon_notification", false);
        }
        return false;
    }

    /**
     * Returns true only when the notification carries FLAG_FOREGROUND_SERVICE and its channel id
     * is not in the foreground allow list. A foreground-service notification on a listed channel
     * passes, and a null notification counts as not foreground.
     */
    private boolean isForegroundServiceNotification(FlymeAutoNotificationEntry notificationEntry) {
        if (notificationEntry.getSbn().getNotification() != null) {
            boolean foreground =
                    (notificationEntry.getSbn().getNotification().flags &
                            Notification.FLAG_FOREGROUND_SERVICE) != 0;
            boolean canSend = mCanSendForegroundNotificationList.contains(notificationEntry.getSbn().getNotification().getChannelId());
            if (foreground && !canSend) {
                return true;
            }
        }
        return false;
    }

    private boolean isWholeNotification(FlymeAutoNotificationEntry notificationEntry) {
        return notificationEntry != null
                && notificationEntry.getSbn() != null;
    }

    /**
     * Importance 1 selects mCanSendImportHighNotificationList and any other value selects the
     * normal list. Each list item is matched by substring against getVirtualPkg when that is
     * non-null, otherwise against getPkg. Example: with the item music and the package a.b.music,
     * contains succeeds and the entry is allowed; an empty list allows nothing.
     */
    private boolean allowToSend(FlymeAutoNotificationEntry notificationEntry) {
        if (notificationEntry.getImportance() == 1) {
            for (int i = 0; i < mCanSendImportHighNotificationList.size(); i++) {
                if (notificationEntry.getVirtualPkg() == null) {
                    if (notificationEntry.getPkg()
                            .contains(mCanSendImportHighNotificationList.get(i))) {
                        return true;
                    }
                } else {
                    if (notificationEntry.getVirtualPkg()
                            .contains(mCanSendImportHighNotificationList.get(i))) {
                        return true;
                    }
                }
            }
        } else {
            for (int i = 0; i < mCanSendImportNormalNotificationList.size(); i++) {
                if (notificationEntry.getVirtualPkg() == null) {
                    if (notificationEntry.getPkg()
                            .contains(mCanSendImportNormalNotificationList.get(i))) {
                        return true;
                    }
                } else {
                    if (notificationEntry.getVirtualPkg()
                            .contains(mCanSendImportNormalNotificationList.get(i))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Each handle method updates mNotificationEntryList first and then notifies the callbacks, so
     * a callback that reads getNotificationEntryList already sees the change.
     */
    private final FlymeAutoHandler mNotificationHandler
            = new FlymeAutoHandler(Looper.getMainLooper()) {
        @Override
        public void handlePosted(FlymeAutoNotificationEntry notificationEntry) {
            printDetail(notificationEntry, ON_POSTED);
            // The entry is added without a contains check, unlike handleUpdated and the
            // onConnected task.
            mNotificationEntryList.add(notificationEntry);
            for (FlymeAutoNotificationDataManagerCallBack callBack : mCallBacks) {
                callBack.onHandlerPosted(notificationEntry);
            }
        }

        @Override
        public void handleUpdated(FlymeAutoNotificationEntry notificationEntry) {
            printDetail(notificationEntry, ON_UPDATED);
            if (!mNotificationEntryList.contains(notificationEntry)) {
                mNotificationEntryList.add(notificationEntry);
            }
            for (FlymeAutoNotificationDataManagerCallBack callBack : mCallBacks) {
                callBack.onHandlerUpdated(notificationEntry);
            }
        }

        @Override
        public void handleRemoved(FlymeAutoNotificationEntry notificationEntry) {
            printDetail(notificationEntry, ON_REMOVED);
            // List.remove(Object) drops the first equal entry and does nothing if none is present;
            // the callbacks run either way.
            mNotificationEntryList.remove(notificationEntry);
            for (FlymeAutoNotificationDataManagerCallBack callBack : mCallBacks) {
                callBack.onHandlerRemoved(notificationEntry);
            }
        }

        @Override
        public void handleRemoveExisting(FlymeAutoNotificationEntry notificationEntry) {
            printDetail(notificationEntry, ON_REMOVE_EXISTING);
            mNotificationEntryList.remove(notificationEntry);
            for (FlymeAutoNotificationDataManagerCallBack callBack : mCallBacks) {
                callBack.onHandlerRemoveExisting(notificationEntry);
            }
        }
    };

    /**
     * Logs post time, icons, title, content, package, app name and remote views in one multi-line
     * message; it reads getSbn, so the entry must carry one.
     */
    private void printDetail(FlymeAutoNotificationEntry notificationEntry, String logTag) {
        Log.i(TAG, CommonUtils.newBuilderWithStrings("", logTag, "\n时间：")
                .append(formatTime(notificationEntry.getSbn().getPostTime()))
                .append("\n大图标：").append(notificationEntry.getBigIcon())
                .append("，应用图标：").append(notificationEntry.getAppIcon())
                .append("\n标题：").append((Object) notificationEntry.getTitle())
                .append("，内容：").append((Object) notificationEntry.getContent())
                .append("\n应用名：").append(notificationEntry.getPkg())
                .append(" - ").append(notificationEntry.getAppName())
                .append("\nRemoteView：").append(notificationEntry.getRemoteViews())
                .toString());
    }

    /**
     * A new formatter is built on each call rather than sharing a SimpleDateFormat, which is not
     * thread-safe. Output is date, time to milliseconds, weekday and AM/PM marker in the default
     * locale.
     */
    private String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS EEE aaa", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    /**
     * Returns the live list, not a copy: handler changes show up in it, and any change a caller
     * makes alters what later contains checks see.
     */
    public ArrayList<FlymeAutoNotificationEntry> getNotificationEntryList() {
        return mNotificationEntryList;
    }

    /**
     * 移除透传的回调
     *
     * @param callBack 当前回调
     */
    public void removeCallBack(FlymeAutoNotificationDataManagerCallBack callBack) {
        mCallBacks.remove(callBack);
    }

    /**
     * 向透传内添加回调
     *
     * @param callBack 当前回调
     */
    public void addCallBack(FlymeAutoNotificationDataManagerCallBack callBack) {
        mCallBacks.add(callBack);
    }

    /**
     * Values 0 and 1 for from make the same onNotificationClear call with the entry's package,
     * user id and key and a neutral dismissal sentiment, and any other value makes no call. Any
     * exception, including a remote failure, is printed and swallowed. mNotificationEntryList is
     * not changed here.
     */
    public void removePosition(FlymeAutoNotificationEntry notificationEntry, int from) {
        try {
            // NotificationVisibility.obtain takes key, rank, count and visible; rank and count are
            // passed as 0 and visible as true.
            NotificationVisibility nv = NotificationVisibility.obtain(notificationEntry.getSbn().getKey(), 0, 0, true);
            switch (from) {
                case 0:
                    mStatusBarService.onNotificationClear(
                            notificationEntry.getSbn().getPackageName(),
                            notificationEntry.getSbn().getUserId(), notificationEntry.getSbn().getKey(),
                            3, NotificationStats.DISMISS_SENTIMENT_NEUTRAL, nv);
                    break;
                case 1:
                    mStatusBarService.onNotificationClear(
                            notificationEntry.getSbn().getPackageName(),
                            notificationEntry.getSbn().getUserId(), notificationEntry.getSbn().getKey(),
                            3, NotificationStats.DISMISS_SENTIMENT_NEUTRAL, nv);
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The onHandler methods and onConnected are called on the main thread from
     * mNotificationHandler.
     */
    public interface FlymeAutoNotificationDataManagerCallBack {
        void onHandlerPosted(FlymeAutoNotificationEntry notificationEntry);

        void onHandlerUpdated(FlymeAutoNotificationEntry notificationEntry);

        void onHandlerRemoved(FlymeAutoNotificationEntry notificationEntry);

        void onHandlerRemoveExisting(FlymeAutoNotificationEntry notificationEntry);

        /**
         * Receives only entries that passed checkEntry, including any that were already in the
         * list.
         */
        void onConnected(ArrayList<FlymeAutoNotificationEntry> notificationEntries);
    }

}
