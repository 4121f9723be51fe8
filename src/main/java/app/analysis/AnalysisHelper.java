/*
 * Sends analytics events through the SensorsDataAPI shared instance. The static track methods
 * build a JSONObject of properties and pass it to track under a fixed event name. Top-bar clicks
 * carry only a numeric icon id, which getIconLabel turns into a readable label first. getInstance
 * lazily creates one shared helper object, but the static methods never need that instance.
 */
package app.analysis;

import android.util.Log;

import com.android.systemui.car.CarServiceProvider;
import com.alnovia.auto.systemuiplugin.systembar.AppMonitor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalysisHelper {
    public static volatile AnalysisHelper instance;
    public AppMonitor appMonitor;
    public CarServiceProvider systemUi;

    /**
     * Maps an icon id to the label sent as dk_app_name. Any id without a case, such as 5 or a
     * negative number, falls through the switch and returns "Unknown", while 6 returns "WIFI".
     */
    public static String getIconLabel(int position) {
        String label = "Unknown";
        switch (position) {
            case 2:
                label = "\u65e0\u7ebf\u5145\u7535";
                break;
            case 3:
                label = "FlymeLink";
                break;
            case 6:
                label = "WIFI";
                break;
            case 7:
                label = "\u8d26\u53f7";
                break;
            case 8:
                label = "\u84dd\u7259\u7535\u8bdd";
                break;
            case 9:
                label = "\u901a\u77e5";
                break;
            case 16:
                label = "\u97f3\u91cf";
                break;
            case 18:
                label = "\u5c55\u8f66\u6a21\u5f0f";
                break;
            case 19:
                label = "\u5de5\u7a0b\u6a21\u5f0f";
                break;
            case 20:
                label = "\u79fb\u52a8\u6570\u636e";
                break;
            case 21:
                label = "\u65f6\u95f4";
                break;
            case 22:
                label = "\u84dd\u7259";
                break;
            case 23:
                label = "\u8f66\u8f7d\u70ed\u70b9";
                break;
            case 100:
                label = "Wifi\u8bca\u65ad";
                break;
            case 101:
                label = "\u62d6\u8f66\u6a21\u5f0f";
                break;
        }
        return label;
    }

    /**
     * Double-checked locking: the volatile field is read into a local once outside the lock and
     * again inside it. Concurrent first callers therefore create only one instance, and later
     * calls skip synchronization.
     */
    public static AnalysisHelper getInstance() {
        AnalysisHelper helper;
        helper = instance;
        if (helper == null) {
            synchronized (AnalysisHelper.class) {
                helper = instance;
                if (helper == null) {
                    AnalysisHelper created = new AnalysisHelper();
                    instance = created;
                    helper = created;
                }
            }
        }
        return helper;
    }

    /**
     * If a put fails, the exception is only printed and the event is still tracked with whatever
     * properties were set before the failure.
     */
    public static void trackSmartbarClick(String name, String action) {
        Log.d("AnalysisHelper", "trackSmartbarClickEvent() called with: event = [dk_ShortCutHotspot_ev], name = [" + name + "],action = [" + action + "]");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dk_app_name", name);
            jsonObject.put("the_detail", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("dk_ShortCutHotspot_ev", jsonObject);
    }

    public static void trackTopBarEvent2(int iconId) {
        Log.d("AnalysisHelper", "trackTopBarEvent() called with: event = [sb_spaceClick], iconId = [" + iconId + "]");
        JSONObject jsonObject = new JSONObject();
        try {
            // The id is sent as its label rather than as a number, so every id unknown to
            // getIconLabel is reported as "Unknown".
            jsonObject.put("dk_app_name", getIconLabel(iconId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("sb_spaceClick", jsonObject);
    }
}
