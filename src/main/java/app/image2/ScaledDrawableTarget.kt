/*
 * Glide target that puts a Drawable into an ImageView. When fillWidth is set, it widens the view's
 * layout params to the screen width read at construction. Height is rescaled only for a
 * BitmapDrawable that has a bitmap, and any other drawable keeps the view's existing height.
 */
package app.image2

import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import log.Logger
/**
 * Drawable target that, when fillWidth is set, stretches the view to the screen width
 * and scales its height to keep the image's aspect ratio.
 */
class ScaledDrawableTarget(private val imageView: ImageView, private val fillWidth: Boolean) : ImageViewTarget<Drawable>(imageView) {

    private val screenWidth: Int = imageView.context.resources.displayMetrics.widthPixels

    override fun setResource(resource: Drawable?) {
        imageView.setImageDrawable(resource)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)
        if (fillWidth) {
            imageView.layoutParams?.let {
                // Width is set first because the scale below divides this new width by the bitmap
                // width. For example, 1080 over a 360x240 bitmap gives 3.0 and a height of 720.
                it.width = screenWidth
                try {
                    if (resource is BitmapDrawable) {
                        val bitmap = resource.bitmap
                        bitmap?.run {
                            val scale = it.width.toFloat() / bitmap.width.toFloat()
                            it.height = (bitmap.height.toFloat() * scale).toInt()
                        }
                    }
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
