/*
 * registerReceiver wraps each client in a Registration, records it in mRegistrations under that
 * map's lock, and does the system registration on mBgExecutor with mBgHandler as the delivery
 * thread. unregisterReceiver drops the mapping and tags the client in PendingRemovalStore. It
 * unregisters on the same executor, then clears the tag. Registration.onReceive keeps the
 * broadcast open with goAsync and hops to the client's executor, where a tagged client is skipped.
 * mBroadcastIndex numbers each delivery, so its received and dispatched log entries can be
 * matched.
 */
package app.dispatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.util.ArrayMap;
import android.util.Log;

import app.broadcast.DispatchedBroadcastLogMessage;
import app.broadcast.LogBufferHolder;
import app.broadcast.ReceiverRegisteredLogMessage;
import app.broadcast.ReceiverRemovedLogMessage;
import app.broadcast.ReceiverUnregisteredLogMessage;
import app.broadcast.UserBroadcastReceivedLogMessage;
import app.dump.DumpManager;

import com.android.systemui.car.Dumpable;

import java.io.PrintWriter;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registers the plug-in's broadcast receivers (SystemUI's BroadcastDispatcher): each receiver is
 * registered for its user on the background thread and its onReceive runs on the given executor
 * (the main thread by default). Every registration and delivery goes to the dispatcher's log
 * buffer, which dumpsys prints.
 */
public class BroadcastDispatcher implements Dumpable {
    private static final String TAG = "BroadcastDispatcher";
    private static final String BUFFER_NAME = "BroadcastDispatcherLog";

    private final Context mContext;
    private final Handler mBgHandler;
    private final Executor mBgExecutor;
    private final DumpManager mDumpManager;
    private final LogBufferHolder mLogger;
    private final PendingRemovalStore mRemovalPendingStore;
    private final Executor mMainExecutor;
    /**
     * Keyed by the client; registering the same client again replaces its Registration, so one
     * client has at most one entry here.
     */
    private final Map<BroadcastReceiver, Registration> mRegistrations = new ArrayMap<>();
    private final AtomicInteger mBroadcastIndex = new AtomicInteger();
    /**
     * Guarded by the instance lock that initialize() holds.
     */
    private boolean mInitialized;

    /**
     * The receiver the system actually gets. It carries the client, the executor its onReceive
     * runs on, and the user id that the removal check and the log entries use.
     */
    private final class Registration extends BroadcastReceiver {
        final BroadcastReceiver client;
        final Executor executor;
        final int userId;

        Registration(BroadcastReceiver client, Executor executor, int userId) {
            this.client = client;
            this.executor = executor;
            this.userId = userId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on mBgHandler's thread; the index ties this entry to the dispatched entry
            // logged later for the same broadcast.
            int index = mBroadcastIndex.incrementAndGet();
            mLogger.buffer.log(TAG, intent.getAction(), index, null, getSendingUserId(),
                    UserBroadcastReceivedLogMessage.INSTANCE);
            // goAsync keeps the broadcast open after this method returns, since the client runs
            // later on another executor; each path below either finishes it or leaves it to the
            // client.
            final BroadcastReceiver.PendingResult pendingResult = goAsync();
            executor.execute(() -> {
                // A client unregistered after this broadcast arrived, but before its executor ran,
                // is skipped, and the broadcast is still finished so it does not stay open.
                if (mRemovalPendingStore.isPendingRemoval(client, userId)) {
                    pendingResult.finish();
                    return;
                }
                mLogger.buffer.log(TAG, intent.getAction(), index, client.toString(), 0,
                        DispatchedBroadcastLogMessage.INSTANCE);
                // The client gets the broadcast's result (ordered broadcasts); unless it took it
                // with goAsync(), the broadcast is finished with what the client set.
                client.setPendingResult(pendingResult);
                client.onReceive(context, intent);
                // A null here means the client took the result with goAsync and must finish it
                // itself; otherwise the client's reference is cleared before the dispatcher
                // finishes it.
                if (client.getPendingResult() != null) {
                    client.setPendingResult(null);
                    pendingResult.finish();
                }
            });
        }
    }

