package config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

/**
 * Looks up the services an SDK client may bind to.
 */
public class ClientConfig {
    private final Context context;

    public ClientConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The service that answers the intent, or null when none is installed.
     */
    public ServiceInfo resolveService(Intent intent) {
        if (context == null) {
            return null;
        }
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        return info != null ? info.serviceInfo : null;
    }
}
