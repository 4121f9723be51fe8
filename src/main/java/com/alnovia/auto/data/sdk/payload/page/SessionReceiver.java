/*
 * Turns activity start and end broadcasts into foreground and background calls on the session
 * controller. A share-data broadcast instead reloads the controller's session id and source from
 * the application's shared values. The receiver keeps no state of its own: every effect lands on
 * the controller given at construction.
 */
package com.alnovia.auto.data.sdk.payload.page;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.log.LogUtils;

import app.session.SessionController;

import app.climate.StringUtils;

public final class SessionReceiver extends BroadcastReceiver {

    public final SessionController controller;

    public SessionReceiver(SessionController controller) {
        this.controller = controller;
    }

    /**
     * Handles activity start/end broadcasts and refreshes the shared session id and source.
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The analytics hook runs before any filtering, so it sees every broadcast, including ones
        // with a null or unknown action.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        LogUtils.logDebug("SessionController", "onReceive, " + action);
        if (action == null) {
            return;
        }
        // The hash comparisons only pick a branch. Each branch still confirms the action with
        // equals, since different strings can share a hash code. Any action that matches no branch
        // returns without effect.
        int hash = action.hashCode();
        if (hash != 1626131376) {
            if (hash != 1661324744) {
                if (hash != -511740503 || !action.equals("com.alnovia.auto.data.action.ACTIVITY_END_RECEIVE")) {
                    return;
                }
                LogUtils.logDebug("SessionController", "onReceive, " + intent.getStringExtra("activity_name") + " end");
                controller.onBackground();
                return;
            }
            if (!action.equals("com.alnovia.auto.data.action.SHARE_DATA_RECEIVE")) {
                return;
            }
            SessionController controller = this.controller;
            // The lock is this receiver, not the controller. So it only keeps out other code that
            // synchronizes on this same receiver, and the two field writes are not guarded against
            // readers that lock elsewhere.
            synchronized (this) {
                Application application = controller.application;
                controller.sessionId = StringUtils.getSharedValue(application, "key_session_id");
                application = controller.application;
                controller.source = StringUtils.getSharedValue(application, "key_source");
                LogUtils.logDebug("SessionController", "onReceive, refresh sessionId: " + controller.sessionId + ", source:" + controller.source);
            }
            return;
        }
        if (!action.equals("com.alnovia.auto.data.action.ACTIVITY_START_RECEIVE")) {
            return;
        }
        LogUtils.logDebug("SessionController", "onReceive, " + intent.getStringExtra("activity_name") + " start");
        controller.onForeground();
    }
}
