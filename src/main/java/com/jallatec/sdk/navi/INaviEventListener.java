package com.jallatec.sdk.navi;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Callback methods for caller
 */
public interface INaviEventListener {

    /**
     * Notify event from the map service
     * @param base
     */
    void onNaviEvent(NaviBaseModel base);
}
