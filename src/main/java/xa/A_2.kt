/*
 * Serializes DoubleArray as a collection of Double elements. On decoding, each element is appended
 * to a z_2 builder; on encoding, the first size elements are written in index order.
 */
package xa

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import ua.serializer

internal object A_2 :
    B0_2<Double, DoubleArray, z_2>(Double.serializer()) {
    override fun DoubleArray.collectionSize() = size

    override fun empty() = DoubleArray(0)

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: z_2,
        checkIndex: Boolean
    ) {
        // Elements are appended in the order they arrive, and neither index nor checkIndex decides
        // their position.
        builder.append(decoder.decodeDoubleElement(descriptor, index))
    }

    override fun DoubleArray.toBuilder() = z_2(this)

    override fun writeContent(encoder: CompositeEncoder, obj: DoubleArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeDoubleElement(descriptor, i, obj[i])
        }
    }
}
