/*
 * Binding for the heads-up notification panel layout. Its root is a NotificationHeadsUpPanelLayout
 * and no child views are exposed, so bind only checks the root for null and casts it.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationHeadsUpPanelLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutNotificationPanelHeadsupBinding implements ViewBinding {
  private final NotificationHeadsUpPanelLayout rootView;

  private LayoutNotificationPanelHeadsupBinding(NotificationHeadsUpPanelLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public NotificationHeadsUpPanelLayout getRoot() {
    return rootView;
  }

  public static LayoutNotificationPanelHeadsupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNotificationPanelHeadsupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_notification_panel_headsup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNotificationPanelHeadsupBinding bind(View rootView) {
    // With no child lookups that could fail, a null root is the only missing-view case, and it is
    // reported here before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutNotificationPanelHeadsupBinding((NotificationHeadsUpPanelLayout) rootView);
  }
}
