/*
 * Binds the layout_status_icon_notification layout, whose root is a StatusNotificationIconLayout
 * and whose children are not bound. The one-argument inflate delegates with no parent. The
 * three-argument inflate inflates, optionally attaches, and calls bind. bind only null-checks and
 * casts the root before wrapping it, so callers reach every child through the root itself.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.defaulticon.StatusNotificationIconLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutStatusIconNotificationBinding implements ViewBinding {
  @NonNull
  private final StatusNotificationIconLayout rootView;

  private LayoutStatusIconNotificationBinding(@NonNull StatusNotificationIconLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StatusNotificationIconLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusIconNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false lets the inflater size the view from parent's layout params.
   * Attaching is left to the addView call below, which needs a non-null parent.
   */
  @NonNull
  public static LayoutStatusIconNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_icon_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusIconNotificationBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, since the cast below would let null through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type ends in ClassCastException.
    return new LayoutStatusIconNotificationBinding((StatusNotificationIconLayout) rootView);
  }
}
