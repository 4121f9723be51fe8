/*
 * NaviApiClient sends navigation requests to a framework service binder. It also relays the
 * service's replies and notifications back to the app. Each request is a NaviBaseModel that gets a
 * protocol ID, the package name and an SDK version code in its extra Bundle. A request is then
 * sent either synchronously, with the result returned directly, or asynchronously, with the result
 * arriving later on the observer binder and matched by callback ID through the callbacks map. init
 * must run first: it attaches the service, sends the observer binder in a "registerNaviObserver"
 * message and makes a protocol 2001 call. Until the service is alive, calls log a warning and
 * return -1, null or an error model. Notifications fan out to every registered INaviEventListener,
 * and disconnect clears both the pending callbacks and the listeners.
 */
package com.jallatec.eas.framework.sdk.navi;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Log;

import com.jallatec.eas.framework.sdk.ClientCreator;
import com.jallatec.eas.framework.sdk.common.internal.IEASFrameworkService;
import com.jallatec.eas.framework.sdk.common.internal.NaviServiceDelegate;
import com.jallatec.eas.framework.sdk.proto.ProtoMessage;
import com.jallatec.eas.naviapi.wrappers.NaviClientWrapper;
import com.jallatec.sdk.navi.IDisplayClient;
import com.jallatec.sdk.navi.IDrPosClient;
import com.jallatec.sdk.navi.INaviAPICallback;
import com.jallatec.sdk.navi.INaviEventListener;
import com.jallatec.sdk.navi.NaviAPIVersionHelper;
import com.jallatec.sdk.navi.model.DisplayClientInfo;
import com.jallatec.sdk.navi.model.DrPosClientInfo;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;
import com.jallatec.sdk.navi.model.client.NaviRoutePlan;
import com.jallatec.sdk.navi.model.client.SearchByKeyword;
import com.jallatec.sdk.navi.model.client.SpeedLimitInfo;
import com.jallatec.sdk.navi.model.service.RspDeadReckonFocus;
import com.jallatec.sdk.navi.model.service.RspShowOnDimFocus;
import com.jallatec.sdk.navi.model.service.RspSpeedLimitFocus;
import com.jallatec.sdk.openapi.msg.EASFrameworkMessage;

import jallatec.naviservice.IEASNaviObserver;
import jallatec.naviservice.IWidgetSurfaceInfo;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import app.climate.StringUtils;
import app.navi.NaviApi;
import app.navi.info.DrPosChangeInfo;
import naviproto.RegisterObserverMessage;
import app.navi.request.PauseNaviRequest;

public final class NaviApiClient extends NaviServiceDelegate implements NaviApi {
    /**
     * Copied onto every request by invokeAPIAsync and invokeAPISync, and sent in the observer
     * registration during init, so it should hold its value before init runs.
     */
    public String packageName;
    /**
     * The set's iterator works on a snapshot, so a listener can be removed while notifications are
     * being delivered without a ConcurrentModificationException.
     */
    public final CopyOnWriteArraySet<INaviEventListener> naviEventListeners = new CopyOnWriteArraySet();
    /**
     * Pending one-shot callbacks, keyed by the request's callback ID. An entry is added when an
     * async request is sent and removed when the reply arrives or when the send throws.
     */
    public final ConcurrentHashMap<Integer, INaviAPICallback> callbacks = new ConcurrentHashMap();
    public final IEASNaviObserver naviObserver;
    public static final ClientCreator FACTORY = new ClientCreator() {
        @Override
        public final Object create() {
            return new NaviApiClient();
        }
    };

