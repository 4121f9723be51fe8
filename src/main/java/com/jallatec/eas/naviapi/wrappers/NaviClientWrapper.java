/*
 * Exposes an SDK navigation client through the INaviClientInterface binder stub. The constructor
 * stores the client as a display client or, failing that, as a DR position client, so at most one
 * of the two fields is set. Display calls unwrap the transfer model, wrap the remote callback in a
 * RemoteCallbackAdapter together with that model, and forward both; feedback updates go to the DR
 * client with no callback. Every method catches any Throwable and logs it, and logs instead of
 * acting when the needed client is absent, so failures are not thrown back to the binder caller.
 */
package com.jallatec.eas.naviapi.wrappers;

import android.util.Log;

import com.jallatec.sdk.navi.IBaseNaviClient;
import com.jallatec.sdk.navi.IDisplayClient;
import com.jallatec.sdk.navi.IDrPosClient;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;

import jallatec.naviservice.INaviAPICallbackInterface;
import jallatec.naviservice.INaviClientInterface;

import navicallback.RemoteCallbackAdapter;
import app.navi.info.DrFeedback;

public final class NaviClientWrapper extends INaviClientInterface.Stub {
    private IDisplayClient displayClient;
    private IDrPosClient drPosClient;

    public NaviClientWrapper(IBaseNaviClient baseNaviClient) {
        // An object implementing both interfaces is kept only as a display client, leaving
        // drPosClient null, so onFeedbackUpdate then only logs.
        if (baseNaviClient instanceof IDisplayClient) {
            this.displayClient = (IDisplayClient) baseNaviClient;
        } else if (baseNaviClient instanceof IDrPosClient) {
            this.drPosClient = (IDrPosClient) baseNaviClient;
        }
    }

    @Override
    public final void getDisplayMode(INaviAPICallbackInterface naviAPICallbackInterface) {
        if (this.displayClient != null) {
            try {
                // getDisplayMode has no request model, so the adapter is given null as its model.
                this.displayClient.getDisplayMode(new RemoteCallbackAdapter(null, naviAPICallbackInterface));
            } catch (Throwable th) {
                th.printStackTrace();
                Log.e("EASMapSDK", "getDisplayMode ex", th);
            }
        } else {
            Log.e("EASMapSDK", "getDisplayMode ex, MapClient is null");
        }
    }

    @Override
    public final void dimDisplayOff(EASTransferModel easTransferModel, INaviAPICallbackInterface naviAPICallbackInterface) {
        if (this.displayClient != null) {
            try {
                // A null easTransferModel throws NullPointerException here, which the catch below
                // logs; no adapter is built, so the remote callback is not invoked.
                NaviBaseModel naviBaseModel = easTransferModel.getNaviBaseModel();
                this.displayClient.dimDisplayOff(naviBaseModel, new RemoteCallbackAdapter(naviBaseModel, naviAPICallbackInterface));
            } catch (Throwable th) {
                th.printStackTrace();
                Log.e("EASMapSDK", "dimDisplayOff ex", th);
            }
        } else {
            Log.e("EASMapSDK", "dimDisplayOff ex, MapClient is null");
        }
    }

    @Override
    public final void requestSwitchDisplayMode(EASTransferModel easTransferModel, INaviAPICallbackInterface naviAPICallbackInterface) {
        if (this.displayClient != null) {
            try {
                // The payload must be a DimDisplayMode; any other type throws ClassCastException,
                // which is caught and logged like any other failure.
                DimDisplayMode dimDisplayMode = (DimDisplayMode) easTransferModel.getNaviBaseModel();
                this.displayClient.requestSwitchDisplayMode(dimDisplayMode, new RemoteCallbackAdapter(dimDisplayMode, naviAPICallbackInterface));
            } catch (Throwable th) {
                th.printStackTrace();
                Log.e("EASMapSDK", "requestSwitchDisplayMode ex", th);
            }
        } else {
            Log.e("EASMapSDK", "requestSwitchDisplayMode ex, MapClient is null");
        }
    }

    @Override
    public final void applyDisplayMode(EASTransferModel easTransferModel, INaviAPICallbackInterface naviAPICallbackInterface) {
        if (this.displayClient != null) {
            try {
                DimDisplayMode dimDisplayMode = (DimDisplayMode) easTransferModel.getNaviBaseModel();
                this.displayClient.applyDisplayMode(dimDisplayMode, new RemoteCallbackAdapter(dimDisplayMode, naviAPICallbackInterface));
            } catch (Throwable th) {
                th.printStackTrace();
                Log.e("EASMapSDK", "applyDisplayMode ex", th);
            }
        } else {
            Log.e("EASMapSDK", "applyDisplayMode ex, MapClient is null");
        }
    }

    @Override
    public final void onFeedbackUpdate(EASTransferModel easTransferModel) {
        if (this.drPosClient != null) {
            try {
                // Feedback is passed on without a callback; a payload that is not DrFeedback fails
                // the cast and is only logged.
                DrFeedback feedbackInfo = (DrFeedback) easTransferModel.getNaviBaseModel();
                this.drPosClient.onFeedbackUpdate(feedbackInfo);
            } catch (Throwable th) {
                th.printStackTrace();
                Log.e("EASMapSDK", "onFeedbackUpdate ex", th);
            }
        } else {
            Log.e("EASMapSDK", "onFeedbackUpdate ex, MapClient is null");
        }
    }
}
