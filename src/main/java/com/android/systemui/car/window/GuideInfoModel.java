package com.android.systemui.car.window;

import javax.inject.Provider;

/**
 * The start-up work SystemUIOverlayWindowManager posts to the main thread: builds every overlay
 * view mediator from its provider, lets it register its listeners and then set up the overlay
 * view controllers it drives.
 */
public final class GuideInfoModel implements Runnable {
    private final SystemUIOverlayWindowManager mManager;

    public GuideInfoModel(SystemUIOverlayWindowManager manager) {
        mManager = manager;
    }

    @Override
    public void run() {
        for (Provider<? extends OverlayViewMediator> provider : mManager.providers.values()) {
            OverlayViewMediator mediator = provider.get();
            mediator.registerListeners();
            mediator.setUpOverlayContentViewControllers();
        }
    }
}
