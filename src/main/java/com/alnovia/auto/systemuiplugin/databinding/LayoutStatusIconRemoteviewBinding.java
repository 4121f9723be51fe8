/*
 * Binds the layout_status_icon_remoteview layout, with its root typed as
 * StatusRemoteViewIconLayout and no child fields. The inflate overloads inflate the layout and
 * pass the root to bind. bind null-checks it, casts it and wraps it, so a wrong root type is the
 * only way a non-null view fails.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.StatusRemoteViewIconLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutStatusIconRemoteviewBinding implements ViewBinding {
  @NonNull
  private final StatusRemoteViewIconLayout rootView;

  private LayoutStatusIconRemoteviewBinding(@NonNull StatusRemoteViewIconLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StatusRemoteViewIconLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusIconRemoteviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so that parent still provides layout params. The view is added to parent
   * only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static LayoutStatusIconRemoteviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_icon_remoteview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusIconRemoteviewBinding bind(@NonNull View rootView) {
    // Stops a null view here, since the cast below would accept null and store it as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a StatusRemoteViewIconLayout.
    return new LayoutStatusIconRemoteviewBinding((StatusRemoteViewIconLayout) rootView);
  }
}
