package app.systembar;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

/**
 * One factory serves two bindings chosen by kind. Kind 0 builds a ButtonRoleRegistry and any other
 * kind builds a HandlerController, so what each provider must supply depends on kind.
 */
public final class SystemBarProvider implements app.di.Factory {
    public final int kind;
    public final app.inject.Provider contextProvider;
    public final app.inject.Provider secondProvider;
    public final app.inject.Provider thirdProvider;

    public SystemBarProvider(app.inject.Provider provider, app.inject.Provider provider2, app.inject.Provider provider3, int i) {
        this.kind = i;
        this.contextProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    @Override
    public final Object get() {
        // Every call creates a new instance, and all three providers are queried on each call.
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.contextProvider.get();
                PackageManager packageManager = (PackageManager) this.secondProvider.get();
                com.android.systemui.car.a_2 host = (com.android.systemui.car.a_2) this.thirdProvider.get();
                return new ButtonRoleRegistry(host);
            }
            default: {
                Context context = (Context) this.contextProvider.get();
                Handler handler = (Handler) this.secondProvider.get();
                com.android.systemui.car.k_2 service = (com.android.systemui.car.k_2) this.thirdProvider.get();
                return new app.controller.HandlerController(handler, service);
            }
        }
    }
}
