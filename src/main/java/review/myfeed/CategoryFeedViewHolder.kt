/*
 * Binds a category item into an inflated data-binding layout as a horizontally scrolling
 * RecyclerView row. create inflates the layout and builds the holder, which passes the click
 * handler to the binding once. bindTo then runs on each bind to set the item, its position and its
 * position-dependent margins.
 */
package review.myfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.common.Review3CategoryFeedClickHandlerI
import app.databinding3.ReviewCategoryFeedBinding
import app.review.list.ReviewCategoryItem
import app.util4.DpPxConverter
import app.util5.StringUtils

class CategoryFeedViewHolder(
    private val binding: ReviewCategoryFeedBinding,
    private val clickHandler: Review3CategoryFeedClickHandlerI?
) : RecyclerView.ViewHolder(binding.root) {
    // Horizontal item margins in px: 16dp outer edge, 6dp between items
    private val startMargin = lazy { DpPxConverter.getPx(16) }
    /**
     * Lazy delays the dp-to-px conversion until the first bind, then reuses the value for each
     * later bind of this holder.
     */
    private val endMargin = lazy { DpPxConverter.getPx(6) }

    init {
        // The handler is set once at construction because the holder is reused across many binds;
        // it may be null.
        binding.clickHandler = clickHandler
    }

    fun bindTo(category: ReviewCategoryItem?, position: Int, itemCount: Int) {
        // A null item returns early, so the view keeps whatever was bound before.
        category ?: return

        with(binding) {
            data = category
            // Inside with(binding), a bare position would mean the parameter, so this. is needed
            // to reach the binding's variable.
            this.position = position

            StringUtils.setRecyclerViewHorizontalItemMargin(
                root, startMargin.value, endMargin.value, position, itemCount
            )
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            clickHandler: Review3CategoryFeedClickHandlerI?
        ): CategoryFeedViewHolder {
            // Inflating with attachToRoot false leaves attaching the view to RecyclerView.
            return CategoryFeedViewHolder(
                binding = ReviewCategoryFeedBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                clickHandler = clickHandler
            )
        }
    }
}
