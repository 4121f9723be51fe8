/*
 * Forwards each system UI state change, with the stored handler, to EdgeBackGestureHandler's
 * static handleSystemUiState.
 */
package com.alnovia.auto.systemuiplugin.gesture;

import app.state.SysUiFlagContainer;

public final class SystemUiStateListener implements SysUiFlagContainer.SysUiStateCallback {
    public final EdgeBackGestureHandler handler;

    public SystemUiStateListener(EdgeBackGestureHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onSystemUiStateChanged(int i) {
        EdgeBackGestureHandler.handleSystemUiState(this.handler, i);
    }
}
