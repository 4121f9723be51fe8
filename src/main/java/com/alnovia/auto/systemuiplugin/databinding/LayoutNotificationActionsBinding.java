/*
 * Binds the two action TextViews of a layout whose root is a NotificationActionsLayout.
 * LayoutNotificationBinding and LayoutNotificationHeadsupBinding call bind on a child view they
 * found, so these same checks also run while those larger layouts are bound.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationActionsLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutNotificationActionsBinding implements ViewBinding {
  @NonNull
  private final NotificationActionsLayout rootView;

  @NonNull
  public final TextView layoutNotificationActionsAction1Textview;

  @NonNull
  public final TextView layoutNotificationActionsAction2Textview;

  /**
   * Private, so bind is the only way to build one and every field holds a view that was found.
   */
  private LayoutNotificationActionsBinding(@NonNull NotificationActionsLayout rootView,
      @NonNull TextView layoutNotificationActionsAction1Textview,
      @NonNull TextView layoutNotificationActionsAction2Textview) {
    this.rootView = rootView;
    this.layoutNotificationActionsAction1Textview = layoutNotificationActionsAction1Textview;
    this.layoutNotificationActionsAction2Textview = layoutNotificationActionsAction2Textview;
  }

  @Override
  @NonNull
  public NotificationActionsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Action 1 is looked up first; when both are absent, the error names action 1's id, not
      // action 2's.
      id = R.id.layout_notification_actions_action_1_textview;
      TextView layoutNotificationActionsAction1Textview = (TextView) StringUtils.findViewById(id, rootView);
      if (layoutNotificationActionsAction1Textview == null) {
        break missingId;
      }

      id = R.id.layout_notification_actions_action_2_textview;
      TextView layoutNotificationActionsAction2Textview = (TextView) StringUtils.findViewById(id, rootView);
      if (layoutNotificationActionsAction2Textview == null) {
        break missingId;
      }

      // The cast to NotificationActionsLayout runs only after both children are found, so a root
      // of another type fails with ClassCastException rather than with the missing-view message.
      return new LayoutNotificationActionsBinding((NotificationActionsLayout) rootView,
          layoutNotificationActionsAction1Textview, layoutNotificationActionsAction2Textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
