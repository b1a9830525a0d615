/*
 * Wraps Glide so callers can show an image in an ImageView, warm the cache, or fetch a file,
 * starting from a Fragment, Activity, View or Context. Every public load and the listener-based
 * preload funnel into doLoad2. It turns the url into a Glide model, picks a RequestManager through
 * requestManagerFor, and then either preloads a bitmap or builds a bitmap or drawable request with
 * the given FadeRequestOptions. Bitmap requests end in ScaledBitmapTarget and the rest in
 * ScaledDrawableTarget. Both report back through ImageLoadListener only when the url was a String.
 * The FutureTarget preload and download skip doLoad2 and hand Glide's future straight to the
 * caller.
 */
package app.image2

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import java.io.File
import log.Logger
import trace.TraceLogger

/**
 * ImageLoader loads images into an [ImageView] or preloads them with Glide.
 */
object ImageLoader {
    const val TAG: String = "ImageLoader"
    /**
     * NONE tells Glide not to downsample, so decoded images keep their source pixel size unless
     * the caller's options set another strategy.
     */
    private val defaultDownsampleStrategy: DownsampleStrategy =
        DownsampleStrategy.NONE
    /**
     * RESOURCE keeps only the decoded, transformed result in the disk cache, not the original
     * downloaded data.
     */
    private val defaultCacheStrategy = DiskCacheStrategy.RESOURCE

    /**
     * Called once per request whenever a caller passes null options, so each such request gets the
     * result of its own build() call.
     */
    private fun defaultOptions(): FadeRequestOptions {
        return FadeRequestOptions.Builder(true, defaultCacheStrategy, defaultDownsampleStrategy).build()
    }

    /**
     * When Fetch a image via Url, do load the image and show the image into [ImageView].
     *
     * @param context    context
     * @param url        image url
     *
     * @param imageView  ImageView
     */
    fun <T, U> load(context: T, url: U, imageView: ImageView) {
        this.load(context, url, imageView, null, null)
    }

    /**
     * Do load the image and show the image into [ImageView] except preload the url.
     *
     * @param context    context
     * @param url        image url
     *
     * @param imageView  ImageView
     * @param options    FadeRequestOptions
     */
    fun <T, U> load(context: T, url: U, imageView: ImageView, options: FadeRequestOptions?) {
        this.load(context, url, imageView, options, null)
    }

    /**
     * Do load the image and show the image into [ImageView] except preload the url.
     *
     * @param context    context
     * @param url        image url
     *
     * @param imageView  ImageView
     * @param options    FadeRequestOptions
     * @param listener   ImageLoadListener
     */
    fun <T, U> load(context: T, url: U, imageView: ImageView, options: FadeRequestOptions?, listener: ImageLoadListener?) {
        // Forces LoadType.BITMAP, so the image is decoded as a Bitmap and shown through
        // ScaledBitmapTarget.
        this.doLoad2(context, url, imageView, options ?: defaultOptions(), false, LoadType.BITMAP, listener)
    }

    /**
     * Do load the image and show the image into [ImageView] except preload the url.
     *
     * @param context    context
     * @param url        image url
     * @param imageView  ImageView
     * @param listener   ImageLoadListener
     */
    fun <T> loadEx(context: T, url: String?, imageView: ImageView, options: FadeRequestOptions? = null, listener: ImageLoadListener? = null) {
        // A Lottie view whose url path ends in .json is handed to Lottie's own network loader and
        // never reaches Glide.
        if (url != null && imageView is LottieAnimationView) {
            try {
                val uri = Uri.parse(url)
                // lastPathSegment ignores the query and fragment, so a path like
                // /anim/heart.json?v=2 gives "heart.json" and still counts as an animation.
                val path = uri.lastPathSegment
                if (path != null && path.endsWith(".json")) {
                    imageView.setAnimationFromUrl(url)
                    return
                }
            } catch (e: Exception) {
                // A parse failure is only logged, and the url then falls through to the normal
                // Glide path below.
                Logger.printStackTrace(e)
            }
        }
        // UNKNOWN routes the request through Glide's Drawable pipeline and ScaledDrawableTarget
        // instead of forcing a Bitmap.
        this.doLoad2(context, url, imageView, options ?: defaultOptions(), false, LoadType.UNKNOWN, listener)
    }

