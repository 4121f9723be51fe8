package com.alnovia.auto.systemuiplugin.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.qs.QSProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Drags on empty area of the plug-in's bars, from the start: a drag down on the top bar opens the
 * control centre, and a drag on the bottom bar reaches its listeners whole, so the lift closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BarDragTest {
    @Test
    public void draggingTheBarsOpensAndClosesTheControlCenter() throws Exception {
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
