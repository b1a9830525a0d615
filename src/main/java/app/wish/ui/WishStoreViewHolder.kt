/*
 * Binds one wished partner store into a list row. bind sets the remove checkbox from the item's
 * isRemoveMode and isRemove flags and loads the store image. It also installs one click listener
 * that either toggles removal through onRemoveClick or opens the store through onStoreClick.
 * Selection state is kept on the WishPartnerMall itself, and the click handler receives each wish
 * number as it is selected or unselected.
 */
package app.wish.ui

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.WishStoreItemBinding
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.imageload.ViewBindingAdapters as BindingAdapters
import app.wish.WishFragment
import app.wish.WishTrackingLogger
import app.event2.EventNavigator
import com.renrito.R
import com.renrito.history.wish.data.WishPartnerMall
import com.renrito.network.parse.ParseNPLink
import com.bumptech.glide.load.engine.DiskCacheStrategy
import log.Logger

class WishStoreViewHolder(
    private val binding: WishStoreItemBinding,
    private val clickHandler: WishFragment.WishClickHandler? = null
) :
    RecyclerView.ViewHolder(binding.root) {
    fun onRemoveClick(item: WishPartnerMall?) {
        if (item == null) return
        Logger.d(item.toString())

        // Flipping the flag on the item keeps the choice when the row is rebound; the handler then
        // gets the wish number as a string.
        item.isRemove = !item.isRemove
        binding.ivRemoveItem.background = ResourcesCompat.getDrawable(
            binding.root.resources,
            if (item.isRemove) R.drawable.ico_store_checkbox_on else R.drawable.ico_store_checkbox_off,
            null
        )

        if (item.isRemove) {
            clickHandler?.addRemoveItem(item.wishNo.toString())
        } else {
            clickHandler?.removeRemoveItem(item.wishNo.toString())
        }
    }

    fun onStoreClick(item: WishPartnerMall?) {
        if (item == null) return
        binding.root.context.apply {
            // Logs the store visit with the row's absolute adapter position before navigating to
            // the converted link.
            WishTrackingLogger.sendToGoToStore(
                this, item, absoluteAdapterPosition
            )
            EventNavigator.doEvent(
                binding.root.context,
                ParseNPLink.convertToLink(item.link)
            )
        }
    }

    fun bind(item: WishPartnerMall?) {
        if (item == null) return
        binding.vh = this
        binding.item = item

        binding.ivRemoveItem.visibility = if (item.isRemoveMode) View.VISIBLE else View.GONE
        binding.ivRemoveItem.background = ResourcesCompat.getDrawable(
            binding.root.resources,
            if (item.isRemove) R.drawable.ico_store_checkbox_on else R.drawable.ico_store_checkbox_off,
            null
        )

        // in remove mode a tap toggles removal, otherwise it opens the store
        BindingAdapters.setGlobalSingleClickListener(binding.root) {
            if (item.isRemoveMode) onRemoveClick(item) else onStoreClick(item)
        }

        // imgUrl is read through a null-safe call, so a store with no link passes null as the URL.
        ImageLoader.loadEx(
            binding.root.context, item.link?.imgUrl, binding.ivWishStoreItemImage,
            FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA)
                .placeholder(R.drawable.background_allim).build()
        )
        // Applies the binding variables set above at once rather than on the next frame.
        binding.executePendingBindings()
    }


}
