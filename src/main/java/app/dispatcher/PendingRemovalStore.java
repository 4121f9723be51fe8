/*
 * Keeps, per user id, the receivers tagged by BroadcastDispatcher.unregisterReceiver. All three
 * methods synchronize on the instance, since tagging, clearing and checking run on different
 * threads: the caller's, the background executor and each client's executor.
 */
package app.dispatcher;

import android.content.BroadcastReceiver;

import app.broadcast.LogBufferHolder;
import app.broadcast.ReceiverTaggedForRemovalLogMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Receivers that were unregistered but may still be handed a broadcast already in flight: the
 * dispatcher skips them until their removal is done.
 */
public class PendingRemovalStore {
    private final LogBufferHolder mLogger;
    /**
     * Keyed by user id; a user's set stays in the map once created, even when emptied.
     */
    private final Map<Integer, Set<BroadcastReceiver>> mPendingRemoval = new HashMap<>();

    public PendingRemovalStore(LogBufferHolder logger) {
        mLogger = logger;
    }

    public synchronized void tagForRemoval(BroadcastReceiver receiver, int userId) {
        mLogger.buffer.log("BroadcastDispatcherLog", receiver.toString(), userId, null, 0,
                ReceiverTaggedForRemovalLogMessage.INSTANCE);
        Set<BroadcastReceiver> receivers = mPendingRemoval.get(userId);
        if (receivers == null) {
            receivers = new HashSet<>();
            mPendingRemoval.put(userId, receivers);
        }
        receivers.add(receiver);
    }

    public synchronized boolean isPendingRemoval(BroadcastReceiver receiver, int userId) {
        Set<BroadcastReceiver> forUser = mPendingRemoval.get(userId);
        // Receivers tagged under user id -1 count as pending for every user id checked.
        Set<BroadcastReceiver> forAll = mPendingRemoval.get(-1);
        return (forUser != null && forUser.contains(receiver))
                || (forAll != null && forAll.contains(receiver));
    }

    /**
     * Removes only under the exact userId given, so a tag under -1 is cleared only by a call with
     * -1.
     */
    public synchronized void clearPendingRemoval(BroadcastReceiver receiver, int userId) {
        Set<BroadcastReceiver> receivers = mPendingRemoval.get(userId);
        if (receivers != null) {
            receivers.remove(receiver);
        }
    }
}
