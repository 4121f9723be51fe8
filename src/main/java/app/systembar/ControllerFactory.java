/*
 * Dagger factory that builds one of two objects depending on classId. With id 0 it builds a
 * ButtonSelectionStateController from a Context and a DumpManager. Any other id builds a
 * SystemUIOverlayWindowManager from a Context, a Map and an OverlayViewGlobalStateController.
 */
package app.systembar;

import android.content.Context;

import app.dump.DumpManager;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.android.systemui.car.window.OverlayViewGlobalStateController;
import com.android.systemui.car.window.SystemUIOverlayWindowManager;
import com.alnovia.auto.systemuiplugin.qs.QSLauncherPrefController;

import java.util.Map;

public final class ControllerFactory implements Factory {
    public final int classId;
    public final Provider contextProivder;
    /**
     * Supplies a DumpManager for id 0 and a Map for any other id; the casts in get fail if the
     * provider types do not match the chosen id.
     */
    public final Provider mapProvider;
    public final Provider prefControllerProvider;

    public ControllerFactory(Provider provider, Provider mapProvider, Provider prefControllerProvider, int classId) {
        this.classId = classId;
        this.contextProivder = provider;
        this.mapProvider = mapProvider;
        this.prefControllerProvider = prefControllerProvider;
    }

    @Override // Provider
    public final Object get() {
        // Every call creates a new instance, because nothing is cached here.
        switch (this.classId) {
            case 0: {
                Context context = (Context) this.contextProivder.get();
                DumpManager dumpManager = (DumpManager) this.mapProvider.get();
                // Resolved but not passed on to the controller.
                QSLauncherPrefController prefController = (QSLauncherPrefController) this.prefControllerProvider.get();
                return new ButtonSelectionStateController(context, dumpManager);
            }
            default:
                return new SystemUIOverlayWindowManager((Context) this.contextProivder.get(), (Map) this.mapProvider.get(), (OverlayViewGlobalStateController) this.prefControllerProvider.get());
        }
    }
}
