/*
 * Hosts the top car bar's two icon areas, a left and a right StatusContentLayout, and keeps them
 * in step with StatusIconManager and configuration changes. onFinishInflate runs four steps in a
 * fixed order. getWidgets resolves the managers and finds both halves by id, then setWidgets,
 * addListener and applyDefaultIcons all dereference those fields. Posted, removed and updated icon
 * events are forwarded to both halves, while rank-change checks are answered by the left half
 * alone. Theme-change registration is tied to window attach and detach, and dark-mode switching
 * arrives through setStatusIconMode.
 */
package com.alnovia.auto.systemuiplugin.status;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import com.android.systemui.car.systembar.CarSystemBarView;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.qs.theme.FlymeStaticThemeManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusAnimManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusDialogManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.android.systemui.car.ConfigurationController;

public class StatusLayout extends CarSystemBarView {

   private StatusIconManager mIconManager;

   /**
    * Both halves are null until getWidgets finds them in onFinishInflate, so every other method
    * here requires inflation to have finished.
    */
   private StatusContentLayout mLeftContentLayout, mRightContentLayout;

   private ConfigurationController mConfigurationControllerImpl;

   private StatusAnimManager mStatusAnimManager;

   public StatusLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   private void addListener() {
      // Tapping the bar itself, outside any icon, closes the status dialog.
      setOnClickListener(this::closeStatusDialogOnClick);
      // Each icon event goes to the left half first and then to the right, always with the same
      // info object.
      mIconManager.addCallBack(new StatusIconManager.StatusIconManagerCallBack() {
         @Override
         public void onStatusIconNotificationPosted(StatusIconInfo info) {
            mLeftContentLayout.addIcon(info);
            mRightContentLayout.addIcon(info);
         }

         @Override
         public void onStatusIconNotificationRemoved(StatusIconInfo info) {
            mLeftContentLayout.removeIcon(info);
            mRightContentLayout.removeIcon(info);
         }

         @Override
         public void onStatusIconNotificationUpdated(StatusIconInfo info) {
            mLeftContentLayout.updateInfo(info);
            mRightContentLayout.updateInfo(info);
         }
      });

      // Only the left half is consulted about a rank change; the right half never takes part in
      // this decision.
      mIconManager.setUpdateRankCallBack((info, newRank) -> mLeftContentLayout.canUpdateRank(info, newRank));

      // Only the theme, locale and UI-mode callbacks forward to the halves, each with its own
      // ChangeType; the remaining callbacks are left empty.
      mConfigurationControllerImpl.addCallback(new ConfigurationController.ConfigurationListener() {
         @Override
         public void onDensityOrFontScaleChanged() {
         }

         public void onMaxBoundsChanged() {
         }

         @Override
         public void onSmallestScreenWidthChanged() {
         }

         @Override
         public void onThemeChanged() {
            // 通知左右内容布局主题变化.
            mLeftContentLayout.onConfigurationChange(StatusContentLayout.ChangeType.THEME);
            mRightContentLayout.onConfigurationChange(StatusContentLayout.ChangeType.THEME);
         }

         @Override
         public void onLocaleListChanged() {
            // 通知左右内容布局语言变化.
            mLeftContentLayout.onConfigurationChange(StatusContentLayout.ChangeType.LANGUAGES);
            mRightContentLayout.onConfigurationChange(StatusContentLayout.ChangeType.LANGUAGES);
         }

         @Override
         public void onUiModeChanged() {
            // 通知左右内容布局夜间模式变化.
            mLeftContentLayout.onConfigurationChange(StatusContentLayout.ChangeType.UI_MODE);
            mRightContentLayout.onConfigurationChange(StatusContentLayout.ChangeType.UI_MODE);
         }

         @Override
         public void onConfigChanged(Configuration newConfig) {
         }

         @Override
         public void onLayoutDirectionChanged(boolean isLayoutRtl) {
         }
      });
   }

   /**
    * Static entry for the shared callback forwarder; it asks the left layout, as the lambda in
    * addListener does.
    */
   public static boolean canUpdateRank(StatusLayout layout, StatusIconInfo info, int rank) {
      // This dereferences the left layout directly, so it throws NullPointerException if called
      // before the given layout has finished inflating.
      return layout.mLeftContentLayout.canUpdateRank(info, rank);
   }

   private void applyDefaultIcons() {
      // Animation is turned off while both halves are filled, then turned back on before the
      // combined show animation is built and started.
      mStatusAnimManager.setAnimEnable(false);

      // Both halves receive the same full list, fetched twice from the icon manager.
      mLeftContentLayout.applyDefaultIcons(mIconManager.getIconInfoList());
      mRightContentLayout.applyDefaultIcons(mIconManager.getIconInfoList());

      mStatusAnimManager.setAnimEnable(true);
      mStatusAnimManager.getDefaultStatusIconShowAnim(mLeftContentLayout, mRightContentLayout).start();
   }

   @SensorsDataInstrumented
   private void closeStatusDialogOnClick(View v) {
      // Closes the dialog through StatusDialogManager with -1, then reports the click to the
      // analytics helper.
      Dependency.get(StatusDialogManager.class).closeStatusDialog(-1);
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
   }

   private void getWidgets() {
      mIconManager = Dependency.get(StatusIconManager.class);
      // The inflated layout must contain both ids; a missing one leaves a null field that the next
      // steps of onFinishInflate dereference.
      mLeftContentLayout = findViewById(R.id.flyme_auto_car_top_system_bar_left_content_layout);
      mRightContentLayout = findViewById(R.id.flyme_auto_car_top_system_bar_right_content_layout);

      mConfigurationControllerImpl = Dependency.get(ConfigurationController.class);

      mStatusAnimManager = Dependency.get(StatusAnimManager.class);
   }

   public StatusBaseIconLayout findStatusIconLayout(int iconId) {
      // The left half is searched first, so if both halves hold the id the left view wins; null
      // means neither has it.
      StatusBaseIconLayout result = mLeftContentLayout.findStatusIconLayout(iconId);
      if (result != null) return result;
      return mRightContentLayout.findStatusIconLayout(iconId);
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Registering on attach and unregistering on detach keeps the theme manager from holding
      // this view after it leaves the window.
      Dependency.get(FlymeStaticThemeManager.class).registerThemeChangedListener(this);
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      Dependency.get(FlymeStaticThemeManager.class).unRegisterThemeChangedListener(this);
   }

   @Override
   public void onFinishInflate() {
      super.onFinishInflate();
      // The order matters because setWidgets, addListener and applyDefaultIcons all use fields
      // that getWidgets assigns.
      getWidgets();
      setWidgets();
      addListener();
      applyDefaultIcons();
   }

   public void setStatusIconMode(boolean darkMode) {
      // The flag goes to both halves unchanged; this view keeps no dark-mode state of its own.
      mLeftContentLayout.setStatusIconMode(darkMode);
      mRightContentLayout.setStatusIconMode(darkMode);
   }

   private void setWidgets() {
      // 禁用其声音效果.
      setSoundEffectsEnabled(false);
      // Each half is given its direction before its maximum length: the left half gets 30, the
      // right half 10.
      mLeftContentLayout.setContentDirection(StatusContentLayout.FlymeAutoStatusBarContentDirection.LEFT);
      mLeftContentLayout.setMaxLength(30);
      mRightContentLayout.setContentDirection(StatusContentLayout.FlymeAutoStatusBarContentDirection.RIGHT);
      mRightContentLayout.setMaxLength(10);
   }
}
