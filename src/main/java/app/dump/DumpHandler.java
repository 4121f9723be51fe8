/*
 * Turns a dumpsys argument array into a DumpArgs and prints the NORMAL priority part of a dump.
 * parse is static and keeps no state: it walks the array once, left to right, and fills in the
 * flags, at most one action and the remaining targets. It throws ArgException at the first bad
 * flag or value. dumpNormal reads only the tail length from the result and prints every registered
 * log buffer through DumpManager, then the saved crash file through LogBufferEulogizer.
 */
package app.dump;

import android.content.Context;

import com.android.systemui.car.CarBaseModule;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Map;

import javax.inject.Provider;

/**
 * Reads the dumpsys arguments for FlymeAutoPluginImpl.dump and dumps the NORMAL priority part: the
 * log buffers and the buffers saved at the last crash.
 */
public class DumpHandler {
    static final String PRIORITY_ARG = "--dump-priority";
    static final String PRIORITY_ARG_CRITICAL = "CRITICAL";
    static final String PRIORITY_ARG_NORMAL = "NORMAL";

    /**
     * Words accepted as the action. A word becomes the action only when no action and no target
     * has been seen yet; otherwise it is stored as a target.
     */
    private static final String[] COMMANDS = {
            "bugreport-critical", "bugreport-normal", "buffers", "dumpables", "config", "help"};

    public final Context context;
    /**
     * Holds the buffers that dumpNormal prints.
     */
    public final DumpManager dumpManager;
    public final LogBufferEulogizer logBufferEulogizer;
    public final Map<Class<?>, Provider<CarBaseModule>> startables;

    public DumpHandler(Context context, DumpManager dumpManager,
            LogBufferEulogizer logBufferEulogizer, Map<Class<?>, Provider<CarBaseModule>> startables) {
        this.context = context;
        this.dumpManager = dumpManager;
        this.logBufferEulogizer = logBufferEulogizer;
        this.startables = startables;
    }

    /**
     * Each flag that takes a value reads it by advancing i, so that value is never also read as a
     * target. Example: {"--tail", "50", "buffers", "config"} gives tail 50, action buffers and
     * targets [config]. {"-h", "buffers"} gives action help and targets [buffers], because help
     * already filled the action. A bare "-" starts with "-" and is reported as an unknown flag.
     */
    public static DumpArgs parse(String[] args) throws ArgException {
        DumpArgs pArgs = new DumpArgs(args);
        int i = 0;
        while (i < args.length) {
            String arg = args[i++];
            if (arg.startsWith("-")) {
                switch (arg) {
                    case PRIORITY_ARG:
                        if (i >= args.length) {
                            throw new ArgException("Missing argument for " + PRIORITY_ARG);
                        }
                        String priority = args[i++];
                        if (!PRIORITY_ARG_CRITICAL.equals(priority) && !PRIORITY_ARG_NORMAL.equals(priority)) {
                            throw new ArgException("Invalid argument '" + priority + "' for " + PRIORITY_ARG);
                        }
                        pArgs.command = priority;
                        break;
                    case "-t":
                    case "--tail":
                        if (i >= args.length) {
                            throw new ArgException("Missing argument for " + arg);
                        }
                        try {
                            pArgs.tail = Integer.parseInt(args[i++]);
                        } catch (NumberFormatException e) {
                            // i was already advanced past the value, so args[i - 1] is the
                            // rejected text, for example "abc" in --tail abc.
                            throw new ArgException("Invalid argument for " + arg + ": " + args[i - 1]);
                        }
                        break;
                    case "-l":
                    case "--list":
                        pArgs.listOnly = true;
                        break;
                    case "-h":
                    case "--help":
                        pArgs.action = "help";
                        break;
                    default:
                        throw new ArgException("Unknown flag: " + arg);
                }
            } else if (pArgs.action == null && pArgs.targets.isEmpty()
                    && Arrays.asList(COMMANDS).contains(arg)) {
                pArgs.action = arg;
            } else {
                pArgs.targets.add(arg);
            }
        }
        return pArgs;
    }

    /**
     * Only args.tail is used. The default of -1, or any value of 0 or less, makes each buffer
     * print whole. The buffers come first and the last crash file follows, if it exists.
     */
    public void dumpNormal(PrintWriter pw, DumpArgs args) {
        dumpManager.dumpBuffers(pw, args.tail);
        logBufferEulogizer.readEulogyIfPresent(pw);
    }
}
