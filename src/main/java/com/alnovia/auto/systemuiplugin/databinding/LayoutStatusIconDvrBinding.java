/*
 * Binds the views of the layout_status_icon_dvr layout to typed fields, so callers reach the root
 * and its one ImageView without doing their own lookups. Both inflate overloads end in bind. bind
 * looks up the ImageView by id, casts the root to StatusDVRIconLayout and builds the instance. If
 * the ImageView is absent, bind throws a NullPointerException that names the missing id.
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
import com.alnovia.auto.systemuiplugin.status.defaulticon.StatusDVRIconLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutStatusIconDvrBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed by the cast in bind.
   */
  @NonNull
  private final StatusDVRIconLayout rootView;

  @NonNull
  public final ImageView layoutStatusIconDvrIconImageview;

  private LayoutStatusIconDvrBinding(@NonNull StatusDVRIconLayout rootView,
      @NonNull ImageView layoutStatusIconDvrIconImageview) {
    this.rootView = rootView;
    this.layoutStatusIconDvrIconImageview = layoutStatusIconDvrIconImageview;
  }

  @Override
  @NonNull
  public StatusDVRIconLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusIconDvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the inflater can still take layout params from parent, then
   * adds the view itself only when asked. parent must be non-null whenever attachToParent is true,
   * because addView is called on it.
   */
  @NonNull
  public static LayoutStatusIconDvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_icon_dvr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusIconDvrBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // id is assigned before the lookup so that, after a break, the message below names this
      // view.
      id = R.id.layout_status_icon_dvr_icon_imageview;
      ImageView layoutStatusIconDvrIconImageview = (ImageView) StringUtils.findChildViewById(id, rootView);
      if (layoutStatusIconDvrIconImageview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a StatusDVRIconLayout.
      return new LayoutStatusIconDvrBinding((StatusDVRIconLayout) rootView,
          layoutStatusIconDvrIconImageview);
    }
    // Converts the numeric id left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
