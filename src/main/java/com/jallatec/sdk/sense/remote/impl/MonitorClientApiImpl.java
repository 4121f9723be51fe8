/*
 * Client side of a remote monitoring service: every public call builds an
 * EASFrameworkMessageRemote for the "sense_remote" service's "monitorClient" target, tags it with
 * this client's id, and sends it through RemoteCallHelper. Replies come back asynchronously
 * through one shared EASFrameworkCallbackRemote. That callback switches on the reply's method
 * name, decodes the JSON result, and forwards it to the CallbackDispatcher. The dispatcher holds
 * the caller's listener for each kind of event. Each call first checks that the service is alive
 * and bound. It stores its listener before sending, and drops that listener again if the send
 * throws.
 */
package com.jallatec.sdk.sense.remote.impl;

import android.util.Log;

import com.jallatec.eas.framework.sdk.common.internal.NaviServiceDelegate;
import com.jallatec.eas.framework.sdk.common.internal.remote.EASFrameworkCallbackRemote;
import com.jallatec.eas.framework.sdk.common.internal.remote.IEASFrameworkRemoteService;
import com.jallatec.eas.framework.sdk.common.internal.remote.RemoteServiceManager;
import com.jallatec.sdk.openapi.msg.EASFrameworkMessage;
import com.jallatec.sdk.openapi.msg.EASFrameworkMessageRemote;
import com.jallatec.sdk.openapi.msg.EASFrameworkRemoteCallbackMessage;
import com.jallatec.sdk.openapi.msg.SupportServiceRetMessage;
import com.jallatec.sdk.sense.remote.api.IMonitorClientAPI;
import com.jallatec.sdk.sense.remote.api.SelectProviderCallback;
import com.jallatec.sdk.sense.remote.common.ClientError;
import com.jallatec.sdk.sense.remote.common.EASSenseClientException;
import com.jallatec.sdk.sense.remote.common.SelectIds;
import com.jallatec.sdk.sense.remote.json.JsonUtils;
import com.jallatec.sdk.sense.remote.monitor.FunctionParameter;
import com.jallatec.sdk.sense.remote.monitor.MonitorConfig;
import com.jallatec.sdk.sense.remote.monitor.MonitorParameter;
import com.jallatec.sdk.sense.remote.monitor.MonitorResult;
import com.jallatec.sdk.sense.remote.selector.SenseCameraParameters;
import com.jallatec.sdk.sense.remote.selector.SenseProvider;

import exception.EASFrameworkException;
import exception.EASFrameworkStateException;
import ipc.RemoteCallHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one dispatcher and one remote callback for its whole life; reconnect swaps the bound
 * service and clears listeners but keeps both objects.
 */
final class MonitorClientApiImpl extends NaviServiceDelegate<IEASFrameworkRemoteService> implements IMonitorClientAPI {
    private static final String logTag = "MonitorClientAPIImpl";
    /**
     * Built in bindService as "<package name>#<pid>#monitor_client" and sent with every request so
     * the service can tell clients apart; it stays empty until bindService runs.
     */
    private volatile String clientId = "";
    private final CallbackDispatcher callbackHolder = new CallbackDispatcher();
    private final EASFrameworkCallbackRemote callbackRemote;
    /**
     * Token returned by the register call in selectProvider; unselectProvider passes it back to
     * callAndUnregister. It is null if selectProvider has not succeeded.
     */
    private String providerToken;
    /**
     * Set by bindService; checkServiceAlive refuses every call while this is null.
     */
    private volatile IEASFrameworkRemoteService remoteService;

    /**
     * Fans incoming events out to at most one listener per kind: selection, monitoring, stop,
     * focus and parameters. Listeners are held through WeakReference, so the caller must keep its
     * own strong reference, or events are silently dropped once the listener is garbage collected.
     * Setting a kind again replaces the earlier listener of that kind. For example, getConfig
     * followed by getSenseCameraList leaves only the second ParameterCallback receiving updates.
     */
    public static final class CallbackDispatcher implements IMonitorClientAPI.FocusChangeCallback, IMonitorClientAPI.MonitorCallback, IMonitorClientAPI.ParameterCallback, IMonitorClientAPI.StopMonitorCallback, SelectProviderCallback {
        private WeakReference<SelectProviderCallback> selectCallback;
        private WeakReference<IMonitorClientAPI.MonitorCallback> monitorCallback;
        private WeakReference<IMonitorClientAPI.StopMonitorCallback> stopCallback;
        private WeakReference<IMonitorClientAPI.FocusChangeCallback> focusCallback;
        private WeakReference<IMonitorClientAPI.ParameterCallback> parameterCallback;

