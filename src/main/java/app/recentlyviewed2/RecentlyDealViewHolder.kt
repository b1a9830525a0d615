/*
 * Binds one recently viewed deal row and handles the cart, open, remove and wish taps that the
 * layout routes through the holder stored in binding.vh. The cart and open taps both turn the
 * deal's link into an event for EventNavigator. The cart tap first adds openPurchaseLayer=Y to the
 * link's query. Wishing needs a login. When logged out, the deal id is kept in the shared
 * companion field and a login dialog is shown. After login, the next bind of that deal calls
 * onWishClick again and clears the field. On a successful request, isWish is recomputed and
 * rebound.
 */
package app.recentlyviewed2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding3.RecentlyViewedNpDealBinding
import app.event2.EventNavigator
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.login.AppLoginManager
import log.Logger
import app.navigator.WmpNavigator
import app.recent.RecentDataManager
import app.recent3.coroutineIOCallbackTo
import app.service.ServiceProvider
import com.google.gson.JsonObject
import com.renrito.data.NPLinkOptions
import com.renrito.history.recently.data.RecentlyViewedNPDeal
import com.renrito.history.recently.data.RecentlyViewedWishDealReq
import com.renrito.network.ApiWizard
import com.renrito.network.parse.ParseNPLink
import com.renrito.wmpwebmanager.deeplink.app.applink.type.DeepLinkTarget
import com.renrito.wmpwebmanager.webview.union.WebPageMode

