/*
 * Binds the layout_status_icon_permission layout, exposing its root as a
 * StatusPermissionIconLayout and nothing else. Both inflate overloads lead to bind, which guards
 * against a null view, casts the root and wraps it. No view ids are resolved, so there is no
 * missing-view error path.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.StatusPermissionIconLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutStatusIconPermissionBinding implements ViewBinding {
  @NonNull
  private final StatusPermissionIconLayout rootView;

  private LayoutStatusIconPermissionBinding(@NonNull StatusPermissionIconLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StatusPermissionIconLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusIconPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent can still set layout params. It then adds the view only
   * when attachToParent is true, a case in which parent must not be null.
   */
  @NonNull
  public static LayoutStatusIconPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_icon_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusIconPermissionBinding bind(@NonNull View rootView) {
    // A null view is refused with the message "rootView", because casting null would quietly
    // succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a StatusPermissionIconLayout.
    return new LayoutStatusIconPermissionBinding((StatusPermissionIconLayout) rootView);
  }
}
