package app.mediautil

import java.io.Closeable

/** Closes a stream or descriptor, ignoring a null and any failure to close. */
object CloseUtil {
    @JvmStatic
    fun close(closeable: Closeable?) {
        runCatching { closeable?.close() }
    }
}
