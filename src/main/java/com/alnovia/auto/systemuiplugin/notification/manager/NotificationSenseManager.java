/*
 * Drives a gesture-sensing client through a fixed chain of asynchronous setup steps and turns
 * recognized gestures into notification click or remove actions. Each step runs on a handler bound
 * to the main looper. Connecting the remote API posts what 0, which fetches the monitor client.
 * That is followed by the camera list, the provider list and the monitor config in turn, each
 * result callback posting the next what value until the provider is selected and monitoring
 * starts. A failed step posts what 6 after 5000 ms, which restarts the whole chain from
 * initialize(). requestFocus and abandonFocus only log until the monitor client has been fetched.
 */
package com.alnovia.auto.systemuiplugin.notification.manager;

import app.systembar.CommonUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.jallatec.sdk.sense.remote.api.IMonitorClientAPI;
import com.jallatec.sdk.sense.remote.api.SelectProviderCallback;
import com.jallatec.sdk.sense.remote.api.SenseAPI;
import com.jallatec.sdk.sense.remote.common.ClientError;
import com.jallatec.sdk.sense.remote.common.SelectIds;
import com.jallatec.sdk.sense.remote.monitor.MonitorConfig;
import com.jallatec.sdk.sense.remote.monitor.MonitorGestureData;
import com.jallatec.sdk.sense.remote.monitor.MonitorParameter;
import com.jallatec.sdk.sense.remote.monitor.MonitorResult;
import com.jallatec.sdk.sense.remote.selector.SenseCameraParameters;
import com.jallatec.sdk.sense.remote.selector.SenseProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotificationSenseManager {
    private static final int MAX_RECONNECT_COUNT = 5;
    /**
     * The MESSAGE_ constants name the what values that the callbacks and SenseHandler write as
     * literals: 0 through 5 are the setup steps in order and 6 restarts from initialize().
     */
    private static final int MESSAGE_GET_CAMERA_PARAMETERS = 1;
    private static final int MESSAGE_GET_MONITOR_CONFIG = 3;
    private static final int MESSAGE_GET_PROVIDER = 2;
    private static final int MESSAGE_INIT_MONITOR = 0;
    private static final int MESSAGE_RECONNECT = 6;
    private static final int MESSAGE_SELECT_PROVIDER = 4;
    private static final int MESSAGE_START_MONITOR = 5;
    /**
     * Delay in milliseconds before a restart; several paths pass the same value directly as 5000L.
     */
    private static final int RECONNECT_INTERVAL = 5000;
    private static final String TAG = "NotificationSenseManager";
    private boolean mApiReady;
    /**
     * Receiver of gesture actions; while it is null, recognized gestures are only logged.
     */
    private NotificationSenseManagerCallBack mCallBack;
    private final Context mContext;
    /**
     * Filled by monitorConfigUpdate and read by selectProvider(); a null config is stored but
     * triggers a restart instead of selection.
     */
    private MonitorConfig mClientConfig;
    private IMonitorClientAPI mMonitorClientAPI;
    /**
     * Counts calls to initialize() that actually start a connection; it is only ever incremented,
     * so the limit applies over the manager's lifetime rather than per run of failures.
     */
    private int mReconnectCount;
    private final SenseAPI mSenseAPI;
    private final NotificationSenseManager.SenseHandler mHandler;
    /**
     * Both lists start empty and are replaced by whatever the SDK returns, null included;
     * selectProvider() uses element 0 of each.
     */
    private List<SenseCameraParameters> mCameraParameterList;
    private List<SenseProvider> mProviderList;

    /**
     * One parameter callback serves three sequential requests. Each update stores its result
     * first, then posts the next step only if the result is usable, otherwise it schedules a
     * restart. Because the order is camera list, provider list, config, all three are set by the
     * time selectProvider() runs.
     */
    private final IMonitorClientAPI.ParameterCallback mClientParameterCallBack = new IMonitorClientAPI.ParameterCallback() {
        public void monitorConfigUpdate(MonitorConfig config) {
            mClientConfig = config;
            if (config != null) {
                Log.i(TAG, "MonitorConfigUpdate -> " + config);
                // The config is the last piece fetched, so success moves on to provider selection.
                mHandler.sendEmptyMessage(4);
            } else {
                Log.i(TAG, "MonitorConfigUpdate fail !!!");
                mHandler.sendEmptyMessageDelayed(6, (long)RECONNECT_INTERVAL);
            }

        }

        public void senseCameraParametersUpdate(List<SenseCameraParameters> list) {
            mCameraParameterList = list;
            if (list != null && list.size() > 0) {
                Log.i(TAG, "SenseCameraParametersUpdate -> " + list.size());
                // A non-empty camera list advances to the provider list request.
                mHandler.sendEmptyMessage(2);
            } else {
                Log.i(TAG, "SenseCameraParametersUpdate fail !!!");
                mHandler.sendEmptyMessageDelayed(6, (long)RECONNECT_INTERVAL);
            }

        }

        public void senseProviderUpdate(List<SenseProvider> list) {
            mProviderList = list;
            if (list != null && list.size() > 0) {
                Log.i(TAG, "SenseProviderUpdate -> " + list.size());
                // A non-empty provider list advances to the config request.
                mHandler.sendEmptyMessage(3);
            } else {
                Log.i(TAG, "SenseProviderUpdate fail !!!");
                mHandler.sendEmptyMessageDelayed(6, (long)RECONNECT_INTERVAL);
            }

        }
    };
    /**
     * Success starts monitoring; a failure or a null id pair schedules a full restart rather than
     * retrying selection alone.
     */
    private final SelectProviderCallback mSelectProviderCallBack = new SelectProviderCallback() {
        public void onSelectProviderFailed(ClientError clientError) {
            Log.i(TAG, "OnSelectProviderFailed -> " + (clientError != null ? clientError.providerId + " - " + clientError.cameraId + " - " + clientError.errorCode + " - " + clientError.errorMsg : null));
            mHandler.sendEmptyMessageDelayed(6, (long)RECONNECT_INTERVAL);
        }

        public void onSelectProviderSucceeded(SelectIds ids) {
            if (ids != null) {
                CommonUtils.logInfoInt(new StringBuilder("OnSelectProviderSucceeded -> ").append(ids.providerId).append("  -  "), ids.cameraId, TAG);
                mHandler.sendEmptyMessage(5);
            } else {
                Log.i(TAG, "OnSelectProviderSucceeded fail !!!");
                mHandler.sendEmptyMessageDelayed(6, (long)RECONNECT_INTERVAL);
            }

        }
    };
    /**
     * Only logs; the same instance is passed to both requestShortFocus and abandonShortFocus.
     */
    private final IMonitorClientAPI.FocusChangeCallback mFocusChangeCallBack = new IMonitorClientAPI.FocusChangeCallback() {
        public void onFocusChange(int focus) {
            CommonUtils.logInfoInt(new StringBuilder("OnFocusChange -> "), focus, TAG);
        }

        public void onRequestResult(boolean b) {
            Log.i(TAG, "OnRequestResult -> " + b);
        }
    };
    /**
     * Errors and start failures restart the chain, while function state changes and a successful
     * start are only logged.
     */
    private final IMonitorClientAPI.MonitorCallback mMonitorCallBack = new IMonitorClientAPI.MonitorCallback() {
        public void onMonitorError(ClientError clientError) {
            Log.i(TAG, "OnMonitorError -> " + (clientError != null ? clientError.providerId + " - " + clientError.cameraId + " - " + clientError.errorCode + " - " + clientError.errorMsg : null));
            mHandler.sendEmptyMessageDelayed(6, (long)RECONNECT_INTERVAL);
        }

        public void onMonitorFunctionStateChange(MonitorConfig config) {
            Log.i(TAG, "OnMonitorFunctionStateChange -> " + (config != null ? config.providerId : null));
        }

        public void onMonitorResult(MonitorResult result) {
            Log.i(TAG, "OnMonitorResult -> " + (result != null ? result.providerId + " - " + result.cameraId + " - " + result.focusType : null));
            if (result != null) {
                // Every entry is tested against both gesture values, so one result carrying
                // several matching entries fires the callback once per match.
                List<MonitorGestureData> gestureData = result.monitorGestureDataList;
                for (int i = 0; i < gestureData.size(); i++) {
                    // This static gesture value maps to clicking the notification; the value
                    // tested below maps to removing it.
                    if (gestureData.get(i).staticGesture == 33554949) {
                        Log.i(TAG, "Click notification");
                        if (mCallBack != null) {
                            mCallBack.executeClickNotification();
                        }
                    }
                    if (gestureData.get(i).staticGesture == 33554947) {
                        Log.i(TAG, "Remove notification");
                        if (mCallBack != null) {
                            mCallBack.executeRemoveNotification();
                        }
                    }
                }
            }
        }

        public void onStartMonitorFailed(ClientError clientError) {
            Log.i(TAG, "OnStartMonitorFailed -> " + (clientError != null ? clientError.providerId + " - " + clientError.cameraId + " - " + clientError.errorCode + " - " + clientError.errorMsg : null));
            mHandler.sendEmptyMessageDelayed(6, (long)RECONNECT_INTERVAL);
        }

        public void onStartMonitorSucceeded(MonitorParameter parameter) {
            Log.i(TAG, "OnStartMonitorSucceeded -> " + (parameter != null ? parameter.providerId + " - " + parameter.cameraId : null));
        }
    };

    public void setCallBack(NotificationSenseManagerCallBack callBack) {
        mCallBack = callBack;
    }

    public interface NotificationSenseManagerCallBack {
        void executeClickNotification();

        void executeRemoveNotification();
    }

    /**
     * Before the client exists this only logs, and any SDK exception is printed and swallowed
     * without scheduling a restart.
     */
    public void abandonFocus() {
        try {
            String log;
            if (this.mMonitorClientAPI != null) {
                this.mMonitorClientAPI.abandonShortFocus(this.mFocusChangeCallBack);
                log = "AbandonFocus";
            } else {
                log = "AbandonFocus fail, monitor client is null";
            }

            Log.i(TAG, log);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void requestFocus() {
        try {
            String log;
            if (this.mMonitorClientAPI != null) {
                // Requests short focus with an empty int array as the first argument; failures are
                // handled the same way as in abandonFocus.
                this.mMonitorClientAPI.requestShortFocus(new int[0], this.mFocusChangeCallBack);
                log = "RequestFocus";
            } else {
                log = "RequestFocus fail, monitor client is null";
            }

            Log.i(TAG, log);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Step what 1, answered by senseCameraParametersUpdate. Any thrown exception, including one
     * from a null client, schedules a restart.
     */
    private void getCameraParameters() {
        try {
            Log.i(TAG, "GetCameraParameters");
            this.mMonitorClientAPI.getSenseCameraList(this.mClientParameterCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            this.mHandler.sendEmptyMessageDelayed(6, 5000L);
        }

    }

    /**
     * Step what 3, answered by monitorConfigUpdate; failures restart as in the other fetch steps.
     */
    private void getMonitorConfig() {
        try {
            Log.i(TAG, "GetMonitorConfig");
            this.mMonitorClientAPI.getConfig(this.mClientParameterCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            this.mHandler.sendEmptyMessageDelayed(6, 5000L);
        }

    }

    /**
     * Step what 2, answered by senseProviderUpdate.
     */
    private void getProvider() {
        try {
            Log.i(TAG, "GetProvider");
            this.mMonitorClientAPI.getSenseProviderList(this.mClientParameterCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            this.mHandler.sendEmptyMessageDelayed(6, 5000L);
        }

    }

    /**
     * Entry point of the chain, run once from the constructor and again for each what 6. The limit
     * test comes before the increment: counts 0 through 5 connect, and the seventh and later calls
     * are refused. The constructor's call plus five restarts therefore gives six connection
     * attempts in total.
     */
    private void initialize() {
        String log;
        if (this.mReconnectCount > 5) {
            log = "Not allow reconnect again !!!";
        } else {
            ++this.mReconnectCount;
            // initRemote reports back later through this lambda; success posts what 0, and a
            // failed connection or an exception schedules another initialize() after 5000 ms.
            this.mSenseAPI.initRemote(this.mContext, (success, tag) -> {
                try {
                    this.mApiReady = success;
                    if (success) {
                        Log.i(TAG, "Sense api connected -> " + tag);
                        this.mHandler.sendEmptyMessage(0);
                    } else {
                        Log.i(TAG, "Sense api connect fail -> " + tag);
                        this.mHandler.sendEmptyMessageDelayed(6, 5000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.mHandler.sendEmptyMessageDelayed(6, 5000L);
                }

            });
            log = "Sense API connecting ...";
        }

        Log.i(TAG, log);
    }

    /**
     * Step what 0: the monitor client is fetched synchronously, so the next step is posted right
     * away with no callback in between.
     */
    private void initializeMonitor() {
        try {
            Log.i(TAG, "InitializeMonitor");
            this.mMonitorClientAPI = this.mSenseAPI.getMonitorClientAPI();
            this.mHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            this.mHandler.sendEmptyMessageDelayed(6, 5000L);
        }

    }

    /**
     * Step what 4: requires the config to list at least one supported function value, then pairs
     * the first camera with the first provider. For example, cameras [7, 9] and providers [A, B]
     * give SelectIds(A, 7). Any exception here, such as from an empty list, schedules a restart
     * just like the no-functions branch.
     */
    private void selectProvider() {
        try {
            Log.i(TAG, "SelectProvider");
            Map supportFunctionValueList = mClientConfig.supportFunctionValues;
            if (supportFunctionValueList != null && !supportFunctionValueList.isEmpty()) {
                int cameraId = mCameraParameterList.get(0).cameraId;
                String providerId = mProviderList.get(0).providerId;
                SelectIds selectIds = new SelectIds(providerId, cameraId);
                mMonitorClientAPI.selectProvider(selectIds, mSelectProviderCallBack);
            } else {
                Log.i(TAG, "Provider hase no supported functions");
                mHandler.sendEmptyMessageDelayed(6, (long) RECONNECT_INTERVAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessageDelayed(6, (long)RECONNECT_INTERVAL);
        }
    }

    /**
     * Step what 5: starts monitoring with a freshly constructed MonitorParameter; results and
     * errors arrive through mMonitorCallBack.
     */
    private void startMonitor() {
        try {
            MonitorParameter parameter = new MonitorParameter();
            mMonitorClientAPI.startMonitor(parameter, mMonitorCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessageDelayed(6, (long)RECONNECT_INTERVAL);
        }
    }

    /**
     * The handler and lists are created before initialize(), because the connection callback posts
     * to mHandler. Connecting starts as soon as the object is built.
     */
    public NotificationSenseManager(Context context) {
        this.mHandler = new NotificationSenseManager.SenseHandler(Looper.getMainLooper());
        this.mCameraParameterList = new ArrayList<>();
        this.mProviderList = new ArrayList<>();
        this.mContext = context;
        this.mSenseAPI = SenseAPI.get();
        this.initialize();
    }

    /**
     * Runs on the main looper and maps each what value to its step; any other value does nothing.
     */
    public class SenseHandler extends Handler {
        public SenseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch still runs first, so a message callback or handleMessage executes
            // before the switch.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0: {
                    initializeMonitor();
                    break;
                }
                case 1: {
                    getCameraParameters();
                    break;
                }
                case 2: {
                    getProvider();
                    break;
                }
                case 3: {
                    getMonitorConfig();
                    break;
                }
                case 4: {
                    selectProvider();
                    break;
                }
                case 5: {
                    startMonitor();
                    break;
                }
                case 6: {
                    initialize();
                    break;
                }
            }
        }
    }
}
