/*
 * Names a primitive's array descriptor by appending Array to the primitive's serialName, so
 * kotlin.Double becomes kotlin.DoubleArray.
 */
package xa

import kotlinx.serialization.descriptors.SerialDescriptor

internal class A0_2(primitive: SerialDescriptor) :
    c0_2(primitive, null) {
    override val serialName: String = primitive.serialName + "Array"
}
