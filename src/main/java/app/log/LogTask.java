/*
 * Runnable run on the scheduled executor. Kind 0 writes the queued log lines to the day's file;
 * any other kind calls a static start action instead. The write takes a snapshot of
 * LogUtils.logQueue under its lock and clears the queue, then does the file work outside the lock,
 * so threads that log are not held up by disk I/O. Each batch opens, fills, flushes and closes the
 * manager's writer.
 */
package app.log;

import android.os.Handler;
import android.util.Log;

import com.alnovia.auto.systemuiplugin.SystemUIPlugin;

import java.io.BufferedWriter;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LogTask implements Runnable {
    /**
     * Fixed at construction; only 0 selects the log flush.
     */
    public final int kind;

    public LogTask(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Drains the queued log lines and appends them to today's log file
                ArrayList<String> queue = LogUtils.logQueue;
                // Stays null when no LogFileManager is set, and that counts as a failure below.
                Boolean saved = null;
                ArrayList<String> pending;
                synchronized (queue) {
                    // Under the lock, an empty queue means an earlier task already drained it.
                    // Otherwise every pending callback on the shared main handler, the delayed
                    // LogFlushChecker included, is cancelled, and the lines are copied out and
                    // cleared. Lines added later therefore go to the next batch, and no line is
                    // written twice.
                    if (queue.size() == 0) {
                        return;
                    }
                    ((Handler) LogUtils.mainHandler.getValue()).removeCallbacksAndMessages(null);
                    pending = new ArrayList<>(queue);
                    queue.clear();
                }
                LogFileManager logFileManager = LogUtils.logFile;
                if (logFileManager != null) {
                    boolean written = false;
                    if (!pending.isEmpty()) {
                        try {
                            // Opens the day's file in append mode, creating and pruning first if
                            // needed. An IOException, e.g. when there is no save path, skips all
                            // writes and leaves written false.
                            logFileManager.openWriter();
                            for (String line : pending) {
                                BufferedWriter lineWriter = logFileManager.writer;
                                if (lineWriter != null) {
                                    lineWriter.write(line);
                                }
                                BufferedWriter crlfWriter = logFileManager.writer;
                                if (crlfWriter != null) {
                                    // Each entry is terminated with CRLF.
                                    crlfWriter.write("\r\n");
                                }
                            }
                            written = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                BufferedWriter writer = logFileManager.writer;
                                if (writer != null) {
                                    writer.flush();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                BufferedWriter writer = logFileManager.writer;
                                if (writer != null) {
                                    writer.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            logFileManager.writer = null;
                        }
                    }
                    saved = written;
                }
                // Any result other than TRUE (a write failure or no manager) is reported once to
                // logcat.
                if (!Intrinsics.areEqual(saved, Boolean.TRUE)) {
                    Log.d("LogUtils", "save log fail.");
                }
                return;
            }
            default:
                // Any kind other than 0 runs the start action in place of a flush.
                SystemUIPlugin.runStartAction();
                return;
        }
    }
}
