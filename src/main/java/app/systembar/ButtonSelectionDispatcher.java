/*
 * One Consumer that does three jobs, chosen by kind. Kind 0, set by the controller constructor,
 * selects each unselected button on the given display, adds it to the controller's selected set
 * and may log it. Kind 1 passes the id and a Bundle payload with each weak reference to
 * TopTaskTracker. Any other kind passes the id and a Bitmap payload to SmartMediaController for
 * each media listener. The payload must match the kind, or accept throws ClassCastException.
 */
package app.systembar;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.android.systemui.car.systembar.CarSystemBarButton;
import com.alnovia.auto.systemuiplugin.systembar.TopTaskTracker;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartMediaController;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.function.Consumer;

public final class ButtonSelectionDispatcher implements Consumer {
    public final int id;
    public final Object payload;
    public final int kind;

    /**
     * Used for kind 1 and the default kind, whose payloads, a Bundle or a Bitmap, are both
     * Parcelable.
     */
    public ButtonSelectionDispatcher(int id, int kind, Parcelable payload) {
        this.kind = kind;
        this.id = id;
        this.payload = payload;
    }

    public ButtonSelectionDispatcher(ButtonSelectionStateController controller, int displayId) {
        this.kind = 0;
        this.payload = controller;
        this.id = displayId;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object item) {
        switch (this.kind) {
            case 0:
                ButtonSelectionStateController buttonSelectionStateController = (ButtonSelectionStateController) this.payload;
                int displayId = this.id;
                CarSystemBarButton carSystemBarButton = (CarSystemBarButton) item;
                buttonSelectionStateController.getClass();
                // Already selected buttons are skipped, so mSelectedButtons only gains buttons
                // newly selected here, and only for the matching display.
                if (carSystemBarButton.getDisplayId() == displayId && !carSystemBarButton.isSelected()) {
                    carSystemBarButton.setSelected(true);
                    buttonSelectionStateController.mSelectedButtons.add(carSystemBarButton);
                    if (buttonSelectionStateController.mLogTaskChanges) {
                        Log.i("ButtonSelectionStateController", "select button: " + Arrays.toString(carSystemBarButton.getComponentName()) + ", displayId: " + displayId);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                TopTaskTracker.notifyCallback(this.id, (Bundle) this.payload, (WeakReference) item);
                return;
            default:
                SmartMediaController.dispatchUpdateOnlineSongCover(this.id, (Bitmap) this.payload, (SmartMediaController.MediaStatusInterface) item);
                return;
        }
    }
}
