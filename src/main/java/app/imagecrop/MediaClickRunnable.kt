/*
 * Runnable that passes the holder's current adapter position to its media click handler, choosing
 * the image or video holder class by type.
 */
package app.imagecrop

import androidx.recyclerview.widget.RecyclerView
import com.renrito.media.applycommonfilter.CommonFilterAdapter

class MediaClickRunnable(private val holder: RecyclerView.ViewHolder, private val type: Int) : Runnable {
    override fun run() {
        // type 0 is an image holder, any other value a video holder
        when (type) {
            // A holder that does not match type throws ClassCastException.
            0 -> (holder as CommonFilterAdapter.ImageViewHolder).clickHandler.onClickMedia(holder.bindingAdapterPosition)
            else -> (holder as CommonFilterAdapter.VideoViewHolder).clickHandler.onClickMedia(holder.bindingAdapterPosition)
        }
    }
}
