/*
 * Consumer applied to system bar buttons. It clears the selected and then the pressed state of
 * each selected button on one display, skipping any button in an optional exclusion set. Each
 * change is logged when the controller's task-change logging flag is on. The controller is only
 * read for that flag.
 */
package app.systembar;

import android.util.Log;

import com.android.systemui.car.systembar.CarSystemBarButton;

import java.util.Arrays;
import java.util.HashSet;
import java.util.function.Consumer;

public final class ButtonDeselector implements Consumer {
    public final int displayId;
    public final ButtonSelectionStateController controller;
    public final HashSet excluded;

    public ButtonDeselector(int displayId, ButtonSelectionStateController controller, HashSet excluded) {
        this.controller = controller;
        this.displayId = displayId;
        this.excluded = excluded;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object item) {
        CarSystemBarButton carSystemBarButton = (CarSystemBarButton) item;
        // getClass forces a NullPointerException here when the controller is null, before any
        // button is touched.
        this.controller.getClass();
        int buttonDisplayId = carSystemBarButton.getDisplayId();
        int displayId = this.displayId;
        if (buttonDisplayId == displayId && carSystemBarButton.isSelected()) {
            HashSet excluded = this.excluded;
            // A null exclusion set means every selected button on this display is cleared; buttons
            // on other displays are never changed.
            if (excluded == null || !excluded.contains(carSystemBarButton)) {
                // Deselection comes first, then the pressed state is cleared on the same button.
                carSystemBarButton.setSelected(false);
                carSystemBarButton.setPressed(false);
                if (this.controller.mLogTaskChanges) {
                    Log.i("ButtonSelectionStateController", "unselect button: " + Arrays.toString(carSystemBarButton.getComponentName()) + ", displayId: " + displayId);
                }
            }
        }
    }
}
