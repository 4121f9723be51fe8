/*
 * Wraps the inflated notification panel layout, whose root is a NotificationPanelLayout, and
 * exposes its eight required child views as final fields. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or pass an already inflated
 * root straight to bind. bind looks each child up by id in a fixed order and builds the nested
 * navigation binding from its sub-view. It constructs the binding only once every lookup has
 * returned a non-null view; otherwise it throws, naming the first id that was missing.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnovia.auto.design.recyclerview.MzRecyclerView;
import com.alnovia.auto.design.scrollbarview.MzScrollBarView;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationPanelLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutNotificationPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to NotificationPanelLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  private final NotificationPanelLayout rootView;

  public final MzScrollBarView layoutNotificationAppInfoListScrollbarviewDefault;

  public final TextView layoutNotificationNoData;

  public final MzRecyclerView layoutNotificationPanelAppRecyclerview;

  public final ImageView layoutNotificationPanelClearImageview;

  public final RelativeLayout layoutNotificationPanelContentLayout;

  /**
   * Built by that binding's own bind from the view found under
   * layout_notification_panel_navigation_layout, so the navigation children are reached through
   * this field rather than as direct fields here.
   */
  public final LayoutNotificationPanelNavigationBinding layoutNotificationPanelNavigationLayout;

  public final MzRecyclerView layoutNotificationPanelNotificationRecyclerview;

  public final MzScrollBarView layoutNotificationScrollbarviewDefault;

  private LayoutNotificationPanelBinding(NotificationPanelLayout rootView,
      MzScrollBarView layoutNotificationAppInfoListScrollbarviewDefault,
      TextView layoutNotificationNoData,
      MzRecyclerView layoutNotificationPanelAppRecyclerview,
      ImageView layoutNotificationPanelClearImageview,
      RelativeLayout layoutNotificationPanelContentLayout,
      LayoutNotificationPanelNavigationBinding layoutNotificationPanelNavigationLayout,
      MzRecyclerView layoutNotificationPanelNotificationRecyclerview,
      MzScrollBarView layoutNotificationScrollbarviewDefault) {
    this.rootView = rootView;
    this.layoutNotificationAppInfoListScrollbarviewDefault = layoutNotificationAppInfoListScrollbarviewDefault;
    this.layoutNotificationNoData = layoutNotificationNoData;
    this.layoutNotificationPanelAppRecyclerview = layoutNotificationPanelAppRecyclerview;
    this.layoutNotificationPanelClearImageview = layoutNotificationPanelClearImageview;
    this.layoutNotificationPanelContentLayout = layoutNotificationPanelContentLayout;
    this.layoutNotificationPanelNavigationLayout = layoutNotificationPanelNavigationLayout;
    this.layoutNotificationPanelNotificationRecyclerview = layoutNotificationPanelNotificationRecyclerview;
    this.layoutNotificationScrollbarviewDefault = layoutNotificationScrollbarviewDefault;
  }

  @Override
  public NotificationPanelLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params and the root is left detached.
   */
  public static LayoutNotificationPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNotificationPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot, so the inflater uses parent only to build layout params. The
    // root is attached below by addView instead, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_notification_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNotificationPanelBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. id is
    // assigned before each lookup, so on a break it still holds the id of the view that came back
    // null.
    missingId: {
      id = R.id.layout_notification_app_info_list_scrollbarview_default;
      MzScrollBarView layoutNotificationAppInfoListScrollbarviewDefault = (MzScrollBarView) StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationAppInfoListScrollbarviewDefault == null) {
        break missingId;
      }

      id = R.id.layout_notification_no_data;
      TextView layoutNotificationNoData = (TextView) StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationNoData == null) {
        break missingId;
      }

      id = R.id.layout_notification_panel_app_recyclerview;
      MzRecyclerView layoutNotificationPanelAppRecyclerview = (MzRecyclerView) StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationPanelAppRecyclerview == null) {
        break missingId;
      }

      id = R.id.layout_notification_panel_clear_imageview;
      ImageView layoutNotificationPanelClearImageview = (ImageView) StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationPanelClearImageview == null) {
        break missingId;
      }

      id = R.id.layout_notification_panel_content_layout;
      RelativeLayout layoutNotificationPanelContentLayout = (RelativeLayout) StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationPanelContentLayout == null) {
        break missingId;
      }

      id = R.id.layout_notification_panel_navigation_layout;
      View layoutNotificationPanelNavigationLayout = StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationPanelNavigationLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A child missing inside the navigation
      // layout is therefore reported by that binding's exception, even if a later view here is
      // also missing.
      LayoutNotificationPanelNavigationBinding binding_layoutNotificationPanelNavigationLayout = LayoutNotificationPanelNavigationBinding.bind(layoutNotificationPanelNavigationLayout);

      id = R.id.layout_notification_panel_notification_recyclerview;
      MzRecyclerView layoutNotificationPanelNotificationRecyclerview = (MzRecyclerView) StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationPanelNotificationRecyclerview == null) {
        break missingId;
      }

      id = R.id.layout_notification_scrollbarview_default;
      MzScrollBarView layoutNotificationScrollbarviewDefault = (MzScrollBarView) StringUtils.findChildViewById(id, rootView);
      if (layoutNotificationScrollbarviewDefault == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views and the nested bind did not
      // throw.
      return new LayoutNotificationPanelBinding((NotificationPanelLayout) rootView,
          layoutNotificationAppInfoListScrollbarviewDefault, layoutNotificationNoData,
          layoutNotificationPanelAppRecyclerview, layoutNotificationPanelClearImageview,
          layoutNotificationPanelContentLayout, binding_layoutNotificationPanelNavigationLayout,
          layoutNotificationPanelNotificationRecyclerview, layoutNotificationScrollbarviewDefault);
    }
    // Example: if the clear image view is absent, id still holds
    // R.id.layout_notification_panel_clear_imageview and the lookups after it are skipped.
    // getResourceName turns that id into its package:id/layout_notification_panel_clear_imageview
    // form, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