        /**
         * Drops every listener at once; used by unselectProvider and reconnect so no earlier
         * listener gets later events.
         */
        public final synchronized void clear() {
            this.selectCallback = null;
            this.monitorCallback = null;
            this.stopCallback = null;
            this.focusCallback = null;
            this.parameterCallback = null;
        }

        public final synchronized void setFocusCallback(IMonitorClientAPI.FocusChangeCallback focusChangeCallback) {
            this.focusCallback = new WeakReference<>(focusChangeCallback);
        }

        public final synchronized void setMonitorCallback(IMonitorClientAPI.MonitorCallback monitorCallback) {
            this.monitorCallback = new WeakReference<>(monitorCallback);
        }

        public final synchronized void setParameterCallback(IMonitorClientAPI.ParameterCallback parameterCallback) {
            this.parameterCallback = new WeakReference(parameterCallback);
        }

        public final synchronized void setStopCallback(IMonitorClientAPI.StopMonitorCallback stopMonitorCallback) {
            this.stopCallback = new WeakReference<>(stopMonitorCallback);
        }

        public final synchronized void setSelectCallback(SelectProviderCallback selectProviderCallback) {
            this.selectCallback = new WeakReference<>(selectProviderCallback);
        }

        /**
         * Every forwarding method below follows the same rule: do nothing if the slot was never
         * set, was cleared, or its referent has been collected; otherwise call the same method on
         * the stored listener.
         */
        @Override
        public final void monitorConfigUpdate(MonitorConfig monitorConfig) {
            if (this.parameterCallback != null && this.parameterCallback.get() != null) {
                this.parameterCallback.get().monitorConfigUpdate(monitorConfig);
            }

        }

        @Override
        public final void onFocusChange(int result) {
            if (this.focusCallback != null && this.focusCallback.get() != null) {
                this.focusCallback.get().onFocusChange(result);
            }

        }

        /**
         * onMonitorError and onMonitorResult share the monitorCallback slot with the start-success
         * and start-failure events, so a stop success that nulls this slot silences all four.
         */
        @Override
        public final synchronized void onMonitorError(ClientError error) {
            if (this.monitorCallback != null && this.monitorCallback.get() != null) {
                this.monitorCallback.get().onMonitorError(error);
            }

        }

        @Override
        public final void onMonitorFunctionStateChange(MonitorConfig monitorConfig) {
            if (this.monitorCallback != null && this.monitorCallback.get() != null) {
                this.monitorCallback.get().onMonitorFunctionStateChange(monitorConfig);
            }

        }

        @Override
        public final synchronized void onMonitorResult(MonitorResult result) {
            if (this.monitorCallback != null && this.monitorCallback.get() != null) {
                this.monitorCallback.get().onMonitorResult(result);
            }

        }

        @Override
        public final void onRequestResult(boolean onRequestResult) {
            if (this.focusCallback != null && this.focusCallback.get() != null) {
                this.focusCallback.get().onRequestResult(onRequestResult);
            }

        }

        @Override
        public final synchronized void onSelectProviderFailed(ClientError error) {
            if (this.selectCallback != null && this.selectCallback.get() != null) {
                this.selectCallback.get().onSelectProviderFailed(error);
            }

        }

        @Override
        public final synchronized void onSelectProviderSucceeded(SelectIds ids) {
            if (this.selectCallback != null && this.selectCallback.get() != null) {
                this.selectCallback.get().onSelectProviderSucceeded(ids);
            }

        }

        @Override
        public final synchronized void onStartMonitorFailed(ClientError error) {
            if (this.monitorCallback != null && this.monitorCallback.get() != null) {
                this.monitorCallback.get().onStartMonitorFailed(error);
            }

        }

