package app.reflect;

import java.lang.reflect.Method;

/**
 * Small reflection helper: wraps a class and finds its methods, hidden ones included, so callers
 * can invoke framework members that are not in the public SDK.
 */
public final class ReflectHelper {
    /** Entry point for {@code ReflectHelper.INSTANCE.forClass(cls)}. */
    public static final ReflectHelper INSTANCE = new ReflectHelper(Object.class);

    private final Class<?> clazz;

    private ReflectHelper(Class<?> clazz) {
        this.clazz = clazz;
    }

    /** Wraps the class of {@code target}. */
    public static ReflectHelper of(Object target) {
        return new ReflectHelper(target.getClass());
    }

    /** Same as {@link #of(Object)}. */
    public static ReflectHelper from(Object target) {
        return of(target);
    }

    /** Same as {@link #of(Object)}. */
    public static ReflectHelper forObject(Object target) {
        return of(target);
    }

    /** Wraps {@code cls}. */
    public ReflectHelper forClass(Class<?> cls) {
        return new ReflectHelper(cls);
    }

    /**
     * Finds the named method in the wrapped class or one of its superclasses and makes it
     * accessible.
     */
    public Method method(String name, Class<?>... types) throws NoSuchMethodException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // keep looking in the superclass
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + name);
    }

    /** Same as {@link #method(String, Class[])}. */
    public Method findMethod(String name, Class<?>... types) throws NoSuchMethodException {
        return method(name, types);
    }
}
