package common;

import java.util.HashMap;

/**
 * The fields every usage payload carries (screen, locale, OS, network...), collected once by
 * EventReporter.buildPayloads, and the app key they are reported under.
 */
public final class CommonFields {
    public static final HashMap<String, Object> commonFields = new HashMap<>();
    public static volatile String pkgKey = "";

    private CommonFields() {
    }
}
