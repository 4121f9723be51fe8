/*
 * Binds the layout_status_icon_usb layout to its StatusUsbIconLayout root and its single
 * ImageView. Both inflate overloads end in bind. bind finds the ImageView by id, casts the root
 * and constructs the instance. If the ImageView is absent, bind throws a NullPointerException
 * whose message carries the missing view's resource name.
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
import com.alnovia.auto.systemuiplugin.status.defaulticon.StatusUsbIconLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutStatusIconUsbBinding implements ViewBinding {
  /**
   * Root view, typed as StatusUsbIconLayout by the cast in bind.
   */
  @NonNull
  private final StatusUsbIconLayout rootView;

  @NonNull
  public final ImageView layoutStatusIconUsbIconImageview;

  private LayoutStatusIconUsbBinding(@NonNull StatusUsbIconLayout rootView,
      @NonNull ImageView layoutStatusIconUsbIconImageview) {
    this.rootView = rootView;
    this.layoutStatusIconUsbIconImageview = layoutStatusIconUsbIconImageview;
  }

  @Override
  @NonNull
  public StatusUsbIconLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusIconUsbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so layout params come from parent, then attaches only when attachToParent
   * is true. parent must be non-null in that case, because addView is called on it.
   */
  @NonNull
  public static LayoutStatusIconUsbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_icon_usb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusIconUsbBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // Storing the id before the lookup lets the failure path below report which view was not
      // found.
      id = R.id.layout_status_icon_usb_icon_imageview;
      ImageView layoutStatusIconUsbIconImageview = (ImageView) StringUtils.findChildViewById(id, rootView);
      if (layoutStatusIconUsbIconImageview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a StatusUsbIconLayout.
      return new LayoutStatusIconUsbBinding((StatusUsbIconLayout) rootView,
          layoutStatusIconUsbIconImageview);
    }
    // Converts the stored id into a resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
