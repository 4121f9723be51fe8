package com.jallatec.eas.sdk.mediacenter;

import com.jallatec.eas.sdk.mediacenter.callback.ApiCallback;

import jallatec.xsf.mediacenter.session.EasMediaController;
import jallatec.xsf.mediacenter.vr.VrInternalAPI;
import jallatec.xsf.widget.interfaces.IControl;

/**
 * Adds internal handles to IMediaCenterAPI: the session controller, plus widget and VR interfaces.
 * The widget and VR interfaces are both returned and reported through an ApiCallback.
 */
public interface InternalMediaCenterAPI extends IMediaCenterAPI {
    /**
     * Retrieve controller
     *
     * @return media controller
     */
    EasMediaController getEasMediaController();


    /**
     * Get the control interface
     * @param apiCallback api callback
     * @return control interface
     */
    IControl getWidgetApi(ApiCallback<IControl> apiCallback);

    /**
     * Get the vr interface
     * @param apiCallback api callback
     * @return vr interface
     */
    VrInternalAPI getVrInternalApi(ApiCallback<VrInternalAPI> apiCallback);
}
