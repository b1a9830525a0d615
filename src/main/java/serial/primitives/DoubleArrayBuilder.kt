/*
 * Accumulates doubles after the given initial data and returns a trimmed copy. Growth at least
 * doubles the buffer: at size 10, needing 11 gives max(11, 20) = 20. The first append always
 * copies, so the caller's array is never written.
 */
package serial.primitives

internal class DoubleArrayBuilder(bufferWithData: DoubleArray): ArrayBuilder<DoubleArray>() {

    private var buffer: DoubleArray = bufferWithData
    override var position: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    internal fun append(value: Double) {
        ensureCapacity()
        buffer[position++] = value
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            val newSize = requiredCapacity.coerceAtLeast(buffer.size * 2)
            buffer = buffer.copyOf(newSize)
        }
    }

    override fun build(): DoubleArray {
        return buffer.copyOf(position)
    }
}
