/*
 * Icon layout with a centred ImageView and a centred PAGView of the same size, plus a rounded
 * background drawable for the pressed state. A click sends the icon's PendingIntent with the
 * icon's visible rectangle as extras, closes the dialog, switches to the pressed icon and opens
 * the panel. applyIconImage picks the pressed icon, the normal icon or a subclass default. While a
 * PAG animation plays, the icon views are hidden and then restored when it ends or is cancelled.
 * The PAG and default-icon getters return -1 (none) here, so subclasses supply those resources.
 * Panel size comes from the plugin content when it is a StatusPopupContentPluginLayout.
 */
package com.alnovia.auto.systemuiplugin.status;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.drawable.StatusIconBackgroundDrawable;
import com.alnovia.auto.systemuiplugin.status.manager.StatusDialogManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusPluginManager;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentBaseLayout;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentPluginLayout;
import com.alnovia.auto.systemuiplugin.utils.FlymeAutoCommonUtils;
import com.alnovia.auto.systemuiplugin.utils.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analysis.AnalysisHelper;

import org.libpag.PAGView;

public class StatusUniversalIconLayout extends StatusBaseIconLayout {

   private static final String TAG = "StatusUniversalIconLayout";

   /**
    * Rounded background drawn behind the icon image; its colour is refreshed whenever tint is
    * applied.
    */
   protected StatusIconBackgroundDrawable mBgDrawable;

   protected ImageView mIconImageView;

   /**
    * Plays optional PAG animations on top of the image; it stays GONE except while an animation
    * runs.
    */
   protected PAGView mIconPagView;

   private StatusPluginManager mPluginManager;

   public StatusUniversalIconLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public void addListener() {
      setOnClickListener(v -> {
         // The whole click path is wrapped in a try: any failure is printed, and the analytics
         // click is still tracked afterwards.
         try {
            StatusIconInfo info = getIconInfo();
            Rect r = getStatusIconVisibleRect();
            AnalysisHelper.getInstance().trackTopBarEvent2(info.getId());
            // 发送PendingIntent
            PendingIntent pendingIntent = info.getPendingIntent();
            // The icon's visible bounds are passed as four int extras, which send fills into the
            // PendingIntent's intent.
            if (pendingIntent != null) {
               Intent it = new Intent();
               it.putExtra("extra_icon_left", r.left);
               it.putExtra("extra_icon_top", r.top);
               it.putExtra("extra_icon_right", r.right);
               it.putExtra("extra_icon_bottom", r.bottom);
               pendingIntent.send(mContext, 1, it);
               // The dialog is closed for this icon's id only when an intent was actually sent.
               Dependency.get(StatusDialogManager.class).closeStatusDialog(info.getId());
            }

            // A pressed resource id switches the icon even when it is already picked on; a pressed
            // Icon switches it only from the unpicked state.
            if (info.getPressIconResId() != -1 || (info.getPressIcon() != null && !info.isPickOn())) {
               info.setPickOn(true);
               applyIconImage();
            }

            // The panel is shown whether or not an intent was sent.
            showPanel();
         } catch (Exception e) {
            e.printStackTrace();
         }
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });

      mIconPagView.addListener(new PAGView.PAGViewListener() {
         @Override
         public void onAnimationCancel(PAGView pagView) {
            onPagViewAnimEnd();
         }

         @Override
         public void onAnimationEnd(PAGView pagView) {
            onPagViewAnimEnd();
         }

         @Override
         public void onAnimationRepeat(PAGView pagView) {

         }

         @Override
         public void onAnimationStart(PAGView pagView) {
            // The icon views are hidden only when a subclass supplies a PAG resource, while end
            // and cancel always restore them.
            if (getPagResource() != -1 || getPagDarkResource() != -1) {
               onPagViewAnimStart();
            }
         }

         @Override
         public void onAnimationUpdate(PAGView pagView) {

         }
      });
   }

   @Override
   public void applyColorTint() {
      super.applyColorTint();
      mBgDrawable.setColor(Utils.getColorAttrDefaultColor(mContext, R.attr.colorFillA2_5));
      mBgDrawable.invalidateSelf();
   }

   public void applyIconImage() {
      StatusIconInfo info = getIconInfo();
      boolean resolved = false;
      // Resolved means there is a normal icon, or the icon is picked on and has a pressed icon of
      // either kind.
      if (info != null && (info.getIcon() != null
            || (info.isPickOn() && (info.getPressIcon() != null || info.getPressIconResId() != -1)))) {
         resolved = true;
      }

      if (resolved) {
         if (info.isPickOn()) {
            // If both a pressed resource and a pressed Icon exist, the Icon's drawable overwrites
            // the resource; with only the resource, the method returns after setting it.
            if (info.getPressIconResId() != -1) {
               mIconImageView.setImageResource(info.getPressIconResId());
            }
            if (info.getPressIcon() == null) {
               return;
            }
            mIconImageView.setImageDrawable(info.getPressIcon().loadDrawableAsUser(mContext, ActivityManager.getCurrentUser()));
         } else {
            if (info.getIcon() == null) {
               return;
            }
            mIconImageView.setImageDrawable(info.getIcon().loadDrawableAsUser(mContext, ActivityManager.getCurrentUser()));
         }
      } else if (getDefaultIcon() != -1) {
         mIconImageView.setImageResource(getDefaultIcon());
      }
   }

