/*
 * Supplies data-binding adapters, used from layout XML, that format counts, load images and toggle
 * visibility. The image adapters build FadeRequestOptions and hand them to ImageLoader. The rank
 * badge sizes its ImageView only after the bitmap arrives, through the listener. The three Signal
 * adapters split one Signal value across separate views so that each view shows for a different
 * Signal type, and a null signal leaves every view untouched.
 */
package com.renrito.review3.common

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.renrito.R
import com.renrito.review3.channel.net.Review3Topic
import app.util5.isNotNullEmpty
import app.image2.FadeRequestOptions
import app.image2.ImageLoadListener
import app.image2.ImageLoader
import network2.Signal
import app.imageload.setVisibleIf
import app.util4.DpPxConverter
import app.util4.getCommaStr
import kotlin.math.roundToInt

object Review3BindingAdapter {

    @BindingAdapter("review3CommaCount")
    @JvmStatic
    fun TextView.setReview3CommaCount(count: Long?) {
        // A null count leaves the current text as it is. Counts of 10,000 or more are divided by
        // 10,000 and shown with one decimal plus the unit suffix, so 12,345 becomes "1.2" plus the
        // suffix. Smaller positive counts go through getCommaStr.
        count?.let {
            text = when {
                it <= 0 -> "0"
                it < 10_000 -> getCommaStr(it)
                else -> "%.01f만".format(it.toFloat() / 10000f)
            }
        }
    }

    @BindingAdapter("review3RankBadge")
    @JvmStatic
    fun LinearLayout.setReview3RankBadge(imageUrl: String?) {
        // Clearing first keeps repeated binds from stacking badges, and a null URL leaves the
        // layout empty.
        removeAllViews()
        imageUrl?.let {
            val imageView = ImageView(context)
            doBadgeImageDownload(this, imageView, imageUrl)
            addView(imageView)
        }
    }

    /**
     * Sizing happens only in onLoadCompleted, so until the bitmap arrives the ImageView keeps the
     * default layout params it got from addView.
     */
    private fun doBadgeImageDownload(
        layout: LinearLayout,
        imageView: ImageView,
        imgUrl: String
    ) {
        ImageLoader.load(
            layout.context,
            imgUrl,
            imageView,
            null,
            object : ImageLoadListener {
                override fun onLoadStart() {
                }

                override fun onLoadCompleted(url: String?, iv: ImageView?, resource: Bitmap) {
                    iv?.let {
                        // Badge is shown at half the bitmap height, keeping the bitmap's aspect ratio
                        val width100 = (resource.width.toFloat() / resource.height.toFloat()) * 100f
                        // For example, a 120x40 bitmap gives width100 = 300 and serverHeight = 20.
                        // If getPx(20) returns 40, the width is 40 * 300 / 100 = 120.
                        val serverHeight = (resource.height.toFloat() / 2f)
                        val height = DpPxConverter.getPx(serverHeight.roundToInt())
                        val width = ((height * width100) / 100f).roundToInt()
                        iv.scaleType = ImageView.ScaleType.FIT_XY
                        val layoutParams = LinearLayout.LayoutParams(width, height)
                        layoutParams.leftMargin = DpPxConverter.getPx(5)
                        iv.layoutParams = layoutParams
                    }
                }

                override fun onLoadFailed(url: String?, iv: ImageView?, e: GlideException?) {
                }
            })
    }

    @JvmStatic
    @BindingAdapter("loadImageUrl", "imageOption", requireAll = false)
    fun ImageView.loadImageUrl(url: String?, transOption: FadeRequestOptions?) {
        ImageLoader.load(context, url, this, transOption)
    }

    @JvmStatic
    @BindingAdapter("loadImagePath", "imageOption", requireAll = false)
    fun ImageView.loadImagePath(path: String?, transOption: FadeRequestOptions?) {
        // When no imageOption is bound, a default option set using the DATA disk cache strategy is
        // built on each call.
        ImageLoader.loadFile(context, path, this, transOption ?: FadeRequestOptions.Builder(false, DiskCacheStrategy.DATA).build(), null)
    }

    @SuppressLint("CheckResult")
    @JvmStatic
    @BindingAdapter(
        value = [
            "reviewMediaSrcUrl", "placeholder", "overrideBaseHeight"
        ],
        requireAll = false
    )
    fun ImageView.setReviewImageDownLoad(
        reviewImgObj: Review3ReviewMedia?,
        placeholder: Drawable? = null, overrideBaseHeight: Int? = null
    ) {
        // The image is cleared only when both the URI and the placeholder are missing. A
        // placeholder alone still goes through the load with a null URI.
        if (reviewImgObj?.uri == null && placeholder == null) {
            setImageBitmap(null)
        } else {
            visibility = View.VISIBLE

            val fadeOption = FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA, DownsampleStrategy.AT_LEAST).run {
                placeholder(placeholder)
                fadeInAnimate(true)
                build()
            }

            // The override applies only for a positive base height and positive media dimensions.
            // A square image passes just the base height. Otherwise the width is scaled to keep
            // the aspect ratio: base 300 with media 400 wide and 600 high gives 300 / 600 * 400 =
            // 200 wide by 300 high.
            overrideBaseHeight?.takeIf { it > 0 }?.let { baseHeight ->
                reviewImgObj?.let { m ->
                    if (m.height != null && m.height > 0 && m.width > 0) {
                        if (m.height == m.width) {
                            fadeOption.override(baseHeight)
                        } else {
                            fadeOption.override((baseHeight.toFloat() / m.height * m.width).toInt(), baseHeight)
                        }
                    }
                }
            }

            ImageLoader.load(context, reviewImgObj?.uri, this, fadeOption)
        }
    }

    @JvmStatic
    @BindingAdapter("setIfVisibleNetUiLoading")
    fun View.setIfVisibleNetUiLoading(signal: Signal?) {
        // Stop shows the view at once, while any other signal hides it through setVisibleIf with
        // the top-to-bottom animation.
        signal?.let {
            when (it) {
                is Signal.Stop -> isVisible = true
                else -> {
                    setVisibleIf(
                        isVisible = false,
                        animation = AnimationUtils.loadAnimation(
                            context,
                            R.anim.review3_v2_events_layer_top_to_bottom
                        )
                    )
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setIfVisibleNetUiError")
    fun View.setIfVisibleNetUiError(signal: Signal?) {
        // Visible only while the signal is Start, and every other non-null signal hides it.
        signal?.let {
            when (it) {
                is Signal.Start -> isVisible = true
                else -> isVisible = false
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setIfVisibleNetUiNotLoading")
    fun View.setIfVisibleNetUiNotLoading(signal: Signal?) {
        // Visible only for Cancel, and other non-null signals hide it.
        signal?.let {
            when (it) {
                is Signal.Cancel -> isVisible = true
                else -> isVisible = false
            }
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "topicsTagList", "topicsTagPrefix"
        ],
        requireAll = true
    )
    fun TextView.setTopicTags(topics: List<Review3Topic>?, prefix: String?) {
        // Each topic's chipNm gets the prefix, and the results are joined with single spaces, so
        // prefix "#" with names a and b gives "#a #b". A list that fails isNotNullEmpty hides the
        // view and clears its text.
        if (topics.isNotNullEmpty()) {
            isVisible = true
            text = topics!!.map { it.chipNm }.joinToString(" ") { "$prefix$it" }
        } else {
            isVisible = false
            text = ""
        }
    }
}
