/*
 * NaviApiStub is a do-nothing base implementation of NaviApi. Every int-returning method returns
 * DEFAULT_CODE (0), every model-returning method returns null, the boolean methods return false
 * and disconnect does nothing. Subclasses can override only the operations they support and
 * inherit inert results for the rest.
 */
package com.jallatec.eas.framework.sdk.navi;

import com.jallatec.sdk.navi.IDisplayClient;
import com.jallatec.sdk.navi.IDrPosClient;
import com.jallatec.sdk.navi.INaviAPICallback;
import com.jallatec.sdk.navi.NaviAPIVersionHelper;
import com.jallatec.sdk.navi.model.DisplayClientInfo;
import com.jallatec.sdk.navi.model.DrPosClientInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;
import com.jallatec.sdk.navi.model.client.NaviRoutePlan;
import com.jallatec.sdk.navi.model.client.SearchByKeyword;
import com.jallatec.sdk.navi.model.client.SpeedLimitInfo;
import com.jallatec.sdk.navi.model.service.RspDeadReckonFocus;
import com.jallatec.sdk.navi.model.service.RspShowOnDimFocus;
import com.jallatec.sdk.navi.model.service.RspSpeedLimitFocus;

import jallatec.naviservice.IWidgetSurfaceInfo;

import app.navi.NaviApi;
import app.navi.info.DrPosChangeInfo;
import app.navi.request.PauseNaviRequest;

public abstract class NaviApiStub extends com.jallatec.eas.framework.sdk.EASFrameworkAPI implements NaviApi {
    /**
     * The single code returned by every int method of this stub. It is 0, unlike the -1 and -2
     * failure codes used by NaviApiClient.
     */
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
        // The result of this lookup is discarded; the call only runs once when the class is
        // loaded.
        NaviAPIVersionHelper.getSDKVersionCodeByName("2.2.3");
    }

    @Override
    public int backMap(INaviAPICallback callback) {
        return DEFAULT_CODE;
    }

    @Override
    public int dimDisplayOff(NaviBaseModel data, INaviAPICallback callback) {
        return DEFAULT_CODE;
    }

    @Override
    public void disconnect() {

    }

    @Override
    public NaviBaseModel getDimDisplayMode(DimDisplayMode data) {
        // null here matches what NaviApiClient returns for a synchronous call when it is not
        // connected.
        return null;
    }

    @Override
    @Deprecated
    public NaviBaseModel getNaviGuideFocus(NaviBaseModel data) {
        return null;
    }

    @Override
    public int getRoutePlanStrategy(PauseNaviRequest data, INaviAPICallback
            callback) {
        return DEFAULT_CODE;
    }

    @Override
    public int invokeAPIAsync(NaviBaseModel data, INaviAPICallback callback) {
        return DEFAULT_CODE;
    }

    @Override
    public NaviBaseModel invokeAPISync(NaviBaseModel data) {
        return null;
    }

    @Override
    public boolean isConnected() {
        // Always false, so callers that check isConnected first will not treat the stub as a live
        // connection.
        return false;
    }

    @Override
    public int launchMap(INaviAPICallback callback) {
        return DEFAULT_CODE;
    }

    @Override
    public NaviBaseModel notifyDimDisplayChange(DimDisplayMode data) {
        return null;
    }

    @Override
    public int notifyDrPosChanged(DrPosChangeInfo data, INaviAPICallback callback) {
        return DEFAULT_CODE;
    }

    @Override
    public NaviBaseModel registerDisplayClient(DisplayClientInfo data,
                                               IDisplayClient clientInterface) {
        // Returns null rather than the error model that NaviApiClient returns for a failed
        // registration, so callers must handle both.
        return null;
    }

    @Override
    public NaviBaseModel registerDrPosClient(DrPosClientInfo data,
                                             IDrPosClient clientInterface) {
        return null;
    }

    @Override
    @Deprecated
    public int releaseGuideFocus(NaviBaseModel data, INaviAPICallback
            callback) {
        return DEFAULT_CODE;
    }

    @Override
    @Deprecated
    public NaviBaseModel requestDeadReckonFocus(RspDeadReckonFocus data) {
        return null;
    }

    @Override
    @Deprecated
    public NaviBaseModel requestShowOnDimFocus(RspShowOnDimFocus data) {
        return null;
    }

    @Override
    public NaviBaseModel requestSpeedLimitFocus(RspSpeedLimitFocus data) {
        return null;
    }

    @Override
    public int routePlanOrNavi(NaviRoutePlan data, INaviAPICallback
            callback) {
        return DEFAULT_CODE;
    }

    @Override
    public int searchByKeyword(SearchByKeyword data, INaviAPICallback
            callback) {
        return DEFAULT_CODE;
    }

    @Override
    public int sendSpeedLimitInfo(SpeedLimitInfo data, INaviAPICallback
            callback) {
        return DEFAULT_CODE;
    }

    @Override
    public boolean setWidgetSurfaceInfo(IWidgetSurfaceInfo data) {
        // Matches NaviApiClient's result when it has no service.
        return false;
    }

    @Override
    public NaviBaseModel switchDimNaviMode(DimDisplayMode data) {
        return null;
    }
}
