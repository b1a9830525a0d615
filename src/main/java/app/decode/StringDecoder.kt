/*
 * Single-method fun interface that passes strings to a caller-supplied callback.
 */
package app.decode

fun interface StringDecoder {
    fun decodeStringChunked(callback: (String) -> Unit)
}
