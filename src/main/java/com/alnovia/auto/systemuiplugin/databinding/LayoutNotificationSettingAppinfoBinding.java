/*
 * Binding for the per-app notification setting row, rooted at an AppInfoLayout and exposing an
 * icon image view, a Switch and a title text view. inflate builds the layout and hands the root to
 * bind. bind resolves the three children by id in order and throws, naming the first missing one,
 * before any binding is created.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnovia.auto.design.widget.Switch;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.view.AppInfoLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutNotificationSettingAppinfoBinding implements ViewBinding {
  private final AppInfoLayout rootView;

  public final ImageView layoutNotificationSettingAppinfoIconImageview;

  /**
   * Typed as com.alnovia.auto.design.widget.Switch rather than the platform Switch. The view under
   * this id must be of that class, or the cast in bind fails with ClassCastException.
   */
  public final Switch layoutNotificationSettingAppinfoSwitchcompat;

  public final TextView layoutNotificationSettingAppinfoTitleTextview;

  private LayoutNotificationSettingAppinfoBinding(AppInfoLayout rootView,
      ImageView layoutNotificationSettingAppinfoIconImageview,
      Switch layoutNotificationSettingAppinfoSwitchcompat,
      TextView layoutNotificationSettingAppinfoTitleTextview) {
    this.rootView = rootView;
    this.layoutNotificationSettingAppinfoIconImageview = layoutNotificationSettingAppinfoIconImageview;
    this.layoutNotificationSettingAppinfoSwitchcompat = layoutNotificationSettingAppinfoSwitchcompat;
    this.layoutNotificationSettingAppinfoTitleTextview = layoutNotificationSettingAppinfoTitleTextview;
  }

  @Override
  public AppInfoLayout getRoot() {
    return rootView;
  }

  public static LayoutNotificationSettingAppinfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNotificationSettingAppinfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params. Passing true for attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_notification_setting_appinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNotificationSettingAppinfoBinding bind(View rootView) {
    int id;
    // Each id is assigned before its lookup, so breaking out of this block leaves id naming the
    // view that was missing.
    missingId: {
      id = R.id.layout_notification_setting_appinfo_icon_imageview;
      ImageView layoutNotificationSettingAppinfoIconImageview = (ImageView) StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationSettingAppinfoIconImageview == null) {
        break missingId;
      }

      id = R.id.layout_notification_setting_appinfo_switchcompat;
      Switch layoutNotificationSettingAppinfoSwitchcompat = (Switch) StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationSettingAppinfoSwitchcompat == null) {
        break missingId;
      }

      id = R.id.layout_notification_setting_appinfo_title_textview;
      TextView layoutNotificationSettingAppinfoTitleTextview = (TextView) StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationSettingAppinfoTitleTextview == null) {
        break missingId;
      }

      // Reached only when the icon, switch and title lookups all returned non-null views; the root
      // is cast to AppInfoLayout here.
      return new LayoutNotificationSettingAppinfoBinding((AppInfoLayout) rootView,
          layoutNotificationSettingAppinfoIconImageview,
          layoutNotificationSettingAppinfoSwitchcompat,
          layoutNotificationSettingAppinfoTitleTextview);
    }
    // Turns the stored id into its package:id/entry resource name for the message. For example, a
    // missing switch yields a name ending in layout_notification_setting_appinfo_switchcompat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
