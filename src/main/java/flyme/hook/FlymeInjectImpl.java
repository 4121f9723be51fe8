/*
 * Resolves the implementation object for an inject interface by appending "Impl" to the
 * interface's canonical name, and caches it per interface class in the inherited mInjectMaps. When
 * the persist.sys.flyme_inject_safe property is true, getInject hands out a dynamic proxy whose
 * SafeInjectProxy handler traces each call and turns an exception into a log line and a fallback
 * result. createInject builds a fresh object from constructor arguments on each call, and neither
 * caches nor wraps it.
 */
package flyme.hook;

import android.os.SystemProperties;
import android.os.Trace;
import android.util.ArrayMap;
import android.util.Slog;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class FlymeInjectImpl extends FlymeInject {
    /**
     * Read once per instance, so a later change to the property is not seen by this object.
     */
    private final boolean GLOBAL_INJECT_SAFE =  SystemProperties.getBoolean("persist.sys.flyme_inject_safe", false);

    /**
     * Wraps each call to the implementation in a trace section. An exception from the
     * implementation is logged instead of being thrown, and the call answers the interface's
     * default method, or null (zero or false for a primitive result).
     */
    public static class SafeInjectProxy implements InvocationHandler {
        private final Object mImpl;
        public SafeInjectProxy(Object impl) {
            mImpl = impl;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            // The section name is the implementation class name and the method name joined by a
            // dash; the finally block ends it on every path, including when the fallback throws.
            Trace.traceBegin(Trace.TRACE_TAG_ALWAYS, mImpl.getClass().getName() + "-" + method.getName());
            Object ret = null;
            try {
                // Any failure lands in the catch below, including an InvocationTargetException
                // wrapping an exception from the implementation; for a method that is not default,
                // ret stays null.
                ret = method.invoke(mImpl, args);
            } catch (Exception e) {
                Slog.i("Inject", " invoke fail class=" + mImpl.getClass().getName() + ",method=" + method.getName(), e);
                // fall back to the interface's default implementation
                if (method.isDefault()) {
                    Class<?> declaringClass = method.getDeclaringClass();
                    try {
                        ret = MethodHandles.lookup().in(declaringClass)
                                .unreflectSpecial(method, declaringClass)
                                .bindTo(proxy)
                                .invokeWithArguments(args == null ? new Object[0] : args);
                    } catch (IllegalAccessException iae) {
                        // Access failures from the handle lookup propagate unchanged, while
                        // anything the default method throws is wrapped so the caller sees an
                        // InvocationTargetException.
                        throw iae;
                    } catch (Throwable t) {
                        throw new InvocationTargetException(t);
                    }
                }
            } finally {
                Trace.traceEnd(Trace.TRACE_TAG_ALWAYS);
            }
            if (ret == null && method.getReturnType().isPrimitive() && method.getReturnType() != void.class) {
                // A proxy cannot answer null for a primitive: it answers that type's zero.
                return Array.get(Array.newInstance(method.getReturnType(), 1), 0);
            }
            return ret;
        }
    }

    /**
     * Returns a proxy that implements tClass alone, defined in tClass's class loader; if the proxy
     * cannot be built, the stack trace is printed and null is returned.
     */
    public static <T extends Inject> T createProxy(Class<T> tClass, Object impl) {
        SafeInjectProxy proxy = new SafeInjectProxy(impl);
        try {
            return (T) Proxy.newProxyInstance(tClass.getClassLoader(), new Class[]{tClass}, proxy);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    public <T extends Inject> T createInject(Class<T> tClass, Class<?>[] parameterTypes, Object... parameters) {
        Object impl = Inject.create(tClass.getCanonicalName() + "Impl", tClass.getClassLoader(), parameterTypes, parameters);
        if (impl != null && tClass.isAssignableFrom(impl.getClass())) {
            return (T) impl;
        } else {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Inject> T getInject(Class<T> tClass) {
        // This checks containsKey rather than testing for null because a failed lookup is cached
        // as null. It is therefore logged once per class, and later calls return null without
        // retrying.
        if (!mInjectMaps.containsKey(tClass)) {
            Object impl = Inject.create(tClass.getCanonicalName() + "Impl", tClass.getClassLoader());
            if (impl != null && tClass.isAssignableFrom(impl.getClass())) {
                mInjectMaps.put(tClass, GLOBAL_INJECT_SAFE ? createProxy(tClass, impl) : (T) impl);
            } else {
                Slog.i("Inject", " getInject fail tClass=" + tClass.getCanonicalName());
                mInjectMaps.put(tClass, null);
            }
        }
        return (T) mInjectMaps.get(tClass);
    }
}
