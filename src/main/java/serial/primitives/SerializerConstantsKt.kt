/*
 * Shared empty serializer array, exposed to Java as a static field.
 */
package serial.primitives

import kotlinx.serialization.KSerializer

@JvmField
internal val EMPTY_SERIALIZER_ARRAY: Array<KSerializer<*>> = emptyArray()
