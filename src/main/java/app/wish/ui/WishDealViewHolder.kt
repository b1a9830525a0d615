/*
 * Binds one wished deal into a list row and handles taps on it. bind fills the row from a
 * WishNpDeal, loads its image, decides whether the discount label shows, starts a looping text
 * color animation on the description and logs a display event. onDealClick sends a tap to
 * onRemoveClick in remove mode; otherwise it logs the click and opens the deal's link.
 * onRemoveClick flips the item's own isRemove flag, redraws the checkbox and reports the wish
 * number to the click handler, so the next bind draws the same selection.
 */
package app.wish.ui

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.WishDealBinding
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.wish.WishFragment
import app.wish.WishTrackingLogger
import app.wish3.WishCategory
import app.event2.EventNavigator
import com.renrito.R
import com.renrito.history.wish.data.WishNpDeal
import com.renrito.network.parse.ParseNPLink
import com.bumptech.glide.load.engine.DiskCacheStrategy
import log.Logger

class WishDealViewHolder(
    private val binding: WishDealBinding,
    private val clickHandler: WishFragment.WishClickHandler? = null,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Tracking is sent before navigation and uses absoluteAdapterPosition, the row's place in the
     * whole adapter.
     */
    fun onDealClick(item: WishNpDeal?) {
        if (item == null) return
        if (item.isRemoveMode) {
            onRemoveClick(item)
        } else {
            binding.root.context.apply {
                WishTrackingLogger.sendToWishItemClick(
                    this,
                    WishCategory.PRODUCT.label,
                    item,
                    absoluteAdapterPosition
                )

                EventNavigator.doEvent(
                    binding.root.context,
                    ParseNPLink.convertToLink(item.link)
                )
            }
        }
    }

    fun onRemoveClick(item: WishNpDeal?) {
        if (item == null) return
        Logger.d(item.toString())

        // The flag is stored on the item, not the view, so a recycled holder that binds this item
        // again shows the same checkbox state.
        item.isRemove = !item.isRemove
        binding.ivWishDealRemoveItem.background = ResourcesCompat.getDrawable(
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

    fun bind(item: WishNpDeal?) {
        if (item == null) return
        binding.vh = this
        binding.item = item
        binding.position = bindingAdapterPosition
        ImageLoader.loadEx(
            binding.root.context,
            item.mediumImgUrl,
            binding.ivWishCatalogItemImage,
            FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA)
                .placeholder(R.drawable.background_deal_default)
                .build()
        )

        // Ordinary spaces become non-breaking spaces, so the title is not split into lines at word
        // gaps; a null dealName leaves the text null.
        binding.tvWishDealTitle.text = item.dealName?.replace(" ", "\u00A0")

        binding.ivWishDealRemoveItem.background = ResourcesCompat.getDrawable(
            binding.root.resources,
            if (item.isRemove) R.drawable.ico_store_checkbox_on else R.drawable.ico_store_checkbox_off,
            null
        )

        // Example: discountRate 15f with saleStatus "A" shows the label, while 0f, null, or a
        // saleStatus without "A" hides it.
        binding.tvWishDealDiscountRate.visibility =
            when (item.discountRate != 0.0f && item.discountRate != null
                    && item.saleStatus?.contains("A") == true) {
                true -> View.VISIBLE
                false -> View.GONE
            }

        //gradient anim
        binding.tvWishDealDescription.clearAnimation()
        // Holders are reused, so the previous infinite animator is cancelled first; otherwise it
        // would keep driving the same view alongside the new one.
        colorAnimator?.cancel()
        colorAnimator = ObjectAnimator.ofObject(
            binding.tvWishDealDescription, textColor, ArgbEvaluator(),
            Color.parseColor(start_color),
            Color.parseColor(end_color)
        ).apply {
            // Each pass takes 1000 ms and then reverses, so the color runs to end_color and back
            // every two seconds without stopping.
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE;
            repeatMode = ObjectAnimator.REVERSE;
        }.also { it.start() }

        // Applies the binding variables set above at once rather than on the next frame.
        binding.executePendingBindings()

        // Sent on every bind, so a row scrolled back into view is logged again.
        WishTrackingLogger.sendToWishItemDisplay(
            binding.root.context,
            WishCategory.PRODUCT.label,
            item,
            absoluteAdapterPosition
        )
    }

    private val textColor = "textColor"
    private val start_color = "#EF3340"
    private val end_color = "#855CD6"
    private var colorAnimator: ObjectAnimator? = null
}
