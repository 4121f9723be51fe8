/*
 * Wraps the bottom system bar layout, flyme_auto_car_bottom_system_bar, and gives typed, final
 * references to its CarSystemBarView root and eighteen child views. The two inflate methods build
 * the view tree from that layout and pass its root to bind. bind looks up each child by resource
 * id in a fixed order and either builds the binding or throws, naming the first id whose lookup
 * came back null. Every field is set once in the private constructor, so a binding never holds a
 * partial set of views and callers reach it only through inflate or bind.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.systemui.car.systembar.CarSystemBarButton;
import com.android.systemui.car.systembar.CarSystemBarView;
import com.alnovia.auto.hvacapi.widget.HvacVehicleTempWidget;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.systembar.HorizontalDragLayout;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutContainerView;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartBarContainerView;

import androidx.viewbinding.ViewBinding;

public final class FlymeAutoCarBottomSystemBarBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as CarSystemBarView because bind casts the view it receives
   * to that type; callers reach it only through getRoot.
   */
  @NonNull
  private final CarSystemBarView rootView;

  @NonNull
  public final CarSystemBarButton carSettings;

  @NonNull
  public final LinearLayout centerRegion;

  @NonNull
  public final RelativeLayout coverGoHome;

  @NonNull
  public final RelativeLayout coverGoLast;

  @NonNull
  public final CarSystemBarButton coverIcon;

  @NonNull
  public final LinearLayout coverLeftRegion;

  @NonNull
  public final ViewSwitcher coverSwitcher;

  @NonNull
  public final HorizontalDragLayout dragLayout;

  @NonNull
  public final CarSystemBarButton goLastHomeBtn;

  @NonNull
  public final CarSystemBarButton gridNav;

  @NonNull
  public final HvacVehicleTempWidget hvacTempLevel;

  @NonNull
  public final ImageView lastAppIcon;

  @NonNull
  public final TextView lastAppName;

  /**
   * Bound as a plain View, so bind applies no cast to it and any view type carrying this id is
   * accepted.
   */
  @NonNull
  public final View mRightDevide;

  @NonNull
  public final ShortcutContainerView navBarContainer;

  @NonNull
  public final RelativeLayout rightRegion;

  @NonNull
  public final SmartBarContainerView smartbarContainer;

  @NonNull
  public final TextView txtTips;

  /**
   * Called only from bind, after every lookup has returned non-null, so each public field stays
   * non-null for the life of the binding; parameters follow the order of the fields.
   */
  private FlymeAutoCarBottomSystemBarBinding(@NonNull CarSystemBarView rootView,
      @NonNull CarSystemBarButton carSettings, @NonNull LinearLayout centerRegion,
      @NonNull RelativeLayout coverGoHome, @NonNull RelativeLayout coverGoLast,
      @NonNull CarSystemBarButton coverIcon, @NonNull LinearLayout coverLeftRegion,
      @NonNull ViewSwitcher coverSwitcher, @NonNull HorizontalDragLayout dragLayout,
      @NonNull CarSystemBarButton goLastHomeBtn, @NonNull CarSystemBarButton gridNav,
      @NonNull HvacVehicleTempWidget hvacTempLevel, @NonNull ImageView lastAppIcon,
      @NonNull TextView lastAppName, @NonNull View mRightDevide,
      @NonNull ShortcutContainerView navBarContainer, @NonNull RelativeLayout rightRegion,
      @NonNull SmartBarContainerView smartbarContainer, @NonNull TextView txtTips) {
    this.rootView = rootView;
    this.carSettings = carSettings;
    this.centerRegion = centerRegion;
    this.coverGoHome = coverGoHome;
    this.coverGoLast = coverGoLast;
    this.coverIcon = coverIcon;
    this.coverLeftRegion = coverLeftRegion;
    this.coverSwitcher = coverSwitcher;
    this.dragLayout = dragLayout;
    this.goLastHomeBtn = goLastHomeBtn;
    this.gridNav = gridNav;
    this.hvacTempLevel = hvacTempLevel;
    this.lastAppIcon = lastAppIcon;
    this.lastAppName = lastAppName;
    this.mRightDevide = mRightDevide;
    this.navBarContainer = navBarContainer;
    this.rightRegion = rightRegion;
    this.smartbarContainer = smartbarContainer;
    this.txtTips = txtTips;
  }

  /**
   * Returns the exact view that was passed to bind, with a narrower return type than ViewBinding
   * requires so callers get CarSystemBarView without casting.
   */
  @Override
  @NonNull
  public CarSystemBarView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FlymeAutoCarBottomSystemBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never allowed to attach, because with attachToRoot true LayoutInflater returns
   * the parent instead of the new root, and bind would then search the wrong view. The parent is
   * still passed so the root gets layout params generated by it. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FlymeAutoCarBottomSystemBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flyme_auto_car_bottom_system_bar, parent, false);
    // Attaching happens before bind, so if a lookup in bind fails, the root has already been added
    // to parent when the exception leaves this method.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view of this layout; rootView must itself be a CarSystemBarView or the
   * final cast throws ClassCastException. Lookups run in the order below and stop at the first
   * null.
   */
  @NonNull
  public static FlymeAutoCarBottomSystemBarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error message names exactly the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, while success
    // returns from inside it, so code after the block runs only on failure.
    missingId: {
      id = R.id.car_settings;
      // Each cast assumes the view with this id has the field's type; a view of another type
      // throws ClassCastException here instead of reaching the null check.
      CarSystemBarButton carSettings = (CarSystemBarButton) StringUtils.requireViewById(id, rootView);
      if (carSettings == null) {
        break missingId;
      }

      id = R.id.center_region;
      LinearLayout centerRegion = (LinearLayout) StringUtils.requireViewById(id, rootView);
      if (centerRegion == null) {
        break missingId;
      }

      id = R.id.cover_go_home;
      RelativeLayout coverGoHome = (RelativeLayout) StringUtils.requireViewById(id, rootView);
      if (coverGoHome == null) {
        break missingId;
      }

      id = R.id.cover_go_last;
      RelativeLayout coverGoLast = (RelativeLayout) StringUtils.requireViewById(id, rootView);
      if (coverGoLast == null) {
        break missingId;
      }

      id = R.id.cover_icon;
      CarSystemBarButton coverIcon = (CarSystemBarButton) StringUtils.requireViewById(id, rootView);
      if (coverIcon == null) {
        break missingId;
      }

      id = R.id.cover_left_region;
      LinearLayout coverLeftRegion = (LinearLayout) StringUtils.requireViewById(id, rootView);
      if (coverLeftRegion == null) {
        break missingId;
      }

      id = R.id.cover_switcher;
      ViewSwitcher coverSwitcher = (ViewSwitcher) StringUtils.requireViewById(id, rootView);
      if (coverSwitcher == null) {
        break missingId;
      }

      id = R.id.drag_layout;
      HorizontalDragLayout dragLayout = (HorizontalDragLayout) StringUtils.requireViewById(id, rootView);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.go_last_home_btn;
      CarSystemBarButton goLastHomeBtn = (CarSystemBarButton) StringUtils.requireViewById(id, rootView);
      if (goLastHomeBtn == null) {
        break missingId;
      }

      id = R.id.grid_nav;
      CarSystemBarButton gridNav = (CarSystemBarButton) StringUtils.requireViewById(id, rootView);
      if (gridNav == null) {
        break missingId;
      }

      id = R.id.hvac_temp_level;
      HvacVehicleTempWidget hvacTempLevel = (HvacVehicleTempWidget) StringUtils.requireViewById(id, rootView);
      if (hvacTempLevel == null) {
        break missingId;
      }

      id = R.id.last_app_icon;
      ImageView lastAppIcon = (ImageView) StringUtils.requireViewById(id, rootView);
      if (lastAppIcon == null) {
        break missingId;
      }

      id = R.id.last_app_name;
      TextView lastAppName = (TextView) StringUtils.requireViewById(id, rootView);
      if (lastAppName == null) {
        break missingId;
      }

      id = R.id.m_right_devide;
      // No cast here, matching the plain View field.
      View mRightDevide = StringUtils.requireViewById(id, rootView);
      if (mRightDevide == null) {
        break missingId;
      }

      id = R.id.nav_bar_container;
      ShortcutContainerView navBarContainer = (ShortcutContainerView) StringUtils.requireViewById(id, rootView);
      if (navBarContainer == null) {
        break missingId;
      }

      id = R.id.right_region;
      RelativeLayout rightRegion = (RelativeLayout) StringUtils.requireViewById(id, rootView);
      if (rightRegion == null) {
        break missingId;
      }

      id = R.id.smartbar_container;
      SmartBarContainerView smartbarContainer = (SmartBarContainerView) StringUtils.requireViewById(id, rootView);
      if (smartbarContainer == null) {
        break missingId;
      }

      id = R.id.txt_tips;
      TextView txtTips = (TextView) StringUtils.requireViewById(id, rootView);
      if (txtTips == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the root is cast last, so a
      // wrongly typed root is reported only after every child has been found.
      return new FlymeAutoCarBottomSystemBarBinding((CarSystemBarView) rootView, carSettings,
          centerRegion, coverGoHome, coverGoLast, coverIcon, coverLeftRegion, coverSwitcher,
          dragLayout, goLastHomeBtn, gridNav, hvacTempLevel, lastAppIcon, lastAppName,
          mRightDevide, navBarContainer, rightRegion, smartbarContainer, txtTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a null
    // txt_tips lookup yields a message ending in the full resource name of txt_tips rather than a
    // bare integer; the thrown type is NullPointerException, which is what callers must catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
