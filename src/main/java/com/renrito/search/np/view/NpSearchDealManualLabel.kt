/*
 * Shows a deal label either as bordered gray text or as an image scaled to a fixed height. setItem
 * chooses by type. Type F sets the name as text. Any other type preloads the image URL; when the
 * bitmap arrives, the view is widened to keep the image's aspect ratio and the bitmap replaces the
 * border background. If loading fails, the name is shown as text instead.
 */
package com.renrito.search.np.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.load.engine.GlideException
import com.renrito.R
import com.renrito.data.NPLabel
import app.image2.ImageLoadListener
import app.image2.ImageLoader
import app.util4.DpPxConverter as DpUtil
import kotlin.math.roundToInt

class NpSearchDealManualLabel : TextView {

    /**
     * Rounded to whole pixels from a dimension resource. It is initialized before either
     * constructor body runs, and both bodies use it for the fixed height.
     */
    private val LABEL_HEIGHT = this.context.resources.getDimension(R.dimen.np_search_rec_deal_manual_label_height).roundToInt()

    constructor(context: Context) : super(context) {

        val horizontalPadding = DpUtil.getPx(5)
        val labelMargin = DpUtil.getPx(3)

        // Height is pinned to LABEL_HEIGHT so image labels scale to it. Only the width follows the
        // content.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LABEL_HEIGHT)
        params.setMargins(0, 0, labelMargin, 0)
        layoutParams = params
        setPadding(horizontalPadding, 0, horizontalPadding, 0)

        setTextColor(Color.parseColor("#999999"))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        setBackgroundDrawable(this.context.resources.getDrawable(R.drawable.et_border, context.theme))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val horizontalPadding = DpUtil.getPx(5)
        val labelMargin = DpUtil.getPx(3)

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LABEL_HEIGHT)
        params.setMargins(0, 0, labelMargin, 0)
        layoutParams = params
        setPadding(horizontalPadding, 0, horizontalPadding, 0)

        setTextColor(Color.parseColor("#999999"))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        setBackgroundDrawable(this.context.resources.getDrawable(R.drawable.et_border, context.theme))
    }

    fun setItem(label: NPLabel) {
        // The match ignores case and is null-safe: a null type goes to the image branch.
        if (label.type?.equals("F", true) == true) {
            text = label.name ?: ""

        } else {
            // The result arrives through the listener, not on return. Until then the view keeps
            // whatever text and background it already had.
            ImageLoader.preload(context, label.imgUrl, null, object : ImageLoadListener {

                override fun onLoadStart() {
                }

                override fun onLoadFailed(imgUrl: String?, view: ImageView?, e: GlideException?) {
                    text = label.name ?: ""
                }

                override fun onLoadCompleted(imgUrl: String?, view: ImageView?, resource: Bitmap) {
                    val originWidth = resource.width
                    val originHeight = resource.height
                    // Integer math keeps the aspect ratio at the fixed height. With LABEL_HEIGHT
                    // 20, a 120x40 bitmap gives 20*120/40 = 60 px wide, and any fraction is
                    // truncated.
                    val resizedWidth = LABEL_HEIGHT.times(originWidth).div(originHeight)

                    layoutParams.width = resizedWidth

                    val imageDrawable = BitmapDrawable(context.resources, resource)
                    // The bitmap becomes the background rather than an image, so it stretches to
                    // the width and height set above.
                    background = imageDrawable
                }
            })
        }
    }
}
