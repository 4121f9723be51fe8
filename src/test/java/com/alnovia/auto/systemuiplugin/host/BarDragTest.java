package com.alnovia.auto.systemuiplugin.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.qs.QSProxy;
import com.geely.controlcenter.ControlCenterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Drags on empty area of the plug-in's bars, from the start: a drag down on the top bar opens the
 * control centre, and a drag on the bottom bar reaches its listeners whole, so the lift closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BarDragTest {
    @Test
    public void draggingTheBarsOpensAndClosesTheControlCenter() throws Exception {
        Intent bind = new Intent(ControlCenterService.ACTION).setPackage("com.geely.controlcenter");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.geely.controlcenter", ControlCenterService.class.getName()),
                new ControlCenterService().onBind(bind));
        SystemUiHost host = new SystemUiHost();
        host.start();
        QSProxy controlCenter = Dependency.get(QSProxy.class);

        drag(host.topBar, 700, 10, 160);
        assertTrue(controlCenter.isPanelExpanded(0));

        drag(host.bottomBar, 600, 100, 20);
        assertFalse(controlCenter.isPanelExpanded(0));
    }

    /** A finger pressed at (x, fromY), moved to toY and lifted there, as the bar's window delivers it. */
    private static void drag(View bar, float x, float fromY, float toY) {
        long downTime = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x,
                    action == MotionEvent.ACTION_DOWN ? fromY : toY, 0);
            bar.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        SystemUiHost.idle();
    }
}
