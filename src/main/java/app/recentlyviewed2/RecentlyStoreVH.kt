/*
 * Binds one recently viewed store into its data-binding layout and handles the row's three
 * actions, which the layout reaches through the vh variable set in bind. Opening a store passes
 * its link to EventNavigator. Removal drops the store's partnerIdEnc from RecentStoreManager and
 * reports the holder's adapter position to the optional onDeleted callback, so the owner can drop
 * the row. The wish toggle calls the recently viewed service through coroutineIOCallbackTo and
 * rebinds the row only after a success reply.
 */
package app.recentlyviewed2

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding3.RecentlyViewedItemBinding2
import app.event2.EventNavigator
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import log.Logger
import app.login.AppLoginManager
import app.navigator.WmpNavigator
import app.recent.RecentStoreManager
import app.recent3.coroutineIOCallbackTo
import app.service.ServiceProvider
import com.renrito.R
import com.renrito.history.recently.data.RecentlyStore
import com.renrito.history.recently.data.RecentlyViewedWishStoreReq
import com.renrito.network.ApiWizard
import com.renrito.network.parse.ParseNPLink
import com.renrito.wmpwebmanager.webview.union.WebPageMode

/**
 * A recently viewed store row: opens the store, toggles its wish, removes it from the history.
 */
class RecentlyStoreVH(private val binding: RecentlyViewedItemBinding2, private val onDeleted: ((Int) -> Unit)? = null) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RecentlyStore?, isLast: Boolean) {
        // A null item returns at once, so the holder keeps whatever it showed before.
        item ?: return
        binding.vh = this
        binding.item = item
        binding.isVisibleConnectLine = isLast
        ImageLoader.loadEx(binding.root.context, item.link?.imgUrl, binding.ivRecentlyViewedStoreImage,
                FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA).placeholder(R.drawable.default_img).build())
        // Applies the variables now rather than on the next frame, so a recycled row does not
        // briefly show the previous store.
        binding.executePendingBindings()
    }

    fun onStoreClick(item: RecentlyStore?) {
        item?.let { EventNavigator.doEvent(binding.root.context, ParseNPLink.convertToLink(it.link)) }
    }

    fun onStoreRemoveClick(item: RecentlyStore?) {
        // A store without partnerIdEnc cannot be removed, so the click does nothing and onDeleted
        // is not called.
        item?.partnerIdEnc?.let {
            RecentStoreManager.getInstance().remove(binding.root.context, listOf(it))
            // The position is read at click time, so it reflects moves since bind; it is
            // RecyclerView.NO_POSITION (-1) if the holder is no longer in the adapter.
            onDeleted?.invoke(absoluteAdapterPosition)
        }
    }

    /** Sets or unsets the store's wish; logged out, the login page is offered instead. */
    fun onWishClick(item: RecentlyStore?) {
        item ?: return
        if (!AppLoginManager.getInstance().isLogin(binding.root.context)) {
            AppLoginManager.getInstance().showLoginDialog(binding.root.context) {
                WmpNavigator.showLoginPage(binding.root.context, 0, WebPageMode.NONE_TAB)
            }
            return
        }
        val store = ApiWizard.getInstance().appInitInfo.store
        // A store already wished uses the unset URL, otherwise the set URL; if that URL is
        // missing, it becomes empty and the click ends without a request.
        val actionUrl = (if (item.isWish == true) store?.unsetWishPartnerMall else store?.setWishPartnerMall) ?: ""
        if (actionUrl.isEmpty()) return
        coroutineIOCallbackTo(block = {
            ServiceProvider.recentlyViewed.applyWishStore(actionUrl, RecentlyViewedWishStoreReq(item.partnerIdEnc))
        }, onSuccess = {
            if (it?.data?.wishResult.equals("success", ignoreCase = true)) {
                // The new state follows from the URL that was called: calling setWishPartnerMall
                // gives isWish = true, calling the unset URL gives false.
                item.isWish = actionUrl == store?.setWishPartnerMall
                binding.item = item
                binding.executePendingBindings()
            } else {
                // Any reply other than "success" (ignoring case) leaves isWish and the row
                // unchanged and is only logged.
                Logger.e("알 수 없는 오류로 위시 등록 및 해제 실패")
            }
        }, onFailure = {
            Logger.printStackTrace(it)
        })
    }
}
