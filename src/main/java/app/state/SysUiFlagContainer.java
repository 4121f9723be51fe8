/*
 * Holds a bit mask of SystemUI state and notifies callbacks when it changes. Changes are staged
 * with setFlag into set and clear masks, then applied together by commitUpdate, which notifies
 * each callback once with the new mask, and only if the mask actually changed.
 */
package app.state;

import android.util.Log;

import com.android.systemui.car.Dumpable;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * The SystemUI state flags of the plug-in (panels open, QS expanded, bar editing, disable bits).
 * Flags are changed with setFlag and take effect for the listeners on commitUpdate.
 */
public class SysUiFlagContainer implements Dumpable {
    private static final String TAG = "SysUiFlagContainer";

    /**
     * Public, so a direct write skips the callbacks.
     */
    public int flags;
    /**
     * Pending bits to turn on at the next commitUpdate.
     */
    private int mFlagsToSet;
    /**
     * Pending bits to turn off; applied after the set mask, so a bit in both ends up cleared.
     */
    private int mFlagsToClear;
    private final List<SysUiStateCallback> mCallbacks = new ArrayList<>();

    public interface SysUiStateCallback {
        void onSystemUiStateChanged(int sysUiFlags);
    }

    public int getFlags() {
        return flags;
    }

    public void addCallback(SysUiStateCallback callback) {
        mCallbacks.add(callback);
        // A new callback hears the current flags at once, without waiting for a change.
        callback.onSystemUiStateChanged(flags);
    }

    public void removeCallback(SysUiStateCallback callback) {
        mCallbacks.remove(callback);
    }

    public SysUiFlagContainer setFlag(int flag, boolean enabled) {
        if (enabled) {
            mFlagsToSet |= flag;
        } else {
            // Calling setFlag(f, true) and then setFlag(f, false), in either order, leaves both
            // masks holding f, and f ends up cleared.
            mFlagsToClear |= flag;
        }
        return this;
    }

    /** Applies the pending flags; only the default display (0) is tracked. */
    public void commitUpdate(int displayId) {
        // The pending masks are dropped, not held back, so a later commit for display 0 does not
        // apply them.
        if (displayId != 0) {
            Log.w(TAG, "Ignoring flag update for display " + displayId);
            mFlagsToSet = 0;
            mFlagsToClear = 0;
            return;
        }
        // Example: flags 0b0101, set 0b0010, clear 0b0100 gives (0b0101 | 0b0010) & ~0b0100 =
        // 0b0011.
        int newFlags = (flags | mFlagsToSet) & ~mFlagsToClear;
        mFlagsToSet = 0;
        mFlagsToClear = 0;
        // An update that changes nothing notifies nobody, though the pending masks are already
        // reset.
        if (newFlags == flags) {
            return;
        }
        flags = newFlags;
        // A copy is iterated, so a callback may add or remove callbacks without a
        // ConcurrentModificationException.
        for (SysUiStateCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onSystemUiStateChanged(newFlags);
        }
    }

    @Override
    public void dump(PrintWriter pw, String[] args) {
        pw.println("SysUiFlagContainer state:");
        pw.println("  mSysUiStateFlags=0x" + Integer.toHexString(flags));
    }
}
