/*
 * Shows a list of bitmaps in a RecyclerView, creating each holder with the given width and telling
 * it whether its position is the last slot of itemCount.
 */
package thumbnail

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ThumbnailAdapter(
    private val itemWidth: Float,
    private val itemCount: Int,
    var items: MutableList<Bitmap>? = null
) :
    RecyclerView.Adapter<ThumbnailViewHolder>() {
    override fun onBindViewHolder(viewHolder: ThumbnailViewHolder, position: Int) {
        // The last slot is judged against itemCount, not items.size.
        viewHolder.bindTo(items?.get(position), itemCount, position == itemCount - 1)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ThumbnailViewHolder {
        return ThumbnailViewHolder.create(parent, itemWidth)
    }

    /**
     * Returns 0 while items is null, so nothing is bound.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
