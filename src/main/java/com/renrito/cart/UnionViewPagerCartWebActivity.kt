/*
 * Shows the cart screen: a title bar above a pager fragment whose tabs come from the app's init
 * info. onCreate sends cart updates into a LiveData, adds the pager fragment to the back stack,
 * and binds the tab layout on each back stack change. Binding connects the tabs to the pager, sets
 * TabFragmentFactory for native tabs, and watches cart counts to show a dot on each tab. Tabs load
 * at once when WmpNavigator.showLoginPage returns true. Otherwise they load after a RESULT_OK
 * result for FLAG_EVENT_MOVE_CART, and any other result for that code finishes the activity.
 */
package com.renrito.cart

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.tabs.TabLayoutMediator
import com.renrito.R
import com.renrito.android.data.TitleInfoData
import com.renrito.network.ApiWizard
import com.renrito.webview.WebActivityViewModel
import com.renrito.wmpwebmanager.cart.Cart
import com.renrito.wmpwebmanager.cart.CartManager
import com.renrito.wmpwebmanager.webview.union.WebPageMode
import app.databinding3.CartTabsBinding
import app.navigator.WmpNavigator
import app.titlebar.TitleButtonType
import app.title.TitleViewModel
import app.webview2.WebViewPagerFragment
import app.webview2.WebViewPagerViewModel
import carttab.TabSelectedListener

class UnionViewPagerCartWebActivity : AppCompatActivity() {

    private var tabLayoutMediator: TabLayoutMediator? = null
    private val webViewModel: WebActivityViewModel by viewModels()

    /**
     * Stays false until the first onResume, so the web view reload is skipped on first display.
     */
    private var hasResumed = false
    private val fragmentTagPrefix = "CartWeb_"

    private val tabListener by lazy { TabSelectedListener(this) }
    /**
     * Holds the pager view model captured in bindWebCartLayout; while it is null, onActivityResult
     * loads no tabs.
     */
    private var tabPagerFragment: WebViewPagerViewModel? = null
    /**
     * Latest cart pushed through updateCart; bindWebCartLayout observes it to refresh the tab
     * dots.
     */
    private val cartLiveData = MutableLiveData<Cart>()

    companion object {
        // Uses LiveData.setValue, so it must be called on the main thread.
        fun updateCart(activity: UnionViewPagerCartWebActivity, cart: Cart) {
            activity.cartLiveData.value = cart
        }

        fun bindWebCartLayout(fragment: WebViewPagerFragment, activity: UnionViewPagerCartWebActivity, binding: CartTabsBinding) {
            val fragmentBinding = fragment.binding ?: return
            // If the fragment binding or the view model is missing, returns before changing any
            // activity state.
            val vm = try { ViewModelProvider(fragment).get(WebViewPagerViewModel::class.java) } catch (e: Exception) { null } ?: return

            activity.tabPagerFragment = vm
            vm.onCreateExternalFragment = TabFragmentFactory
            fragmentBinding.webViewpagerProgress.visibility = View.GONE
            activity.tabLayoutMediator = TabLayoutMediator(binding.tabs, fragmentBinding.webViewpager2, vm::getTab).also {
                binding.tabs.addOnTabSelectedListener(activity.tabListener)
                try {
                    it.attach()
                } catch (e: Exception) {
                    // attach 실패는 무시
                }
            }

            activity.cartLiveData.observe(activity) { cart ->
                val productQty = (cart.cartQty ?: 0) - (cart.martQty ?: 0);
                for (index in 0 until binding.tabs.tabCount) {

                    // Tabs whose data has no type are skipped and keep their current dot state.
                    val type = vm.webDataList[index].type ?: continue

                    val qty = when (WebCartTab.find(type)) {
                        WebCartTab.Product -> productQty
                        WebCartTab.Mart -> cart.martQty ?: 0
                        else -> 0
                    }

                    // The dot is shown only for a positive quantity; recent, favorite and unknown
                    // tabs always get 0, so their dot is hidden.
                    binding.tabs.getTabAt(index)?.customView?.findViewById<View>(R.id.cart_tab_dot)?.let {
                        it.visibility = if (qty > 0) View.VISIBLE else View.GONE
                    }
                }
            }

            // When this call does not return true, tabs are loaded later by onActivityResult.
            if (WmpNavigator.showLoginPage(activity, FLAG_EVENT_MOVE_CART, WebPageMode.NONE_TAB) == true) loadTabs(vm)
        }

        private fun loadTabs(vm: WebViewPagerViewModel) {
            // Without cart tab info, the existing list is left as is; otherwise it is rebuilt in
            // the given order, with each item's position as its index.
            ApiWizard.getInstance().appInitInfo.cart?.tabInfo?.also {

                vm.webDataList.apply {
                    clear()
                    it.forEachIndexed { index, webInfo ->
                        add(WebViewPagerViewModel.WebData(index, webInfo.name, webInfo.url, type = webInfo.type))
                    }

                    // Tells the adapter to refresh so the pager and the attached mediator show the
                    // new tabs.
                    vm.fragmentPagerAdapter?.notifyDataSetChanged()
                }
            }
        }

        const val FLAG_EVENT_MOVE_CART = 107
    }

