package app.log;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Tells whether a LogBuffer also echoes to logcat: the Settings.Global key
 * "systemui/buffer/&lt;name&gt;" set to 1 turns it on.
 */
public class LogcatEchoTracker {
    private final ContentResolver mContentResolver;

    public LogcatEchoTracker(ContentResolver contentResolver) {
        this.mContentResolver = contentResolver;
    }

    public boolean isBufferLoggable(String bufferName) {
        return Settings.Global.getInt(mContentResolver, "systemui/buffer/" + bufferName, 0) == 1;
    }
}
