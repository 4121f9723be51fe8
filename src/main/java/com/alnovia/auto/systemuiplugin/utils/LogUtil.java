/*
 * Sends every log call to android.util.Log under the single tag AutoSystemUIPlugin. Overloads that
 * take a tag put it into the message as "tag::msg" instead of using it as the Log tag, so all
 * plugin output can be filtered by one tag.
 */
package com.alnovia.auto.systemuiplugin.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS EEE aaa";
    private static final boolean DEBUG = true;
    public static final String TAG = "AutoSystemUIPlugin";

    /**
     * Creates a new SimpleDateFormat on each call, since instances are not thread-safe. The
     * pattern gives date, time to milliseconds, weekday and AM/PM marker in the default locale.
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date(time));
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }

    /**
     * Example: e("Foo", "bar") logs "Foo::bar" at error level under TAG, not under "Foo".
     */
    public static void e(String tag, String msg) {
        Log.e(TAG, tag + "::" + msg);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + "::" + msg);
    }

    public static void w(String tag, String msg) {
        Log.w(TAG, tag + "::" + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + "::" + msg);
    }

    public static void v(String tag, String msg) {
        Log.v(TAG, tag + "::" + msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(TAG, tag + "::" + msg, tr);
    }

    /**
     * wtf logs at assert level; depending on system settings, the platform may also report or end
     * the process.
     */
    public static void wtf(String msg) {
        Log.wtf(TAG, msg);
    }

    public static void wtf(String tag, String msg) {
        Log.wtf(TAG, tag + "::" + msg);
    }
}
