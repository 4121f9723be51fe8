package com.alnovia.auto.systemuiplugin.host;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

/**
 * Robolectric calls reset after each test: the task service's running tasks and task-stack
 * listeners start empty in the next one. The shadows themselves are named in robolectric.properties.
 */
public class HostShadowProvider implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        ShadowActivityTaskManager.TASKS.clear();
        ShadowActivityTaskManager.LISTENERS.clear();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
