/*
 * Binds the unprovision system bar layout, whose root is a CarSystemBarView with no child views
 * referenced by id, so the binding carries only that root. inflate builds the tree and hands the
 * root to bind, which checks it for null and casts it.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.systemui.car.systembar.CarSystemBarView;
import com.alnovia.auto.systemuiplugin.R;

import androidx.viewbinding.ViewBinding;

public final class FlymeAutoCarUnprovisionSystemBarBinding implements ViewBinding {
  @NonNull
  private final CarSystemBarView rootView;

  private FlymeAutoCarUnprovisionSystemBarBinding(@NonNull CarSystemBarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CarSystemBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlymeAutoCarUnprovisionSystemBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the root is added by hand because an
   * attaching inflate would return parent instead of the new root.
   */
  @NonNull
  public static FlymeAutoCarUnprovisionSystemBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flyme_auto_car_unprovision_system_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlymeAutoCarUnprovisionSystemBarBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check before the cast; a null argument throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null view that is not a CarSystemBarView throws ClassCastException here.
    return new FlymeAutoCarUnprovisionSystemBarBinding((CarSystemBarView) rootView);
  }
}
