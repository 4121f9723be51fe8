/*
 * Binds the full notification layout: a NotificationLayout root that holds three included parts,
 * actions, content and header, plus a FrameLayout. For each included part bind finds the child
 * view and at once runs that part's own bind on it, so the result is a tree of bindings rather
 * than flat views. The children are checked in a fixed order, actions, content, header, frame, and
 * the first missing one ends the walk.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutNotificationBinding implements ViewBinding {
  @NonNull
  private final NotificationLayout rootView;

  @NonNull
  public final LayoutNotificationActionsBinding layoutNotificationActionsLayout;

  @NonNull
  public final LayoutNotificationContentBinding layoutNotificationContentLayout;

  @NonNull
  public final LayoutNotificationHeaderBinding layoutNotificationHeaderLayout;

  /**
   * The only plain view field here; its own children are not bound by this class.
   */
  @NonNull
  public final FrameLayout layoutNotificationRemoteviewContentLayout;

  private LayoutNotificationBinding(@NonNull NotificationLayout rootView,
      @NonNull LayoutNotificationActionsBinding layoutNotificationActionsLayout,
      @NonNull LayoutNotificationContentBinding layoutNotificationContentLayout,
      @NonNull LayoutNotificationHeaderBinding layoutNotificationHeaderLayout,
      @NonNull FrameLayout layoutNotificationRemoteviewContentLayout) {
    this.rootView = rootView;
    this.layoutNotificationActionsLayout = layoutNotificationActionsLayout;
    this.layoutNotificationContentLayout = layoutNotificationContentLayout;
    this.layoutNotificationHeaderLayout = layoutNotificationHeaderLayout;
    this.layoutNotificationRemoteviewContentLayout = layoutNotificationRemoteviewContentLayout;
  }

  @Override
  @NonNull
  public NotificationLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_notification_actions_layout;
      // Fetched as a plain View because the nested bind does its own cast to
      // NotificationActionsLayout.
      View layoutNotificationActionsLayout = StringUtils.findViewById(id, rootView);
      if (layoutNotificationActionsLayout == null) {
        break missingId;
      }
      // A failure inside this nested bind throws its own NullPointerException naming the inner
      // missing id, so the content, header and frame ids are never checked in that case.
      LayoutNotificationActionsBinding binding_layoutNotificationActionsLayout = LayoutNotificationActionsBinding.bind(layoutNotificationActionsLayout);

      id = R.id.layout_notification_content_layout;
      View layoutNotificationContentLayout = StringUtils.findViewById(id, rootView);
      if (layoutNotificationContentLayout == null) {
        break missingId;
      }
      LayoutNotificationContentBinding binding_layoutNotificationContentLayout = LayoutNotificationContentBinding.bind(layoutNotificationContentLayout);

      id = R.id.layout_notification_header_layout;
      View layoutNotificationHeaderLayout = StringUtils.findViewById(id, rootView);
      if (layoutNotificationHeaderLayout == null) {
        break missingId;
      }
      LayoutNotificationHeaderBinding binding_layoutNotificationHeaderLayout = LayoutNotificationHeaderBinding.bind(layoutNotificationHeaderLayout);

      id = R.id.layout_notification_remoteview_content_layout;
      // Example: if actions, content and header all bind but this FrameLayout is absent, the
      // nested bindings already built are dropped and the message below names
      // layout_notification_remoteview_content_layout.
      FrameLayout layoutNotificationRemoteviewContentLayout = (FrameLayout) StringUtils.findViewById(id, rootView);
      if (layoutNotificationRemoteviewContentLayout == null) {
        break missingId;
      }

      return new LayoutNotificationBinding((NotificationLayout) rootView,
          binding_layoutNotificationActionsLayout, binding_layoutNotificationContentLayout,
          binding_layoutNotificationHeaderLayout, layoutNotificationRemoteviewContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
