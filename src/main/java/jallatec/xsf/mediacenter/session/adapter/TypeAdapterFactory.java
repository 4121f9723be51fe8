package jallatec.xsf.mediacenter.session.adapter;

/**
 * 类型适配器工厂接口，用于创建不同类型的TypeAdapter实例
 *
 */
public interface TypeAdapterFactory {
    /**
     * 根据类型创建对应的TypeAdapter
     * @param type 目标类型
     * @return 对应的TypeAdapter，如果当前工厂不支持该类型则返回null
     */
    <T> TypeAdapter<T> create(Class<T> type);
}
