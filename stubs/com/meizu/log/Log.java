/*
 * Stand-in for the vendor's logging library (com.meizu.log), which is not published: the members the
 * plug-in calls, written to android.util.Log.
 */
package com.meizu.log;

public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    /** msg is a String.format pattern filled with args. */
    public static void w(String tag, String msg, Object... args) {
        android.util.Log.w(tag, String.format(msg, args));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    /** The vendor order: the throwable comes before the message. */
    public static void e(String tag, Throwable tr, String msg) {
        android.util.Log.e(tag, msg, tr);
    }

    /** Logs the caller's stack trace. */
    public static void printStackTrace() {
        android.util.Log.d("Log", "printStackTrace", new Throwable());
    }
}
