package com.jallatec.sdk.navi;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.NaviRoutePlan;
import com.jallatec.sdk.navi.model.client.SearchByKeyword;

import app.navi.request.PauseNaviRequest;

/**
 * Calls taking an INaviAPICallback return an int and hand their outcome to the callback;
 * invokeAPISync returns the NaviBaseModel directly.
 */
public interface INaviAPI {

    /**
     * Deprecated, but still abstract, so every implementation must keep providing it.
     */
    @Deprecated
    int backMap(INaviAPICallback callback);


    /**
     * Invoke api through the map service
     * @param api
     * @param callback
     * @return result of invoke operation
     */
    int invokeAPIAsync(NaviBaseModel api, INaviAPICallback callback);


    /**
     * Launch map
     * @param callback
     */
    int launchMap(INaviAPICallback callback);


    /**
     * Invoke api through the map service
     * @param api
     * @return result of invoke operation
     */
    NaviBaseModel invokeAPISync(NaviBaseModel api);


    int searchByKeyword(SearchByKeyword poi, INaviAPICallback callback);


    int routePlanOrNavi(NaviRoutePlan request, INaviAPICallback callback);


    int getRoutePlanStrategy(PauseNaviRequest base, INaviAPICallback callback);

    /**
     * Disconnect the map service
     */
    void disconnect();

    /**
     * Return map service connect result
     */
    boolean isConnected();
}
