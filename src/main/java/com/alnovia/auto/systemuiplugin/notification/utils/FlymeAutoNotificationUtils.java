/*
 * Decides whether a posted notification may be shown, and resolves an app's icon and label from
 * its package name through the PackageManager. isAllow is the filter. It rejects null entries,
 * foreground-service notifications whose channel is not in a resource allow list, ongoing
 * notifications, and those with neither title nor text. Notifications flagged as status-icon
 * notifications pass before the ongoing and empty-text checks run. Lookup failures are printed and
 * turned into a null result instead of being thrown to the caller.
 */
package com.alnovia.auto.systemuiplugin.notification.utils;

import android.app.Notification;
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
     * An unknown package yields null, and the callers below
     * catch their own failures and return null.
     */
    private ApplicationInfo getApplicationInfo(String packageName) {
        try {
            // GET_META_DATA also fills the manifest meta-data bundle on the returned info.
            return this.mPackageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean isForegroundServiceNotification(StatusBarNotification statusBarNotification) {
        boolean isForeground = false;
        if (statusBarNotification.getNotification() == null) {
            return false;
        }
        // Channels named in this resource array are exempt from the foreground-service rejection.
        List allowedChannels = Arrays.asList(this.mContext.getResources().getStringArray(R.array.allow_send_foreground_notification_channel_list));
        // Tests a single bit of the flags field, so other flags set alongside it do not matter.
        boolean hasForegroundFlag = (statusBarNotification.getNotification().flags & Notification.FLAG_FOREGROUND_SERVICE) != 0;
        boolean channelAllowed = allowedChannels.contains(statusBarNotification.getNotification().getChannelId());
        // A notification counts as foreground only when the flag is set and its channel is not
        // allow-listed. For example, the flag set on a listed channel returns false, and the
        // notification falls through to the later checks in isAllow.
        if (hasForegroundFlag && !channelAllowed) {
            isForeground = true;
        }
        return isForeground;
    }

    private boolean isStatusBarNotification(StatusBarNotification statusBarNotification) {
        if (statusBarNotification == null || statusBarNotification.getNotification() == null) {
            return false;
        }
        // The poster sets this extras key. When the key is absent, the result defaults to false.
        return statusBarNotification.getNotification().extras.getBoolean("flag_status_icon_notification", false);
    }

    public Drawable getAppIconFromPackageName(String packageName) {
        try {
            // An unknown package already gives a null info from getApplicationInfo. Any exception
            // from the icon call itself is caught here and also yields null.
            return this.mPackageManager.getApplicationIcon(getApplicationInfo(packageName));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAppNameFromPackageName(String packageName) {
        try {
            // Appending an empty string turns the CharSequence label into a String.
            return this.mPackageManager.getApplicationLabel(getApplicationInfo(packageName)) + "";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The checks run in a fixed order and the first match decides. Every rejection path logs its
     * reason at info level before returning false.
     */
    public boolean isAllow(StatusBarNotification statusBarNotification) {
        String reason;
        if (statusBarNotification == null) {
            reason = "sbn == null -> ";
        } else if (isForegroundServiceNotification(statusBarNotification)) {
            reason = "：Is foreground service notification -> " + statusBarNotification;
        } else if (isStatusBarNotification(statusBarNotification)) {
            Log.i(TAG, "：allow status icon notification, allow show on panel list and heads up -> " + statusBarNotification);
            return true;
        } else if (statusBarNotification.isOngoing()) {
            reason = "：Is ongoing notification -> " + statusBarNotification;
        } else {
            // These are the standard Notification extras keys for the title and body text.
            CharSequence title = statusBarNotification.getNotification().extras.getCharSequence("android.title");
            CharSequence text = statusBarNotification.getNotification().extras.getCharSequence("android.text");
            // One non-empty field is enough. For example, a title of "" with text "Hi" passes,
            // while a null title with "" text is rejected below.
            if ((title != null && title.length() != 0) || (text != null && text.length() != 0)) {
                return true;
            }
            reason = "：Notification title and content is empty";
        }
        Log.i(TAG, reason);
        return false;
    }
}
