/*
 * Handler that delivers notification and status-icon events on its looper, spaced out in time.
 * addToQueue wraps a payload and a message code in a Message and schedules it with a delay that
 * grows with the number of messages still pending. handleMessage sends each message by code to one
 * of five hook methods, which are empty here and can be overridden by a subclass, and then lowers
 * the pending count. Because of this, delays shrink again as the queue drains.
 */
package com.alnovia.auto.systemuiplugin.notification;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;

public class FlymeAutoHandler extends Handler {
    public static final int MESSAGE_POSTED = 1;
    public static final int MESSAGE_REMOVED = 3;
    public static final int MESSAGE_REMOVE_EXISTING = 4;
    public static final int MESSAGE_STATUS_ICON_UPDATE = 5;
    public static final int MESSAGE_UPDATED = 2;
    private int mDelay = 100;
    /**
     * Number of messages scheduled but not yet handled; it is multiplied by mDelay to get the next
     * message's delay.
     */
    private int mQueueCount = 0;

    public FlymeAutoHandler(Looper looper) {
        super(looper);
    }

    public void addToQueue(Object payload, int what, int... args) {
        Message message = new Message();
        message.what = what;
        message.obj = payload;
        if (args.length == 1) {
            message.arg1 = args[0];
        }
        if (args.length == 2) {
            message.arg2 = args[1];
        }
        // Each queued message is delayed further than the previous one
        int queueCount = mQueueCount + 1;
        this.mQueueCount = queueCount;
        // Worked example: with the default 100 ms and two messages pending, the counter becomes 3
        // and this message runs 300 ms from now.
        sendMessageDelayed(message, (long) mDelay * queueCount);
    }

    /**
     * Affects only messages queued after this call; messages already scheduled keep their delay.
     */
    public void setDelay(int delay) {
        mDelay = delay;
    }

    public void handlePosted(FlymeAutoNotificationEntry flymeAutoNotificationEntry) {
    }

    public void handleUpdated(FlymeAutoNotificationEntry flymeAutoNotificationEntry) {
    }

    public void handleRemoved(FlymeAutoNotificationEntry flymeAutoNotificationEntry) {
    }

    public void handleRemoveExisting(FlymeAutoNotificationEntry flymeAutoNotificationEntry) {
    }

    public void handleStatusIconUpdate(StatusIconInfo statusIconInfo) {
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case MESSAGE_POSTED:
                handlePosted((FlymeAutoNotificationEntry) message.obj);
                break;
            case MESSAGE_UPDATED:
                handleUpdated((FlymeAutoNotificationEntry) message.obj);
                break;
            case MESSAGE_REMOVED:
                handleRemoved((FlymeAutoNotificationEntry) message.obj);
                break;
            case MESSAGE_REMOVE_EXISTING:
                handleRemoveExisting((FlymeAutoNotificationEntry) message.obj);
                break;
            case MESSAGE_STATUS_ICON_UPDATE:
                handleStatusIconUpdate((StatusIconInfo) message.obj);
                break;
        }
        // This runs for every message, including unknown codes, so each addToQueue call is matched
        // by exactly one decrement.
        this.mQueueCount--;
    }
}
