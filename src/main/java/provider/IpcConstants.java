package provider;

import android.net.Uri;

/**
 * Constants of the weather service IPC.
 */
public final class IpcConstants {
    /**
     * Authority URI of the weather service's ContentProvider; the binder is fetched by calling it.
     */
    public static final Uri BASE_URI = Uri.parse("content://com.alnovia.auto.weather");

    private IpcConstants() {
    }
}
