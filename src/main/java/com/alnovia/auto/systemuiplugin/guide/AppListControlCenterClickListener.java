/*
 * Click listener that ends one of two guides, depending on which constructor built it. The
 * AppListGuideHandler constructor sets kind 0, and a tap calls that handler's
 * handleFinish(controller, data, view). The ControlCenterGuideHandler constructor sets kind 1, and
 * a tap calls handleFinish(data, controller, view), with the arguments in a different order.
 */
package com.alnovia.auto.systemuiplugin.guide;

import android.view.View;

public final class AppListControlCenterClickListener implements View.OnClickListener {
    public final BaseGuideHandler handler;
    public final GuideHandlerController controller;
    public final int kind;
    public final GuideHandlerData data;

    public AppListControlCenterClickListener(AppListGuideHandler handler, GuideHandlerController controller, GuideHandlerData data) {
        this.kind = 0;
        this.handler = handler;
        this.controller = controller;
        this.data = data;
    }

    public AppListControlCenterClickListener(ControlCenterGuideHandler handler, GuideHandlerData data, GuideHandlerController controller) {
        this.kind = 1;
        this.handler = handler;
        this.data = data;
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // kind is final and set only by the two constructors, so each cast below matches the
        // handler type that was stored; any value other than 0 goes to the control center branch.
        switch (kind) {
            case 0:
                ((AppListGuideHandler) handler).handleFinish(controller, data, view);
                return;
            default:
                ((ControlCenterGuideHandler) handler).handleFinish(data, controller, view);
                return;
        }
    }
}
