/*
 * Receives status bar commands through the IFlymeStatusBar binder stub and hands them to
 * registered Callbacks on the thread of its Handler. Each binder method posts a message that
 * H.handleMessage fans out to every callback. The show, hide and disable commands first drop any
 * pending message of the same kind, so only the newest pending one is delivered. The disable value
 * for each display is kept in a SparseIntArray so that new callbacks and recomputeDisableFlags can
 * replay it, and a single lock guards that map.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.Display;

import com.android.internal.os.SomeArgs;
import com.android.systemui.car.Dumpable;

import java.io.PrintWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import meizu.statusbar.IFlymeStatusBar;

import app.dump.DumpManager;

public class FlymeCommandQueue extends IFlymeStatusBar.Stub implements DisplayManager.DisplayListener
        , Dumpable {

    /**
     * Command codes sit in the upper 16 bits, and handleMessage masks with this value so that the
     * low 16 bits of what never change the case. For example, 14 << 16 is 0xE0000 and stays
     * MSG_DISABLE after masking.
     */
    private static final int MSG_MASK = 0xffff << 16;
    private static final int MSG_SHIFT = 16;

    private static final int MSG_SHOW_ALWAYS_DISPLAY = (6 << MSG_SHIFT);
    private static final int MSG_HIDE_ALWAYS_DISPLAY = (9 << MSG_SHIFT);
    private static final int MSG_DISABLE = (14 << MSG_SHIFT);
    private static final int MSG_SHOW_ALWAYS_DISPLAY_PERMISSION = (13 << MSG_SHIFT);

    private final ArrayList<Callbacks> mCallbacks = new ArrayList<>();//管理Callbacks

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * object, so all dispatch runs there.
     */
    private final Handler mHandler = new H();

    private int mDisplayId;
    private int mState1;
    private final Object mLock = new Object();
    /**
     * Maps a display id to the last disable value given for it. A display with no entry reads as
     * 0.
     */
    private final SparseIntArray mDisplayDisabled = new SparseIntArray();

    public FlymeCommandQueue(Context context, DumpManager dumpManager) {
        dumpManager.registerDumpable("FlymeCommandQueue", this);

        DisplayManager dm = context.getSystemService(DisplayManager.class);
        dm.registerDisplayListener(this, mHandler);
        // Seeds the default display with 0 so that the first callback added always gets at least
        // one replay.
        setDisabled(Display.DEFAULT_DISPLAY, 0);
    }

    private int getDisabled(int displayId) {
        return mDisplayDisabled.get(displayId, 0);
    }

    private void setDisabled(int displayId, int state1) {
        mDisplayDisabled.put(displayId, state1);
    }

    /**
     * Replays every stored display state to the new callback with animate false, so it starts in
     * step without waiting for the next command.
     */
    public void addCallback(Callbacks callbacks) {
        mCallbacks.add(callbacks);
        for (int i = 0; i < mDisplayDisabled.size(); i++) {
            int displayId = mDisplayDisabled.keyAt(i);
            callbacks.disable(displayId, getDisabled(displayId), false);
        }
    }

    public void removeCallback(Callbacks callbacks) {
        mCallbacks.remove(callbacks);
    }

    @Override
    public void hideAlwaysTextAndIcon(String action) {
        // Drops a hide that is still queued, so a burst of calls delivers only the latest action.
        mHandler.removeMessages(MSG_HIDE_ALWAYS_DISPLAY);
        mHandler.obtainMessage(MSG_HIDE_ALWAYS_DISPLAY, action)
                .sendToTarget();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DisableFlags {}

    @Override
    public void disable(int displayId, int state1) {
        disable(displayId, state1, true);
    }

    /**
     * Stores the value before dispatch so that later replays see it. Removing MSG_DISABLE discards
     * a pending disable for any display, not only this one, but the stored map still keeps every
     * display's value.
     */
    public void disable(int displayId, int state1, boolean animate) {
        synchronized (mLock) {
            setDisabled(displayId, state1);
            mHandler.removeMessages(MSG_DISABLE);

            SomeArgs args = SomeArgs.obtain();
            args.argi1 = displayId;
            args.argi2 = state1;
            args.argi3 = animate ? 1 : 0;
            Message msg = mHandler.obtainMessage(MSG_DISABLE, args);
            // On the handler thread the message runs at once and is recycled here, because it
            // never enters the queue. From any other thread it is posted.
            if (Looper.myLooper() == mHandler.getLooper()) {
                mHandler.handleMessage(msg);
                msg.recycle();
            } else {
                msg.sendToTarget();
            }
        }
    }

    @Override
    public void dump(PrintWriter writer, String[] args) {
        writer.println("  FlymeCommandQueue  ");
        writer.println("  mDisplayId = " + mDisplayId);
        // Tests bits of the last state dispatched by the handler, not the per-display map. Both
        // fields change only while at least one callback is registered.
        writer.println("  DISABLE_STATUS_BAR = " + ((mState1
                & 0x10000) != 0));
        writer.println("  DISABLE_NAVIGATION_BAR = " + ((mState1
                & 0x20000) != 0));
        writer.println("  DISABLE_HEADS_UP_NOTIFICATION = " + ((mState1
                & 0x40000) != 0));
        writer.println("  DISABLE_SYSTEM_GESTURE = " + ((mState1
                & 0x4000) != 0));
    }

    /**
     * Receivers of the commands dispatched by this queue.
     */
    public interface Callbacks {
        default void disable(int displayId, int state1, boolean animate) { }
        default void showAlwaysTextAndIcon(Bundle bundle) { }
        default void hideAlwaysTextAndIcon(String action) { }
        default void hideAlwaysPermission(Bundle bundle) { }
    }

    public final class H extends Handler {
        private H() {
        }

        @Override
        public void handleMessage(Message msg) {
            final int what = msg.what & MSG_MASK;
            switch (what) {
                case MSG_DISABLE:

                    SomeArgs args = (SomeArgs) msg.obj;
                    for (int i = 0; i < mCallbacks.size(); i++) {
                        mDisplayId = args.argi1;
                        mState1 = args.argi2;
                        mCallbacks.get(i).disable(mDisplayId, mState1,
                                args.argi3 != 0);
                    }
                    break;
                case MSG_SHOW_ALWAYS_DISPLAY:
                    for (int i = 0; i < mCallbacks.size(); ++i) {
                        mCallbacks.get(i).showAlwaysTextAndIcon((Bundle) msg.obj);
                    }
                    break;
                case MSG_HIDE_ALWAYS_DISPLAY:

                    for (int i = 0; i < mCallbacks.size(); ++i) {
                        mCallbacks.get(i).hideAlwaysTextAndIcon((String) msg.obj);
                    }
                    break;
                case MSG_SHOW_ALWAYS_DISPLAY_PERMISSION:

                    for (int i = 0; i < mCallbacks.size(); ++i) {
                        mCallbacks.get(i).hideAlwaysPermission((Bundle) msg.obj);
                    }
                    break;
                default:
                    // Ignore everything else.
                    break;
            }
        }
    }

    @Override
    public void showAlwaysTextAndIcon(Bundle bundle) {
        mHandler.removeMessages(MSG_SHOW_ALWAYS_DISPLAY);
        mHandler.obtainMessage(MSG_SHOW_ALWAYS_DISPLAY, bundle)
                .sendToTarget();
    }

    @Override
    public void hideAlwaysPermission(Bundle bundle) {
        // Unlike the other commands, nothing pending is removed, so every call is delivered.
        mHandler.obtainMessage(MSG_SHOW_ALWAYS_DISPLAY_PERMISSION, bundle)
                .sendToTarget();
    }

    @Override
    public void onDisplayAdded(@SuppressWarnings("unused") int displayId) {
    }

    @Override
    public void onDisplayChanged(@SuppressWarnings("unused") int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        synchronized (mLock) {
            // Resets to 0 instead of deleting, so the removed display stays in the map and
            // addCallback still replays it with 0.
            mDisplayDisabled.put(displayId, 0);
        }
    }

    /**
     * Dispatches the stored value again, for example to change animation. A display never seen
     * dispatches 0.
     */
    public void recomputeDisableFlags(int displayId, boolean animate) {
        disable(displayId, getDisabled(displayId), animate);
    }
}
