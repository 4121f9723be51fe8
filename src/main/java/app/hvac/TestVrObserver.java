/*
 * Debug hook that turns integer values written to the global setting test_vr into HVAC property
 * writes and reads through the HvacApiManager singleton. HvacApiManager.init registers one
 * instance for that setting's URI; each change re-reads the integer and runs the matching case:
 * 1–20 write a switch or level, 21–27 read one property and log it, and any other value only gets
 * logged. Because init creates the manager's connection before it registers this observer, the
 * manager calls here find a connection when the observer was installed that way.
 */
package app.hvac;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

public final class TestVrObserver extends ContentObserver {
    /**
     * Used only to reach the content resolver when a change arrives.
     */
    public final Context context;

    public TestVrObserver(Context context) {
        // With no Handler, onChange runs on the thread that delivers the notification instead of
        // being posted to a looper, so the service calls below run on that thread.
        super((Handler) null);
        this.context = context;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);

        int action;
        try {
            // The value is read fresh on each notification; when the setting is missing or not an
            // integer, SettingNotFoundException ends the handling silently.
            action = Settings.Global.getInt(this.context.getContentResolver(), "test_vr");
        } catch (Settings.SettingNotFoundException e) {
            return;
        }

        // Logged at error level for every value, including those that match no case.
        Log.e("HvacApi", "action - " + action);
        // Holds either a boxed boolean or a boxed int, so one logging pattern serves every read
        // case.
        Object result;

        // Cases 1–6, 17–18 and 19–20 come in pairs that toggle one switch: the odd number turns it
        // on and the following even number turns it off.
        switch (action) {
            case 1:
                HvacApiManager.getInstance().setBooleanProperty3("hvac_top_speed_down_mode_switch", true);
                break;
            case 2:
                HvacApiManager.getInstance().setBooleanProperty3("hvac_top_speed_down_mode_switch", false);
                break;
            case 3:
                HvacApiManager.getInstance().setBooleanProperty3("hvac_top_speed_up_mode_switch", true);
                break;
            case 4:
                HvacApiManager.getInstance().setBooleanProperty3("hvac_top_speed_up_mode_switch", false);
                break;
            case 5:
                HvacApiManager.getInstance().setBooleanProperty3("hvac_nature_switch", true);
                break;
            case 6:
                HvacApiManager.getInstance().setBooleanProperty3("hvac_nature_switch", false);
                break;
            // Cases 7–10 set the scene mode to the action minus 6; for example 9 gives 3. The
            // success flag from setIntProperty3 is ignored.
            case 7:
                HvacApiManager.getInstance().setIntProperty3("hvac_nature_scene_mode", 1);
                break;
            case 8:
                HvacApiManager.getInstance().setIntProperty3("hvac_nature_scene_mode", 2);
                break;
            case 9:
                HvacApiManager.getInstance().setIntProperty3("hvac_nature_scene_mode", 3);
                break;
            case 10:
                HvacApiManager.getInstance().setIntProperty3("hvac_nature_scene_mode", 4);
                break;
            // Cases 11–16 set the fan speed level to the action minus 11, so 11 gives 0 and 16
            // gives 5.
            case 11:
                HvacApiManager.getInstance().setIntProperty3("hvac_nature_fan_speed_level", 0);
                break;
            case 12:
                HvacApiManager.getInstance().setIntProperty3("hvac_nature_fan_speed_level", 1);
                break;
            case 13:
                HvacApiManager.getInstance().setIntProperty3("hvac_nature_fan_speed_level", 2);
                break;
            case 14:
                HvacApiManager.getInstance().setIntProperty3("hvac_nature_fan_speed_level", 3);
                break;
            case 15:
                HvacApiManager.getInstance().setIntProperty3("hvac_nature_fan_speed_level", 4);
                break;
            case 16:
                HvacApiManager.getInstance().setIntProperty3("hvac_nature_fan_speed_level", 5);
                break;
            case 17:
                HvacApiManager.getInstance().setBooleanProperty3("hvac_nature_fan_switch", true);
                break;
            case 18:
                HvacApiManager.getInstance().setBooleanProperty3("hvac_nature_fan_switch", false);
                break;
            case 19:
                HvacApiManager.getInstance().setBooleanProperty3("hvac_nature_white_noise_switch", true);
                break;
            case 20:
                HvacApiManager.getInstance().setBooleanProperty3("hvac_nature_white_noise_switch", false);
                break;
            // The read cases log what the getters return; the getters swallow errors, so a failure
            // shows as false for switches and -1 for the scene mode and fan speed level.
            case 21:
                result = HvacApiManager.getInstance().getBooleanProperty3("hvac_top_speed_up_mode_switch");
                Log.d("HvacApiManager", "HVAC_TOP_SPEED_UP_MODE_SWITCH " + result);
                break;
            case 22:
                result = HvacApiManager.getInstance().getBooleanProperty3("hvac_top_speed_down_mode_switch");
                Log.d("HvacApiManager", "HVAC_TOP_SPEED_DOWN_MODE_SWITCH " + result);
                break;
            case 23:
                result = HvacApiManager.getInstance().getBooleanProperty3("hvac_nature_switch");
                Log.d("HvacApiManager", "HVAC_NATURE_SWITCH " + result);
                break;
            case 24:
                result = HvacApiManager.getInstance().getIntProperty3("hvac_nature_scene_mode");
                Log.d("HvacApiManager", "HVAC_NATURE_SCENE_MODE " + result);
                break;
            case 25:
                result = HvacApiManager.getInstance().getIntProperty3("hvac_nature_fan_speed_level");
                Log.d("HvacApiManager", "HVAC_NATURE_FAN_SPEED_LEVEL " + result);
                break;
            case 26:
                result = HvacApiManager.getInstance().getBooleanProperty3("hvac_nature_fan_switch");
                Log.d("HvacApiManager", "HVAC_NATURE_FAN_SWITCH " + result);
                break;
            case 27:
                result = HvacApiManager.getInstance().getBooleanProperty3("hvac_nature_white_noise_switch");
                Log.d("HvacApiManager", "HVAC_NATURE_WHITE_NOISE_SWITCH " + result);
        }

    }
}