    /**
     * Do load the file to show the image into [ImageView] except preload the url.
     *
     * @param context    context
     * @param file        file path
     * @param imageView  ImageView
     * @param listener   ImageLoadListener
     */
    fun <T> loadFile(context: T, file: String?, imageView: ImageView, options: FadeRequestOptions, listener: ImageLoadListener?) {
        // FILE makes doLoad2 wrap a non-empty string in java.io.File rather than GlideUrl, so the
        // string must be a local path.
        this.doLoad2(context, file, imageView, options, false, LoadType.FILE, listener)
    }

    /**
     * Do preloaded by fetching image via Url.
     *
     * @param context  context
     * @param url      image url
     *
     * @param listener ImageLoadListener
     */
    fun <T> preload(context: T, url: String?, listener: ImageLoadListener?) {
        this.preload(context, url, null, listener)
    }

    /**
     * Do preloaded by fetching image via Url.
     *
     * @param context context
     * @param url     image url
     *
     * @param options FadeRequestOptions
     * @return FutureTarget of the Bitmap, or null if the url is empty
     */
    fun <T> preload(context: T, url: String?, options: FadeRequestOptions? = null): FutureTarget<Bitmap>? {
        var options = options
        // Options are defaulted before the url check, so this happens even when the method returns
        // null right after.
        if (options == null) {
            options = defaultOptions()
        }

        // A null or empty url returns null without touching Glide.
        if (url.isNullOrEmpty()) return null

        // requestManagerFor gives null only for a null context, and the method then returns null
        // as well.
        val requestManager = requestManagerFor(context)
        if (requestManager != null) {
            val requestBuilder = requestManager.asBitmap()
            var target: FutureTarget<Bitmap>? = null
            if (requestBuilder != null) {
                val glideUrl = GlideUrl(url)
                Logger.d(TAG, "doPreload() url = [" + url + "]")

                // Transformations are switched off on these options before they are applied, so
                // the preloaded bitmap is not reshaped by them.
                options.dontTransform()
                // Both override sizes must be positive to fix the size. For example, 300x0 falls
                // back to submit(), which loads at the original size.
                if (options.overrideWidth > 0 && options.overrideHeight > 0) {
                    target = requestBuilder.apply(options).load(glideUrl)
                        .submit(options.overrideWidth, options.overrideHeight)
                } else {
                    target = requestBuilder.apply(options).load(glideUrl)
                        .submit()
                }
            }

            return target
        } else {
            return null
        }
    }

    /**
     * Do preloaded by fetching image via Url.
     *
     * @param context  context
     * @param url      image url
     *
     * @param options  FadeRequestOptions
     * @param listener ImageLoadListener
     */
    fun <T> preload(context: T, url: String?, options: FadeRequestOptions? = null, listener: ImageLoadListener?) {
        val fadeRequestOptions = options ?: defaultOptions()
        // The null imageView and preload=true send doLoad2 into its preload branch, so listener
        // callbacks receive a null ImageView.
        this.doLoad2(context, url, null, fadeRequestOptions, true, LoadType.BITMAP, listener)
    }

    /**
     * Downloads the image url.
     */
    fun download(context: Context, url: String?): FutureTarget<File>? {
        if (url.isNullOrEmpty()) return null
        Logger.d(TAG, "download() url = [$url]")
        // The future resolves to the downloaded file in Glide's cache, and its get() blocks until
        // that file is ready.
        return Glide.with(context).download(url).submit()
    }

    /**
     * Returns the Glide RequestManager for the given Fragment, Activity, View or Context.
     */
    @SuppressLint("NewApi")
    private fun <T> requestManagerFor(t: T): RequestManager? {
        var requestManager: RequestManager? = null
        // Fragment and FragmentActivity are tested before Activity because FragmentActivity is an
        // Activity subclass and would otherwise miss its own Glide.with overload.
        if (t is Fragment) {
            requestManager = Glide.with(t)
        } else if (t is FragmentActivity) {
            // Glide.with rejects a destroyed activity, so a destroyed one falls back to the
            // application context, whose requests are not tied to that activity's lifecycle.
            requestManager = if (t.isDestroyed)
                Glide.with(t.getApplicationContext())
            else
                Glide.with(t)
        } else if (t is Activity) {
            val activity = t as Activity

            requestManager = if (activity.isDestroyed)
                Glide.with(activity.getApplicationContext())
            else
                Glide.with(activity)
        } else if (t is View) {
            requestManager = Glide.with(t)
        }

        // Any other non-null value is cast to Context, so a value that is not a Context throws
        // ClassCastException. A null t stays null, and callers treat that as "do nothing".
        requestManager = requestManager ?: if (t != null) Glide.with(t as Context) else requestManager

        return requestManager
    }

