/*
 * Connects the navigation API to a remote navigation service over Binder. init registers an
 * observer stub with the service and sends a first request. Calls then go one of two ways:
 * invokeAPISync blocks and returns the reply model, while invokeAPIAsync stores the caller's
 * callback under the request's callback id and returns at once. The observer later delivers the
 * reply, and the matching callback is removed and fired. Service events go out to every listener
 * in eventListeners. Outgoing calls hold `lock`, and each request is stamped with packageName and
 * an API version in its extra data.
 */
package com.jallatec.eas.framework.sdk.navi;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.jallatec.eas.framework.sdk.ClientCreator;
import com.jallatec.eas.framework.sdk.common.internal.NaviServiceDelegate;
import com.jallatec.sdk.navi.IDisplayClient;
import com.jallatec.sdk.navi.IDrPosClient;
import com.jallatec.sdk.navi.INaviAPICallback;
import com.jallatec.sdk.navi.INaviEventListener;
import com.jallatec.sdk.navi.NaviAPIVersionHelper;
import com.jallatec.sdk.navi.model.DisplayClientInfo;
import com.jallatec.sdk.navi.model.DrPosClientInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;
import com.jallatec.sdk.navi.model.base.TransferModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;
import com.jallatec.sdk.navi.model.client.NaviRoutePlan;
import com.jallatec.sdk.navi.model.client.SearchByKeyword;
import com.jallatec.sdk.navi.model.client.SpeedLimitInfo;
import com.jallatec.sdk.navi.model.service.RspDeadReckonFocus;
import com.jallatec.sdk.navi.model.service.RspShowOnDimFocus;
import com.jallatec.sdk.navi.model.service.RspSpeedLimitFocus;

import jallatec.naviservice.INaviObserver;
import jallatec.naviservice.INaviServer;
import jallatec.naviservice.IWidgetSurfaceInfo;

