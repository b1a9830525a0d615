package review.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.TwoParamClickHandler
import com.renrito.review3.common.Review3NothingItemVH
import com.renrito.review3.common.ui.feed.Review3HorizontalVideoI

class FeedAdapter(
    private val horizontalVideoI: Review3HorizontalVideoI,
    private val itemClickHandler: TwoParamClickHandler<ReviewFeedItem, Int>,
) : ListAdapter<ReviewFeedItem, RecyclerView.ViewHolder>(ReviewFeedItem.DIFF) {

    private val imageBaseOverrideHeight: Int by lazy { ImageHeightLambda() }

    // view type - 2131558838: 비디오, 2131558836: 이미지, 2131558837: TYPE_NORMAL이 아닌 item
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item.type == "TYPE_NORMAL") {
            return when {
                (item.feed).getFirstVideoMedia() != null -> 2131558838
                (item.feed).getFirstImageMedia() != null -> 2131558836
                else -> NONE_TYPE
            }
        } else {
            return 2131558837
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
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
        return when (viewType) {
            2131558836 -> {
                ContentViewHolder.create(parent, itemClickHandler)
            }

            2131558837 -> {
                TextViewHolder.create(parent, itemClickHandler)
            }

            2131558838 -> {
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
        when (holder) {
            is ShortFormViewHolder -> holder.releaseVod()
        }
        super.onViewRecycled(holder)
    }

    companion object {
        const val NONE_TYPE = -99
    }
}
