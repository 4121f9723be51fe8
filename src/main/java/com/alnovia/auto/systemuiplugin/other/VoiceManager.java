/*
 * Turns voice-assistant commands that arrive as broadcasts into quick-settings and status-icon
 * panel actions, and sends back a spoken reply. init stores the context and plugin, then registers
 * vrBroadcastReceiver for VR_ACTION for all users. The receiver passes the content extra to
 * processPluginCommand, which parses the recognizer JSON, switches on intent and window name,
 * opens or closes the matching panel through the plugin, and builds a JsonObject reply. init must
 * run before commands are handled, since every panel action goes through the stored plugin. A
 * single shared instance is exposed through Holder.
 */
package com.alnovia.auto.systemuiplugin.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.UserHandle;
import android.util.Log;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.FlymeAutoPluginImpl;
import com.alnovia.auto.systemuiplugin.status.StatusBaseIconLayout;
import com.alnovia.auto.systemuiplugin.utils.LogUtil;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

import app.dispatcher.BroadcastDispatcher;

public class VoiceManager {

    private static final String TAG = "VoiceManager";
    /**
     * Key of the JSON array in the broadcast content whose first element carries the recognized
     * domain, intent and slot entries.
     */
    private final String INTENT_LIST_RESULT_OF_RECONGNIZER = "JSON Intent list result of recognizer";
    /**
     * Broadcast action the receiver is registered for in init.
     */
    private final String VR_ACTION = "com.android.systemui.action.VR_COMMAND";

    private FlymeAutoPluginImpl mFlymeAutoPlugin;
    private Context mContext;

    public VoiceManager() {
    }

    public static final class Holder {
        /**
         * Shared instance, created when Holder is first used; callers still need init to set the
         * context and plugin.
         */
        public static final VoiceManager instance = new VoiceManager();
    }

    private void closeQsPanel() {
        Log.d(TAG, "closeQsPanel");
        mFlymeAutoPlugin.collapseAutoPanels(true);
    }

    private void openQsPanel() {
        Log.d(TAG, "openQsPanel");
        mFlymeAutoPlugin.expandAutoPanels(true);
    }

    private void closeIconLayout(int iconType) {
        // When no layout exists for the icon type, the miss is only logged and
        // processPluginCommand still adds its usual reply.
        StatusBaseIconLayout layout = mFlymeAutoPlugin.getStatusLayout().findStatusIconLayout(iconType);
        if (layout != null) {
            layout.dismissPopupWindow();
        } else {
            Log.e(TAG, "closeIconLayout, but layout is null!");
        }
    }

    private void openIconLayout(int iconType) {
        StatusBaseIconLayout layout = mFlymeAutoPlugin.getStatusLayout().findStatusIconLayout(iconType);
        if (layout != null) {
            layout.showPanel();
        } else {
            Log.e(TAG, "openIconLayout, but layout is null!");
        }
    }

