package app.dump;

import java.util.ArrayList;
import java.util.List;

/** The parsed form of a dumpsys argument list (see DumpHandler.parse). */
public final class DumpArgs {
    /** The --dump-priority value (CRITICAL or NORMAL), or null. */
    public String command;
    /** A special command such as dumpables, buffers, help, config, bugreport-*; or null. */
    public String action;
    public String[] args;
    public final List<String> targets = new ArrayList<>();
    public int tail = -1;
    public boolean listOnly;

    public DumpArgs(String[] args) {
        this.args = args;
    }
}
