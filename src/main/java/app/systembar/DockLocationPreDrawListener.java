/*
 * One-shot pre-draw hook on the bottom bar: on the next draw pass it unregisters itself and tells
 * OverviewProxyService that the dock icon locations changed.
 */
package app.systembar;

import android.view.ViewTreeObserver;

import com.android.systemui.car.systembar.CarSystemBarController;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.recents.OverviewProxyService;

public final class DockLocationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CarSystemBarController systemBarController;

    public DockLocationPreDrawListener(CarSystemBarController systemBar) {
        this.systemBarController = systemBar;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        // Removed first so the notification fires only once per registration.
        this.systemBarController.bottomBarView.getViewTreeObserver().removeOnPreDrawListener(this);
        Dependency.get(OverviewProxyService.class).notifyDockIconLocationChanged();
        // Returning false cancels this draw pass, so a fresh pass follows.
        return false;
    }
}
