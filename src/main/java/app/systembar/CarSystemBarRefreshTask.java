/*
 * Runnable whose run calls CarSystemBarController's static exitBootAnimation; the stored
 * controller is not used by run.
 */
package app.systembar;

import com.android.systemui.car.systembar.CarSystemBarController;

public final class CarSystemBarRefreshTask implements Runnable {
    public final CarSystemBarController systemBarController;

    public CarSystemBarRefreshTask(CarSystemBarController systemBar) {
        this.systemBarController = systemBar;
    }

    @Override // java.lang.Runnable
    public void run() {
        CarSystemBarController.exitBootAnimation();
    }
}
