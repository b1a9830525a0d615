/*
 * Binds a deal's wide image URL to an ImageView from data binding layouts through the
 * loadUrlAsyncWideDealSrcUrl attribute. The image loads through ImageLoader with a fade-in, DATA
 * disk caching and AT_LEAST downsampling.
 */
package app.util3

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.util5.isNotNullEmpty
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.renrito.data.DealObject

object  DealImageBinding {
    @JvmStatic
    @BindingAdapter("loadUrlAsyncWideDealSrcUrl")
    fun ImageView.loadUrlAsyncWideDeal(dealObject: DealObject) {
        val wideImgUrl = dealObject.wideImgUrl
        // Without a usable URL no load starts, and the view keeps its current image.
        if (wideImgUrl.isNotNullEmpty()) {
            ImageLoader.load(context,
                    wideImgUrl,
                    this,
                    FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA, DownsampleStrategy.AT_LEAST).apply { fadeInAnimate(true) }.build())
        }
    }
}
