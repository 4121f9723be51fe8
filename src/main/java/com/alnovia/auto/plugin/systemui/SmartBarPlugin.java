/*
 * Defines what a smart bar plugin must give its host. The host takes the plugin's view, registers
 * a SmartBarCallback, and then calls onShow, onHide, removeSmartBarView, onConfigurationChanged
 * and setMiniMode as its state changes. The plugin reports changes back by calling updateStatus
 * with its ID and a status Bundle, and the host can also read that state through getStatus.
 */
package com.alnovia.auto.plugin.systemui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.alnovia.auto.plugin.TileConstants;
import com.alnovia.plugin.Plugin;
import com.alnovia.plugin.annotations.ProvidesInterface;

@ProvidesInterface(action = SmartBarPlugin.ACTION,  version = SmartBarPlugin.VERSION)
public interface SmartBarPlugin extends Plugin {
    String ACTION = "com.alnovia.auto.plugin.action.PLUGIN_SMART_BAR";
    int VERSION = 1;
    String KEY_PACKAGE_NAME = "package_name";
    String KEY_STATUS = "status";

    /**
     * 获取SmartBar的view
     */
    View getSmartBarView();

    /**
     * @return 插件ID，参考{@link TileConstants.SmartBarID}
     */
    @Override
    @TileConstants.SmartBarID
    int getID();

    /**
     * The default does nothing, so a plugin only needs to override this when its view must react
     * to a configuration change.
     */
    default void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * 设置SmartBar是否为小模式，默认不处理
     */
    default void setMiniMode(boolean miniMode) {
    }

    /**
     * 是否要展示左侧图标
     */
    boolean whetherShowLeftIcon();
    /**
     * 设置host的一些方法，比如更新host的状态
     */
    void setHostCallback(SmartBarCallback callback);

    void onShow();

    void onHide();

    /**
     * 移除smartBar的方法供host调用
     */
    void removeSmartBarView();

    /**
     * 获取插件的状态
     */
    Bundle getStatus();

    interface SmartBarCallback {
        /**
         * 更新host的插件中status信息
         *
         * @param id     {@link TileConstants.SmartBarID}
         * @param status 插件状态
         */
        void updateStatus(@TileConstants.SmartBarID int id,
                                   Bundle status);
    }
}
