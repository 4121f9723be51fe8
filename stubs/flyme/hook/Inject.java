/*
 * Stand-in for the vendor framework's flyme.hook.Inject: the marker of an injectable hook
 * interface and the loader that builds a hook implementation from its class name.
 */
package flyme.hook;

import java.lang.reflect.Constructor;

public interface Inject {

    /** Loads {@code className} with {@code loader} and builds it with its no-argument constructor; null on failure. */
    static Object create(String className, ClassLoader loader) {
        return create(className, loader, new Class<?>[0]);
    }

    /** Loads {@code className} and builds it with the constructor taking {@code parameterTypes}; null on failure. */
    static Object create(String className, ClassLoader loader, Class<?>[] parameterTypes, Object... parameters) {
        try {
            Class<?> cls = Class.forName(className, true, loader);
            Constructor<?> constructor = cls.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(parameters);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
