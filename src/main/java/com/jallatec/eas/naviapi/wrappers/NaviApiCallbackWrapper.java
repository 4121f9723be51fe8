/*
 * Forwards results from the remote navigation service's binder callback to an SDK
 * INaviAPICallback, replacing each EASTransferModel with the NaviBaseModel it carries.
 */
package com.jallatec.eas.naviapi.wrappers;

import com.jallatec.sdk.navi.INaviAPICallback;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;

import jallatec.naviservice.INaviAPICallbackInterface;

public final class NaviApiCallbackWrapper extends INaviAPICallbackInterface.Stub {
    /**
     * Null is accepted; both methods then drop the event silently.
     */
    private INaviAPICallback callback;

    public NaviApiCallbackWrapper(INaviAPICallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(EASTransferModel easTransferModel) {
        if (this.callback != null) {
            if (easTransferModel != null) {
                this.callback.onSuccess(easTransferModel.getNaviBaseModel());
            } else {
                this.callback.onSuccess(null);
            }
        }
    }

    @Override
    public final void onFail(EASTransferModel easTransferModel) {
        if (this.callback != null) {
            if (easTransferModel != null) {
                // Failures must carry a NaviErrorModel; any other payload type throws
                // ClassCastException from this binder call. A null transfer model is passed on as
                // null.
                this.callback.onFail((NaviErrorModel) easTransferModel.getNaviBaseModel());
            } else {
                this.callback.onFail(null);
            }
        }
    }
}
