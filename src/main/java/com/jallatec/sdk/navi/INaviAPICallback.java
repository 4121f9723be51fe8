/*
 * Receives the outcome of asynchronous calls: a NaviBaseModel on success or a NaviErrorModel on
 * failure.
 */
package com.jallatec.sdk.navi;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;

/**
 * Callback methods for caller
 */
public interface INaviAPICallback<T extends NaviBaseModel> {

    void onSuccess(NaviBaseModel naviBase);


    void onFail(NaviErrorModel naviErrorModel);
}