        @Override
        public final synchronized void onStartMonitorSucceeded(MonitorParameter parameter) {
            if (this.monitorCallback != null && this.monitorCallback.get() != null) {
                this.monitorCallback.get().onStartMonitorSucceeded(parameter);
            }

        }

        @Override
        public final synchronized void onStopMonitorFailed(ClientError error) {
            if (this.stopCallback != null && this.stopCallback.get() != null) {
                this.stopCallback.get().onStopMonitorFailed(error);
            }

        }

        @Override
        public final synchronized void onStopMonitorSucceeded(MonitorParameter parameter) {
            if (this.stopCallback != null && this.stopCallback.get() != null) {
                this.stopCallback.get().onStopMonitorSucceeded(parameter);
            }

        }

        @Override
        public final void senseCameraParametersUpdate(List<SenseCameraParameters> list) {
            if (this.parameterCallback != null && this.parameterCallback.get() != null) {
                this.parameterCallback.get().senseCameraParametersUpdate(list);
            }

        }

        @Override
        public final void senseProviderUpdate(List<SenseProvider> list) {
            if (this.parameterCallback != null && this.parameterCallback.get() != null) {
                this.parameterCallback.get().senseProviderUpdate(list);
            }

        }
    }

    public MonitorClientApiImpl(IEASFrameworkRemoteService service) {
        // Single entry point for all asynchronous replies from the service, dispatched on
        // msg.mMethod. Code 200 means the result is decoded as the success type. For the select,
        // monitor, start and stop replies, any other code is decoded as a ClientError and sent to
        // the failure method. For the remaining replies, a non-200 code is ignored, as is any
        // method name not listed.
        callbackRemote = new EASFrameworkCallbackRemote() {
            @Override
            public final void onCall(EASFrameworkRemoteCallbackMessage msg) {
                // A null message is dropped without logging.
                if (msg == null) {
                    return;
                }

                try {
                    String method = msg.mMethod;
                    boolean resultOk = msg.mCode == 200;
                    Log.i(MonitorClientApiImpl.logTag, "onCall: " + method + " resultCode = " + msg.mCode);
                    // The select reply carries SelectIds JSON on success; the listener registered
                    // by selectProvider receives it.
                    if ("selectMonitorProviderCallback".equals(method)) {
                        SelectIds ids;
                        if (resultOk) {
                            ids = JsonUtils.fromJson(msg.mResult, SelectIds.class);
                            getCallbackHolder(MonitorClientApiImpl.this).onSelectProviderSucceeded(ids);
                        } else {
                            ClientError error = JsonUtils.fromJson(msg.mResult, ClientError.class);

                            getCallbackHolder(MonitorClientApiImpl.this).onSelectProviderFailed(error);
                        }
                    } else if ("monitorCallback".equals(method)) {
                        MonitorResult result;
                        if (resultOk) {
                            result = JsonUtils.fromJson(msg.mResult, MonitorResult.class);
                            getCallbackHolder(MonitorClientApiImpl.this).onMonitorResult(result);
                        } else {
                            ClientError error = JsonUtils.fromJson(msg.mResult, ClientError.class);

                            getCallbackHolder(MonitorClientApiImpl.this).onMonitorError(error);
                        }
                    } else if ("startMonitorCallback".equals(method)) {
                        MonitorParameter result;
                        if (resultOk) {
                            result = JsonUtils.fromJson(msg.mResult, MonitorParameter.class);
                            getCallbackHolder(MonitorClientApiImpl.this).onStartMonitorSucceeded(result);
                        } else {
                            ClientError error = JsonUtils.fromJson(msg.mResult, ClientError.class);

                            getCallbackHolder(MonitorClientApiImpl.this).onStartMonitorFailed(error);
                        }
                    } else if ("stopMonitorCallback".equals(method)) {
                        MonitorParameter result;
                        if (resultOk) {
                            result = JsonUtils.fromJson(msg.mResult, MonitorParameter.class);
                            getCallbackHolder(MonitorClientApiImpl.this).onStopMonitorSucceeded(result);
                            // After a successful stop, the monitor listener is removed, so monitor
                            // results or errors arriving later are not delivered until
                            // startMonitor registers a listener again.
                            getCallbackHolder(MonitorClientApiImpl.this).setMonitorCallback((IMonitorClientAPI.MonitorCallback) null);
                        } else {
                            ClientError error = JsonUtils.fromJson(msg.mResult, ClientError.class);
                            getCallbackHolder(MonitorClientApiImpl.this).onStopMonitorFailed(error);
                        }
                    } else {
                        int code;
                        if ("focusChangeCallback".equals(method)) {
                            if (resultOk) {
                                // The focus result arrives as a decimal string. For example, "2"
                                // gives onFocusChange(2). A non-numeric string throws
                                // NumberFormatException, which the catch below swallows.
                                code = Integer.parseInt(msg.mResult);
                                getCallbackHolder(MonitorClientApiImpl.this).onFocusChange(code);
                            }
                        } else if ("monitorFunctionStateChangeCallback".equals(method)) {
                            if (resultOk) {
                                MonitorConfig config = JsonUtils.fromJson(msg.mResult, MonitorConfig.class);
                                getCallbackHolder(MonitorClientApiImpl.this).onMonitorFunctionStateChange(config);
                            }
                        } else if ("getCameraList".equals(method)) {
                            if (resultOk) {
                                // The camera and provider lists are decoded as JSON arrays; either
                                // goes to the ParameterCallback last set by any of the three
                                // parameter getters.
                                List<SenseCameraParameters> result = JsonUtils.fromJsonList(msg.mResult, SenseCameraParameters.class);
                                getCallbackHolder(MonitorClientApiImpl.this).senseCameraParametersUpdate(result);
                            }
                        } else if ("getProviderList".equals(method)) {
                            if (resultOk) {
                                List<SenseProvider> result = JsonUtils.fromJsonList(msg.mResult, SenseProvider.class);
                                getCallbackHolder(MonitorClientApiImpl.this).senseProviderUpdate(result);
                            }
                        } else if ("getConfig".equals(method)) {
                            if (resultOk) {
                                MonitorConfig config = JsonUtils.fromJson(msg.mResult, MonitorConfig.class);
                                getCallbackHolder(MonitorClientApiImpl.this).monitorConfigUpdate(config);
                            }
                        } else if ("focusResultCallback".equals(method)) {
                            if (resultOk) {
                                // Boolean.parseBoolean yields true only for "true", ignoring case;
                                // any other text, including null, gives false.
                                boolean result = Boolean.parseBoolean(msg.mResult);
                                getCallbackHolder(MonitorClientApiImpl.this).onRequestResult(result);
                            }
                        }

                    }
                } catch (Throwable e) {
                    // Any decode or listener failure is printed and swallowed, so one bad reply
                    // never propagates back into the remote caller.
                    e.printStackTrace();
                }

            }
        };
        this.bindService(service);
    }

