/*
 * Feeds task-stack changes to the selection controller and checks which registered bar buttons end
 * up selected. The first test registers two dock buttons inside a layout and switches the front
 * task between their apps. The second sends a task with no activities and then a change of the
 * HVAC page setting, and it passes if no call throws.
 */
package app.systembar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.provider.Settings;
import android.view.Display;

import app.dump.DumpManager;

import com.android.systemui.car.systembar.CarSystemBarButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bar button of the app in front is highlighted, the others are not. */
@RunWith(RobolectricTestRunner.class)
public class ButtonSelectionStateControllerTest {
    /**
     * The two apps whose main activities the buttons launch. Selection follows the component in
     * each button's intent, compared against the task's activity.
     */
    private static final ComponentName MUSIC = new ComponentName("com.alnovia.auto.music", "com.alnovia.auto.music.MainActivity");
    private static final ComponentName DIALER = new ComponentName("com.android.dialer", "com.android.dialer.main.MainActivity");

    @Test
    public void theFrontAppsButtonIsSelected() {
        // SystemUI's context is tied to the default display, as the controller reads it.
        Context app = RuntimeEnvironment.getApplication();
        Context context = app.createDisplayContext(app.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY));
        ButtonSelectionStateController controller = new ButtonSelectionStateController(context, new DumpManager());
        CarSystemBarButton music = dockButton(context, MUSIC);
        CarSystemBarButton dialer = dockButton(context, DIALER);
        android.widget.LinearLayout bar = new android.widget.LinearLayout(context);
        bar.addView(music);
        bar.addView(dialer);
        // registerViews is given the parent layout, not the buttons themselves, and both buttons
        // inside it take part.
        controller.registerViews(bar);

        controller.onTaskStackChanged(task(MUSIC));
        assertTrue(music.isSelected());
        assertFalse(dialer.isSelected());

        // Moving the front task to the dialer must clear both the selected and the pressed state
        // of the music button.
        controller.onTaskStackChanged(task(DIALER));
        assertFalse(music.isSelected());
        assertFalse(music.isPressed());
        assertTrue(dialer.isSelected());
    }

    @Test
    public void aTaskWithoutBaseActivityThenAnHvacPageChangeLeavesTheSelection() {
        Context app = RuntimeEnvironment.getApplication();
        ButtonSelectionStateController controller = new ButtonSelectionStateController(app, new DumpManager());
        // This task has neither a base nor a top activity set. A plain application context is used
        // here instead of a display context.
        controller.onTaskStackChanged(new ActivityManager.RunningTaskInfo());

        // Setting the HVAC page to 1 makes checkHvacStateChanged report a change.
        // refreshHvacSeatState then runs with no buttons registered.
        Settings.Global.putInt(app.getContentResolver(), "key_current_page_of_hvac", 1);
        assertTrue(controller.checkHvacStateChanged());
        controller.refreshHvacSeatState();
    }

    private static CarSystemBarButton dockButton(Context context, ComponentName component) {
        // The way ShortcutAdapter builds a dock icon.
        CarSystemBarButton button = new CarSystemBarButton(context, null);
        button.setIntent(new Intent(Intent.ACTION_MAIN).setComponent(component));
        button.setSelectionState(true);
        return button;
    }

    private static ActivityManager.RunningTaskInfo task(ComponentName top) {
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        // Base and top activity are the same component, so the outcome does not depend on which of
        // the two the controller reads.
        info.baseActivity = top;
        info.topActivity = top;
        return info;
    }
}
