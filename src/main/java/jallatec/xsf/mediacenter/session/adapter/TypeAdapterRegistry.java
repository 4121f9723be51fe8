/*
 * Keeps an ordered list of adapter factories and a per-class cache of adapters. decodePacket,
 * decodeBytes and encode route a value to the adapter for its class. Lookup checks the cache
 * first, then asks the factories in registration order and caches the first adapter produced. An
 * unknown class raises IllegalArgumentException. getInstance provides a shared registry, but the
 * public constructor also allows separate registries, each with its own cache.
 */
package jallatec.xsf.mediacenter.session.adapter;

import com.jallatec.eas.xsf.mediacenter.PendingIntentBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类型适配器注册表，管理不同类型的TypeAdapter实例
 *
 */
public class TypeAdapterRegistry {
    /**
     * volatile, so the double-checked locking in getInstance makes a fully constructed registry
     * visible to other threads.
     */
    private static volatile TypeAdapterRegistry instance;
    /**
     * Keyed by exact Class. ConcurrentHashMap lets lookups from several threads proceed without a
     * lock.
     */
    private final Map<Class<?>, TypeAdapter<?>> adapters = new ConcurrentHashMap<>();
    /**
     * Filled only in the constructor and only iterated afterwards. Order matters because the first
     * factory returning non-null wins.
     */
    private final List<TypeAdapterFactory> factories = new ArrayList<>();

    public TypeAdapterRegistry() {
        // 注册默认的适配器工厂
        factories.add(MediaItemAdapter.FACTORY);
        factories.add(MediaOperateStateAdapter.FACTORY);
        factories.add(MediaQueueAdapter.FACTORY);
        factories.add(PlaybackInfoAdapter.FACTORY);
        factories.add(PlaybackStateAdapter.FACTORY);
        factories.add(ControllerRequestAdapter.FACTORY);
        factories.add(ControllerResponseAdapter.FACTORY);
        factories.add(MediaEffectAdapter.FACTORY);
        factories.add(MediaQueueAdapter.FACTORY);
        factories.add(MediaErrorBeanAdapter.FACTORY);
    }

    /**
     * 获取TypeAdapterRegistry单例实例
     */
    public static TypeAdapterRegistry getInstance() {
        // The first check avoids locking once the instance exists. The second check, inside the
        // lock, stops two threads that both passed the first check from each building a registry.
        if (instance == null) {
            synchronized (TypeAdapterRegistry.class) {
                if (instance == null) {
                    instance = new TypeAdapterRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 根据类型查找对应的TypeAdapter
     */
    @SuppressWarnings("unchecked")
    private <T> TypeAdapter<T> findAdapter(Class<T> type) {
        // 首先检查缓存
        TypeAdapter<T> cachedAdapter = (TypeAdapter<T>) adapters.get(type);
        if (cachedAdapter != null) {
            return cachedAdapter;
        }

        // 遍历工厂列表创建适配器
        for (TypeAdapterFactory factory : factories) {
            // If two threads miss the cache at once, each may create an adapter and the later put
            // replaces the earlier. The adapters hold no instance state, so either one serves.
            TypeAdapter<T> adapter = factory.create(type);
            if (adapter != null) {
                adapters.put(type, adapter);
                return adapter;
            }
        }

        // 如果没有找到适配器，抛出异常
        throw new IllegalArgumentException("Unsupported type " + type);
    }

    public final <T> T decodePacket(PendingIntentBundle packet, Class<T> type) {
        TypeAdapter<T> adapter = findAdapter(type);
        if (adapter != null) {
            return adapter.fromPacket(packet);
        }
        throw new IllegalArgumentException("Unsupported type " + type);
    }

    public final <T> T decodeBytes(byte[] bytes, Class<T> type) {
        TypeAdapter<T> adapter = findAdapter(type);
        if (adapter != null) {
            return adapter.fromBytes(bytes);
        }
        throw new IllegalArgumentException("Unsupported type " + type);
    }

    public final <T> byte[] encode(T value, Class<T> type) {
        // A null value returns null before lookup, so even an unregistered type does not throw
        // here.
        if (value == null) return null;
        TypeAdapter<T> adapter = findAdapter(type);
        if (adapter != null) {
            return adapter.toBytes(value);
        }
        throw new IllegalArgumentException("Unsupported type " + type);
    }

}
