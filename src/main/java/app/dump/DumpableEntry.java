package app.dump;

/** One name registered with DumpManager: a Dumpable or a LogBuffer. */
public final class DumpableEntry {
    public final String name;
    public final Object target;

    public DumpableEntry(String name, Object target) {
        this.name = name;
        this.target = target;
    }
}
