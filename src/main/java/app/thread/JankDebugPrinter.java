package app.thread;

import android.util.Log;
import android.util.Printer;

/**
 * Printer that times messages by pairing alternate println calls. The first call records the time
 * and the text; the next one logs the gap if it reaches thresholdMs, then resets.
 */
public final class JankDebugPrinter implements Printer {
    public final int thresholdMs;
    public final String tag;
    /**
     * Text from the starting call; the text of the ending call is ignored.
     */
    public String lastMessage;
    public long startTime;

    public JankDebugPrinter(int thresholdMs, String tag) {
        this.thresholdMs = thresholdMs;
        this.tag = tag;
        this.startTime = 0L;
    }

    // Called at the start and end of each dispatched message; logs slow ones.
    @Override // android.util.Printer
    public final void println(String message) {
        long start = this.startTime;
        // A startTime of 0 means the printer waits for a start. E.g. with a threshold of 100, a
        // start at 1000 and an end at 1150 log "spent 150".
        if (start > 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed >= this.thresholdMs) {
                Log.d(this.tag, "jankDebug: spent " + elapsed + " on " + this.lastMessage);
            }
            this.startTime = 0L;
            return;
        }
        this.startTime = System.currentTimeMillis();
        this.lastMessage = message;
    }
}
