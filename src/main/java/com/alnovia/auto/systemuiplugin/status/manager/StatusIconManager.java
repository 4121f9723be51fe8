/*
 * Keeps the status bar's list of icons (sixteen built-in ones plus icons that apps announce
 * through specially flagged notifications) and tells registered callbacks when an icon is posted,
 * updated or removed. Notification events from the shared listener are filtered by
 * isStatusBarIconNotification and queued on mNotificationHandler with its own action codes. Its
 * handlePosted, handleRemoved and handleUpdated overrides change mStatusIconInfoList and then post
 * a message to mChangeHandler. That handler runs on the main looper and fans the event out to
 * every callback. initialize must run before any of this, because it fills the preset rank table,
 * registers the listener and adds the built-in icons.
 */
package com.alnovia.auto.systemuiplugin.status.manager;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.widget.RemoteViews;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.FlymeAutoHandler;
import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;
import com.alnovia.auto.systemuiplugin.notification.listener.FlymeAutoNotificationListener;
import com.alnovia.auto.systemuiplugin.status.StatusContentLayout;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.usb.UsbController;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import policy.ProvisionController;

public class StatusIconManager {
    /**
     * Tag for every log line written here.
     */
    private static final String TAG = "FlymeAutoStatusIconManager";

    // 更新icon，传递的Message中的obj是当前更新的StatusIconInfo
    private static final int ACTION_UPDATE_ICON = 0;
    // 添加icon，传递的Message中的obj是当前添加的StatusIconInfo
    private static final int ACTION_POST_ICON = 1;
    // 移除icon，传递的Message中的obj是当前移除的StatusIconInfo
    private static final int ACTION_REMOVE_ICON = 2;

    /**
     * Keys read from a notification's extras Bundle; FLAG_STATUS_ICON marks the notification as a
     * status icon, and the others carry its fields.
     */
    public static final String FLAG_STATUS_ICON = "flag_status_icon_notification";
    public static final String FLAG_STATUS_ICON_DESCRIBE = "flag_status_icon_describe";
    public static final String FLAG_STATUS_ICON_HIDE = "flag_status_icon_hide";
    public static final String FLAG_STATUS_ICON_ICON = "flag_status_icon_icon";
    public static final String FLAG_STATUS_ICON_ID = "flag_status_icon_id";
    public static final String FLAG_STATUS_ICON_IS_PICK_ON = "flag_status_icon_is_pick_on";
    public static final String FLAG_STATUS_ICON_PRESSED_ICON = "flag_status_icon_pressed_icon";
    public static final String FLAG_STATUS_ICON_RANK = "flag_status_icon_rank";
    public static final String FLAG_STATUS_ICON_REMOTE_VIEW = "flag_status_icon_remote_view";
    public static final String FLAG_STATUS_ICON_SPACE_X = "flag_status_icon_space_x";
    public static final String FLAG_STATUS_ICON_SPECIFIC_WIDTH = "flag_status_icon_specific_width";

    /**
     * Width in pixels of one icon cell, read once from R.dimen.status_bar_icon_size; a width is
     * spaceX times this value whenever no explicit width is supplied.
     */
    private final int mCellWidth;
    /**
     * Shared listener instance obtained in the constructor; the callback below is only registered
     * with it in initialize.
     */
    private final FlymeAutoNotificationListener mNotificationListener;
    private final Context mContext;
    // 状态栏图标更新监听回调
    private final ArrayList<StatusIconManagerCallBack> mCallBackList;
    // ID列表，该列表下的所有ID的Icon无法删除
    private final ArrayList<Integer> mNotAllowRemoveIdList;
    // 状态栏所有图标的合集
    private final ArrayList<StatusIconInfo> mStatusIconInfoList;

