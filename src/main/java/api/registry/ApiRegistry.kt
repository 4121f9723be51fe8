/*
 * Creates one IAPI implementation per interface by reflection and shares it through a public map
 * keyed by the interface name, so later requests return the same object.
 */
package api.registry

import com.alnovia.auto.api.IAPI

import java.util.HashMap

object ApiRegistry {

    @JvmField
    val instances = HashMap<String, IAPI>()

    object ApiLoader {
        // Loads "<interface name>Impl" once and caches it under the interface name.
        @JvmStatic
        @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
        fun loadImpl(clazz: Class<*>): IAPI {
            if (instances.containsKey(clazz.name)) {
                return instances[clazz.name]!!
            }
            // The Impl class needs a no-argument constructor, and a class that does not implement
            // IAPI fails at the cast.
            val instance = Class.forName("${clazz.name}Impl").newInstance() as IAPI
            instances[clazz.name] = instance
            return instance
        }
    }
}
