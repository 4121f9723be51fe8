/*
 * Singleton Dagger factory, reached through InstanceHolder; each get() returns a new SystemClock,
 * which holds no state.
 */
package app.time;

import dagger.internal.Factory;

public final class SystemClockProvider implements Factory<SystemClock> {

    public static final class InstanceHolder {
        public static final SystemClockProvider INSTANCE = new SystemClockProvider();
    }

    @Override
    public SystemClock get() {
        return new SystemClock();
    }
}
