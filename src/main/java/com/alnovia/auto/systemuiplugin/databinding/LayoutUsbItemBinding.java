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

    private LayoutUsbItemBinding(ConstraintLayout constraintLayout, TextView textView, FlymeButton flymeButton, TextView textView2, ImageView imageView) {
        this.rootView = constraintLayout;
        this.deviceCapacityInfo = textView;
        this.pullOutDevice = flymeButton;
        this.usbDeviceName = textView2;
        this.usbIcon = imageView;
    }

    /**
     * Looks up the four children in field order, and i always holds the id being checked. So the
     * exception after the nested checks names the first missing one. For example, a layout lacking
     * both pull_out_device and usb_icon reports pull_out_device.
     */
    public static LayoutUsbItemBinding bind(View view) {
        int i = R.id.device_capacity_info;
        TextView textView = (TextView) StringUtils.findChildViewById(i, view);
        if (textView != null) {
            i = R.id.pull_out_device;
            FlymeButton flymeButton = (FlymeButton) StringUtils.findChildViewById(i, view);
            if (flymeButton != null) {
                i = R.id.usb_device_name;
                TextView textView2 = (TextView) StringUtils.findChildViewById(i, view);
                if (textView2 != null) {
                    i = R.id.usb_icon;
                    ImageView imageView = (ImageView) StringUtils.findChildViewById(i, view);
                    if (imageView != null) {
                        // Only reached when all four lookups succeed. The root itself must also be
                        // a ConstraintLayout.
                        return new LayoutUsbItemBinding((ConstraintLayout) view, textView, flymeButton, textView2, imageView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutUsbItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches the view. addView runs only when z is true, and viewGroup must then
     * be non-null.
     */
    public static LayoutUsbItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.layout_usb_item, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
