/*
 * Binds the bar editor panel layout. inflate builds the view tree and optionally attaches it. bind
 * resolves nine required children one after another into typed fields. The root is a FocusArea
 * stored both as rootView and as barEditorPanelFocusArea. Lookups stop at the first child not
 * found, and the NullPointerException then names that child's resource.
 */
package com.alnovia.auto.systemuiplugin.databinding;

import app.climate.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.car.ui.FocusArea;
import com.alnovia.auto.design.view.ViewPager;
import com.alnovia.auto.design.widget.FlymeButton;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.systembar.BarEditorRootView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class BarEditorPanelBinding implements ViewBinding {
    public final ImageView barEditorPanelAnimationView;
    public final ConstraintLayout barEditorPanelContainer;
    /**
     * This is the same object as the private rootView; bind sets both from the cast root.
     */
    public final FocusArea barEditorPanelFocusArea;
    public final BarEditorRootView barEditorPanelRoot;
    /**
     * Typed only as View because bind does not cast the scrim.
     */
    public final View barEditorPanelScrimView;
    public final FlymeButton btnFinish;
    public final FlymeButton btnReset;
    public final TextView editTips;
    private final FocusArea rootView;
    public final TabLayout tabs;
    public final ViewPager viewPager;

    /**
     * The argument order follows the call in bind, with rootView first. Fields are assigned one to
     * one with no checks, since bind has already ensured that none is null.
     */
    private BarEditorPanelBinding(FocusArea rootView, ImageView barEditorPanelAnimationView, ConstraintLayout barEditorPanelContainer, FocusArea barEditorPanelFocusArea, BarEditorRootView barEditorPanelRoot, View barEditorPanelScrimView, FlymeButton btnFinish, FlymeButton btnReset, TextView editTips, TabLayout tabs, ViewPager viewPager) {
        this.rootView = rootView;
        this.barEditorPanelAnimationView = barEditorPanelAnimationView;
        this.barEditorPanelContainer = barEditorPanelContainer;
        this.barEditorPanelFocusArea = barEditorPanelFocusArea;
        this.barEditorPanelRoot = barEditorPanelRoot;
        this.barEditorPanelScrimView = barEditorPanelScrimView;
        this.btnFinish = btnFinish;
        this.btnReset = btnReset;
        this.editTips = editTips;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override // binding.CarControlManager
    public FocusArea getRoot() {
        return this.rootView;
    }

    public static BarEditorPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BarEditorPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params, and attaching is left to addView. attachToParent
        // true with a null parent therefore throws a NullPointerException.
        View root = inflater.inflate(R.layout.bar_editor_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BarEditorPanelBinding bind(View rootView) {
        // id is updated before each lookup, so it always names the child being looked for. For
        // example, if everything up to btn_finish is found but btn_reset is not, id holds
        // btn_reset when control falls out of the nested checks to the throw.
        int id = R.id.bar_editor_panel_animation_view;
        ImageView imageView = (ImageView) StringUtils.findChildViewById(R.id.bar_editor_panel_animation_view, rootView);
        if (imageView != null) {
            id = R.id.bar_editor_panel_container;
            ConstraintLayout constraintLayout = (ConstraintLayout) StringUtils.findChildViewById(R.id.bar_editor_panel_container, rootView);
            if (constraintLayout != null) {
                // The FocusArea cast runs only after the first two children are found. A wrong
                // root type therefore shows up as a ClassCastException only when those two exist.
                FocusArea focusArea = (FocusArea) rootView;
                id = R.id.bar_editor_panel_root;
                BarEditorRootView barEditorRootView = (BarEditorRootView) StringUtils.findChildViewById(R.id.bar_editor_panel_root, rootView);
                if (barEditorRootView != null) {
                    id = R.id.bar_editor_panel_scrim_view;
                    // There is no cast here, so a view of any type with this id is accepted as the
                    // scrim.
                    View scrimView = StringUtils.findChildViewById(R.id.bar_editor_panel_scrim_view, rootView);
                    if (scrimView != null) {
                        id = R.id.btn_finish;
                        FlymeButton flymeButton = (FlymeButton) StringUtils.findChildViewById(R.id.btn_finish, rootView);
                        if (flymeButton != null) {
                            id = R.id.btn_reset;
                            FlymeButton btnReset = (FlymeButton) StringUtils.findChildViewById(R.id.btn_reset, rootView);
                            if (btnReset != null) {
                                id = R.id.edit_tips;
                                TextView editTips = (TextView) StringUtils.findChildViewById(R.id.edit_tips, rootView);
                                if (editTips != null) {
                                    id = R.id.tabs;
                                    TabLayout tabs = (TabLayout) StringUtils.findChildViewById(R.id.tabs, rootView);
                                    if (tabs != null) {
                                        id = R.id.view_pager;
                                        ViewPager viewPager = (ViewPager) StringUtils.findChildViewById(R.id.view_pager, rootView);
                                        if (viewPager != null) {
                                            // focusArea is passed twice, filling rootView and
                                            // barEditorPanelFocusArea.
                                            return new BarEditorPanelBinding(focusArea, imageView, constraintLayout, focusArea, barEditorRootView, scrimView, flymeButton, btnReset, editTips, tabs, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check in the nesting. getResourceName turns the id into the
        // resource's full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
