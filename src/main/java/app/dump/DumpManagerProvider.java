package app.dump;

import dagger.internal.Factory;

/** Provides the one DumpManager of the graph (wrapped in DoubleCheck by the component). */
public final class DumpManagerProvider implements Factory<DumpManager> {

    public static final class InstanceHolder {
        public static final DumpManagerProvider INSTANCE = new DumpManagerProvider();
    }

    @Override
    public DumpManager get() {
        return new DumpManager();
    }
}
