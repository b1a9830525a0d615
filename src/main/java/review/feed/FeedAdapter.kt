/*
 * Drives a diffing list adapter for the review feed, using layout resource ids as view types. The
 * item type and its first media choose the view type. Creation maps that id to a matching holder,
 * and binding dispatches on the holder's class. Recycling releases video playback on short-form
 * holders before the default recycle step runs.
 */
package review.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.TwoParamClickHandler
import com.renrito.R
import com.renrito.review3.common.Review3NothingItemVH
import com.renrito.review3.common.ui.feed.Review3HorizontalVideoI

class FeedAdapter(
    private val horizontalVideoI: Review3HorizontalVideoI,
    private val itemClickHandler: TwoParamClickHandler<ReviewFeedItem, Int>,
) : ListAdapter<ReviewFeedItem, RecyclerView.ViewHolder>(ReviewFeedItem.DIFF) {

    /**
     * Calling the object returns its height constant. The value is read lazily once per adapter
     * and given to every video holder.
     */
    private val imageBaseOverrideHeight: Int by lazy { ImageHeightLambda() }

    // view type - 2131558838: 비디오, 2131558836: 이미지, 2131558837: TYPE_NORMAL이 아닌 item
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Example: a TYPE_NORMAL item with both video and image media gets the video layout
        // because video is checked first. One with no media gets NONE_TYPE, which
        // onCreateViewHolder routes to its fallback holder.
        if (item.type == "TYPE_NORMAL") {
            return when {
                (item.feed).getFirstVideoMedia() != null -> R.layout.review3_channel_main_short_form_video_item_view
                (item.feed).getFirstImageMedia() != null -> R.layout.review3_channel_main_short_form_image_item_view
                else -> NONE_TYPE
            }
        } else {
            // Every type other than TYPE_NORMAL uses the add-view layout, which creates a
            // TextViewHolder.
            return R.layout.review3_channel_main_short_form_item_add_view
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both bindable holders receive the current item count so they can tell where the position
        // falls in the list. TextViewHolder and the fallback holder fall through to the else
        // branch.
        when (holder) {
            is ContentViewHolder -> holder.bindTo(getItem(position), position, itemCount)
            is ShortFormViewHolder -> holder.bindTo(getItem(position), position, itemCount)
            else -> { /*binding 처리가 없음*/
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // View types are layout ids, so the same constants match here and in getItemViewType. Any
        // unknown value, including NONE_TYPE, gets the fallback holder.
        return when (viewType) {
            R.layout.review3_channel_main_short_form_image_item_view -> {
                ContentViewHolder.create(parent, itemClickHandler)
            }

            R.layout.review3_channel_main_short_form_item_add_view -> {
                TextViewHolder.create(parent, itemClickHandler)
            }

            R.layout.review3_channel_main_short_form_video_item_view -> {
                ShortFormViewHolder.create(
                    parent,
                    horizontalVideoI,
                    itemClickHandler,
                    imageBaseOverrideHeight
                )
            }

            else -> {
                Review3NothingItemVH.create(parent)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only short-form holders hold a playback resource to release, and they do so before super
        // runs.
        when (holder) {
            is ShortFormViewHolder -> holder.releaseVod()
        }
        super.onViewRecycled(holder)
    }

    companion object {
        /**
         * Chosen so it never equals a layout id and always falls to the fallback holder.
         */
        const val NONE_TYPE = -99
    }
}
