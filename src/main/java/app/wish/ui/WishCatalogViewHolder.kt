/*
 * Binds a WishCatalog into a list row with its image, a title that keeps its words together, the
 * remove marker and a description whose text colour pulses without end, and reports a display
 * event on each bind. A tap in remove mode toggles removal the same way as the dedicated remove
 * handler; otherwise it tracks the click and navigates to the item's link. The running colour
 * animator is per-holder state that each bind replaces.
 */
package app.wish.ui

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding3.WishCatalogItemBinding
import app.event2.EventNavigator
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import log.Logger
import app.wish.WishFragment
import app.wish.WishTrackingLogger
import app.wish3.WishCategory
import com.renrito.R
import com.renrito.history.wish.data.WishCatalog
import com.renrito.network.parse.ParseNPLink

class WishCatalogViewHolder(
    private val binding: WishCatalogItemBinding,
    private val listener: WishFragment.WishClickHandler? = null,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * ObjectAnimator uses this property name to call setTextColor on the description view, and
     * ArgbEvaluator blends the two parsed colours channel by channel.
     */
    private val COLOR_PROPERTY = "textColor"
    private val START_COLOR = "#EF3340"
    private val END_COLOR = "#855CD6"
    /**
     * Kept so that a rebind can cancel the previous animator first; otherwise recycled holders
     * would pile up animators that all write to the same TextView.
     */
    private var colorAnimator: ObjectAnimator? = null

    fun bind(item: WishCatalog?) {
        item?.also {
            binding.vh = this
            binding.item = it
            // Captured once at bind time, so it goes stale if the item moves without being
            // rebound.
            binding.position = bindingAdapterPosition

            ImageLoader.loadEx(
                binding.root.context,
                it.imageUrl,
                binding.ivWishCatalogItemImage,
                FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.catalog_place_holder)
                    .build()
            )

            // Every space becomes U+00A0 so the title is not wrapped at a space; a null name
            // leaves the text null.
            binding.tvWishCatalogTitle.text = it.catalogName?.replace(" ", "\u00A0")

            binding.ivWishCatalogRemoveItem.background = ResourcesCompat.getDrawable(
                binding.root.resources,
                if (it.isRemove) R.drawable.remove_item_selected else R.drawable.remove_item_unselected,
                null
            )

            binding.tvWishCatalogDescription.clearAnimation()
            colorAnimator?.cancel()
            colorAnimator = ObjectAnimator.ofObject(
                binding.tvWishCatalogDescription, COLOR_PROPERTY, ArgbEvaluator(), Color.parseColor(START_COLOR),
                Color.parseColor(END_COLOR)
            ).apply {
                // With REVERSE and INFINITE repeats, each 1000 ms leg goes one way, so one full
                // start-to-end-to-start cycle takes 2 s and repeats until cancelled.
                duration = 1000
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                start()
            }

            binding.executePendingBindings()

            // Runs on every bind, so a row scrolled out and back into view is reported again.
            WishTrackingLogger.sendToWishItemDisplay(
                binding.root.context,
                WishCategory.COMPARE_PRICE.label,
                it,
                absoluteAdapterPosition
            )
        }
    }

    fun onCatalogClick(item: WishCatalog?) {
        item?.also {
            // In remove mode, a tap anywhere on the row acts as a remove toggle instead of opening
            // the link.
            if (item.isRemoveMode) {
                onRemoveClick(item)
            } else {
                WishTrackingLogger.sendToWishItemClick(
                    binding.root.context,
                    WishCategory.COMPARE_PRICE.label,
                    it,
                    absoluteAdapterPosition
                )

                EventNavigator.doEvent(binding.root.context, ParseNPLink.convertToLink(it.link))
            }
        }
    }

    fun onRemoveClick(item: WishCatalog?) {
        item?.also {
            Logger.d(it.toString())
            // The toggle works as in the brand row: the new flag picks the drawable and decides
            // whether the wishNo string is added to or removed from the listener.
            item.isRemove = !item.isRemove

            binding.ivWishCatalogRemoveItem.background = ResourcesCompat.getDrawable(
                binding.root.resources,
                if (it.isRemove) R.drawable.remove_item_selected else R.drawable.remove_item_unselected,
                null
            )

            if (item.isRemove) {
                listener?.addRemoveItem(it.wishNo.toString())
            } else {
                listener?.removeRemoveItem(it.wishNo.toString())
            }
        }
    }
}
