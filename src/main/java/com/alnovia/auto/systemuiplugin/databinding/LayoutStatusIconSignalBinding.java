/*
 * Binds the layout_status_icon_signal layout, exposing its StatusSignalIconLayout root and two
 * ImageViews, one for the level and one for the status. Both inflate overloads end in bind. bind
 * looks the ImageViews up in a fixed order and builds the instance only when both are found. The
 * first absent view stops the lookups and produces a NullPointerException naming that view's id.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.defaulticon.signalicon.StatusSignalIconLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutStatusIconSignalBinding implements ViewBinding {
  @NonNull
  private final StatusSignalIconLayout rootView;

  /**
   * Level ImageView, looked up first in bind.
   */
  @NonNull
  public final ImageView layoutStatusIconSignalLevelImageview;

  /**
   * Status ImageView, looked up only after the level view has been found.
   */
  @NonNull
  public final ImageView layoutStatusIconSignalStatusImageview;

  private LayoutStatusIconSignalBinding(@NonNull StatusSignalIconLayout rootView,
      @NonNull ImageView layoutStatusIconSignalLevelImageview,
      @NonNull ImageView layoutStatusIconSignalStatusImageview) {
    this.rootView = rootView;
    this.layoutStatusIconSignalLevelImageview = layoutStatusIconSignalLevelImageview;
    this.layoutStatusIconSignalStatusImageview = layoutStatusIconSignalStatusImageview;
  }

  @Override
  @NonNull
  public StatusSignalIconLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusIconSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so layout params come from parent. The view is attached by addView
   * only when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static LayoutStatusIconSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_icon_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusIconSignalBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break reports exactly the view that failed. For
      // example, if the level view is found but the status view is not, id holds
      // layout_status_icon_signal_status_imageview when the block is left.
      id = R.id.layout_status_icon_signal_level_imageview;
      ImageView layoutStatusIconSignalLevelImageview = (ImageView) StringUtils.findChildViewById(id, rootView);
      if (layoutStatusIconSignalLevelImageview == null) {
        break missingId;
      }

      // Reached only when the level view exists. If the level view is missing, the status view is
      // never looked up and the message names the level id instead.
      id = R.id.layout_status_icon_signal_status_imageview;
      ImageView layoutStatusIconSignalStatusImageview = (ImageView) StringUtils.findChildViewById(id, rootView);
      if (layoutStatusIconSignalStatusImageview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a
      // StatusSignalIconLayout.
      return new LayoutStatusIconSignalBinding((StatusSignalIconLayout) rootView,
          layoutStatusIconSignalLevelImageview, layoutStatusIconSignalStatusImageview);
    }
    // Turns the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
