/*
 * Binds the heads-up form of a notification: a NotificationHeadsUpLayout root holding a
 * LinearLayout and three included parts, actions, content and header, each bound by that part's
 * own bind. It reuses the nested bindings that LayoutNotificationBinding uses but finds the parts
 * by headsup ids, while the ids inside each part stay the ones those bindings always check. Lookup
 * order is actions, content, header, then the LinearLayout.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationHeadsUpLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutNotificationHeadsupBinding implements ViewBinding {
  @NonNull
  private final NotificationHeadsUpLayout rootView;

  /**
   * Each nested binding keeps the child view found here as its own root, so its getRoot returns
   * that child, not the heads-up root.
   */
  @NonNull
  public final LayoutNotificationActionsBinding layoutNotificationHeadsupActionsLayout;

  @NonNull
  public final LayoutNotificationContentBinding layoutNotificationHeadsupContentLayout;

  @NonNull
  public final LayoutNotificationHeaderBinding layoutNotificationHeadsupHeaderLayout;

  /**
   * Unlike the three parts, this LinearLayout is held as a plain view with no binding of its own.
   */
  @NonNull
  public final LinearLayout layoutNotificationHeadsupLayout;

  private LayoutNotificationHeadsupBinding(@NonNull NotificationHeadsUpLayout rootView,
      @NonNull LayoutNotificationActionsBinding layoutNotificationHeadsupActionsLayout,
      @NonNull LayoutNotificationContentBinding layoutNotificationHeadsupContentLayout,
      @NonNull LayoutNotificationHeaderBinding layoutNotificationHeadsupHeaderLayout,
      @NonNull LinearLayout layoutNotificationHeadsupLayout) {
    this.rootView = rootView;
    this.layoutNotificationHeadsupActionsLayout = layoutNotificationHeadsupActionsLayout;
    this.layoutNotificationHeadsupContentLayout = layoutNotificationHeadsupContentLayout;
    this.layoutNotificationHeadsupHeaderLayout = layoutNotificationHeadsupHeaderLayout;
    this.layoutNotificationHeadsupLayout = layoutNotificationHeadsupLayout;
  }

  @Override
  @NonNull
  public NotificationHeadsUpLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationHeadsupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationHeadsupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_headsup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationHeadsupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_notification_headsup_actions_layout;
      // Fetched as a plain View; its concrete type is checked only when the nested bind casts it.
      View layoutNotificationHeadsupActionsLayout = StringUtils.findViewById(id, rootView);
      if (layoutNotificationHeadsupActionsLayout == null) {
        break missingId;
      }
      // If the actions part lacks action 1 or action 2, the NullPointerException comes from
      // LayoutNotificationActionsBinding.bind and names that inner id, and the later parts here
      // are never looked up.
      LayoutNotificationActionsBinding binding_layoutNotificationHeadsupActionsLayout = LayoutNotificationActionsBinding.bind(layoutNotificationHeadsupActionsLayout);

      id = R.id.layout_notification_headsup_content_layout;
      View layoutNotificationHeadsupContentLayout = StringUtils.findViewById(id, rootView);
      if (layoutNotificationHeadsupContentLayout == null) {
        break missingId;
      }
      LayoutNotificationContentBinding binding_layoutNotificationHeadsupContentLayout = LayoutNotificationContentBinding.bind(layoutNotificationHeadsupContentLayout);

      id = R.id.layout_notification_headsup_header_layout;
      View layoutNotificationHeadsupHeaderLayout = StringUtils.findViewById(id, rootView);
      if (layoutNotificationHeadsupHeaderLayout == null) {
        break missingId;
      }
      LayoutNotificationHeaderBinding binding_layoutNotificationHeadsupHeaderLayout = LayoutNotificationHeaderBinding.bind(layoutNotificationHeadsupHeaderLayout);

      id = R.id.layout_notification_headsup_layout;
      // Example: with all three parts bound and this view missing, id holds
      // R.id.layout_notification_headsup_layout when the break lands, so that name goes into the
      // message.
      LinearLayout layoutNotificationHeadsupLayout = (LinearLayout) StringUtils.findViewById(id, rootView);
      if (layoutNotificationHeadsupLayout == null) {
        break missingId;
      }

      return new LayoutNotificationHeadsupBinding((NotificationHeadsUpLayout) rootView,
          binding_layoutNotificationHeadsupActionsLayout,
          binding_layoutNotificationHeadsupContentLayout,
          binding_layoutNotificationHeadsupHeaderLayout, layoutNotificationHeadsupLayout);
    }
    // A missing view ends in an exception, not a null return, so callers never receive a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
