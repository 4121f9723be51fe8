/*
 * Owns the folder and the writer for the file log. ensureSavePath resolves a folder under the
 * app's files directory and caches it in savePath. openWriter needs that path: it opens a per-day
 * file for appending and, when it has just created that file, deletes old log files beyond
 * maxFiles. LogTask calls openWriter once per batch, then flushes, closes and clears writer
 * itself.
 */
package app.log;

import android.app.Application;
import android.util.Log;

import app.climate.StringUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;


import kotlin.jvm.internal.Intrinsics;

public final class LogFileManager {
    public final Application application;
    public final String folderName;
    /**
     * How many of the newest log files pruning keeps; it defaults to 7, and openWriter clamps a
     * negative value to 0.
     */
    public int maxFiles;
    /**
     * Null until ensureSavePath succeeds; after that it holds the cached folder path.
     */
    public String savePath;
    /**
     * Open only during a write batch; LogTask closes it and sets it back to null.
     */
    public BufferedWriter writer;

    // Orders files newest first.
    public static final class MtimeComparator implements Comparator<File> {
        @Override // java.util.Comparator
        public final int compare(File first, File second) {
            // Maps the sign of the difference to -1, 0 or 1 so that a larger mtime sorts first;
            // e.g. 200 against 100 gives diff 100, which returns -1.
            long diff = first.lastModified() - second.lastModified();
            return diff > 0 ? -1 : diff == 0 ? 0 : 1;
        }
    }

    /**
     * Both arguments go through Kotlin null checks, so a null argument throws before any field is
     * set.
     */
    public LogFileManager(Application application, String folderName) {
        Intrinsics.checkNotNullParameter(application, "mApplication");
        Intrinsics.checkNotNullParameter(folderName, "mFolderName");
        this.application = application;
        this.maxFiles = 7;
        this.folderName = folderName;
    }

    /**
     * Returns true once a folder path is known. The first success caches the path, so later calls
     * skip the file system. A failure leaves savePath unset, so the next call tries again.
     */
    public final boolean ensureSavePath() {
        String resolved = this.savePath;
        if (!(resolved == null || resolved.length() == 0)) {
            resolved = this.savePath;
        } else {
            String filesPath = this.application.getFilesDir().getPath();
            if (filesPath == null || filesPath.length() == 0) {
                Log.w("SaveLog", "getSavePath fail, documentsPath is null");
                resolved = null;
            } else {
                File file = new File(filesPath, this.folderName);
                // An existing folder is reused; otherwise mkdirs must create it together with any
                // missing parents.
                if (file.exists() || file.mkdirs()) {
                    String path = file.getPath();
                    this.savePath = path;
                    resolved = path;
                } else {
                    Log.w("SaveLog", new StringBuilder("getSavePath fail, ").append(file.getPath()).append(" mkdirs fail").toString());
                    resolved = null;
                }
            }
        }
        return resolved != null;
    }

    // Opens today's log file for appending; a newly created file prunes older logs beyond maxFiles.
    public final void openWriter() throws IOException {
        String path = this.savePath;
        // Fails at once with IOException if ensureSavePath has not succeeded yet.
        if (path == null || path.length() == 0) {
            throw new IOException("create " + this.savePath + " failed");
        }
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        File file = new File(this.savePath, date + ".log.txt");
        // Pruning runs only on the call that creates the day's file, not on every batch.
        if (!file.exists()) {
            if (!file.createNewFile()) {
                Log.e("SaveLog", "create new file " + date + " failed !!!");
            } else {
                String folderPath = this.savePath;
                Intrinsics.checkNotNull(folderPath);
                if (this.maxFiles < 0) {
                    this.maxFiles = 0;
                }
                // listFiles returns null on an I/O error, and in that case pruning is skipped.
                File[] logFiles = new File(folderPath).listFiles(new LogFileFilter());
                if (logFiles != null && logFiles.length > this.maxFiles) {
                    // Sorted newest first, so indices 0 to maxFiles-1 survive; e.g. with maxFiles
                    // 7 and 9 files, indices 7 and 8 (the two oldest) are deleted.
                    Arrays.sort(logFiles, new MtimeComparator());
                    int length = logFiles.length;
                    for (int i = this.maxFiles; i < length; i++) {
                        logFiles[i].delete();
                    }
                }
            }
        }
        // Append mode keeps the lines already written that day; FileWriter creates the file if it
        // is still missing.
        this.writer = new BufferedWriter(new FileWriter(file, true));
    }
}
