package com.alnovia.auto.systemuiplugin.systembar;

/**
 * Selector 0 runs the AppMonitor.UserSwitchCallback user-change update and 1 updates the AppMonitor app lists. Any
 * other value runs the HorizontalDragLayout deferred action. The target must match the selector.
 */
public final class DispatchRunnable implements Runnable {
    public final int selector;
    public final Object target;

    public DispatchRunnable(int n, Object object) {
        this.selector = n;
        this.target = object;
    }

    @Override
    public final void run() {
        int n = this.selector;
        Object object = this.target;
        switch (n) {
            default: {
                ((HorizontalDragLayout) object).removeDraggedView();
                return;
            }
            case 1: {
                AppMonitor.runUpdateAppsListsInternal((AppMonitor) object);
                return;
            }
            case 0:
        }
        AppMonitor.UserSwitchCallback.runUserChangeUpdate((AppMonitor.UserSwitchCallback) object);
    }
}
