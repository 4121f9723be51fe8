/*
 * A stateless Dagger factory. Each get() makes a new SystemFiles, and INSTANCE is the one shared
 * factory object.
 */
package app.files;

import dagger.internal.Factory;

public final class SystemFilesProvider implements Factory<SystemFiles> {

    public static final class InstanceHolder {
        public static final SystemFilesProvider INSTANCE = new SystemFilesProvider();
    }

    @Override
    public SystemFiles get() {
        return new SystemFiles();
    }
}
