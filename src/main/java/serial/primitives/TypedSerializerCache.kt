/*
 * Caches serializers first by Java class and then by the list of type arguments, each wrapped in
 * KTypeWrapper. A compute that throws is stored as a failed Result and returned as is on later
 * lookups with the same class and types.
 */
package serial.primitives

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

private class TypedSerializerCache<T>(
    private val compute: (KClass<Any>, List<KType>) -> KSerializer<T>
) : ParametrizedSerializerCache<T> {

    private val serializersByClass = ConcurrentHashMap<Class<*>, ParametrizedCacheEntry<T>>()

    override fun get(key: KClass<Any>, types: List<KType>): Result<KSerializer<T>> {
        val targetClass = key.java

        val serializers = serializersByClass.getOrPut(targetClass, ::ParametrizedCacheEntry)

        val wrappedTypes = types.map(::KTypeWrapper)

        // Failures are cached as well, so a failing lookup is not retried
        return serializers.serializersByTypes.getOrPut(wrappedTypes) {
            runCatching { compute(key, types) }
        }
    }
}
