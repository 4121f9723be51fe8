/*
 * Binds the top system bar layout, flyme_auto_car_top_system_bar, to a StatusLayout root holding a
 * left and a right StatusContentLayout. inflate builds the tree and passes its root to bind, which
 * looks up the left content layout first and then the right. It builds the binding only when both
 * are non-null, and otherwise throws with the name of the id that failed.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.StatusContentLayout;
import com.alnovia.auto.systemuiplugin.status.StatusLayout;

import androidx.viewbinding.ViewBinding;

public final class FlymeAutoCarTopSystemBarBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final StatusContentLayout flymeAutoCarTopSystemBarLeftContentLayout;

  @NonNull
  public final StatusContentLayout flymeAutoCarTopSystemBarRightContentLayout;

  private FlymeAutoCarTopSystemBarBinding(@NonNull StatusLayout rootView,
      @NonNull StatusContentLayout flymeAutoCarTopSystemBarLeftContentLayout,
      @NonNull StatusContentLayout flymeAutoCarTopSystemBarRightContentLayout) {
    this.rootView = rootView;
    this.flymeAutoCarTopSystemBarLeftContentLayout = flymeAutoCarTopSystemBarLeftContentLayout;
    this.flymeAutoCarTopSystemBarRightContentLayout = flymeAutoCarTopSystemBarRightContentLayout;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlymeAutoCarTopSystemBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout params and never lets the inflater attach, since attaching would
   * make inflate return parent rather than the new root; parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static FlymeAutoCarTopSystemBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flyme_auto_car_top_system_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlymeAutoCarTopSystemBarBinding bind(@NonNull View rootView) {
    // Still holds the id being looked up when the block is left by break, so the error names that
    // view; if the left layout is missing, the right one is never looked up.
    int id;
    missingId: {
      id = R.id.flyme_auto_car_top_system_bar_left_content_layout;
      StatusContentLayout flymeAutoCarTopSystemBarLeftContentLayout = (StatusContentLayout) StringUtils.requireViewById(id, rootView);
      if (flymeAutoCarTopSystemBarLeftContentLayout == null) {
        break missingId;
      }

      id = R.id.flyme_auto_car_top_system_bar_right_content_layout;
      StatusContentLayout flymeAutoCarTopSystemBarRightContentLayout = (StatusContentLayout) StringUtils.requireViewById(id, rootView);
      if (flymeAutoCarTopSystemBarRightContentLayout == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a StatusLayout
      // fails here with ClassCastException.
      return new FlymeAutoCarTopSystemBarBinding((StatusLayout) rootView,
          flymeAutoCarTopSystemBarLeftContentLayout, flymeAutoCarTopSystemBarRightContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
