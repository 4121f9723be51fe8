package com.alnovia.auto.systemuiplugin.notification.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.alnovia.auto.systemuiplugin.R;

import java.util.Arrays;
import java.util.List;

public class FlymeAutoNotificationUtils {
    private static final String TAG = "FlymeAutoNotificationUtils";
    private final Context mContext;
    private final PackageManager mPackageManager;

    public FlymeAutoNotificationUtils(Context context) {
        this.mContext = context;
        this.mPackageManager = context.getPackageManager();
    }

    /**
     * 128 is PackageManager.GET_META_DATA. An unknown package yields null, and the callers below
     * catch their own failures and return null.
     */
    private ApplicationInfo getApplicationInfo(String str) {
        try {
            return this.mPackageManager.getApplicationInfo(str, 128);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A notification counts as foreground only when it carries the foreground-service flag and its
     * channel is not in the allow list resource.
     */
    private boolean isForegroundServiceNotification(StatusBarNotification statusBarNotification) {
        boolean isForeground = false;
        if (statusBarNotification.getNotification() == null) {
            return false;
        }
        List asList = Arrays.asList(this.mContext.getResources().getStringArray(R.array.allow_send_foreground_notification_channel_list));
        // 64 is Notification.FLAG_FOREGROUND_SERVICE.
        boolean hasForegroundFlag = (statusBarNotification.getNotification().flags & 64) != 0;
        boolean contains = asList.contains(statusBarNotification.getNotification().getChannelId());
        if (hasForegroundFlag && !contains) {
            isForeground = true;
        }
        return isForeground;
    }

    private boolean isStatusBarNotification(StatusBarNotification statusBarNotification) {
        if (statusBarNotification == null || statusBarNotification.getNotification() == null) {
            return false;
        }
        // Opt-in extras flag; a missing key reads as false.
        return statusBarNotification.getNotification().extras.getBoolean("flag_status_icon_notification", false);
    }

    public Drawable getAppIconFromPackageName(String str) {
        try {
            return this.mPackageManager.getApplicationIcon(getApplicationInfo(str));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAppNameFromPackageName(String str) {
        try {
            // Appending "" turns the CharSequence label into a String.
            return this.mPackageManager.getApplicationLabel(getApplicationInfo(str)) + "";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Check order matters: a foreground-service notification is rejected even if it has the
     * status-icon flag, while that flag admits ongoing or textless notifications. A null
     * notification is rejected.
     */
    public boolean isAllow(StatusBarNotification statusBarNotification) {
        String str;
        if (statusBarNotification == null) {
            str = "sbn == null -> ";
        } else if (isForegroundServiceNotification(statusBarNotification)) {
            str = "：Is foreground service notification -> " + statusBarNotification;
        } else if (isStatusBarNotification(statusBarNotification)) {
            Log.i(TAG, "：allow status icon notification, allow show on panel list and heads up -> " + statusBarNotification);
            return true;
        } else if (statusBarNotification.isOngoing()) {
            str = "：Is ongoing notification -> " + statusBarNotification;
        } else {
            CharSequence title = statusBarNotification.getNotification().extras.getCharSequence("android.title");
            CharSequence text = statusBarNotification.getNotification().extras.getCharSequence("android.text");
            // Either a non-empty title or a non-empty text is enough to show it.
            if ((title != null && title.length() != 0) || (text != null && text.length() != 0)) {
                return true;
            }
            str = "：Notification title and content is empty";
        }
        Log.i(TAG, str);
        return false;
    }
}
