package app.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The usage-data SDK's remote switches: whether reporting is active, the app key, and the event
 * names the server filters out. Until a configuration has been applied, every event passes.
 */
public final class ConfigHelper {
    public static volatile boolean isActive = true;
    public static volatile String packageKey = "";
    public static final List<String> eventFilterList = new ArrayList<>();
    private static volatile boolean sConfigApplied;

    private ConfigHelper() {
    }

    /** Applies a configuration received for this app. */
    public static synchronized void apply(boolean active, String key, List<String> filteredEvents) {
        isActive = active;
        packageKey = key != null ? key : "";
        eventFilterList.clear();
        if (filteredEvents != null) {
            eventFilterList.addAll(filteredEvents);
        }
        sConfigApplied = true;
    }

    /** Whether a configuration has been applied (the switches above are then in force). */
    public static boolean isConfigValid(Context context) {
        return sConfigApplied;
    }
}
