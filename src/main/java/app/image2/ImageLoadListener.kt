/*
 * Callbacks ImageLoader calls around a load: onLoadStart first, then a decoded Bitmap on success
 * or a failure.
 */
package app.image2

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.engine.GlideException

interface ImageLoadListener {
    fun onLoadStart()

    fun onLoadCompleted(url: String?, imageView: ImageView?, bitmap: Bitmap)

    fun onLoadFailed(url: String?, imageView: ImageView?, e: GlideException?)
}
