package com.jallatec.sdk.navi;

import jallatec.naviservice.IWidgetSurfaceInfo;

/**
 * Single abstract method, so it can be implemented with a lambda.
 */
public interface IWidgetInteraction {

    /**
     * Hold surface information of the widget
     * @param bundle
     */
    boolean setWidgetSurfaceInfo(IWidgetSurfaceInfo bundle);
}
