/*
 * Dagger factory for StatusAnimManager: create returns one shared factory held in a lazily loaded
 * holder class, while get and newInstance each build a new manager with its own mEnable flag.
 */
package com.alnovia.auto.systemuiplugin.status.manager;

import dagger.internal.Factory;

public final class StatusAnimManager_Factory implements Factory<StatusAnimManager> {

    public static final class InstanceHolder {
        private static final StatusAnimManager_Factory INSTANCE = new StatusAnimManager_Factory();

        private InstanceHolder() {
        }
    }

    @Override
    public StatusAnimManager get() {
        return newInstance();
    }

    public static StatusAnimManager_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static StatusAnimManager newInstance() {
        return new StatusAnimManager();
    }
}
