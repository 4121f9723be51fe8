/*
 * Stand-in for the vendor log library: writes each line to the Android log at its priority
 * (android.util.Log's VERBOSE..ASSERT levels; others are written as INFO).
 */
package com.meizu.log;

import android.util.Log;

public final class LogImpl {
    private LogImpl() {
    }

    public static void a(int level, String tag, String msg) {
        int priority = level >= Log.VERBOSE && level <= Log.ASSERT ? level : Log.INFO;
        Log.println(priority, tag, msg == null ? "null" : msg);
    }
}
