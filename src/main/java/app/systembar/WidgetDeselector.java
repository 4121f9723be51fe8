/*
 * Consumer with two modes, set by the constructor used. The controller constructor (kind 0) clears
 * the selected and pressed state of each selected HVAC widget that is not in the optional
 * exclusion set. It logs with the display id when task-change logging is on. The string
 * constructor (kind 1) forwards the source, title and artist to SmartMediaController for each
 * media listener. Fields are shared across modes, so target and extra hold different types per
 * kind.
 */
package app.systembar;

import android.util.Log;

import com.alnovia.auto.hvacapi.widget.BaseHvacWidget;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartMediaController;

import java.io.Serializable;
import java.util.HashSet;
import java.util.function.Consumer;

public final class WidgetDeselector implements Consumer {
    public final int kind;
    public final Serializable extra;
    public final Object target;
    public final int displayId;

    public WidgetDeselector(int displayId, ButtonSelectionStateController controller, HashSet excluded) {
        this.kind = 0;
        this.target = controller;
        this.extra = excluded;
        this.displayId = displayId;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object item) {
        switch (this.kind) {
            case 0:
                ButtonSelectionStateController buttonSelectionStateController = (ButtonSelectionStateController) this.target;
                HashSet excluded = (HashSet) this.extra;
                BaseHvacWidget widget = (BaseHvacWidget) item;
                buttonSelectionStateController.getClass();
                // Widgets are not filtered by display; displayId is used only in the log line.
                if (widget.isSelected() && (excluded == null || !excluded.contains(widget))) {
                    widget.setSelected(false);
                    widget.setPressed(false);
                    if (buttonSelectionStateController.mLogTaskChanges) {
                        Log.i("ButtonSelectionStateController", "taskChanged unselected: " + widget.getIntent() + ", displayId: " + this.displayId);
                        return;
                    }
                    return;
                }
                return;
            default:
                SmartMediaController.dispatchUpdateSourceInfo(this.displayId, (String) this.target, (String) this.extra, (SmartMediaController.MediaStatusInterface) item);
                return;
        }
    }

    public WidgetDeselector(int source, String title, String artist) {
        this.kind = 1;
        this.displayId = source;
        this.target = title;
        this.extra = artist;
    }
}
