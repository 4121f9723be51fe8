/*
 * Click listener that sends a tap either to a back guide's skip handler or to a three-finger
 * guide's finish handler, chosen by the kind given to the constructor.
 */
package com.alnovia.auto.systemuiplugin.guide;

import android.view.View;

public final class BackThreeFingerClickListener implements View.OnClickListener {
    public final BaseGuideHandler handler;
    public final GuideHandlerData data;
    public final GuideHandlerController controller;
    public final int kind;

    /**
     * Callers must pair kind 0 with a BackGuideHandler and any other kind with a
     * ThreeFingerGuideHandler, because onClick casts handler according to kind.
     */
    public BackThreeFingerClickListener(BaseGuideHandler handler, GuideHandlerData data, GuideHandlerController controller, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.data = data;
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((BackGuideHandler) handler).handleSkip(data, controller, view);
                return;
            default:
                ((ThreeFingerGuideHandler) handler).handleFinishClick(data, controller, view);
                return;
        }
    }
}
