/*
 * Holds the path, byte size and pixel width and height of a finished crop's output file.
 */
package app.imagecrop

class CropOutput(
    val path: String,
    val size: Long,
    val width: Int,
    val height: Int,
)
