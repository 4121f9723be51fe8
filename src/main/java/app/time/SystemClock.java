package app.time;

/** The clock the graph hands out, so time can be read in one place. */
public class SystemClock {
    public long uptimeMillis() {
        return android.os.SystemClock.uptimeMillis();
    }

    public long elapsedRealtime() {
        return android.os.SystemClock.elapsedRealtime();
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
