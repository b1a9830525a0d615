/*
 * Builds a half-size, lightened and blurred copy of an image for Glide. transform takes a
 * half-size ARGB_8888 bitmap from the pool and passes it to blurBitmap. blurBitmap draws the
 * source scaled down into that bitmap, washes it with translucent white, then runs the
 * RenderScript intrinsic blur in place. If the blur throws RSRuntimeException, the tinted but
 * unblurred bitmap is still returned.
 */
package app.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.annotation.ColorInt
import log.Logger
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(private val context: Context): BitmapTransformation() {

    companion object {
        private const val BITMAP_SCALE = 0.5f
        private const val BLUR_RADIUS = 25f
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        // The target is half the source in each dimension (1080x1920 becomes 540x960); outWidth
        // and outHeight are not used.
        val bitmap = pool.get((toTransform.width * BITMAP_SCALE).toInt(), (toTransform.height * BITMAP_SCALE).toInt(), Bitmap.Config.ARGB_8888)
        // White at alpha 90 of 255 (about 35% opacity) is drawn over the image to lighten it.
        @ColorInt val color = Color.argb(90, 255, 255, 255)
        val bitmapResource = BitmapResource.obtain(blurBitmap(context, toTransform, bitmap, color), pool)
        return bitmapResource?.get()
    }

    @Synchronized
    fun blurBitmap(context: Context, source: Bitmap?, bitmap: Bitmap, @ColorInt bgColor: Int): Bitmap {
        // With no source, the pooled target is returned as it came, with nothing drawn on it.
        var renderBase = source ?: return bitmap
        var canvas = Canvas(bitmap)
        // Scaling the canvas by 0.5 lets the full-size source, drawn at the origin, exactly fill
        // the half-size target.
        canvas.scale(BITMAP_SCALE, BITMAP_SCALE)
        // Bitmap filtering smooths pixels while the source is scaled down.
        var paint = Paint().apply { flags = Paint.FILTER_BITMAP_FLAG }

        canvas.drawBitmap(renderBase, 0f, 0f, paint)

        // Draw background color
        canvas.drawColor(bgColor)

        try {
            // The blur overwrites the same bitmap it reads.
            applyRenderScriptBlur(context, bitmap)
        } catch (e: RSRuntimeException) {
            Logger.printStackTrace(e)
        }

        return bitmap
    }

    private fun applyRenderScriptBlur(context: Context, bitmap: Bitmap) {
        var rs: RenderScript? = null

        var input: Allocation? = null
        var output: Allocation? = null
        var script: ScriptIntrinsicBlur? = null
        try {
            rs = RenderScript.create(context)
            rs.messageHandler = RenderScript.RSMessageHandler()
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            output = Allocation.createTyped(rs, input.type)

            // U8_4 matches ARGB_8888's four bytes per pixel.
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setInput(input)
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            script.setRadius(BLUR_RADIUS)
            script.forEach(output)

            output.copyTo(bitmap)
        } finally {
            // Each object is destroyed only if it was created, so a failure partway through still
            // releases what exists.
            rs?.destroy()
            input?.destroy()
            output?.destroy()
            script?.destroy()
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is a constant, so all instances share one cache key whatever the context.
        messageDigest.update("blur transformation".toByteArray())
    }
}
