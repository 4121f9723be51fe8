/*
 * Adapts SystemUIModule.provideSysUiState to a Factory. Each get() fetches a DumpManager, and the
 * module method creates a new flag container and registers it with that manager before returning
 * it.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.dump.DumpManager;

import app.state.SysUiFlagContainer;

import dagger.internal.Factory;

public final class SystemUIModule_ProvideSysUiStateFactory implements Factory<SysUiFlagContainer> {
    private final Provider<DumpManager> dumpManagerProvider;

    public SystemUIModule_ProvideSysUiStateFactory(Provider<DumpManager> dumpManagerProvider) {
        this.dumpManagerProvider = dumpManagerProvider;
    }

    @Override
    public SysUiFlagContainer get() {
        // Each call yields a fresh container, registered under the same name as any earlier one.
        return provideSysUiState(this.dumpManagerProvider.get());
    }

    public static SystemUIModule_ProvideSysUiStateFactory create(Provider<DumpManager> dumpManagerProvider) {
        return new SystemUIModule_ProvideSysUiStateFactory(dumpManagerProvider);
    }

    /**
     * Static form: the same creation and registration without a provider, plus the null check.
     */
    public static SysUiFlagContainer provideSysUiState(DumpManager dumpManager) {
        SysUiFlagContainer sysUiFlagContainer = SystemUIModule.provideSysUiState(dumpManager);
        Preconditions.checkNotNullFromProvides(sysUiFlagContainer);
        return sysUiFlagContainer;
    }
}
