/*
 * Shows the side navigation menu as a vertical list built on MzRecyclerView, with over-scroll glow
 * turned off and a DialogTouchListener attached as its touch listener. Rows come from whatever
 * adapter is set on it, since initialize ignores the MenuBuilder. setScrollEnabled stores the flag
 * and forwards it to setOverScrollEnable.
 */
package com.alnovia.auto.design.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnovia.auto.design.recyclerview.MzRecyclerView;

import touch.DialogTouchListener;

@SuppressLint("RestrictedApi")
public class SideNavigationMenuView extends MzRecyclerView implements MenuView {
    /**
     * Starts true in the constructor; only setScrollEnabled changes it.
     */
    public boolean scrollEnabled;

    public SideNavigationMenuView(Context context, AttributeSet attribute) {
        this(context, attribute, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public SideNavigationMenuView(Context context, AttributeSet attribute, int defaultStyle) {
        super(context, attribute, 0);
        scrollEnabled = true;
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnTouchListener(new DialogTouchListener(1, this));
    }

    @Override
    public final void initialize(MenuBuilder menu) {

    }

    public int getWindowAnimations() {
        return 0;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
        setOverScrollEnable(scrollEnabled);
    }
}
