/*
 * Converts between the type names an MIPC caller sends and Java values. typeToClass resolves a
 * name for reflective method lookup, readArg fetches an argument with the getter for its type, and
 * putResult stores a return value under KEY_RESULT with the putter for its runtime class.
 * Primitive names are matched literally, so "int" and "java.lang.Integer" take different paths.
 */
package util;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Reads call arguments from and writes call results into the Bundles of MIPC calls, keyed by the
 * Java type names the caller sends.
 */
public final class BundleParams {
    /** Key of the return value written by putResult. */
    public static final String KEY_RESULT = "result";

    private BundleParams() {
    }

    /**
     * The class of a type name as Class.getName gives it, primitives included.
     */
    public static Class<?> typeToClass(String typeName) throws ClassNotFoundException {
        // Class.forName cannot resolve primitive names, so the eight primitives and void are
        // mapped by hand; any other unknown name throws ClassNotFoundException.
        switch (typeName) {
            case "int":
                return int.class;
            case "long":
                return long.class;
            case "boolean":
                return boolean.class;
            case "float":
                return float.class;
            case "double":
                return double.class;
            case "short":
                return short.class;
            case "byte":
                return byte.class;
            case "char":
                return char.class;
            case "void":
                return void.class;
            default:
                return Class.forName(typeName);
        }
    }

    /**
     * The argument stored under key, read as the given type.
     */
    public static Object readArg(String typeName, String key, Bundle bundle) {
        // Typed getters return the type's zero, such as 0 or false, for a missing key, while the
        // String and default branches return null.
        switch (typeName) {
            case "int":
                return bundle.getInt(key);
            case "long":
                return bundle.getLong(key);
            case "boolean":
                return bundle.getBoolean(key);
            case "float":
                return bundle.getFloat(key);
            case "double":
                return bundle.getDouble(key);
            case "short":
                return bundle.getShort(key);
            case "byte":
                return bundle.getByte(key);
            case "char":
                return bundle.getChar(key);
            case "java.lang.String":
                return bundle.getString(key);
            default:
                // Any other type comes back as whatever the Bundle stored, without a type check.
                return bundle.get(key);
        }
    }

    /**
     * Writes the return value under KEY_RESULT; nothing for void or null.
     */
    public static void putResult(Bundle bundle, String typeName, Object value) {
        // A null value or a void method leaves KEY_RESULT unset, so the reader cannot tell a null
        // result from a void call.
        if (value == null || "void".equals(typeName)) {
            return;
        }
        // Dispatches on the value's runtime class, not on typeName: a method declared to return
        // Object that yields 5 is stored with putInt.
        if (value instanceof Integer) {
            bundle.putInt(KEY_RESULT, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(KEY_RESULT, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(KEY_RESULT, (Boolean) value);
        } else if (value instanceof Float) {
            bundle.putFloat(KEY_RESULT, (Float) value);
        } else if (value instanceof Double) {
            bundle.putDouble(KEY_RESULT, (Double) value);
        } else if (value instanceof Short) {
            bundle.putShort(KEY_RESULT, (Short) value);
        } else if (value instanceof Byte) {
            bundle.putByte(KEY_RESULT, (Byte) value);
        } else if (value instanceof Character) {
            bundle.putChar(KEY_RESULT, (Character) value);
        } else if (value instanceof String) {
            bundle.putString(KEY_RESULT, (String) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(KEY_RESULT, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(KEY_RESULT, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(KEY_RESULT, (Serializable) value);
        } else {
            // A value of none of these kinds fails the call with an exception naming the declared
            // type.
            throw new IllegalArgumentException("unsupported result type " + typeName);
        }
    }
}