    /**
     * Parses one recognizer payload and returns the reply object; any exception thrown inside is
     * caught and turned into an error reply, so parsing problems do not reach the receiver.
     */
    private JsonObject processPluginCommand(String result) {
        Log.d(TAG, "-----------processPluginCommand():begin----------");
        Log.d(TAG, "semantic: " + result);
        JsonObject responseModel = new JsonObject();
        try {
            JSONObject resultObject = new JSONObject(result);
            // getJSONArray and getJSONObject(0) throw JSONException when the key is missing or the
            // array is empty, which lands in the catch block.
            JSONArray semanticArray = resultObject.getJSONArray(INTENT_LIST_RESULT_OF_RECONGNIZER);
            JSONObject semanticObject = semanticArray.getJSONObject(0);
            String domain = semanticObject.getString("domain");
            String intent = semanticObject.getString("intent");
            String semanticJson = semanticObject.toString();
            LogUtil.d(TAG, "final semanticJson = " + semanticJson);
            Gson jsonParser = new Gson();
            // Gson maps the same first entry into SemanticInfo, from which the domain, intent and
            // slot maps are read.
            SemanticInfo info = jsonParser.fromJson(semanticJson,
                    SemanticInfo.class);
            // Only the first slot map is used; an empty entrylist throws
            // IndexOutOfBoundsException, which the catch handles.
            Map<String, String> map = info.getEntrylist().get(0);

            // Success and unsupported replies carry domain, resultCode and resultslots; resultCode
            // and resultslots are always empty strings here.
            responseModel.addProperty("domain", info.getDomain());
            responseModel.addProperty("resultCode", "");
            responseModel.addProperty("resultslots", "");
            String intentFrom = info.getIntent();
            // A null intent makes the string switch throw NullPointerException, which the catch
            // turns into the error reply.
            switch (intentFrom) {
                case "INTENT_ACTION_WINDOW_QUICKSETTING":
                    {
                        String name = map.get("RECOG_SLOTWINDOW_Name");
                        String action = map.get("RECOG_SLOT_Action");
                        LogUtil.d(TAG, "windowName = " + name + "; action = " + action);

                        // Only the exact action OPEN opens; a missing action or any other value,
                        // such as CLOSE, takes the close branch.
                        boolean isOpen = (action != null && action.equals("OPEN")) ? true : false;
                        // A null window name throws NullPointerException here and ends in the
                        // error reply; every case below returns, so control never falls into the
                        // outer default.
                        switch (name) {
                            case "QUICK_SETTINGS":
                                if (isOpen) {
                                    openQsPanel();
                                    responseModel.addProperty("result", "好的，已为您打开了");
                                } else {
                                    closeQsPanel();
                                    responseModel.addProperty("result", "好的，已为您关闭了");
                                }
                                return responseModel;
                            case "WIFI":
                                if (isOpen) {
                                    Log.d(TAG, "open wifi");
                                    openIconLayout(6);
                                    responseModel.addProperty("result", "好的，已为您打开了");
                                } else {
                                    closeIconLayout(6);
                                    responseModel.addProperty("result", "好的，已为您关闭了");
                                }
                                return responseModel;
                            case "BLUETOOTH":
                                if (isOpen) {
                                    Log.d(TAG, "open bluetooth");
                                    openIconLayout(22);
                                    responseModel.addProperty("result", "好的，已为您打开了");
                                } else {
                                    closeIconLayout(22);
                                    responseModel.addProperty("result", "好的，已为您关闭了");
                                }
                                return responseModel;
                            case "HOTSPOT":
                                if (isOpen) {
                                    Log.d(TAG, "open hotspot");
                                    openIconLayout(23);
                                    responseModel.addProperty("result", "好的，已为您打开了");
                                } else {
                                    closeIconLayout(23);
                                    responseModel.addProperty("result", "好的，已为您关闭了");
                                }
                                return responseModel;
                            default:
                                responseModel.addProperty("result", "抱歉，暂不支持此功能");
                                return responseModel;

                        }
                    }
                // Reached only for intents other than INTENT_ACTION_WINDOW_QUICKSETTING.
                default:
                    Log.d(TAG, "不支持该指令的Intent：" + intentFrom);
                    responseModel.addProperty("result", "抱歉，暂不支持此功能");
                    return responseModel;
            }
        } catch (Exception e) {
            Log.e(TAG, "语音指令处理异常：Exception:" + e);
            e.printStackTrace();
            // The error reply is rebuilt from scratch, so it has no domain even if domain was
            // already added.
            responseModel = new JsonObject();
            responseModel.addProperty("resultCode", "");
            responseModel.addProperty("resultslots", "");
            responseModel.addProperty("result", "抱歉，语音指令处理异常");
            return responseModel;
        }
    }

