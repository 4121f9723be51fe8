/*
 * Receives Binder callbacks and forwards them to an app-side callback. Each method takes the
 * NaviBaseModel out of the EASTransferModel and passes it on; a null model is passed on as null,
 * and a null callback makes both methods do nothing. The stored callback must be an
 * EventCallbackWrapper, or the cast fails with ClassCastException.
 */
package com.jallatec.eas.mapsdk.wrappers;

import com.jallatec.eas.mapsdk.MapApiCallback;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;

import callback.EventCallbackWrapper;
import app.navi.model.NaviModelBound;

final class ModelCallbackAdapter<T extends NaviBaseModel>  extends MapApiCallback.Stub {

    private NaviModelBound<T> callback;

    public ModelCallbackAdapter(NaviModelBound callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(EASTransferModel model) {
        if (null == callback) {
            return;
        }
        if (null != model) {
            NaviBaseModel naviBaseModel = model.getNaviBaseModel();
            ((EventCallbackWrapper) callback).onSuccess(naviBaseModel);
        } else {
            ((EventCallbackWrapper) callback).onSuccess(null);
        }
    }

    @Override
    public final void onError(EASTransferModel model) {
        if (null == callback) {
            return;
        }
        if (null != model) {
            // The error path expects a NaviErrorModel inside the transfer model; any other subtype
            // fails this cast with ClassCastException.
            NaviErrorModel naviErrorModel = (NaviErrorModel) model.getNaviBaseModel();
            ((EventCallbackWrapper) callback).onError(naviErrorModel);
        } else {
            ((EventCallbackWrapper) callback).onError(null);
        }
    }

}
