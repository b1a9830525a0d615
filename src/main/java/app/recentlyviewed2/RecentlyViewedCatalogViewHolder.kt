/*
 * Binds one recently viewed product row: price text, mall logo, and click handlers for opening the
 * product link, removing the entry and toggling its wish state. A wish tap while logged out stores
 * the catalog id in a companion field shared by every holder and shows the login dialog. A later
 * bind of that same catalog, once logged in, replays the wish tap and then clears the id. The wish
 * request runs through coroutineIOCallbackTo, and its result callback rewrites isWish and rebinds
 * the row.
 */
package app.recentlyviewed2

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding3.RecentlyViewedItemBinding
import app.event2.EventNavigator
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import log.Logger
import app.login.AppLoginManager
import app.navigator.WmpNavigator
import app.recent3.RecentCatalogDataManager
import app.recent3.coroutineIOCallbackTo
import app.service.ServiceProvider
import app.util4.getCommaStr
import com.renrito.history.recently.data.Product
import com.renrito.history.recently.data.RecentlyViewedWishCatalogReq
import com.renrito.network.ApiWizard
import com.renrito.network.parse.ParseNPLink
import com.renrito.wmpwebmanager.webview.union.WebPageMode

class RecentlyViewedCatalogViewHolder(
    private val binding: RecentlyViewedItemBinding,
    private val onRemoveListener: ((position: Int) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Product?, isVisibleConnectLine: Boolean) {
        // A null product returns early, so the row keeps whatever it showed before.
        item ?: return

        binding.vh = this
        binding.item = item
        binding.isVisibleConnectLine = isVisibleConnectLine

        // A null displayPrice leaves only the suffix, and when both are null the text is empty.
        var dealPriceText = "${item.displayPrice?.let { getCommaStr(it) } ?: ""}${item.salePriceSuffix.orEmpty()}"
        binding.tvRecentlyViewedDealPrice.text = dealPriceText

        //로그인 성공 후 콜백 처리
        if (!pendingWishCatalogId.isNullOrEmpty() && pendingWishCatalogId == item.catalogId) {
            if (AppLoginManager.getInstance().isLogin(binding.root.context)) {
                onWishClick(item)
                pendingWishCatalogId = ""
            }
        }

        val dealLogoImgUrl = item.mallLogoUrl

        ImageLoader.loadEx(
            binding.root.context,
            dealLogoImgUrl,
            binding.ivRecentlyViewedDealMark, FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA)
                .placeholder(R.drawable.app_no_image_pixel).build()
        )

        // Forces the binding changes to apply now rather than on the next frame, so a recycled row
        // never shows the old product.
        binding.executePendingBindings()
    }

    fun onDealClick(deal: Product?) {
        deal ?: return

        EventNavigator.doEvent(binding.root.context, ParseNPLink.convertToLink(deal.link))
    }

    fun onDealRemoveClick(deal: Product?) {
        deal ?: return

        // The stored entry is removed first, and then the adapter position is reported so the list
        // can drop the row.
        RecentCatalogDataManager.removeCatalog(binding.root.context, deal.catalogId)

        onRemoveListener?.invoke(absoluteAdapterPosition)
    }

    fun onWishClick(deal: Product?) {
        val isLogin = AppLoginManager.getInstance().isLogin(binding.root.context)

        if (!isLogin) {
            // Set pending wishCatalogId
            deal?.catalogId?.let {
                // Only one wish can be pending at a time, so a later logged-out tap on another
                // catalog overwrites this id.
                pendingWishCatalogId = it
            }

            //로그인 실패시 로그인 처리
            AppLoginManager.getInstance().showLoginDialog(
                binding.root.context
            ) {
                WmpNavigator.showLoginPage(binding.root.context, 0, WebPageMode.NONE_TAB)
            }
            return
        }

        // A null deal produces an empty URL, which skips the request below.
        val wishChallengeUrl = deal?.run {
            when {
                // While a wish is pending after login for this catalog, the set-wish URL is used
                // whatever isWish currently holds.
                pendingWishCatalogId.isNullOrEmpty().not() && pendingWishCatalogId == catalogId -> {
                    ApiWizard.getInstance().appInitInfo.latestView?.visit?.catalog?.setWish ?: ""
                }
                isWish == true -> { // 찜을 풀때
                    Logger.d("deal.isWish status true")
                    // The escaped dollar matches the literal ${catalogId} placeholder in the
                    // template and replaces it with this catalog's id.
                    ApiWizard.getInstance().appInitInfo.latestView?.visit?.catalog?.unsetWish?.replace("\${catalogId}", catalogId.toString()) ?: ""
                }
                isWish == false -> { // 찜처리
                    Logger.d("deal.isWish status false")
                    ApiWizard.getInstance().appInitInfo.latestView?.visit?.catalog?.setWish ?: ""
                }
                else -> {
                    Logger.e("deal.isWish status null!")
                    ApiWizard.getInstance().appInitInfo.latestView?.visit?.catalog?.setWish ?: ""
                }
            }
        } ?: ""

        // 찜하기 API 연결
        if (wishChallengeUrl.isNotEmpty()) {
            coroutineIOCallbackTo({
                // Any URL other than the set-wish URL is sent as a delete. The deal is non-null
                // here, since a null deal yields an empty URL.
                if (wishChallengeUrl != ApiWizard.getInstance().appInitInfo.latestView?.visit?.catalog?.setWish) ServiceProvider.recentlyViewed.applyWishCatalogDelete(wishChallengeUrl)
                else ServiceProvider.recentlyViewed.applyWishCatalog(wishChallengeUrl, RecentlyViewedWishCatalogReq(deal!!.buyingConditionId, deal.catalogId))
            }, {
                // json 응답 처리
                val response = it
                val wishResult = response?.data?.wishResult

                if (wishResult == "success") {
                    // isWish becomes true when the set-wish URL was used, and false after an
                    // unset.
                    deal?.isWish = (wishChallengeUrl ==  ApiWizard.getInstance().appInitInfo.latestView?.visit?.catalog?.setWish)
                    binding.item = deal
                    binding.executePendingBindings()
                } else {
                    // 알 수 없는 오류로 위시 등록 및 해제 실패
                    Logger.e("알 수 없는 오류로 위시 등록 및 해제 실패")
                }
            }, { e ->
                Logger.printStackTrace(e)
            })
        }
    }

    companion object {
        /**
         * An empty string or null means no wish is waiting for login.
         */
        private var pendingWishCatalogId: String? = ""
    }
}
