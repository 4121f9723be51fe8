/*
 * Keeps cached copies of the global provisioned flag and each user's setup-complete flag,
 * refreshed by updateValues when the ContentObserver reports a change. updateValues compares each
 * fresh read against the cache and, only when a value changed and notify is true, posts the
 * matching listener callback. The lock guards both the listener list and the per-user map, while
 * the provisioned flag sits in an AtomicBoolean read without the lock.
 */
package policy;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.SparseBooleanArray;

import settings.ClientProxyFactory;
import settings.SettingsProxy;
import settings.UserSettingsProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

/**
 * Tracks "device_provisioned" (global settings) and the per-user "user_setup_complete" (the
 * user settings) and tells the listeners on the main executor. The observers are registered by
 * SystemUIModule.bindDeviceProvisionedController.
 */
public abstract class BaseProvisionController implements ProvisionController {
    public final Object lock = new Object();
    public final List<ProvisionController.Listener> listeners = new ArrayList<>();
    public final AtomicBoolean registered = new AtomicBoolean(false);
    public final UserSettingsProxy userSettings;
    public final ClientProxyFactory clientProxyFactory;
    public final Uri uri;
    public final String id = "user_setup_complete";
    public final ContentObserver contentObserver;
    private final SettingsProxy mGlobalSettings;
    private final Executor mMainExecutor;
    private final AtomicBoolean mDeviceProvisioned = new AtomicBoolean(false);
    private final SparseBooleanArray mUserSetupComplete = new SparseBooleanArray();

    public BaseProvisionController(SettingsProxy settings, UserSettingsProxy userSettings,
            Handler mainHandler, Executor mainExecutor) {
        this.userSettings = userSettings;
        this.mGlobalSettings = settings;
        this.mMainExecutor = mainExecutor;
        this.clientProxyFactory = new ClientProxyFactory(settings);
        this.uri = settings.getUriFor("device_provisioned");
        final Uri userSetupUri = userSettings.getUriFor(id);
        this.contentObserver = new ContentObserver(mainHandler) {
            @Override
            public void onChange(boolean selfChange, Uri changedUri, int userId) {
                // The changed URI picks the reload: device_provisioned gives -1 (the flag plus the
                // current user's setup), user_setup_complete for user 10 gives 10, and any other
                // URI gives -2 so only the provisioned flag is read.
                boolean updateDeviceProvisioned = uri.equals(changedUri);
                int updateUser = userSetupUri.equals(changedUri) ? userId : -2;
                updateValues(updateDeviceProvisioned ? -1 : updateUser, true);
            }
        };
    }

    /**
     * Reads the settings again. userId -1 reads the provisioned flag and every known user, -2 only
     * the provisioned flag.
     */
    public void updateValues(int userId, boolean notify) {
        // The global flag is read for user 0 on every call; any nonzero value counts as
        // provisioned.
        boolean provisioned = mGlobalSettings.getIntForUser(0, "device_provisioned") != 0;
        // getAndSet returns the old value, so the change is detected and stored in one atomic
        // step: old false and new true give provisionedChanged true.
        boolean provisionedChanged = mDeviceProvisioned.getAndSet(provisioned) != provisioned;
        boolean setupChanged = false;
        if (userId != -2) {
            synchronized (lock) {
                // -1 resolves to getCurrentUser(), so only that one user is read and cached.
                int user = userId == -1 ? getCurrentUser() : userId;
                boolean setup = userSettings.getIntForUser(user, id) != 0;
                // Unknown users default to false, so a user first read as set up counts as a
                // change and triggers onUserSetupChanged.
                setupChanged = mUserSetupComplete.get(user, false) != setup;
                mUserSetupComplete.put(user, setup);
            }
        }
        // With notify false the caches still update but no listener runs; the provisioned callback
        // is posted before the setup callback.
        if (notify && provisionedChanged) {
            dispatchToListeners(l -> {
                l.onDeviceProvisionedChanged();
                return kotlin.Unit.INSTANCE;
            });
        }
        if (notify && setupChanged) {
            dispatchToListeners(l -> {
                l.onUserSetupChanged();
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    @Override
    public void addCallback(Object listener) {
        synchronized (lock) {
            // The cast throws ClassCastException for an object that is not a Listener; the same
            // listener can be added twice, and removeCallback removes one copy.
            listeners.add((ProvisionController.Listener) listener);
        }
    }

    @Override
    public void removeCallback(Object listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    @Override
    public boolean isDeviceProvisioned() {
        return mDeviceProvisioned.get();
    }

    @Override
    public boolean isUserSetup(int userId) {
        synchronized (lock) {
            return mUserSetupComplete.get(userId, false);
        }
    }

    /** Calls the function once for each listener, on the main executor. */
    public void dispatchToListeners(Function1<ProvisionController.Listener, ?> function) {
        final List<ProvisionController.Listener> snapshot;
        synchronized (lock) {
            // Copying under the lock lets listeners be added or removed while a dispatch runs;
            // such changes do not affect this round.
            snapshot = new ArrayList<>(listeners);
        }
        // The function runs later on the main executor, not on the thread that called
        // updateValues.
        mMainExecutor.execute(() -> {
            for (ProvisionController.Listener listener : snapshot) {
                function.invoke(listener);
            }
        });
    }
}
