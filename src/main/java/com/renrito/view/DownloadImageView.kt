/*
 * Image view that loads a URL through the app image loader or Glide, taking cache, downsampling,
 * fade, placeholder and error settings from XML attributes or public properties. setImageDownload
 * reads those properties at call time and passes them in one options object, while
 * setImageSquareRoundTransform builds its own Glide request. After setScaleFitTop, every layout
 * pass and frame change rescales the image so its width fills the view and its top edge stays
 * pinned.
 */
package com.renrito.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.image2.FadeRequestOptions
import app.image2.ImageLoadListener
import app.image2.ImageLoader
import app.util4.DpPxConverter
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.renrito.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 이미지 로딩을 기능을 가지고 있는 imageView
 */
class DownloadImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                  defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {
    /**
     * These defaults hold only when the view is built in code; when inflated from XML the init
     * block replaces them, and unset attributes there give DATA, AT_LEAST and fade-in on instead.
     */
    var memoryCache = true
    var diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.RESOURCE
    var downSampleStrategy: DownsampleStrategy = DownsampleStrategy.AT_MOST
    var widthFillScale = false
    var fadeInAnimation = false
    var placeHolder: Int = 0
    var error: Int = 0
    /**
     * Last applied scale; starts at 1 so a drawable exactly as wide as the view leaves the
     * identity matrix of MATRIX mode untouched.
     */
    private var prevScale = 1f // for fitTop
    private var fitTop = false
    var imageLoaderListener: ImageLoadListener? = null

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DownloadImageView)
            memoryCache = typedArray.getBoolean(R.styleable.DownloadImageView_download_memoryCache, true)
            // Attribute values 1 to 4 map to Glide strategies; 0 (attribute absent) or any other
            // number falls to DATA.
            diskCacheStrategy = when (typedArray.getInt(R.styleable.DownloadImageView_download_diskCacheStrategy, 0)) {
                1 -> DiskCacheStrategy.AUTOMATIC
                2 -> DiskCacheStrategy.DATA
                3 -> DiskCacheStrategy.RESOURCE
                4 -> DiskCacheStrategy.ALL
                else -> DiskCacheStrategy.DATA
            }
            downSampleStrategy = when (typedArray.getInt(R.styleable.DownloadImageView_download_downSampleStrategy, 0)) {
                1 -> DownsampleStrategy.AT_MOST
                2 -> DownsampleStrategy.AT_LEAST
                3 -> DownsampleStrategy.CENTER_INSIDE
                4 -> DownsampleStrategy.CENTER_OUTSIDE
                5 -> DownsampleStrategy.DEFAULT
                6 -> DownsampleStrategy.FIT_CENTER
                else -> DownsampleStrategy.AT_LEAST
            }
            widthFillScale = typedArray.getBoolean(R.styleable.DownloadImageView_download_widthFillScale, false)
            fadeInAnimation = typedArray.getBoolean(R.styleable.DownloadImageView_download_fade_in_animation, true)
            placeHolder = typedArray.getResourceId(R.styleable.DownloadImageView_download_placeHolder, 0)
            error = typedArray.getResourceId(R.styleable.DownloadImageView_download_error, 0)
            typedArray.recycle()
        }
    }

    private fun fitToWidth() {
        val d = drawable
        if (d != null) {
            // Example: a 1080 px view and a 540 px drawable give scale 2; a zero width before
            // layout or a drawable with no intrinsic width (-1) gives a value not above 0, which
            // the check below skips.
            val scale = width.toFloat() / d.intrinsicWidth
            if (prevScale != scale && scale > 0) {
                prevScale = scale
                val imgMatrix = imageMatrix
                // Scaling about the origin keeps the top-left corner fixed, so content taller than
                // the view after scaling is cut off at the bottom.
                imgMatrix.setScale(scale, scale, 0f, 0f)
                imageMatrix = imgMatrix
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (fitTop) {
            fitToWidth()
        }
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Runs before super.setFrame, so width is still the old size here; the call in onLayout
        // repeats it with the new size.
        if (fitTop) {
            fitToWidth()
        }
        return super.setFrame(l, t, r, b)
    }

    fun setImageDownload(url: String?, supportGif: Boolean = false, radiusResourceId: Int? = null) {

        // Uses the resource as background and clips drawing to the view's outline, which follows
        // the background's shape.
        radiusResourceId?.let {
            clipToOutline = true
            setBackgroundResource(it)
        }

        if (supportGif) {
            ImageLoader.loadEx(context, url, this,
                    FadeRequestOptions.Builder(memoryCache, diskCacheStrategy, downSampleStrategy)
                            .widthFillScale(widthFillScale)
                            .fadeInAnimate(fadeInAnimation)
                            .placeholder(placeHolder)
                            .error(error).build(), imageLoaderListener)
        } else {
            ImageLoader.load(context, url, this,
                    FadeRequestOptions.Builder(memoryCache, diskCacheStrategy, downSampleStrategy)
                            .widthFillScale(widthFillScale)
                            .fadeInAnimate(fadeInAnimation)
                            .placeholder(placeHolder)
                            .error(error).build(), imageLoaderListener)
        }
    }

    /**
     * Uses only placeHolder among the properties; size and corner radius both pass through
     * DpPxConverter.getPx, and equal override dimensions make the result square, center-cropped
     * before its corners are rounded.
     */
    fun setImageSquareRoundTransform(url: String?, pxSize: Int, pxRounded: Int) {
        val multi: RequestBuilder<Bitmap> = Glide.with(context)
                .asBitmap()
                .placeholder(placeHolder)
                .override(DpPxConverter.getPx(pxSize), DpPxConverter.getPx(pxSize))
                .load(url)
                .transform(CenterCrop(), RoundedCorners(DpPxConverter.getPx(pxRounded)))

        multi.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .downsample(DownsampleStrategy.AT_LEAST)).into(this)
    }

    fun setScaleFitTop() {
        fitTop = true
        scaleType = ImageView.ScaleType.MATRIX
    }
}
