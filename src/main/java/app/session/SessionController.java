/*
 * Keeps one usage session per app: a session id and source cached in memory and backed by stored
 * values, plus foreground start and background timestamps on both the wall clock and the
 * elapsed-realtime clock. init must run first, since every path that needs application throws
 * while it is unset. onBackground schedules a once-use report after 1 s and a session clear after
 * 30 s; onForeground restarts the timing and cancels both. Changes to the stored session are
 * announced to the app's own package by sendRefreshDataBroadcast.
 */
package app.session;

import app.climate.StringUtils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import app.log.LogUtils;

import com.alnovia.auto.data.sdk.payload.page.SessionReceiver;

import app.executor.ScheduledExecutor;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import app.analytics.UsageEvents;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SessionController {
  /** The session of the running usage-data SDK; null until the SDK is started. */
  public static volatile SessionController current;

  /**
   * Set together by onBackground and zeroed with the start pair by the once-use task; wall-clock
   * values jump if the device clock is changed, elapsed-realtime ones do not.
   */
  public long backgroundElapsedTime;
  public long backgroundTime;
  public Application application;
  public String sessionId;
  public String source;
  public long startElapsedTime;
  public long startTime;
  /**
   * Pending tasks from the last onBackground; each is cancelled before a new one replaces it, and
   * both are cancelled by onForeground.
   */
  public ScheduledFuture<?> onceUseFuture;
  public ScheduledFuture<?> sessionTimeoutFuture;
  public SessionReceiver controller;

  public SessionController() {
    // Timing starts at construction, so a span can be measured even if onForeground has not yet
    // been called.
    this.startTime = System.currentTimeMillis();
    this.startElapsedTime = SystemClock.elapsedRealtime();
  }

  /** Binds the session to the application, makes it the current one and starts its receiver. */
  public final synchronized void init(Application application) {
    this.application = application;
    current = this;
    initReceiver();
  }

  /** Other processes of the app report their activities and shared data changes by broadcast. */
  public final void initReceiver() {
    // Guards against registering a second receiver if init runs again.
    if (this.controller != null) {
      return;
    }
    this.controller = new SessionReceiver(this);
    IntentFilter filter = new IntentFilter("com.alnovia.auto.data.action.ACTIVITY_START_RECEIVE");
    filter.addAction("com.alnovia.auto.data.action.ACTIVITY_END_RECEIVE");
    filter.addAction("com.alnovia.auto.data.action.SHARE_DATA_RECEIVE");
    // RECEIVER_NOT_EXPORTED keeps apps other than this one from delivering these actions to the
    // receiver.
    this.application.registerReceiver(this.controller, filter, Context.RECEIVER_NOT_EXPORTED);
  }

  public final synchronized void clearSession() {
    LogUtils.logDebug("SessionController", "cleanSession start");
    this.source = null;
    this.sessionId = null;
    Application application = this.application;
    if (application == null) {
      // Kotlin's lateinit check: reaching here means init was never called.
      Intrinsics.throwUninitializedPropertyAccessException("mApplication");
      throw null;
    }
    // Removing the stored copies as well means the next getSessionId finds nothing and creates a
    // fresh id.
    StringUtils.removeValue(application, "key_session_id");
    Application application2 = this.application;
    if (application2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mApplication");
      throw null;
    }
    StringUtils.removeValue(application2, "key_source");
    sendRefreshDataBroadcast();
  }

  public final synchronized String getSessionId() {
    boolean cacheEmpty;
    boolean needsNewId;
    String cachedId = this.sessionId;
    // Lookup order is memory, then storage, then a new random UUID; a read that throws counts as
    // no stored value. Only the new-id branch saves and sends the refresh broadcast.
    if (cachedId == null || cachedId.length() == 0) {
      cacheEmpty = true;
    } else {
      cacheEmpty = false;
    }
    if (cacheEmpty) {
      Application application = this.application;
      if (application != null) {
        try {
          this.sessionId = StringUtils.readStringOrNull(application, "key_session_id");
        } catch (Exception unused) {
          this.sessionId = null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mApplication");
        throw null;
      }
    }
    String currentId = this.sessionId;
    StringBuilder sb;
    if (currentId != null && currentId.length() != 0) {
      needsNewId = false;
    } else {
      needsNewId = true;
    }
    if (needsNewId) {
      this.sessionId = UUID.randomUUID().toString();
      Application application = this.application;
      if (application != null) {
        StringUtils.saveString(application, this.sessionId);
        sendRefreshDataBroadcast();
        sb = new StringBuilder();
        sb.append("generate a new sessionId: ");
        sb.append(this.sessionId);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mApplication");
        throw null;
      }
    } else {
      sb = new StringBuilder("get sessionId: ");
      sb.append(this.sessionId);
    }
    LogUtils.logDebug("SessionController", sb.toString());
    return this.sessionId;
  }

  public final synchronized String getSource() {
    boolean cacheEmpty;
    String cachedSource = this.source;
    if (cachedSource == null || cachedSource.length() == 0) {
      cacheEmpty = true;
    } else {
      cacheEmpty = false;
    }
    if (cacheEmpty) {
      Application application = this.application;
      if (application != null) {
        // Unlike getSessionId, nothing is generated and no exception is caught, so the result is
        // whatever storage holds, possibly null.
        this.source = StringUtils.readString(application, "key_source");
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mApplication");
        throw null;
      }
    }
    StringBuilder sb = new StringBuilder("get source: ");
    sb.append(this.source);
    LogUtils.logDebug("SessionController", sb.toString());
    return this.source;
  }

  public final void onBackground() {
    LogUtils.logDebug("SessionController", "onBackground start");
    // Both clocks are stamped now so the task can compute the foreground span; any earlier pending
    // report is cancelled and rescheduled to use these newest values.
    this.backgroundTime = System.currentTimeMillis();
    this.backgroundElapsedTime = SystemClock.elapsedRealtime();
    ScheduledFuture<?> pendingOnceUse = this.onceUseFuture;
    if (pendingOnceUse != null) {
      pendingOnceUse.cancel(true);
    }
    // Captured so the task can tell whether onForeground has started a new span in the meantime.
    final long scheduledStart = this.startElapsedTime;

    // Reports the time spent in the foreground, then resets the timestamps.
    final class OnceUseTask extends Lambda implements Function0 {
      public OnceUseTask() {
        super(0);
      }

      @Override
      public final Object invoke() {
        LogUtils.logDebug("SessionController", "onOnceUseEvent start");
        // With startTime 10,000 and backgroundTime 70,000, duration is 60,000 ms; duration2 is the
        // same span measured on the elapsed clock.
        long duration = SessionController.this.backgroundTime - SessionController.this.startTime;
        long elapsedDuration = SessionController.this.backgroundElapsedTime - SessionController.this.startElapsedTime;
        LogUtils.logDebug("SessionController",
            new StringBuilder("onceUse, startTime:").append(SessionController.this.startTime).append(", endTime:")
                .append(SessionController.this.backgroundTime).append(", duration:").append(duration).toString());
        // Skips the event when the timestamps were already zeroed by an earlier report or the wall
        // clock went backwards, since duration must be positive.
        if (SessionController.this.startTime > 0L && SessionController.this.backgroundTime > 0L && duration > 0L) {
          HashMap map = new HashMap<>();
          map.put("startTime", SessionController.this.startTime);
          map.put("endTime", SessionController.this.backgroundTime);
          map.put("duration", duration);
          map.put("duration2", elapsedDuration);
          Application application = SessionController.this.application;
          if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApplication");
            throw null;
          }
          UsageEvents.track(application, "_OnceUse_", map);
        }
        LogUtils.logDebug("SessionController", "cleanTime start");
        synchronized (SessionController.this) {
          // Resets only if startElapsedTime still equals the captured value, so a span begun by
          // onForeground after scheduling is not wiped.
          if (SessionController.this.startElapsedTime == scheduledStart) {
            SessionController.this.startTime = 0L;
            SessionController.this.startElapsedTime = 0L;
            SessionController.this.backgroundTime = 0L;
            SessionController.this.backgroundElapsedTime = 0L;
          }
        }
        return Unit.INSTANCE;
      }
    }
    // The 1 s delay leaves room for a resume in another activity to cancel the report, so moving
    // between activities is not counted as leaving.
    this.onceUseFuture = ScheduledExecutor.schedule(1000, TimeUnit.MILLISECONDS, new OnceUseTask());
    ScheduledFuture<?> pendingTimeout = this.sessionTimeoutFuture;
    if (pendingTimeout != null) {
      pendingTimeout.cancel(true);
    }

    final class SessionTimeoutTask extends Lambda implements Function0 {
      public SessionTimeoutTask() {
        super(0);
      }

      @Override
      public final Object invoke() {
        SessionController.this.clearSession();
        return Unit.INSTANCE;
      }
    }
    // After 30 s in the background the session id and source are cleared, unless onForeground
    // cancels this first.
    this.sessionTimeoutFuture = ScheduledExecutor.schedule(30000, TimeUnit.MILLISECONDS, new SessionTimeoutTask());
  }

  public final void onForeground() {
    LogUtils.logDebug("SessionController", "onForeground start");
    // The task compares and zeroes these fields under the same lock, so both values change as one.
    synchronized (this) {
      this.startTime = System.currentTimeMillis();
      this.startElapsedTime = SystemClock.elapsedRealtime();
    }
    ScheduledFuture<?> pendingOnceUse = this.onceUseFuture;
    if (pendingOnceUse != null) {
      pendingOnceUse.cancel(true);
    }
    ScheduledFuture<?> pendingTimeout = this.sessionTimeoutFuture;
    if (pendingTimeout != null) {
      pendingTimeout.cancel(true);
    }
  }

  /**
   * setPackage limits the broadcast to this app's own package.
   */
  public final void sendRefreshDataBroadcast() {
    LogUtils.logDebug("SessionController", "sendRefreshDataBroadcast start");
    Intent intent = new Intent("com.alnovia.auto.data.action.SHARE_DATA_RECEIVE");
    Application application = this.application;
    if (application == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mApplication");
      throw null;
    }
    intent.setPackage(application.getPackageName());
    Application application2 = this.application;
    if (application2 != null) {
      application2.sendBroadcast(intent);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mApplication");
      throw null;
    }
  }
}
