package proxy;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Reflection caches of the MIPC call dispatch: API classes by name, and methods by action plus
 * parameter signature.
 */
public final class ProxyCache {
    public static final HashMap<String, Method> methodCache = new HashMap<>();
    public static final HashMap<String, Class<?>> classCache = new HashMap<>();

    private ProxyCache() {
    }
}