    // 通知的监听
    private final FlymeAutoNotificationListener.FlymeAutoNotificationListenerCallBack
            mNotificationListenerCallBack = new FlymeAutoNotificationListener.FlymeAutoNotificationListenerCallBack() {
        @Override
        public void onConnected(Map<String, FlymeAutoNotificationEntry> entryMap) {
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onPosted(FlymeAutoNotificationEntry entry, Map<String, FlymeAutoNotificationEntry> entryMap) {
            // The 1, 3 and 2 passed by these callbacks are mNotificationHandler's action codes,
            // not the ACTION_* constants, which are only used for mChangeHandler messages.
            addToQueue(entry, 1);
        }

        @Override
        public void onRemoved(FlymeAutoNotificationEntry entry, Map<String, FlymeAutoNotificationEntry> entryMap) {
            addToQueue(entry, 3);
        }

        @Override
        public void onUpdated(FlymeAutoNotificationEntry entry, Map<String, FlymeAutoNotificationEntry> entryMap) {
            addToQueue(entry, 2);
        }
    };

    // 当前的排序依据，ID仅为Icon的ID
    private final Map<Integer, Integer> mIdRankMap;

    // 通知更新的回调
    private final Handler mChangeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages built by createIconMessage carry the affected StatusIconInfo in obj; what
            // picks the callback method, and obj can be null for a removal that was refused.
            super.handleMessage(msg);
            Log.i(TAG, "Icon change -> " + msg.what + " - " + msg.obj);
            switch (msg.what) {
                case ACTION_POST_ICON:
                    // Callbacks are called in the order they were added; none are ever removed
                    // from the list.
                    for (StatusIconManagerCallBack callBack : mCallBackList) {
                        callBack.onStatusIconNotificationPosted((StatusIconInfo) msg.obj);
                    }
                    break;
                case ACTION_REMOVE_ICON:
                    for (StatusIconManagerCallBack callBack : mCallBackList) {
                        callBack.onStatusIconNotificationRemoved((StatusIconInfo) msg.obj);
                    }
                    break;
                case ACTION_UPDATE_ICON:
                    for (StatusIconManagerCallBack callBack : mCallBackList) {
                        callBack.onStatusIconNotificationUpdated((StatusIconInfo) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 状态栏图标通知的处理
    private final FlymeAutoHandler mNotificationHandler = new FlymeAutoHandler(Looper.getMainLooper()) {
        // Handles a posted entry; an entry whose ID is already in the list is treated as an
        // update, so the same ID never gets two list items from this path.
        @Override
        public void handlePosted(FlymeAutoNotificationEntry entry) {
            for (StatusIconInfo iconInfo : mStatusIconInfoList) {
                // An extras Bundle without FLAG_STATUS_ICON_ID yields 0 here, so such an entry
                // matches an icon with ID 0 if one exists.
                if (iconInfo.getId() == entry.getSbn().getNotification().extras.getInt(FLAG_STATUS_ICON_ID)) {
                    StatusIconInfo info = updateAppStatusIconInfo(entry);
                    onStatusIconNotificationUpdated(info);
                    return;
                }
            }
            // 不存在时，添加
            StatusIconInfo info = crateAppStatusIconInfo(entry);
            // The exposure event is reported only for new icons that arrive visible; icons that
            // later become visible through an update are not reported.
            if (!info.isHide()) {
                // 只有曝光的时候才会上报一个事件
                UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", info.getId());
            }
            onStatusIconNotificationPosted(info);
        }

        @Override
        public void handleRemoved(FlymeAutoNotificationEntry entry) {
            // removeAppStatusIconInfo returns null when no icon has the ID or the ID is protected,
            // and that null is still sent on, so removal callbacks must accept a null icon.
            StatusIconInfo info = removeAppStatusIconInfo(entry);
            onStatusIconNotificationRemoved(info);
        }

        @Override
        public void handleStatusIconUpdate(StatusIconInfo updateIcon) {
            // Only delegates to the base class; nothing in this manager changes for this event.
            super.handleStatusIconUpdate(updateIcon);
        }

        @Override
        public void handleUpdated(FlymeAutoNotificationEntry entry) {
            // updateAppStatusIconInfo creates and adds the icon if its ID is unknown, so an update
            // for a new ID still reaches callbacks, but as an update rather than a post.
            StatusIconInfo info = updateAppStatusIconInfo(entry);
            onStatusIconNotificationUpdated(info);
        }
    };

    // 用于更新Rank的回调
    private StatusIconManagerUpdateRankCallBack mUpdateRankCallBack;

    /**
     * Only creates the empty collections and reads the cell width; mIdRankMap stays empty and no
     * icons exist until initialize is called. The ProvisionController argument is not used here.
     */
    public StatusIconManager(Context context, ProvisionController deviceProvisionedController, Handler workHandler) {
        mContext = context;

        mNotAllowRemoveIdList = new ArrayList<>();
        mStatusIconInfoList = new ArrayList<>();
        mCallBackList = new ArrayList<>();
        // The work handler is passed to the listener singleton, while both handlers in this class
        // use the main looper.
        mNotificationListener = FlymeAutoNotificationListener.getInstance(context, workHandler);
        mCellWidth = context.getResources().getDimensionPixelSize(R.dimen.status_bar_icon_size);
        mIdRankMap = new HashMap<>();
    }

    /**
     * Adds the sixteen built-in icons in a fixed order: the first eight face LEFT and the last
     * eight face RIGHT. Ranks come from mIdRankMap, so this must run after initialize has filled
     * it, or every preset gets rank -1. Only Account, Wifi, Bluetooth, Signal, Volume and Time
     * start visible. IDs 7, 3, 6, 22 and 20 are also put in mNotAllowRemoveIdList, so a removal
     * notification for them is ignored. TrailerMode and Time take two cells, e.g. width = 2 *
     * mCellWidth.
     */
    private void addDefaultStatusIcon() {
        // Account
        mStatusIconInfoList.add(createDefaultStatusIcon(
                7, "StatusIcon_Account", mIdRankMap.get(7),
                1, false,
                R.layout.layout_status_icon_account, StatusContentLayout.FlymeAutoStatusBarContentDirection.LEFT));
        mNotAllowRemoveIdList.add(7);

        // TrailerMode
        mStatusIconInfoList.add(createDefaultStatusIcon(
                101, "StatusIcon_TrailerMode",
                mIdRankMap.get(101), 2, true,
                R.layout.layout_status_icon_trailer_mode, StatusContentLayout.FlymeAutoStatusBarContentDirection.LEFT));

        // 通知
        mStatusIconInfoList.add(createDefaultStatusIcon(
                9, "StatusIcon_Notification",
                mIdRankMap.get(9), 1, true,
                R.layout.layout_status_icon_notification, StatusContentLayout.FlymeAutoStatusBarContentDirection.LEFT));

        // 热点
        mStatusIconInfoList.add(createDefaultStatusIcon(
                23, "StatusIcon_HostPot",
                mIdRankMap.get(23), 1, true,
                R.layout.layout_status_icon_hostpot, StatusContentLayout.FlymeAutoStatusBarContentDirection.LEFT));

        // 充电信息
        mStatusIconInfoList.add(createDefaultStatusIcon(
                2, "StatusIcon_Charge",
                mIdRankMap.get(2), 1, true,
                R.layout.layout_status_icon_charging, StatusContentLayout.FlymeAutoStatusBarContentDirection.LEFT));

        // Authority
        mStatusIconInfoList.add(createDefaultStatusIcon(
                5, "StatusIcon_Authority",
                mIdRankMap.get(5), 1, true,
                R.layout.layout_status_icon_permission, StatusContentLayout.FlymeAutoStatusBarContentDirection.LEFT));

        // USB
        mStatusIconInfoList.add(createDefaultStatusIcon(
                4, "StatusIcon_Usb",
                mIdRankMap.get(4), 1, true,
                R.layout.layout_status_icon_usb, StatusContentLayout.FlymeAutoStatusBarContentDirection.LEFT));

        // DVR
        mStatusIconInfoList.add(createDefaultStatusIcon(
                32, "StatusIcon_Dvr",
                mIdRankMap.get(32), 1, true,
                R.layout.layout_status_icon_dvr, StatusContentLayout.FlymeAutoStatusBarContentDirection.LEFT));

        // WLAN_Workshop
        mStatusIconInfoList.add(createDefaultStatusIcon(
                100, "StatusIcon_WlanWorkshopMode",
                mIdRankMap.get(100), 1, true,
                R.layout.layout_status_icon_wlan_workshop_mode, StatusContentLayout.FlymeAutoStatusBarContentDirection.RIGHT));

        // FlymeLink
        mStatusIconInfoList.add(createDefaultStatusIcon(
                3, "StatusIcon_FlymeLink",
                mIdRankMap.get(3), 1, true,
                R.layout.layout_status_icon_flymelink, StatusContentLayout.FlymeAutoStatusBarContentDirection.RIGHT));
        mNotAllowRemoveIdList.add(3);

        // WIFI
        mStatusIconInfoList.add(createDefaultStatusIcon(
                6, "StatusIcon_Wifi",
                mIdRankMap.get(6), 1, false,
                R.layout.layout_status_icon_wifi, StatusContentLayout.FlymeAutoStatusBarContentDirection.RIGHT));
        mNotAllowRemoveIdList.add(6);

        // DMS与OMS
        mStatusIconInfoList.add(createDefaultStatusIcon(
                24, "StatusIcon_DMS_OMS",
                mIdRankMap.get(24), 1, true,
                R.layout.layout_status_icon_dms_oms, StatusContentLayout.FlymeAutoStatusBarContentDirection.RIGHT));

        // 蓝牙
        mStatusIconInfoList.add(createDefaultStatusIcon(
                22, "StatusIcon_Bluetooth",
                mIdRankMap.get(22), 1, false,
                R.layout.layout_status_icon_bluetooth, StatusContentLayout.FlymeAutoStatusBarContentDirection.RIGHT));
        mNotAllowRemoveIdList.add(22);

        // 信号
        mStatusIconInfoList.add(createDefaultStatusIcon(
                20, "StatusIcon_Signal",
                mIdRankMap.get(20), 1, false,
                R.layout.layout_status_icon_signal, StatusContentLayout.FlymeAutoStatusBarContentDirection.RIGHT));
        mNotAllowRemoveIdList.add(20);

        // 音量
        mStatusIconInfoList.add(createDefaultStatusIcon(
                16, "StatusIcon_VOLUME",
                mIdRankMap.get(16), 1, false,
                R.layout.layout_status_icon_volume, StatusContentLayout.FlymeAutoStatusBarContentDirection.RIGHT));

        // 时间栏
        mStatusIconInfoList.add(createDefaultStatusIcon(
                21, "StatusIcon_Time",
                mIdRankMap.get(21), 2, false,
                R.layout.layout_status_icon_time, StatusContentLayout.FlymeAutoStatusBarContentDirection.RIGHT));
    }

    /**
     * Drops entries that are not status icon notifications before they reach the handler queue, so
     * the handle* overrides only see entries with FLAG_STATUS_ICON set and an icon or remote view.
     */
    private void addToQueue(FlymeAutoNotificationEntry entry, int action) {
        if (isStatusBarIconNotification(entry)) {
            mNotificationHandler.addToQueue(entry, action);
        }
    }

    /**
     * 根据通知创建新的状态栏图标信息并记录
     */
    private StatusIconInfo crateAppStatusIconInfo(FlymeAutoNotificationEntry entry) {
        // Callers reach this only after isStatusBarIconNotification succeeded, which guarantees a
        // non-null extras Bundle.
        Bundle bundle = entry.getSbn().getNotification().extras;
        StatusIconInfo statusIconInfo = new StatusIconInfo();
        statusIconInfo.setId(bundle.getInt(FLAG_STATUS_ICON_ID));
        statusIconInfo.setCreateTime(System.currentTimeMillis());
        statusIconInfo.setDescribe(bundle.getString(FLAG_STATUS_ICON_DESCRIBE));
        // spaceX defaults to one cell when the app gives none.
        statusIconInfo.setSpaceX(bundle.getInt(FLAG_STATUS_ICON_SPACE_X, 1));

        // A preset rank overrides the rank an app sends, e.g. an app icon with ID 19 gets rank 1
        // from the table whatever FLAG_STATUS_ICON_RANK says; IDs not in the table use the sent
        // rank, or -1 if absent.
        Integer defaultRank = mIdRankMap.get(statusIconInfo.getId());
        int rank;
        if (defaultRank != null) {
            Log.i(TAG, statusIconInfo.getId() + " - " + statusIconInfo.getDescribe() + "use default rank -> " + defaultRank);
            rank = defaultRank;
        } else {
            rank = bundle.getInt(FLAG_STATUS_ICON_RANK, -1);
        }
        statusIconInfo.setRank(rank);
        statusIconInfo.setPickOn(bundle.getBoolean(FLAG_STATUS_ICON_IS_PICK_ON));
        statusIconInfo.setIcon((Icon) bundle.getParcelable(FLAG_STATUS_ICON_ICON));
        statusIconInfo.setPressIcon((Icon) bundle.getParcelable(FLAG_STATUS_ICON_PRESSED_ICON));
        statusIconInfo.setRemoteViews((RemoteViews) bundle.getParcelable(FLAG_STATUS_ICON_REMOTE_VIEW));
        statusIconInfo.setHide(bundle.getBoolean(FLAG_STATUS_ICON_HIDE));
        statusIconInfo.setPendingIntent(entry.getSbn().getNotification().contentIntent);
        statusIconInfo.setWidth(bundle.getInt(FLAG_STATUS_ICON_SPECIFIC_WIDTH, 0));
        // App icons are always placed on the LEFT side; only built-in icons get RIGHT.
        statusIconInfo.setDirection(StatusContentLayout.FlymeAutoStatusBarContentDirection.LEFT);
        statusIconInfo.setEntry(entry);

        // 如果自定义宽度为0，就使用默认宽度
        if (statusIconInfo.getWidth() == 0) {
            // Example: with no specific width and spaceX 2, a 48 px cell gives width 96.
            statusIconInfo.setWidth(statusIconInfo.getSpaceX() * mCellWidth);
        }

        // Added without checking for an existing ID; both callers search the list first and only
        // reach here on a miss.
        mStatusIconInfoList.add(statusIconInfo);

        Log.i(TAG, "Create a new status icon info -> " + statusIconInfo);
        return statusIconInfo;
    }

    /**
     * 创建预设的状态栏图标
     */
    private StatusIconInfo createDefaultStatusIcon(int id, String describe, Integer rank, int spaceX, boolean isHide, int layoutId,
                                                   StatusContentLayout.FlymeAutoStatusBarContentDirection direction) {
        // Built-in icons get no Icon, RemoteViews, PendingIntent or entry; their content comes
        // from the layout resource set below. The caller adds the result to the list.
        StatusIconInfo statusIconInfo = new StatusIconInfo();
        statusIconInfo.setId(id);
        statusIconInfo.setCreateTime(System.currentTimeMillis());
        statusIconInfo.setDescribe(describe);
        // A missing preset rank becomes -1, the same fallback app icons use.
        statusIconInfo.setRank(rank != null ? rank : -1);
        statusIconInfo.setSpaceX(spaceX);
        statusIconInfo.setWidth(spaceX * mCellWidth);
        statusIconInfo.setHide(isHide);
        statusIconInfo.setDirection(direction);
        statusIconInfo.setCustomViewResId(layoutId);

        return statusIconInfo;
    }

    private Message createIconMessage(StatusIconInfo entry, int action) {
        Message message = new Message();
        message.what = action;
        message.obj = entry;
        return message;
    }

    /**
     * 判定传入的NotificationEntry是否为状态栏图标的更新通知
     */
    private boolean isStatusBarIconNotification(FlymeAutoNotificationEntry entry) {
        // False is the default for every early exit, so a null entry, status bar notification,
        // Notification or extras Bundle all count as not a status icon.
        boolean isStatusIconEntry = false;
        if (entry == null
                || entry.getSbn() == null
                || entry.getSbn().getNotification() == null) {
            Log.i(TAG, "Notification entry has some null -> " + entry + "" + (entry != null ? entry.getSbn() : null));
        } else {
            Bundle bundle = entry.getSbn().getNotification().extras;
            if (bundle != null) {
                // 状态栏图标
                boolean isSatusBarIcon = bundle.getBoolean(FLAG_STATUS_ICON, false);
                // 状态栏图标的RemoteView或Icon
                Parcelable remoteViews = bundle.getParcelable(FLAG_STATUS_ICON_REMOTE_VIEW);
                Parcelable icon = bundle.getParcelable(FLAG_STATUS_ICON_ICON);
                // Both conditions are needed: the flag alone is not enough without something to
                // draw, e.g. flag true with neither icon nor remote view returns false.
                isStatusIconEntry = isSatusBarIcon && (remoteViews != null || icon != null);
            } else {
                Log.i(TAG, entry.getAppName() + " send notification, is not a status notification");
                Log.i(TAG, "Notification entry has some null -> " + entry + "" + entry.getSbn());
            }
        }

        return isStatusIconEntry;
    }

    /**
     * NotificationEntry的添加回调
     */
    private void onStatusIconNotificationPosted(StatusIconInfo statusIconInfo) {
        // Posting through mChangeHandler means callbacks run later on the main looper, not within
        // this call.
        mChangeHandler.sendMessage(createIconMessage(statusIconInfo, ACTION_POST_ICON));
    }

    /**
     * NotificationEntry的移除回调
     */
    private void onStatusIconNotificationRemoved(StatusIconInfo statusIconInfo) {
        mChangeHandler.sendMessage(createIconMessage(statusIconInfo, ACTION_REMOVE_ICON));
    }

    /**
     * 当收到通知服务要删除某个状态栏应用的时候的逻辑
     */
    private StatusIconInfo removeAppStatusIconInfo(FlymeAutoNotificationEntry entry) {
        // Finds the first icon with the entry's ID, then removes it only if that ID is not
        // protected. Both the not-found and protected cases return null and leave the list
        // unchanged.
        Bundle bundle = entry.getSbn().getNotification().extras;
        StatusIconInfo removeInfo = null;
        for (StatusIconInfo iconInfo : mStatusIconInfoList) {
            if (iconInfo.getId() == bundle.getInt(FLAG_STATUS_ICON_ID)) {
                removeInfo = iconInfo;
                break;
            }
        }
        if (removeInfo != null
                && !mNotAllowRemoveIdList.contains(removeInfo.getId())) {
            // 可移除的状态栏图标
            mStatusIconInfoList.remove(removeInfo);
        } else {
            // Nulling removeInfo here is what makes a protected icon look like a failed removal to
            // the caller.
            Log.i(TAG, removeInfo != null ? "Not allow remove status icon -> " + removeInfo.getId() : "Remove status icon is null");
            removeInfo = null;
        }
        if (removeInfo != null) {
            Log.i(TAG, "Remove status icon info -> " + removeInfo);
        }
        return removeInfo;
    }

    /**
     * 当状态栏图标的数据更新时的逻辑
     */
    private StatusIconInfo updateAppStatusIconInfo(FlymeAutoNotificationEntry entry) {
        // Updates the existing icon in place, so list position, create time and direction are
        // kept; an unknown ID falls back to creating and adding a new icon.
        Bundle bundle = entry.getSbn().getNotification().extras;
        StatusIconInfo statusIconInfo = null;

        for (StatusIconInfo info : mStatusIconInfoList) {
            if (info.getId() == bundle.getInt(FLAG_STATUS_ICON_ID)) {
                statusIconInfo = info;
                break;
            }
        }
        if (statusIconInfo == null) {
            statusIconInfo = crateAppStatusIconInfo(entry);
        } else {
            statusIconInfo.setDescribe(bundle.getString(FLAG_STATUS_ICON_DESCRIBE));
            statusIconInfo.setSpaceX(bundle.getInt(FLAG_STATUS_ICON_SPACE_X, 1));
            statusIconInfo.setPickOn(bundle.getBoolean(FLAG_STATUS_ICON_IS_PICK_ON));
            // Fields missing from the new extras are overwritten with null or false, not kept from
            // the previous notification, e.g. an update without FLAG_STATUS_ICON_HIDE makes a
            // hidden icon visible.
            statusIconInfo.setIcon((Icon) bundle.getParcelable(FLAG_STATUS_ICON_ICON));
            statusIconInfo.setPressIcon((Icon) bundle.getParcelable(FLAG_STATUS_ICON_PRESSED_ICON));
            statusIconInfo.setRemoteViews((RemoteViews) bundle.getParcelable(FLAG_STATUS_ICON_REMOTE_VIEW));
            statusIconInfo.setHide(bundle.getBoolean(FLAG_STATUS_ICON_HIDE));
            statusIconInfo.setPendingIntent(entry.getSbn().getNotification().contentIntent);
            statusIconInfo.setEntry(entry);
            // 宽度修改
            statusIconInfo.setWidth(bundle.getInt(FLAG_STATUS_ICON_SPECIFIC_WIDTH, 0));
            // 如果宽度为0，就使用默认宽度
            if (statusIconInfo.getWidth() == 0) {
                statusIconInfo.setWidth(statusIconInfo.getSpaceX() * mCellWidth);
            }

            // 修改Rank
            int rank = bundle.getInt(FLAG_STATUS_ICON_RANK, -1);
            boolean canUpdateRankCallBack = true;
            // The rank callback is asked only when the rank actually changes; an equal rank leaves
            // canUpdateRankCallBack true and the rank is rewritten with the same value.
            if (rank != statusIconInfo.getRank() && mUpdateRankCallBack != null) {
                canUpdateRankCallBack = mUpdateRankCallBack.canUpdateRank(statusIconInfo, rank);
            }
            // Preset IDs keep their table rank no matter what the callback says. Example: ID 9 has
            // preset rank 11, so an update sending rank 3 only logs and stays at 11; an ID absent
            // from the table, at rank 4, sent rank 7, with the callback returning true, becomes 7.
            if (canUpdateRankCallBack && mIdRankMap.get(statusIconInfo.getId()) == null) {
                // 如果不是当前预设的icon时，才能修改Rank
                statusIconInfo.setRank(rank);
            } else {
                Log.i(TAG, "Rank can not update");
            }

            Log.i(TAG, "Update status icon info -> " + statusIconInfo);
        }


        return statusIconInfo;
    }

    /**
     * Duplicates are not checked, so a callback added twice is called twice per event.
     */
    public void addCallBack(StatusIconManagerCallBack callBack) {
        mCallBackList.add(callBack);
    }

    public Context getApplicationContext() {
        return mContext.getApplicationContext();
    }

    /**
     * Returns the manager's own list, not a copy, which the handler overrides change on the main
     * looper.
     */
    public ArrayList<StatusIconInfo> getIconInfoList() {
        return mStatusIconInfoList;
    }

    /**
     * Must be called once before any notification events are expected; calling it again would add
     * all sixteen built-in icons a second time.
     */
    public void initialize() {
        // Sets the notification handler's delay before the listener is registered, so it is
        // already in place for the first queued entry.
        mNotificationHandler.setDelay(400);
        // 预设图标的默认Rank
        mIdRankMap.put(7, 0);
        // Some table IDs (19, 18, 8, 14) have no built-in icon; their ranks apply to app icons
        // with those IDs in crateAppStatusIconInfo. Rank values repeat, e.g. 7 and 100 are both 0,
        // so a rank alone does not identify an icon.
        mIdRankMap.put(19, 1);
        mIdRankMap.put(18, 1);
        mIdRankMap.put(101, 3);
        mIdRankMap.put(8, 5);
        mIdRankMap.put(9, 11);
        mIdRankMap.put(23, 20);
        mIdRankMap.put(14, 21);
        mIdRankMap.put(2, 24);
        mIdRankMap.put(5, 25);
        mIdRankMap.put(4, 26);
        mIdRankMap.put(32, 27);
        mIdRankMap.put(100, 0);
        mIdRankMap.put(3, 1);
        mIdRankMap.put(6, 2);
        mIdRankMap.put(22, 3);
        mIdRankMap.put(20, 4);
        mIdRankMap.put(16, 5);
        mIdRankMap.put(21, 6);

        // Registered before the built-in icons exist, so an event queued at this point may find
        // the list still without them.
        mNotificationListener.register(mNotificationListenerCallBack);
        // 将预设的图标添加动状态栏图标中
        addDefaultStatusIcon();

        // Usb
        Dependency.get(UsbController.class).init(mContext);
    }

    /**
     * Public so other code can push an update for an icon it changed; like the private post and
     * remove methods, delivery is asynchronous on the main looper.
     */
    public void onStatusIconNotificationUpdated(StatusIconInfo statusIconInfo) {
        mChangeHandler.sendMessage(createIconMessage(statusIconInfo, ACTION_UPDATE_ICON));
    }

    /**
     * Only one rank callback is held; a new one replaces the old, and null turns the check off so
     * every allowed rank change goes through.
     */
    public void setUpdateRankCallBack(StatusIconManagerUpdateRankCallBack updateRankCallBack) {
        mUpdateRankCallBack = updateRankCallBack;
    }

    /**
     * Implementations receive events on the main looper in the order the handler saw them; the
     * removed event's icon may be null.
     */
    public interface StatusIconManagerCallBack {
        void onStatusIconNotificationPosted(StatusIconInfo statusIconInfo);

        void onStatusIconNotificationRemoved(StatusIconInfo statusIconInfo);

        void onStatusIconNotificationUpdated(StatusIconInfo statusIconInfo);
    }

    /**
     * Consulted by updateAppStatusIconInfo before a non-preset icon's rank changes; returning
     * false keeps the old rank.
     */
    public interface StatusIconManagerUpdateRankCallBack {
        boolean canUpdateRank(StatusIconInfo iconInfo, int rank);
    }
}
