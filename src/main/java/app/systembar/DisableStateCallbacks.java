/*
 * Receives disable-state callbacks from the command queue and, for the controller's own display
 * only, updates the controller's status bar and navigation bar disable flags before applying them.
 */
package app.systembar;

import android.util.Log;

import com.android.systemui.car.systembar.CarSystemBarController;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.FlymeCommandQueue;

public final class DisableStateCallbacks implements FlymeCommandQueue.Callbacks {
    public final CarSystemBarController systemBarController;

    public DisableStateCallbacks(CarSystemBarController systemBar) {
        this.systemBarController = systemBar;
    }

    @Override // com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.FlymeCommandQueue.Callbacks
    public void disable(int displayId, int state, boolean animate) {
        CarSystemBarController carSystemBarController = this.systemBarController;
        // Callbacks for other displays are ignored.
        if (displayId != carSystemBarController.context.getDisplay().getDisplayId()) {
            return;
        }
        // Bit 0x10000 sets disableStatusBar and bit 0x20000 sets disableNavigationBar; for
        // example, a state of 0x30000 sets both, and 0x10000 sets only the first.
        carSystemBarController.disableStatusBar = (65536 & state) != 0;
        carSystemBarController.disableNavigationBar = (state & 131072) != 0;
        Log.i("CarSystemBarController", CommonUtils.newBuilderWithInt("disable state1 ", state, "  mDisableStatusBar ").append(carSystemBarController.disableStatusBar).append(" mDisableNavigationBar ").append(carSystemBarController.disableNavigationBar).toString());
        // Applied after both flags are set, so the controller sees a consistent pair.
        carSystemBarController.setDisableSystemBar();
    }
}
