/*
 * Forwards a long click to a container method chosen by selector and returns that method's result.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.view.View;
import android.view.ViewGroup;

public final class ContainerLongClickListener implements View.OnLongClickListener {
    public final int selector;
    public final ViewGroup container;

    public ContainerLongClickListener(ViewGroup viewGroup, int n) {
        this.selector = n;
        this.container = viewGroup;
    }

    @Override
    public final boolean onLongClick(View view) {
        int n = this.selector;
        ViewGroup viewGroup = this.container;
        // Selector 0 falls out of the switch to ShortcutContainerView; any other value casts to
        // ShortcutView, so a mismatched container throws ClassCastException.
        switch (n) {
            default: {
                return ((ShortcutView) viewGroup).onShortcutLongClick(view);
            }
            case 0:
        }
        return ((ShortcutContainerView) viewGroup).handleLongClick(view);
    }
}
