/*
 * Contract between the editor panel and a grid of addable items: installed-state queries,
 * installed-list updates, a cell-width limit and an add callback.
 */
package com.alnovia.auto.systemuiplugin.systembar.bareditor;

import com.alnovia.auto.systemuiplugin.systembar.ShortcutMetaData;

import java.util.List;

interface EditorPanelInterface {
    boolean isInstalled(String id);
    void setInstalledData(List<ShortcutMetaData> item, boolean incremental);
    void setMaxCellWidth(int maxSpanSize);

    interface onItemAddListener {
        void onItemAdded(ShortcutMetaData shortcutMetaData);
    }

    void setOnItemAddListener(onItemAddListener l);
}
