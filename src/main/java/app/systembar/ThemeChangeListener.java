/*
 * Configuration listener that rebuilds the system bar's bottom view through
 * CarSystemBarController.resetBottomView whenever either the theme or the UI mode changes.
 */
package app.systembar;

import android.util.Log;

import com.android.systemui.car.ConfigurationController;

import com.android.systemui.car.systembar.CarSystemBarController;

public final class ThemeChangeListener implements ConfigurationController.ConfigurationListener {
    public final CarSystemBarController systemBarController;

    public ThemeChangeListener(CarSystemBarController systemBar) {
        this.systemBarController = systemBar;
    }

    @Override // ThemeController.Callbacks
    public void onThemeChanged() {
        Log.i("CarSystemBarController", "onThemeChanged called");
        // Theme and UI mode changes take the same path, so both trigger a full bottom view reset.
        CarSystemBarController.resetBottomView(this.systemBarController);
    }

    @Override // ThemeController.Callbacks
    public void onUiModeChanged() {
        Log.i("CarSystemBarController", "onUiModeChanged called");
        CarSystemBarController.resetBottomView(this.systemBarController);
    }
}
