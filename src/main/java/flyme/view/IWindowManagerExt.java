/*
 * Defines a binder interface of window, task and app controls, plus the two halves that carry its
 * calls between processes. A caller gets an IWindowManagerExt from Stub.asInterface. In the
 * service's own process that is the service object itself. Elsewhere it is a Proxy, which packs
 * each call's arguments into a Parcel after the interface token, sends them under that method's
 * transaction code and unpacks the reply. On the service side Stub.onTransact checks the token,
 * reads the arguments back in the same order, calls the concrete method and writes the result.
 * When the remote side does not handle a code, Proxy calls the static default set through
 * setDefaultImpl instead; Default offers a do-nothing implementation.
 */
package flyme.view;

import android.app.ActivityManager;
import android.app.ResultInfo;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.IWindow;
import android.view.MotionEvent;
import android.view.SurfaceControl;
import android.view.WindowManager;

import flyme.app.IAppEventListener;

import java.util.List;

/**
 * Every method declares RemoteException because a call through Proxy crosses a process boundary; a
 * caller holding the Stub object directly makes plain method calls. Nullable parcelable arguments
 * and results go on the wire behind a leading int flag, so null survives the trip, and booleans
 * travel as the ints 1 and 0.
 */
public interface IWindowManagerExt extends IInterface {
    void addNonHighRefreshRatePackage(String packageName) throws RemoteException;

    void clearNonHighRefreshRatePackage() throws RemoteException;

    void closeWindowMode(IBinder token, int taskId, boolean animate) throws RemoteException;

    /**
     * point may be null: Proxy then writes flag 0 with no Point after it, and the stub passes null
     * on. The Point returned to a remote caller is a new object built from the reply, never the
     * argument itself.
     */
    Point covertWindowModeCoordinate(int taskId, Point point) throws RemoteException;

    /**
     * Wire order is token, taskId, mode, state, flagged bounds, scale as a float, then flags.
     * bounds may be null, but the other arguments are always written.
     */
    void enterWindowMode(IBinder token, int taskId, int mode, int state, Rect bounds, float scale, int flags) throws RemoteException;

    void exitWindowModeToFullscreen(int taskId, boolean animate) throws RemoteException;

    void flingWindowMode(IBinder token, int taskId, float velocityX, float velocityY, Point target) throws RemoteException;

    /**
     * taskIds travels with writeIntArray and comes back through createIntArray, so a null array
     * arrives as null and an empty one as empty.
     */
    List<ActivityManager.RunningTaskInfo> geTaskInfos(int[] taskIds) throws RemoteException;

    /**
     * The result comes back through writeTypedList and createTypedArrayList, so a null list from
     * the service arrives as null rather than as an empty list.
     */
    List<ActivityManager.RunningTaskInfo> getFilteredTasks(int maxNum, boolean filterVisible, int activityType, int windowingMode, int userId) throws RemoteException;

    WindowManager.LayoutParams getFocusedWindowLayoutParams(int displayId) throws RemoteException;

    Rect getLetterboxCausedByDisplayCutout() throws RemoteException;

    Point getMovedWinPoint() throws RemoteException;

    Bundle getNonHighRefreshRatePackages() throws RemoteException;

    android.window.TaskSnapshot getTaskSnapshot(int taskId) throws RemoteException;

    int getWindowLayer(IBinder token) throws RemoteException;

    Rect getWindowModeBound(int taskId) throws RemoteException;

    /**
     * offset is both input and output. Its values are sent, the service fills the copy it
     * receives, and Proxy copies the returned values into the caller's array, whose length must
     * match what the service writes back.
     */
    void getWindowModeTouchOffset(IWindow window, float[] offset) throws RemoteException;

    boolean isAppMuted(String packageName, int uid) throws RemoteException;

    boolean isLastWindowMode(int taskId) throws RemoteException;

    boolean isLockOrientationForSensor() throws RemoteException;

    boolean isWindowMode(int taskId, IBinder token) throws RemoteException;

    /**
     * surfaceControl and bounds are in-out: when the caller passes them non-null, Proxy overwrites
     * them from the reply after the call, beside the boolean result.
     */
    boolean mirrorTaskToDisplay(int taskId, int displayId, SurfaceControl surfaceControl, Rect bounds) throws RemoteException;

    boolean moveTaskToBack(int taskId, Bundle options) throws RemoteException;

    boolean moveWindow(int x, int y) throws RemoteException;

    /**
     * values is input only; whatever the service does to its copy is not sent back, unlike the
     * offset array of getWindowModeTouchOffset.
     */
    void moveWindowModeBound(IBinder token, int taskId, Rect bounds, float[] values, boolean animate) throws RemoteException;

    void registerAppEventsListener(IAppEventListener listener, int flags) throws RemoteException;

    void registerCSDAppListener(ICSDAppCallback callback) throws RemoteException;

    void registerMoveWinListener(IMoveWinCallback callback) throws RemoteException;

    void registerWindowModeListener(int displayId, IWindowModeCallback callback) throws RemoteException;

    void removeNonHighRefreshRatePackage(String packageName) throws RemoteException;

    boolean removeTaskNotKillProcess(int taskId) throws RemoteException;

    /**
     * events travels as a typed array of parcelables; neither the array nor its entries are
     * returned, so changes on the service side do not reach the caller.
     */
    void scrollTopActivity(MotionEvent[] events, int displayId) throws RemoteException;

    void sendResultToActivity(ActivityInfo activityInfo, ResultInfo resultInfo) throws RemoteException;

    void setAppMuted(String packageName, int uid, boolean muted) throws RemoteException;

    void setCSDWindowModeApp(int taskId) throws RemoteException;

    void setKeepTaskHistory(IBinder token, boolean keep) throws RemoteException;

    void setLockOrientationForSensor(boolean lock) throws RemoteException;

    void setRecentsAnimationMoveTaskToBack(boolean enabled) throws RemoteException;

    void setStartWindowMode(String packageName) throws RemoteException;

    void setWindowModeOperationByUser(IBinder token, boolean byUser) throws RemoteException;

    void setWindowModeStatus(IBinder token, String packageName, int taskId, boolean enabled, int mode) throws RemoteException;

    void showEdgeDismissView(int x, int y) throws RemoteException;

    void switchWindowModeToMaxMode(int taskId, boolean max) throws RemoteException;

    void toggleMoveWindow() throws RemoteException;

    void unRegisterAppEventsListener(IAppEventListener listener) throws RemoteException;

    void unRegisterCSDAppListener(ICSDAppCallback callback) throws RemoteException;

