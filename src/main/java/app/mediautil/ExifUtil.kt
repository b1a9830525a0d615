/*
 * Writes chosen EXIF tags from an already opened source ExifInterface into the file at outputPath,
 * then saves them with a single saveAttributes call. Any exception, such as an unreadable or
 * unwritable output, is dropped by runCatching, and the file keeps whatever tags it had.
 */
package app.mediautil

import androidx.exifinterface.media.ExifInterface

/** Copies the EXIF tags of a source image onto a written crop, with the crop's own size. */
object ExifUtil {
    private val TAGS = arrayOf(
        ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_MAKE,
        ExifInterface.TAG_MODEL, ExifInterface.TAG_FLASH, ExifInterface.TAG_WHITE_BALANCE,
        ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE,
        ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_EXPOSURE_TIME, ExifInterface.TAG_F_NUMBER,
        ExifInterface.TAG_FOCAL_LENGTH
    )

    @JvmStatic
    fun copyExif(source: ExifInterface, width: Int, height: Int, outputPath: String) {
        runCatching {
            val target = ExifInterface(outputPath)
            // Tags that the source lacks are skipped rather than written as empty values.
            TAGS.forEach { tag -> source.getAttribute(tag)?.let { target.setAttribute(tag, it) } }
            target.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, width.toString())
            target.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, height.toString())
            // Orientation is set to normal so that viewers apply no rotation to the output.
            target.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
            target.saveAttributes()
        }
    }
}
