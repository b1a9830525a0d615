/*
 * Provides data binding adapters that put images into an ImageView from file paths, content URIs,
 * URLs and Uri objects. Most adapters build a FadeRequestOptions with a disk cache and downsample
 * strategy. They optionally add a placeholder, a size override or a corner transform, then hand
 * the options to ImageLoader. The aspect-fit adapters work in two steps: they can pre-size the
 * view from a percentage of the available width (screen width minus horizontal margins and
 * padding), and their ImageLoadListener then resizes it to the loaded bitmap's own ratio. The
 * masking adapter calls Glide directly, and the android:src adapters forward plain values to
 * ImageView setters.
 */
package app.imageload

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.BindingAdapter
import app.image2.FadeRequestOptions
import app.image2.ImageLoadListener
import app.image2.ImageLoader
import app.util4.ScreenUtil
import app.util4.getScreenWidth
import app.util4.px
import app.util5.StringUtils
import app.imageload.ViewBindingAdapters.setHeightPx
import app.imageload.ViewBindingAdapters.setWidthPx
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlin.math.roundToInt

object ImageBindingAdapters {
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["srcFilePath", "imageOption"])
    fun ImageView.loadFileAsync(path: String?, imageOption: FadeRequestOptions? = null) {
        if (StringUtils.isNotNullEmpty(path)) {
            if (path.startsWith("content://")) {
                if (imageOption != null) {
                    ImageLoader.load(context, Uri.parse(path), this, imageOption, null)
                } else {
                    ImageLoader.load(
                        context,
                        Uri.parse(path),
                        this,
                        FadeRequestOptions.Builder(
                            true,
                            DiskCacheStrategy.DATA,
                            DownsampleStrategy.AT_LEAST,
                        ).fadeInAnimate(true).build(),
                        null,
                    )
                }
            } else if (imageOption != null) {
                ImageLoader.loadFile(context, path, this, imageOption, null)
            } else {
                ImageLoader.loadFile(
                    context,
                    path,
                    this,
                    FadeRequestOptions.Builder(
                        true,
                        DiskCacheStrategy.DATA,
                        DownsampleStrategy.AT_LEAST,
                    ).fadeInAnimate(true).build(),
                    null,
                )
            }
        }
    }

    /**
     * Runs when the path is non-empty or a placeholder exists, so a null path with a placeholder
     * still calls ImageLoader.load with a null Uri. The CheckResult lint check is suppressed
     * because the values returned by override are not used.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    @BindingAdapter(
        requireAll = false,
        value = ["srcPath", "placeholder", "override", "overrideWidth", "overrideHeight"],
    )
    fun ImageView.loadPathAsync(
        path: String?,
        placeholder: Drawable? = null,
        override: Int? = null,
        overrideWidth: Int? = null,
        overrideHeight: Int? = null,
    ) {
        if (StringUtils.isNotNullEmpty(path) || placeholder != null) {
            if (path == null || path.startsWith("content://")) {
                ImageLoader.load(
                    context,
                    path?.let { Uri.parse(it) },
                    this,
                    FadeRequestOptions.Builder(
                        true,
                        DiskCacheStrategy.DATA,
                        DownsampleStrategy.AT_LEAST,
                    ).also {
                        it.placeholder(placeholder)
                    }.fadeInAnimate(true).build().also {
                        // A positive single override wins over the width/height pair, and the pair
                        // is used only when both values are positive. For example, override = 0,
                        // overrideWidth = 200 and overrideHeight = 100 gives override(200, 100);
                        // any other combination leaves the size unset.
                        if (override != null && override > 0) {
                            it.override(override)
                        } else if (overrideWidth != null && overrideWidth > 0 && overrideHeight != null && overrideHeight > 0) {
                            it.override(overrideWidth, overrideHeight)
                        }
                    },
                    null,
                )
            } else {
                // File paths use RESOURCE disk caching instead of DATA, and this branch applies no
                // override values.
                ImageLoader.loadFile(
                    context,
                    path,
                    this,
                    FadeRequestOptions.Builder(
                        true,
                        DiskCacheStrategy.RESOURCE,
                        DownsampleStrategy.AT_LEAST,
                    ).also {
                        it.placeholder(placeholder)
                    }.fadeInAnimate(true).build(),
                    null,
                )
            }
        }
    }

    /** Screen width minus the view's horizontal margins and paddings. */
    @JvmStatic
    private fun getAvailableWidth(view: ImageView): Int {
        val screenWidth = view.context.getScreenWidth()
        val lps = view.layoutParams as? ViewGroup.MarginLayoutParams
        val margin = (lps?.leftMargin ?: 0) + (lps?.rightMargin ?: 0)
        return (screenWidth - margin) - (view.paddingRight + view.paddingLeft)
    }

    /**
     * Pre-sizes the view from a percentage ratio, then on load resizes it to the bitmap's real
     * aspect ratio, animating the height when the two ratios differ.
     */
    @JvmStatic
    @BindingAdapter(
        requireAll = false,
        value = ["loadUrlAsyncAspectFitWithAnimUrl", "initRatioOfWidth", "placeholder"],
    )
    fun ImageView.loadUrlAsyncAspectFitWithAnim(
        url: String?,
        initRatioOfWidth: Float? = null,
        placeholder: Drawable? = null,
    ) {
        // initRatioOfWidth is the height as a percentage of the available width. Without it, 1 is
        // used, but the view is then not pre-sized.
        val evaluatedRatioWidth = initRatioOfWidth ?: 1f

        // With 1032 px available and initRatioOfWidth = 56.25, originalHeight = (1032 × 56.25 /
        // 100).toInt() = 580. It is computed before the load so the completion callback can
        // animate from it.
        val originalHeight = (getAvailableWidth(this) * evaluatedRatioWidth / 100).toInt()
        if (initRatioOfWidth != null) {
            val viewParent = layoutParams
            viewParent.width = getAvailableWidth(this)
            viewParent.height = originalHeight
            layoutParams = viewParent
        }

        // A blank url with no placeholder skips loading, but any pre-sizing above has already been
        // applied.
        if (StringUtils.isNotNullEmpty(url) || placeholder != null) {
            ImageLoader.load(
                context,
                url,
                this,
                FadeRequestOptions.Builder(
                    true,
                    DiskCacheStrategy.DATA,
                    DownsampleStrategy.AT_LEAST,
                ).fadeInAnimate(true).placeholder(placeholder).build(),
                object : ImageLoadListener {
                    override fun onLoadStart() {
                    }

                    override fun onLoadFailed(url: String?, view: ImageView?, exception: GlideException?) {
                    }

                    // Recomputes the same available width as getAvailableWidth, using the view
                    // handed to the callback, then scales the bitmap's height/width ratio onto it.
                    // For example, an 800×600 bitmap on 1032 px gives resourceRatio 0.75 and
                    // newHeight 774.
                    override fun onLoadCompleted(url: String?, view: ImageView?, resource: Bitmap) {
                        view ?: return
                        val parentContext = view.context ?: return
                        val screenWidth = ScreenUtil.getScreenWidth(parentContext).toFloat()
                        val lp2 = view.layoutParams as? ViewGroup.MarginLayoutParams
                        val margins = (lp2?.leftMargin ?: 0) + (lp2?.rightMargin ?: 0)
                        var width = screenWidth - margins
                        width -= (view.paddingRight + view.paddingLeft)
                        val resourceWidth: Float = resource.width.toFloat()
                        val resourceHeight: Float = resource.height.toFloat()
                        val newWidth = width
                        val resourceRatio: Float = resourceHeight / resourceWidth
                        val newHeight: Int = (resourceRatio * newWidth).toInt()

                        // FIT_XY fills the computed bounds exactly; because those bounds follow
                        // the bitmap's ratio, the image keeps its proportions apart from integer
                        // rounding.
                        view.scaleType = ImageView.ScaleType.FIT_XY

                        if (initRatioOfWidth != null) {

                            // Animate from the initial height when the real ratio differs from the expected one
                            if (evaluatedRatioWidth.toInt() != (resourceRatio*100).toInt()) {
                                // The ratios are compared in whole percents: 56.25 becomes 56, and
                                // an 800×450 bitmap gives (0.5625 × 100).toInt() = 56, so nothing
                                // animates. An 800×600 bitmap gives 75, so AnimRes receives
                                // newHeight 774 and originalHeight 580 and runs for 300 ms. The
                                // width is set directly before the animation starts.
                                view.layoutParams.width = newWidth.toInt()
                                val anim = AnimRes(view, newHeight, originalHeight)
                                anim.duration = 300
                                view.startAnimation(anim)
                            } else {
                                // In both non-animated branches, the existing layout params object
                                // is changed in place to the bitmap-ratio size.
                                val viewParent = view.layoutParams
                                viewParent.width = newWidth.toInt()
                                viewParent.height = newHeight
                            }

                        } else {
                            val viewParent = view.layoutParams
                            viewParent.width = newWidth.toInt()
                            viewParent.height = newHeight
                        }
                    }
                },
            )
        }
    }

    /**
     * Follows the same pre-size-then-fit flow as loadUrlAsyncAspectFitWithAnim without animation,
     * so the view jumps straight to the bitmap's ratio on load. isAdultDeal selects
     * DiskCacheStrategy.NONE instead of DATA.
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["aspectFitSrcUrl", "initRatioOfWidth", "placeholder", "isAdultDeal"])
    fun ImageView.loadUrlAsyncAspectFit(url: String?, initRatioOfWidth: Float? = null, placeholder: Drawable? = null, isAdultDeal: Boolean = false) {
        if (initRatioOfWidth != null) {
            val parentWidth = getAvailableWidth(this)
            val viewParent = layoutParams
            viewParent.width = getAvailableWidth(this)
            // For example, 1032 px available and a ratio of 75 give a height of (1032 × 75 /
            // 100).toInt() = 774.
            viewParent.height = ((parentWidth.toFloat() * initRatioOfWidth / 100)).toInt()
            layoutParams = viewParent
        }
        if (StringUtils.isNotNullEmpty(url) || placeholder != null) {
            ImageLoader.load(
                context,
                url,
                this,
                FadeRequestOptions.Builder(
                    true,
                    if (isAdultDeal) DiskCacheStrategy.NONE else DiskCacheStrategy.DATA,
                    DownsampleStrategy.AT_LEAST,
                )
                    .fadeInAnimate(true)
                    .placeholder(placeholder)
                    .build(),
                object : ImageLoadListener {
                    override fun onLoadStart() {
                    }

                    override fun onLoadFailed(url: String?, view: ImageView?, exception: GlideException?) {
                    }

                    override fun onLoadCompleted(url: String?, view: ImageView?, resource: Bitmap) {
                        view ?: return
                        val parentContext = view.context ?: return
                        val screenWidth = ScreenUtil.getScreenWidth(parentContext).toFloat()
                        val lp2 = view.layoutParams as? ViewGroup.MarginLayoutParams
                        val margins = (lp2?.leftMargin ?: 0) + (lp2?.rightMargin ?: 0)
                        var width = screenWidth - margins
                        width -= (view.paddingRight + view.paddingLeft)
                        // Scales the bitmap's ratio onto the available width: a 1200×400 bitmap on
                        // 1032 px gives 344.
                        val height = ((resource.height.toFloat() / resource.width.toFloat()) * width).toInt()
                        view.scaleType = ImageView.ScaleType.FIT_XY
                        val viewParent = view.layoutParams
                        viewParent.width = width.toInt()
                        viewParent.height = height
                    }
                },
            )
        }
    }

    /**
     * Loads whenever url or placeholder is non-null, so an empty url still loads. It uses RESOURCE
     * caching, no fade-in and no listener. Two-argument calls such as the one in
     * loadUrlAsyncFitScreenWidth resolve to this overload rather than the six-parameter one,
     * because Kotlin prefers the candidate that needs no default values.
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["imgUri", "placeholder"])
    fun ImageView.loadUrlAsync(url: String?, placeholder: Drawable? = null) {
        if (url != null || placeholder != null) {
            val options = FadeRequestOptions.Builder(
                true,
                DiskCacheStrategy.RESOURCE,
                DownsampleStrategy.AT_LEAST,
            ).apply {
                placeholder(placeholder)
            }.build()
            ImageLoader.load(context, url, this, options)
        }
    }

    /**
     * Loads only when the Uri has a non-empty path or a placeholder is given; a null Uri with a
     * placeholder is passed through as null.
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["srcUri", "placeholder"])
    fun ImageView.loadUriAsync(uri: Uri?, placeholder: Drawable? = null) {
        if ((uri != null && StringUtils.isNotNullEmpty(uri.path)) || placeholder != null) {
            ImageLoader.load(
                context,
                uri,
                this,
                FadeRequestOptions.Builder(
                    true,
                    DiskCacheStrategy.DATA,
                    DownsampleStrategy.AT_LEAST,
                ).also {
                    it.placeholder(placeholder)
                }.fadeInAnimate(true).build(),
                null,
            )
        }
    }

    /**
     * Loads a circle-cropped URL. With neither url nor placeholder, the view becomes GONE or
     * INVISIBLE depending on goneIfUrlEmpty; otherwise it is first made VISIBLE, which undoes a
     * hide from an earlier call. This builder omits the downsample strategy argument that the
     * other adapters pass.
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["srcUrlCircle", "placeholder", "override", "animatedGif", "goneIfUrlEmpty"])
    @SuppressLint("CheckResult")
    fun ImageView.loadUrlCircleAsync(
        url: String?,
        placeholder: Drawable? = null,
        override: Int? = null,
        animatedGif: Boolean = false,
        goneIfUrlEmpty: Boolean = false,
    ) {
        if (StringUtils.isNotNullEmpty(url) || placeholder != null) {
            visibility = View.VISIBLE
            val builder = FadeRequestOptions.Builder(
                true,
                DiskCacheStrategy.DATA,
            ).fadeInAnimate(true)

            var roundedDrawable: RoundedBitmapDrawable? = null

            // Circular copy of the placeholder; left out if it can't be turned into a bitmap
            if (placeholder != null) {
                // Vector drawables are rasterised with toBitmap, and anything else is cast to
                // BitmapDrawable. A failed cast inside runCatching yields null, so the placeholder
                // is dropped rather than shown unrounded.
                roundedDrawable = runCatching {
                    val bitmap = if (placeholder is VectorDrawable) {
                        placeholder.toBitmap()
                    } else {
                        (placeholder as BitmapDrawable).bitmap
                    }
                    RoundedBitmapDrawableFactory.create(context.resources, bitmap)
                        .apply { isCircular = true }
                }.getOrNull()
            }

            // Only the rounded copy is given to the builder; the original placeholder is never
            // passed.
            roundedDrawable?.also(builder::placeholder)

            val options = builder.build().also {
                if (override != null && override > 0) {
                    it.override(override)
                }
                // CenterCrop runs first, then RoundedCorners with Int.MAX_VALUE as the radius,
                // which rounds the cropped bitmap as far as its size allows.
                it.transform(MultiTransformation(CenterCrop(), RoundedCorners(Int.MAX_VALUE)))
            }
            // animatedGif selects ImageLoader.loadEx; otherwise the same options go to
            // ImageLoader.load.
            if (animatedGif) ImageLoader.loadEx(context, url, this, options)
            else ImageLoader.load(context, url, this, options)
        } else if (goneIfUrlEmpty) visibility = View.GONE
        else visibility = View.INVISIBLE
    }

    /**
     * Sizes the view to the full screen width, without subtracting margins or padding, and takes
     * the height from the supplied image dimensions, then delegates loading. For example,
     * imageWidth 400 and imageHeight 300 on a 1080 px screen give a height of 1080 × 0.75 = 810
     * px. If either dimension is missing or not positive, the view's size and scale type are left
     * as they are.
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["srcUrl", "placeholder", "imageWidth", "imageHeight"])
    fun ImageView.loadUrlAsyncFitScreenWidth(url: String?, placeholder: Drawable? = null, width: Int? = null, height: Int? = null) {
        if ((width ?: 0) > 0 && (height ?: 0) > 0) {
            val aspectRatio = height!!.toFloat() / width!!.toFloat()
            val imageViewWidth: Float = context.getScreenWidth().toFloat()
            val imageViewHeight: Float = context.getScreenWidth() * aspectRatio
            setWidthPx(imageViewWidth.toInt())
            setHeightPx(imageViewHeight.roundToInt())

            scaleType = ImageView.ScaleType.FIT_XY
        }

        loadUrlAsync(url, placeholder)
    }

    /**
     * Both attributes are required. The URL is loaded through Glide directly as a Bitmap,
     * bypassing ImageLoader, with RESOURCE disk caching and the memory cache skipped. An empty url
     * shows the mask drawable itself.
     */
    @JvmStatic
    @BindingAdapter(requireAll = true, value = ["srcUrl", "maskImage"])
    fun ImageView.loadUrlAsyncWithMask(url: String?, maskImage: Drawable) {
        if (StringUtils.isNotNullEmpty(url)) {
            val requestOptions = RequestOptions().apply {
                diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                skipMemoryCache(true)
                downsample(DownsampleStrategy.AT_LEAST)
            }

            val requestBuilder: RequestBuilder<Bitmap> =
                Glide.with(context)
                    .asBitmap()
                    .load(url)

            requestBuilder
                .apply(requestOptions)
                .into(object : CustomViewTarget<ImageView, Bitmap>(this) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // maskImage must be a BitmapDrawable, since it is cast here.
                        val bitmap = (maskImage as BitmapDrawable).bitmap

                        // The result is always a 32.px square, whatever the sizes of the view and
                        // the loaded image.
                        val croppedBitmap = Bitmap.createBitmap(
                            32.px,
                            32.px,
                            Bitmap.Config.ARGB_8888,
                        )

                        val canvas = Canvas().apply {
                            setBitmap(croppedBitmap)
                        }

                        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)


                        val rect = RectF(
                            0f,
                            0f,
                            32.px.toFloat(),
                            32.px.toFloat(),
                        )
                        // A null source rect draws the whole loaded bitmap stretched into the
                        // square, so its aspect ratio is not kept.
                        canvas.drawBitmap(resource, null, rect, paint)

                        // Keep only the parts of the image covered by the mask
                        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

                        // With DST_IN, each pixel already on the canvas keeps its colour but takes
                        // the mask's alpha, so fully transparent areas of the mask become
                        // transparent.
                        canvas.drawBitmap(bitmap, null, rect, paint)

                        paint.xfermode = null

                        this@loadUrlAsyncWithMask.setImageBitmap(croppedBitmap)
                    }

                    // Clearing does nothing, so the last masked bitmap stays on the view.
                    override fun onResourceCleared(placeholder: Drawable?) = Unit

                    // A failed load shows the unmodified mask drawable instead of an error image.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        this@loadUrlAsyncWithMask.setImageDrawable(maskImage)
                    }
                })
        } else {
            setImageDrawable(maskImage)
        }
    }

    /**
     * A null drawable is ignored and the current image stays, unlike the android:src drawable
     * adapter, which passes null on and clears the image.
     */
    @JvmStatic
    @BindingAdapter("srcDrawable")
    fun ImageView.setDrawableValue(drawable: Drawable?) {
        drawable?.also { value ->
            setImageDrawable(value)
        }
    }

    /**
     * Only a null url is checked, so an empty non-null url still loads. override defaults to -1,
     * so no size is forced unless a positive value is bound. isAdultDeal and animatedGif act as in
     * the adapters above, and visibility follows the same VISIBLE/GONE/INVISIBLE rule as
     * loadUrlCircleAsync.
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["srcUrl", "placeholder", "goneIfUrlEmpty", "animatedGif", "isAdultDeal", "override"])
    @SuppressLint("CheckResult")
    fun ImageView.loadUrlAsync(
        url: String?,
        placeholder: Drawable? = null,
        goneIfUrlEmpty: Boolean = false,
        animatedGif: Boolean = false,
        isAdultDeal: Boolean = false,
        override: Int = -1,
    ) {
        if (url != null || placeholder != null) {
            visibility = View.VISIBLE
            val options = FadeRequestOptions.Builder(
                true,
                if (isAdultDeal) DiskCacheStrategy.NONE else DiskCacheStrategy.DATA,
                DownsampleStrategy.AT_LEAST,
            ).placeholder(placeholder).fadeInAnimate(true).build().also {
                if (override > 0) it.override(override)
            }
            if (animatedGif) ImageLoader.loadEx(context, url, this, options)
            else ImageLoader.load(context, url, this, options)
        } else if (goneIfUrlEmpty) visibility = View.GONE
        else visibility = View.INVISIBLE
    }

    /**
     * Applies a separate radius to each corner, and a null radius becomes 0, which leaves that
     * corner square. A null or empty url does nothing, and with no placeholder the view keeps
     * whatever it showed.
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    @BindingAdapter(
        requireAll = false,
        value = ["srcRoundedUrl", "topRightRadius", "topLeftRadius", "bottomRightRadius", "bottomLeftRadius"],
    )
    fun ImageView.loadUrlAsyncRounded(url: String?, topRightRadius: Int?, topLeftRadius: Int?, bottomRightRadius: Int?, bottomLeftRadius: Int?) {
        if (StringUtils.isNotNullEmpty(url)) {
            val options = FadeRequestOptions.Builder(
                true,
                DiskCacheStrategy.DATA,
                DownsampleStrategy.AT_LEAST,
            ).fadeInAnimate(true).build().also {
                // GranularRoundedCorners takes topLeft, topRight, bottomRight, bottomLeft, so the
                // bound values are reordered from the attribute order.
                it.transform(
                    GranularRoundedCorners(
                        (topLeftRadius ?: 0).px.toFloat(),
                        (topRightRadius ?: 0).px.toFloat(),
                        (bottomRightRadius ?: 0).px.toFloat(),
                        (bottomLeftRadius ?: 0).px.toFloat(),
                    ),
                )
            }
            ImageLoader.load(context, url, this, options)
        }
    }

    /**
     * Applies one radius to all corners; when radius is null no transform is added and the image
     * loads unrounded.
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["srcRoundedUrl", "roundImgRadius", "placeholder"])
    @SuppressLint("CheckResult")
    fun ImageView.loadUrlAsyncRounded(url: String?, radius: Int?, placeholder: Drawable? = null) {
        if (StringUtils.isNotNullEmpty(url) || placeholder != null) {
            val options = FadeRequestOptions.Builder(
                true,
                DiskCacheStrategy.DATA,
                DownsampleStrategy.AT_LEAST,
            ).also {
                it.placeholder(placeholder)
            }.fadeInAnimate(true).build().also {
                if (radius != null) {
                    it.transform(
                        RoundedCorners(
                            radius.px,
                        ),
                    )
                }
            }
            ImageLoader.load(context, url, this, options)
        }
    }

    /**
     * The android:src adapters forward straight to ImageView setters without asynchronous loading.
     * A null string clears the image; any other string is parsed as a Uri.
     */
    @BindingAdapter("android:src")
    fun setImageUri(view: ImageView, value: String?) {
        if (value == null) {
            view.setImageURI(null)
        } else {
            view.setImageURI(Uri.parse(value))
        }
    }

    @BindingAdapter("android:src")
    fun setImageUri(view: ImageView, uri: Uri?) {
        view.setImageURI(uri)
    }

    @BindingAdapter("android:src")
    fun setImageResource(imageView: ImageView, resource: Int) {
        imageView.setImageResource(resource)
    }

    @BindingAdapter("android:src")
    fun setImageDrawable(view: ImageView, drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }
}

/** The top-level form that the deal binders import. */
fun ImageView.loadUrlAsync(url: String?) = ImageBindingAdapters.run { loadUrlAsync(url, null) }