import app.navi.NaviApi;
import app.navi.info.DrPosChangeInfo;
import app.navi.request.PauseNaviRequest;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class NaviApiImpl extends NaviServiceDelegate implements NaviApi {

    /**
     * Each create() builds a fresh instance whose packageName is still null; NaviClientFactory
     * casts the result and sets the package name before handing it out.
     */
    public static final ClientCreator FACTORY = new ClientCreator() {
        @Override
        public Object create() {
            return new NaviApiImpl();
        }
    };

    /**
     * Copied onto every request in invokeAPIAsync and invokeAPISync, including the one sent from
     * init, so it should be set before init runs.
     */
    public String packageName;

    /**
     * init, invokeAPIAsync and invokeAPISync all hold this, so only one Binder call goes out
     * through an instance at a time, and a slow sync call delays async ones. disconnect does not
     * take it.
     */
    public final Object lock = new Object();

    /**
     * A copy-on-write set lets onNaviNotifyAsync iterate over a snapshot while entries are
     * removed, without ConcurrentModificationException. It is emptied by disconnect.
     */
    public final CopyOnWriteArraySet<INaviEventListener> eventListeners =
            new CopyOnWriteArraySet<>();

    // Pending async callbacks, keyed by callback id
    public final ConcurrentHashMap<Integer, INaviAPICallback> callbacks =
            new ConcurrentHashMap<>();

    /**
     * Registered with the service in init and called on Binder threads. Each plain callback
     * forwards to its Async counterpart, so both delivery styles behave the same.
     */
    public final INaviObserver naviObserver = new INaviObserver.Stub() {
        @Override
        public void onNaviNotify(TransferModel model) {
            onNaviNotifyAsync(model);
        }

        @Override
        public void onNaviAPICallback(TransferModel model) {
            onNaviAPICallbackAsync(model);
        }

        @Override
        public void onNaviNotifyAsync(TransferModel model) {
            try {
                // The iterator walks a snapshot taken now, so the removal below does not disturb
                // the loop.
                Iterator<INaviEventListener> iterator = eventListeners.iterator();
                if (null != iterator) {
                    while (iterator.hasNext()) {
                        INaviEventListener navEventListener = iterator.next();
                        // The set allows a null element; it is dropped here and the loop goes on
                        // to the next listener.
                        if (navEventListener == null) {
                            Log.w("NaviAPIImpl","naviEventListenerRef is null, remove");
                            eventListeners.remove(navEventListener);
                        }else {
                            // A null model throws here and is caught by the outer catch, so the
                            // event is lost for every listener.
                            NaviBaseModel baseModel = model.getNaviBaseModel();
                            if(null!=baseModel){
                                // The inner catch keeps one failing listener from stopping
                                // delivery to the rest.
                                try {
                                    navEventListener.onNaviEvent(baseModel);
                                } catch (Throwable e) {
                                    Log.e("NaviAPIImpl", "onNaviNotify ex", e);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                Log.e("NaviAPIImpl", "onNaviNotify ex", e);
            }
        }

        @Override
        public void onNaviAPICallbackAsync(TransferModel model) {
            // Replies without a model are ignored, and any callback waiting for them stays in the
            // map.
            if(null==model||null==model.getNaviBaseModel()){
                return;
            }
            NaviBaseModel baseModel=model.getNaviBaseModel();
            // remove, not get, so each callback fires at most once; a second reply with the same
            // id finds nothing and only the outcome check below runs.
            INaviAPICallback callback = callbacks.remove(baseModel.getCallbackId());
            // An error reply arrives as a NaviErrorModel and goes to onFail; any other model goes
            // to onSuccess.
            if(baseModel instanceof NaviErrorModel){
                NaviErrorModel errMdl=(NaviErrorModel)baseModel;
                if(null!=callback){
                    callback.onFail(errMdl);
                }
            }else{
                if(null!=callback){
                    callback.onSuccess(baseModel);
                }
            }
        }

        @Override
        public void guideInfoChange(int roadType, String curRoadName, String nextRoadName, int exCurDist,
                                    int restTime, int restDist, int direction, int action, int iconType, int iconExt,
                                    int iconEx1, int iconEx2, int iconEx3, int iconEx4, int iconEx5, double curLat,
                                    double curLong, int drPosHeight, int drFlag, int drStatus , int dbgCode, int curViaNo, int remainDist,int stayTime, int timeType, int showCount, int showFlag, String voiceText, int showText, boolean busnavi) {
        }

        @Override
        public void naviStateChange(int state) {
        }

        @Override
        public void onRoadConditions(String roadConditions) {
        }

        @Override
        public void onLocationRoadInfo(String roadInfo) {
        }
    };

    public NaviApiImpl() {
    }

    @Override
    public void init(IInterface service) {
        // The cast means a service that is not an INaviServer throws ClassCastException before
        // anything else runs.
        super.init((INaviServer) service);
        Log.i("NaviAPIImpl", "registerNaviObserver");
        synchronized (lock) {
            // If the link is not alive, neither registration nor the first request is attempted.
            if (!isAlive()) {
                Log.w("NaviAPIImpl", "failed, not connected! ");
                return;
            }
            try {
                Log.i("NaviAPIImpl", "registerNaviObserver:" + mService);
                ((INaviServer) mService).registerNaviObserver(naviObserver);
            } catch (RemoteException e) {
                // A failed registration is only logged; the protocol 2001 request below is still
                // sent.
                Log.i("NaviAPIImpl", "registerNaviObserver failed ");
                e.printStackTrace();
            }
            try {
                // The reply to this protocol 2001 request is discarded, and any failure is only
                // printed.
                NaviBaseModel requestGetRspPackageVersionBaseMdl = new NaviBaseModel();
                requestGetRspPackageVersionBaseMdl.setProtocolID(2001);
                attachVersion(requestGetRspPackageVersionBaseMdl);
                invokeAPISync(requestGetRspPackageVersionBaseMdl);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public int invokeAPIAsync(NaviBaseModel api, INaviAPICallback callback) {
        // Returns the service's result, -1 when not alive, or -2 when the call throws.
        synchronized (lock) {
            if (!isAlive()) {
                Log.w("NaviAPIImpl", "failed, not connected! ");
                return -1;
            }
            try {
                // The caller's model is changed in place: its package name is overwritten and its
                // extras gain the version key.
                api.setPackageName(packageName);
                attachVersion(api);
                TransferModel transferModel = new TransferModel();
                transferModel.setNaviBaseModel(api);
                if (null != callback) {
                    // Stored before the call so that a fast reply finds it. A repeated id replaces
                    // the earlier pending callback. If the call throws, the entry is removed.
                    callbacks.put(api.getCallbackId(), callback);
                }
                return ((INaviServer) mService).invokeNaviAPIAsync(transferModel);
            } catch (Exception ex) {
                Log.e("NaviAPIImpl", "invokeAPISync ex ", ex);
                if (null != callback) {
                    callbacks.remove(api.getCallbackId(), callback);
                }
            }
            // Reached only after an exception; the pending callback has already been taken back
            // out.
            return -2;
        }
    }

    @Override
    public NaviBaseModel invokeAPISync(NaviBaseModel api) {
        // Returns the reply's base model, or null when not alive or when the call throws. A null
        // reply throws on getNaviBaseModel and also yields null.
        synchronized (lock) {
            if (!isAlive()) {
                Log.w("NaviAPIImpl", "failed, not connected! ");
                return null;
            }
            try {
                api.setPackageName(packageName);
                attachVersion(api);
                TransferModel transferModel = new TransferModel();
                transferModel.setNaviBaseModel(api);
                TransferModel retModel = ((INaviServer) mService).invokeNaviAPI(transferModel);
                return retModel.getNaviBaseModel();
            } catch (Exception ex) {
                Log.e("NaviAPIImpl", "invokeAPISync ex ", ex);
            }
            return null;
        }
    }

    @Override
    public void disconnect() {
        // Only local state is cleared: pending callbacks are dropped without being called, so a
        // late reply finds no entry and nothing fires.
        callbacks.clear();
        eventListeners.clear();
        Log.i("NaviAPIImpl", "disconnect");
    }

    @Override
    public boolean isConnected() {
        // Connection state comes straight from the delegate's isAlive, the same check that guards
        // every call.
        return isAlive();
    }

    @Override
    public int launchMap(INaviAPICallback callback) {
        NaviBaseModel naviBaseModel = new NaviBaseModel();
        // Sends protocol 3003 through the async path, so the result codes are those of
        // invokeAPIAsync.
        naviBaseModel.setProtocolID(3003);
        return invokeAPIAsync(naviBaseModel, callback);
    }

    @SuppressWarnings("deprecation")
    @Override
    public int backMap(INaviAPICallback callback) {
        // Sends exactly the same request as launchMap.
        return launchMap(callback);
    }

    @Override
    public int dimDisplayOff(NaviBaseModel naviApi, INaviAPICallback callback) {
        return 0;
    }

    @Override
    public int getRoutePlanStrategy(PauseNaviRequest naviApi, INaviAPICallback callback) {
        // Forwarded as given, so the request must already carry its own protocol id.
        return invokeAPIAsync(naviApi, callback);
    }

    // Tags the request with the open API version this SDK speaks
    public static void attachVersion(NaviBaseModel baseMdl) {
        // Existing extras are reused, so other keys survive and only NAVI_OPENAPI_VERSION is
        // replaced.
        Bundle extData = baseMdl.getExtraData();
        if (null == extData) {
            extData = new Bundle();
        }
        // The version code is looked up from the name string by NaviAPIVersionHelper on every
        // call.
        extData.putInt("NAVI_OPENAPI_VERSION",
                NaviAPIVersionHelper.getSDKVersionCodeByName("2.2.3"));
        baseMdl.setExtraData(extData);
    }

    @Override
    public NaviBaseModel getDimDisplayMode(DimDisplayMode dimDisplayMode) {
        // Sent synchronously with whatever protocol id the model already holds.
        return invokeAPISync(dimDisplayMode);
    }

    @Override
    public NaviBaseModel notifyDimDisplayChange(DimDisplayMode dimDisplayMode) {
        return null;
    }

    @Override
    public int notifyDrPosChanged(DrPosChangeInfo drPosChangeInfo, INaviAPICallback callback) {
        return -2;
    }

    @Override
    public NaviBaseModel registerDisplayClient(DisplayClientInfo displayClientInfo, IDisplayClient displayClient) {
        return null;
    }

    @Override
    public NaviBaseModel registerDrPosClient(DrPosClientInfo drPosClientInfo, IDrPosClient drPosClient) {
        return null;
    }

    @Override
    public NaviBaseModel switchDimNaviMode(DimDisplayMode dimDisplayMode) {
        return null;
    }

    @Override
    public NaviBaseModel requestDeadReckonFocus(RspDeadReckonFocus focusReq) {
        // Like the two focus requests below, this is a plain sync forward whose result is null on
        // failure.
        return invokeAPISync(focusReq);
    }

    @Override
    public NaviBaseModel requestShowOnDimFocus(RspShowOnDimFocus focusReq) {
        return invokeAPISync(focusReq);
    }

    @Override
    public NaviBaseModel requestSpeedLimitFocus(RspSpeedLimitFocus focusReq) {
        return invokeAPISync(focusReq);
    }

    @Override
    public boolean setWidgetSurfaceInfo(IWidgetSurfaceInfo surfaceInfo) {
        return false;
    }

    @Override
    public NaviBaseModel getNaviGuideFocus(NaviBaseModel baseModel) {
        // Overwrites the caller's protocol id with 3912 before the sync call, so the model passed
        // in is changed.
        baseModel.setProtocolID(3912);
        return invokeAPISync(baseModel);
    }

    @Override
    public int releaseGuideFocus(NaviBaseModel baseModel, INaviAPICallback callback) {
        // Overwrites the caller's protocol id with 3913 and sends it async, so the callback fires
        // when the reply arrives.
        baseModel.setProtocolID(3913);
        return invokeAPIAsync(baseModel, callback);
    }

    @Override
    public int routePlanOrNavi(NaviRoutePlan naviRoutePlan, INaviAPICallback callback) {
        // Sent unchanged apart from package name and version; the model supplies its protocol id
        // and callback id.
        return invokeAPIAsync(naviRoutePlan, callback);
    }

    @Override
    public int searchByKeyword(SearchByKeyword searchByKeyword, INaviAPICallback callback) {
        // Async forward; the callback is keyed by this model's callback id, so reusing an id
        // replaces the earlier pending callback.
        return invokeAPIAsync(searchByKeyword, callback);
    }

    @Override
    public int sendSpeedLimitInfo(SpeedLimitInfo speedLimitInfo, INaviAPICallback callback) {
        // Async forward with the same result codes as invokeAPIAsync: -1 not alive, -2 on
        // exception.
        return invokeAPIAsync(speedLimitInfo, callback);
    }
}
