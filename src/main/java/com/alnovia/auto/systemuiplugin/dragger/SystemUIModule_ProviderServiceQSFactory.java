/*
 * Adapts SystemUIModule.providerServiceQS to a Factory. Each get() gathers a context, two handlers
 * and the flag container from their providers, then has the module method build a new
 * QSServiceProxy. The result is null-checked before it is returned.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;
import android.os.Handler;

import com.alnovia.auto.systemuiplugin.qs.QSProxy;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.state.SysUiFlagContainer;

import dagger.internal.Factory;

public final class SystemUIModule_ProviderServiceQSFactory implements Factory<QSProxy> {
    /**
     * The fields are declared in a different order from the constructor's parameters; only the
     * constructor's order matters to callers.
     */
    private final Provider<Handler> bgHandlerProvider;
    private final Provider<Context> contextProvider;
    /**
     * Both handlers share the Handler type, so passing them in swapped order still compiles; the
     * parameter position alone decides which one is background and which is main.
     */
    private final Provider<Handler> mainHandlerProvider;
    private final Provider<SysUiFlagContainer> sysUiStateProvider;

    public SystemUIModule_ProviderServiceQSFactory(Provider<Context> contextProvider, Provider<Handler> bgHandlerProvider, Provider<Handler> mainHandlerProvider, Provider<SysUiFlagContainer> sysUiStateProvider) {
        this.contextProvider = contextProvider;
        this.bgHandlerProvider = bgHandlerProvider;
        this.mainHandlerProvider = mainHandlerProvider;
        this.sysUiStateProvider = sysUiStateProvider;
    }

    @Override
    public QSProxy get() {
        // All four providers are queried on each call, so whether the container is shared depends
        // on sysUiStateProvider.
        return providerServiceQS(this.contextProvider.get(), this.bgHandlerProvider.get(), this.mainHandlerProvider.get(), this.sysUiStateProvider.get());
    }

    /**
     * Takes the same argument order as the constructor: context, background handler, main handler,
     * container.
     */
    public static SystemUIModule_ProviderServiceQSFactory create(Provider<Context> contextProvider, Provider<Handler> bgHandlerProvider, Provider<Handler> mainHandlerProvider, Provider<SysUiFlagContainer> sysUiStateProvider) {
        return new SystemUIModule_ProviderServiceQSFactory(contextProvider, bgHandlerProvider, mainHandlerProvider, sysUiStateProvider);
    }

    public static QSProxy providerServiceQS(Context context, Handler bgHandler, Handler mainHandler, SysUiFlagContainer sysUiContainer) {
        QSProxy qSProxy = SystemUIModule.providerServiceQS(context, bgHandler, mainHandler, sysUiContainer);
        // Throws rather than return a null proxy.
        Preconditions.checkNotNullFromProvides(qSProxy);
        return qSProxy;
    }
}
