/*
 * Looks up classes, fields, methods and constructors by name through Java reflection and reads or
 * calls them, either as static members by class name or as instance members on a given object.
 * Classes, fields and methods looked up by class name are kept in three shared concurrent maps, so
 * repeated lookups skip reflection, while invokeField and invokeMethod on an object search its
 * runtime class every time. Member search tries public members first, then the class's own
 * declared members, then each superclass in turn, making non-public hits accessible. Most public
 * entry points turn any failure into an IllegalArgumentException wrapping the cause, while
 * getConstant falls back to a default and newInstance returns null.
 */
package com.alnovia.plugins;

import app.systembar.CommonUtils;

import android.util.Log;

import dalvik.system.PathClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;


public class Reflector {
    private static final String TAG = "Refector-Telephony";
    private static String LOG_TAG = "Reflector";
    /**
     * Keyed by fully qualified class name alone and shared by the plain and library-path loaders,
     * so whichever loader caches a name first serves all later lookups of that name.
     */
    private static ConcurrentHashMap<String, Class<?>> mClassCache = new ConcurrentHashMap<>();
    /**
     * Keyed by class name, method name and parameter type names joined with no separator; see
     * getCachedMethod for an example.
     */
    private static ConcurrentHashMap<String, Method> mMethodCache = new ConcurrentHashMap<>();
    /**
     * Keyed by class name followed directly by field name, so class "a.B" and field "x" give
     * "a.Bx".
     */
    private static ConcurrentHashMap<String, Field> mFieldCache = new ConcurrentHashMap<>();