    /**
     * Precondition for every public call. If the delegate reports not alive, it throws
     * EASFrameworkStateException with code 1. If the service is alive but no service has been
     * bound yet, it throws EASSenseClientException with code -100. Because it runs before any
     * listener is stored, a refused call leaves the earlier listener in place.
     */
    private void checkServiceAlive() throws EASSenseClientException, EASFrameworkStateException {
        if (this.isNotAlive()) {
            Log.d("MonitorClientAPIImpl", "selectMonitorProvider service is not alive");
            throw new EASFrameworkStateException("service is not alive", 1);
        } else if (this.remoteService == null) {
            Log.e("MonitorClientAPIImpl", ">> please wait for sense int success!!! <<");
            throw new EASSenseClientException(-100, "please wait sense int success");
        }
    }

    /**
     * Turns a synchronous service reply into an exception. If the request or reply is missing, it
     * throws code 403 with an empty message. If the reply code is not 200, it throws with the
     * reply's code and message. For example, code 500 with msg "busy" logs "method = startMonitor,
     * code=500, msg=busy" and throws (500, "busy").
     */
    private static void checkResult(EASFrameworkMessage msg, SupportServiceRetMessage res) throws EASSenseClientException {
        if (msg != null && res != null) {
            int code = res.mCode;
            if (code != 200) {
                Object[] args = new Object[]{msg.mMethod, Integer.valueOf(code), res.mMsg};
                String formatedMsg = String.format(">> service_inner_error method = %s, code=%d, msg=%s <<", args);
                Log.e("MonitorClientAPIImpl", formatedMsg);
                throw new EASSenseClientException(res.mCode, res.mMsg);
            }
        } else {
            throw new EASSenseClientException(403, "");
        }
    }

