/*
 * Hosts a bottom-tab screen that, for the CustomSecond and CustomThird page types, embeds a
 * MainWebViewFragment and shows a title selector driven by a cart count. onCreateView builds the
 * view once, reads the page type from the arguments and adds the child web page. After the child
 * back stack changes, it creates an anonymous BaseWebManager bound to that page. Lifecycle calls,
 * back presses and refreshes are then forwarded to that manager, which loads the tab's link when
 * the tab is shown and reloads and scrolls up on refresh. updateCart posts counts that
 * GnbTitleObserver pushes into the selector.
 */
package app.tabweb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.databinding3.MainTabWebBinding
import app.web.fragment.WebHost
import app.webview2.MainWebViewFragment
import com.renrito.BaseFragment
import com.renrito.MainTabActivity.PageType
import com.renrito.R
import com.renrito.gnb.selector.title.GnbTitleSelector
import com.renrito.gnb.selector.title.GnbTitleSelectorItem
import com.renrito.gnb.selector.title.SearchKeywordManager
import com.renrito.manager.ContentListFragment
import com.renrito.network.ApiWizard
import com.renrito.webview.WebActivityViewModel

class MainTabWebFragment : BaseFragment(), WebHost {

    companion object {
        private val PAGE_TYPE = "fragment_arg_page"
        /**
         * The type is stored as a PageType ordinal, which onCreateView maps back; an out-of-range
         * value yields no page type.
         */
        fun newInstance(type: Int): MainTabWebFragment {
            val fragment = MainTabWebFragment()

            val args = Bundle(1)
            args.putInt(PAGE_TYPE, type)
            fragment.arguments = args

            return fragment
        }
    }

    private val tagPrefix = "MainTabWeb_"
    private val cartQuantity = MutableLiveData<Int>()
    private var binding: MainTabWebBinding? = null
    /**
     * Stays null until the child back stack first changes after addTabFragment; until then every
     * forwarding call does nothing and onBackPressed returns false.
     */
    var baseWebManager: BaseWebManager? = null
    private var onBackPressedCallback: (() -> Unit)? = null
    private var titleObserver: Observer<Int>? = null

    override fun onBackPressedCallback(): (() -> Unit)? = onBackPressedCallback

    /**
     * Only the first callback passed is kept and exposed through onBackPressedCallback, while the
     * result comes from the manager.
     */
    fun onBackPressed(backPressed: () -> Unit): Boolean {
        if (this.onBackPressedCallback == null) {
            this.onBackPressedCallback = backPressed
        }
        return baseWebManager?.onBackPressed(backPressed) ?: false
    }

    fun updateCart(count: Int?) {
        // postValue allows calls from any thread; a null count is shown as 0.
        cartQuantity.postValue(count ?: 0)
    }

    fun refresh() {
        baseWebManager?.onRefresh(binding)
    }

    override fun onDestroy() {
        super.onDestroy()
        baseWebManager?.onDestroy()
        // titleObserver was registered with observeForever, so it must be removed explicitly here
        // or it would stay attached after the fragment is gone.
        titleObserver?.also { cartQuantity.removeObserver(it) }
        titleObserver = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        baseWebManager?.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        baseWebManager?.onResume()
        binding?.also {
            // Registers on every resume; each keyword notification refreshes the search box link
            // of the main title selector.
            SearchKeywordManager.registerSearchKeywordObserver(this, it.llGnbTitleSelector,
                { _ -> it.llGnbTitleSelector.titleMainSelector?.setSearchBoxLink() })
        }
    }

