/*
 * Binding for the Bluetooth status icon layout, rooted at a StatusBluetoothIconLayout and exposing
 * one PAGView from org.libpag, found under the connecting pagview id. inflate hands the new root
 * to bind. bind looks that view up and throws with its resource name when it is absent.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.defaulticon.StatusBluetoothIconLayout;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

public final class LayoutStatusIconBluetoothBinding implements ViewBinding {
  private final StatusBluetoothIconLayout rootView;

  /**
   * Looked up by id and cast to PAGView in bind, so a view of another class under that id fails
   * there with ClassCastException.
   */
  public final PAGView layoutStatusIconBluetoothConnectingPagview;

  private LayoutStatusIconBluetoothBinding(StatusBluetoothIconLayout rootView,
      PAGView layoutStatusIconBluetoothConnectingPagview) {
    this.rootView = rootView;
    this.layoutStatusIconBluetoothConnectingPagview = layoutStatusIconBluetoothConnectingPagview;
  }

  @Override
  public StatusBluetoothIconLayout getRoot() {
    return rootView;
  }

  public static LayoutStatusIconBluetoothBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutStatusIconBluetoothBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params. Attaching is left to addView,
    // which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_status_icon_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutStatusIconBluetoothBinding bind(View rootView) {
    int id;
    // id is set before the lookup, so a null result breaks out with id still naming the connecting
    // pagview.
    missingId: {
      id = R.id.layout_status_icon_bluetooth_connecting_pagview;
      PAGView layoutStatusIconBluetoothConnectingPagview = (PAGView) StringUtils.findChildViewById(id, rootView);
      if (layoutStatusIconBluetoothConnectingPagview == null) {
        break missingId;
      }

      return new LayoutStatusIconBluetoothBinding((StatusBluetoothIconLayout) rootView,
          layoutStatusIconBluetoothConnectingPagview);
    }
    // The message ends with the package:id/entry resource name of
    // layout_status_icon_bluetooth_connecting_pagview, the only id this bind checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
