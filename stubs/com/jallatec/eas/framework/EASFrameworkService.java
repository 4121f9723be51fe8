/*
 * Stand-in for the EAS framework service (action jallatec.intent.action.EASFrameworkService) and the
 * "navi" service of the navigation app behind it (package jallatec.naviservice), which are not part
 * of this project. It keeps the navi observers that registered and answers navi requests from its own
 * map state: "back to map" (3003) starts the navigation app's launch activity, the SDK version
 * report (2001) and the display, DR-client and widget-surface registrations are acknowledged, any
 * other protocol is answered with RESULT_UNSUPPORT. Answers to asynchronous requests go to the
 * requesting package's observer with the request's callbackId. getService(..., "navi") hands out the
 * same navi service as an OpenAPI INaviServer. It draws no map.
 */
package com.jallatec.eas.framework;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.jallatec.eas.framework.sdk.IConnectCallback;
import com.jallatec.eas.framework.sdk.IEASFrameworkCallback;
import com.jallatec.eas.framework.sdk.common.internal.IEASFrameworkService;
import com.jallatec.eas.framework.sdk.common.internal.IEASGosServiceCallback;
import com.jallatec.eas.framework.sdk.navi.NaviModelDecoder;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;
import com.jallatec.sdk.navi.model.base.NaviProtocolID;
import com.jallatec.sdk.navi.model.base.NaviResultCode;
import com.jallatec.sdk.navi.model.base.TransferModel;
import com.jallatec.sdk.openapi.msg.EASFrameworkMessage;
import com.jallatec.sdk.openapi.msg.EASFrameworkRetMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.climate.StringUtils;
import jallatec.naviservice.IEASNaviObserver;
import jallatec.naviservice.INaviObserver;
import jallatec.naviservice.INaviServer;
import naviproto.RegisterObserverMessage;

public class EASFrameworkService extends Service {
    private static final String TAG = "EASFrameworkService";
    public static final String ACTION = "jallatec.intent.action.EASFrameworkService";
    public static final String NAVI = "navi";
    /** The navigation app whose launch activity "back to map" starts. */
    public static final String NAVI_PACKAGE = "jallatec.naviservice";

    private final List<IConnectCallback> mConnectCallbacks = new CopyOnWriteArrayList<>();
    private final Map<String, IEASNaviObserver> mEasObservers = new ConcurrentHashMap<>();
    private final List<INaviObserver> mOpenApiObservers = new CopyOnWriteArrayList<>();

    private final IEASFrameworkService.Stub mBinder = new IEASFrameworkService.Stub() {
        @Override
        public void init(String[] args) {
        }

        @Override
        public boolean addRemoteServiceCallback(IConnectCallback callback) {
            return callback != null && mConnectCallbacks.add(callback);
        }

        @Override
        public boolean removeRemoteServiceCallback(IConnectCallback callback) {
            for (IConnectCallback registered : mConnectCallbacks) {
                if (callback != null && registered.asBinder() == callback.asBinder()) {
                    return mConnectCallbacks.remove(registered);
                }
            }
            return false;
        }

        @Override
        public EASFrameworkRetMessage call(EASFrameworkMessage message) {
            if (!isNavi(message) || !StringUtils.NAVI_METHOD_INVOKE.equals(message.mMethod)) {
                return new EASFrameworkRetMessage(404, "no such method", null);
            }
            NaviBaseModel request = decode(message);
            if (request == null) {
                return new EASFrameworkRetMessage(400, "no model", null);
            }
            return new EASFrameworkRetMessage(200, "", StringUtils.marshall(new EASTransferModel(handle(request))));
        }

        @Override
        public EASFrameworkRetMessage asyncCall(EASFrameworkMessage message, IEASFrameworkCallback callback) {
            if (!isNavi(message) || !StringUtils.NAVI_METHOD_INVOKE_ASYNC.equals(message.mMethod)) {
                return new EASFrameworkRetMessage(404, "no such method", null);
            }
            NaviBaseModel request = decode(message);
            if (request == null) {
                return new EASFrameworkRetMessage(400, "no model", null);
            }
            IEASNaviObserver observer = request.getPackageName() != null ? mEasObservers.get(request.getPackageName()) : null;
            NaviBaseModel answer = handle(request);
            if (observer != null) {
                try {
                    observer.onEASNaviAPICallbackAsync(new EASTransferModel(answer));
                } catch (RemoteException e) {
                    Log.w(TAG, "observer of " + request.getPackageName() + " is gone", e);
                    mEasObservers.remove(request.getPackageName());
                }
            }
            return new EASFrameworkRetMessage(200, "", null);
        }

        @Override
        public EASFrameworkRetMessage asyncBinderCall(EASFrameworkMessage message, IBinder binder) {
            if (!isNavi(message) || binder == null) {
                return new EASFrameworkRetMessage(404, "no such method", null);
            }
            switch (message.mMethod) {
                case "registerNaviObserver":
                    try {
                        String packageName = RegisterObserverMessage.parseFrom(message.mPayload).packageName;
                        mEasObservers.put(packageName, IEASNaviObserver.Stub.asInterface(binder));
                        return new EASFrameworkRetMessage(200, "", null);
                    } catch (Exception e) {
                        return new EASFrameworkRetMessage(400, String.valueOf(e), null);
                    }
                case "setWidgetSurfaceInfo":
                    return new EASFrameworkRetMessage(200, "", null);
                case "registerDisplayClient":
                case "registerDrPosClient": {
                    NaviBaseModel request = decode(message);
                    NaviBaseModel answer = new NaviBaseModel();
                    answer.copyBaseInfo(request);
                    return new EASFrameworkRetMessage(200, "", StringUtils.marshall(new EASTransferModel(answer)));
                }
                default:
                    return new EASFrameworkRetMessage(404, "no such method", null);
            }
        }

        @Override
        public List<String> getAvailableServices() {
            return Collections.singletonList(NAVI);
        }

        @Override
        public IBinder getService(int sdkType, int sdkVersion, String packageName, String serviceName) {
            return NAVI.equals(serviceName) ? mNaviServer.asBinder() : null;
        }

        @Override
        public List<String> getAvailableEASServices() {
            return Collections.singletonList(NAVI);
        }

        @Override
        public void getRemoteAvailableEASServices(IEASGosServiceCallback callback) throws RemoteException {
            if (callback != null) {
                callback.onCall(new ArrayList<>(Collections.singletonList(NAVI)));
            }
        }
    };

