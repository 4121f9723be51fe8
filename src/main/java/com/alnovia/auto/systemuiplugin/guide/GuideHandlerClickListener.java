/*
 * Click listener whose constructor decides what a tap does. Built with an AppListGuideHandler
 * (kind 0), it calls that handler's handleSkip(data, controller, view). Built with a
 * BackGuideHandler (kind 1), it calls handleFinish(controller, data, view).
 */
package com.alnovia.auto.systemuiplugin.guide;

import android.view.View;

public final class GuideHandlerClickListener implements View.OnClickListener {
    public final BaseGuideHandler handler;
    public final GuideHandlerData data;
    public final GuideHandlerController controller;
    public final int kind;

    public GuideHandlerClickListener(AppListGuideHandler handler, GuideHandlerController controller, GuideHandlerData data) {
        this.kind = 0;
        this.handler = handler;
        this.data = data;
        this.controller = controller;
    }

    public GuideHandlerClickListener(BackGuideHandler handler, GuideHandlerController controller, GuideHandlerData data) {
        this.kind = 1;
        this.handler = handler;
        this.controller = controller;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // kind is final and fixed by the constructor that also stored the handler, so the cast in
        // each branch always matches the handler's type.
        switch (kind) {
            case 0:
                ((AppListGuideHandler) handler).handleSkip(data, controller, view);
                return;
            default:
                ((BackGuideHandler) handler).handleFinish(controller, data, view);
                return;
        }
    }
}
