/*
 * Base of a chain of guide steps, each with a fixed level. handler() walks the chain through
 * nextHandler. A step whose level is below the data's level passes the data on; otherwise it shows
 * its view through the controller and becomes the controller's current handler.
 */
package com.alnovia.auto.systemuiplugin.guide;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alnovia.auto.systemuiplugin.Dependency;

public abstract class BaseGuideHandler {

    protected BaseGuideHandler nextHandler;

    /**
     * Sizes of -1 are MATCH_PARENT, so each guide view fills the controller's container.
     */
    public FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 0x800033; // Gravity.START | Gravity.TOP
        return params;
    }

    /**
     * The default returns no view; steps that show a screen override this.
     */
    public View createView(Context context) {
        return null;
    }

    public abstract int getLevel();

    /**
     * Example: data at level 5 reaching a level-1 step that has a next step is forwarded. At a
     * level-5 step, 5 > 5 is false, so the step handles it here. The last step in the chain has no
     * next step, so it handles any level.
     */
    public void handler(GuideHandlerController controller, GuideHandlerData data) {
        if (data.getLevel() > getLevel() && nextHandler != null) {
            nextHandler.handler(controller, data);
        } else {
            onHandler(controller, data);
            controller.setCurrentHandler(this);
        }
    }

    public void onHandler(GuideHandlerController controller, GuideHandlerData data) {
        controller.addView(createView(data.getContext()), createLayoutParams());
    }
    
    /**
     * Adds a new view built with the new context. The controller is fetched from Dependency
     * because none is passed in.
     */
    public void onUiModeChanged(Context context) {
        GuideHandlerController controller = Dependency.get(GuideHandlerController.class);
        controller.addView(createView(context), createLayoutParams());
    }

    public void setNextHandler(BaseGuideHandler handler) {
        nextHandler = handler;
    }

}
