/*
 * Times each message dispatch by reading Looper message-logging lines. A dispatch start schedules
 * the tracker's timeoutRunnable on its handler 320 ms later, and the matching finish line cancels
 * it. The runnable therefore runs only if the finish line has not arrived within 320 ms.
 */
package app.analysis;

import android.util.Printer;

public final class DispatchTimingPrinter implements Printer {
    public final PerformanceTracker holder;

    public DispatchTimingPrinter(PerformanceTracker containerPerformanceHolder) {
        this.holder = containerPerformanceHolder;
    }

    // Arms the timeout runnable when a message starts dispatching and disarms it when it finishes.
    @Override // android.util.Printer
    public final void println(String line) {
        if (line == null) {
            return;
        }
        if (line.startsWith(">>>>> Dispatching to")) {
            PerformanceTracker tracker = this.holder;
            tracker.handler.postDelayed(tracker.timeoutRunnable, 320L);
            return;
        }
        PerformanceTracker tracker = this.holder;
        if (line.startsWith("<<<<< Finished to")) {
            // removeCallbacks drops every pending post of this runnable, including one left by an
            // earlier start.
            tracker.handler.removeCallbacks(tracker.timeoutRunnable);
        }
    }
}
