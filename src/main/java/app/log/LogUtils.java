/*
 * Collects log lines in a shared in-memory queue and writes them to daily files in batches. Each
 * level method writes to logcat, then enqueue formats the line, optionally Base64-encoded, and
 * adds it under the queue lock. The first line into an empty queue posts a delayed LogFlushChecker
 * on the main handler; reaching flushThreshold hands a LogTask to the executor at once. LogTask
 * drains the queue and cancels the delayed check, so a second trigger finds the queue empty and
 * does nothing. Nothing is queued until logFile is set and its folder can be created.
 */
package app.log;

import android.os.Handler;
import android.util.Log;

import kotlin.Lazy;

import kotlin.text.Charsets;

import app.executor.ScheduledExecutor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class LogUtils {
    /**
     * When null, lines are stored as plain text; when set, formatEntry encodes each line with its
     * table.
     */
    public static Base64Encoder encoder;
    /**
     * Queue size at which enqueue asks for an immediate write instead of waiting for the delay;
     * left at 0, every enqueue meets it.
     */
    public static int flushThreshold;
    /**
     * Delay before the flush checker runs, counted from the line that found the queue empty.
     */
    public static long flushDelayMillis;
    public static final AtomicBoolean flushPending = new AtomicBoolean(false);
    /**
     * Shared with LogTask; every access here and there synchronizes on this list, and enqueue caps
     * it at 500 entries.
     */
    public static final ArrayList<String> logQueue = new ArrayList<>();
    /**
     * When null, file logging is off: enqueue returns at once and the flush tasks do nothing.
     */
    public static LogFileManager logFile;
    /**
     * Computed once, on first use, and reused for every line.
     */
    public static final Lazy processIdText = kotlin.LazyKt.lazy(ProcessIdFactory.INSTANCE);
    public static final Lazy mainHandler = kotlin.LazyKt.lazy(MainHandlerFactory.INSTANCE);

    // Builds a log line; with an encoder set, the line is Base64-encoded (null when empty).
    public static String formatEntry(String level, String tag, String msg) {
        // Layout: time as month-day hour:minute:second, process id, '-', thread id, level/tag,
        // then the message. A new formatter on each call keeps it unshared between logging
        // threads, since SimpleDateFormat is not thread-safe.
        String entry = new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date()) + " " + ((String) processIdText.getValue()) + "-" + Thread.currentThread().getId() + " " + level + "/" + tag + " " + msg;
        Base64Encoder base64Encoder = encoder;
        if (base64Encoder == null) {
            return entry;
        }
        byte[] bytes = entry.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // An empty byte array yields null, and enqueue then skips the line.
        if (bytes.length == 0) {
            return null;
        }
        // Capacity is the exact encoded length, since every group of up to three bytes becomes
        // four characters; e.g. 10 bytes give (10+2)/3*4 = 16.
        StringBuilder builder = new StringBuilder((bytes.length + 2) / 3 * 4);
        int length = bytes.length;
        int index = 0;
        // Each pass uses up to three bytes. A full group continues the loop; a trailing one or two
        // bytes are padded and end it.
        while (index < length) {
            int secondIndex = index + 1;
            int byte1 = bytes[index] & 255;
            String padding;
            // One byte left: two characters plus '=='. With 10 bytes this happens at index 9,
            // after three full groups.
            if (secondIndex == length) {
                char[] table1 = base64Encoder.table;
                if (table1 == null) {
                    // An unset table throws UninitializedPropertyAccessException, so nothing
                    // partial is returned.
                    Intrinsics.throwUninitializedPropertyAccessException("mBase64Table");
                    throw null;
                }
                builder.append(table1[byte1 >>> 2]);
                char[] table2 = base64Encoder.table;
                if (table2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBase64Table");
                    throw null;
                }
                builder.append(table2[(byte1 & base64Encoder.mask2Bits) << 4]);
                padding = "==";
            } else {
                int thirdIndex = secondIndex + 1;
                int byte2 = bytes[secondIndex] & 255;
                // Three bytes available: index moves past all three, and four characters are
                // appended with no padding.
                if (thirdIndex != length) {
                    index = thirdIndex + 1;
                    int byte3 = bytes[thirdIndex] & 255;
                    char[] table1 = base64Encoder.table;
                    if (table1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBase64Table");
                        throw null;
                    }
                    builder.append(table1[byte1 >>> 2]);
                    char[] table2 = base64Encoder.table;
                    if (table2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBase64Table");
                        throw null;
                    }
                    builder.append(table2[((byte1 & base64Encoder.mask2Bits) << 4) | (byte2 >>> 4)]);
                    char[] table3 = base64Encoder.table;
                    if (table3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBase64Table");
                        throw null;
                    }
                    builder.append(table3[((byte2 & base64Encoder.mask4Bits) << 2) | (byte3 >>> 6)]);
                    char[] table4 = base64Encoder.table;
                    if (table4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBase64Table");
                        throw null;
                    }
                    builder.append(table4[base64Encoder.mask6Bits & byte3]);
                    continue;
                }
                // Two bytes left: three characters, then a single '='.
                char[] table1 = base64Encoder.table;
                if (table1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBase64Table");
                    throw null;
                }
                builder.append(table1[byte1 >>> 2]);
                char[] table2 = base64Encoder.table;
                if (table2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBase64Table");
                    throw null;
                }
                builder.append(table2[((byte1 & base64Encoder.mask2Bits) << 4) | (byte2 >>> 4)]);
                char[] table3 = base64Encoder.table;
                if (table3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBase64Table");
                    throw null;
                }
                builder.append(table3[(byte2 & base64Encoder.mask4Bits) << 2]);
                padding = "=";
            }
            builder.append(padding);
            break;
        }
        return builder.toString();
    }

    /**
     * Adds one formatted line for the file log; it does nothing unless logFile is set and
     * ensureSavePath succeeds.
     */
    public static void enqueue(String level, String tag, String msg) {
        LogFileManager logFileManager = logFile;
        if (logFileManager == null) {
            return;
        }
        if (!(!logFileManager.ensureSavePath())) {
            ArrayList<String> queue = logQueue;
            synchronized (queue) {
                // Only a line that arrives at an empty queue schedules the delayed checker; later
                // lines rely on that one or on the threshold.
                if (queue.size() == 0) {
                    ((Handler) mainHandler.getValue()).postDelayed(new LogFlushChecker(), flushDelayMillis);
                }
                try {
                    // Drops the oldest line before adding, so a full queue of 500 stays at 500; if
                    // formatting then yields null, the queue ends at 499.
                    if (queue.size() >= 500) {
                        queue.remove(0);
                    }
                    String formattedEntry = formatEntry(level, tag, msg);
                    if (formattedEntry != null) {
                        queue.add(formattedEntry);
                    }
                } catch (Exception e) {
                    Log.e("LogUtils", "add logInfo error " + e.getMessage());
                }
                // Reaching the threshold submits a LogTask at once, after rechecking that the save
                // path is still available.
                if (logQueue.size() >= flushThreshold) {
                    LogFileManager currentLogFile = logFile;
                    if ((currentLogFile == null || !currentLogFile.ensureSavePath()) ? false : true) {
                        ScheduledExecutor.instance.execute(new LogTask(0));
                    }
                }
            }
        }
    }

    /**
     * Each level method writes to logcat first, then queues the same message for the file under
     * its one-letter level; a null msg throws before either step.
     */
    public static final void logDebug(String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.d(tag, msg);
        enqueue("D", tag, msg);
    }

    public static final void logError(String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.e(tag, msg);
        enqueue("E", tag, msg);
    }

    public static final void logInfo(String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.i(tag, msg);
        enqueue("I", tag, msg);
    }

    public static final void logWarn(String tag, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.w(tag, msg);
        enqueue("W", tag, msg);
    }

    /** Appends the value to the message and logs it at info level (logcat and file). */
    public static final void appendAndLog(StringBuilder message, int value, String tag) {
        // The caller's builder is changed: the value stays appended after the call returns.
        logInfo(tag, message.append(value).toString());
    }
}
