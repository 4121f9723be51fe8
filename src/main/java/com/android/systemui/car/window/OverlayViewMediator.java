package com.android.systemui.car.window;

/** Connects an overlay view controller to the events that show or hide it. */
public interface OverlayViewMediator {
    /** Registers the listeners that drive the overlay (system bar, broadcasts...). */
    void registerListeners();

    /** Configures the overlay view controllers the mediator owns. */
    void setUpOverlayContentViewControllers();
}
