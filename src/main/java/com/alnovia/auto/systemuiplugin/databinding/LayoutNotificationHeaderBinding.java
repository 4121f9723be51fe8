/*
 * Binds the header part of a notification: a NotificationHeaderLayout root with an icon ImageView
 * and TextViews for time and title. bind checks icon, time and title in that order and builds the
 * object only when all three are present; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationHeaderLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutNotificationHeaderBinding implements ViewBinding {
  @NonNull
  private final NotificationHeaderLayout rootView;

  /**
   * Public final fields let callers set the icon and the text directly; they are never reassigned
   * after bind.
   */
  @NonNull
  public final ImageView layoutNotificationHeaderIconImageview;

  @NonNull
  public final TextView layoutNotificationHeaderTimeTextview;

  @NonNull
  public final TextView layoutNotificationHeaderTitleTextview;

  private LayoutNotificationHeaderBinding(@NonNull NotificationHeaderLayout rootView,
      @NonNull ImageView layoutNotificationHeaderIconImageview,
      @NonNull TextView layoutNotificationHeaderTimeTextview,
      @NonNull TextView layoutNotificationHeaderTitleTextview) {
    this.rootView = rootView;
    this.layoutNotificationHeaderIconImageview = layoutNotificationHeaderIconImageview;
    this.layoutNotificationHeaderTimeTextview = layoutNotificationHeaderTimeTextview;
    this.layoutNotificationHeaderTitleTextview = layoutNotificationHeaderTitleTextview;
  }

  @Override
  @NonNull
  public NotificationHeaderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without parent layout params, and the false flag
    // keeps that null parent from reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return, so control reaches the throw below only when a lookup returned
    // null.
    missingId: {
      id = R.id.layout_notification_header_icon_imageview;
      ImageView layoutNotificationHeaderIconImageview = (ImageView) StringUtils.findViewById(id, rootView);
      if (layoutNotificationHeaderIconImageview == null) {
        break missingId;
      }

      id = R.id.layout_notification_header_time_textview;
      TextView layoutNotificationHeaderTimeTextview = (TextView) StringUtils.findViewById(id, rootView);
      if (layoutNotificationHeaderTimeTextview == null) {
        break missingId;
      }

      // Checked last; if icon and time were found but this one is missing, the message names
      // layout_notification_header_title_textview.
      id = R.id.layout_notification_header_title_textview;
      TextView layoutNotificationHeaderTitleTextview = (TextView) StringUtils.findViewById(id, rootView);
      if (layoutNotificationHeaderTitleTextview == null) {
        break missingId;
      }

      return new LayoutNotificationHeaderBinding((NotificationHeaderLayout) rootView,
          layoutNotificationHeaderIconImageview, layoutNotificationHeaderTimeTextview,
          layoutNotificationHeaderTitleTextview);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
