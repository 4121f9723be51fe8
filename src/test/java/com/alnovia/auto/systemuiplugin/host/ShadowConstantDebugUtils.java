package com.alnovia.auto.systemuiplugin.host;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric takes {@code final} off the static fields of the framework classes it loads, so the car
 * library would find no property constant and refuse every system property id; a constant here is a
 * public static int, as it is on the device.
 */
@Implements(className = "com.android.car.internal.util.ConstantDebugUtils", isInAndroidSdk = false)
public class ShadowConstantDebugUtils {
    @Implementation
    protected static boolean isIntConstant(Field field) {
        int modifiers = field.getModifiers();
        return field.getType() == int.class && Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers);
    }
}
