/*
 * Binds one row of the layout_usb_item layout: a ConstraintLayout root holding the TextViews
 * device_capacity_info and usb_device_name, the ImageView usb_icon and the FlymeButton
 * pull_out_device. bind resolves all four children before building the holder, so every public
 * field is non-null once an instance exists. Both inflate overloads inflate the root and then pass
 * it to bind, so a missing child surfaces from inflate as well.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alnovia.auto.design.widget.FlymeButton;
import com.alnovia.auto.systemuiplugin.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutUsbItemBinding implements ViewBinding {

    public final TextView deviceCapacityInfo;

    public final FlymeButton pullOutDevice;

    private final ConstraintLayout rootView;

    public final TextView usbDeviceName;

    public final ImageView usbIcon;

    /**
     * Private, so instances come only from bind, which passes children it has already
     * null-checked.
     */
    private LayoutUsbItemBinding(ConstraintLayout rootView, TextView deviceCapacityInfo, FlymeButton pullOutDevice, TextView usbDeviceName, ImageView usbIcon) {
        this.rootView = rootView;
        this.deviceCapacityInfo = deviceCapacityInfo;
        this.pullOutDevice = pullOutDevice;
        this.usbDeviceName = usbDeviceName;
        this.usbIcon = usbIcon;
    }

    /**
     * Looks up the four children in field order, and id always holds the one being checked. So the
     * exception after the nested checks names the first missing one. For example, a layout lacking
     * both pull_out_device and usb_icon reports pull_out_device.
     */
    public static LayoutUsbItemBinding bind(View view) {
        int id = R.id.device_capacity_info;
        TextView deviceCapacityInfo = (TextView) StringUtils.findChildViewById(id, view);
        if (deviceCapacityInfo != null) {
            id = R.id.pull_out_device;
            FlymeButton pullOutDevice = (FlymeButton) StringUtils.findChildViewById(id, view);
            if (pullOutDevice != null) {
                id = R.id.usb_device_name;
                TextView usbDeviceName = (TextView) StringUtils.findChildViewById(id, view);
                if (usbDeviceName != null) {
                    id = R.id.usb_icon;
                    ImageView usbIcon = (ImageView) StringUtils.findChildViewById(id, view);
                    if (usbIcon != null) {
                        // The root cast runs only after all four children are found. A root that
                        // is not a ConstraintLayout therefore fails with ClassCastException rather
                        // than with the missing-view message.
                        return new LayoutUsbItemBinding((ConstraintLayout) view, deviceCapacityInfo, pullOutDevice, usbDeviceName, usbIcon);
                    }
                }
            }
        }
        // id still holds the last id assigned, which belongs to the lookup that returned null.
        // When every child is present, this line is never reached.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutUsbItemBinding inflate(LayoutInflater layoutInflater) {
        // Same as inflate with a null parent and false, so the root gets no layout params from a
        // parent and is left detached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches the view. addView runs only when attachToParent is true, and parent must then
     * be non-null.
     */
    public static LayoutUsbItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_usb_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
