/*
 * Binds one image review feed item into a data-binding layout for a horizontal list. The shared
 * click handler is set once when the holder is built, and each bind then sets the position and
 * data. Margins of 16 dp at the start and 5 dp at the end are converted to pixels on first use.
 * They are passed with the position and the total count to a helper that sets the root view's
 * horizontal item margin.
 */
package review.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.MediaItemBinding
import app.ui.common.TwoParamClickHandler
import app.util4.DpPxConverter
import app.util5.StringUtils

class ContentViewHolder(
    private val binding: MediaItemBinding,
    itemClickHandler: TwoParamClickHandler<ReviewFeedItem, Int>,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Set once per holder rather than on every bind, because the holder is reused across items
        // while the handler stays the same.
        binding.clickHandler = itemClickHandler
    }

    private val startMargin: Int by lazy { DpPxConverter.getPx(16) }
    private val endMargin: Int by lazy { DpPxConverter.getPx(5) }

    fun bindTo(item: ReviewFeedItem?, position: Int, totalCount: Int) {
        // A null item leaves the holder showing whatever it was last bound to.
        if (item == null) return
        binding.position = position
        binding.data = item

        StringUtils.setRecyclerViewHorizontalItemMargin(
            binding.root,
            startMargin,
            endMargin,
            position,
            totalCount
        )
    }

    companion object {
        fun create(
            parent: ViewGroup,
            itemClickHandler: TwoParamClickHandler<ReviewFeedItem, Int>,
        ): ContentViewHolder {
            return ContentViewHolder(
                MediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemClickHandler
            )
        }
    }
}
