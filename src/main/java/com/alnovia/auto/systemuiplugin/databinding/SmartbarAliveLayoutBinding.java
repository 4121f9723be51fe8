/*
 * Binds smartbar_alive_layout, a LinearLayout holding the PAGView actionPlayPause, the
 * FlymeCircularProgress home_btn, the LinearLayouts main_container and media_container, the
 * TextView open_music and the CustomTextSwitcher song_info. bind runs these six lookups as a
 * nested chain and builds the holder only after all of them succeed, so each public field is
 * non-null on a constructed instance. Both inflate overloads inflate without attaching, optionally
 * add the root to a parent, and then defer to bind. A missing child therefore surfaces as a
 * NullPointerException from inflate as well.
 */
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

    /**
     * Private. After rootView, the parameters follow the field order, and bind passes its locals
     * in that same order.
     */
    private SmartbarAliveLayoutBinding(LinearLayout rootView, PAGView actionPlayPause, FlymeCircularProgress homeBtn, LinearLayout mainContainer, LinearLayout mediaContainer, TextView openMusic, CustomTextSwitcher songInfo) {
        this.rootView = rootView;
        this.actionPlayPause = actionPlayPause;
        this.homeBtn = homeBtn;
        this.mainContainer = mainContainer;
        this.mediaContainer = mediaContainer;
        this.openMusic = openMusic;
        this.songInfo = songInfo;
    }

    /**
     * Checks six required children in a fixed order, from actionPlayPause to song_info. id is
     * reassigned before each lookup, so a failed check reports exactly that id and later ids are
     * never looked up. Reordering the checks changes which id is reported when several are
     * missing.
     */
    public static SmartbarAliveLayoutBinding bind(View view) {
        int id = R.id.actionPlayPause;
        PAGView actionPlayPause = (PAGView) StringUtils.findChildViewById(id, view);
        if (actionPlayPause != null) {
            id = R.id.home_btn;
            FlymeCircularProgress homeBtn = (FlymeCircularProgress) StringUtils.findChildViewById(id, view);
            if (homeBtn != null) {
                id = R.id.main_container;
                LinearLayout mainContainer = (LinearLayout) StringUtils.findChildViewById(id, view);
                if (mainContainer != null) {
                    id = R.id.media_container;
                    LinearLayout mediaContainer = (LinearLayout) StringUtils.findChildViewById(id, view);
                    if (mediaContainer != null) {
                        id = R.id.open_music;
                        TextView openMusic = (TextView) StringUtils.findChildViewById(id, view);
                        if (openMusic != null) {
                            id = R.id.song_info;
                            CustomTextSwitcher songInfo = (CustomTextSwitcher) StringUtils.findChildViewById(id, view);
                            if (songInfo != null) {
                                // The root is cast to LinearLayout only here, after every child
                                // lookup. A root of another type throws ClassCastException at this
                                // point even when all six children exist.
                                return new SmartbarAliveLayoutBinding((LinearLayout) view, actionPlayPause, homeBtn, mainContainer, mediaContainer, openMusic, songInfo);
                            }
                        }
                    }
                }
            }
        }
        // Example: if both home_btn and open_music are absent, id was last set to home_btn, so the
        // message names home_btn and open_music is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SmartbarAliveLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root stays detached and gets no layout params from a
        // parent until the caller adds it somewhere.
        return inflate(layoutInflater, null, false);
    }

    /**
     * parent, when given, only supplies layout params to the inflater. Attaching happens
     * through addView, and only if attachToParent is true.
     */
    public static SmartbarAliveLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.smartbar_alive_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
