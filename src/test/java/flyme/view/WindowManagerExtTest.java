/*
 * Registers a WindowManagerExtService in Robolectric's service manager, seeds tasks 7 and 9, moves
 * task 9 through Utils and compares the task list.
 */
package flyme.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import flyme.server.WindowManagerExtService;

import com.alnovia.auto.systemuiplugin.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.Arrays;

/** The plug-in moves a task to the back through the vendor window-manager service. */
@RunWith(RobolectricTestRunner.class)
public class WindowManagerExtTest {
    @Test
    public void moveTaskToBackReachesTheService() {
        WindowManagerExtService service = new WindowManagerExtService();
        // Robolectric's ServiceManager returns this instance for that name, so the call under test
        // reaches it in-process.
        ShadowServiceManager.addBinderService(WindowManagerExt.SERVICE_NAME, IWindowManagerExt.class, service);
        service.addTask(7);
        service.addTask(9);
        // setup() takes the activity through create, start and resume.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();

        Utils.moveTaskToBack(context, 9);
        assertEquals(Arrays.asList(7, 9), service.getTasks());
    }
}
