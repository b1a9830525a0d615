/*
 * Caches one serializer per Java class, computing it on first request. Concurrent misses may each
 * call compute, but putIfAbsent keeps the first stored entry. Every caller then gets the
 * serializer from that entry.
 */
package serial.primitives

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

private class ClassSerializerCache<T>(
    private val compute: (KClass<*>) -> KSerializer<T>
) : SerializerCache<T> {

    private val serializersByClass = ConcurrentHashMap<Class<*>, CacheEntry<T>>()

    override fun get(key: KClass<Any>): KSerializer<T> {
        val targetClass = key.java

        var cachedSerializer = serializersByClass[targetClass]
        if (cachedSerializer == null) {
            val createdSerializer = CacheEntry(compute(key))
            cachedSerializer = serializersByClass.putIfAbsent(targetClass, createdSerializer) ?: createdSerializer
        }

        return cachedSerializer.serializer
    }
}
