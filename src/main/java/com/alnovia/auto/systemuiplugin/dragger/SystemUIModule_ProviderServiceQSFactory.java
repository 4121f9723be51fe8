package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;
import android.os.Handler;

import com.alnovia.auto.systemuiplugin.qs.QSProxy;

import kotlinx.coroutines.internal.f_2;

import l7.a_2;

import state.SysUiFlagContainer;

import w6.c_2;

/**
 * Callers receive the QSProxy interface, backed by a new QSServiceProxy on every get().
 */
public final class SystemUIModule_ProviderServiceQSFactory implements c_2<QSProxy> {
    private final a_2<Handler> bgHandlerProvider;
    private final a_2<Context> contextProvider;
    private final a_2<Handler> mainHandlerProvider;
    private final a_2<SysUiFlagContainer> sysUiStateProvider;

    /**
     * Both handlers share the Handler type. Swapping bgHandlerProvider and mainHandlerProvider
     * here or in create() would still compile, but would run the background and main work on the
     * wrong handlers.
     */
    public SystemUIModule_ProviderServiceQSFactory(a_2<Context> contextProvider, a_2<Handler> bgHandlerProvider, a_2<Handler> mainHandlerProvider, a_2<SysUiFlagContainer> sysUiStateProvider) {
        this.contextProvider = contextProvider;
        this.bgHandlerProvider = bgHandlerProvider;
        this.mainHandlerProvider = mainHandlerProvider;
        this.sysUiStateProvider = sysUiStateProvider;
    }

    @Override
    public QSProxy get() {
        // Suppliers are read in argument order on each call, matching providerServiceQS's
        // parameter order.
        return providerServiceQS(this.contextProvider.get(), this.bgHandlerProvider.get(), this.mainHandlerProvider.get(), this.sysUiStateProvider.get());
    }

    public static SystemUIModule_ProviderServiceQSFactory create(a_2<Context> contextProvider, a_2<Handler> bgHandlerProvider, a_2<Handler> mainHandlerProvider, a_2<SysUiFlagContainer> sysUiStateProvider) {
        return new SystemUIModule_ProviderServiceQSFactory(contextProvider, bgHandlerProvider, mainHandlerProvider, sysUiStateProvider);
    }

    public static QSProxy providerServiceQS(Context context, Handler bgHandler, Handler mainHandler, SysUiFlagContainer sysUiContainer) {
        QSProxy qSProxy = SystemUIModule.providerServiceQS(context, bgHandler, mainHandler, sysUiContainer);
        f_2.v(qSProxy);
        return qSProxy;
    }
}
