/*
 * Extends Glide's RequestOptions with settings gathered by a nested Builder: the init block turns
 * crop, cache, downsampling, placeholder and error settings into Glide options. Cross-fade
 * duration, thumbnail URL, fade-in and width-fill flags are only stored as properties for callers
 * to read. Build one through Builder(...).build(); the private constructor allows no other path.
 */
package app.image2

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

class FadeRequestOptions private constructor(builder: Builder) : RequestOptions() {

    /**
     * Not passed to any Glide option here; 0 unless crossFade() was called.
     */
    val crossFadeDuration = builder.crossFadeDuration

    var thumbnailUrl: String? = builder.thumbnailUrl

    val isFadeInAnimate: Boolean = builder.fadeInAnimate

    /**
     * A var, so callers may change it after build.
     */
    var isWidthFillScale: Boolean = builder.widthFillScale

    /**
     * diskCacheStrategy must end up non-null, because init applies it with !!.
     */
    class Builder(var memoryCache: Boolean, diskCacheStrategy: DiskCacheStrategy) {

        var diskCacheStrategy: DiskCacheStrategy? = diskCacheStrategy

        var crossFadeDuration = 0

        var thumbnailUrl: String? = null

        var widthFillScale = false

        var placeholderResId = 0

        var placeholderDrawable: Drawable? = null

        var errorResId = 0

        var fadeInAnimate = false

        var isCenterCrop = false

        /**
         * Defaults to NONE; a null set through the var makes init throw.
         */
        var downSampleStrategy: DownsampleStrategy? = DownsampleStrategy.NONE

        /**
         * Same as the primary constructor, but it also replaces the NONE default.
         */
        constructor(memoryCache: Boolean, diskCacheStrategy: DiskCacheStrategy, downSampleStrategy: DownsampleStrategy) :
                this(memoryCache, diskCacheStrategy) {
            this.downSampleStrategy = downSampleStrategy
        }

        fun centerCrop(): Builder {
            isCenterCrop = true
            return this
        }

        fun crossFade(duration: Int): Builder {
            this.crossFadeDuration = duration
            return this
        }

        fun fadeInAnimate(fadeInAnimate: Boolean): Builder {
            this.fadeInAnimate = fadeInAnimate
            return this
        }

        fun widthFillScale(widthFillScale: Boolean): Builder {
            this.widthFillScale = widthFillScale
            return this
        }

        fun placeholder(placeholder: Int): Builder {
            placeholderResId = placeholder
            return this
        }

        fun placeholder(drawable: Drawable?): Builder {
            placeholderDrawable = drawable
            return this
        }

        fun error(error: Int): Builder {
            errorResId = error
            return this
        }

        fun diskCacheStrategy(diskCacheStrategy: DiskCacheStrategy): Builder {
            this.diskCacheStrategy = diskCacheStrategy
            return this
        }

        fun memoryCache(memoryCache: Boolean): Builder {
            this.memoryCache = memoryCache
            return this
        }

        fun downsample(downsampleStrategy: DownsampleStrategy): Builder {
            this.downSampleStrategy = downsampleStrategy
            return this
        }

        /**
         * Each call builds a new instance from the builder's current values.
         */
        fun build(): FadeRequestOptions {
            return FadeRequestOptions(this)
        }

    }

    /**
     * Runs after the property initializers declared above it. The return values are ignored, so
     * each call takes effect only by changing this instance.
     */
    init {
        if (builder.isCenterCrop) {
            centerCrop()
        }
        diskCacheStrategy(builder.diskCacheStrategy!!) // CACHE SETTINGS
        // Inverted flag: memoryCache true gives skipMemoryCache(false).
        skipMemoryCache(!builder.memoryCache) // MEMORY CACHE
        downsample(builder.downSampleStrategy!!)

        // A drawable wins over a resource id, so placeholder(0) is applied only when no drawable
        // was set.
        if (builder.placeholderDrawable != null) {
            placeholder(builder.placeholderDrawable)
        } else {
            placeholder(builder.placeholderResId)
        }
        error(builder.errorResId)
    }
}