    public BroadcastDispatcher(Context context, Looper bgLooper, Executor bgExecutor,
            DumpManager dumpManager, LogBufferHolder logger, PendingRemovalStore removalPendingStore) {
        mContext = context;
        mBgHandler = new Handler(bgLooper);
        mBgExecutor = bgExecutor;
        mDumpManager = dumpManager;
        mLogger = logger;
        mRemovalPendingStore = removalPendingStore;
        // Default executor for clients registered without one, so their onReceive runs on the main
        // thread.
        mMainExecutor = context.getMainExecutor();
    }

    /** Called once by BroadcastDispatcherStartable: makes the dispatcher and its log dumpable. */
    public synchronized void initialize() {
        // Repeat calls return here, so the dump manager never gets this dumpable or the buffer
        // twice.
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        mDumpManager.registerDumpable(getClass().getName(), this);
        mDumpManager.registerBuffer(BUFFER_NAME, mLogger.buffer);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter, null, null);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter, UserHandle user) {
        registerReceiver(receiver, filter, null, user);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter, Executor executor,
            UserHandle user) {
        // Checked before any state changes, so a bad filter leaves mRegistrations untouched; the
        // registered log entry also reads the filter's first action.
        if (filter.countActions() == 0) {
            throw new IllegalArgumentException("Filter must contain at least one action");
        }
        // A null user means the context's own user.
        final UserHandle userHandle = user != null ? user : mContext.getUser();
        final Registration registration = new Registration(receiver,
                executor != null ? executor : mMainExecutor, userHandle.getIdentifier());
        final Registration old;
        synchronized (mRegistrations) {
            // put hands back any earlier Registration for this client, which the background task
            // unregisters before registering the new one.
            old = mRegistrations.put(receiver, registration);
        }
        // Clears a tag left by an earlier unregister of this client for the same user, so
        // broadcasts to the new registration are not skipped.
        mRemovalPendingStore.clearPendingRemoval(receiver, userHandle.getIdentifier());
        // The system calls run off the caller's thread; if registration fails the error is only
        // logged and the entry stays in mRegistrations.
        mBgExecutor.execute(() -> {
            if (old != null) {
                unregisterQuietly(old);
            }
            try {
                mContext.registerReceiverAsUser(registration, userHandle, filter, null, mBgHandler);
                mLogger.buffer.log(TAG, receiver.toString(), userHandle.getIdentifier(),
                        filter.actionsIterator().next(), 0, ReceiverRegisteredLogMessage.INSTANCE);
            } catch (RuntimeException e) {
                Log.e(TAG, "Cannot register " + receiver, e);
            }
        });
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        final Registration registration;
        synchronized (mRegistrations) {
            registration = mRegistrations.remove(receiver);
        }
        // An unknown receiver returns here with nothing tagged, logged or unregistered.
        if (registration == null) {
            return;
        }
        // Tagged before the background unregister, so a broadcast already handed to the client's
        // executor is dropped by the check in Registration.onReceive.
        mRemovalPendingStore.tagForRemoval(receiver, registration.userId);
        mLogger.buffer.log(TAG, receiver.toString(), registration.userId, null, 0,
                ReceiverUnregisteredLogMessage.INSTANCE);
        mBgExecutor.execute(() -> {
            unregisterQuietly(registration);
            // The tag is cleared only after the system unregister, so no delivery can reach the
            // client in between.
            mRemovalPendingStore.clearPendingRemoval(receiver, registration.userId);
            mLogger.buffer.log(TAG, receiver.toString(), registration.userId, null, 0,
                    ReceiverRemovedLogMessage.INSTANCE);
        });
    }

    /**
     * Catches the IllegalArgumentException Context.unregisterReceiver throws for a receiver it
     * does not hold, such as one whose registration failed.
     */
    private void unregisterQuietly(Registration registration) {
        try {
            mContext.unregisterReceiver(registration);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Receiver was not registered: " + registration.client);
        }
    }

    @Override
    public void dump(PrintWriter pw, String[] args) {
        // Takes the same lock as the register and unregister paths, so the count and the listed
        // entries match.
        synchronized (mRegistrations) {
            pw.println("Registered receivers: " + mRegistrations.size());
            for (Registration registration : mRegistrations.values()) {
                pw.println("  " + registration.client + " user=" + registration.userId);
            }
        }
    }
}
