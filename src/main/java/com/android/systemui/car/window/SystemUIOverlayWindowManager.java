/*
 * Holds the map of overlay mediator providers and the global overlay state controller. On start()
 * it hands itself to a GuideInfoModel that is posted to a handler on the main looper.
 */
package com.android.systemui.car.window;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.systemui.car.CarBaseModule;

import java.util.Map;

import javax.inject.Provider;

/**
 * Keeps the overlay providers and posts its start-up work to the main thread.
 */
public class SystemUIOverlayWindowManager extends CarBaseModule {
    public final Map<Class<?>, Provider<OverlayViewMediator>> providers;
    public final OverlayViewGlobalStateController overlayFactory;
    public final Handler mainHandler;

    public SystemUIOverlayWindowManager(Context context,
            Map<Class<?>, Provider<OverlayViewMediator>>
                    overlayViewProviderMap, OverlayViewGlobalStateController overlayViewFactory) {
        super(context);
        providers = overlayViewProviderMap;
        overlayFactory = overlayViewFactory;
        // Bound to the main looper, so the posted start-up work runs on the UI thread whichever
        // thread calls start().
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void start() {
        mainHandler.post(new GuideInfoModel(this));
    }
}
