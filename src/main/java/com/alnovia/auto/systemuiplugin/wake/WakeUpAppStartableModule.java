/*
 * Declares bindings that expose WakeUpCarExhibit and WakeUpController, each as a CarBaseModule.
 */
package com.alnovia.auto.systemuiplugin.wake;

import com.android.systemui.car.CarBaseModule;

public abstract class WakeUpAppStartableModule {

    public abstract CarBaseModule bindWakeUpAppManager(WakeUpCarExhibit wakeUpCarExhibit);

    public abstract CarBaseModule bindWakeUpController(WakeUpController  wakeUpController);
}
