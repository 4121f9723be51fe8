package app.text;

/** String helpers used by the dump target lookup and the usage-data SDK. */
public final class StringExtKt {
    private StringExtKt() {
    }

    /**
     * A dump target matches a registered name when it is the whole name or its last dotted part
     * (the simple class name of a dumpable registered under a qualified name).
     */
    public static boolean nameMatches(String registeredName, String target) {
        if (registeredName == null || target == null) {
            return false;
        }
        return registeredName.equals(target) || registeredName.endsWith("." + target);
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
