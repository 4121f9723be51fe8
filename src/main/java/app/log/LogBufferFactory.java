package app.log;

/** Makes the LogBuffers of the plug-in, all sharing one LogcatEchoTracker. */
public class LogBufferFactory {
    private final LogcatEchoTracker mLogcatEchoTracker;

    public LogBufferFactory(LogcatEchoTracker logcatEchoTracker) {
        this.mLogcatEchoTracker = logcatEchoTracker;
    }

    public LogBuffer create(String name, int maxSize) {
        return new LogBuffer(name, maxSize, mLogcatEchoTracker);
    }
}