    /**
     * Converts a framework failure into the SDK's own exception, keeping code, message and cause.
     * The method always throws, so callers never continue past it.
     */
    private static void rethrowException(EASFrameworkException e) throws EASSenseClientException {
        throw new EASSenseClientException(e.getCode(), e.getMsg(), e.getCause());
    }

    /**
     * Needs the RemoteServiceManager instance to be reachable through instanceHolder. Its context
     * supplies the package name.
     */
    private void bindService(IEASFrameworkRemoteService service) {
        // Stored first, so checkServiceAlive stops failing with -100 as soon as a service is
        // bound, even if the id building below then throws.
        this.remoteService = service;
        StringBuilder builder = new StringBuilder();
        // static connection map, read but not used here
        ConcurrentHashMap connections = RemoteServiceManager.serviceMap;
        RemoteServiceManager connector;
        synchronized (RemoteServiceManager.class) {
            connector = (RemoteServiceManager) RemoteServiceManager.instanceHolder.get();
        }
        // For a process with pid 4711, this yields "<package name>#4711#monitor_client"; rebinding
        // in the same process produces the same id.
        this.clientId = builder.append(connector.context.getPackageName()).append("#").append(android.os.Process.myPid()).append("#monitor_client").toString();
    }

    @Override
    public final void abandonLongFocus(IMonitorClientAPI.FocusChangeCallback callback) throws EASSenseClientException, EASFrameworkStateException {
        this.checkServiceAlive();
        // The listener is stored before the request goes out, so a reply that arrives before the
        // call returns still finds it.
        this.callbackHolder.setFocusCallback(callback);
        EASFrameworkMessageRemote msg = new EASFrameworkMessageRemote("sense_remote", "monitorClient", "abandonLongFocus", "", this.clientId);

        try {
            // Sent through the register variant with the shared callback; the token it returns is
            // discarded here, and only selectProvider keeps one.
            RemoteCallHelper.callAndRegister(this.remoteService, msg, callbackRemote);
        } catch (EASFrameworkException e) {
            Log.e("MonitorClientAPIImpl", "abandonLongFocus e:" + e);
            // On failure, the slot is cleared before rethrowing, so a failed call never leaves a
            // listener waiting for a reply that will not come. Note that this also removes any
            // focus listener set by an earlier call.
            this.callbackHolder.setFocusCallback((IMonitorClientAPI.FocusChangeCallback) null);
            rethrowException(e);
        }

    }

    @Override
    public final void abandonShortFocus(IMonitorClientAPI.FocusChangeCallback callback) throws EASSenseClientException, EASFrameworkStateException {
        this.checkServiceAlive();
        this.callbackHolder.setFocusCallback(callback);
        EASFrameworkMessageRemote msg = new EASFrameworkMessageRemote("sense_remote", "monitorClient", "abandonShortFocus", "", this.clientId);

        try {
            RemoteCallHelper.callAndRegister(this.remoteService, msg, callbackRemote);
        } catch (EASFrameworkException e) {
            Log.e("MonitorClientAPIImpl", "abandonShortFocus e:" + e);
            this.callbackHolder.setFocusCallback((IMonitorClientAPI.FocusChangeCallback) null);
            rethrowException(e);
        }

    }

    @Override
    public final void getConfig(IMonitorClientAPI.ParameterCallback callback) throws EASSenseClientException, EASFrameworkStateException {
        this.checkServiceAlive();
        // getConfig, getSenseCameraList and getSenseProviderList all share the parameter slot, so
        // only the most recent caller's listener receives updates.
        this.callbackHolder.setParameterCallback(callback);
        EASFrameworkMessageRemote msg = new EASFrameworkMessageRemote("sense_remote", "monitorClient", "getConfig", "", this.clientId);

        try {
            // Sent with the plain call rather than the register variant. The reply still arrives
            // through callbackRemote as a "getConfig" message, which is forwarded to
            // monitorConfigUpdate.
            RemoteCallHelper.call(this.remoteService, msg, callbackRemote);
        } catch (EASFrameworkException e) {
            Log.e("MonitorClientAPIImpl", "getConfig e:" + e);
            this.callbackHolder.setParameterCallback((IMonitorClientAPI.ParameterCallback) null);
            rethrowException(e);
        }

    }