    /**
     * On ClassNotFoundException the trace is printed and null is returned without caching, so a
     * later call retries the load.
     */
    private static Class<?> getCachedClass(String className) {
        Class<?> cls = null;
        if (mClassCache.containsKey(className)) {
            return mClassCache.get(className);
        } else {
            try {
                cls = Class.forName(className);
                mClassCache.put(className, cls);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return cls;
        }
    }

    private static Class<?> getCachedClassWithLib(String className, String libPath) {
        Class<?> cls = null;
        if (mClassCache.containsKey(className)) {
            return mClassCache.get(className);
        }
        // A new PathClassLoader over libPath, with the system class loader as parent, is built on
        // every cache miss; forName with initialize false loads the class without running its
        // static initializers.
        PathClassLoader classLoader = new PathClassLoader(libPath, ClassLoader.getSystemClassLoader());
        Log.d(LOG_TAG, "classLoader = " + classLoader);
        try {
            cls = Class.forName(className, false, classLoader);
            Log.d(LOG_TAG, "cls = " + cls);
            if (cls != null) {
                mClassCache.put(className, cls);
            }
        } catch (NoClassDefFoundError | Exception e) {
            e.printStackTrace();
        }
        return cls;
    }

    private static Field getCachedField(String className, String fieldName) {
        Field field;
        String key = className + fieldName;
        if (mFieldCache.containsKey(key)) {
            return mFieldCache.get(key);
        }
        // If the class cannot be loaded, clazz is null and reflectField fails with an
        // IllegalArgumentException wrapping the resulting NullPointerException, so nothing is
        // cached.
        Class<?> clazz = getCachedClass(className);
        field = reflectField(clazz, fieldName);
        if (field != null) {
            mFieldCache.put(key, field);
        }
        return field;
    }

    private static Method getCachedMethod(String className, String methodName, Class<?>... params) {
        // Example: class "a.B", method "run" and one int parameter give "a.Brunint"; parameter
        // order matters, and a zero-argument method's key is just class name plus method name.
        StringBuilder builder = new StringBuilder(className).append(methodName);
        int len = params.length;
        for (int i = 0; i < len; i++) {
            builder.append(params[i].getName());
        }
        String key = builder.toString();
        if (mMethodCache.containsKey(key)) {
            return mMethodCache.get(key);
        }
        Class<?> cls = getCachedClass(className);
        Method method = reflectMethod(cls, methodName, params);
        if (method != null) {
            mMethodCache.put(key, method);
        }
        return method;
    }

    private static Method getCachedMethodWithLib(String className, String libPath, String methodName, Class<?>... params) {
        StringBuilder builder = new StringBuilder(className).append(methodName);
        int len = params.length;
        for (int i = 0; i < len; i++) {
            builder.append(params[i].getName());
        }
        // The key is built exactly as in getCachedMethod, so both methods read and fill the same
        // cache entries.
        String key = builder.toString();
        if (mMethodCache.containsKey(key)) {
            return mMethodCache.get(key);
        }
        Class<?> cls = getCachedClassWithLib(className, libPath);
        Method method = reflectMethod(cls, methodName, params);
        if (method != null) {
            mMethodCache.put(key, method);
        }
        return method;
    }

    /**
     * Reads a static field through invokeField and casts it unchecked to T; any lookup or access
     * failure yields defValue instead. The cast is erased at runtime, so a type mismatch surfaces
     * only where the caller uses the value.
     */
    public static <T> T getConstant(String className, String fieldName, T defValue) {
        T value;
        try {
            value = (T) invokeField(className, fieldName);
        } catch (Exception e) {
            value = defValue;
        }
        return value;
    }

    /**
     * Searches in three steps: a public field of the class or its supertypes, then any field
     * declared in the class itself, made accessible, then declared fields up the superclass chain.
     */
    private static Field getField(Class<?> cls, String name, Class<?>... params) throws NoSuchFieldException {
        try {
            return cls.getField(name);
        } catch (NoSuchFieldException e) {
        }
        try {
            Field result = cls.getDeclaredField(name);
            result.setAccessible(true);
            return result;
        } catch (NoSuchFieldException e) {
            try {
                return getSuperClassField(cls, name);
            } catch (NoSuchFieldException notFound) {
                throw new NoSuchFieldException(new StringBuilder(name).append(" not found at ").append(cls.getName()).toString());
            }
        }
    }

    /**
     * Same three-step order as getField, matching parameter types exactly; on total failure the
     * NoSuchMethodException names the method and the starting class.
     */
    private static Method getMethod(Class<?> cls, String name, Class<?>... params) throws NoSuchMethodException {
        try {
            return cls.getMethod(name, params);
        } catch (NoSuchMethodException e) {
        }
        try {
            Method result = cls.getDeclaredMethod(name, params);
            result.setAccessible(true);
            return result;
        } catch (NoSuchMethodException e) {
            try {
                return getSuperClassMethod(cls, name, params);
            } catch (NoSuchMethodException notFound) {
                throw new NoSuchMethodException(new StringBuilder(name).append(" not found at ").append(cls.getName()).toString());
            }
        }
    }

    /**
     * Starts at the direct superclass because the class itself was already checked, and stops once
     * getSuperclass returns null above Object; each match is made accessible so private inherited
     * fields can be read.
     */
    private static Field getSuperClassField(Class<?> cls, String name) throws NoSuchFieldException {
        Class<?> curCls = cls.getSuperclass();
        while (true) {
            if (curCls == null) {
                break;
            }
            try {
                Field result = curCls.getDeclaredField(name);
                if (result != null) {
                    result.setAccessible(true);
                    return result;
                }
            } catch (NoSuchFieldException e) {
            }
            curCls = curCls.getSuperclass();
        }
        throw new NoSuchFieldException(new StringBuilder(name).append(" not found at ").append(cls.getName()).toString());
    }

    /**
     * Same walk as getSuperClassField, matching declared methods with exactly the given parameter
     * types.
     */
    private static Method getSuperClassMethod(Class<?> cls, String name, Class<?>... params) throws NoSuchMethodException {
        Class<?> curCls = cls.getSuperclass();
        while (true) {
            if (curCls == null) {
                break;
            }
            try {
                Method result = curCls.getDeclaredMethod(name, params);
                if (result != null) {
                    result.setAccessible(true);
                    return result;
                }
            } catch (NoSuchMethodException e) {
            }
            curCls = curCls.getSuperclass();
        }
        throw new NoSuchMethodException(CommonUtils.newBuilderWithStrings("No method ", name, " in ").append(cls.toString()).toString());
    }

    /**
     * A null fieldName, a null obj or a missing field all end as an IllegalArgumentException
     * wrapping the cause.
     */
    public static Object invokeField(Object obj, String fieldName) {
        Object result = null;
        try {
            if (fieldName == null) {
                throw new NoSuchMethodException();
            }
            Field field = reflectField(obj.getClass(), fieldName);
            result = field.get(obj);
            return result;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Passing null to get reads a static field; a non-static field makes get throw, and that is
     * wrapped too.
     */
    public static Object invokeField(String className, String fieldName) {
        Object result = null;
        try {
            if (fieldName == null) {
                throw new NoSuchMethodException();
            }
            Field field = getCachedField(className, fieldName);
            result = field.get(null);
            return result;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Wraps the single argument and its declared parameter type into one-element arrays for the
     * general overload.
     */
    public static Object invokeMethod(Object obj, Object arg, String methodName, Class<?> paramCls) {
        return invokeMethod(obj, new Object[]{arg}, methodName, new Class[]{paramCls});
    }

    /**
     * Calls a zero-argument method: args is null and no parameter types are given, and
     * Method.invoke treats null args as an empty argument list.
     */
    public static Object invokeMethod(Object obj, String methodName) {
        return invokeMethod(obj, null, methodName);
    }

    /**
     * Exceptions thrown by the called method arrive wrapped twice, first in
     * InvocationTargetException and then in IllegalArgumentException.
     */
    public static Object invokeMethod(Object obj, Object[] args, String methodName, Class<?>... params) {
        Object result = null;
        try {
            if (methodName == null) {
                throw new NoSuchMethodException();
            }
            Method method = reflectMethod(obj.getClass(), methodName, params);
            method.setAccessible(true);
            result = method.invoke(obj, args);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return result;
    }

    public static Object invokeMethod(String className, Object arg, String methodName, Class<?> paramCls) {
        return invokeMethod(className, new Object[]{arg}, methodName, new Class[]{paramCls});
    }

    public static Object invokeMethod(String className, String methodName) {
        return invokeMethod(className, null, methodName, new Class[0]);
    }

    /**
     * Invokes with a null target, so only static methods succeed; an instance method makes invoke
     * throw NullPointerException, which is wrapped like every other failure.
     */
    public static Object invokeMethod(String className, Object[] args, String methodName, Class<?>... params) {
        Object result = null;
        try {
            if (methodName == null) {
                throw new NoSuchMethodException();
            }
            Method method = getCachedMethod(className, methodName, params);
            method.setAccessible(true);
            result = method.invoke(null, args);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return result;
    }

    /**
     * Loads obj's class by name through a loader built on libPath rather than using obj's own
     * class object, then invokes the found method on obj.
     */
    public static Object invokeMethodWithLib(Object obj, String libPath, Object[] args, String methodName, Class<?>... params) {
        Object result = null;
        try {
            if (methodName == null) {
                throw new NoSuchMethodException();
            }
            Method method = getCachedMethodWithLib(obj.getClass().getName(), libPath, methodName, params);
            method.setAccessible(true);
            result = method.invoke(obj, args);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return result;
    }

    /**
     * Logs at info level under TAG with only the exception message, no stack trace.
     */
    public static final void loge(Exception e) {
        Log.i(TAG, "Fail to reflect: " + e.getMessage());
    }

    /**
     * Only public constructors with exactly the given parameter types are found; unlike the rest
     * of the class this neither caches nor throws, printing the trace and returning null on any
     * failure.
     */
    public static Object newInstance(String className, Class<?>[] params, Object... values) {
        Object instance = null;
        try {
            Class<?> clazz = Class.forName(className);
            Constructor<?> cons = clazz.getConstructor(params);
            instance = cons.newInstance(values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * Turns the checked lookup exceptions into an unchecked IllegalArgumentException so callers
     * need no throws clause.
     */
    private static Field reflectField(Class<?> cls, String name) {
        try {
            return getField(cls, name);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Same wrapping as reflectField, for methods.
     */
    private static Method reflectMethod(Class<?> cls, String name, Class<?>... params) {
        try {
            return getMethod(cls, name, params);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
