/*
 * Declares the monitoring client contract. Configuration, provider and camera lists are fetched
 * through one ParameterCallback, and a provider and camera pair is selected or released by a
 * SelectIds value. Monitoring is started and stopped with a MonitorParameter, and short or long
 * focus is requested or abandoned with id arrays. Outcomes come back through the nested callback
 * interfaces, where success and failure are separate methods and failures carry a ClientError.
 */
package com.jallatec.sdk.sense.remote.api;

import com.jallatec.sdk.sense.remote.common.ClientError;
import com.jallatec.sdk.sense.remote.common.EASSenseClientException;
import com.jallatec.sdk.sense.remote.common.SelectIds;
import com.jallatec.sdk.sense.remote.monitor.MonitorConfig;
import com.jallatec.sdk.sense.remote.monitor.MonitorParameter;
import com.jallatec.sdk.sense.remote.monitor.MonitorResult;
import com.jallatec.sdk.sense.remote.selector.SenseCameraParameters;
import com.jallatec.sdk.sense.remote.selector.SenseProvider;

import exception.EASFrameworkStateException;

import java.util.List;
import java.util.Map;

/**
 * Every call may throw EASSenseClientException or EASFrameworkStateException; results arrive later through
 * the callback passed in, not as return values.
 */
public interface IMonitorClientAPI {
    void getConfig(ParameterCallback callback) throws EASSenseClientException, EASFrameworkStateException;

    void getSenseProviderList(ParameterCallback callback) throws EASSenseClientException, EASFrameworkStateException;

    void getSenseCameraList(ParameterCallback callback) throws EASSenseClientException, EASFrameworkStateException;

    /**
     * On success the callback hands back a SelectIds, so the caller can match the reply to the
     * provider and camera it asked for.
     */
    void selectProvider(SelectIds selectIds, SelectProviderCallback callback) throws EASSenseClientException, EASFrameworkStateException;

    /**
     * Unlike selectProvider, this takes no callback, so its outcome is not reported through this
     * interface.
     */
    void unselectProvider(SelectIds selectIds) throws EASSenseClientException, EASFrameworkStateException;

    /**
     * The map holds integer keys and values, and no callback is taken, so the result of this call
     * is not delivered through this method.
     */
    void setMonitorFunctionState(Map<Integer, Integer> functionStates) throws EASSenseClientException, EASFrameworkStateException;

    /**
     * Besides the start outcome, the MonitorCallback given here declares methods for results,
     * function-state changes and monitor errors, so one object serves the whole monitoring
     * session.
     */
    void startMonitor(MonitorParameter parameter, MonitorCallback callback) throws EASSenseClientException, EASFrameworkStateException;

    void stopMonitor(MonitorParameter parameter, StopMonitorCallback callback) throws EASSenseClientException, EASFrameworkStateException;

    void requestShortFocus(int[] ids, FocusChangeCallback callback) throws EASSenseClientException, EASFrameworkStateException;

    void requestLongFocus(int[] ids, FocusChangeCallback callback) throws EASSenseClientException, EASFrameworkStateException;

    void abandonShortFocus(FocusChangeCallback callback) throws EASSenseClientException, EASFrameworkStateException;

    void abandonLongFocus(FocusChangeCallback callback) throws EASSenseClientException, EASFrameworkStateException;

    /**
     * onFocusChange passes the focus state as a plain int, and onRequestResult reports a separate
     * boolean outcome of the request itself.
     */
    public interface FocusChangeCallback {
        void onFocusChange(int focusState);

        void onRequestResult(boolean success);
    }

    public interface StopMonitorCallback {
        void onStopMonitorSucceeded(MonitorParameter parameter);

        void onStopMonitorFailed(ClientError error);
    }

    public interface MonitorCallback {
        void onStartMonitorSucceeded(MonitorParameter parameter);

        void onStartMonitorFailed(ClientError error);

        void onMonitorFunctionStateChange(MonitorConfig config);

        void onMonitorResult(MonitorResult result);

        void onMonitorError(ClientError error);
    }

    /**
     * All three getters share this callback type, and each method carries one kind of data rather
     * than forming a success and failure pair.
     */
    public interface ParameterCallback {
        void monitorConfigUpdate(MonitorConfig config);

        void senseProviderUpdate(List<SenseProvider> providers);

        void senseCameraParametersUpdate(List<SenseCameraParameters> cameraParameters);
    }
}
