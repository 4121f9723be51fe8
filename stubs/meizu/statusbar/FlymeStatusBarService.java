/*
 * Stand-in for the host's "flyme_statusbar" service, for running the plug-in off the car. It keeps the
 * status bar that registered and hands it the commands the system would send.
 */
package meizu.statusbar;

import android.os.Bundle;
import android.os.RemoteException;

public class FlymeStatusBarService extends IFlymeStatusBarService.Stub {
    private IFlymeStatusBar mBar;

    @Override
    public synchronized void registerStatusBar(IFlymeStatusBar callbacks) {
        mBar = callbacks;
    }

    public synchronized IFlymeStatusBar getRegisteredBar() {
        return mBar;
    }

    public void disable(int displayId, int state1) throws RemoteException {
        IFlymeStatusBar bar = getRegisteredBar();
        if (bar != null) {
            bar.disable(displayId, state1);
        }
    }

    public void showAlwaysTextAndIcon(Bundle bundle) throws RemoteException {
        IFlymeStatusBar bar = getRegisteredBar();
        if (bar != null) {
            bar.showAlwaysTextAndIcon(bundle);
        }
    }

    public void hideAlwaysTextAndIcon(String action) throws RemoteException {
        IFlymeStatusBar bar = getRegisteredBar();
        if (bar != null) {
            bar.hideAlwaysTextAndIcon(action);
        }
    }

    public void hideAlwaysPermission(Bundle bundle) throws RemoteException {
        IFlymeStatusBar bar = getRegisteredBar();
        if (bar != null) {
            bar.hideAlwaysPermission(bundle);
        }
    }
}