    @Override
    public final void getSenseCameraList(IMonitorClientAPI.ParameterCallback callback) throws EASSenseClientException, EASFrameworkStateException {
        this.checkServiceAlive();
        this.callbackHolder.setParameterCallback(callback);
        EASFrameworkMessageRemote msg = new EASFrameworkMessageRemote("sense_remote", "monitorClient", "getCameraList", "", this.clientId);

        try {
            RemoteCallHelper.call(this.remoteService, msg, callbackRemote);
        } catch (EASFrameworkException e) {
            Log.e("MonitorClientAPIImpl", "getSenseCameraList e:" + e);
            this.callbackHolder.setParameterCallback((IMonitorClientAPI.ParameterCallback) null);
            rethrowException(e);
        }

    }

    @Override
    public final void getSenseProviderList(IMonitorClientAPI.ParameterCallback callback) throws EASSenseClientException, EASFrameworkStateException {
        this.checkServiceAlive();
        this.callbackHolder.setParameterCallback(callback);
        EASFrameworkMessageRemote msg = new EASFrameworkMessageRemote("sense_remote", "monitorClient", "getProviderList", "", this.clientId);

        try {
            RemoteCallHelper.call(this.remoteService, msg, callbackRemote);
        } catch (EASFrameworkException e) {
            Log.e("MonitorClientAPIImpl", "getSenseProviderList e:" + e);
            this.callbackHolder.setParameterCallback((IMonitorClientAPI.ParameterCallback) null);
            rethrowException(e);
        }

    }

    @Override
    public final void requestLongFocus(int[] functionList, IMonitorClientAPI.FocusChangeCallback callback) throws EASSenseClientException, EASFrameworkStateException {
        this.checkServiceAlive();
        this.callbackHolder.setFocusCallback(callback);
        // The function ids are wrapped in a FunctionParameter and serialized to JSON as the
        // request body.
        EASFrameworkMessageRemote msg = new EASFrameworkMessageRemote("sense_remote", "monitorClient", "requestLongFocus", JsonUtils.toJson(new FunctionParameter(functionList)), this.clientId);

        try {
            RemoteCallHelper.callAndRegister(this.remoteService, msg, callbackRemote);
        } catch (EASFrameworkException e) {
            Log.e("MonitorClientAPIImpl", "requestLongFocus e:" + e);
            this.callbackHolder.setFocusCallback((IMonitorClientAPI.FocusChangeCallback) null);
            rethrowException(e);
        }

    }

    @Override
    public final void requestShortFocus(int[] functionList, IMonitorClientAPI.FocusChangeCallback callback) throws EASSenseClientException, EASFrameworkStateException {
        this.checkServiceAlive();
        this.callbackHolder.setFocusCallback(callback);
        EASFrameworkMessageRemote msg = new EASFrameworkMessageRemote("sense_remote", "monitorClient", "requestShortFocus", JsonUtils.toJson(new FunctionParameter(functionList)), this.clientId);

        try {
            RemoteCallHelper.callAndRegister(this.remoteService, msg, callbackRemote);
        } catch (EASFrameworkException e) {
            Log.e("MonitorClientAPIImpl", "requestShortFocus e:" + e);
            this.callbackHolder.setFocusCallback((IMonitorClientAPI.FocusChangeCallback) null);
            rethrowException(e);
        }

    }

    @Override
    public final void selectProvider(SelectIds ids, SelectProviderCallback callback) throws EASSenseClientException, EASFrameworkStateException {
        this.checkServiceAlive();
        this.callbackHolder.setSelectCallback(callback);
        EASFrameworkMessageRemote msg = new EASFrameworkMessageRemote("sense_remote", "monitorClient", "selectMonitorProvider", JsonUtils.toJson(ids), this.clientId);

        try {
            // Keeps the returned token so unselectProvider can unregister the same callback later;
            // it is overwritten on each successful select.
            this.providerToken = RemoteCallHelper.callAndRegister(this.remoteService, msg, callbackRemote);
        } catch (EASFrameworkException e) {
            Log.e("MonitorClientAPIImpl", "selectProvider e:" + e);
            this.callbackHolder.setSelectCallback((SelectProviderCallback) null);
            rethrowException(e);
        }

    }