    /**
     * preload picks between a cache-only bitmap request and a display request. type picks the
     * bitmap or drawable pipeline. imageView is required only when preload is false.
     */
    private fun <T, U> doLoad2(context: T, url: U, imageView: ImageView?, options: FadeRequestOptions, preload: Boolean, type: LoadType, listener: ImageLoadListener?) {

        Logger.d(TAG, "doLoad() preload = [$preload] url = [$url]")

        // Empty strings and unsupported model types become null. FILE strings are read as local
        // file paths; other strings go through GlideUrl.
        val resObj: Any? = when (url) {
            is String -> {
                if (url.isNotEmpty()) {
                    if (type === LoadType.FILE) {
                        File(url)
                    }
                    else {
                        GlideUrl(url)
                    }
                }
                else {
                    null
                }
            }
            is Int, is Bitmap, is Drawable, is Uri -> url
            else -> null
        }

        // A null context ends the call here, so the listener gets no callback at all, not even
        // onLoadStart.
        val requestManager = requestManagerFor(context) ?: return

        if (preload) {
            val requestBuilder = requestManager.asBitmap()

            // onLoadStart fires before any request is issued, so it comes before both completion
            // and failure.
            listener?.onLoadStart()
            val height = options.overrideHeight
            val width = options.overrideWidth

            val builder = requestBuilder.load(resObj)
                    .apply(options)

            // With a listener, the same builder is also run into a SimpleTarget whose callbacks
            // forward to the listener. Without one, the image is only preloaded.
            if (listener != null) {
                val simpleTarget = object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Logger.d(TAG, "onResourceReady()")
                        // Only String urls are reported. A Uri, Int, Bitmap or Drawable model
                        // loads without any listener callback.
                        if (url is String) {
                            listener.onLoadCompleted(url, imageView, resource)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Logger.d(TAG, "onLoadFailed()")
                        if (url is String) {
                            listener.onLoadFailed(url, imageView, null)
                        }
                    }
                }
                builder.into(simpleTarget)
            }

            // The same size rule as the FutureTarget preload applies: both sides must be positive,
            // otherwise the image preloads at its original size.
            if (height > 0 && width > 0) {
                builder.preload(width, height)
            }
            else {
                builder.preload()
            }
        }
        else {
            // A display load with no ImageView does nothing and fires no callbacks.
            if (imageView == null) {
                return
            }

            // BITMAP and FILE decode into a Bitmap for ScaledBitmapTarget, while UNKNOWN takes the
            // Drawable branch below.
            if (type === LoadType.BITMAP || type === LoadType.FILE) {
                var requestBuilder = requestManager.asBitmap().load(resObj).apply(options)

                if (options.isFadeInAnimate) {
                    // The cross-fade lasts 500 ms and is added only when the options ask for
                    // fade-in.
                    requestBuilder = requestBuilder.transition(BitmapTransitionOptions.withCrossFade(500))
                }

                if (!options.thumbnailUrl.isNullOrEmpty()) {
                    // The thumbnail request is a clone of the main builder, so it keeps the
                    // applied options and transition, with only its model replaced by
                    // thumbnailUrl. Glide shows it until the full image arrives.
                    requestBuilder = requestBuilder.thumbnail(requestBuilder.clone().load(options.thumbnailUrl))
                }

                // Fired after the request is built but before into() starts it.
                listener?.onLoadStart()

                requestBuilder.listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        Logger.d(TAG, "onLoadFailed() e = [$e], model = [$model], target = [$target], isFirstResource = [$isFirstResource]")
                        if (url is String && listener != null) {
                            // The GlideException is not forwarded, so listeners receive null in
                            // place of e.
                            listener.onLoadFailed(url, imageView, null)
                        }
                        // Returning false lets Glide continue and give the failure to the target,
                        // which can then show any error placeholder.
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        Logger.d(TAG, "onResourceReady() resource = [$url], model = [$model], target = [$target], dataSource = [$dataSource], isFirstResource = [$isFirstResource]")
                        val bitmap = resource
                        // allocationByteCount is the bitmap's memory footprint. For example, a
                        // 6000x5000 ARGB_8888 bitmap takes 6000*5000*4 = 120,000,000 bytes, which
                        // is above the 104857600-byte limit checked next.
                        val size = bitmap.allocationByteCount
                        // LargeMemory 체크
                        if (size > 104857600) {
                            // 너무 큰 이미지를 다운로드
                            if (context is Activity) {
                                val activity = context
                                // Only for one specific activity class, the view's resource entry
                                // name and current size are added to the trace before the
                                // exception is logged.
                                if ("com.renrito.search.np.NpSearchActivity" == activity.javaClass.name) {
                                    // Views without a resource id have id -1 (View.NO_ID), which
                                    // getResourceEntryName cannot resolve, so only positive ids
                                    // are looked up.
                                    if (imageView.id > 0) {
                                        try {
                                            // getResourceEntryName throws if the id is not a
                                            // resource in this package, hence the surrounding try.
                                            val entryName = activity.resources.getResourceEntryName(imageView.id)
                                            val width = imageView.width
                                            val height = imageView.height
                                            TraceLogger.addTrace(url.toString() + "[" + entryName + "(" + width + "x" + height + ")" + "]")
                                        } catch (e: Exception) {
                                            Logger.printStackTrace(e)
                                        }

                                    }
                                }
                            }
                            val e = Throwable("trying to draw too large($size" + "bytes) bitmap.")
                            TraceLogger.logException(e)
                            // Returning true marks the result as handled, so the target never
                            // receives the oversized bitmap. The listener hears neither completion
                            // nor failure.
                            return true
                        }
                        if (url is String) {
                            listener?.onLoadCompleted(url, imageView, bitmap)
                        }
                        // Returning false lets Glide pass the bitmap on to ScaledBitmapTarget for
                        // display.
                        return false
                    }
                }).into(ScaledBitmapTarget(imageView, options.isWidthFillScale))
            }
            else {

                // Without asBitmap, Glide decodes to a Drawable, and the listener's Bitmap is
                // produced afterwards by drawableToBitmap.
                var requestBuilder = requestManager.load(resObj).apply(options)

                if (options.isFadeInAnimate) {
                    requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade(500))
                }

                if (!options.thumbnailUrl.isNullOrEmpty()) {
                    requestBuilder = requestBuilder.thumbnail(requestBuilder.clone().load(options.thumbnailUrl))
                }
                listener?.onLoadStart()

                requestBuilder.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        Logger.d(TAG, "onLoadFailed() e = [$e], model = [$model], target = [$target], isFirstResource = [$isFirstResource]")
                        if (url is String && listener != null) {
                            listener.onLoadFailed(url, imageView, null)
                        }
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        Logger.d(TAG, "onResourceReady() resource = [$url], model = [$model], target = [$target], dataSource = [$dataSource], isFirstResource = [$isFirstResource]")
                        if (url is String && resource != null) {
                            if (listener != null) {
                                // The listener receives either the drawable's own backing bitmap
                                // or a fresh rendering of it, depending on the drawable type.
                                listener.onLoadCompleted(url, imageView, drawableToBitmap(resource))
                            }
                        }
                        return false
                    }
                }).into(ScaledDrawableTarget(imageView, options.isWidthFillScale))
            }
        }
    }

    /**
     * Converts any Drawable to a Bitmap so Drawable results can still go to
     * ImageLoadListener.onLoadCompleted.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        var bitmap: Bitmap

        // Drawables with no intrinsic size report -1, as a ColorDrawable does, and get a 1x1
        // bitmap instead.
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        else {
            bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        }

        // A BitmapDrawable returns its own backing bitmap, shared with the drawable, and is not
        // redrawn.
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            if (bitmapDrawable.bitmap != null) {
                return bitmapDrawable.bitmap
            }
        }

        val canvas = Canvas(bitmap)
        // Bounds match the canvas so the drawable fills the whole bitmap. For example, a 48x32
        // drawable is drawn into a 48x32 bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Chooses the pipeline in doLoad2: BITMAP and FILE go through asBitmap and ScaledBitmapTarget,
     * FILE also reads strings as file paths, and UNKNOWN uses the Drawable pipeline.
     */
    internal enum class LoadType {
        BITMAP,
        FILE,
        UNKNOWN
    }
}
