/*
 * Stand-in for the navigation app's smart-bar plug-in (bar id 17), which the plug-in framework
 * finds as a service for SmartBarPlugin.ACTION. It holds the navigation state that the map app
 * would report (setNavigating: navigating or not, and the map packages, comma-separated), hands it
 * to the host through getStatus and the host callback, and shows a plain one-line bar while the
 * host displays it; it draws no guidance.
 */
package com.alnovia.auto.launcher.smartbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alnovia.auto.plugin.TileConstants;
import com.alnovia.auto.plugin.systemui.SmartBarPlugin;
import com.alnovia.plugin.annotations.Requires;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

@Requires(target = SmartBarPlugin.class, version = SmartBarPlugin.VERSION)
public class NaviSmartBarPlugin implements SmartBarPlugin {
    private static final Set<NaviSmartBarPlugin> sInstances = new CopyOnWriteArraySet<>();
    private static boolean sNavigating;
    private static String sPackageNames;

    private Context mPluginContext;
    private SmartBarCallback mCallback;
    private TextView mView;

    /** What the map app reports: whether it navigates, and its packages ("a,b"). */
    public static void setNavigating(boolean navigating, String packageNames) {
        sNavigating = navigating;
        sPackageNames = packageNames;
        for (NaviSmartBarPlugin plugin : sInstances) {
            plugin.reportStatus();
        }
    }

    @Override
    public void onCreate(Context sysuiContext, Context pluginContext) {
        mPluginContext = sysuiContext;
        sInstances.add(this);
    }

    @Override
    public void onDestroy() {
        sInstances.remove(this);
    }

    @Override
    public int getID() {
        return TileConstants.SMART_BAR_NAVIGATION_ID;
    }

    @Override
    public View getSmartBarView() {
        if (mView == null) {
            mView = new TextView(mPluginContext);
            mView.setGravity(Gravity.CENTER);
            mView.setTextColor(Color.WHITE);
            mView.setBackgroundColor(0xFF1E6FD9);
            mView.setText("Navigating");
        }
        return mView;
    }

    @Override
    public boolean whetherShowLeftIcon() {
        return true;
    }

    @Override
    public void setHostCallback(SmartBarCallback callback) {
        mCallback = callback;
        reportStatus();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void removeSmartBarView() {
        mView = null;
    }

    @Override
    public Bundle getStatus() {
        Bundle status = new Bundle();
        status.putBoolean(KEY_STATUS, sNavigating);
        status.putString(KEY_PACKAGE_NAME, sPackageNames);
        return status;
    }

    private void reportStatus() {
        SmartBarCallback callback = mCallback;
        if (callback != null) {
            callback.updateStatus(getID(), getStatus());
        }
    }
}
