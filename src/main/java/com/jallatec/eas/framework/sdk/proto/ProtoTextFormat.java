/*
 * Renders objects as protocol-buffer-style text: messages become "name <" … ">" blocks, maps
 * become one block per entry, and every other value becomes a "name: value" line. printField
 * recurses into each message twice: once through its public instance fields, then through
 * set/has/get method triples. It shares one indent buffer that grows by two spaces per level and
 * is cut back afterwards, and appends all output to the caller's buffer. toSnakeCase turns member
 * names into the printed labels.
 */
package com.jallatec.eas.framework.sdk.proto;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

public final class ProtoTextFormat {

    /**
     * Lowercases the first character with no underscore, and puts "_" before each later uppercase
     * letter before lowercasing it, so "FooBar" gives "foo_bar" and "userID" gives "user_i_d"; an
     * empty string gives an empty string.
     */
    public static String toSnakeCase(String text) {
        final StringBuffer out = new StringBuffer();
        char ch;
        for (int i = 0; i < text.length(); ++i) {
            ch = text.charAt(i);
            if (i == 0) {
                ch = Character.toLowerCase(ch);
            } else if (Character.isUpperCase(ch)) {
                out.append("_");
                ch = Character.toLowerCase(ch);
            }
            out.append(ch);
        }
        return out.toString();
    }

    /**
     * A null value prints nothing, so unset members simply vanish from the output. A null name is
     * handled only for messages, where it prints the members without an enclosing block.
     */
    public static void printField(
            String name, Object value, StringBuffer indent, StringBuffer buf)
            throws IllegalAccessException, InvocationTargetException {
        if (value == null) {
            return;
        }
        if (value instanceof ProtoMessage) {
            // The length is saved so the indent can be restored at the end, since nested calls
            // keep appending to the same buffer.
            final int origLen = indent.length();
            if (name != null) {
                buf.append(indent).append(toSnakeCase(name)).append(" <\n");
                indent.append("  ");
            }
            final Class<?> clazz = value.getClass();
            for (Field field : clazz.getFields()) {
                final int modifiers = field.getModifiers();
                final String fieldName = field.getName();
                // Drops the size cache, non-public and static fields, and any name starting or
                // ending with an underscore.
                if ("cachedSize".equals(fieldName)
                        || (modifiers & Modifier.PUBLIC) != Modifier.PUBLIC
                        || (modifiers & Modifier.STATIC) == Modifier.STATIC
                        || fieldName.startsWith("_") || fieldName.endsWith("_")) {
                    continue;
                }
                final Class<?> fieldType = field.getType();
                final Object fieldValue = field.get(value);
                // Arrays other than byte[] are repeated fields, and each element prints as its own
                // entry under the same name; a null array prints nothing. byte[] goes to the
                // scalar branch instead.
                if (fieldType.isArray()
                        && fieldType.getComponentType() != byte.class) {
                    final int len = fieldValue == null ? 0 : Array
                            .getLength(fieldValue);
                    for (int i = 0; i < len; ++i) {
                        printField(
                                fieldName, Array.get(fieldValue, i), indent,
                                buf);
                    }
                } else {
                    printField(fieldName, fieldValue, indent, buf);
                }
            }
            // Second pass over accessor methods: a member prints only when setX, hasX and getX all
            // exist and hasX returns true.
            for (Method accessor : clazz.getMethods()) {
                final String methodName = accessor.getName();
                if (!methodName.startsWith("set")) {
                    continue;
                }
                // For "setFooBar" the member is "FooBar", later printed as "foo_bar".
                final String member = methodName.substring(3);

                Method has;
                try {
                    has = clazz.getMethod("has" + member);
                } catch (NoSuchMethodException e) {
                    continue; // Skip setters without a "has" accessor.
                }

                boolean hasValue = ((Boolean) has.invoke(value)).booleanValue();
                if (!hasValue) {
                    continue; // Skip the field if the "has" is not set.
                }

                Method get;
                try {
                    get = clazz.getMethod("get" + member);
                } catch (NoSuchMethodException e) {
                    continue;
                }

                printField(member, get.invoke(value), indent, buf);
            }
            if (name != null) {
                indent.setLength(origLen);
                buf.append(indent).append(">\n");
            }
        } else if (value instanceof Map) {
            final Map<?, ?> map = (Map<?, ?>) value;
            final String refName = toSnakeCase(name);
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                buf.append(indent).append(refName).append(" <\n");
                final int origLen = indent.length();
                indent.append("  ");
                printField("key", entry.getKey(), indent, buf);
                printField("value", entry.getValue(), indent, buf);
                indent.setLength(origLen);
                buf.append(indent).append(">\n");
            }
        } else {
            final String refName = toSnakeCase(name);
            buf.append(indent).append(refName).append(": ");
            if (value instanceof String) {
                String str = (String) value;
                // Strings that do not start with "http" are capped at 200 characters. For example,
                // a 250-character string keeps its first 200 characters plus "[...]".
                if (!str.startsWith("http")) {
                    int limitedLen = 200;
                    if (str.length() > limitedLen) {
                        str = str.substring(0, limitedLen) + "[...]";
                    }
                }
                final int len = str.length();
                StringBuilder sb = new StringBuilder(len);
                for (int i = 0; i < len; i++) {
                    char ch = str.charAt(i);

                    // Ascii text.
                    boolean isAscii = ch >= 0x20 && ch <= 0x7E;
                    if (!isAscii || ch == '\"' || ch == '\'') {
                        sb.append(String.format("\\u%04x", (int) ch));
                    } else {
                        sb.append(ch);
                    }
                }
                String out = sb.toString();

                buf.append("\"").append(out).append("\"");
            } else if (value instanceof byte[]) {
                // Print a protocol buffer bytes as C-escaped string.
                final byte[] bytes = (byte[]) value;
                buf.append('"');

                for (int i = 0; i < bytes.length; ++i) {
                    // Masking maps the signed byte into 0–255, so -1 becomes 255 and prints as
                    // \377.
                    int b = bytes[i] & 0xFF;

                    // Backslash and double quote get a backslash prefix, printable ASCII is copied
                    // as is, and the rest becomes three octal digits; for example, byte 10 prints
                    // as \012.
                    if (b == '\\' || b == '"') {
                        buf.append('\\').append((char) b);
                    } else if (b >= 0x20 && b < 0x7F) {
                        buf.append((char) b);
                    } else {
                        buf.append(String.format("\\%03o", b));
                    }
                }
                buf.append('"');
            } else {
                // Numbers, booleans and any other objects print through their string form.
                buf.append(value);
            }
            buf.append("\n");
        }
    }

}
