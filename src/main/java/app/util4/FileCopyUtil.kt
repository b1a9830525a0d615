/*
 * Writes a stream or a file into the file at a path, creating or overwriting it.
 */
package app.util4

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/** Copies a file, or a stream, to a path. */
object FileCopyUtil {
    @JvmStatic
    fun copyFile(input: InputStream, outputPath: String) {
        // use closes both streams even when copying throws, and this includes the caller's input
        // stream.
        input.use { source -> File(outputPath).outputStream().use { source.copyTo(it) } }
    }

    @JvmStatic
    fun copyFile(inputPath: String, outputPath: String) {
        // Skips copying a file onto itself, because opening the output would empty the file before
        // it is read.
        if (inputPath != outputPath) copyFile(FileInputStream(inputPath), outputPath)
    }
}
