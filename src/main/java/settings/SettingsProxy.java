package settings;

import android.database.ContentObserver;
import android.net.Uri;

/** A thin wrapper over one android.provider.Settings table, per user. */
public interface SettingsProxy {
    Uri getUriFor(String name);

    int getIntForUser(int userId, String name);

    void registerContentObserverForUser(Uri uri, boolean notifyForDescendants,
            ContentObserver contentObserver, int userId);
}
