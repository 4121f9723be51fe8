/*
 * Touch listener that dispatches on a selector: 0 routes the event to
 * StatusDialogManager.handleOutsideTouch, any other value to
 * BarEditorPanelViewController.onContainerTouch, and the chosen handler's return value decides
 * whether the event is consumed.
 */
package com.alnovia.auto.systemuiplugin.status.manager;

import android.view.MotionEvent;
import android.view.View;

import com.alnovia.auto.systemuiplugin.systembar.bareditor.BarEditorPanelViewController;

public final class StatusTouchListener implements View.OnTouchListener {
    public final int type;

    public StatusTouchListener(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                return StatusDialogManager.handleOutsideTouch(view, motionEvent);
            default:
                return BarEditorPanelViewController.onContainerTouch(view, motionEvent);
        }
    }
}
