/*
 * Binds the content part of a notification: a NotificationContentLayout root with one ImageView
 * and three TextViews for content, subtitle and title. It is used alone through inflate, or on a
 * child view that LayoutNotificationBinding and LayoutNotificationHeadsupBinding find and pass
 * straight to bind. bind checks the image first, then the content, subtitle and title text, so a
 * missing view is reported by the first id in that order.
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
import com.alnovia.auto.systemuiplugin.notification.view.NotificationContentLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutNotificationContentBinding implements ViewBinding {
  @NonNull
  private final NotificationContentLayout rootView;

  @NonNull
  public final ImageView layoutNotificationContentContentImageview;

  @NonNull
  public final TextView layoutNotificationContentContentTextview;

  @NonNull
  public final TextView layoutNotificationContentSubtitleTextview;

  @NonNull
  public final TextView layoutNotificationContentTitleTextview;

  /**
   * Private, so bind is the only way to build one and every field is a view found under the same
   * root.
   */
  private LayoutNotificationContentBinding(@NonNull NotificationContentLayout rootView,
      @NonNull ImageView layoutNotificationContentContentImageview,
      @NonNull TextView layoutNotificationContentContentTextview,
      @NonNull TextView layoutNotificationContentSubtitleTextview,
      @NonNull TextView layoutNotificationContentTitleTextview) {
    this.rootView = rootView;
    this.layoutNotificationContentContentImageview = layoutNotificationContentContentImageview;
    this.layoutNotificationContentContentTextview = layoutNotificationContentContentTextview;
    this.layoutNotificationContentSubtitleTextview = layoutNotificationContentSubtitleTextview;
    this.layoutNotificationContentTitleTextview = layoutNotificationContentTitleTextview;
  }

  @Override
  @NonNull
  public NotificationContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the result is still fully bound, but its root has no parent; the
    // caller must add getRoot to a view hierarchy.
    View root = inflater.inflate(R.layout.layout_notification_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup result is cast to the expected widget type; a view with the right id but
      // another class fails here with ClassCastException, before the null check.
      id = R.id.layout_notification_content_content_imageview;
      ImageView layoutNotificationContentContentImageview = (ImageView) StringUtils.findViewById(id, rootView);
      if (layoutNotificationContentContentImageview == null) {
        break missingId;
      }

      id = R.id.layout_notification_content_content_textview;
      TextView layoutNotificationContentContentTextview = (TextView) StringUtils.findViewById(id, rootView);
      if (layoutNotificationContentContentTextview == null) {
        break missingId;
      }

      id = R.id.layout_notification_content_subtitle_textview;
      TextView layoutNotificationContentSubtitleTextview = (TextView) StringUtils.findViewById(id, rootView);
      if (layoutNotificationContentSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.layout_notification_content_title_textview;
      TextView layoutNotificationContentTitleTextview = (TextView) StringUtils.findViewById(id, rootView);
      if (layoutNotificationContentTitleTextview == null) {
        break missingId;
      }

      // The root cast to NotificationContentLayout comes last, after all four children are found.
      return new LayoutNotificationContentBinding((NotificationContentLayout) rootView,
          layoutNotificationContentContentImageview, layoutNotificationContentContentTextview,
          layoutNotificationContentSubtitleTextview, layoutNotificationContentTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
