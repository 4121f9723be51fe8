/*
 * Stand-in for the remote EAS framework service (action jallatec.intent.action.EASFrameworkRemoteService)
 * and its "sense_remote" camera-gesture monitor, which are not part of this project. It holds the
 * cameras and providers it was given, each client's selection, monitor and focus, and answers the
 * monitor client's calls from that state through the client's callback. A recognised gesture is
 * reported (onGesture) to the client holding the short focus, else the long focus, if it monitors.
 * It reads no camera.
 */
package com.jallatec.eas.framework;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.jallatec.eas.framework.sdk.common.internal.remote.IEASFrameworkRemoteCallback;
import com.jallatec.eas.framework.sdk.common.internal.remote.IEASFrameworkRemoteService;
import com.jallatec.sdk.openapi.msg.EASFrameworkMessageRemote;
import com.jallatec.sdk.openapi.msg.EASFrameworkRemoteCallbackMessage;
import com.jallatec.sdk.openapi.msg.SupportServiceRetMessage;
import com.jallatec.sdk.sense.remote.common.ClientError;
import com.jallatec.sdk.sense.remote.common.SelectIds;
import com.jallatec.sdk.sense.remote.json.JsonUtils;
import com.jallatec.sdk.sense.remote.monitor.MonitorConfig;
import com.jallatec.sdk.sense.remote.monitor.MonitorGestureData;
import com.jallatec.sdk.sense.remote.monitor.MonitorHumanData;
import com.jallatec.sdk.sense.remote.monitor.MonitorParameter;
import com.jallatec.sdk.sense.remote.monitor.MonitorResult;
import com.jallatec.sdk.sense.remote.selector.SenseCameraParameters;
import com.jallatec.sdk.sense.remote.selector.SenseProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EASFrameworkRemoteService extends Service {
    private static final String TAG = "EASFrameworkRemoteSvc";
    public static final String ACTION = "jallatec.intent.action.EASFrameworkRemoteService";
    public static final String SENSE = "sense_remote";

    /** One monitor client: its selection, monitor and focus. */
    private static final class Client {
        SelectIds selection;
        IEASFrameworkRemoteCallback callback;
        boolean monitoring;
        boolean shortFocus;
        boolean longFocus;
        String token;
    }

    private final List<SenseCameraParameters> mCameras = new CopyOnWriteArrayList<>();
    private final List<SenseProvider> mProviders = new CopyOnWriteArrayList<>();
    private final Map<Integer, int[]> mFunctions = new ConcurrentHashMap<>();
    private final Map<String, Client> mClients = new ConcurrentHashMap<>();
    private int mNextToken;

    private final IEASFrameworkRemoteService.Stub mBinder = new IEASFrameworkRemoteService.Stub() {
        @Override
        public List<String> getAvailableServices() {
            return Collections.singletonList(SENSE);
        }

        @Override
        public SupportServiceRetMessage call(EASFrameworkMessageRemote msg, IEASFrameworkRemoteCallback callback) {
            return handle(msg, callback);
        }

        @Override
        public SupportServiceRetMessage callAndRegister(EASFrameworkMessageRemote msg, IEASFrameworkRemoteCallback callback) {
            return handle(msg, callback);
        }

        @Override
        public SupportServiceRetMessage callAndUnregister(EASFrameworkMessageRemote msg, String token) {
            if (msg == null || !SENSE.equals(msg.mService)) {
                return new SupportServiceRetMessage(404, "no such service");
            }
            Client client = mClients.get(String.valueOf(msg.mClientId));
            if (client == null || token == null || !token.equals(client.token)) {
                return new SupportServiceRetMessage(403, "not registered");
            }
            mClients.remove(msg.mClientId);
            return new SupportServiceRetMessage(200, token);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** A camera the monitor can use. */
    public void addCamera(SenseCameraParameters camera) {
        mCameras.add(camera);
    }

    /** A recognition provider, with the values each of its functions supports. */
    public void addProvider(SenseProvider provider, Map<Integer, int[]> supportFunctionValues) {
        mProviders.add(provider);
        mFunctions.putAll(supportFunctionValues);
    }

    /**
     * The camera recognised a static gesture: reported to the monitoring client that holds the
     * short focus, else the long focus. False when no client takes it.
     */
    public boolean onGesture(int staticGesture) {
        Client target = null;
        for (Client client : mClients.values()) {
            if (client.monitoring && client.shortFocus) {
                target = client;
            }
        }
        if (target == null) {
            for (Client client : mClients.values()) {
                if (client.monitoring && client.longFocus) {
                    target = client;
                }
            }
        }
        if (target == null) {
            return false;
        }
        List<MonitorGestureData> gestures = new ArrayList<>();
        gestures.add(new MonitorGestureData(new float[0], 0, staticGesture));
        MonitorResult result = new MonitorResult(target.selection.providerId, target.selection.cameraId,
                new ArrayList<MonitorHumanData>(), gestures);
        return reply(target.callback, "monitorCallback", 200, JsonUtils.toJson(result));
    }

    private SupportServiceRetMessage handle(EASFrameworkMessageRemote msg, IEASFrameworkRemoteCallback callback) {
        if (msg == null || !SENSE.equals(msg.mService) || msg.mMethod == null) {
            return new SupportServiceRetMessage(404, "no such service");
        }
        String clientId = String.valueOf(msg.mClientId);
        Client client = mClients.get(clientId);
        switch (msg.mMethod) {
            case "getCameraList":
                reply(callback, msg.mMethod, 200, JsonUtils.toJson(new ArrayList<>(mCameras)));
                return ok("");
            case "getProviderList":
                reply(callback, msg.mMethod, 200, JsonUtils.toJson(new ArrayList<>(mProviders)));
                return ok("");
            case "getConfig": {
                String providerId = mProviders.isEmpty() ? null : mProviders.get(0).providerId;
                reply(callback, msg.mMethod, 200, JsonUtils.toJson(new MonitorConfig(providerId, new ConcurrentHashMap<>(mFunctions))));
                return ok("");
            }
            case "selectMonitorProvider": {
                SelectIds ids = JsonUtils.fromJson(msg.mParams, SelectIds.class);
                if (ids == null || !hasProvider(ids.providerId) || !hasCamera(ids.cameraId)) {
                    ClientError error = new ClientError();
                    error.providerId = ids != null ? ids.providerId : null;
                    error.cameraId = ids != null ? ids.cameraId : -1;
                    error.errorCode = 404;
                    error.errorMsg = "no such provider or camera";
                    reply(callback, "selectMonitorProviderCallback", 404, JsonUtils.toJson(error));
                    return ok("");
                }
                client = new Client();
                client.selection = ids;
                client.callback = callback;
                client.token = "sense#" + (++mNextToken);
                mClients.put(clientId, client);
                reply(callback, "selectMonitorProviderCallback", 200, JsonUtils.toJson(ids));
                return ok(client.token);
            }
            case "startMonitor":
            case "stopMonitor": {
                boolean start = "startMonitor".equals(msg.mMethod);
                String method = start ? "startMonitorCallback" : "stopMonitorCallback";
                if (client == null) {
                    reply(callback, method, 403, JsonUtils.toJson(new ClientError()));
                    return ok("");
                }
                client.monitoring = start;
                client.callback = callback;
                reply(callback, method, 200, JsonUtils.toJson(new MonitorParameter(client.selection.providerId, client.selection.cameraId)));
                return ok("");
            }
            case "requestShortFocus":
            case "requestLongFocus":
            case "abandonShortFocus":
            case "abandonLongFocus": {
                if (client == null) {
                    reply(callback, "focusResultCallback", 200, "false");
                    return ok("");
                }
                boolean request = msg.mMethod.startsWith("request");
                if (msg.mMethod.endsWith("ShortFocus")) {
                    if (request) {
                        for (Client other : mClients.values()) {
                            other.shortFocus = false;
                        }
                    }
                    client.shortFocus = request;
                } else {
                    client.longFocus = request;
                }
                reply(callback, "focusResultCallback", 200, "true");
                reply(callback, "focusChangeCallback", 200, String.valueOf(request ? 1 : 0));
                return ok("");
            }
            case "setMonitorFunctionState":
                return ok("");
            default:
                return new SupportServiceRetMessage(404, "no such method " + msg.mMethod);
        }
    }

    private boolean hasProvider(String providerId) {
        for (SenseProvider provider : mProviders) {
            if (provider.providerId != null && provider.providerId.equals(providerId)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasCamera(int cameraId) {
        for (SenseCameraParameters camera : mCameras) {
            if (camera.cameraId == cameraId) {
                return true;
            }
        }
        return false;
    }

    private static SupportServiceRetMessage ok(String msg) {
        return new SupportServiceRetMessage(200, msg);
    }

    private static boolean reply(IEASFrameworkRemoteCallback callback, String method, int code, String result) {
        if (callback == null) {
            return false;
        }
        try {
            callback.onCall(new EASFrameworkRemoteCallbackMessage(method, code, result));
            return true;
        } catch (RemoteException e) {
            Log.w(TAG, "client gone: " + method, e);
            return false;
        }
    }
}
