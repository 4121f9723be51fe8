/*
 * Maps the SettingsProxy operations onto Settings.Global through one ContentResolver. User ids are
 * accepted, but reads and writes ignore them; only observer registration passes the id on to the
 * resolver.
 */
package settings;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.Settings;

/** Settings.Global through the SettingsProxy interface. */
public class SettingsProxyImpl implements GlobalSettings {
    protected final ContentResolver mContentResolver;

    public SettingsProxyImpl(ContentResolver contentResolver) {
        this.mContentResolver = contentResolver;
    }

    @Override
    public Uri getUriFor(String name) {
        return Settings.Global.getUriFor(name);
    }

    @Override
    public int getIntForUser(int userId, String name) {
        // Global settings are the same for every user.
        return Settings.Global.getInt(mContentResolver, name, 0);
    }

    public String getStringForUser(int userId, String name) {
        // Returns null when the setting is absent, because unlike getIntForUser no default is
        // supplied.
        return Settings.Global.getString(mContentResolver, name);
    }

    public boolean putIntForUser(int value, int userId, String name) {
        // userId is dropped: the write goes to the single global table.
        return Settings.Global.putInt(mContentResolver, name, value);
    }

    @Override
    public void registerContentObserverForUser(Uri uri, boolean notifyForDescendants,
            ContentObserver contentObserver, int userId) {
        mContentResolver.registerContentObserver(uri, notifyForDescendants, contentObserver, userId);
    }

    @Override
    public void registerContentObserverAsUser(String name, ContentObserver contentObserver, int userId) {
        // Observes only the exact global setting URI, because descendants are not notified.
        registerContentObserverForUser(getUriFor(name), false, contentObserver, userId);
    }
}
