/*
 * Holds a version as ints, read from a stream as a count followed by that many ints; it is
 * compatible when isAtLeast holds against INSTANCE, which is 1.0.7.
 */
package builtins.version

import java.io.DataInputStream
import java.io.InputStream

class BinaryVersion(vararg numbers: Int) : BaseVersion(*numbers.copyOf()) {

    companion object Companion {

        @JvmField
        val INSTANCE: BinaryVersion = BinaryVersion(1, 0, 7)
        @JvmField
        val INVALID_VERSION: BinaryVersion = BinaryVersion()

        fun readFrom(stream: InputStream): BinaryVersion {

            val dataInput = DataInputStream(stream)
            val encoded = ArrayList<Int>().apply {
                // A count of 3 followed by 1, 0, 7 gives 1.0.7; a count of zero or less reads
                // nothing more.
                for (i in 1..dataInput.readInt()) {
                    add(dataInput.readInt())
                }
            }
            val versionData = encoded.toIntArray()

            return BinaryVersion(*versionData)
        }
    }

    override fun isCompatible(): Boolean {
        val other = INSTANCE
        return isAtLeast(other)
    }
}