    enum class WebCartTab(private val key: String) {
        Product("product"),
        Mart("mart"),
        Recent("recent"),
        Favorite("favorite"),

        ;

        companion object {
            /**
             * Exact, case-sensitive match on the key; any unmatched key returns null.
             */
            fun find(key: String): WebCartTab? {
                return values().find { it.key == key }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Once the default back handling leaves the back stack empty, nothing else is shown, so
        // the activity finishes.
        if (this.supportFragmentManager.backStackEntryCount == 0) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cart changes are routed into cartLiveData through updateCart, tied to this activity's
        // lifecycle.
        CartManager.registerCart(this, CartManager.CartObserver(this, lifecycle), { cart -> updateCart(this, cart) })

        val binding = DataBindingUtil.setContentView<CartTabsBinding>(this, R.layout.web_cart_layout)
        binding?.apply {
            cartTitleView.setActivity(this@UnionViewPagerCartWebActivity)
            cartTitleView.titleLayoutBinding.tvTitleContainer.setBackgroundColor(Color.WHITE)

            TitleInfoData().apply {
                titleName = "장바구니"
                leftButtonList = mutableListOf(TitleButtonType.Back.name)
                rightButtonList = mutableListOf(TitleButtonType.Search.name)

                viewModels<TitleViewModel>().value.setTitleInfo(this@UnionViewPagerCartWebActivity, null, this)
            }

            // 기존 백스택을 모두 비움
            try {
                val fragmentManager = supportFragmentManager
                val count = fragmentManager.backStackEntryCount
                // The inclusive range requests count + 1 pops; popBackStack only queues them, and
                // any exception is ignored.
                for (i in 0..count) {
                    fragmentManager.popBackStack()
                }
            } catch (e: Exception) {
            }

            // Adding the fragment to the back stack triggers the listener below, which binds the
            // tabs.
            val cartWebFragment = WebViewPagerFragment.newInstance(false).also {
                this@UnionViewPagerCartWebActivity.supportFragmentManager.beginTransaction()
                    .add(R.id.cart_content, it, fragmentTagPrefix)
                    .addToBackStack(fragmentTagPrefix)
                    .commitAllowingStateLoss()
            }

            // Binding runs on back stack changes because bindWebCartLayout returns early while the
            // fragment's binding is still null.
            supportFragmentManager.addOnBackStackChangedListener {
                bindWebCartLayout(
                    cartWebFragment,
                    this@UnionViewPagerCartWebActivity,
                    this@apply,
                )
            }
        }

        // 장바구니 갱신 브로드캐스트 전송
        val intent = Intent("ACTION_RESERVE_CART_UPDATE")
        // Sent on every onCreate, flagging that a cart update is requested.
        intent.putExtra("KEY_RESERVE_CART_UPDATE", true)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored here.
        if(requestCode != FLAG_EVENT_MOVE_CART) return
        if (resultCode == RESULT_OK) {
            tabPagerFragment?.let { loadTabs(it) }
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // 최초 이후 Resume 시 웹뷰 갱신 요청
        if(hasResumed) webViewModel.webViewReloadFlag.postValue(true)
        hasResumed = true
    }
}
