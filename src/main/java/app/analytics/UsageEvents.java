/*
 * start() builds one EventReporter and attaches a LocalTalriVex store over a writable SQLite
 * database, a RemoteBindManager and a connectivity receiver to it. It publishes the reporter only
 * when wiring is done. A SessionController fed by activity lifecycle callbacks tracks the session.
 * track() reads the shared reporter once, saves the built payload into its store, then asks it to
 * emit asynchronously.
 */
package app.analytics;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.bind.RemoteBindManager;
import app.log.LogUtils;
import app.report.Payload;
import app.rpc.EventReporter;
import app.session.ActivityLifecycleTracker;
import app.session.SessionController;

import com.alnovia.auto.data.sdk.remote.ConnectivityChangeReceiver;

import common.CommonFields;

import java.util.Map;

import talrivex.LocalTalriVex;
import talrivex.PayloadDbHelper;

/**
 * The entry of the usage-data SDK: start() brings up the session (foreground/background times and
 * session id), the local payload store and the reporter; track() records one event, which the
 * reporter sends to the data service once it is bound. Events tracked before start() are dropped.
 */
public final class UsageEvents {
    private static final String DB_NAME = "usage_payload.db";

    public static volatile EventReporter reporter;

    private UsageEvents() {
    }

    public static synchronized void start(String appId, Application application) {
        // A repeat call returns here, so the app id, lifecycle callbacks and receiver are
        // registered only once; synchronized keeps two first calls from both passing.
        if (reporter != null) {
            return;
        }
        CommonFields.pkgKey = appId;
        SessionController session = new SessionController();
        session.init(application);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(session));
        EventReporter eventReporter = new EventReporter();
        LocalTalriVex store = new LocalTalriVex();
        try {
            store.database = new PayloadDbHelper(application, DB_NAME).getWritableDatabase();
        } catch (RuntimeException e) {
            LogUtils.logError("UsageEvents", "cannot open the payload store: " + e.getMessage());
        }
        eventReporter.setConfig(store);
        eventReporter.setBindManager(new RemoteBindManager());
        ConnectivityChangeReceiver receiver = new ConnectivityChangeReceiver(eventReporter);
        eventReporter.setReceiver(receiver);
        application.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Assigned last, after every setter and the receiver registration, so a track() that sees
        // a non-null reporter sees it fully wired.
        reporter = eventReporter;
        LogUtils.logInfo("UsageEvents", "usage data started for " + appId);
    }

    public static boolean track(Application application, String name, Map<String, ?> attributes) {
        BaseEvent event = new BaseEvent(application, name, application.getPackageName()) {
        };
        if (attributes != null) {
            event.params.putAll(attributes);
        }
        Payload payload = event.build();
        // Read once into a local so the null check and the calls below use the same reporter.
        EventReporter current = reporter;
        // A missing reporter and one without a store both count as not started, and the event is
        // dropped.
        if (current == null || current.getConfig() == null) {
            LogUtils.logWarn("UsageEvents", "usage data not started, dropped " + name);
            return false;
        }
        // The payload is saved before emitAsync, so it is already in the store when the reporter
        // is asked to send.
        current.getConfig().savePayload(new payload.Payload(-1, payload.build()));
        current.emitAsync(application);
        return true;
    }
}
