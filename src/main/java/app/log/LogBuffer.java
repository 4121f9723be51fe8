/*
 * Bounded in-memory log. log stores a message and drops the oldest ones once maxSize is reached;
 * dump prints the newest entries, each with a timestamp and tag. A message's text is made by its
 * printer only when it is dumped or echoed, so callers pass raw values rather than formatted
 * strings. The deque is guarded by the buffer's own monitor.
 */
package app.log;

import android.util.Log;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * A ring buffer of log messages that is printed by dumpsys (DumpManager buffers). A message is
 * also echoed to logcat when the LogcatEchoTracker says so.
 */
public class LogBuffer {
    public final String name;
    private final int mMaxSize;
    private final LogcatEchoTracker mLogcatEchoTracker;
    private final ArrayDeque<LogMessage> mBuffer = new ArrayDeque<>();

    public LogBuffer(String name, int maxSize, LogcatEchoTracker logcatEchoTracker) {
        this.name = name;
        this.mMaxSize = maxSize;
        this.mLogcatEchoTracker = logcatEchoTracker;
    }

    public void log(String tag, String label, int primaryValue, String secondaryValue,
            int extraValue, Function1<LogMessage, String> printer) {
        LogMessage message = new LogMessage();
        message.tag = tag;
        message.timestamp = System.currentTimeMillis();
        message.label = label;
        message.primaryValue = primaryValue;
        message.secondaryValue = secondaryValue;
        message.extraValue = extraValue;
        message.printer = printer;
        synchronized (this) {
            // A size of 0 or less keeps nothing, and this early return also skips the logcat echo.
            if (mMaxSize <= 0) {
                return;
            }
            // Removes from the front until one slot is free. With maxSize 500, the 501st message
            // drops the first one.
            while (mBuffer.size() >= mMaxSize) {
                mBuffer.removeFirst();
            }
            mBuffer.addLast(message);
        }
        // The echo runs outside the lock, so the Settings lookup and the printer do not hold up
        // other threads that are logging.
        if (mLogcatEchoTracker != null && mLogcatEchoTracker.isBufferLoggable(name)) {
            Log.d(tag, printer.invoke(message));
        }
    }

    public synchronized void dump(PrintWriter pw, int tailLength) {
        List<LogMessage> messages = new ArrayList<>(mBuffer);
        // Example: 10 messages with tailLength 3 give start 7, so the last three are printed. A
        // tailLength of 0 or below prints all of them.
        int start = tailLength > 0 ? Math.max(0, messages.size() - tailLength) : 0;
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
        // The printers run while the lock is held, so log calls from other threads wait until dump
        // returns.
        for (int i = start; i < messages.size(); i++) {
            LogMessage message = messages.get(i);
            pw.println(format.format(new Date(message.timestamp)) + " " + message.tag + ": "
                    + message.printer.invoke(message));
        }
    }
}
