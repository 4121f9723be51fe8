/*
 * Consumer whose kind decides the action. Kind 0 expects target to be a
 * ButtonSelectionStateController and marks each unselected HVAC widget selected, logging with the
 * display id when task-change logging is on. Any other kind expects target to be a package name
 * string and forwards it with the display id to SmartMediaController for each media listener.
 */
package app.systembar;

import android.util.Log;

import com.alnovia.auto.hvacapi.widget.BaseHvacWidget;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartMediaController;

import java.util.function.Consumer;

public final class WidgetSelector implements Consumer {
    public final int kind;
    public final Object target;
    public final int displayId;

    public WidgetSelector(int displayId, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.displayId = displayId;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object item) {
        switch (this.kind) {
            case 0:
                ButtonSelectionStateController buttonSelectionStateController = (ButtonSelectionStateController) this.target;
                BaseHvacWidget widget = (BaseHvacWidget) item;
                buttonSelectionStateController.getClass();
                // Already selected widgets are left alone and not logged, and no widget is added
                // to any selected set here.
                if (!widget.isSelected()) {
                    widget.setSelected(true);
                    if (buttonSelectionStateController.mLogTaskChanges) {
                        Log.i("ButtonSelectionStateController", "taskChanged selected: " + widget.getIntent() + ", displayId: " + this.displayId);
                        return;
                    }
                    return;
                }
                return;
            default:
                SmartMediaController.dispatchUpdateMediaPackageNameChange((String) this.target, this.displayId, (SmartMediaController.MediaStatusInterface) item);
                return;
        }
    }
}
