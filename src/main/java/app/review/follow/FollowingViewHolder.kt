/*
 * Inflates the following-item binding and wires its click handler to forward the clicked item and
 * the holder's adapter position to the channel click handler. On bind, it sets the data and
 * applies horizontal margins chosen from the holder's position and the list's item count.
 */
package app.review.follow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FollowingBinding
import app.review.channel.Review3ChannelMainFragment.Review3ChannelClickHandler
import app.ui.common.ParamClickHandler
import app.util4.DpPxConverter
import app.util5.StringUtils
import com.renrito.review3.channel.net.Review3Following

class FollowingViewHolder(private val binding: FollowingBinding, clickHandler: Review3ChannelClickHandler) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * DpPxConverter converts both margins on first access, and the values are then cached for the
     * life of this holder.
     */
    private val largeMargin: Int by lazy {
        DpPxConverter.getPx(12)
    }
    private val smallMargin: Int by lazy {
        DpPxConverter.getPx(8)
    }

    init {
        // bindingAdapterPosition is read when the click happens, not when the holder is created,
        // so it reflects the holder's current position.
        binding.clickHandler = ParamClickHandler<Review3Following> { item ->
            clickHandler.onClickFollower(item, bindingAdapterPosition)
        }
    }

    fun bindTo(data: Review3Following?, itemCount: Int) {
        // A null item returns early and leaves the previous data and margins on the view.
        if (data == null) {
            return
        }
        binding.data = data
        StringUtils.setRecyclerViewHorizontalItemMargin(
            binding.root,
            largeMargin,
            smallMargin,
            bindingAdapterPosition,
            itemCount
        )
    }

    companion object {
        fun create(parent: ViewGroup, clickHandler: Review3ChannelClickHandler): FollowingViewHolder {
            val binding = FollowingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FollowingViewHolder(binding, clickHandler)
        }
    }
}