    @Override
    public final void setMonitorFunctionState(Map<Integer, Integer> functionStateMap) throws EASSenseClientException, EASFrameworkStateException {
        this.checkServiceAlive();
        EASFrameworkMessageRemote msg = new EASFrameworkMessageRemote("sense_remote", "monitorClient", "setMonitorFunctionState", JsonUtils.toJson(new MonitorConfig(functionStateMap)), this.clientId);

        try {
            RemoteCallHelper.call(this.remoteService, msg, callbackRemote);
        } catch (EASFrameworkException e) {
            Log.e("MonitorClientAPIImpl", "setMonitorFunctionState e:" + e);
            rethrowException(e);
        }

    }

    @Override
    public final void startMonitor(MonitorParameter monitorParameter, IMonitorClientAPI.MonitorCallback callback) throws EASSenseClientException, EASFrameworkStateException {
        this.checkServiceAlive();
        this.callbackHolder.setMonitorCallback(callback);
        EASFrameworkMessageRemote msg = new EASFrameworkMessageRemote("sense_remote", "monitorClient", "startMonitor", JsonUtils.toJson(monitorParameter), this.clientId);

        try {
            RemoteCallHelper.callAndRegister(this.remoteService, msg, callbackRemote);
        } catch (EASFrameworkException e) {
            Log.e("MonitorClientAPIImpl", "startMonitor e:" + e);
            this.callbackHolder.setMonitorCallback((IMonitorClientAPI.MonitorCallback) null);
            rethrowException(e);
        }

    }

    @Override
    public final void stopMonitor(MonitorParameter monitorParameter, IMonitorClientAPI.StopMonitorCallback callback) throws EASSenseClientException, EASFrameworkStateException {
        this.checkServiceAlive();
        this.callbackHolder.setStopCallback(callback);
        EASFrameworkMessageRemote msg = new EASFrameworkMessageRemote("sense_remote", "monitorClient", "stopMonitor", JsonUtils.toJson(monitorParameter), this.clientId);

        try {
            RemoteCallHelper.callAndRegister(this.remoteService, msg, callbackRemote);
        } catch (EASFrameworkException e) {
            Log.e("MonitorClientAPIImpl", "stopMonitor e:" + e);
            this.callbackHolder.setStopCallback((IMonitorClientAPI.StopMonitorCallback) null);
            rethrowException(e);
        }

    }

    @Override
    public final void unselectProvider(SelectIds ids) throws EASSenseClientException, EASFrameworkStateException {
        this.checkServiceAlive();
        // All listeners are cleared before the request is sent, so they stay cleared even when the
        // unregister call throws.
        this.callbackHolder.clear();
        EASFrameworkMessageRemote msg = new EASFrameworkMessageRemote("sense_remote", "monitorClient", "unselectMonitorProvider", JsonUtils.toJson(ids), this.clientId);

        try {
            // Uses the token from the last successful selectProvider.
            RemoteCallHelper.callAndUnregister(this.remoteService, msg, this.providerToken);
        } catch (EASFrameworkException e) {
            Log.e("MonitorClientAPIImpl", "unselectProvider e:" + e);
            rethrowException(e);
        }

    }

    /**
     * Static accessor used by the anonymous remote callback to reach the dispatcher of its
     * enclosing instance.
     */
    public static CallbackDispatcher getCallbackHolder(MonitorClientApiImpl instance) {
        return instance.callbackHolder;
    }

    /**
     * A null service is ignored. Otherwise the new service is bound and the client id rebuilt,
     * then every listener is cleared, so callers must register again after a reconnect.
     */
    public final void reconnect(IEASFrameworkRemoteService service) {
        if (service != null) {
            this.bindService(service);
            this.callbackHolder.clear();
        }
    }
}
