package com.alnovia.auto.plugin.systemui;

import android.service.notification.StatusBarNotification;
import android.view.View;

import com.alnovia.plugin.Plugin;
import com.alnovia.plugin.annotations.ProvidesInterface;

/**
 * A plug-in that adds a status-bar icon's popup dialog: the dialog's title, view and size, told
 * when the dialog shows or hides and when its icon's notification is posted.
 */
@ProvidesInterface(action = StatusBarPlugin.ACTION, version = StatusBarPlugin.VERSION)
public interface StatusBarPlugin extends Plugin {
    String ACTION = "com.alnovia.auto.plugin.action.PLUGIN_STATUS_BAR";
    int VERSION = 1;

    @Override
    int getID();

    String getDialogTitle();

    View getDialogView();

    int getDialogWidth();

    int getDialogHeight();

    void setDialogCallback(DialogCallback callback);

    default void onDialogShowed() {
    }

    default void onDialogDismissed() {
    }

    default void onStatusIconPosted(StatusBarNotification sbn) {
    }

    /** What the plug-in may ask of the dialog that shows it. */
    interface DialogCallback {
        default void dismissDialog() {
        }

        default void updateDialogTitle(String title) {
        }

        default boolean updateHeightFromAnim(int height) {
            return false;
        }
    }
}
