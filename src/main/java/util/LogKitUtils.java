package util;

/**
 * String helpers for the navigation models' toString.
 */
public final class LogKitUtils {

    private LogKitUtils() {
    }

    /**
     * Appends a and b to sb and returns the whole text.
     */
    public static String formatToString(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
