/*
 * Sets up the app-wide Glide module. applyOptions builds the caches and default request options
 * once, when Glide starts up, and registerComponents swaps the network loader for OkHttp. Memory
 * and bitmap-pool sizes start from Glide's device-based calculator and are then doubled. The disk
 * cache lives under the app's internal cache directory. Every request defaults to full-size
 * ARGB_8888 decoding with no downsampling.
 */
package com.renrito.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.renrito.R
import interceptor.ImageRequestInterceptor
import log.Logger
import app.login.AppSession
import okhttp3.Headers
import okhttp3.OkHttpClient
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import java.io.InputStream
import java.util.concurrent.TimeUnit

class RenritoImageLoader : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)

        // Glide keeps its request on views under this resource id instead of the plain view tag,
        // so the app's own setTag calls don't clash with it.
        ViewTarget.setTagId(R.id.viewTag)

        // The calculator returns Int byte counts for the device. They are widened to Long before
        // doubling.
        val calculator = MemorySizeCalculator.Builder(context).build()
        var defaultMemoryCacheSize = calculator.memoryCacheSize.toLong()
        var defaultBitmapPoolSize = calculator.bitmapPoolSize.toLong()

        Logger.d(
            "RenritoImageLoader",
            "applyOptions() defaultMemoryCacheSize = [" + defaultMemoryCacheSize + "], defaultBitmapPoolSize = [" + defaultBitmapPoolSize + "]"
        )

        // 메모리 2배로 할당
        val customMemoryCacheSize = defaultMemoryCacheSize * 2
        // For example, a calculated 20 MB memory cache becomes a 40 MB LruResourceCache. The
        // bitmap pool is doubled the same way.
        defaultMemoryCacheSize = if (customMemoryCacheSize < Long.MAX_VALUE) customMemoryCacheSize else defaultMemoryCacheSize
        val customBitmapPoolSize = defaultBitmapPoolSize * 2
        defaultBitmapPoolSize = if (customBitmapPoolSize < Long.MAX_VALUE) customBitmapPoolSize else defaultBitmapPoolSize

        Logger.d(
            "RenritoImageLoader",
            "applyOptions() customMemoryCacheSize = [" + defaultMemoryCacheSize + "], customBitmapPoolSize = [" + defaultBitmapPoolSize + "]"
        )

        // These Long byte limits cap the LRU memory cache and the reusable bitmap pool.
        builder.setMemoryCache(LruResourceCache(defaultMemoryCacheSize))
        builder.setBitmapPool(LruBitmapPool(defaultBitmapPoolSize))

        // 디스크 캐시 100MB
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, "image", (1024 * 1024 * 100).toLong()))

        // These defaults apply to every load unless a request overrides them. Memory caching stays
        // on, and RESOURCE stores the decoded resource on disk rather than the source data.
        // SIZE_ORIGINAL with DownsampleStrategy.NONE keeps the image at its source size, which can
        // use a lot of memory for large images.
        val requestOptions = RequestOptions().format(DEFAULT_DECODE_FORMAT)
            .skipMemoryCache(false)
            .downsample(DEFAULT_DOWNSAMPLE_STRATEGY)
            .diskCacheStrategy(DEFAULT_DISK_CACHE_STRATEGY)
            .override(Target.SIZE_ORIGINAL)

        builder.setDefaultRequestOptions(requestOptions)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        Logger.d("RenritoImageLoader", "registerComponents() called with: context = [" + context + "], glide = [" + glide + "], registry = [" + registry + "]")
        Logger.d("RenritoImageLoader", "setUserAgent() [" + AppSession.getInstance().fullUserAgentApi + "]")

        try {
            val clientBuilder = OkHttpClient.Builder()
            val requestInterceptor = ImageRequestInterceptor()

            // Loads from GlideUrl to InputStream now go through OkHttp, with a 5-second connect
            // timeout, a 30-second read timeout and ImageRequestInterceptor on each request. If
            // building the client throws, the error is logged and the registry keeps its current
            // loader.
            registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(
                        clientBuilder.readTimeout(30L, TimeUnit.SECONDS)
                            .connectTimeout(5L, TimeUnit.SECONDS)
                            .addInterceptor(requestInterceptor)
                            .build()
                    ))
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    companion object {
        /**
         * These are the values behind the default request options built in applyOptions.
         */
        private val DEFAULT_DECODE_FORMAT: DecodeFormat = DecodeFormat.PREFER_ARGB_8888
        private val DEFAULT_DOWNSAMPLE_STRATEGY: DownsampleStrategy = DownsampleStrategy.NONE
        private val DEFAULT_DISK_CACHE_STRATEGY: DiskCacheStrategy = DiskCacheStrategy.RESOURCE

        /** User - Agent 기본 값 설정  */
        @JvmField
        val userAgentHeaders: Headers = Headers.Builder()
            .addUnsafeNonAscii("User-agent", AppSession.getInstance().fullUserAgentApi)
            .build()
    }
}
