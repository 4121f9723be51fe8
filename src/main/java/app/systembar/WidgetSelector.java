package app.systembar;

import android.util.Log;

import com.alnovia.auto.hvacapi.widget.BaseHvacWidget;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartMediaController;

import java.util.function.Consumer;

/**
 * With kind 0, target is the controller and HVAC widgets get selected. Any other kind treats
 * target as a String for notifyMediaPauseResult. The constructor takes displayId first and kind
 * second.
 */
public final class WidgetSelector implements Consumer {
    public final int kind;
    public final Object target;
    public final int displayId;

    public WidgetSelector(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.displayId = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ButtonSelectionStateController buttonSelectionStateController = (ButtonSelectionStateController) this.target;
                BaseHvacWidget widget = (BaseHvacWidget) obj;
                buttonSelectionStateController.getClass();
                // Unlike button selection, there is no display filter, and selected widgets are
                // not recorded in the controller.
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
                SmartMediaController.dispatchUpdateMediaPackageNameChange((String) this.target, this.displayId, (SmartMediaController.MediaStatusInterface) obj);
                return;
        }
    }
}
