/*
 * Dagger factory whose kind picks what get builds. Kind 0 pulls a context, package manager and
 * setup checker and returns a ButtonRoleRegistry built from the checker. Any other kind returns a
 * DockPropertyManager made from a handler and a car service provider. Each call to get queries the
 * providers again and builds a new object.
 */
package app.systembar;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

public final class SystemBarProvider implements dagger.internal.Factory {
    public final int kind;
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;

    public SystemBarProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, int i) {
        this.kind = i;
        this.contextProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.contextProvider.get();
                PackageManager packageManager = (PackageManager) this.secondProvider.get();
                com.android.systemui.car.UserSetupChecker host = (com.android.systemui.car.UserSetupChecker) this.thirdProvider.get();
                return new ButtonRoleRegistry(host);
            }
            // Provider order must match kind: here the second provider must supply a Handler, or
            // the cast throws ClassCastException.
            default: {
                Context context = (Context) this.contextProvider.get();
                Handler handler = (Handler) this.secondProvider.get();
                com.android.systemui.car.CarServiceProvider service = (com.android.systemui.car.CarServiceProvider) this.thirdProvider.get();
                return new app.dock.DockPropertyManager(handler, service);
            }
        }
    }
}