    public NaviApiClient() {
        this.naviObserver = new IEASNaviObserver.Stub() {
            @Override
            public final void onEASNaviAPICallback(EASTransferModel model) {
                if (model != null && model.getNaviBaseModel() != null) {
                    NaviBaseModel naviBaseModel = model.getNaviBaseModel();
                    // The entry is removed before the reply type is checked, so each callback
                    // fires at most once whether the reply is a success or an error. A reply whose
                    // ID has no entry finds null and is dropped.
                    INaviAPICallback callback = NaviApiClient.this.callbacks.remove(naviBaseModel.getCallbackId());
                    // The outcome is chosen by the runtime type alone: a NaviErrorModel goes to
                    // onFail and any other model goes to onSuccess.
                    if (naviBaseModel instanceof NaviErrorModel) {
                        NaviErrorModel errorModel = (NaviErrorModel) naviBaseModel;
                        if (callback != null) {
                            callback.onFail(errorModel);
                        }

                    } else {
                        if (callback != null) {
                            callback.onSuccess(naviBaseModel);
                        }

                    }
                }
            }

            @Override
            public final void onEASNaviAPICallbackAsync(EASTransferModel model) {
                // Async and sync replies are handled identically on this side.
                this.onEASNaviAPICallback(model);
            }

            @Override
            public final void onEASNaviNotify(EASTransferModel model) {
                // Each listener call is guarded, so one listener that throws does not stop the
                // remaining listeners, and the exception never reaches the service.
                try {
                    Iterator<INaviEventListener> iterator = NaviApiClient.this.naviEventListeners.iterator();
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            INaviEventListener naviEventListener = iterator.next();
                            // CopyOnWriteArraySet accepts null elements, so a null entry is pruned
                            // here rather than called.
                            if (naviEventListener == null) {
                                Log.w("EASNaviAPI", "naviEventListenerRef is null, remove");
                                NaviApiClient.this.naviEventListeners.remove(naviEventListener);
                            } else {
                                // If model is null this throws a NullPointerException. That
                                // happens only when a non-null listener exists, and the outer
                                // catch logs it.
                                NaviBaseModel naviBaseModel = model.getNaviBaseModel();
                                if (naviBaseModel != null) {
                                    try {
                                        naviEventListener.onNaviEvent(naviBaseModel);
                                    } catch (Throwable e) {
                                        Log.e("EASNaviAPI", "onNaviNotify ex", e);
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    Log.e("EASNaviAPI", "onNaviNotify ex", e);
                }

            }

            @Override
            public final void onEASNaviNotifyAsync(EASTransferModel model) {
                this.onEASNaviNotify(model);
            }
        };
    }

    /**
     * Reuses the request's existing extras Bundle or creates a new one. The version code goes
     * under a fixed key, so calling this again on the same model only overwrites that key.
     */
    public static void putSdkVersion(NaviBaseModel data) {
        Bundle extraData = data.getExtraData();
        if (extraData == null) {
            extraData = new Bundle();
        }

        extraData.putInt("NAVI_OPENAPI_VERSION", NaviAPIVersionHelper.getSDKVersionCodeByName("2.2.3"));
        data.setExtraData(extraData);
    }

    @Override
    public final int backMap(INaviAPICallback callback) {
        // Behaves exactly like launchMap, sending protocol 3003.
        return this.launchMap(callback);
    }

    @Override
    public final int dimDisplayOff(NaviBaseModel data, INaviAPICallback callback) {
        try {
            // If data is null, the NullPointerException is caught below, and the caller gets -2,
            // the same code invokeAPIAsync uses for a failed send.
            data.setProtocolID(4107);
            return this.invokeAPIAsync(data, callback);
        } catch (Exception e) {
            Log.e("EASNaviAPI", "dimDisplayOff ex ", e);
            return -2;
        }
    }

    @Override
    public final void disconnect() {
        // After this, replies to requests still in flight find no callback and are dropped. The
        // service connection itself is not touched here, so isConnected can still report true.
        this.callbacks.clear();
        this.naviEventListeners.clear();
        Log.i("EASNaviAPI", "disconnect");
    }

    @Override
    public final NaviBaseModel getDimDisplayMode(DimDisplayMode data) {
        data.setProtocolID(4101);
        return this.invokeAPISync(data);
    }

    @Override
    public final NaviBaseModel getNaviGuideFocus(NaviBaseModel data) {
        data.setProtocolID(3912);
        return this.invokeAPISync(data);
    }

    @Override
    public final int getRoutePlanStrategy(PauseNaviRequest data, INaviAPICallback callback) {
        // No protocol ID is set here; the request object is sent with whatever ID it already
        // carries. The same holds for the other pass-through methods below.
        return this.invokeAPIAsync(data, callback);
    }

    @Override
    public final void init(IInterface service) {
        // The delegate is initialised first so that isAlive and mService reflect the new service
        // before registration.
        super.init((IEASFrameworkService) service);
        Log.i("EASNaviAPI", "registerNaviObserver");
        if (!this.isAlive()) {
            Log.w("EASNaviAPI", "failed, not connected! ");
        } else {
            Log.i("EASNaviAPI", "registerNaviObserver:" + this.mService);
            IEASFrameworkService mService = (IEASFrameworkService) this.mService;
            IBinder binder = this.naviObserver.asBinder();
            String packageName = this.packageName;
            if (mService != null) {
                RegisterObserverMessage registerNotifyMsg = new RegisterObserverMessage();
                // A null or empty package name is sent as an empty string, so the message field is
                // never null.
                registerNotifyMsg.packageName = TextUtils.isEmpty(packageName) ? "" : packageName;

                // The message is addressed to "navi"/"master" with an empty header array and the
                // serialized registration as its body. The observer binder travels alongside it.
                EASFrameworkMessage registerNotifyEFM = new EASFrameworkMessage("navi", "master", "registerNaviObserver", new byte[0], ProtoMessage.toByteArray(registerNotifyMsg));

                StringUtils.sendBinderMessage(mService, registerNotifyEFM, binder);
            }

            NaviBaseModel data;
            try {
                data = new NaviBaseModel();
                // Protocol 2001 is sent as a synchronous call and its result is discarded. Any
                // throwable is printed and does not make init fail.
                data.setProtocolID(2001);
                putSdkVersion(data);
                this.invokeAPISync(data);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final int invokeAPIAsync(NaviBaseModel data, INaviAPICallback callback) {
        // Return codes: -1 when not connected, -2 when sending throws, and otherwise whatever the
        // service call returns.
        if (!this.isAlive()) {
            Log.w("EASNaviAPI", "failed, not connected! ");
            return -1;
        } else {
            try {
                data.setPackageName(this.packageName);
                putSdkVersion(data);
                EASTransferModel model = new EASTransferModel();
                model.setNaviBaseModel(data);
                if (callback != null) {
                    // The callback is stored before sending so that a fast reply can find it. A
                    // later request with the same callback ID replaces the earlier callback.
                    this.callbacks.put(data.getCallbackId(), callback);
                }

                return StringUtils.invokeAsync((IEASFrameworkService) this.mService, model);
            } catch (Exception e) {
                Log.e("EASNaviAPI", "invokeNaviAPIAsync ex ", e);
                if (callback != null) {
                    // The two-argument remove deletes the entry only if it still maps to this
                    // callback, so a callback stored meanwhile under the same ID survives.
                    this.callbacks.remove(data.getCallbackId(), callback);
                }
                return -2;
            }
        }
    }

    @Override
    public final NaviBaseModel invokeAPISync(NaviBaseModel data) {
        // Returns null both when not connected and when the call throws, so callers cannot tell
        // the two cases apart.
        if (!this.isAlive()) {
            Log.w("EASNaviAPI", "failed, not connected! ");
            return null;
        } else {
            try {
                data.setPackageName(this.packageName);
                putSdkVersion(data);
                EASTransferModel model = StringUtils.toTransferModel(data);
                return StringUtils.invokeSync((IEASFrameworkService) this.mService, model);
            } catch (Exception e) {
                Log.e("EASNaviAPI", "invokeAPISync ex ", e);
                return null;
            }
        }
    }

    @Override
    public final boolean isConnected() {
        return this.isAlive();
    }

    @Override
    public final int launchMap(INaviAPICallback callback) {
        NaviBaseModel data = new NaviBaseModel();
        data.setProtocolID(3003);
        return this.invokeAPIAsync(data, callback);
    }

    @Override
    public final NaviBaseModel notifyDimDisplayChange(DimDisplayMode data) {
        // invokeAPISync already catches its own exceptions, so this catch only covers failures in
        // setting the protocol ID. Service failures still come back as null, not as an error
        // model.
        try {
            data.setProtocolID(4100);
            return this.invokeAPISync(data);
        } catch (Exception e) {
            Log.e("EASNaviAPI", "notifyDimDisplayChange ex ", e);
            NaviErrorModel errorModel = new NaviErrorModel(data);
            errorModel.setErrorCode(10032);
            return errorModel;
        }
    }

    @Override
    public final int notifyDrPosChanged(DrPosChangeInfo data, INaviAPICallback callback) {
        data.setProtocolID(3421);
        return this.invokeAPIAsync(data, callback);
    }

    @Override
    public final NaviBaseModel registerDisplayClient(DisplayClientInfo data, IDisplayClient clientInterface) {
        Log.i("EASNaviAPI", "registerDisplayClient");
        NaviErrorModel errorModel;
        // Unlike invokeAPISync, failure here returns an error model with code 10032, never null.
        // The request is sent without being stamped with the package name or SDK version.
        if (!this.isAlive()) {
            Log.w("EASNaviAPI", "failed, not connected! ");
            errorModel = new NaviErrorModel(data);
            errorModel.setErrorCode(10032);
            return errorModel;
        } else {
            try {
                EASTransferModel model = StringUtils.toTransferModel(data);

                // The client interface is wrapped in a NaviClientWrapper and passed to the service
                // together with the method name "registerDisplayClient".
                return StringUtils.registerClient((IEASFrameworkService) this.mService, "registerDisplayClient", model, new NaviClientWrapper(clientInterface));
            } catch (Throwable e) {
                Log.w("EASNaviAPI", "registerDisplayClient ex ", e);
                errorModel = new NaviErrorModel(data);
                errorModel.setErrorCode(10032);
                return errorModel;
            }
        }
    }

    @Override
    public final NaviBaseModel registerDrPosClient(DrPosClientInfo data, IDrPosClient client) {
        Log.i("EASNaviAPI", "registerDrPosClient");
        NaviErrorModel errorModel;
        // Same pattern as registerDisplayClient: error code 10032 when not connected or when the
        // call throws.
        if (!this.isAlive()) {
            Log.w("EASNaviAPI", "failed, not connected! ");
            errorModel = new NaviErrorModel(data);
            errorModel.setErrorCode(10032);
            return errorModel;
        } else {
            try {
                EASTransferModel model = StringUtils.toTransferModel(data);

                return StringUtils.registerClient((IEASFrameworkService) this.mService, "registerDrPosClient", model, new NaviClientWrapper(client));
            } catch (Throwable e) {
                Log.w("EASNaviAPI", "registerDrPosClient ex ", e);
                errorModel = new NaviErrorModel(data);
                errorModel.setErrorCode(10032);
                return errorModel;
            }
        }
    }

    @Override
    public final int releaseGuideFocus(NaviBaseModel data, INaviAPICallback callback) {
        data.setProtocolID(3913);
        return this.invokeAPIAsync(data, callback);
    }

    @Override
    public final NaviBaseModel requestDeadReckonFocus(RspDeadReckonFocus data) {
        return this.invokeAPISync(data);
    }

    @Override
    public final NaviBaseModel requestShowOnDimFocus(RspShowOnDimFocus data) {
        return this.invokeAPISync(data);
    }

    @Override
    public final NaviBaseModel requestSpeedLimitFocus(RspSpeedLimitFocus data) {
        return this.invokeAPISync(data);
    }

    @Override
    public final int routePlanOrNavi(NaviRoutePlan data, INaviAPICallback callback) {
        return this.invokeAPIAsync(data, callback);
    }

    @Override
    public final int searchByKeyword(SearchByKeyword data, INaviAPICallback callback) {
        return this.invokeAPIAsync(data, callback);
    }

    @Override
    public final int sendSpeedLimitInfo(SpeedLimitInfo data, INaviAPICallback callback) {
        return this.invokeAPIAsync(data, callback);
    }

    @Override
    public final boolean setWidgetSurfaceInfo(IWidgetSurfaceInfo data) {
        // Only a null service is checked, not isAlive. data must be non-null, because asBinder is
        // called before any check.
        IEASFrameworkService mService = (IEASFrameworkService) this.mService;
        IBinder binder = data.asBinder();
        if (mService != null) {
            // Both byte arrays are empty; the surface info reaches the service only as the binder
            // passed with the message.
            EASFrameworkMessage register = new EASFrameworkMessage("navi", "master", "setWidgetSurfaceInfo", new byte[0], new byte[0]);

            return StringUtils.sendBinderMessage(mService, register, binder);
        } else {
            return false;
        }
    }

    @Override
    public final NaviBaseModel switchDimNaviMode(DimDisplayMode data) {
        data.setProtocolID(4102);
        return this.invokeAPISync(data);
    }
}
