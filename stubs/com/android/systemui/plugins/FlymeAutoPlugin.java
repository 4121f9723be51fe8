/*
 * Stand-in for the host SystemUI's FlymeAutoPlugin interface: the calls the car SystemUI makes on
 * the plug-in (FlymeAutoPluginImpl). The host hands the real interface in; compile-only here.
 */
package com.android.systemui.plugins;

import android.content.res.Configuration;
import android.view.ViewGroup;

import com.android.systemui.plugins.annotations.ProvidesInterface;

import java.io.FileDescriptor;
import java.io.PrintWriter;

@ProvidesInterface(action = FlymeAutoPlugin.ACTION, version = FlymeAutoPlugin.VERSION)
public interface FlymeAutoPlugin extends Plugin {
    String ACTION = "com.android.systemui.action.PLUGIN_FLYME_AUTO";
    int VERSION = 1;

    ViewGroup getTopBar(boolean isSetUp);

    ViewGroup getBottomBar(boolean isSetUp);

    ViewGroup getLeftBar(boolean isSetUp);

    ViewGroup getRightBar(boolean isSetUp);

    void setSystemBarStates(int state1, int state2);

    void refreshSystemBar();

    void removeAll();

    void expandAutoPanels(boolean isForce);

    void collapseAutoPanels(boolean isUp);

    void onConfigChanged(Configuration newConfig);

    void initializeStatusBarMode(boolean isDark);

    void onStatusBarModeChange(boolean isDark);

    void onSystemUiStateChanged(int flags);

    void dump(FileDescriptor fd, PrintWriter pw, String[] args);
}
