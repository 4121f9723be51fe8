/*
 * Handles a long press on a car system bar button. It first closes system dialogs for the current
 * user, then starts the stored launch intent as that user on the display that shows the button.
 */
package app.systembar;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;
import android.util.Log;
import android.view.View;

import com.android.systemui.car.systembar.CarSystemBarButton;
import com.alnovia.auto.systemuiplugin.utils.Utils;

public final class ButtonLongClickListener implements View.OnLongClickListener {
    public final Intent launchIntent;

    public final CarSystemBarButton button;

    public ButtonLongClickListener(CarSystemBarButton carSystemBarButton, Intent intent) {
        this.button = carSystemBarButton;
        this.launchIntent = intent;
    }

    @Override 
    public boolean onLongClick(View view) {
        Intent intent = this.launchIntent;
        Context context = this.button.context;
        Intent closeSystemDialogsIntent = Utils.getCloseSystemDialogsIntent();
        context.sendBroadcastAsUser(closeSystemDialogsIntent, UserHandle.of(ActivityManager.getCurrentUser()));
        // The logged longIntent field is separate from launchIntent, which is the intent actually
        // started below.
        Log.i("CarSystemBarButton", "long click =>mLongIntent=" + this.button.longIntent);
        try {
            ActivityOptions makeBasic = ActivityOptions.makeBasic();
            // Pinning the launch display keeps the activity on the same screen as the bar.
            makeBasic.setLaunchDisplayId(this.button.context.getDisplay().getDisplayId());
            context.startActivityAsUser(intent, makeBasic.toBundle(), UserHandle.of(ActivityManager.getCurrentUser()));
        } catch (Exception e) {
            Log.e("CarSystemBarButton", "Failed to launch intent", e);
        }
        // The long press is always reported as consumed, even when the launch failed.
        return true;
    }
}
