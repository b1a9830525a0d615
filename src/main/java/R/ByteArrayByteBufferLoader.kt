/*
 * Wraps a byte array in a ByteBuffer that shares the same array.
 */
package R

import coil.request.Options
import java.nio.ByteBuffer

internal class ByteArrayByteBufferLoader : ValueMapper<ByteArray, ByteBuffer> {
    override fun map(model: ByteArray, options: Options): ByteBuffer {
        return ByteBuffer.wrap(model)
    }
}
