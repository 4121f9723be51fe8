/*
 * Draws the signal status icon as two images, network type and signal level, fed by SignalManager.
 * getWidgets must run before addListener and setInfo, because it fetches the managers and views
 * they use. addListener wires clicks and registers a callback router with the manager, and attach
 * and detach re-register and clear it. Each redraw pulls drawables from getResIds, tints them and
 * logs an exposure event while the icon is visible. A click logs an event and opens the panel
 * supplied by the plugin manager.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon.signalicon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.view.ViewCallbackRouter;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.StatusUniversalIconLayout;
import com.alnovia.auto.systemuiplugin.status.manager.StatusPluginManager;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentBaseLayout;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.libpag.PAGView;

/**
 *
 * 信号的自定义布局，包含信号类型和信号强度两个图标
 *
 */
public class StatusSignalIconLayout extends StatusUniversalIconLayout{

    private SignalManager mManager;
    private ViewCallbackRouter mSignalCallBack;

    private ImageView mStatusImageView;
    private ImageView mLevelImageView;
    /**
     * The two image views handed to the base class for UI-mode changes; null until getWidgets
     * runs.
     */
    private View[] iconViews;

    private StatusPluginManager mPluginManager;

    public StatusSignalIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void dispatchIconClick(StatusSignalIconLayout layout, View view) {
        layout.handleIconClick(view);
    }

    public static void refreshIconImage(StatusSignalIconLayout layout) {
        layout.setIconImage();
    }

    @Override
    public void addListener() {
        super.addListener();
        setOnClickListener(v -> dispatchIconClick(this, v));
        // Kept in a field so that detach clears exactly this instance and attach can register it
        // again.
        mSignalCallBack = new ViewCallbackRouter(3, this);
        mManager.setCallBack(mSignalCallBack);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both fields are null before getWidgets and addListener, so an attach that comes first
        // does nothing here.
        if (mManager != null && mSignalCallBack != null) {
            mManager.setCallBack(mSignalCallBack);
            // Changes made while detached were recorded, not shown.
            if (getIconInfo() != null) {
                setIconImage();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mManager != null) {
            mManager.clearCallBack(mSignalCallBack);
        }
    }

    @SensorsDataInstrumented
    private void handleIconClick(View v) {
        UsageStatusHelper.onBaseEvent("statusbar_icon_click",
                "icon_name", createAttributes());
        showPanel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds "<id>=<level>,<type code>,<state code>". For example, level 3, type 13 and state 1
     * give "<id>=3,1,0". The level is passed raw, while type and state are remapped below. Icon
     * info must already be set.
     */
    private String createAttributes() {
        int signalLevel = mManager.getSignalLevel();
        int signalState = getUpSignalState(mManager.getSignalState());
        int signalType = getUpSignalType(mManager.getSignalType());

        StatusIconInfo iconInfo = getIconInfo();
        StringBuffer attr = new StringBuffer();
        attr.append(iconInfo.getId());
        attr.append("=").append(signalLevel);
        attr.append(",").append(signalType);
        attr.append(",").append(signalState);
        return attr.toString();
    }

    private int getUpSignalState(int state) {
        int value;
        // Maps raw state 1→0, 0→1, -1→2 and 2→3. Any other value also gives 0, the same as 1.
        if (state == 1) {
            value = 0;
        } else if (state == 0) {
            value = 1;
        } else if (state == -1) {
            value = 2;
        } else if (state == 2) {
            value = 3;
        } else {
            value = 0;
        }
        return value;
    }

    private int getUpSignalType(int type) {
        int value;
        // Type 13 gives 1 and 3 gives 2. Anything else, including the initial -1, gives 3.
        if (type == 13) {
            value = 1;
        } else if (type == 3) {
            value = 2;
        } else {
            value = 3;
        }
        return value;
    }

    @Override
    public void getWidgets() {
        super.getWidgets();
        mManager = Dependency.get(SignalManager.class);
        mPluginManager = Dependency.get(StatusPluginManager.class);

        mStatusImageView = findViewById(R.id.layout_status_icon_signal_status_imageview);
        mLevelImageView = findViewById(R.id.layout_status_icon_signal_level_imageview);
        iconViews = new View[] {mStatusImageView, mLevelImageView};
    }

    /**
     * 根据传入的StatusIconInfo来自定义初始化操作
     *
     * @param info statusIcon的信息类，包含ID,Icon等信息
     */
    @Override
    public void setInfo(StatusIconInfo info) {
        super.setInfo(info);
        setIconImage();
    }

    private void setIconImage() {
        int[] iconIds = mManager.getResIds();
        // Index 1 is the type drawable and index 0 the level drawable, in the order getResIds
        // builds them.
        mStatusImageView.setImageResource(iconIds[1]);
        mLevelImageView.setImageResource(iconIds[0]);

        // getIconInfo must be non-null here, so this works only after setInfo; onAttachedToWindow
        // checks for that before calling.
        if (!getIconInfo().isHide()) {
            UsageStatusHelper.onBaseEvent("statusbar_icon_expose",
                    "icon_name", createAttributes());
        }

        applyColorTint();
        Log.i("StatusSignalIconLayout", "SetIconImage");
    }

    /**
     * 返回弹窗中显示的自定义view
     *
     */
    @Override
    public StatusPopupContentBaseLayout getPanelView() {
        // The popup content is looked up in the plugin manager by this icon's info on every call.
        return mPluginManager.findPluginLayout(getIconInfo());
    }

    @Override
    public int getPagResource() {
        return R.raw.ic_status_icon_signal;
    }

    @Override
    public int getPagDarkResource() {
        return R.raw.ic_status_icon_signal_dark;
    }

    @Override
    public PAGView getIconPAGViewForUiModeChange() {
        return mIconPagView;
    }

    @Override
    public View[] getIconViewListForUiModeChange() {
        return iconViews;
    }
}
