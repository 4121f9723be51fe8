/*
 * Binds the layout_usb_device_panel layout, whose root is a UsbPanelLayout, and keeps a reference
 * to its required usb_device_list RecyclerView. Both inflate overloads lead to bind. bind checks
 * the child before casting the root, so the holder is built only when that child is present.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.usb.UsbPanelLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutUsbDevicePanelBinding implements ViewBinding {

    private final UsbPanelLayout rootView;

    /**
     * Non-null on every constructed instance, since bind throws rather than pass a missing list to
     * the constructor.
     */
    public final RecyclerView usbDeviceList;

    private LayoutUsbDevicePanelBinding(UsbPanelLayout rootView, RecyclerView usbDeviceList) {
        this.rootView = rootView;
        this.usbDeviceList = usbDeviceList;
    }

    public static LayoutUsbDevicePanelBinding bind(View view) {
        RecyclerView usbDeviceList = (RecyclerView) StringUtils.findChildViewById(R.id.usb_device_list, view);
        if (usbDeviceList != null) {
            return new LayoutUsbDevicePanelBinding((UsbPanelLayout) view, usbDeviceList);
        }
        // Reached only when the lookup returned null. The message appends the full resource name
        // of usb_device_list, as returned by getResources().getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.usb_device_list)));
    }

    public static LayoutUsbDevicePanelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is attached afterwards, and only when attachToParent is true, which then needs a
     * non-null parent.
     */
    public static LayoutUsbDevicePanelBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_usb_device_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public UsbPanelLayout getRoot() {
        return this.rootView;
    }
}
