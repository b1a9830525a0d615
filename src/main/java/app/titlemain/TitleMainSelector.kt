/*
 * Builds the main title header: it inflates the header layout, puts a ClickHandler into the
 * binding and fills the search hint. It also shows or hides a new-message badge from
 * MainBadgeViewModel. setSearchBoxLink picks a random search keyword and stores its link.
 * searchIconClick and LogoutHandler read that shared link, so it decides whether the search icon
 * follows a keyword link or opens the plain search page. The host activity calls updateCart to set
 * the cart badge.
 */
package app.titlemain

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import analytics.event.withActionAndLabel
import app.databinding3.MainHeaderBinding
import log.Logger
import app.login.AppLoginManager
import app.text.IndexedText
import app.util3.Navigator
import com.renrito.MainBadgeViewModel
import com.renrito.MainTabActivity
import com.renrito.R
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.category.Link
import com.renrito.network.parse.ParseNPLink
import com.renrito.review3.common.Review3LoginProt
import java.security.SecureRandom
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TitleMainSelector(val mContext: Context): Review3LoginProt {
    /**
     * Although declared lazy, init reads binding.value, so the layout is inflated on construction.
     * It has no parent, so the caller must attach inflateView itself.
     */
    private val binding: Lazy<MainHeaderBinding> = lazy(
        initializer = { DataBindingUtil.inflate<MainHeaderBinding>(LayoutInflater.from(mContext), R.layout.title_main_selector, null, false) },
    )

    /**
     * Used only to choose which search keyword becomes the hint.
     */
    private val random: SecureRandom = SecureRandom()
    /**
     * Internal so LogoutHandler can read it. A null value makes the search icon open the plain
     * search page.
     */
    internal var link: Link? = null

    val inflateView: View get() = binding.value.root

    init {
        binding.value.run {
            handler = ClickHandler()
            titleMainSearchHint.text = ApiWizard.getInstance().appInitInfo.search.defaultSearchKeyword
        }

        // A ViewModelProvider needs a FragmentActivity, so any other context never gets badge
        // updates.
        if (mContext is FragmentActivity) {
            val mainBadgeViewModel = ViewModelProvider(mContext).get(MainBadgeViewModel::class.java)

            // Collection runs in the ViewModel's scope, so it lasts as long as the activity's
            // ViewModel, not this view. runCatching ignores any failure while setting the badge.
            mainBadgeViewModel.viewModelScope.launch {
                mainBadgeViewModel.isExistNewMsg().collectLatest {
                    runCatching {
                        with (binding.value.ivWPostIsNew) {
                            visibility = if (it) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        } else {
            Logger.e("TitleMainSelector init > mContext is not FragmentActivity")
        }
    }

    private fun goSearch() = mContext.run {
        Navigator.showSearchPage(this)
        if (this is MainTabActivity) {
            sendSearchViewLog(false)
        }
    }

    fun focusCategoryButton() {
        binding.value.categoryButtonImg.setImageResource(R.drawable.seller_icon_delete)
    }

    // Shows a random search keyword as the hint and keeps its link for the search icon.
    fun setSearchBoxLink() {
        // Case by case: if the list is empty, the hint shows the default keyword and link becomes
        // null. If the list is null, only the default hint is set.
        ApiWizard.getInstance().appInitInfo.search.searchKeyword?.run {
            link = if (this.isEmpty()) {
                binding.value.titleMainSearchHint.text = ApiWizard.getInstance().appInitInfo.search.defaultSearchKeyword
                null
            } else {
                // nextInt(size) returns a value from 0 to size-1, so with three keywords the index
                // is 0, 1 or 2.
                val randomIndex = random.nextInt(this.size)
                val randomKeyword = this@run[randomIndex]

                binding.value.titleMainSearchHint.text = randomKeyword.keyword
                ParseNPLink.convertToLink(randomKeyword.link)
            }
        } ?: run {
            binding.value.titleMainSearchHint.text = ApiWizard.getInstance().appInitInfo.search.defaultSearchKeyword
        }
    }

    fun updateCart(cartCount: Int) {
        runCatching {
            with (binding.value.cartCountTextview) {
                // A count of 3 shows "3". A count of 0 or below hides the badge and leaves the old
                // text in place.
                if (cartCount > 0) {
                    visibility = View.VISIBLE
                    text = cartCount.toString()
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    inner class ClickHandler {
        /**
         * The category button view is passed to the activity's onClick. The analytics calls below
         * run even when the context is not a MainTabActivity.
         */
        fun goToCategory() {
            (mContext as? MainTabActivity)?.also {
                it.onClick(binding.value.categoryButton)
            } ?: Logger.e("TitleMainSelector ClickHandler goToCategory > context is null")

            withActionAndLabel("APP_공통", "GNB_클릭", "카테고리").send()
            HomeLogManager.cl0110C(mContext, 1, "카테고리")
        }

        fun goToSearch() {
            withActionAndLabel("APP_공통", "GNB_클릭", "검색어입력창").send()

            (mContext as? MainTabActivity)?.also {
                it.sendCustomSearchBoxLog()
            } ?: Logger.e("TitleMainSelector searchBtn click listener > context is null")
            goSearch()
        }

        fun searchIconClick() {
            // With a link, a non-member dialog is shown with action 1, which runs the link event.
            // The link's type and value are sent as indexed dimensions. Without a link, the search
            // event is logged and the search page opens.
            link?.run {
                AppLoginManager.getInstance().showIfNonMemberDialog(
                    mContext,
                    false,
                    LogoutHandler(this@TitleMainSelector, 1)
                )

                withActionAndLabel("APP_공통", "GNB_클릭", "검색창돋보기버튼")
                    .addDimension(IndexedText(59, this.npType))
                    .addDimension(IndexedText(60, this.value))
                    .send()

                (mContext as? MainTabActivity)?.also {
                    it.sendCustomSearchLinkLog(this@TitleMainSelector.link)
                } ?: Logger.e("TitleMainSelector searchBtn click listener > context is null")
            }
                ?: run {
                    if (mContext is MainTabActivity) {
                        mContext.sendSearchEventLog()
                    }
                    goSearch()
                }
        }
        fun goToPost() {
            // The handler uses action 0, so onLogout leads toward the message box, not the link.
            AppLoginManager.getInstance().showIfNonMemberDialog(mContext, true, LogoutHandler(this@TitleMainSelector, 0))
        }
        fun goToCart() {
            (mContext as? MainTabActivity)?.also {
                it.showCart()
            }

            // The analytics event is sent even if the context is not a MainTabActivity and no cart
            // is shown.
            withActionAndLabel("APP_공통", "GNB_클릭", "장바구니").send()
            (mContext as? MainTabActivity)?.also {
                it.sendCustomCartLog()
            }
        }
    }
}
