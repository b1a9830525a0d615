/*
 * Binds one recently viewed brand row: its image and fields, opening the brand's link, removing it
 * from RecentBrandDataManager, and toggling its wish state through the server. A wish tap while
 * logged out stores the brand's seq in a companion field shared by all holders and shows a login
 * prompt. The next bind of that brand after login replays the tap. onWishClick picks the set or
 * unset URL, runs the request on the coroutine helper, and updates the bound item only when the
 * response reports success.
 */
package app.recentlyviewed2

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding3.RecentlyBrandItemBinding
import app.event2.EventNavigator
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import log.Logger
import app.login.AppLoginManager
import app.navigator.WmpNavigator
import app.recent3.RecentBrandDataManager
import app.recent3.coroutineIOCallbackTo
import app.service.ServiceProvider
import com.renrito.R
import com.renrito.history.recently.data.RecentlyBrand
import com.renrito.history.recently.data.RecentlyViewedWishBrandReq
import com.renrito.network.ApiWizard
import com.renrito.network.parse.ParseNPLink
import com.renrito.wmpwebmanager.webview.union.WebPageMode

//---------------------------------------------------------------------------------------------
//
// 최근본 브랜드 아이템
//
//---------------------------------------------------------------------------------------------
class RecentBrandViewHolder(private val binding: RecentlyBrandItemBinding, private val onDeleted: ((Int) -> Unit)? = null) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Shared by every holder. An empty string means no wish tap is waiting for login, and the
         * value stays until a later bind finds the user logged in.
         */
        private var pendingWishBrandSeq: String = ""
    }

    /**
     * 아이템 바인딩
     */
    fun bind(item: RecentlyBrand?, isLast: Boolean) {
        // A null item leaves the row as it was bound before.
        item?.let {
            binding.vh = this
            binding.item = item
            binding.isVisibleConnectLine = isLast

            // The pending seq is cleared only after onWishClick returns. Inside it the
            // still-matching seq forces the set URL, so the replayed tap always registers the wish
            // whatever isWish holds. Clearing it first would toggle the wish by isWish instead.
            if (pendingWishBrandSeq.isNotEmpty() && pendingWishBrandSeq == item.brandStoreSeq) {
                //브랜드등록 버튼 항목을 클릭하였는데 미로그인 상태로 처리될 경우.
                if (AppLoginManager.getInstance().isLogin(binding.root.context)) {
                    onWishClick(it)
                    pendingWishBrandSeq = ""
                }
            }

            ImageLoader.loadEx(binding.root.context, item.link?.imgUrl, binding.ivRecentlyViewedBrandImage,
                    FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA).placeholder(R.drawable.default_img).build())

            // Applies the data-binding values now instead of on the next frame, so a recycled row
            // does not briefly show the old brand.
            binding.executePendingBindings()
        }
    }

    /**
     * 브랜드 클릭
     */
    fun onBrandClick(item: RecentlyBrand?) {
        item?.let {
            EventNavigator.doEvent(binding.root.context, ParseNPLink.convertToLink(it.link))
        }
    }

    fun onBrandRemoveClick(item: RecentlyBrand?) {
        item?.let {
            RecentBrandDataManager.removeBrand(binding.root.context, it.brandStoreSeq)
            // The position is reported after the data manager removal so the caller can drop that
            // row from its own list.
            onDeleted?.invoke(absoluteAdapterPosition)
        }
    }

    /**
     * 브랜드 위시 등록 및 해제
     */
    fun onWishClick(item: RecentlyBrand?) {
        // While logged out, no request is sent. If the item or its seq is null, any earlier
        // pending seq stays in place.
        if (!AppLoginManager.getInstance().isLogin(binding.root.context)) {
            val brandStoreSeq = item?.brandStoreSeq
            brandStoreSeq?.let {
                pendingWishBrandSeq = it
            }
            AppLoginManager.getInstance().showLoginDialog(binding.root.context) {
                WmpNavigator.showLoginPage(binding.root.context, 0, WebPageMode.NONE_TAB)
            }
            return
        }

        item?.let {

            //성공실패와 관계없이 앞으로 할 동작을 정의해준다.
            //즉, A이면 B이다. 또는 A이면 C이다에 대한 처리를 해주면 된다.
            val actionUrl = when {
                // A seq still pending from a logged-out tap always chooses setWishBrand, ahead of
                // the isWish checks.
                pendingWishBrandSeq.isNotEmpty() && pendingWishBrandSeq == it.brandStoreSeq -> {
                    ApiWizard.getInstance().appInitInfo.store?.setWishBrand
                }
                it.isWish == true -> {
                    Logger.d("brand.isWish status true")
                    ApiWizard.getInstance().appInitInfo.store?.unsetWishBrand
                }
                it.isWish == false -> {
                    Logger.d("brand.isWish status false")
                    ApiWizard.getInstance().appInitInfo.store?.setWishBrand
                }
                else -> {
                    Logger.e("brand.isWish status null!")
                    ApiWizard.getInstance().appInitInfo.store?.setWishBrand
                }
            } ?: ""

            if (actionUrl.isNotEmpty()) {
                coroutineIOCallbackTo(block = {
                    val reqAddWishBrand = RecentlyViewedWishBrandReq(item.brandStoreSeq)
                    ServiceProvider.recentlyViewed.applyWishBrand(actionUrl, reqAddWishBrand)
                }, onSuccess = {
                    val data = it?.data
                    val wishResult = data?.wishResult
                    if (wishResult.equals("success", ignoreCase = true)) {
                        // isWish is derived from the URL that was used. For example, a successful
                        // call to unsetWishBrand sets it to false.
                        item.isWish = actionUrl == ApiWizard.getInstance().appInitInfo.store?.setWishBrand
                        binding.item = item
                        binding.executePendingBindings()
                    } else {
                        // Reached for any wishResult other than "success" in any letter case,
                        // including null, and the item is left unchanged.
                        Logger.e("알 수 없는 오류로 위시 등록 및 해제 실패")
                    }
                }, onFailure = {
                    Logger.printStackTrace(it)
                })
            }
        }
    }
}
