/*
 * Base for growable primitive array builders; ensureCapacity defaults to one more slot.
 */
package serial.primitives

internal abstract class ArrayBuilder<Array> {
    internal abstract val position: Int
    internal abstract fun build(): Array
    internal abstract fun ensureCapacity(requiredCapacity: Int = position + 1)
}