class RecentlyDealViewHolder(
    private val binding: RecentlyViewedNpDealBinding,
    private val removeCallback: ((position: Int) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every holder instance shares this field, so whichever holder next binds the matching deal
     * after login replays the wish. An empty string means no wish is pending.
     */
    companion object {
        // 로그인 후 위시리스트가 추가/제거 되는 체크를 위해서 추가 필요한 전역변수
        private var pendingWishDealId = ""
    }

    fun bind(deal: RecentlyViewedNPDeal?, isVisibleConnectLine: Boolean) {
        if (deal == null) {
            return
        }
        binding.vh = this
        binding.item = deal
        binding.isVisibleConnectLine = isVisibleConnectLine

        // 로그인 후 위시 리스트 처리
        if (pendingWishDealId.isNotEmpty()
            && pendingWishDealId == deal.dealId
            && AppLoginManager.getInstance().isLogin(binding.root.context)
        ) {
            // onWishClick runs before the field is cleared, so inside it pendingWishDealId still
            // equals deal.dealId and it picks the setWish URL whatever isWish holds.
            onWishClick(deal)
            pendingWishDealId = ""
        }

        // The badge uses the ticket drawable only for TOUR links. Any other type, or a null link,
        // gets the daily deal drawable.
        ImageLoader.load(
            binding.root.context,
            if (deal.link?.type == DeepLinkTarget.TOUR.name) {
                R.drawable.ic_shop_tickets_red_circle_badge
            } else {
                R.drawable.ic_dailydeal_red_circle_badge
            },
            binding.ivRecentlyViewedDealMark,
            FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA).build()
        )

        ImageLoader.loadEx(
            binding.root.context,
            deal.mediumImgUrl,
            binding.ivRecentlyViewedDealImage,
            FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA)
                .placeholder(R.drawable.bg_noimg)
                .build()
        )
        // The cart icon and the wish icon show only for DEAL or PROD links. A null link hides
        // both.
        binding.tvRecentlyViewedAddCart.visibility =
            if ((deal.link?.type == DeepLinkTarget.DEAL.name || deal.link?.type == DeepLinkTarget.PROD.name)) {
                View.VISIBLE
            } else {
                View.GONE
            }

        binding.ivRecentlyViewedDealWish.visibility = if (deal.link?.type == DeepLinkTarget.DEAL.name || deal.link?.type == DeepLinkTarget.PROD.name) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Applies the variables set above right away instead of on the binding's next scheduled
        // update, so the row shows this deal's values at once.
        binding.executePendingBindings()
    }

    /**
     * 장바구니 아이콘 클릭
     */
    fun onCartIconClick(deal: RecentlyViewedNPDeal?) {
        if (deal == null) return
        val context = binding.root.context
        val deallink = deal.link
        // With no options on the link, a new NPLinkOptions is attached whose query holds only
        // openPurchaseLayer=Y. With existing options, the flag is added to their query, and
        // nothing is added if that query is null. The change is made on the deal's own link
        // object, so it stays on that link for later uses of it.
        deallink?.let { nplink ->
            if (nplink.option == null) {
                val nplinkOption = NPLinkOptions()
                val object1 = JsonObject()
                object1.addProperty("openPurchaseLayer", "Y")
                nplinkOption.linkQuery = object1
                deallink.option = nplinkOption
            } else {
                deallink.option?.linkQuery?.addProperty("openPurchaseLayer", "Y")
            }
        }
        EventNavigator.doEvent(context, ParseNPLink.convertToLink(deallink))
    }

    /**
     * 상품 클릭 시 링크 이동
     */
    fun onDealClick(deal: RecentlyViewedNPDeal?) {
        if (deal == null) {
            return
        }
        EventNavigator.doEvent(binding.root.context, ParseNPLink.convertToLink(deal.link))
    }

    fun onDealRemoveClick(deal: RecentlyViewedNPDeal?) {
        if (deal == null) {
            return
        }
        // Removes the stored entry by dealId, then reports the holder's current adapter position
        // to the owner. RecyclerView gives NO_POSITION (-1) there if the holder is no longer
        // bound.
        RecentDataManager.getInstance().removeRecentData(binding.root.context, deal.dealId)
        removeCallback?.invoke(absoluteAdapterPosition)
    }

    private fun openLoginPage() {
        WmpNavigator.showLoginPage(
            binding.root.context, 0, WebPageMode.NONE_TAB)
    }

    // 위시하기 기능
    fun onWishClick(deal: RecentlyViewedNPDeal?) {
        // 로그인 정보 체크
        val appLoginManager: AppLoginManager = AppLoginManager.getInstance()
        // When logged out, the deal id is remembered only if it is non-null. The dialog's action
        // opens the login page, and no wish request is sent.
        if (!appLoginManager.isLogin(binding.root.context)) {
            deal?.let {
                it.dealId?.let { dealId ->
                    pendingWishDealId = dealId
                }
            }
            AppLoginManager.getInstance().showLoginDialog(binding.root.context) {
                openLoginPage()
            }
            return
        }
        deal?.let {
            // 로그인 후 다시 호출된 경우 위시 등록 URL 사용
            var wishUrl = if (pendingWishDealId.isNotEmpty() && pendingWishDealId == deal.dealId) {
                ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.content?.setWish
            } else {
                when (deal.isWish) {
                    true -> {
                        Logger.d("deal.isWish status true")
                        ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.content?.unsetWish
                    }
                    false -> {
                        Logger.d("deal.isWish status false")
                        ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.content?.setWish
                    }
                    else -> {
                        Logger.e("deal.isWish status null!")
                        ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.content?.setWish
                    }
                }
            }

            // If the app init info has no URL, or an empty one, the request is skipped without
            // logging.
            wishUrl?.let { url ->
                if (url.isEmpty()) return@let
                coroutineIOCallbackTo(block = {
                    val req = RecentlyViewedWishDealReq(deal.link?.value, deal.link?.type)
                    ServiceProvider.recentlyViewed.applyWishDeal(url, req)
                },
                    onSuccess = { res ->
                        if (res?.data?.wishResult.equals("success", ignoreCase = true)) {
                            val isSetWishUrl =
                                ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.content?.setWish
                            // The new state comes from which URL was sent. Sending setWish gives
                            // true, and sending unsetWish gives false.
                            deal.isWish = url == isSetWishUrl
                            binding.item = deal
                            binding.executePendingBindings()
                        } else {
                            // On a non-success result, isWish and the row stay unchanged.
                            Logger.e("알 수 없는 오류로 위시 등록 및 해제 실패")
                        }
                    },
                    onFailure = {
                        Logger.printStackTrace(it)
                    })
            }
        }
    }
}
