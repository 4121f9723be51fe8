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

    public final RecyclerView usbDeviceList;

    private LayoutUsbDevicePanelBinding(UsbPanelLayout usbPanelLayout, RecyclerView recyclerView) {
        this.rootView = usbPanelLayout;
        this.usbDeviceList = recyclerView;
    }

    /**
     * The root must be a UsbPanelLayout holding a RecyclerView with id usb_device_list. If the
     * lookup returns null, the NullPointerException names that id by its resource name. A root of
     * another type fails the cast instead.
     */
    public static LayoutUsbDevicePanelBinding bind(View view) {
        RecyclerView recyclerView = (RecyclerView) StringUtils.findChildViewById(R.id.usb_device_list, view);
        if (recyclerView != null) {
            return new LayoutUsbDevicePanelBinding((UsbPanelLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.usb_device_list)));
    }

    public static LayoutUsbDevicePanelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is attached afterwards, and only when z is true, so z true needs a non-null
     * viewGroup.
     */
    public static LayoutUsbDevicePanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.layout_usb_device_panel, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public UsbPanelLayout getRoot() {
        return this.rootView;
    }
}
