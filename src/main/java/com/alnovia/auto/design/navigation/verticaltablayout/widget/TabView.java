/*
 * Declares a checkable vertical tab as a RelativeLayout whose subclasses hand out their badge,
 * icon, PAG animation and title views plus tab icon and title models, and keep their own Checkable
 * state.
 */
package com.alnovia.auto.design.navigation.verticaltablayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.libpag.PAGView;

import tab.TabIcon;
import tab.TabTitle;

public abstract class TabView extends RelativeLayout implements Checkable {


    public TabView(Context context, AttributeSet attribute) {
        super(context, attribute);
    }

    public abstract View getBadgeView();

    public abstract TabIcon getIcon();

    public abstract ImageView getIconView();

    public abstract PAGView getPagIconView();

    public abstract TabTitle getTitle();

    public abstract TextView getTitleView();
}