    fun setMaxLifecycle(fragmentTransaction: FragmentTransaction, isTwoDepth: Boolean) {
        // Caps the fragment at STARTED unless isTwoDepth is true, in which case it may reach
        // RESUMED.
        fragmentTransaction.setMaxLifecycle(this, if (!isTwoDepth) Lifecycle.State.STARTED else Lifecycle.State.RESUMED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An existing rootView is reused, so the inflation and child setup below run only the
        // first time this instance creates a view.
        rootView ?: run {
            try {
                // Clears the child back stack before a new child page is added; any exception is
                // ignored.
                childFragmentManager.apply { for (i in 0..backStackEntryCount) popBackStack() }
            } catch (e: Exception) {
            }
            DataBindingUtil.inflate<MainTabWebBinding>(
                inflater,
                R.layout.main_tab_webview_layout,
                container,
                false
            ).also {
                binding = it
                (context as? ContentListFragment.MainTabHeightProvider)?.mainTabHeight?.also { result ->
                    try {
                        // The first value of mainTabHeight becomes bottom padding; if reading it
                        // throws, the padding stays unchanged.
                        it.mainTabWebLayout.setPadding(0, 0, 0, result.first())
                    } catch (e: Exception) {
                    }
                }

                val mainActivityViewModel: WebActivityViewModel by requireActivity().viewModels()

                val pageType =
                    arguments?.runCatching { PageType.values()[getInt(PAGE_TYPE)] }?.getOrNull()

                when (pageType) {
                    PageType.CustomSecond -> {
                        observeTitleSelector(it.llGnbTitleSelector)

                        // May be null, in which case nothing is loaded when the tab is shown.
                        var url =
                            ApiWizard.getInstance().appInitInfo.bottomTab?.tab2?.link?.value

                        addTabFragment(pageType, url)
                    }
                    PageType.CustomThird -> {
                        observeTitleSelector(it.llGnbTitleSelector)

                        var url =
                            ApiWizard.getInstance().appInitInfo.bottomTab?.tab3?.link?.value

                        addTabFragment(pageType, url)
                    }
                    else -> {
                    }
                }

                rootView = it.root
            }
        }
        return rootView!!
    }

    /**
     * The child is tagged with the page type's name and put on the back stack under tagPrefix.
     * Because the manager is built in a back stack listener, it exists only after the commit has
     * run. Each later back stack change builds a fresh manager around the same page.
     */
    private fun addTabFragment(pageType: PageType, url: String?) {
        val fragment = MainWebViewFragment.newInstance(null, pageType.name)

        childFragmentManager
            .beginTransaction()
            .add(R.id.main_web_view_fragment, fragment, pageType.name)
            .addToBackStack(tagPrefix)
            .commitAllowingStateLoss()

        childFragmentManager.addOnBackStackChangedListener {

            createWebManager(fragment, url)
        }
    }

    private fun observeTitleSelector(selector: GnbTitleSelector) {
        selector.visibility = View.VISIBLE

        // The observer is created and registered only if none exists, so a second call does not
        // observe twice.
        titleObserver ?: GnbTitleObserver(selector).also {
            cartQuantity.observeForever(it)
        }.also {
            titleObserver = it
        }
    }

    private fun createWebManager(fragment: MainWebViewFragment, url: String?) {
        try {
            // The child page becomes the manager's fragment and no pager is set, so reload and
            // pageUp act on that page directly.
            baseWebManager = object : BaseWebManager(fragment) {
                // Reports every back press as handled without invoking backPressed.
                override fun onBackPressed(backPressed: () -> Unit): Boolean {
                    return true
                }

                override fun onHiddenChanged(hidden: Boolean) {
                    super.onHiddenChanged(hidden)
                    if (!hidden) {
                        // Loads the tab link whenever the tab becomes visible while the page still
                        // has no URL.
                        if (fragment.url == null) url?.also { fragment.loadUrl(it) }
                    }
                }

                override fun onRefresh(binding: MainTabWebBinding?) {
                    super.onRefresh(binding)

                    // Reloads the page, then scrolls it back to the top.
                    reload()
                    pageUp()
                }
            }
        } catch (e: Exception) {
        }
    }
}

/**
 * Each count first resets the selector to the Home item, then passes the count to its main
 * selector's cart display.
 */
private class GnbTitleObserver(private val selector: GnbTitleSelector) : Observer<Int> {

    override fun onChanged(count: Int) {
        selector.item = GnbTitleSelectorItem(GnbTitleSelector.GnbTitleSelectorType.Home)
        selector.titleMainSelector?.updateCart(count)
    }
}
