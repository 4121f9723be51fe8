/*
 * Binder callback for rotation changes. The constructor keeps nothing from the watcher it
 * receives.
 */
package com.android.systemui.shared.system;

import android.view.IRotationWatcher;

class RotationWatcher$1 extends IRotationWatcher.Stub {
    RotationWatcher this$0;

    public RotationWatcher$1(RotationWatcher watcher) {
    }

    @Override
    public void onRotationChanged(final int n) {
        // Stub body: always throws a NullPointerException.
        throw null;
    }
}
