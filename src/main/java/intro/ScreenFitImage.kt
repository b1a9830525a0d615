/*
 * Fits a bitmap to the screen like a center crop. It scales the bitmap until it covers both screen
 * dimensions, then shifts it so any overflow is split evenly on each side. The result is applied
 * as the ImageView's matrix. Screen and bitmap sizes are read once at construction. The scale is
 * stored and reused as the starting point of the next call.
 */
package intro

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.util4.ScreenUtil
import log.Logger as AppLogger
class ScreenFitImage(context: Context, val bitmap: Bitmap) {
    private val screenWidth: Int = ScreenUtil.getScreenWidth(context)
    private val screenHeight: Int = ScreenUtil.getScreenHeight(context)
    private val bitmapWidth: Int = bitmap.width
    private val bitmapHeight: Int = bitmap.height
    private var scale: Float = 1f

    fun setLayoutFitImage(imageView: ImageView) {
        val loadedDrawable: Drawable? = imageView.drawable
        val loadedBitmapDrawable: BitmapDrawable? = loadedDrawable as? BitmapDrawable
        // The bitmap is set only when the view holds no `BitmapDrawable`. Otherwise the current
        // image stays and only the matrix changes.
        if (loadedBitmapDrawable == null) {
            imageView.setImageBitmap(bitmap)
        }

        // Scale up until the bitmap covers the whole screen, then center it
        var scale: Float = scale

        val bh: Float = bitmapHeight * scale

        if (screenHeight.toFloat() > bh) {
            scale *= screenHeight.toFloat() / bh
        }

        val bw: Float = bitmapWidth * scale
        if (screenWidth.toFloat() > bw) {
            scale *= screenWidth.toFloat() / bw
        }

        this.scale = scale

        val imageMatrix: Matrix = imageView.imageMatrix
        imageMatrix.reset()

        imageMatrix.postScale(scale, scale)

        // For example, a 1000x1000 bitmap on a 1080x1920 screen gets scale 1.92, giving 1920x1920.
        // It is then shifted by -420 horizontally and 0 vertically.
        imageMatrix.postTranslate(
            -(((scale * bitmapWidth) - screenWidth) / 2).toFloat(),
            -(((scale * bitmapHeight) - screenHeight) / 2).toFloat()
        )

        imageView.imageMatrix = imageMatrix

        AppLogger.d(TAG, "Bitmap Reference : $bitmap")
        AppLogger.d(TAG, "Bitmap Size : (${bitmap.width} x ${bitmap.height})")
        AppLogger.d(TAG, "Bitmap rowBytes = ${bitmap.rowBytes}")
        AppLogger.d(TAG, "Bitmap byteCount = ${bitmap.byteCount}")
        AppLogger.d(TAG, "Bitmap allocationByteCount = ${bitmap.allocationByteCount}")
    }

    companion object {
        private val TAG: String = ScreenFitImage::class.java.simpleName
    }
}
