package settings;

import android.database.ContentObserver;
import android.net.Uri;

/** Registers content observers for all users through a settings proxy. */
public class ClientProxyFactory {
    private final SettingsProxy mSettingsProxy;

    public ClientProxyFactory(SettingsProxy settingsProxy) {
        this.mSettingsProxy = settingsProxy;
    }

    public void registerObserver(Uri uri, ContentObserver contentObserver) {
        mSettingsProxy.registerContentObserverForUser(uri, false, contentObserver, -1);
    }
}
