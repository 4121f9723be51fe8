/*
 * Each test starts the host and drives the control centre through one path: the plugin's expand
 * and collapse calls, or an ordered voice-command broadcast. It then checks two outputs, QSProxy's
 * expanded state and a bit of the SysUiFlagContainer flags. settle pumps the looper between steps,
 * because the command path runs on a background thread.
 */
package com.alnovia.auto.systemuiplugin.qs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import app.state.SysUiFlagContainer;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.host.SystemUiHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The control centre through the running plug-in: the host's expand/collapse calls and the voice
 * command reach the control-centre service (its stand-in), and its panel state comes back as the
 * SysUI flag.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterJobsTest {
    /**
     * Mask for bit 11 of the SysUI flags.
     */
    private static final int FLAG_CONTROL_CENTER_SHOWN = 2048;

    private final SystemUiHost mHost = new SystemUiHost();

    @Before
    public void startPlugin() throws Exception {
        mHost.start();
    }

    private static void settle(String[] until) {
        // With null it runs exactly four rounds of a 50 ms sleep followed by idle; with an array
        // it stops as soon as until[0] is set or after 40 rounds.
        for (int i = 0; i < 40 && (until == null ? i < 4 : until[0] == null); i++) {
            SystemClock.sleep(50);
            SystemUiHost.idle();
        }
    }

    private static boolean flagShown() {
        return (Dependency.get(SysUiFlagContainer.class).flags & FLAG_CONTROL_CENTER_SHOWN) != 0;
    }

    @Test
    public void hostExpandAndCollapseDriveTheControlCenter() {
        // The call has an effect only once the looper is idled, and both the proxy state and the
        // flag bit must follow it.
        mHost.plugin.expandAutoPanels(true);
        SystemUiHost.idle();
        assertTrue(Dependency.get(QSProxy.class).isPanelExpanded(0));
        assertTrue(flagShown());

        mHost.plugin.collapseAutoPanels(true);
        SystemUiHost.idle();
        assertFalse(Dependency.get(QSProxy.class).isPanelExpanded(0));
        assertFalse(flagShown());
    }

    @Test
    public void voiceCommandOpensTheControlCenterAndAnswers() {
        // The recognizer result names the quick-settings window with the OPEN action.
        String command = "{\"JSON Intent list result of recognizer\": [{\"domain\": \"sys\", \"intent\": "
                + "\"INTENT_ACTION_WINDOW_QUICKSETTING\", \"entrylist\": [{\"RECOG_SLOTWINDOW_Name\": "
                + "\"QUICK_SETTINGS\", \"RECOG_SLOT_Action\": \"OPEN\"}]}]}";
        // A one-element array, so the anonymous receiver can hand its result back to the test.
        final String[] answer = new String[1];
        BroadcastReceiver result = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // As the final receiver of an ordered broadcast, it sees the result data set by
                // the receivers before it.
                answer[0] = getResultData();
            }
        };
        // The dispatcher registers and delivers on its background thread.
        settle(null);
        // Sent ordered with this receiver as result receiver and RESULT_OK as the initial code.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent("com.android.systemui.action.VR_COMMAND")
                .putExtra("content", command), null, result, null, Activity.RESULT_OK, null, null);
        // Pumps the looper until the answer arrives or 40 rounds have passed.
        settle(answer);

        assertTrue(Dependency.get(QSProxy.class).isPanelExpanded(0));
        // The assertion message is the raw answer, so a failure shows what came back.
        assertTrue(answer[0], answer[0] != null && answer[0].contains("\"result\":\"好的，已为您打开了\""));
    }
}
