package com.alnovia.auto.systemuiplugin.dragger;

import kotlinx.coroutines.internal.f_2;

import l7.a_2;

import dump.DumpManager;

import state.SysUiFlagContainer;

import w6.c_2;

/**
 * Nothing is cached, so each get() creates another container and registers it with the dump
 * manager.
 */
public final class SystemUIModule_ProvideSysUiStateFactory implements c_2<SysUiFlagContainer> {
    private final a_2<DumpManager> dumpManagerProvider;

    public SystemUIModule_ProvideSysUiStateFactory(a_2<DumpManager> dumpManagerProvider) {
        this.dumpManagerProvider = dumpManagerProvider;
    }

    @Override
    public SysUiFlagContainer get() {
        return provideSysUiState(this.dumpManagerProvider.get());
    }

    public static SystemUIModule_ProvideSysUiStateFactory create(a_2<DumpManager> dumpManagerProvider) {
        return new SystemUIModule_ProvideSysUiStateFactory(dumpManagerProvider);
    }

    /**
     * This static path needs no factory instance and registers the container exactly as get()
     * does.
     */
    public static SysUiFlagContainer provideSysUiState(DumpManager dumpManager) {
        SysUiFlagContainer sysUiFlagContainer = SystemUIModule.provideSysUiState(dumpManager);
        f_2.v(sysUiFlagContainer);
        return sysUiFlagContainer;
    }
}
