/*
 * Binding for the cutting-line layout of the notification settings. Its root is a plain
 * FrameLayout with no child views exposed, so bind needs only a null check and a cast.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnovia.auto.systemuiplugin.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutNotificationSettingCuttinglineBinding implements ViewBinding {
  private final FrameLayout rootView;

  private LayoutNotificationSettingCuttinglineBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutNotificationSettingCuttinglineBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNotificationSettingCuttinglineBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attachment happens through addView,
    // which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_notification_setting_cuttingline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNotificationSettingCuttinglineBinding bind(View rootView) {
    // This is the only failure checked, since there are no children to look up. A root that is not
    // a FrameLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutNotificationSettingCuttinglineBinding((FrameLayout) rootView);
  }
}
