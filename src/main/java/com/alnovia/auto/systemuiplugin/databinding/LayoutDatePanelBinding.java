/*
 * Binds layout_date_panel, whose root is a DatePanelLayout holding one TextView,
 * layoutTimePanelDateTextview. inflate builds the tree and passes the root to bind, which looks up
 * that text view by id. bind throws with the id's resource name if the lookup is null, and
 * otherwise casts the root and builds the binding.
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
import com.alnovia.auto.systemuiplugin.time.DatePanelLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutDatePanelBinding implements ViewBinding {
  @NonNull
  private final DatePanelLayout rootView;

  @NonNull
  public final TextView layoutTimePanelDateTextview;

  private LayoutDatePanelBinding(@NonNull DatePanelLayout rootView,
      @NonNull TextView layoutTimePanelDateTextview) {
    this.rootView = rootView;
    this.layoutTimePanelDateTextview = layoutTimePanelDateTextview;
  }

  @Override
  @NonNull
  public DatePanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDatePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout params; the root is attached with addView afterwards so bind
   * gets the new root rather than parent, and parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutDatePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_date_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDatePanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_time_panel_date_textview;
      // A view with this id of a type other than TextView throws ClassCastException here instead
      // of reaching the null check.
      TextView layoutTimePanelDateTextview = (TextView) StringUtils.requireViewById(id, rootView);
      if (layoutTimePanelDateTextview == null) {
        break missingId;
      }

      // The root is cast after the child is found, so a root that is not a DatePanelLayout fails
      // here with ClassCastException.
      return new LayoutDatePanelBinding((DatePanelLayout) rootView, layoutTimePanelDateTextview);
    }
    // Runs only after the break; layout_time_panel_date_textview is the only id looked up, so it
    // is always the id named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
