/*
 * Registry of named dump targets, shared by the dump path and the crash recorder. Two
 * insertion-ordered maps hold the Dumpables and the LogBuffers. The register and unregister
 * methods change them; the dump and list methods walk them in registration order and print a
 * header before each entry. Every public instance method is synchronized, so a registration from
 * another thread waits until a running dump has finished.
 */
package app.dump;

import android.util.Log;

import app.log.LogBuffer;

import com.android.systemui.car.Dumpable;

import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the named dumpables and log buffers of the plug-in, for the host's dumpsys call
 * (FlymeAutoPluginImpl.dump).
 */
public class DumpManager {
    private static final String TAG = "DumpManager";

    /**
     * LinkedHashMap keeps the order of first registration. Putting an entry under a name that is
     * already present keeps that name's old position.
     */
    public final Map<String, DumpableEntry> dumpables = new LinkedHashMap<>();
    public final Map<String, DumpableEntry> buffers = new LinkedHashMap<>();

    /** A name taken by another object is given to the newer one (the older is logged). */
    public synchronized void registerDumpable(String name, Dumpable dumpable) {
        // A clash only logs a warning; the put below still replaces the entry.
        if (!canAssignToNameLocked(name, dumpable)) {
            Log.w(TAG, "'" + name + "' was registered by another object; replacing it");
        }
        dumpables.put(name, new DumpableEntry(name, dumpable));
    }

    public synchronized void registerBuffer(String name, LogBuffer buffer) {
        if (!canAssignToNameLocked(name, buffer)) {
            Log.w(TAG, "'" + name + "' was registered by another object; replacing it");
        }
        buffers.put(name, new DumpableEntry(name, buffer));
    }

    public synchronized void unregisterDumpable(String name) {
        dumpables.remove(name);
    }

    /**
     * Called with the lock held. It looks up the name in dumpables first and then in buffers. The
     * name is free when neither map holds it, or when it is held by this same object, compared by
     * identity. Registering the same object again is therefore silent.
     */
    private boolean canAssignToNameLocked(String name, Object target) {
        DumpableEntry existing = dumpables.get(name);
        if (existing == null) {
            existing = buffers.get(name);
        }
        return existing == null || existing.target == target;
    }

    public synchronized void dumpDumpables(PrintWriter pw, String[] args) {
        for (DumpableEntry entry : dumpables.values()) {
            dumpDumpable(entry, pw, args);
        }
    }

    public synchronized void listDumpables(PrintWriter pw) {
        for (String name : dumpables.keySet()) {
            pw.println(name);
        }
    }

    public synchronized void dumpBuffers(PrintWriter pw, int tailLength) {
        for (DumpableEntry entry : buffers.values()) {
            dumpBuffer(entry, pw, tailLength);
        }
    }

    public synchronized void listBuffers(PrintWriter pw) {
        for (String name : buffers.keySet()) {
            pw.println(name);
        }
    }

    /**
     * The cast needs entry.target to be a Dumpable. registerDumpable ensures this for entries
     * taken from dumpables; passing a buffer entry would throw ClassCastException.
     */
    public static void dumpDumpable(DumpableEntry entry, PrintWriter pw, String[] args) {
        pw.println();
        pw.println(entry.name + ":");
        pw.println("----------------------------------------------------------------------------");
        ((Dumpable) entry.target).dump(pw, args);
    }

    /**
     * tailLength is passed through unchanged, so -1 prints the whole buffer.
     */
    public static void dumpBuffer(DumpableEntry entry, PrintWriter pw, int tailLength) {
        pw.println();
        pw.println("BUFFER " + entry.name + ":");
        pw.println("============================================================================");
        ((LogBuffer) entry.target).dump(pw, tailLength);
    }
}
