/*
 * Stand-in for the status-bar plug-ins that another app on the car carries for the Wi-Fi (icon 6),
 * Bluetooth (22) and hotspot (23) icons' panels, which the plug-in framework finds as services for
 * StatusBarPlugin.ACTION (one class each: Wifi, Bluetooth, Hotspot). Each holds its icon id and its
 * panel's title and hands the host a plain one-line view for the panel; it lists no networks or
 * devices and switches nothing.
 */
package com.alnovia.auto.launcher.statusbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnovia.auto.plugin.systemui.StatusBarPlugin;
import com.alnovia.plugin.annotations.Requires;

public class ConnectionPanelPlugin implements StatusBarPlugin {
    private static final int DIALOG_WIDTH = 560;

    private final int mId;
    private final String mTitle;
    private Context mContext;

    ConnectionPanelPlugin(int id, String title) {
        mId = id;
        mTitle = title;
    }

    @Requires(target = StatusBarPlugin.class, version = StatusBarPlugin.VERSION)
    public static class Wifi extends ConnectionPanelPlugin {
        public Wifi() {
            super(6, "WLAN");
        }
    }

    @Requires(target = StatusBarPlugin.class, version = StatusBarPlugin.VERSION)
    public static class Bluetooth extends ConnectionPanelPlugin {
        public Bluetooth() {
            super(22, "Bluetooth");
        }
    }

    @Requires(target = StatusBarPlugin.class, version = StatusBarPlugin.VERSION)
    public static class Hotspot extends ConnectionPanelPlugin {
        public Hotspot() {
            super(23, "Hotspot");
        }
    }

    @Override
    public void onCreate(Context sysuiContext, Context pluginContext) {
        mContext = sysuiContext;
    }

    @Override
    public int getID() {
        return mId;
    }

    @Override
    public String getDialogTitle() {
        return mTitle;
    }

    /** A new view each time: the host drops its panel on a theme or locale change and asks again. */
    @Override
    public View getDialogView() {
        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setText(mTitle);
        return view;
    }

    @Override
    public int getDialogWidth() {
        return DIALOG_WIDTH;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void setDialogCallback(DialogCallback callback) {
        // The panel never closes itself, retitles itself or changes its height.
    }
}
