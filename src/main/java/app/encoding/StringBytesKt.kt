package app.encoding

fun stringsToBytes(strings: Array<String>): ByteArray {
    // Sized by char count, which matches the output because each char yields exactly one byte.
    val sizeOfBytes = strings.map { it.length }.sum()
    var offset = 0
    val result = ByteArray(sizeOfBytes)
    strings.forEach {
        // Each char is truncated to its low byte
        for (byte in it) {
            result[offset++] = byte.code.toByte()
        }
    }
    return result
}