    /** The same navi service for OpenAPI clients. */
    private final INaviServer.Stub mNaviServer = new INaviServer.Stub() {
        @Override
        public void registerNaviObserver(INaviObserver observer) {
            if (observer != null) {
                mOpenApiObservers.add(observer);
            }
        }

        @Override
        public TransferModel invokeNaviAPI(TransferModel model) {
            TransferModel answer = new TransferModel();
            answer.setNaviBaseModel(model != null && model.getNaviBaseModel() != null ? handle(model.getNaviBaseModel()) : null);
            return answer;
        }

        @Override
        public int invokeNaviAPIAsync(TransferModel model) {
            if (model == null || model.getNaviBaseModel() == null) {
                return NaviResultCode.RESULT_PARAM_ERROR;
            }
            TransferModel answer = new TransferModel();
            answer.setNaviBaseModel(handle(model.getNaviBaseModel()));
            for (INaviObserver observer : mOpenApiObservers) {
                try {
                    observer.onNaviAPICallbackAsync(answer);
                } catch (RemoteException e) {
                    mOpenApiObservers.remove(observer);
                }
            }
            return 0;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private static boolean isNavi(EASFrameworkMessage message) {
        return message != null && NAVI.equals(message.mService) && message.mMethod != null;
    }

    private static NaviBaseModel decode(EASFrameworkMessage message) {
        try {
            return NaviModelDecoder.parseNaviModel(message.mPayload);
        } catch (Exception e) {
            Log.w(TAG, "bad navi payload", e);
            return null;
        }
    }

    /**
     * Answers one navi request from the state of this service; the answer carries the request's
     * base info, callbackId included.
     */
    NaviBaseModel handle(NaviBaseModel request) {
        switch (request.getProtocolID()) {
            case NaviProtocolID.REPORT_NAVI_SDK_VERSION:
                return answer(request);
            case NaviProtocolID.MAP_OP_BACK_TO_MAP: {
                Intent launch = getPackageManager().getLaunchIntentForPackage(NAVI_PACKAGE);
                if (launch == null) {
                    return error(request, NaviResultCode.RESULT_MAP_NOT_INSTALLED);
                }
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launch);
                return answer(request);
            }
            default:
                return error(request, NaviResultCode.RESULT_UNSUPPORT);
        }
    }

    private static NaviBaseModel answer(NaviBaseModel request) {
        NaviBaseModel answer = new NaviBaseModel();
        answer.copyBaseInfo(request);
        return answer;
    }

    private static NaviErrorModel error(NaviBaseModel request, int code) {
        NaviErrorModel error = new NaviErrorModel(request);
        error.setErrorCode(code);
        return error;
    }
}