   @Override
   public void applyPagResource() {
      super.applyPagResource();
      final int pagRes;
      // The dark variant is chosen when isDark is true, and nothing loads if the chosen resource
      // is -1.
      if (isDark()) {
         pagRes = getPagDarkResource();
      } else {
         pagRes = getPagResource();
      }
      if (pagRes != -1) {
         FlymeAutoCommonUtils.loadPagResource(mContext, mIconPagView, pagRes);
      }
   }

   public int getDefaultIcon() {
      return -1;
   }

   @Override
   public View getIconViewForUiModeChange() {
      return mIconImageView;
   }

   public int getPagDarkResource() {
      return -1;
   }

   public int getPagResource() {
      return -1;
   }

   @Override
   public int getPanelHeight() {
      // The panel size comes from the plugin content only for plugin layouts; other panels use the
      // base size.
      if (mPopupContentLayout instanceof StatusPopupContentPluginLayout) {
         return ((StatusPopupContentPluginLayout) mPopupContentLayout).getContentHeight();
      }
      return super.getPanelHeight();
   }

   @Override
   public StatusPopupContentBaseLayout getPanelView() {
      return mPluginManager.findPluginLayout(getIconInfo());
   }

   @Override
   public int getPanelWidth() {
      if (mPopupContentLayout instanceof StatusPopupContentPluginLayout) {
         return ((StatusPopupContentPluginLayout) mPopupContentLayout).getContentWidth();
      }
      return super.getPanelWidth();
   }

   @Override
   public void getWidgets() {
      super.getWidgets();
      mPluginManager = Dependency.get(StatusPluginManager.class);
      // These views are only created here; setWidgets adds them and relies on them already
      // existing.
      mIconImageView = new ImageView(mContext);
      mIconPagView = new PAGView(mContext);
      mIconPagView.setUseDiskCache(true);
      mBgDrawable = new StatusIconBackgroundDrawable();
   }

   @Override
   public void onConfigurationChange(StatusContentLayout.ChangeType changeType) {
      super.onConfigurationChange(changeType);
      // 主题变化时, 重新加载特效资源和图标.
      if (StatusContentLayout.ChangeType.THEME == changeType) {
         applyPagResource();
         applyIconImage();
      }
   }

   /**
    * Shows the icon views again and hides the animation, mirroring onPagViewAnimStart.
    */
   public void onPagViewAnimEnd() {
      mIconPagView.setVisibility(GONE);
      View[] hideViews = getIconViewListForUiModeChange();
      View singleHideView = getIconViewForUiModeChange();
      if (hideViews != null) {
         for (View view : hideViews) {
            view.setVisibility(VISIBLE);
         }
      }
      if (singleHideView != null) {
         singleHideView.setVisibility(VISIBLE);
      }
   }

   public void onPagViewAnimStart() {
      mIconPagView.setVisibility(VISIBLE);
      View[] hideViews = getIconViewListForUiModeChange();
      View singleHideView = getIconViewForUiModeChange();
      if (hideViews != null) {
         for (View view : hideViews) {
            view.setVisibility(GONE);
         }
      }
      if (singleHideView != null) {
         singleHideView.setVisibility(GONE);
      }
   }

   @Override
   public void onPanelDismiss() {
      super.onPanelDismiss();
      // The image's selected state follows the panel: set on show, cleared on pre-dismiss and
      // again on dismiss.
      mIconImageView.setSelected(false);
   }

   @Override
   public void onPanelPreDismiss() {
      super.onPanelPreDismiss();
      mIconImageView.setSelected(false);
   }

   @Override
   public void onPanelShow() {
      super.onPanelShow();
      mIconImageView.setSelected(true);
   }

   @Override
   public void setInfo(StatusIconInfo info) {
      super.setInfo(info);
      applyIconImage();
   }

   @Override
   public void setWidgets() {
      super.setWidgets();
      int w = mContext.getResources().getDimensionPixelSize(R.dimen.status_bar_icon_size);
      // h is the press margin, used for the background drawable's edges rather than as a height.
      int h = mContext.getResources().getDimensionPixelSize(R.dimen.status_icon_press_margin);
      // Index 0 places the image beneath later children, so the PAG view added next draws over it.
      addView(mIconImageView, 0);
      mIconImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      LayoutParams lp = (LayoutParams) mIconImageView.getLayoutParams();
      lp.width = w;
      lp.height = w;
      lp.addRule(CENTER_IN_PARENT);

      addView(mIconPagView);
      // The animation view starts hidden and is shown only by onPagViewAnimStart.
      mIconPagView.setVisibility(GONE);
      lp = (LayoutParams) mIconPagView.getLayoutParams();
      lp.width = w;
      lp.height = w;
      lp.addRule(CENTER_IN_PARENT);

      mBgDrawable.setEdgeSize(h, h);
      mBgDrawable.setCornerSize(mContext.getResources().getDimensionPixelSize(R.dimen.status_icon_press_radius));

      // The press background is attached to the image view, so it follows the image's bounds.
      mIconImageView.setBackground(mBgDrawable);
   }

   @Override
   public void updateInfo(StatusIconInfo info) {
      super.updateInfo(info);
      // Reapplies the image so a changed icon or pick state shows at once.
      applyIconImage();
   }
}
