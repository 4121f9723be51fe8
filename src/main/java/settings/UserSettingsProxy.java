package settings;

import android.database.ContentObserver;

/** A SettingsProxy that can also observe a setting by name for a user. */
public interface UserSettingsProxy extends SettingsProxy {
    void registerContentObserverAsUser(String name, ContentObserver contentObserver, int userId);
}
