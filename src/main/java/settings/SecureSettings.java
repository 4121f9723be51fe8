/*
 * Reads and writes Settings.Secure entries for a given user through one ContentResolver, and
 * registers observers on their URIs. The name-based observer method resolves the name with
 * getUriFor and then delegates to the URI-based one.
 */
package settings;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.Settings;

/** Settings.Secure through the SettingsProxy interface, per user. */
public class SecureSettings implements UserSettingsProxy {
    /** The dock's shortcut list, read by ShortcutAdapter through getStringForUser. */
    private static final String SHORTCUT_SETTING = "sysui_plugin_shortcut_settings";

    private final ContentResolver mContentResolver;

    public SecureSettings(ContentResolver contentResolver) {
        this.mContentResolver = contentResolver;
    }

    @Override
    public Uri getUriFor(String name) {
        return Settings.Secure.getUriFor(name);
    }

    @Override
    public int getIntForUser(int userId, String name) {
        // A setting that is missing or not a number reads as 0, so callers cannot tell it apart
        // from a stored 0.
        return Settings.Secure.getIntForUser(mContentResolver, name, 0, userId);
    }

    public String getStringForUser(int userId, String name) {
        return Settings.Secure.getStringForUser(mContentResolver, name, userId);
    }

    /**
     * The parameters run value, user, name, unlike the Settings API; the boolean is what Settings
     * reports for the write.
     */
    public boolean putIntForUser(int value, int userId, String name) {
        return Settings.Secure.putIntForUser(mContentResolver, name, value, userId);
    }

    public boolean putStringForUser(String value, int userId, String name) {
        return Settings.Secure.putStringForUser(mContentResolver, name, value, userId);
    }

    /**
     * Writes the shortcut list for the user under the fixed SHORTCUT_SETTING key.
     */
    public boolean putShortcutSettings(String value, int userId) {
        return putStringForUser(value, userId, SHORTCUT_SETTING);
    }

    @Override
    public void registerContentObserverForUser(Uri uri, boolean notifyForDescendants,
            ContentObserver contentObserver, int userId) {
        mContentResolver.registerContentObserver(uri, notifyForDescendants, contentObserver, userId);
    }

    @Override
    public void registerContentObserverAsUser(String name, ContentObserver contentObserver, int userId) {
        // notifyForDescendants is false, so only changes to that exact setting URI are delivered.
        registerContentObserverForUser(getUriFor(name), false, contentObserver, userId);
    }
}
