/*
 * Shows one ad banner cell: an image with ad text under it, as wide as the screen.
 * createViewHolder gives the cell a first height from the link's image size and keeps an
 * AdViewHolder in the view's tag. setViewInfo fills in the text and loads the image through
 * ImageLoader. It also sets a click that opens the ad tooltip. When the bitmap arrives,
 * AdImageListener writes a new height into the same cell view's layout params, so the cell resizes
 * after loading.
 */
package app.ad

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.cell.StickyCellAdapter
import app.home.listener.AdToolTipPopup
import app.image2.FadeRequestOptions
import app.image2.ImageLoadListener
import app.image2.ImageLoader
import app.util4.DensityUtils
import app.util4.ScreenUtil
import com.bumptech.glide.load.engine.GlideException
import com.renrito.R
import com.renrito.network.api.data.wpick.AdLink

// #############################################################################
// NpAdCell
// #############################################################################
class NpAdCell(context: Context?, val data: AdLink) : StickyCellAdapter(context) {
    override fun createViewHolder(convertView: View, position: Int): View {
        val screenWidth = ScreenUtil.getScreenWidth(mContext)
        // Cell height follows the link image's aspect ratio
        val newHeight = (data.link?.imgHeight ?: 1) * screenWidth / (data.link?.imgWidth ?: 5)
        // With imgHeight 300, imgWidth 600 and a 1080px screen this gives 300*1080/600 = 540.
        // Without a link it gives 1*1080/5 = 216. Multiplying before dividing keeps integer
        // precision.
        convertView.layoutParams = LinearLayout.LayoutParams(screenWidth, newHeight)
        val holder = AdViewHolder(convertView).apply {
            img = convertView.findViewById(R.id.personal_title_image)
            adText = convertView.findViewById(R.id.personal_title_adtext)
        }
        // The holder is kept in the view's tag, next to the view it describes.
        convertView.tag = holder
        return convertView
    }

    override fun setViewInfo(convertView: View, holder: Any?, position: Int, viewType: Int) {
        if (holder is AdViewHolder) {
            holder.adText.text = data.adText

            val options = FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.trans_background)
                .widthFillScale(true)
                .build()
            // A missing link loads an empty URL. The listener gets convertView, not the ImageView,
            // because it is the cell's layout params that get resized.
            ImageLoader.load(mContext, data.link?.imgUrl ?: "", holder.img, options, AdImageListener(convertView))
            // The tooltip is anchored to the ad text view, not to the clicked image.
            holder.img.setOnClickListener { showAdTooltip(holder) }
        }
    }

    private fun showAdTooltip(holder: Any?) {
        val holder = holder as AdViewHolder
        AdToolTipPopup(mContext, holder.adText, data.adToolTip)
    }

    override fun inflateLayoutId() = R.layout.personal_title_cell

    override fun inflateLayout(inflater: LayoutInflater?, group: ViewGroup?): View? {
        return null
    }

    override fun setCellType(): Any? {
        return null
    }

    override fun setStickyViewInfo(view: View?, holder: Any?, position: Int, viewType: Int) {
    }

    /**
     * Only completion does anything here. On a failed load the cell keeps the height set in
     * createViewHolder.
     */
    private class AdImageListener(view: View) : ImageLoadListener {
        private val cellView = view
        override fun onLoadStart() {}
        // Resizes the cell to fit the loaded bitmap
        override fun onLoadCompleted(url: String?, imageView: ImageView?, bitmap: Bitmap) {
            val lp = cellView.layoutParams
            lp?.let {
                val width = bitmap.width
                val height = bitmap.height
                val margin = DensityUtils.getPixelFromDip(16f, false)
                // The new height is the bitmap scaled to the current cell width, plus 16dp
                // converted to pixels.
                val calc = height * lp.width / width + margin
                // Here lp.width is the screen width set in createViewHolder. For a 600x300 bitmap
                // on a 1080px screen, with 16dp as 48px, this is 300*1080/600 + 48 = 588.
                lp.height = calc
                cellView.layoutParams = lp
            }
        }
        override fun onLoadFailed(url: String?, imageView: ImageView?, exception: GlideException?) {}
    }

    /**
     * Both fields are assigned in createViewHolder. Reading them before that throws.
     */
    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var img: ImageView
        lateinit var adText: TextView
    }
}