    void unregisterMoveWinListener(IMoveWinCallback callback) throws RemoteException;

    void unregisterWindowModeListener(int displayId, IWindowModeCallback callback) throws RemoteException;

    void updateWindowModeState(int taskId, int state, boolean enabled) throws RemoteException;

    /**
     * Receiving side of the interface. A concrete service extends Stub, implements the interface
     * methods and hands the Stub to other processes as an IBinder. Incoming transactions land in
     * onTransact, which decodes them and dispatches to those methods on a binder thread.
     */
    public static abstract class Stub extends Binder implements IWindowManagerExt {
        /**
         * Interface token. Proxy writes it first in every request, each onTransact case checks it
         * with enforceInterface, and asInterface uses it to look up a local object. Both sides
         * must use the same string or every call fails the check.
         */
        private static final String DESCRIPTOR = "flyme.view.IWindowManagerExt";
        /**
         * Transaction codes, one per interface method, covering 1 through 49 with no gaps or
         * repeats; declaration order here is alphabetical, but only the numbers matter on the
         * wire. Proxy writes these numbers as literals rather than through the constants. A change
         * here must therefore be matched in the Proxy method that sends the same call, or requests
         * will reach the wrong case.
         */
        static final int TRANSACTION_addNonHighRefreshRatePackage = 37;
        static final int TRANSACTION_clearNonHighRefreshRatePackage = 39;
        static final int TRANSACTION_closeWindowMode = 16;
        static final int TRANSACTION_covertWindowModeCoordinate = 12;
        static final int TRANSACTION_enterWindowMode = 17;
        static final int TRANSACTION_exitWindowModeToFullscreen = 13;
        static final int TRANSACTION_flingWindowMode = 19;
        static final int TRANSACTION_geTaskInfos = 45;
        static final int TRANSACTION_getFilteredTasks = 44;
        static final int TRANSACTION_getFocusedWindowLayoutParams = 34;
        static final int TRANSACTION_getLetterboxCausedByDisplayCutout = 41;
        static final int TRANSACTION_getMovedWinPoint = 1;
        static final int TRANSACTION_getNonHighRefreshRatePackages = 40;
        static final int TRANSACTION_getTaskSnapshot = 29;
        static final int TRANSACTION_getWindowLayer = 36;
        static final int TRANSACTION_getWindowModeBound = 10;
        static final int TRANSACTION_getWindowModeTouchOffset = 23;
        static final int TRANSACTION_isAppMuted = 21;
        static final int TRANSACTION_isLastWindowMode = 26;
        static final int TRANSACTION_isLockOrientationForSensor = 43;
        static final int TRANSACTION_isWindowMode = 14;
        static final int TRANSACTION_mirrorTaskToDisplay = 46;
        static final int TRANSACTION_moveTaskToBack = 31;
        static final int TRANSACTION_moveWindow = 3;
        static final int TRANSACTION_moveWindowModeBound = 11;
        static final int TRANSACTION_registerAppEventsListener = 6;
        static final int TRANSACTION_registerCSDAppListener = 47;
        static final int TRANSACTION_registerMoveWinListener = 4;
        static final int TRANSACTION_registerWindowModeListener = 8;
        static final int TRANSACTION_removeNonHighRefreshRatePackage = 38;
        static final int TRANSACTION_removeTaskNotKillProcess = 30;
        static final int TRANSACTION_scrollTopActivity = 28;
        static final int TRANSACTION_sendResultToActivity = 35;
        static final int TRANSACTION_setAppMuted = 20;
        static final int TRANSACTION_setCSDWindowModeApp = 49;
        static final int TRANSACTION_setKeepTaskHistory = 33;
        static final int TRANSACTION_setLockOrientationForSensor = 42;
        static final int TRANSACTION_setRecentsAnimationMoveTaskToBack = 32;
        static final int TRANSACTION_setStartWindowMode = 22;
        static final int TRANSACTION_setWindowModeOperationByUser = 27;
        static final int TRANSACTION_setWindowModeStatus = 24;
        static final int TRANSACTION_showEdgeDismissView = 25;
        static final int TRANSACTION_switchWindowModeToMaxMode = 18;
        static final int TRANSACTION_toggleMoveWindow = 2;
        static final int TRANSACTION_unRegisterAppEventsListener = 7;
        static final int TRANSACTION_unRegisterCSDAppListener = 48;
        static final int TRANSACTION_unregisterMoveWinListener = 5;
        static final int TRANSACTION_unregisterWindowModeListener = 9;
        static final int TRANSACTION_updateWindowModeState = 15;

        /**
         * attachInterface records this object under DESCRIPTOR, so a queryLocalInterface on it in
         * the same process returns the object itself; asInterface depends on this to skip
         * parceling for local callers.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder that resolves locally under DESCRIPTOR to an
         * IWindowManagerExt is returned as is, and its calls run directly. Any other binder is
         * wrapped in a new Proxy, so two calls with the same remote binder give two distinct Proxy
         * objects over one connection.
         */
        public static IWindowManagerExt asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test covers a local object registered under this descriptor that does
            // not implement the interface; such an object is wrapped in a Proxy and treated like a
            // remote one.
            if (localInterface == null || !(localInterface instanceof IWindowManagerExt)) {
                return new Proxy(binder);
            }
            return (IWindowManagerExt) localInterface;
        }

