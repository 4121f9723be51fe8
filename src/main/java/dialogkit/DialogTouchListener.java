package dialogkit;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.alnovia.auto.design.dialog.FlymeAlertController;

/**
 * Touches on the checkbox group of a FlymeAlertDialog (mode 0) show as a press on its checkbox;
 * the touch is not consumed, so the group's clicks still work.
 */
public final class DialogTouchListener implements View.OnTouchListener {
    public final int mode;
    public final FlymeAlertController controller;

    public DialogTouchListener(int mode, FlymeAlertController controller) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        if (controller.mCheckBox == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                controller.mCheckBox.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                controller.mCheckBox.setPressed(false);
                break;
            default:
                break;
        }
        return false;
    }
}
