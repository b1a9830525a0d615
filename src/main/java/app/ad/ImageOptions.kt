/*
 * Supplies one shared image option set, built lazily, with fade-in, resource disk caching,
 * at-least downsampling and a placeholder; the banner logo loads with it.
 */
package app.ad

import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.image2.FadeRequestOptions
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.renrito.R

object ImageOptions {
    @get:JvmName("lazyImageOption")
    private val imageOption: FadeRequestOptions by lazy {
        FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE, DownsampleStrategy.AT_LEAST)
            .fadeInAnimate(true)
            .placeholder(R.drawable.img_lazy_noimage)
            .build()
    }

    fun getImageOption(): FadeRequestOptions {
        return imageOption
    }
}
