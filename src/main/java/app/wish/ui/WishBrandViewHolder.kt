/*
 * Binds a WishBrand into a list row: it shows the remove marker only in remove mode, loads the
 * brand profile image with a fade and a placeholder, and sends row taps to tracking and then to
 * navigation. The removal choice is stored on the item itself in isRemove. It is also mirrored in
 * the marker drawable and in the listener's set of wish numbers, so a toggle must go through
 * onRemoveClick to keep all three in step. Every method ignores a null item.
 */
package app.wish.ui

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding3.WishBrandItemBinding
import app.event2.EventNavigator
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.imageload.setGlobalSingleClickListener
import log.Logger
import app.wish.WishFragment
import app.wish.WishTrackingLogger
import app.wish3.WishCategory
import com.renrito.R
import com.renrito.history.wish.data.WishBrand
import com.renrito.network.parse.ParseNPLink

class WishBrandViewHolder(
    private val binding: WishBrandItemBinding,
    private val listener: WishFragment.WishClickHandler? = null,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: WishBrand?) {
        item?.also {
            // Setting vh gives the layout's binding expressions access to this holder's methods.
            binding.vh = this
            binding.item = it

            // Both the marker's visibility and its drawable are set again from the item on every
            // bind, so a recycled row shows this item's state and not the previous one's.
            binding.ivRemoveItem.visibility = if (it.isRemoveMode) View.VISIBLE else View.GONE
            binding.ivRemoveItem.background = ResourcesCompat.getDrawable(
                binding.root.resources,
                if (it.isRemove) R.drawable.remove_item_selected else R.drawable.remove_item_unselected,
                null
            )

            // The listener is replaced on each bind and captures the item currently bound.
            binding.root.setGlobalSingleClickListener {
                onBrandClick(item)
            }

            ImageLoader.loadEx(
                binding.root.context,
                it.profile?.imgUrl,
                binding.ivWishBrandItemImage,
                FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.no_data_brand_wish)
                    .build()
            )
            // Applies the binding variables set above right away, not on the next frame.
            binding.executePendingBindings()
        }
    }

    fun onBrandClick(item: WishBrand?) {
        item?.also {
            // absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no longer
            // in the adapter when tapped.
            WishTrackingLogger.sendToGoToBrand(
                binding.root.context,
                WishCategory.BRAND.label,
                it,
                absoluteAdapterPosition
            )

            EventNavigator.doEvent(binding.root.context, ParseNPLink.convertToLink(it.link))
        }
    }

    fun onRemoveClick(item: WishBrand?) {
        item?.also {
            Logger.d(it.toString())
            // Flips the flag, then syncs the drawable and the listener: false to true adds the
            // wishNo string, true to false removes it; with no listener only the visuals change.
            item.isRemove = !item.isRemove

            binding.ivRemoveItem.background = ResourcesCompat.getDrawable(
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
