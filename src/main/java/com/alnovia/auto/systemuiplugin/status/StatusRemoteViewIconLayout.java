/*
 * Shows an icon whose whole content is a RemoteViews taken from StatusIconInfo, inflated into this
 * layout at the width the info gives. setInfo applies it once and logs an exposure event for
 * visible icons. updateInfo clears the layout and reapplies it, showing an error TextView if that
 * fails. addClickEvent installs a click handler that tells single clicks from double clicks using
 * elapsed real time. A double click opens the panel that StatusPluginManager finds for the icon,
 * and a single click dismisses any popup already showing.
 */
package com.alnovia.auto.systemuiplugin.status;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.status.manager.StatusPluginManager;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusIconPopupWindow;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentBaseLayout;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analysis.AnalysisHelper;

public class StatusRemoteViewIconLayout extends StatusBaseIconLayout {

   private static final String TAG = "StatusRemoteViewIconLayout";

   /**
    * Two clicks count as a double click when the second comes at most 200 ms after the recorded
    * one.
    */
   private final int DOUBLE_TOUCH_INTERVAL_MS = 200;
   /**
    * Holds the time of the last single click; it is reset to 0 after a double click so that a
    * third quick click starts a new pair.
    */
   private long mLastDownTime;
   private StatusPluginManager mPluginManager;
   private TextView mFailTextView; // 显示failTextView

   public StatusRemoteViewIconLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   private void applyRemoteView(StatusIconInfo info) {
      RemoteViews remoteViews = info.getRemoteViews();
      // The inflated container's width is replaced by the info's width after adding; its height
      // stays as inflated.
      View remoteContainer = remoteViews.apply(mContext, this);
      addView(remoteContainer);
      RelativeLayout.LayoutParams lp = (LayoutParams) remoteContainer.getLayoutParams();
      lp.width = info.getWidth();
   }

   private void handleDoubleClick(View view) {
      boolean isDoubleClick;
      long currentTouchTime = SystemClock.elapsedRealtime();
      // Example: a click recorded at 1000 ms followed by one at 1150 ms gives 150, a double click;
      // a second click at 1250 ms gives 250, so it is a single click and 1250 becomes the new
      // time.
      isDoubleClick = (currentTouchTime - mLastDownTime) <= DOUBLE_TOUCH_INTERVAL_MS;
      Log.d(TAG, "isDoubleClick : " + isDoubleClick);
      if (isDoubleClick) {
         showPanel();
         mLastDownTime = 0;
      } else {
         mLastDownTime = currentTouchTime;
         // A single click closes any popup that is showing instead of opening one.
         StatusIconPopupWindow popup = mDialogManager.getShowingPopupWindow();
         if (popup != null) {
            popup.dismiss();
         }
      }
   }

   public void addClickEvent() {
      StatusIconInfo statusIconInfo = getIconInfo();
      // No listener is installed until info is set, so this must be called after setInfo.
      if (statusIconInfo == null) {
         Log.d(TAG, "remove view icon info not set, return");
         return;
      }
      Log.d(TAG, "getIconInfo() : " + statusIconInfo);
      setOnClickListener(v -> {
         handleDoubleClick(v);
         // The icon id is read again at click time, so it reflects the latest info rather than the
         // one checked above.
         AnalysisHelper.getInstance().trackTopBarEvent2(getIconInfo().getId());
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
   }

   @Override
   public void addListener() {
      super.addListener();
   }

   @Override
   public StatusPopupContentBaseLayout getPanelView() {
      return mPluginManager.findPluginLayout(getIconInfo());
   }

   @Override
   public void getWidgets() {
      super.getWidgets();
      mPluginManager = Dependency.get(StatusPluginManager.class);
      // A single error TextView is created here and reused on every failed update.
      mFailTextView = new TextView(mContext);
   }

   @Override
   public void setInfo(StatusIconInfo info) {
      super.setInfo(info);
      applyRemoteView(info);
      // The exposure event is sent only for icons that are not hidden.
      if (!info.isHide()) {
         UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", info.getId());
      }
      Log.i(TAG, "SetInfo remote view -> " + info.getId());
   }

   @Override
   public void updateInfo(StatusIconInfo info) {
      super.updateInfo(info);
      // A null info still reaches the superclass before this method returns.
      if (info == null) {
         return;
      }
      try {
         // Clearing first keeps exactly one remote container; if reapplying throws, the error text
         // takes its place.
         removeAllViews();
         applyRemoteView(info);
      } catch (Exception e) {
         e.printStackTrace();
         String failInfo = "Error:" + e.getLocalizedMessage();
         mFailTextView.setText(failInfo);
         addView(mFailTextView);
      }
      Log.i(TAG, "UpdateInfo remote view -> " + info.getId());
   }
}
