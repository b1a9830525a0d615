package log

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the offerwall's remote images into their views.
 */
object ImageLoader {
    fun downloadFileAsync(url: String?, imageView: ImageView) {
        if (url.isNullOrBlank()) return
        Glide.with(imageView).load(url).into(imageView)
    }
}
