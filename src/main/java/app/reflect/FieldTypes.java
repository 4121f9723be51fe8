package app.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reflection on list fields, for CommonUtils.getParcelType: the element type of a List field, and
 * whether a field stays out of the String-list code (static fields are never parcelled).
 */
public final class FieldTypes {
    private FieldTypes() {
    }

    /** The element class of a List<E> field, or Object.class when it cannot be told. */
    public static Class<?> getElementType(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length == 1 && args[0] instanceof Class) {
                return (Class<?>) args[0];
            }
        }
        return Object.class;
    }

    public static boolean isExcludedFromStringList(Field field) {
        return Modifier.isStatic(field.getModifiers());
    }
}
