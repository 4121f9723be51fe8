/*
 * Holds the fixed strings that name the monitor service, its monitor client module, and each
 * request and callback of that module. A field's name and its string can differ, as with
 * GET_MONITOR_CONFIG, whose string is getConfig.
 */
package com.jallatec.sdk.sense.remote.constants;

/**
 * Constants of protocol router.
 *
 */
public class RouterConstant {
    /**
     * The name of monitor service.
     */
    public static final String SERVICE_NAME = "sense_remote";


    /**
     * Request names and callback names share one flat set of constants; three requests have a
     * callback whose string is the request's string plus a Callback suffix: selectMonitorProvider,
     * startMonitor and stopMonitor.
     */
    public static class MonitorClientModule {
        public static final String MODULE_NAME = "monitorClient";

        public static final String SELECT_MONITOR_PROVIDER = "selectMonitorProvider";

        public static final String UNSELECT_MONITOR_PROVIDER = "unselectMonitorProvider";

        public static final String CALLBACK_SELECT_MONITOR_PROVIDER = "selectMonitorProviderCallback";

        public static final String GET_PROVIDER_LIST = "getProviderList";

        public static final String GET_CAMERA_LIST = "getCameraList";

        public static final String GET_MONITOR_CONFIG = "getConfig";

        public static final String START_MONITOR = "startMonitor";

        public static final String CALLBACK_START_MONITOR = "startMonitorCallback";

        public static final String STOP_MONITOR = "stopMonitor";

        public static final String CALLBACK_STOP_MONITOR = "stopMonitorCallback";

        public static final String REQUEST_SHORT_FOCUS = "requestShortFocus";

        public static final String ABANDON_SHORT_FOCUS = "abandonShortFocus";

        public static final String REQUEST_LONG_FOCUS = "requestLongFocus";

        public static final String ABANDON_LONG_FOCUS = "abandonLongFocus";

        public static final String SET_MONITOR_FUNCTION_STATE = "setMonitorFunctionState";

        /**
         * Unlike the select, start and stop callbacks, these four callback strings are not built
         * from the string of any request in this module.
         */
        public static final String CALLBACK_FOCUS_CHANGE = "focusChangeCallback";

        public static final String CALLBACK_FOCUS_RESULT = "focusResultCallback";

        public static final String CALLBACK_MONITOR = "monitorCallback";

        public static final String CALLBACK_MONITOR_FUNCTION_STATE_CHANGE = "monitorFunctionStateChangeCallback";
    }
}
