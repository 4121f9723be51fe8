/*
 * Saves a snapshot of every registered log buffer to log_buffers.txt in the app's files directory
 * when a failure occurs, and prints it back during a later dump. record overwrites the file with a
 * timestamp, the throwable's stack trace and all buffers in full. readEulogyIfPresent copies the
 * file into a dump line by line and leaves the file in place.
 */
package app.dump;

import android.util.Log;

import app.files.SystemFiles;
import app.time.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the log buffers to a file when the plug-in meets a fatal error, and prints that file in
 * the next NORMAL dump, so the buffers survive a restart.
 */
public class LogBufferEulogizer {
    private static final String TAG = "BufferEulogizer";

    private final DumpManager mDumpManager;
    private final SystemClock mSystemClock;
    private final SystemFiles mFiles;
    private final File mLogPath;

    public LogBufferEulogizer(android.content.Context context, DumpManager dumpManager,
            SystemClock systemClock, SystemFiles files) {
        mDumpManager = dumpManager;
        mSystemClock = systemClock;
        mFiles = files;
        mLogPath = new File(context.getFilesDir(), "log_buffers.txt");
    }

    /**
     * Returns reason unchanged, so a caller can write throw record(e). Only opening the file can
     * raise IOException here, because PrintWriter keeps later write errors to itself. That failure
     * is logged and the throwable is still returned.
     */
    public <T extends Throwable> T record(T reason) {
        try (PrintWriter pw = mFiles.newPrintWriter(mLogPath)) {
            pw.println(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US)
                    .format(new Date(mSystemClock.currentTimeMillis())));
            pw.println();
            pw.println("Dump triggered by exception:");
            reason.printStackTrace(pw);
            // -1 asks each buffer for all of its messages. This call takes the DumpManager lock.
            mDumpManager.dumpBuffers(pw, -1);
        } catch (IOException e) {
            Log.e(TAG, "Exception while attempting to record eulogy", e);
        }
        return reason;
    }

    public void readEulogyIfPresent(PrintWriter pw) {
        // When there is no file, nothing is printed, not even the header.
        if (!mLogPath.exists()) {
            return;
        }
        pw.println();
        pw.println("=============== BUFFERS FROM MOST RECENT CRASH ===============");
        try {
            for (String line : mFiles.readLines(mLogPath)) {
                pw.println(line);
            }
        } catch (IOException e) {
            pw.println("Unable to read " + mLogPath + ": " + e);
        }
    }
}
