/*
 * Holds the add-item card shown for feed entries that are not TYPE_NORMAL. It inflates the card's
 * data-binding layout and attaches the shared click handler once, when the holder is built.
 */
package review.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ContentCardBinding
import app.ui.common.TwoParamClickHandler

class TextViewHolder(
    binding: ContentCardBinding,
    itemClickHandler: TwoParamClickHandler<ReviewFeedItem, Int>,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // This holder has no bind method, so only the click handler is ever set on this binding.
        binding.clickHandler = itemClickHandler
    }

    companion object {
        fun create(
            parent: ViewGroup,
            itemClickHandler: TwoParamClickHandler<ReviewFeedItem, Int>,
        ): TextViewHolder {
            return TextViewHolder(
                ContentCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemClickHandler
            )
        }
    }
}
