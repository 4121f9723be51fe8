/*
 * Declares the map-side interaction surface: registering display and DrPos clients, querying and
 * switching the dim display mode, sending speed limits and requesting focus. Methods come in two
 * styles: int-returning ones also take an INaviAPICallback for the outcome, while
 * NaviBaseModel-returning ones hand back their result directly.
 */
package com.jallatec.sdk.navi;

import com.jallatec.sdk.navi.model.DisplayClientInfo;
import com.jallatec.sdk.navi.model.DrPosClientInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;
import com.jallatec.sdk.navi.model.client.SpeedLimitInfo;
import com.jallatec.sdk.navi.model.service.RspDeadReckonFocus;
import com.jallatec.sdk.navi.model.service.RspShowOnDimFocus;
import com.jallatec.sdk.navi.model.service.RspSpeedLimitFocus;

import app.navi.info.DrPosChangeInfo;

public interface IMapInteraction {

    /**
     * Register DisplayClient
     * @param displayClientInfo
     * @param client
     */
    NaviBaseModel registerDisplayClient(DisplayClientInfo displayClientInfo, IDisplayClient client);


    /**
     * Register DrPosClient
     * @param drPosClientInfo
     * @param client
     */
    NaviBaseModel registerDrPosClient(DrPosClientInfo drPosClientInfo, IDrPosClient client);


    NaviBaseModel getDimDisplayMode(DimDisplayMode status);

    NaviBaseModel notifyDimDisplayChange(DimDisplayMode dimDisplayMode);


    int notifyDrPosChanged(DrPosChangeInfo request, INaviAPICallback callback);

    /**
     * Takes the same parameters as IDisplayClient.dimDisplayOff, but returns an int as well as
     * reporting through the callback.
     */
    int dimDisplayOff(NaviBaseModel base, INaviAPICallback callback);


    /**
     * Send speed limit information
     * @param speedLimitInfo
     * @param callback
     */
    int sendSpeedLimitInfo(SpeedLimitInfo speedLimitInfo, INaviAPICallback callback);


    /**
     * Deprecated, as are getNaviGuideFocus, requestDeadReckonFocus and requestShowOnDimFocus;
     * requestSpeedLimitFocus is the only focus request here without the annotation.
     */
    @Deprecated
    int releaseGuideFocus(NaviBaseModel base, INaviAPICallback callback);


    NaviBaseModel switchDimNaviMode(DimDisplayMode dimDisplayMode);


    @Deprecated
    NaviBaseModel getNaviGuideFocus(NaviBaseModel info);


    NaviBaseModel requestSpeedLimitFocus(RspSpeedLimitFocus info);


    @Deprecated
    NaviBaseModel requestDeadReckonFocus(RspDeadReckonFocus info);


    @Deprecated
    NaviBaseModel requestShowOnDimFocus(RspShowOnDimFocus info);
}
