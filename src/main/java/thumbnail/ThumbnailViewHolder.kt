/*
 * Sizes a thumbnail image view and shows a bitmap in it. Every item gets the height of getPx(40).
 * All items but the last take itemWidth, and the last fills the screen width that remains after
 * getPx(76) and the other items.
 */
package thumbnail

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.media.binding.ThumbnailItemBinding
import kotlin.math.floor
import app.resources4.LayoutIds
import app.util4.DpPxConverter
import app.util4.ScreenUtil

class ThumbnailViewHolder(
    val binding: ThumbnailItemBinding,
    private val itemWidth: Float
) :
    RecyclerView.ViewHolder(binding.root) {
    @SuppressLint("CheckResult")
    fun bindTo(bitmap: Bitmap?, itemCount: Int, lastIndex: Boolean) {
        val view = binding.ivItem
        if (!lastIndex) {
            val l = view.layoutParams
            l.width = itemWidth.toInt()
            l.height = DpPxConverter.getPx(40)
            view.layoutParams = l
        } else {
            view.layoutParams.let { l ->
                val i = floor(itemWidth.toDouble()).toFloat().toInt() * (itemCount - 1)
                // For example, with a 1080 px screen and getPx(76) returning 152, the last item
                // gets 1080 - 152 - 400 = 528 px.
                l.width = ScreenUtil.getScreenWidth(view.context) - DpPxConverter.getPx(76) - i
                l.height = DpPxConverter.getPx(40)
                view.layoutParams = l
            }
        }

        view.setImageBitmap(bitmap)
    }

    companion object {
        /**
         * Inflates the item layout without attaching it to parent, since RecyclerView attaches
         * holders itself.
         */
        fun create(parent: ViewGroup, itemWidth: Float): ThumbnailViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding: ThumbnailItemBinding = DataBindingUtil.inflate(
                inflater,
                LayoutIds.video_preview_thumbnail_item_layout,
                parent,
                false
            )
            return ThumbnailViewHolder(binding, itemWidth)
        }
    }
}
