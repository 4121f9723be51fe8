/*
 * Defers one of two static HorizontalDragLayout actions on a captured layout, chosen by selector.
 */
package com.alnovia.auto.systemuiplugin.systembar;

public final class LayoutActionRunnable implements Runnable {
    public final int selector;
    public final HorizontalDragLayout layout;

    /**
     * The layout comes first and the selector second, unlike some sibling wrappers.
     */
    public LayoutActionRunnable(HorizontalDragLayout horizontalDragLayout, int n) {
        this.selector = n;
        this.layout = horizontalDragLayout;
    }

    @Override
    public final void run() {
        int n = this.selector;
        HorizontalDragLayout horizontalDragLayout = this.layout;
        // Selector 0 skips the default branch and runs runLayoutAction. Every other value runs
        // runPostedLayoutAction instead.
        switch (n) {
            default: {
                HorizontalDragLayout.runPostedLayoutAction(horizontalDragLayout);
                return;
            }
            case 0:
        }
        HorizontalDragLayout.runLayoutAction(horizontalDragLayout);
    }
}
