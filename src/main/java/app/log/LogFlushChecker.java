/*
 * Delayed check posted on the main handler. If a log file manager exists and its folder is ready,
 * it hands a flush task to the scheduled executor.
 */
package app.log;

import app.executor.ScheduledExecutor;

public final class LogFlushChecker implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        LogFileManager logFileManager = LogUtils.logFile;
        if (logFileManager != null) {
            if ((!logFileManager.ensureSavePath() ? false : true) == true) {
                ScheduledExecutor.instance.execute(new LogTask(0));
            }
        }
    }
}
