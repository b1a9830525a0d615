/*
 * Glide target that puts a decoded Bitmap into an ImageView. When fillWidth is set, it resizes the
 * view's layout params so the image spans the screen width at its own aspect ratio. The screen
 * width is read once, at construction, from the view's display metrics. The superclass call runs
 * first, so the bitmap is already set before the params change.
 */
package app.image2

import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.Bitmap
import android.widget.ImageView
import log.Logger
/**
 * Bitmap target that, when fillWidth is set, stretches the view to the screen width
 * and scales its height to keep the image's aspect ratio.
 */
class ScaledBitmapTarget(private val imageView: ImageView, private val fillWidth: Boolean) : ImageViewTarget<Bitmap>(imageView) {

    private val screenWidth: Int = imageView.context.resources.displayMetrics.widthPixels

    override fun setResource(resource: Bitmap?) {
        imageView.setImageBitmap(resource)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        if (fillWidth) {
            imageView.layoutParams?.let {
                // For example, a screen width of 1080 and a 540x300 bitmap give scale 2.0 and a
                // 1080x600 view.
                val scale = (screenWidth.toFloat() / resource.width.toFloat())
                it.width = screenWidth
                try {
                    it.height = ((resource.height.toFloat() * scale).toInt())
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
                Logger.d(TAG, "onResourceReady() called with: resource = width[${imageView.layoutParams.width}], height = [${imageView.layoutParams.height}]")
            }
        }
    }

    companion object {
        private const val TAG = "ImageLoader"
    }
}
