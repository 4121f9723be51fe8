/*
 * Final step at level 99: reaching it closes the guide instead of showing a view.
 */
package com.alnovia.auto.systemuiplugin.guide;

public class EndGuideHandler extends BaseGuideHandler {

    public EndGuideHandler() {
    }

    @Override
    public int getLevel() {
        return 99;
    }

    @Override
    public void onHandler(GuideHandlerController controller, GuideHandlerData data) {
    	controller.closeGuide();
    }
}
