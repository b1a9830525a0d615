package app.media.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.Closeable
import kotlin.math.sqrt

/** Bitmap decoding helpers of the media editor: sample sizes, EXIF orientation, stream closing. */
object ImageUtils {

    /** Largest side a decoded bitmap may have: the screen diagonal, capped at what a canvas can draw. */
    @JvmStatic
    fun calculateMaxBitmapSize(context: Context): Int {
        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels
        val diagonal = sqrt(width.toDouble() * width + height.toDouble() * height).toInt()
        val canvasMax = Canvas().maximumBitmapWidth.takeIf { it > 0 } ?: 4096
        return minOf(diagonal.coerceAtLeast(1), canvasMax)
    }

    /** Power of two that brings the bounds of options within reqWidth x reqHeight. */
    @JvmStatic
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        while (options.outHeight / inSampleSize > reqHeight || options.outWidth / inSampleSize > reqWidth) {
            inSampleSize *= 2
        }
        return inSampleSize
    }

    @JvmStatic
    fun getExifOrientation(context: Context, uri: Uri): Int = runCatching {
        context.contentResolver.openInputStream(uri)?.use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }
    }.getOrNull() ?: ExifInterface.ORIENTATION_UNDEFINED

    @JvmStatic
    fun exifToDegrees(exifOrientation: Int): Int = when (exifOrientation) {
        ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
        ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
        ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
        else -> 0
    }

    /** -1 where the orientation mirrors the image horizontally, else 1. */
    @JvmStatic
    fun exifToTranslation(exifOrientation: Int): Int = when (exifOrientation) {
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL, ExifInterface.ORIENTATION_FLIP_VERTICAL,
        ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_TRANSVERSE -> -1
        else -> 1
    }

    /** The bitmap drawn through matrix; the source is recycled when a new bitmap results. */
    @JvmStatic
    fun transformBitmap(bitmap: Bitmap, matrix: Matrix): Bitmap = runCatching {
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            .also { if (it != bitmap) bitmap.recycle() }
    }.getOrDefault(bitmap)

    @JvmStatic
    fun close(closeable: Closeable?) {
        runCatching { closeable?.close() }
    }
}
