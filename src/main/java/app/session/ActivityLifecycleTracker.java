/*
 * Forwards activity pause and resume events to session handling: in the main process it calls
 * onBackground or onForeground on the SessionController it was built with, and in any other
 * process it broadcasts an end or start action to its own package, carrying the activity's simple
 * name. Each of these two callbacks first logs the source and session id of
 * SessionController.current, which may be a different instance from sessionController. The other
 * lifecycle callbacks only check their arguments for null.
 */
package app.session;

import app.climate.StringUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log.LogUtils;


import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleTracker implements
  Application.ActivityLifecycleCallbacks {
  /**
   * Receives state changes only when a callback runs in the main process; other processes reach
   * the session through broadcasts.
   */
  public final SessionController sessionController;

  public ActivityLifecycleTracker(
    SessionController sessionController) {
    this.sessionController = sessionController;
  }

  @Override
  public final void onActivityCreated(Activity activity,
      Bundle bundle) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    StringBuilder sb = new StringBuilder();
    sb.append("onActivityPaused, activity: ");
    sb.append(activity.getClass().getSimpleName());
    sb.append(", source: ");
    SessionController sessionForSource = SessionController.current;
    // current stays null until a controller is initialised, and then the log shows null; otherwise
    // getSource and getSessionId may read stored values, and getSessionId may even create and save
    // a new id just for this log line.
    sb.append(sessionForSource != null ? sessionForSource.getSource() : null);
    sb.append(", sessionId: ");
    SessionController sessionForId = SessionController.current;
    sb.append(sessionForId != null ? sessionForId.getSessionId() : null);
    LogUtils.logDebug("ActivityLifecycleCallback", sb.toString());
    Context applicationContext = activity.getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
    String simpleName = activity.getClass().getSimpleName();
    if (StringUtils.isMainProcess(applicationContext)) {
      LogUtils.logDebug("ActivityLifecycleCallback", "notifyActivityChange isMainProcess");
      // The two action literals differ, so this comparison is false and a pause in the main
      // process always reaches onBackground.
      if (Intrinsics.areEqual(
          "com.alnovia.auto.data.action.ACTIVITY_END_RECEIVE",
          "com.alnovia.auto.data.action.ACTIVITY_START_RECEIVE")) {
        this.sessionController.onForeground();
      } else {
        this.sessionController.onBackground();
      }
    } else {
      LogUtils.logDebug("ActivityLifecycleCallback", "notifyActivityChange sendActivityChangeBroadcast");
      // Outside the main process the event goes out as a broadcast, limited by setPackage to this
      // app's own package, with the activity's simple name as an extra.
      Intent intent = new Intent("com.alnovia.auto.data.action.ACTIVITY_END_RECEIVE");
      intent.setPackage(applicationContext.getPackageName());
      intent.putExtra("activity_name", simpleName);
      applicationContext.sendBroadcast(intent);
    }
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    StringBuilder sb = new StringBuilder();
    sb.append("onActivityResumed, activity: ");
    sb.append(activity.getClass().getSimpleName());
    sb.append(", source: ");
    SessionController sessionForSource = SessionController.current;
    sb.append(sessionForSource != null ? sessionForSource.getSource() : null);
    sb.append(", sessionId: ");
    SessionController sessionForId = SessionController.current;
    sb.append(sessionForId != null ? sessionForId.getSessionId() : null);
    LogUtils.logDebug("ActivityLifecycleCallback", sb.toString());
    Context applicationContext = activity.getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
    String simpleName = activity.getClass().getSimpleName();
    if (StringUtils.isMainProcess(applicationContext)) {
      LogUtils.logDebug("ActivityLifecycleCallback", "notifyActivityChange isMainProcess");
      // Both literals are the same, so a resume in the main process always calls onForeground;
      // switching activities pauses one and resumes the next, and onForeground then cancels the
      // report and the timeout that the pause scheduled.
      if (Intrinsics.areEqual(
          "com.alnovia.auto.data.action.ACTIVITY_START_RECEIVE",
          "com.alnovia.auto.data.action.ACTIVITY_START_RECEIVE")) {
        this.sessionController.onForeground();
      } else {
        this.sessionController.onBackground();
      }
    } else {
      LogUtils.logDebug("ActivityLifecycleCallback", "notifyActivityChange sendActivityChangeBroadcast");
      Intent intent = new Intent("com.alnovia.auto.data.action.ACTIVITY_START_RECEIVE");
      intent.setPackage(applicationContext.getPackageName());
      intent.putExtra("activity_name", simpleName);
      applicationContext.sendBroadcast(intent);
    }
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity,
      Bundle bundle) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(bundle, "outState");
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }
}
