/*
 * Looks up classes, fields and methods by name through reflection, then reads or calls them,
 * turning most failures into IllegalArgumentException. Name-based calls go through getCachedClass,
 * getCachedField and getCachedMethod, which keep results in three process-wide concurrent maps.
 * Receiver-based calls resolve against receiver.getClass() each time, with no caching. Both field
 * and method resolution try a public member first, then one declared on the class itself, then one
 * declared on a superclass, making non-public members accessible as they are found. getConstant,
 * getSystemIService and newInstance stand apart: they return a default or null instead of
 * throwing.
 */
package com.alnovia.auto.systemuiplugin.utils;

import android.os.IBinder;
import android.os.ServiceManager;
import android.util.Log;

import dalvik.system.PathClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public class Reflector {
    private static final String TAG = "Refector-Telephony";
    private static final String LOG_TAG = "Reflector";
    /**
     * Shared by getCachedClass and getCachedClassWithLib and keyed by the bare class name, so the
     * first class found for a name is returned later whichever loader asked.
     */
    private static final ConcurrentHashMap<String, Class<?>> mClassCache = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Method> mMethodCache = new ConcurrentHashMap<>();
    /**
     * Field and method caches key on plain string concatenation; class "a.B" and field "x" give
     * "a.Bx". A failed lookup throws before any put, so only found members are stored and failures
     * are retried on every call.
     */
    private static final ConcurrentHashMap<String, Field> mFieldCache = new ConcurrentHashMap<>();

    private static Class<?> getCachedClass(String className) {
        Class<?> clazz = null;
        if (mClassCache.containsKey(className)) {
            clazz = mClassCache.get(className);
        } else {
            try {
                clazz = Class.forName(className);
                mClassCache.put(className, clazz);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return clazz;
    }

    private static Class<?> getCachedClassWithLib(String className, String libPath) {
        Class<?> clazz = null;
        if (mClassCache.containsKey(className)) {
            clazz = mClassCache.get(className);
        } else {
            // A fresh PathClassLoader over libPath, with the system loader as parent, is built on
            // each cache miss. Class.forName with initialize false loads the class without running
            // its static initializers.
            PathClassLoader classLoader = new PathClassLoader(libPath, ClassLoader.getSystemClassLoader());
            Log.d(LOG_TAG, "classLoader = " + classLoader);
            try {
                clazz = Class.forName(className, false, classLoader);
                Log.d(LOG_TAG, "cls = " + clazz);
                if (clazz != null) {
                    mClassCache.put(className, clazz);
                }
            } catch (NoClassDefFoundError | Exception e) {
                e.printStackTrace();
            }

        }
        return clazz;
    }

    private static Field getCachedField(String className, String field) {
        String key = className + field;
        Field cachedField;
        if (mFieldCache.containsKey(key)) {
            cachedField = mFieldCache.get(key);
        } else {
            cachedField = reflectField(getCachedClass(className), field);
            if (cachedField != null) {
                mFieldCache.put(key, cachedField);
            }
        }
        return cachedField;
    }

    private static Method getCachedMethod(String className, String method, Class<?>... parameterTypes) {
        // cache key: class name, method name and parameter type names
        StringBuilder mcb = new StringBuilder(className).append(method);
        for (Class<?> parameterType : parameterTypes) {
            mcb.append(parameterType.getName());
        }
        // For example, className "a.B", method "run" and one String parameter give the key
        // "a.Brunjava.lang.String".
        String key = mcb.toString();
        Method cachedMethod;
        if (mMethodCache.containsKey(key)) {
            cachedMethod = mMethodCache.get(key);
        } else {
            // reflectMethod throws IllegalArgumentException when nothing matches, so the put below
            // only ever sees a found method.
            cachedMethod = reflectMethod(getCachedClass(className), method, parameterTypes);
            if (cachedMethod != null) {
                mMethodCache.put(key, cachedMethod);
            }
        }
        return cachedMethod;
    }

    public static <T> T getConstant(String className, String constantField, T defaultValue) {
        try {
            // The cast is unchecked because of erasure, so a field of another type is returned as
            // is and only fails where the caller uses it as T. Any lookup or access failure falls
            // through to defaultValue.
            return (T) invokeField(className, constantField);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    // public field first, then a declared one, then one declared by a superclass
    private static java.lang.reflect.Field getField(Class<?> cls, String fieldName, Class<?>... parameterTypes) throws NoSuchFieldException {
        java.lang.reflect.Field field;
        try {
            // getField also finds public fields inherited from superclasses and interfaces, so the
            // later steps only matter for non-public fields.
            field = cls.getField(fieldName);
        } catch (NoSuchFieldException e) {
            try {
                field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
            } catch (NoSuchFieldException e1) {
                try {
                    field = getSuperClassField(cls, fieldName);
                } catch (NoSuchFieldException e2) {
                    throw new NoSuchFieldException(new StringBuilder(fieldName).append(" not found at ")
                            .append(cls.getName()).toString());
                }
            }
        }
        return field;
    }

    private static Method getMethod(Class<?> cls, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        Method method;
        try {
            // parameterTypes must match the declared types exactly, with no widening or unboxing;
            // int.class and Integer.class find different methods.
            method = cls.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            try {
                method = cls.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
            } catch (NoSuchMethodException e1) {
                try {
                    method = getSuperClassMethod(cls, methodName, parameterTypes);
                } catch (NoSuchMethodException e2) {
                    // The message from getSuperClassMethod is replaced by one in the same form as
                    // the field lookup, "name not found at a.B".
                    throw new NoSuchMethodException(new StringBuilder(methodName).append(" not found at ")
                            .append(cls.getName()).toString());
                }
            }
        }
        return method;
    }

    private static java.lang.reflect.Field getSuperClassField(Class<?> clazz, String field) throws NoSuchFieldException {
        Class<?> superClass = clazz.getSuperclass();
        // Walks up to Object, whose getSuperclass is null. A field declared nearer the starting
        // class wins over one of the same name further up.
        while (superClass != null) {
            try {
                java.lang.reflect.Field f = superClass.getDeclaredField(field);
                if (f != null) {
                    f.setAccessible(true);
                    return f;
                }
            } catch (NoSuchFieldException ignore) {
            }
            superClass = superClass.getSuperclass();
        }
        throw new NoSuchFieldException(new StringBuilder(field).append(" not found at ")
                .append(clazz.getName()).toString());
    }

    private static Method getSuperClassMethod(Class<?> clazz, String method, Class<?>... parameterTypes) throws NoSuchMethodException {
        Class<?> superClass = clazz.getSuperclass();
        while (superClass != null) {
            try {
                Method m = superClass.getDeclaredMethod(method, parameterTypes);
                if (m != null) {
                    m.setAccessible(true);
                    return m;
                }
            } catch (NoSuchMethodException ignore) {
            }
            superClass = superClass.getSuperclass();
        }
        throw new NoSuchMethodException("No method " + method + " in " + clazz);
    }

    public static Object getSystemIService(String serviceName, String interfaceFullName) {
        Object service = null;
        try {
            IBinder binder = ServiceManager.getService(serviceName);
            // The AIDL-generated nested class is looked up as interfaceFullName plus "$Stub", e.g.
            // "a.IFoo$Stub". Its static asInterface wraps the binder in the interface; nothing is
            // invoked when the binder is null.
            Method asInterface = Class.forName(interfaceFullName + "$Stub").getMethod("asInterface", IBinder.class);
            if (asInterface != null && binder != null) {
                service = asInterface.invoke(null, binder);
            }
        } catch (Exception e) {
            Log.w("getCellLocationExt", "" + e.getMessage());
        }
        return service;
    }

    /**
     * Resolves against the runtime class of receiver, so lookups and cache entries use the subclass
     * name. A null receiver or field ends as IllegalArgumentException, like every other failure.
     */
    public static Object invokeField(Object receiver, String field) {
        try {
            if (field == null) {
                throw new NoSuchMethodException();
            }
            // Not cached: each call resolves the field again. A null receiver makes getClass()
            // throw NullPointerException, which the catch below wraps.
            Field f = reflectField(receiver.getClass(), field);
            return f.get(receiver);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Object invokeField(String className, String field) {
        try {
            if (field == null) {
                throw new NoSuchMethodException();
            }
            Field f = getCachedField(className, field);
            // get(null) only works for a static field. An instance field throws
            // NullPointerException, which is wrapped like every other failure.
            return f.get(null);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Object invokeMethod(Object receiver, Object arg, String method, Class<?> cls) {
        // Wraps the single argument and its declared type as one-element arrays for the general
        // overload.
        return invokeMethod(receiver, new Object[]{arg}, method, new Class<?>[]{cls});
    }

    public static Object invokeMethod(Object receiver, String method) {
        // Passes null args and no parameter types, which finds a no-argument method; Method.invoke
        // accepts null args in that case.
        return invokeMethod(receiver, null, method);
    }

    public static Object invokeMethod(Object receiver, Object[] args, String method, Class<?>... parameterTypes) {
        try {
            if (method == null) {
                throw new NoSuchMethodException();
            }
            Method m = reflectMethod(receiver.getClass(), method, parameterTypes);
            // setAccessible is applied even to a public method found by getMethod, which lets a
            // public method of a non-public class be called.
            m.setAccessible(true);
            return m.invoke(receiver, args);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        } catch (InvocationTargetException e) {
            // The target method's own exception stays reachable as the cause of the
            // InvocationTargetException, two levels below the thrown IllegalArgumentException.
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Object invokeMethod(String className, Object arg, String method, Class<?> cls) {
        return invokeMethod(className, new Object[]{arg}, method, new Class<?>[]{cls});
    }

    public static Object invokeMethod(String className, String method) {
        // Empty parameter types with null args select and call a static no-argument method.
        return invokeMethod(className, null, method, new Class<?>[]{});
    }

    public static Object invokeMethod(String className, Object[] args, String method, Class<?>... parameterTypes) {
        try {
            if (method == null) {
                throw new NoSuchMethodException();
            }
            Method m = getCachedMethod(className, method, parameterTypes);
            m.setAccessible(true);
            // With a null receiver only static methods work; an instance method throws
            // NullPointerException, which ends as IllegalArgumentException.
            return m.invoke(null, args);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static final void loge(Exception e) {
        // Only the message is logged, at info level, without the stack trace.
        Log.i(TAG, "Fail to reflect: " + e.getMessage());
    }

    public static Object newInstance(String className, Class<?>[] parameterlist, Object... param) {
        try {
            Class<?> clazz = Class.forName(className);
            // getConstructor only finds public constructors whose parameter types match
            // parameterlist exactly. Failures print a stack trace and return null instead of
            // throwing.
            Constructor<?> constructor = clazz.getConstructor(parameterlist);
            return constructor.newInstance(param);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Field reflectField(Class<?> cls, String fieldName) {
        try {
            // Converts the checked NoSuchFieldException, and the NullPointerException from a null
            // class, into an unchecked IllegalArgumentException.
            return getField(cls, fieldName);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Method reflectMethod(Class<?> cls, String method, Class<?>... parameterTypes) {
        try {
            return getMethod(cls, method, parameterTypes);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

}
