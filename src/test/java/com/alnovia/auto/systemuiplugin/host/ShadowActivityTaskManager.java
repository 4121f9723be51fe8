package com.alnovia.auto.systemuiplugin.host;

import android.app.ActivityManager;
import android.app.ActivityTaskManager;
import android.app.IActivityTaskManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The activity task service as the host device runs it: it answers the running tasks from the list
 * the host keeps (the front one first), the list ActivityManager.getRunningTasks answers too (Robolectric's
 * activity manager keeps it), and takes task-stack listeners; other calls go to Robolectric's
 * own service, which answers a list that holds nothing readable. HostShadowProvider empties both
 * lists after each test.
 */
@Implements(value = ActivityTaskManager.class, isInAndroidSdk = false)
public class ShadowActivityTaskManager {
    public static final List<ActivityManager.RunningTaskInfo> TASKS =
            ReflectionHelpers.getStaticField(ShadowActivityManager.class, "tasks");
    public static final List<Object> LISTENERS = new ArrayList<>();

    private static final IActivityTaskManager ROBOLECTRIC_SERVICE =
            ReflectionHelpers.createDeepProxy(IActivityTaskManager.class);
    private static final IActivityTaskManager SERVICE = (IActivityTaskManager) Proxy.newProxyInstance(
            IActivityTaskManager.class.getClassLoader(), new Class<?>[] {IActivityTaskManager.class},
            (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getTasks":
                        return new ArrayList<>(TASKS.subList(0, Math.min((int) args[0], TASKS.size())));
                    case "registerTaskStackListener":
                        LISTENERS.add(args[0]);
                        return null;
                    case "unregisterTaskStackListener":
                        LISTENERS.remove(args[0]);
                        return null;
                    default:
                        return method.invoke(ROBOLECTRIC_SERVICE, args);
                }
            });

    @Implementation
    protected static IActivityTaskManager getService() {
        return SERVICE;
    }
}
