/*
 * Forwards each system UI state change from SysUiFlagContainer to OverviewProxyService's static
 * handler, passing along the service it was built with.
 */
package com.alnovia.auto.systemuiplugin.recents;

import app.state.SysUiFlagContainer;

public final class SysUiStateListener implements SysUiFlagContainer.SysUiStateCallback {
    public final OverviewProxyService service;

    public SysUiStateListener(OverviewProxyService service) {
        this.service = service;
    }

    @Override
    public final void onSystemUiStateChanged(int sysUiState) {
        OverviewProxyService.onSysUiStateChanged(service, sysUiState);
    }
}
