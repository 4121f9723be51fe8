/*
 * Binding for the notification settings header layout: a FrameLayout root holding a single title
 * text view. Both inflate overloads route into bind, which looks the title up by id. bind then
 * either returns the binding or throws with that id's resource name.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutNotificationSettingHeaderBinding implements ViewBinding {
  /**
   * Typed as a plain FrameLayout, so bind accepts any FrameLayout root that contains the title
   * view.
   */
  private final FrameLayout rootView;

  public final TextView layoutNotificationSettingHeaderTitleTextview;

  private LayoutNotificationSettingHeaderBinding(FrameLayout rootView,
      TextView layoutNotificationSettingHeaderTitleTextview) {
    this.rootView = rootView;
    this.layoutNotificationSettingHeaderTitleTextview = layoutNotificationSettingHeaderTitleTextview;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutNotificationSettingHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNotificationSettingHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The later addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_notification_setting_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNotificationSettingHeaderBinding bind(View rootView) {
    int id;
    // With only one child, the labeled block has a single exit: a null title lookup skips the
    // constructor and falls through to the throw below.
    missingId: {
      id = R.id.layout_notification_setting_header_title_textview;
      TextView layoutNotificationSettingHeaderTitleTextview = (TextView) StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationSettingHeaderTitleTextview == null) {
        break missingId;
      }

      return new LayoutNotificationSettingHeaderBinding((FrameLayout) rootView,
          layoutNotificationSettingHeaderTitleTextview);
    }
    // id can only hold R.id.layout_notification_setting_header_title_textview at this point, so
    // the message always ends with that entry's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