    private BroadcastReceiver vrBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reports the broadcast to the analytics SDK's auto-track helper before the command is
            // handled.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String content = intent.getStringExtra("content");
            Log.d(TAG, "BroadcastReceiver content is " + content);
            // Broadcasts without a content extra are ignored and leave any result data untouched.
            if (null != content) {
                JsonObject reply = processPluginCommand(content);
                // The spoken reply goes back to the voice assistant as the result of its ordered
                // broadcast.
                if (isOrderedBroadcast()) {
                    setResultData(reply.toString());
                }
            }
        }
    };

    public void init(Context context, FlymeAutoPluginImpl flymePlugin) {
        mContext = context;
        mFlymeAutoPlugin = flymePlugin;
        BroadcastDispatcher broadcastDispatcher = Dependency.get(BroadcastDispatcher.class);
        // Unregistering first keeps a repeated init from leaving the receiver registered twice.
        broadcastDispatcher.unregisterReceiver(vrBroadcastReceiver);
        broadcastDispatcher.registerReceiver(vrBroadcastReceiver,
                new IntentFilter(VR_ACTION), UserHandle.ALL);
        Log.d(TAG, "registerReceiver VR_ACTION done");
    }

    private void testOpenWifi() {
        // Sample payload whose single entry asks to open the WIFI window, driving
        // processPluginCommand into openIconLayout(6).
        String result = "{\"id\": \"\",\"JSON Intent list result of recognizer\": [{\"domain\": \"***\",\"intent_ortho\": \"\",\"intent\": \"INTENT_ACTION_WINDOW_QUICKSETTING\",\"intentGroup\": \"INTENTGROUP_TOPLEVEL\",\"messageId\": \"\",\"nlu_end_time\": \"\",\"nlu_start_time\": \"\",\"tconf\": \"\",\"entrylist\": [{\"RECOG_SLOTWINDOW_Name\": \"WIFI\",\"RECOG_SLOT_Action\": \"OPEN\"}]}],\"protocol\": \"\"}";
        processPluginCommand(result);
    }

    private void testCloseWifi() {
        // Same payload with action CLOSE, which takes the close branch and calls
        // closeIconLayout(6).
        String result = "{\"id\": \"\",\"JSON Intent list result of recognizer\": [{\"domain\": \"***\",\"intent_ortho\": \"\",\"intent\": \"INTENT_ACTION_WINDOW_QUICKSETTING\",\"intentGroup\": \"INTENTGROUP_TOPLEVEL\",\"messageId\": \"\",\"nlu_end_time\": \"\",\"nlu_start_time\": \"\",\"tconf\": \"\",\"entrylist\": [{\"RECOG_SLOTWINDOW_Name\": \"WIFI\",\"RECOG_SLOT_Action\": \"CLOSE\"}]}],\"protocol\": \"\"}";
        processPluginCommand(result);
    }

    private void testOpenBluetooth() {
        // Bluetooth open sample, routed to openIconLayout(22).
        String result = "{\"id\": \"\",\"JSON Intent list result of recognizer\": [{\"domain\": \"***\",\"intent_ortho\": \"\",\"intent\": \"INTENT_ACTION_WINDOW_QUICKSETTING\",\"intentGroup\": \"INTENTGROUP_TOPLEVEL\",\"messageId\": \"\",\"nlu_end_time\": \"\",\"nlu_start_time\": \"\",\"tconf\": \"\",\"entrylist\": [{\"RECOG_SLOTWINDOW_Name\": \"BLUETOOTH\",\"RECOG_SLOT_Action\": \"OPEN\"}]}],\"protocol\": \"\"}";
        processPluginCommand(result);
    }

    private void testOpenHotSpot() {
        // Hotspot open sample, routed to openIconLayout(23).
        String result = "{\"id\": \"\",\"JSON Intent list result of recognizer\": [{\"domain\": \"***\",\"intent_ortho\": \"\",\"intent\": \"INTENT_ACTION_WINDOW_QUICKSETTING\",\"intentGroup\": \"INTENTGROUP_TOPLEVEL\",\"messageId\": \"\",\"nlu_end_time\": \"\",\"nlu_start_time\": \"\",\"tconf\": \"\",\"entrylist\": [{\"RECOG_SLOTWINDOW_Name\": \"HOTSPOT\",\"RECOG_SLOT_Action\": \"OPEN\"}]}],\"protocol\": \"\"}";
        processPluginCommand(result);
    }
}
