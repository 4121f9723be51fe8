/*
 * Binds layout_guide_gesture_app_list, a ConstraintLayout root holding next and skip buttons, a
 * PAGView and a title TextView. inflate builds the tree and passes the root to bind. bind looks up
 * the next button, the skip button, the PAGView and the title in that order, and stops at the
 * first null with an exception naming that id. When all four are found, it casts the root and
 * builds the binding through the private constructor.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alnovia.auto.design.widget.FlymeButton;
import com.alnovia.auto.systemuiplugin.R;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

public final class LayoutGuideGestureAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlymeButton btnGestureNext;

  @NonNull
  public final FlymeButton btnGestureSkip;

  @NonNull
  public final PAGView pagGesture;

  @NonNull
  public final TextView tvGestureTitle;

  private LayoutGuideGestureAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlymeButton btnGestureNext, @NonNull FlymeButton btnGestureSkip,
      @NonNull PAGView pagGesture, @NonNull TextView tvGestureTitle) {
    this.rootView = rootView;
    this.btnGestureNext = btnGestureNext;
    this.btnGestureSkip = btnGestureSkip;
    this.pagGesture = pagGesture;
    this.tvGestureTitle = tvGestureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideGestureAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideGestureAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the new root, not parent, which bind needs;
    // parent must be non-null when attachToParent is true because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_guide_gesture_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideGestureAppListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // LayoutGuideGestureBackBinding uses the same four ids; each lookup searches only inside
      // this rootView, so the same id in another layout does not clash here.
      id = R.id.btn_gesture_next;
      FlymeButton btnGestureNext = (FlymeButton) StringUtils.requireViewById(id, rootView);
      if (btnGestureNext == null) {
        break missingId;
      }

      id = R.id.btn_gesture_skip;
      FlymeButton btnGestureSkip = (FlymeButton) StringUtils.requireViewById(id, rootView);
      if (btnGestureSkip == null) {
        break missingId;
      }

      id = R.id.pag_gesture;
      // A view with this id that is not a PAGView throws ClassCastException here instead of
      // reaching the null check.
      PAGView pagGesture = (PAGView) StringUtils.requireViewById(id, rootView);
      if (pagGesture == null) {
        break missingId;
      }

      id = R.id.tv_gesture_title;
      TextView tvGestureTitle = (TextView) StringUtils.requireViewById(id, rootView);
      if (tvGestureTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root must be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new LayoutGuideGestureAppListBinding((ConstraintLayout) rootView, btnGestureNext,
          btnGestureSkip, pagGesture, tvGestureTitle);
    }
    // id still holds the id whose lookup gave null, so for example a missing title after the three
    // other lookups succeeded names tv_gesture_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
