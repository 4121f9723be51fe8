/*
 * Empty IRadioIntentHandling: radio control and media control intents both return without calling
 * the IResponse, so no result reaches the caller.
 */
package com.jallatec.eas.sdk.vr.radio;

import com.jallatec.eas.sdk.vr.common.IResponse;
import com.jallatec.eas.sdk.vr.common.MediaCtrlIntent;

public class RadioIntentHandling implements IRadioIntentHandling {
    @Override
    public void handleCtrlApp(MediaCtrlIntent intent, IResponse response) {

    }

    @Override
    public void handleCtrlRadio(ICtrlLocalRadioIntent intent, IResponse response) {

    }
}