        /**
         * Installs the fallback that every Proxy in the process consults. Once a default is set,
         * any further call throws, even one passing null. Before that, null is refused with false
         * and the field stays unset. Example: setDefaultImpl(new Default()) returns true, a second
         * setDefaultImpl(x) throws IllegalStateException, and the first default stays in place.
         */
        public static boolean setDefaultImpl(IWindowManagerExt impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        /**
         * May return null when no default was installed; each Proxy method checks for null before
         * falling back.
         */
        public static IWindowManagerExt getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The stub is its own binder, unlike Proxy, whose asBinder returns the remote handle it
         * wraps.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the token, reads arguments in exactly the order Proxy wrote them, calls
         * the implementation, then writes writeNoException before any result, because Proxy calls
         * readException before reading anything else. If an implementation throws,
         * writeNoException is never reached; Binder records the exception in the reply for types
         * Parcel can carry, and readException rethrows it in the caller. Codes not listed go to
         * Binder.onTransact, which returns false for codes it does not know; the caller's transact
         * then reports false, and Proxy turns to its default.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is handled after the switch rather than inside it.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    // Nullable result layout: int 1 followed by the Point, or int 0 alone. The
                    // flag 1 given to writeToParcel is PARCELABLE_WRITE_RETURN_VALUE, marking the
                    // object as a return value.
                    case TRANSACTION_getMovedWinPoint:
                        data.enforceInterface(DESCRIPTOR);
                        Point movedWinPoint = getMovedWinPoint();
                        reply.writeNoException();
                        if (movedWinPoint != null) {
                            reply.writeInt(1);
                            movedWinPoint.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_toggleMoveWindow:
                        data.enforceInterface(DESCRIPTOR);
                        toggleMoveWindow();
                        reply.writeNoException();
                        return true;
                    // Java evaluates arguments left to right, so the first readInt is x and the
                    // second y, matching Proxy.moveWindow's write order; swapping the writes on
                    // either side alone would swap the coordinates. The boolean result goes back
                    // as 1 or 0.
                    case TRANSACTION_moveWindow:
                        data.enforceInterface(DESCRIPTOR);
                        boolean moveWindow = moveWindow(data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(moveWindow ? 1 : 0);
                        return true;
                    // The callback arrives as a binder. IMoveWinCallback.Stub.asInterface turns it
                    // back into a callable object: the local object if the sender shares this
                    // process, a proxy otherwise, or null if the sender passed null.
                    case TRANSACTION_registerMoveWinListener:
                        data.enforceInterface(DESCRIPTOR);
                        registerMoveWinListener(IMoveWinCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_unregisterMoveWinListener:
                        data.enforceInterface(DESCRIPTOR);
                        unregisterMoveWinListener(IMoveWinCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    // The listener binder is read before the int flags because Proxy writes the
                    // binder first.
                    case TRANSACTION_registerAppEventsListener:
                        data.enforceInterface(DESCRIPTOR);
                        registerAppEventsListener(IAppEventListener.Stub.asInterface(data.readStrongBinder()), data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_unRegisterAppEventsListener:
                        data.enforceInterface(DESCRIPTOR);
                        unRegisterAppEventsListener(IAppEventListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    // Here displayId precedes the callback on the wire, the reverse of
                    // registerAppEventsListener's binder-then-int order; each case must follow its
                    // own Proxy method.
                    case TRANSACTION_registerWindowModeListener:
                        data.enforceInterface(DESCRIPTOR);
                        registerWindowModeListener(data.readInt(), IWindowModeCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    // Unregistration reads the same layout as registration, display id then
                    // callback binder, so the implementation receives the pair in the form it was
                    // registered.
                    case TRANSACTION_unregisterWindowModeListener:
                        data.enforceInterface(DESCRIPTOR);
                        unregisterWindowModeListener(data.readInt(), IWindowModeCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    // Same nullable layout as getMovedWinPoint: flag 1 and the Rect, or flag 0
                    // when the implementation returned null.
                    case TRANSACTION_getWindowModeBound:
                        data.enforceInterface(DESCRIPTOR);
                        Rect windowModeBound = getWindowModeBound(data.readInt());
                        reply.writeNoException();
                        if (windowModeBound != null) {
                            reply.writeInt(1);
                            windowModeBound.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    // Wire order is binder token, taskId, flagged Rect, float array, then animate
                    // as an int. The array is read with createFloatArray and is not written back.
                    case TRANSACTION_moveWindowModeBound:
                        data.enforceInterface(DESCRIPTOR);
                        IBinder moveToken = data.readStrongBinder();
                        int moveTaskId = data.readInt();
                        // A zero flag means the caller passed null bounds; no Rect data follows in
                        // that case, so the next read is the float array. Reading the Rect without
                        // checking the flag would take the array's bytes as rectangle fields.
                        Rect moveBounds = data.readInt() != 0 ? (Rect) Rect.CREATOR.createFromParcel(data) : null;
                        moveWindowModeBound(moveToken, moveTaskId, moveBounds, data.createFloatArray(), data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    // Example: covertWindowModeCoordinate(7, null) from Proxy sends 7 then 0, so
                    // coordinateTaskId is 7 and inputPoint is null; the reply then holds flag and
                    // Point only if the implementation returned one.
                    case TRANSACTION_covertWindowModeCoordinate:
                        data.enforceInterface(DESCRIPTOR);
                        int coordinateTaskId = data.readInt();
                        Point inputPoint = data.readInt() != 0 ? (Point) Point.CREATOR.createFromParcel(data) : null;
                        Point convertedPoint = covertWindowModeCoordinate(coordinateTaskId, inputPoint);
                        reply.writeNoException();
                        if (convertedPoint != null) {
                            reply.writeInt(1);
                            convertedPoint.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    // animate arrives as an int, and any non-zero value counts as true, not just
                    // 1.
                    case TRANSACTION_exitWindowModeToFullscreen:
                        data.enforceInterface(DESCRIPTOR);
                        exitWindowModeToFullscreen(data.readInt(), data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    // taskId is read before the token, matching Proxy, which writes the int first
                    // for this method, while most other token-bearing methods put the token first.
                    case TRANSACTION_isWindowMode:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isWindowMode = isWindowMode(data.readInt(), data.readStrongBinder());
                        reply.writeNoException();
                        reply.writeInt(isWindowMode ? 1 : 0);
                        return true;
                    // Three ints in order: taskId, state, then enabled as 1 or 0.
                    case TRANSACTION_updateWindowModeState:
                        data.enforceInterface(DESCRIPTOR);
                        updateWindowModeState(data.readInt(), data.readInt(), data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    // Token first, then taskId and the animate flag, the reverse of isWindowMode's
                    // order.
                    case TRANSACTION_closeWindowMode:
                        data.enforceInterface(DESCRIPTOR);
                        closeWindowMode(data.readStrongBinder(), data.readInt(), data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    // Fields are read into locals in wire order. scale and flags are then read
                    // inline as the last two arguments, which evaluation order keeps after the
                    // Rect.
                    case TRANSACTION_enterWindowMode:
                        data.enforceInterface(DESCRIPTOR);
                        IBinder enterToken = data.readStrongBinder();
                        int enterTaskId = data.readInt();
                        int enterMode = data.readInt();
                        int enterState = data.readInt();
                        Rect enterBounds = data.readInt() != 0 ? (Rect) Rect.CREATOR.createFromParcel(data) : null;
                        enterWindowMode(enterToken, enterTaskId, enterMode, enterState, enterBounds, data.readFloat(), data.readInt());
                        reply.writeNoException();
                        return true;
                    // max arrives as an int after taskId; a non-zero value selects true.
                    case TRANSACTION_switchWindowModeToMaxMode:
                        data.enforceInterface(DESCRIPTOR);
                        switchWindowModeToMaxMode(data.readInt(), data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    // The velocities travel as two floats between the task id and the flagged
                    // target Point; a null target is passed on as null.
                    case TRANSACTION_flingWindowMode:
                        data.enforceInterface(DESCRIPTOR);
                        IBinder flingToken = data.readStrongBinder();
                        int flingTaskId = data.readInt();
                        float velocityX = data.readFloat();
                        float velocityY = data.readFloat();
                        Point flingTarget = data.readInt() != 0 ? (Point) Point.CREATOR.createFromParcel(data) : null;
                        flingWindowMode(flingToken, flingTaskId, velocityX, velocityY, flingTarget);
                        reply.writeNoException();
                        return true;
                    // packageName is read with readString, so a null name from the caller arrives
                    // as null; uid and the muted flag follow as ints.
                    case TRANSACTION_setAppMuted:
                        data.enforceInterface(DESCRIPTOR);
                        setAppMuted(data.readString(), data.readInt(), data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    // The same string-then-uid layout as setAppMuted, without the trailing flag;
                    // the boolean result goes back as 1 or 0.
                    case TRANSACTION_isAppMuted:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isAppMuted = isAppMuted(data.readString(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(isAppMuted ? 1 : 0);
                        return true;
                    // A single string argument; null passes through as null.
                    case TRANSACTION_setStartWindowMode:
                        data.enforceInterface(DESCRIPTOR);
                        setStartWindowMode(data.readString());
                        reply.writeNoException();
                        return true;
                    // The offset array is rebuilt from the request, given to the implementation to
                    // fill and then written whole into the reply. It is the only array argument in
                    // this interface that returns to the caller.
                    case TRANSACTION_getWindowModeTouchOffset:
                        data.enforceInterface(DESCRIPTOR);
                        IWindow window = IWindow.Stub.asInterface(data.readStrongBinder());
                        float[] offset = data.createFloatArray();
                        getWindowModeTouchOffset(window, offset);
                        reply.writeNoException();
                        reply.writeFloatArray(offset);
                        return true;
                    // Wire order is token, packageName, taskId, enabled as an int, then mode.
                    case TRANSACTION_setWindowModeStatus:
                        data.enforceInterface(DESCRIPTOR);
                        setWindowModeStatus(data.readStrongBinder(), data.readString(), data.readInt(), data.readInt() != 0, data.readInt());
                        reply.writeNoException();
                        return true;
                    // Two ints, x then y, in the same order as Proxy.showEdgeDismissView writes
                    // them.
                    case TRANSACTION_showEdgeDismissView:
                        data.enforceInterface(DESCRIPTOR);
                        showEdgeDismissView(data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_isLastWindowMode:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isLastWindowMode = isLastWindowMode(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(isLastWindowMode ? 1 : 0);
                        return true;
                    // Token first, then byUser as an int where any non-zero value is true.
                    case TRANSACTION_setWindowModeOperationByUser:
                        data.enforceInterface(DESCRIPTOR);
                        setWindowModeOperationByUser(data.readStrongBinder(), data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    // The MotionEvent array is rebuilt with createTypedArray: a null array arrives
                    // as null, and null entries stay null. displayId is read after the array
                    // because Proxy writes it last.
                    case TRANSACTION_scrollTopActivity:
                        data.enforceInterface(DESCRIPTOR);
                        scrollTopActivity((MotionEvent[]) data.createTypedArray(MotionEvent.CREATOR), data.readInt());
                        reply.writeNoException();
                        return true;
                    // Nullable snapshot result: flag then snapshot data, or flag 0 when the
                    // implementation returned null.
                    case TRANSACTION_getTaskSnapshot:
                        data.enforceInterface(DESCRIPTOR);
                        android.window.TaskSnapshot taskSnapshot = getTaskSnapshot(data.readInt());
                        reply.writeNoException();
                        if (taskSnapshot != null) {
                            reply.writeInt(1);
                            taskSnapshot.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_removeTaskNotKillProcess:
                        data.enforceInterface(DESCRIPTOR);
                        boolean removeTaskNotKillProcess = removeTaskNotKillProcess(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(removeTaskNotKillProcess ? 1 : 0);
                        return true;
                    // options is optional; a zero flag yields null and no Bundle data follows. The
                    // boolean result is written as 1 or 0.
                    case TRANSACTION_moveTaskToBack:
                        data.enforceInterface(DESCRIPTOR);
                        int backTaskId = data.readInt();
                        Bundle options = data.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null;
                        boolean moveTaskToBack = moveTaskToBack(backTaskId, options);
                        reply.writeNoException();
                        reply.writeInt(moveTaskToBack ? 1 : 0);
                        return true;
                    // One int, any non-zero value meaning true.
                    case TRANSACTION_setRecentsAnimationMoveTaskToBack:
                        data.enforceInterface(DESCRIPTOR);
                        setRecentsAnimationMoveTaskToBack(data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setKeepTaskHistory:
                        data.enforceInterface(DESCRIPTOR);
                        setKeepTaskHistory(data.readStrongBinder(), data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    // Nullable layout-params result, written with the return-value flag like the
                    // other parcelable results.
                    case TRANSACTION_getFocusedWindowLayoutParams:
                        data.enforceInterface(DESCRIPTOR);
                        WindowManager.LayoutParams focusedWindowLayoutParams = getFocusedWindowLayoutParams(data.readInt());
                        reply.writeNoException();
                        if (focusedWindowLayoutParams != null) {
                            reply.writeInt(1);
                            focusedWindowLayoutParams.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    // Two independent nullable parcelables, each behind its own flag, read as
                    // activityInfo then resultInfo. Either may be null without shifting the other,
                    // because a zero flag has no object data after it.
                    case TRANSACTION_sendResultToActivity:
                        data.enforceInterface(DESCRIPTOR);
                        ActivityInfo activityInfo = data.readInt() != 0 ? (ActivityInfo) ActivityInfo.CREATOR.createFromParcel(data) : null;
                        ResultInfo resultInfo = data.readInt() != 0 ? (ResultInfo) ResultInfo.CREATOR.createFromParcel(data) : null;
                        sendResultToActivity(activityInfo, resultInfo);
                        reply.writeNoException();
                        return true;
                    // The layer is written as a bare int, with no flag and no null case.
                    case TRANSACTION_getWindowLayer:
                        data.enforceInterface(DESCRIPTOR);
                        int windowLayer = getWindowLayer(data.readStrongBinder());
                        reply.writeNoException();
                        reply.writeInt(windowLayer);
                        return true;
                    // The add, remove and clear cases for non-high-refresh-rate packages return
                    // nothing but writeNoException, so the caller learns only whether the call
                    // threw.
                    case TRANSACTION_addNonHighRefreshRatePackage:
                        data.enforceInterface(DESCRIPTOR);
                        addNonHighRefreshRatePackage(data.readString());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_removeNonHighRefreshRatePackage:
                        data.enforceInterface(DESCRIPTOR);
                        removeNonHighRefreshRatePackage(data.readString());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_clearNonHighRefreshRatePackage:
                        data.enforceInterface(DESCRIPTOR);
                        clearNonHighRefreshRatePackage();
                        reply.writeNoException();
                        return true;
                    // Nullable Bundle result, flagged like the other parcelable results.
                    case TRANSACTION_getNonHighRefreshRatePackages:
                        data.enforceInterface(DESCRIPTOR);
                        Bundle nonHighRefreshRatePackages = getNonHighRefreshRatePackages();
                        reply.writeNoException();
                        if (nonHighRefreshRatePackages != null) {
                            reply.writeInt(1);
                            nonHighRefreshRatePackages.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    // Nullable Rect result, flagged like the other parcelable results.
                    case TRANSACTION_getLetterboxCausedByDisplayCutout:
                        data.enforceInterface(DESCRIPTOR);
                        Rect letterboxCausedByDisplayCutout = getLetterboxCausedByDisplayCutout();
                        reply.writeNoException();
                        if (letterboxCausedByDisplayCutout != null) {
                            reply.writeInt(1);
                            letterboxCausedByDisplayCutout.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    // One int, any non-zero value meaning true; the isLockOrientationForSensor
                    // case reads the state back as 1 or 0.
                    case TRANSACTION_setLockOrientationForSensor:
                        data.enforceInterface(DESCRIPTOR);
                        setLockOrientationForSensor(data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_isLockOrientationForSensor:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isLockOrientationForSensor = isLockOrientationForSensor();
                        reply.writeNoException();
                        reply.writeInt(isLockOrientationForSensor ? 1 : 0);
                        return true;
                    // Five ints in order; the second holds a boolean flag. The list result is
                    // written with writeTypedList, which also encodes a null list.
                    case TRANSACTION_getFilteredTasks:
                        data.enforceInterface(DESCRIPTOR);
                        int maxNum = data.readInt();
                        boolean filterVisible = data.readInt() != 0;
                        int activityType = data.readInt();
                        int windowingMode = data.readInt();
                        int userId = data.readInt();
                        List<ActivityManager.RunningTaskInfo> filteredTasks = getFilteredTasks(maxNum, filterVisible, activityType, windowingMode, userId);
                        reply.writeNoException();
                        reply.writeTypedList(filteredTasks);
                        return true;
                    // The int array is rebuilt with createIntArray and may be null; the result
                    // list goes back with writeTypedList.
                    case TRANSACTION_geTaskInfos:
                        data.enforceInterface(DESCRIPTOR);
                        List<ActivityManager.RunningTaskInfo> taskInfos = geTaskInfos(data.createIntArray());
                        reply.writeNoException();
                        reply.writeTypedList(taskInfos);
                        return true;
                    // Reply layout is writeNoException, the boolean result, then surfaceControl
                    // and bounds, each behind a flag. The objects written back are the same
                    // instances given to the implementation, so any changes it made to them reach
                    // the caller.
                    case TRANSACTION_mirrorTaskToDisplay:
                        data.enforceInterface(DESCRIPTOR);
                        int mirrorTaskId = data.readInt();
                        int displayId = data.readInt();
                        SurfaceControl surfaceControl = data.readInt() != 0 ? (SurfaceControl) SurfaceControl.CREATOR.createFromParcel(data) : null;
                        Rect mirrorBounds = data.readInt() != 0 ? (Rect) Rect.CREATOR.createFromParcel(data) : null;
                        boolean mirrorTaskToDisplay = mirrorTaskToDisplay(mirrorTaskId, displayId, surfaceControl, mirrorBounds);
                        reply.writeNoException();
                        reply.writeInt(mirrorTaskToDisplay ? 1 : 0);
                        // The write-back flag mirrors whether the caller sent the object, not
                        // whether the implementation touched it; a null argument gives a 0 flag
                        // and nothing more.
                        if (surfaceControl != null) {
                            reply.writeInt(1);
                            surfaceControl.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        if (mirrorBounds != null) {
                            reply.writeInt(1);
                            mirrorBounds.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    // Callback binders for the CSD listener are read and converted just like the
                    // move-window listener ones; a null binder becomes null.
                    case TRANSACTION_registerCSDAppListener:
                        data.enforceInterface(DESCRIPTOR);
                        registerCSDAppListener(ICSDAppCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_unRegisterCSDAppListener:
                        data.enforceInterface(DESCRIPTOR);
                        unRegisterCSDAppListener(ICSDAppCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    // One int, the task id; the reply carries only writeNoException.
                    case TRANSACTION_setCSDWindowModeApp:
                        data.enforceInterface(DESCRIPTOR);
                        setCSDWindowModeApp(data.readInt());
                        reply.writeNoException();
                        return true;
                    // Codes outside 1 to 49 and other than INTERFACE_TRANSACTION fall through to
                    // Binder, which also answers the framework's own codes.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // INTERFACE_TRANSACTION answers with just the descriptor string, so a caller can ask
            // which interface this binder implements.
            reply.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Client side. It holds the remote binder and turns each method call into one transaction
         * with flags 0, which is a blocking call: the caller waits until the service has replied
         * or the transaction fails.
         */
        public static class Proxy implements IWindowManagerExt {
            /**
             * Shared by all Proxy instances; written only through Stub.setDefaultImpl and read
             * through Stub.getDefaultImpl.
             */
            public static IWindowManagerExt sDefaultImpl;
            /**
             * Handle to the remote Stub, fixed at construction; every transaction goes through it.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder, so passing this Proxy to another process hands on
             * the same connection.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Reports the same descriptor the stub checks, so a Proxy and its Stub agree on the
             * token.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Shared pattern for methods with results: take two pooled Parcels, write the token
             * and arguments, transact, and if the remote did not handle the code and a default
             * exists, return the default's answer instead. Otherwise readException rethrows any
             * exception the service recorded, then the result is read. The finally block recycles
             * both Parcels on every path, including the early return and thrown exceptions.
             */
            public Point getMovedWinPoint() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // transact returns false when the code was not handled remotely; the request
                    // is then discarded and the default gets the original arguments, not the
                    // Parcel.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMovedWinPoint();
                    }
                    reply.readException();
                    // Reads the flag first; only a non-zero flag is followed by Point data,
                    // matching the stub's nullable layout.
                    return reply.readInt() != 0 ? (Point) Point.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Void methods invert the test: when transact succeeds, or when no default exists,
             * only readException runs. The default is called only when transact returned false and
             * a default is set.
             */
            public void toggleMoveWindow() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().toggleMoveWindow();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * x is written before y, and the stub reads them in that order. The result is an int
             * where 0 means false.
             */
            public boolean moveWindow(int x, int y) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(x);
                    data.writeInt(y);
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().moveWindow(x, y);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A null callback is sent as a null binder, which the stub's asInterface turns back
             * into null.
             */
            public void registerMoveWinListener(IMoveWinCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().registerMoveWinListener(callback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The binder sent is callback.asBinder(), so unregistering with the same callback
             * object sends the same binder that registerMoveWinListener sent.
             */
            public void unregisterMoveWinListener(IMoveWinCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().unregisterMoveWinListener(callback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The listener binder goes first and the flags int second; the stub reads them in that
             * order.
             */
            public void registerAppEventsListener(IAppEventListener listener, int flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    data.writeInt(flags);
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().registerAppEventsListener(listener, flags);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Only the listener binder is sent; the flags given at registration are not repeated.
             */
            public void unRegisterAppEventsListener(IAppEventListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (this.mRemote.transact(7, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().unRegisterAppEventsListener(listener);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * displayId is written before the callback binder, the order the stub's case reads.
             */
            public void registerWindowModeListener(int displayId, IWindowModeCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(displayId);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(8, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().registerWindowModeListener(displayId, callback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same layout as registerWindowModeListener, so the stub receives the pair in
             * registration form.
             */
            public void unregisterWindowModeListener(int displayId, IWindowModeCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(displayId);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(9, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().unregisterWindowModeListener(displayId, callback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The task id is the only argument; the result Rect is built new from the reply, or
             * null when the flag is 0.
             */
            public Rect getWindowModeBound(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(taskId);
                    if (!this.mRemote.transact(10, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getWindowModeBound(taskId);
                    }
                    reply.readException();
                    return reply.readInt() != 0 ? (Rect) Rect.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The Rect goes behind a presence int and is written with flag 0, as arguments are.
             * values is sent but not read back, so the caller's array is left as it was.
             */
            public void moveWindowModeBound(IBinder token, int taskId, Rect bounds, float[] values, boolean animate) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(token);
                    data.writeInt(taskId);
                    if (bounds != null) {
                        data.writeInt(1);
                        bounds.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeFloatArray(values);
                    data.writeInt(animate ? 1 : 0);
                    if (this.mRemote.transact(11, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().moveWindowModeBound(token, taskId, bounds, values, animate);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * point goes behind a presence flag after the task id; the returned Point is a new
             * object, separate from the argument.
             */
            public Point covertWindowModeCoordinate(int taskId, Point point) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(taskId);
                    if (point != null) {
                        data.writeInt(1);
                        point.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(12, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().covertWindowModeCoordinate(taskId, point);
                    }
                    reply.readException();
                    return reply.readInt() != 0 ? (Point) Point.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * animate is encoded as 1 or 0 after the task id.
             */
            public void exitWindowModeToFullscreen(int taskId, boolean animate) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(taskId);
                    data.writeInt(animate ? 1 : 0);
                    if (this.mRemote.transact(13, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().exitWindowModeToFullscreen(taskId, animate);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The int is written before the token here, matching the stub's read order for this
             * code.
             */
            public boolean isWindowMode(int taskId, IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(taskId);
                    data.writeStrongBinder(token);
                    if (!this.mRemote.transact(14, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isWindowMode(taskId, token);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Three ints: taskId, state, then enabled as 1 or 0.
             */
            public void updateWindowModeState(int taskId, int state, boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(taskId);
                    data.writeInt(state);
                    data.writeInt(enabled ? 1 : 0);
                    if (this.mRemote.transact(15, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().updateWindowModeState(taskId, state, enabled);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token first, then taskId and animate, as the stub reads them.
             */
            public void closeWindowMode(IBinder token, int taskId, boolean animate) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(token);
                    data.writeInt(taskId);
                    data.writeInt(animate ? 1 : 0);
                    if (this.mRemote.transact(16, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().closeWindowMode(token, taskId, animate);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The flagged Rect sits between state and scale; the stub's reads rely on that exact
             * position, so new arguments must not be inserted before it without changing both
             * sides.
             */
            public void enterWindowMode(IBinder token, int taskId, int mode, int state, Rect bounds, float scale, int flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(token);
                    data.writeInt(taskId);
                    data.writeInt(mode);
                    data.writeInt(state);
                    if (bounds != null) {
                        data.writeInt(1);
                        bounds.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeFloat(scale);
                    data.writeInt(flags);
                    if (this.mRemote.transact(17, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().enterWindowMode(token, taskId, mode, state, bounds, scale, flags);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * taskId then max as 1 or 0.
             */
            public void switchWindowModeToMaxMode(int taskId, boolean max) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(taskId);
                    data.writeInt(max ? 1 : 0);
                    if (this.mRemote.transact(18, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().switchWindowModeToMaxMode(taskId, max);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Two floats for the velocities, then the optional target behind its flag.
             */
            public void flingWindowMode(IBinder token, int taskId, float velocityX, float velocityY, Point target) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(token);
                    data.writeInt(taskId);
                    data.writeFloat(velocityX);
                    data.writeFloat(velocityY);
                    if (target != null) {
                        data.writeInt(1);
                        target.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(19, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().flingWindowMode(token, taskId, velocityX, velocityY, target);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * packageName goes as a string that may be null, followed by uid and the muted flag.
             */
            public void setAppMuted(String packageName, int uid, boolean muted) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(uid);
                    data.writeInt(muted ? 1 : 0);
                    if (this.mRemote.transact(20, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setAppMuted(packageName, uid, muted);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The string-then-uid layout matches setAppMuted, so the stub decodes both the same
             * way.
             */
            public boolean isAppMuted(String packageName, int uid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(uid);
                    if (!this.mRemote.transact(21, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isAppMuted(packageName, uid);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A single nullable string.
             */
            public void setStartWindowMode(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    if (this.mRemote.transact(22, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setStartWindowMode(packageName);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * After a handled call, readFloatArray copies the returned values into the caller's
             * own array, which must have the length the service wrote back, or readFloatArray
             * throws. When the default is used, the caller's array is passed to it directly and
             * filled in place.
             */
            public void getWindowModeTouchOffset(IWindow window, float[] offset) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(window != null ? window.asBinder() : null);
                    data.writeFloatArray(offset);
                    if (this.mRemote.transact(23, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        reply.readFloatArray(offset);
                    } else {
                        Stub.getDefaultImpl().getWindowModeTouchOffset(window, offset);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Wire order is token, packageName, taskId, enabled as 1 or 0, then mode.
             */
            public void setWindowModeStatus(IBinder token, String packageName, int taskId, boolean enabled, int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(token);
                    data.writeString(packageName);
                    data.writeInt(taskId);
                    data.writeInt(enabled ? 1 : 0);
                    data.writeInt(mode);
                    if (this.mRemote.transact(24, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setWindowModeStatus(token, packageName, taskId, enabled, mode);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * x then y, both as ints.
             */
            public void showEdgeDismissView(int x, int y) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(x);
                    data.writeInt(y);
                    if (this.mRemote.transact(25, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().showEdgeDismissView(x, y);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The task id is sent; the boolean answer comes back as an int where 0 is false.
             */
            public boolean isLastWindowMode(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(taskId);
                    if (!this.mRemote.transact(26, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isLastWindowMode(taskId);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token first, then byUser as 1 or 0.
             */
            public void setWindowModeOperationByUser(IBinder token, boolean byUser) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(token);
                    data.writeInt(byUser ? 1 : 0);
                    if (this.mRemote.transact(27, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setWindowModeOperationByUser(token, byUser);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * writeTypedArray writes the length and then each event behind its own flag; displayId
             * follows the array.
             */
            public void scrollTopActivity(MotionEvent[] events, int displayId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeTypedArray(events, 0);
                    data.writeInt(displayId);
                    if (this.mRemote.transact(28, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().scrollTopActivity(events, displayId);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The snapshot comes back behind a flag and is rebuilt through its CREATOR, or null
             * when the flag is 0.
             */
            public android.window.TaskSnapshot getTaskSnapshot(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(taskId);
                    if (!this.mRemote.transact(29, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTaskSnapshot(taskId);
                    }
                    reply.readException();
                    return reply.readInt() != 0 ? (android.window.TaskSnapshot) android.window.TaskSnapshot.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The task id is sent and the boolean answer comes back as an int.
             */
            public boolean removeTaskNotKillProcess(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(taskId);
                    if (!this.mRemote.transact(30, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().removeTaskNotKillProcess(taskId);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * options is optional and goes behind a presence flag after the task id.
             */
            public boolean moveTaskToBack(int taskId, Bundle options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(taskId);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(31, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().moveTaskToBack(taskId, options);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * One boolean, sent as 1 or 0.
             */
            public void setRecentsAnimationMoveTaskToBack(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    if (this.mRemote.transact(32, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setRecentsAnimationMoveTaskToBack(enabled);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Token first, then keep as 1 or 0.
             */
            public void setKeepTaskHistory(IBinder token, boolean keep) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(token);
                    data.writeInt(keep ? 1 : 0);
                    if (this.mRemote.transact(33, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setKeepTaskHistory(token, keep);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The display id goes as an int; the layout params come back behind a flag and may be
             * null.
             */
            public WindowManager.LayoutParams getFocusedWindowLayoutParams(int displayId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(displayId);
                    if (!this.mRemote.transact(34, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getFocusedWindowLayoutParams(displayId);
                    }
                    reply.readException();
                    return reply.readInt() != 0 ? (WindowManager.LayoutParams) WindowManager.LayoutParams.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Each parcelable gets its own presence flag, in the order activityInfo then
             * resultInfo, so either may be null on its own.
             */
            public void sendResultToActivity(ActivityInfo activityInfo, ResultInfo resultInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (activityInfo != null) {
                        data.writeInt(1);
                        activityInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (resultInfo != null) {
                        data.writeInt(1);
                        resultInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(35, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().sendResultToActivity(activityInfo, resultInfo);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The layer comes back as a bare int, with no flag before it.
             */
            public int getWindowLayer(IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(token);
                    if (!this.mRemote.transact(36, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getWindowLayer(token);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A single nullable package-name string; remove and clear below follow the same void
             * pattern, clear with no argument at all.
             */
            public void addNonHighRefreshRatePackage(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    if (this.mRemote.transact(37, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().addNonHighRefreshRatePackage(packageName);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void removeNonHighRefreshRatePackage(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    if (this.mRemote.transact(38, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().removeNonHighRefreshRatePackage(packageName);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void clearNonHighRefreshRatePackage() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(39, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().clearNonHighRefreshRatePackage();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The Bundle comes back behind a flag and may be null.
             */
            public Bundle getNonHighRefreshRatePackages() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(40, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getNonHighRefreshRatePackages();
                    }
                    reply.readException();
                    return reply.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The Rect comes back behind a flag and may be null.
             */
            public Rect getLetterboxCausedByDisplayCutout() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(41, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getLetterboxCausedByDisplayCutout();
                    }
                    reply.readException();
                    return reply.readInt() != 0 ? (Rect) Rect.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * One boolean, sent as 1 or 0; isLockOrientationForSensor reads it back the same way.
             */
            public void setLockOrientationForSensor(boolean lock) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(lock ? 1 : 0);
                    if (this.mRemote.transact(42, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setLockOrientationForSensor(lock);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isLockOrientationForSensor() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(43, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isLockOrientationForSensor();
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Five ints in the stub's read order. createTypedArrayList builds a new list from the
             * reply, and a null list written by the stub comes back as null.
             */
            public List<ActivityManager.RunningTaskInfo> getFilteredTasks(int maxNum, boolean filterVisible, int activityType, int windowingMode, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(maxNum);
                    data.writeInt(filterVisible ? 1 : 0);
                    data.writeInt(activityType);
                    data.writeInt(windowingMode);
                    data.writeInt(userId);
                    if (!this.mRemote.transact(44, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getFilteredTasks(maxNum, filterVisible, activityType, windowingMode, userId);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(ActivityManager.RunningTaskInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The array goes with writeIntArray, null allowed; the result list is rebuilt the same
             * way as in getFilteredTasks.
             */
            public List<ActivityManager.RunningTaskInfo> geTaskInfos(int[] taskIds) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeIntArray(taskIds);
                    if (!this.mRemote.transact(45, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().geTaskInfos(taskIds);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(ActivityManager.RunningTaskInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The argument objects are written with flag 0 like other inputs; what comes back
             * refreshes them in place rather than creating new ones.
             */
            public boolean mirrorTaskToDisplay(int taskId, int displayId, SurfaceControl surfaceControl, Rect bounds) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(taskId);
                    data.writeInt(displayId);
                    if (surfaceControl != null) {
                        data.writeInt(1);
                        surfaceControl.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (bounds != null) {
                        data.writeInt(1);
                        bounds.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(46, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().mirrorTaskToDisplay(taskId, displayId, surfaceControl, bounds);
                    }
                    reply.readException();
                    // The result must be read before the out values because the stub writes it
                    // first; each out flag echoes whether the caller sent that object.
                    boolean result = reply.readInt() != 0;
                    // The service writes the surface control and bounds back as out parameters.
                    if (reply.readInt() != 0) {
                        surfaceControl.readFromParcel(reply);
                    }
                    if (reply.readInt() != 0) {
                        bounds.readFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A null callback is sent as a null binder, as with the other listener methods.
             */
            public void registerCSDAppListener(ICSDAppCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(47, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().registerCSDAppListener(callback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends callback.asBinder(), so passing the callback object used at registration sends
             * the same binder.
             */
            public void unRegisterCSDAppListener(ICSDAppCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(48, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().unRegisterCSDAppListener(callback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * One int, the task id; nothing comes back but the exception status.
             */
            public void setCSDWindowModeApp(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(taskId);
                    if (this.mRemote.transact(49, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setCSDWindowModeApp(taskId);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Every method does nothing and returns null, false or 0, and asBinder returns null, so an
     * instance has no binder behind it. It fits Stub.setDefaultImpl as a fallback that answers
     * without acting.
     */
    class Default implements IWindowManagerExt {
        public void addNonHighRefreshRatePackage(String packageName) {
        }

        /**
         * Null, since no binder backs this object; it cannot be handed to another process.
         */
        public IBinder asBinder() {
            return null;
        }

        public void clearNonHighRefreshRatePackage() {
        }

        public void closeWindowMode(IBinder token, int taskId, boolean animate) {
        }

        public Point covertWindowModeCoordinate(int taskId, Point point) {
            return null;
        }

        public void enterWindowMode(IBinder token, int taskId, int mode, int state, Rect bounds, float scale, int flags) {
        }

        public void exitWindowModeToFullscreen(int taskId, boolean animate) {
        }

        public void flingWindowMode(IBinder token, int taskId, float velocityX, float velocityY, Point target) {
        }

        /**
         * Returns null rather than an empty list, as does getFilteredTasks, so callers that may
         * reach this fallback need a null check.
         */
        public List<ActivityManager.RunningTaskInfo> geTaskInfos(int[] taskIds) {
            return null;
        }

        public List<ActivityManager.RunningTaskInfo> getFilteredTasks(int maxNum, boolean filterVisible, int activityType, int windowingMode, int userId) {
            return null;
        }

        public WindowManager.LayoutParams getFocusedWindowLayoutParams(int displayId) {
            return null;
        }

        public Rect getLetterboxCausedByDisplayCutout() {
            return null;
        }

        public Point getMovedWinPoint() {
            return null;
        }

        public Bundle getNonHighRefreshRatePackages() {
            return null;
        }

        public android.window.TaskSnapshot getTaskSnapshot(int taskId) {
            return null;
        }

        /**
         * Returns 0 as the layer, the same value a remote call gives when the service writes 0.
         */
        public int getWindowLayer(IBinder token) {
            return 0;
        }

        public Rect getWindowModeBound(int taskId) {
            return null;
        }

        /**
         * Leaves offset unchanged, so the caller keeps whatever values it passed in.
         */
        public void getWindowModeTouchOffset(IWindow window, float[] offset) {
        }

        public boolean isAppMuted(String packageName, int uid) {
            return false;
        }

        public boolean isLastWindowMode(int taskId) {
            return false;
        }

        public boolean isLockOrientationForSensor() {
            return false;
        }

        public boolean isWindowMode(int taskId, IBinder token) {
            return false;
        }

        /**
         * Returns false and leaves surfaceControl and bounds untouched.
         */
        public boolean mirrorTaskToDisplay(int taskId, int displayId, SurfaceControl surfaceControl, Rect bounds) {
            return false;
        }

        public boolean moveTaskToBack(int taskId, Bundle options) {
            return false;
        }

        public boolean moveWindow(int x, int y) {
            return false;
        }

        public void moveWindowModeBound(IBinder token, int taskId, Rect bounds, float[] values, boolean animate) {
        }

        public void registerAppEventsListener(IAppEventListener listener, int flags) {
        }

        public void registerCSDAppListener(ICSDAppCallback callback) {
        }

        public void registerMoveWinListener(IMoveWinCallback callback) {
        }

        public void registerWindowModeListener(int displayId, IWindowModeCallback callback) {
        }

        public void removeNonHighRefreshRatePackage(String packageName) {
        }

        public boolean removeTaskNotKillProcess(int taskId) {
            return false;
        }

        public void scrollTopActivity(MotionEvent[] events, int displayId) {
        }

        public void sendResultToActivity(ActivityInfo activityInfo, ResultInfo resultInfo) {
        }

        public void setAppMuted(String packageName, int uid, boolean muted) {
        }

        public void setCSDWindowModeApp(int taskId) {
        }

        public void setKeepTaskHistory(IBinder token, boolean keep) {
        }

        public void setLockOrientationForSensor(boolean lock) {
        }

        public void setRecentsAnimationMoveTaskToBack(boolean enabled) {
        }

        public void setStartWindowMode(String packageName) {
        }

        public void setWindowModeOperationByUser(IBinder token, boolean byUser) {
        }

        public void setWindowModeStatus(IBinder token, String packageName, int taskId, boolean enabled, int mode) {
        }

        public void showEdgeDismissView(int x, int y) {
        }

        public void switchWindowModeToMaxMode(int taskId, boolean max) {
        }

        public void toggleMoveWindow() {
        }

        public void unRegisterAppEventsListener(IAppEventListener listener) {
        }

        public void unRegisterCSDAppListener(ICSDAppCallback callback) {
        }

        public void unregisterMoveWinListener(IMoveWinCallback callback) {
        }

        public void unregisterWindowModeListener(int displayId, IWindowModeCallback callback) {
        }

        public void updateWindowModeState(int taskId, int state, boolean enabled) {
        }
    }
}
