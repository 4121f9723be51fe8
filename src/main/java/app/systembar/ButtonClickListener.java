/*
 * Handles a tap on a car system bar button. A rapid repeat tap is ignored, and an intercepting
 * button runs its own runnable. Any other tap closes system dialogs for the current user, may
 * record an analytics event for dock shortcuts, and then launches the button's intent. The launch
 * is either a broadcast, a hand-off to the launcher proxy, closing the task if it is already on
 * top, or an activity start. Afterwards it may toggle the button's selected state, and every tap
 * is reported to the auto-track helper.
 */
package app.systembar;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.UserHandle;
import android.util.Log;
import android.view.View;

import com.android.systemui.car.systembar.CarSystemBarButton;
import app.analysis.AnalysisHelper;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherController;
import com.alnovia.auto.systemuiplugin.recents.OverviewProxyService;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutAdapter;
import com.alnovia.auto.systemuiplugin.utils.ClickUtils;
import com.alnovia.auto.systemuiplugin.utils.LogUtil;
import com.alnovia.auto.systemuiplugin.utils.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public final class ButtonClickListener implements View.OnClickListener {
    public final Intent intent;

    public final String packageName;

    public final String shortcutKey;

    public final CarSystemBarButton button;

    public ButtonClickListener(CarSystemBarButton carSystemBarButton, String packageName, String shortcutKey, Intent intent) {
        this.button = carSystemBarButton;
        this.packageName = packageName;
        this.shortcutKey = shortcutKey;
        this.intent = intent;
    }

    @Override 
    public void onClick(View view) {
        String packageName = this.packageName;
        CarSystemBarButton carSystemBarButton = this.button;
        // A tap that ClickUtils.isFastClick(200) reports as too close to the previous one does
        // nothing except the auto-track call at the end.
        boolean isFastClick = ClickUtils.isFastClick(200);
        Context context = carSystemBarButton.context;
        if (isFastClick) {
            LogUtil.i("CarSystemBarButton", "getButtonClickListener is fast click");
        } else if (carSystemBarButton.interceptClick) {
            Runnable runnable = carSystemBarButton.clickRunnable;
            if (runnable != null) {
                runnable.run();
            }
        } else {
            // Captured before launching so the toggle check below can tell whether something else
            // changed the selection while the intent was being handled.
            boolean wasSelected = carSystemBarButton.selectedState;
            Intent closeSystemDialogsIntent = Utils.getCloseSystemDialogsIntent();
            // The app-grid button tags the close-dialogs broadcast with a reason; other buttons
            // send it without one.
            if (carSystemBarButton.getId() == R.id.grid_nav) {
                closeSystemDialogsIntent.putExtra("reason", "show_app_list");
            } else {
                Dependency.get(PrefLauncherController.class).getLauncherPrefState();
                String shortcutKey = this.shortcutKey;
                // Only keys present in the backup shortcuts map produce a dock click event, so
                // ordinary bar buttons are never tracked here.
                if (ShortcutAdapter.getBackUpShortcutsMap().containsKey(shortcutKey)) {
                    AnalysisHelper instance = AnalysisHelper.getInstance();
                    if (instance.appMonitor == null) {
                        Log.e("AnalysisHelper", "trackDockBarClickEvent: mAppMonitor is NULL!");
                    } else {
                        JSONObject jSONObject = new JSONObject();
                        try {
                            String displayName = instance.appMonitor.getDataForPkg(packageName).getDisplayName();
                            Log.d("AnalysisHelper", "trackDockBarClickEvent() called with: event = [dk_AppWidgetClick_ev], appName = [" + displayName + "]");
                            jSONObject.put("dk_app_name", displayName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The event is sent even when adding the name threw a JSONException, in
                        // which case the JSON object may be empty.
                        SensorsDataAPI.sharedInstance().track("dk_AppWidgetClick_ev", jSONObject);
                    }
                }
            }
            UserHandle userHandle = UserHandle.of(ActivityManager.getCurrentUser());
            // This broadcast goes out before any launch attempt on every non-intercepted tap.
            context.sendBroadcastAsUser(closeSystemDialogsIntent, userHandle);
            Intent intent = this.intent;
            // A direct broadcast leaves the selection state untouched.
            boolean broadcastSent = false;
            try {
                // Buttons flagged launchDirectly deliver their intent as a broadcast to the
                // current user instead of starting an activity.
                if (carSystemBarButton.launchDirectly) {
                    context.sendBroadcastAsUser(intent, userHandle);
                    broadcastSent = true;
                } else {
                    int[] location = carSystemBarButton.getLocationOnScreen();
                    int i = location[0];
                    // Screen-space bounds of the button, for example location (100, 20) with width
                    // 80 and height 60 gives Rect(100, 20, 180, 80), attached as the intent's
                    // source bounds.
                    Rect rect = new Rect(i, location[1], carSystemBarButton.getWidth() + i, location[1] + carSystemBarButton.getHeight());
                    Log.i("CarSystemBarButton", "onClickbounds :" + rect + " width: " + carSystemBarButton.getWidth() + " h: " + carSystemBarButton.getHeight());
                    intent.setSourceBounds(rect);
                    // Fallback order: the launcher proxy gets first refusal; if it declines and
                    // the target task is not already on top, the activity is started; if it is on
                    // top, closeTaskIfAlreadyTop has handled it.
                    if (Utils.proxyNavBarIconClickToLauncher(Dependency.get(OverviewProxyService.class), carSystemBarButton.getContext(), intent)) {
                        Log.i("CarSystemBarButton", "onClick launcher proxyNavBarIconClickToLauncher");
                    } else if (!Utils.closeTaskIfAlreadyTop(context, carSystemBarButton.getComponents())) {
                        Log.i("CarSystemBarButton", "start activity task " + intent.getPackage() + "," + intent.getAction());
                        Utils.startActivity(context, intent);
                    } else {
                        Log.i("CarSystemBarButton", "onClick closeTaskIfAlreadyTop");
                    }
                }
            } catch (Exception e) {
                // Any launch failure is only logged, and the selection toggle below still runs.
                Log.e("CarSystemBarButton", "Failed to launch intent", e);
            }
            // The selection flips only for toggle buttons that were not launched by broadcast and
            // whose state did not change during the launch, so a change made elsewhere is not
            // undone.
            if (!broadcastSent && carSystemBarButton.toggleSelected && wasSelected == carSystemBarButton.selectedState) {
                carSystemBarButton.setSelected(!carSystemBarButton.selectedState);
            }
        }
        // Reached from all three branches, including ignored fast taps.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
