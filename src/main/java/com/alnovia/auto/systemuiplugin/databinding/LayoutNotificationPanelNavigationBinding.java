/*
 * Binding for the panel's navigation sub-layout, rooted at a NotificationPanelNavigationLayout and
 * exposing two title text views and two image views. It can be used on its own through inflate or
 * bind. LayoutNotificationPanelBinding also uses it, passing the view found under its navigation
 * id to bind here. bind looks up the four children in a fixed order and throws on the first one
 * that is missing. Such a failure therefore also surfaces through the outer binding's bind.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationPanelNavigationLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutNotificationPanelNavigationBinding implements ViewBinding {
  /**
   * Set from the root passed to bind after a cast, so a root of another type fails there with
   * ClassCastException.
   */
  private final NotificationPanelNavigationLayout rootView;

  public final TextView layoutNotificationPanelNavigationAppTitleTextview;

  public final ImageView layoutNotificationPanelNavigationBackImageview;

  public final TextView layoutNotificationPanelNavigationNotificationTitleTextview;

  public final ImageView layoutNotificationPanelNavigationSettingImageview;

  private LayoutNotificationPanelNavigationBinding(NotificationPanelNavigationLayout rootView,
      TextView layoutNotificationPanelNavigationAppTitleTextview,
      ImageView layoutNotificationPanelNavigationBackImageview,
      TextView layoutNotificationPanelNavigationNotificationTitleTextview,
      ImageView layoutNotificationPanelNavigationSettingImageview) {
    this.rootView = rootView;
    this.layoutNotificationPanelNavigationAppTitleTextview = layoutNotificationPanelNavigationAppTitleTextview;
    this.layoutNotificationPanelNavigationBackImageview = layoutNotificationPanelNavigationBackImageview;
    this.layoutNotificationPanelNavigationNotificationTitleTextview = layoutNotificationPanelNavigationNotificationTitleTextview;
    this.layoutNotificationPanelNavigationSettingImageview = layoutNotificationPanelNavigationSettingImageview;
  }

  @Override
  public NotificationPanelNavigationLayout getRoot() {
    return rootView;
  }

  public static LayoutNotificationPanelNavigationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNotificationPanelNavigationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only provides layout params. Attaching is done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_notification_panel_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNotificationPanelNavigationBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a break out of this block leaves it pointing at the
    // view that came back null.
    missingId: {
      id = R.id.layout_notification_panel_navigation_app_title_textview;
      TextView layoutNotificationPanelNavigationAppTitleTextview = (TextView) StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationPanelNavigationAppTitleTextview == null) {
        break missingId;
      }

      id = R.id.layout_notification_panel_navigation_back_imageview;
      ImageView layoutNotificationPanelNavigationBackImageview = (ImageView) StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationPanelNavigationBackImageview == null) {
        break missingId;
      }

      id = R.id.layout_notification_panel_navigation_notification_title_textview;
      TextView layoutNotificationPanelNavigationNotificationTitleTextview = (TextView) StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationPanelNavigationNotificationTitleTextview == null) {
        break missingId;
      }

      id = R.id.layout_notification_panel_navigation_setting_imageview;
      ImageView layoutNotificationPanelNavigationSettingImageview = (ImageView) StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationPanelNavigationSettingImageview == null) {
        break missingId;
      }

      // Reached only once the app title, back, notification title and setting views have all been
      // found.
      return new LayoutNotificationPanelNavigationBinding((NotificationPanelNavigationLayout) rootView,
          layoutNotificationPanelNavigationAppTitleTextview,
          layoutNotificationPanelNavigationBackImageview,
          layoutNotificationPanelNavigationNotificationTitleTextview,
          layoutNotificationPanelNavigationSettingImageview);
    }
    // Example: if the setting image view is absent, the first three lookups succeed and id holds
    // R.id.layout_notification_panel_navigation_setting_imageview. The exception message then ends
    // with that id's package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
