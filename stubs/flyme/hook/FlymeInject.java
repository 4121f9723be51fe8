/*
 * Stand-in for the vendor framework's flyme.hook.FlymeInject: the base of the hook registry,
 * holding the implementations found so far per hook interface (a null value records a failed
 * lookup).
 */
package flyme.hook;

import android.util.ArrayMap;

public abstract class FlymeInject {
    protected final ArrayMap<Class<?>, Object> mInjectMaps = new ArrayMap<>();

    public abstract <T extends Inject> T getInject(Class<T> tClass);
}
