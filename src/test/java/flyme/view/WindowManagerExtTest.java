package flyme.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.WindowManager;

import flyme.server.WindowManagerExtService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.Arrays;

/** J9: the client reads the focused window from the vendor service and moves a task to the back. */
@RunWith(RobolectricTestRunner.class)
public class WindowManagerExtTest {
    @Test
    public void focusedWindowAndMoveTaskToBack() {
        WindowManagerExtService service = new WindowManagerExtService();
        ShadowServiceManager.addBinderService(WindowManagerExt.SERVICE_NAME, IWindowManagerExt.class, service);
        WindowManager.LayoutParams focused = new WindowManager.LayoutParams();
        focused.setTitle("com.alnovia.auto.map/.MainActivity");
        service.setFocusedWindow(0, focused);
        service.addTask(7);
        service.addTask(9);
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();

        WindowManagerExt ext = WindowManagerExt.getInstance(context);

        assertEquals("com.alnovia.auto.map/.MainActivity", ext.getFocusedWindowLayoutParams(0).getTitle().toString());
        ext.moveTaskToBack(9);
        assertEquals(Arrays.asList(7, 9), service.getTasks());
    }
}
