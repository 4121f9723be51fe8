package app.systembar;

import android.util.Log;

import com.android.systemui.car.systembar.CarSystemBarButton;

import java.util.Arrays;
import java.util.HashSet;
import java.util.function.Consumer;

/**
 * Clears the selection of selected buttons on this display, except buttons in the excluded set. A
 * null set excludes nothing.
 */
public final class ButtonDeselector implements Consumer {
    public final int displayId;
    public final ButtonSelectionStateController controller;
    public final HashSet excluded;

    public ButtonDeselector(int i, ButtonSelectionStateController buttonSelectionStateController, HashSet hashSet) {
        this.controller = buttonSelectionStateController;
        this.displayId = i;
        this.excluded = hashSet;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        CarSystemBarButton carSystemBarButton = (CarSystemBarButton) obj;
        // Dereferences the controller, so a null controller fails here before any button changes.
        this.controller.getClass();
        int displayId = carSystemBarButton.getDisplayId();
        int i = this.displayId;
        if (displayId == i && carSystemBarButton.isSelected()) {
            HashSet hashSet = this.excluded;
            if (hashSet == null || !hashSet.contains(carSystemBarButton)) {
                // Deselection comes first, then the pressed state is cleared on the same button.
                carSystemBarButton.setSelected(false);
                carSystemBarButton.setPressed(false);
                if (this.controller.mLogTaskChanges) {
                    Log.i("ButtonSelectionStateController", "unselect button: " + Arrays.toString(carSystemBarButton.getComponentName()) + ", displayId: " + i);
                }
            }
        }
    }
}
