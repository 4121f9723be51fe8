/*
 * Each test starts a fresh host, feeds notifications in through the listener's static dispatch
 * methods and then advances the paused main looper with idle so that queued and delayed work runs.
 * Results are read back through the Dependency registry: the data manager's entry list, the
 * panel's recycler adapter and the heads-up manager's visible card. The sbn helper builds every
 * notification, and its importance extra is the only input that differs between the heads-up
 * tests, which pass 1, and the panel-only tests, which pass 0.
 */
package com.alnovia.auto.systemuiplugin.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.host.SystemUiHost;
import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;
import com.alnovia.auto.systemuiplugin.notification.listener.FlymeAutoNotificationListener;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoNotificationDataManager;
import com.alnovia.auto.systemuiplugin.notification.manager.HeadsUpDataManager;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationHeadsUpLayout;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationPanelLayout;
import com.alnovia.auto.systemuiplugin.status.manager.StatusDialogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

/**
 * The car's notifications through the running plug-in: the listener's events reach the data
 * manager's list, the panel popup's list and the heads-up cards, and the camera's wave-away gesture
 * dismisses the heads-up card.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {
    /**
     * Gesture code handed to the host's sense remote; the test expects onGesture to accept it and
     * the visible card to go.
     */
    private static final int WAVE_AWAY = 33554947;

    /**
     * JUnit creates a new test instance for each test method, so each test starts its own host.
     */
    private final SystemUiHost mHost = new SystemUiHost();
    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * Set in startPlugin; every dispatch in the tests goes through this instance.
     */
    private FlymeAutoNotificationListener mListener;

    @Before
    public void startPlugin() throws Exception {
        // The host must be started before the listener is fetched and before anything is looked up
        // in Dependency.
        mHost.start();
        mListener = FlymeAutoNotificationListener.getInstance(null, null);
    }

    private static void idle(Duration duration) {
        // Moves the paused main looper's clock forward by the duration and runs every task due by
        // then; Duration.ZERO runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * The notification key is built from the user, package, id and tag, so two calls with the same
     * id and different tags give distinct keys.
     */
    private StatusBarNotification sbn(int id, String tag, int importance, RemoteViews contentView) {
        Bundle extras = new Bundle();
        // The listener reads this extra as the notification's importance.
        extras.putInt(FlymeAutoNotificationListener.EXTRA_NOTIFICATION_IMPORTANCE, importance);
        // The title is "Title " plus the id plus the tag, if there is one: id 1 with no tag gives
        // "Title 1", and id 5 with tag "a" gives "Title 5a".
        Notification.Builder builder = new Notification.Builder(mContext, "ch")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Title " + id + (tag == null ? "" : tag)).setContentText("Text").addExtras(extras);
        // The custom content view is set only when one is passed, so the other tests get the
        // standard template.
        if (contentView != null) {
            builder.setCustomContentView(contentView);
        }
        // The package serves as both package and op package; the user is 0 and the post time is
        // now.
        return new StatusBarNotification(mContext.getPackageName(), mContext.getPackageName(), id, tag,
                Process.myUid(), 0, 0, builder.build(), UserHandle.of(0), System.currentTimeMillis());
    }

    private RecyclerView panelList() {
        NotificationPanelLayout panel = Dependency.get(StatusDialogManager.class).getNotificationPanelLayout();
        // Looked up again on each call, so it always reads the panel's current list and adapter.
        return panel.findViewById(R.id.layout_notification_panel_notification_recyclerview);
    }

    @Test
    public void postedNotificationShowsInPanelAndAsHeadsUp() {
        FlymeAutoNotificationListener.dispatchNotificationPosted(mListener, sbn(1, null, 1, null));
        // One second of looper time lets the post reach the data manager, the panel and the
        // heads-up card.
        idle(Duration.ofSeconds(1));

        assertEquals(1, Dependency.get(FlymeAutoNotificationDataManager.class).getNotificationEntryList().size());
        assertEquals(1, panelList().getAdapter().getItemCount());
        NotificationHeadsUpLayout card = Dependency.get(HeadsUpDataManager.class).getVisibleHeadsUpLayout();
        assertNotNull(card);
        assertEquals("Title 1", ((TextView) card.findViewById(R.id.layout_notification_content_title_textview))
                .getText().toString());
    }

    @Test
    public void cameraWaveAwayGestureDismissesTheHeadsUpCard() {
        FlymeAutoNotificationListener.dispatchNotificationPosted(mListener, sbn(1, null, 1, null));
        idle(Duration.ofSeconds(1));
        assertNotNull(Dependency.get(HeadsUpDataManager.class).getVisibleHeadsUpLayout());

        // onGesture returns whether the gesture was handled; the card's removal then needs more
        // looper time.
        assertTrue(mHost.senseRemote.onGesture(WAVE_AWAY));
        idle(Duration.ofSeconds(1));
        assertNull(Dependency.get(HeadsUpDataManager.class).getVisibleHeadsUpLayout());
    }

    @Test
    public void clearAllEmptiesThePanelList() {
        // Importance 0, since this test checks only the panel list.
        FlymeAutoNotificationListener.dispatchNotificationPosted(mListener, sbn(1, null, 0, null));
        FlymeAutoNotificationListener.dispatchNotificationPosted(mListener, sbn(2, null, 0, null));
        idle(Duration.ofSeconds(1));
        NotificationPanelLayout panel = Dependency.get(StatusDialogManager.class).getNotificationPanelLayout();
        assertEquals(2, panelList().getAdapter().getItemCount());

        // The handler is static and takes both the panel and the clear view that was tapped.
        NotificationPanelLayout.onClearAllClick(panel, panel.findViewById(R.id.layout_notification_panel_clear_imageview));
        // The list gets a measure and a 500×500 layout pass before its adapter count is read.
        panelList().measure(0, 0);
        panelList().layout(0, 0, 500, 500);

        assertEquals(0, panelList().getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void notificationsPresentAtConnectReachThePanel() throws Exception {
        // The framework hands the listener the active notifications when it connects.
        FlymeAutoNotificationEntry entry = new FlymeAutoNotificationEntry();
        // The entry is filled by hand with the sbn, package and title, and is keyed by its sbn
        // key, which is the map shape onConnected takes.
        entry.setSbn(sbn(7, null, 0, null));
        entry.setPkg(mContext.getPackageName());
        entry.setTitle("Title 7");
        HashMap<String, FlymeAutoNotificationEntry> active = new HashMap<>();
        active.put(entry.getSbn().getKey(), entry);
        // The callback list is private, so reflection reaches it; each registered callback gets
        // the map, as when the framework connects.
        Field callbacks = FlymeAutoNotificationListener.class.getDeclaredField("mCallBacks");
        callbacks.setAccessible(true);
        for (FlymeAutoNotificationListener.FlymeAutoNotificationListenerCallBack callBack
                : (List<FlymeAutoNotificationListener.FlymeAutoNotificationListenerCallBack>) callbacks.get(mListener)) {
            callBack.onConnected(active);
        }
        // Only tasks that are already due run, so the entry must reach the list without any delay.
        idle(Duration.ZERO);

        // The check is contains, so the same entry object must be stored, not a copy built from
        // it.
        assertTrue(Dependency.get(FlymeAutoNotificationDataManager.class).getNotificationEntryList().contains(entry));
        assertEquals(1, panelList().getAdapter().getItemCount());
    }

    @Test
    public void headsUpRemoteViewsSitInTheCard() {
        // A layout resource wrapped as RemoteViews and posted with importance 1, so it should show
        // as a heads-up card.
        RemoteViews custom = new RemoteViews(mContext.getPackageName(), R.layout.layout_notification_setting_header);
        FlymeAutoNotificationListener.dispatchNotificationPosted(mListener, sbn(3, null, 1, custom));
        idle(Duration.ofSeconds(1));

        NotificationHeadsUpLayout card = Dependency.get(HeadsUpDataManager.class).getVisibleHeadsUpLayout();
        View customView = card.getEntry().getRemoteView();
        assertNotNull(customView);
        // The inflated custom view must be a child of the card's heads-up container, and the
        // card's own header must be hidden.
        assertSame(card.findViewById(R.id.layout_notification_headsup_layout), customView.getParent());
        assertEquals(View.GONE, card.findViewById(R.id.layout_notification_headsup_header_layout).getVisibility());
    }

    @Test
    public void removingAnotherNotificationWithTheSameIdKeepsTheShowingCard() {
        // Same id, different tags: distinct keys, with the first one posted shown as the card.
        StatusBarNotification shown = sbn(5, "a", 1, null);
        StatusBarNotification other = sbn(5, "b", 1, null);
        FlymeAutoNotificationListener.dispatchNotificationPosted(mListener, shown);
        FlymeAutoNotificationListener.dispatchNotificationPosted(mListener, other);
        idle(Duration.ofSeconds(1));

        FlymeAutoNotificationListener.dispatchNotificationRemoved(mListener, other);
        // Half a second after removing the other notification, the card must still show the first
        // one's key.
        idle(Duration.ofMillis(500));

        NotificationHeadsUpLayout card = Dependency.get(HeadsUpDataManager.class).getVisibleHeadsUpLayout();
        assertNotNull(card);
        assertEquals(shown.getKey(), card.getEntry().getSbn().getKey());
    }
}
