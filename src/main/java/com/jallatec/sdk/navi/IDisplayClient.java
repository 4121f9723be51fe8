/*
 * Declares the asynchronous display-mode operations a display client implements, each reporting
 * its outcome through an INaviAPICallback instead of a return value; instances are passed to
 * IMapInteraction.registerDisplayClient.
 */
package com.jallatec.sdk.navi;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;

/**
 * Client for the dim display
 */
public interface IDisplayClient extends IBaseNaviClient {

    void getDisplayMode(INaviAPICallback callback);


    void applyDisplayMode(DimDisplayMode displayMode, INaviAPICallback callback);


    void dimDisplayOff(NaviBaseModel naviBaseModel, INaviAPICallback callback);


    void requestSwitchDisplayMode(DimDisplayMode displayMode, INaviAPICallback callback);

}
