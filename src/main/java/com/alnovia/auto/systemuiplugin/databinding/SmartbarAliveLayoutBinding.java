package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovia.auto.design.progress.FlymeCircularProgress;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.CustomTextSwitcher;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGView;

public final class SmartbarAliveLayoutBinding implements ViewBinding {

    public final PAGView actionPlayPause;

    public final FlymeCircularProgress homeBtn;

    public final LinearLayout mainContainer;

    public final LinearLayout mediaContainer;

    public final TextView openMusic;

    private final LinearLayout rootView;

    public final CustomTextSwitcher songInfo;

    private SmartbarAliveLayoutBinding(LinearLayout linearLayout, PAGView pAGView, FlymeCircularProgress flymeCircularProgress, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, CustomTextSwitcher customTextSwitcher) {
        this.rootView = linearLayout;
        this.actionPlayPause = pAGView;
        this.homeBtn = flymeCircularProgress;
        this.mainContainer = linearLayout2;
        this.mediaContainer = linearLayout3;
        this.openMusic = textView;
        this.songInfo = customTextSwitcher;
    }

    /**
     * Checks six required children in a fixed order, from actionPlayPause to song_info. i is
     * reassigned before each lookup, so a failed check reports exactly that id and later ids are
     * never looked up. Reordering the checks changes which id is reported when several are
     * missing.
     */
    public static SmartbarAliveLayoutBinding bind(View view) {
        int i = R.id.actionPlayPause;
        PAGView pAGView = (PAGView) StringUtils.findChildViewById(i, view);
        if (pAGView != null) {
            i = R.id.home_btn;
            FlymeCircularProgress flymeCircularProgress = (FlymeCircularProgress) StringUtils.findChildViewById(i, view);
            if (flymeCircularProgress != null) {
                i = R.id.main_container;
                LinearLayout linearLayout = (LinearLayout) StringUtils.findChildViewById(i, view);
                if (linearLayout != null) {
                    i = R.id.media_container;
                    LinearLayout linearLayout2 = (LinearLayout) StringUtils.findChildViewById(i, view);
                    if (linearLayout2 != null) {
                        i = R.id.open_music;
                        TextView textView = (TextView) StringUtils.findChildViewById(i, view);
                        if (textView != null) {
                            i = R.id.song_info;
                            CustomTextSwitcher customTextSwitcher = (CustomTextSwitcher) StringUtils.findChildViewById(i, view);
                            if (customTextSwitcher != null) {
                                // A child with the right id but the wrong class fails with
                                // ClassCastException rather than the NullPointerException below.
                                // For example, song_info that is not a CustomTextSwitcher fails
                                // this way.
                                return new SmartbarAliveLayoutBinding((LinearLayout) view, pAGView, flymeCircularProgress, linearLayout, linearLayout2, textView, customTextSwitcher);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SmartbarAliveLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup, when given, only supplies layout params to the inflater. Attaching happens
     * through addView, and only if z is true.
     */
    public static SmartbarAliveLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.smartbar_alive_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
