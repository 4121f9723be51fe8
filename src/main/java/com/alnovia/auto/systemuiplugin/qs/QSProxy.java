package com.alnovia.auto.systemuiplugin.qs;

import android.content.Intent;
import android.view.MotionEvent;

import com.geely.controlcenter.IControlCenterCallback;

/**
 * Contract for driving the control center panel per display. Implementations report "not expanded"
 * and "not visible" when the remote side cannot answer.
 */
public interface QSProxy {
    /**
     * expand the control center panel
     *
     * @param displayId display id
     * @param animate   whether to animate
     * @param fromOther whether the request comes from another source
     */
    void expandPanel(int displayId,boolean animate, boolean fromOther);

    /**
     * Returns whether the panel is expanded or not.Note:when exception will see it as not expand!
     *
     * @param displayId Display ID
     * @return true if the panel is expanded, false otherwise
     */
    boolean isPanelExpanded(int displayId);

    /**
     * Returns whether the panel is visible or not.Note:when exception will see it as not visible!
     *
     * @param displayId Display ID
     * @return true if the panel is visible, false otherwise
     */
    boolean isPanelVisible(int displayId);

    /**
     * tell control center event come from open edge
     * @param displayId display id
     * @param event motion event
     */
    void onOpenTouch(int displayId,MotionEvent event);

    /**
     * forward a received close broadcast to control center
     * @param displayId display id
     * @param intent broadcast
     */
    void onReceivedCloseBroadcast(int displayId, Intent intent);

    /**
     * tell control center event occurred from close edge
     * @param displayId display id
     * @param event motion event
     */
    void onCloseTouch(int displayId,MotionEvent event);

    /**
     * register callback
     * @param callBack callback
     */
    void registerCallback(IControlCenterCallback callBack);

    /**
     * Collapse the control center panel on the given display, with or without animation.
     */
    void collapsePanel(int displayId,boolean animate);
}
