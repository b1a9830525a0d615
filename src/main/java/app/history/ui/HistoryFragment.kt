/*
 * Shows two pages, recently viewed and wished items, in a ViewPager2 under a row of custom tabs.
 * The tab row, the pager and the page listener are built in onViewCreated from TabType, whose
 * ordinals are also the page indexes. The selected page is kept in the activity-scoped
 * HistoryVM.currentPosition, which pageChangeListener writes and which onViewCreated reads to
 * restore the page. Login state gates the wish tab. A vIsLogin overlay on that tab is shown while
 * logged out and opens the login dialog when clicked, and onResume checks login again each time.
 * The view is inflated once and reused, so onViewCreated first clears what a previous pass added.
 */
package app.history.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenStarted
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding3.HistoryTabBinding
import app.databinding3.HomeFragmentBinding
import app.imageload.ViewBindingAdapters
import app.login.AppLoginManager
import app.webview2.ScrollDirectionListener
import app.wish.WishFragment
import app.wish3.WishCategory
import com.renrito.BaseFragment
import com.renrito.MainBadgeViewModel
import com.renrito.R
import com.renrito.gnb.selector.title.GnbTitleSelector
import com.renrito.gnb.selector.title.GnbTitleSelectorItem
import com.renrito.gnb.selector.title.SearchKeywordManager
import com.renrito.history.HistoryVM
import com.renrito.history.recently.RecentlyViewedFragment
import com.renrito.history.wish.WishVM
import trace.TraceLogger
import log.Logger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 최근 본 상품·찜한 상품 Fragment
 */
class HistoryFragment : BaseFragment() {
    /**
     * Kept after the view is destroyed, because onCreateView inflates only while rootView is null.
     * Later view creations reuse this same binding.
     */
    private var binding: HomeFragmentBinding? = null
    /**
     * Taken from the activity scope in onAttach and set to null in onDestroyView. onCreateView
     * fetches it again if it is null.
     */
    private var mainBadgeViewModel: MainBadgeViewModel? = null
    private var historyViewModel: HistoryVM? = null
    /**
     * Each page fragment is created once per HistoryFragment. PageAdapter hands out these same
     * instances, so the direct refresh, login and scroll calls reach the pages that are shown.
     */
    private val recentlyFragment = RecentlyViewedFragment.newInstance()
    internal val wishFragment = WishFragment.newInstance()

    companion object {
        // These values match the TabType ordinals. INDEX_CURRENT_PAGE matches no branch in
        // moveToPageIndex, so passing it leaves the page unchanged.
        const val INDEX_RECENTLY_VIEWED: Int = 0
        const val INDEX_WISH: Int = 1
        const val INDEX_CURRENT_PAGE: Int = -1
        // 초기 페이지를 parameter로 받음
        @JvmStatic
        fun newInstance(page: Int): HistoryFragment {
            val fragment = HistoryFragment()
            val bundle = Bundle(1)
            bundle.putInt("fragment_arg_page", page)
            fragment.arguments = bundle
            return fragment
        }
    }

    // 검색어 가져와서 셋팅
    private fun updateSearchBoxLink() {
        binding?.let {
            it.llGnbTitleSelector.titleMainSelector?.setSearchBoxLink()
        }
    }

    private fun showLoginIfNeeded() {
        // Acts only when logged out. After login, the dialog callback refreshes both pages so each
        // one reloads with the user's data.
        if (!AppLoginManager.getInstance().isLogin(requireContext())) {
            AppLoginManager.getInstance().showLoginDialog(requireContext()) {
                recentlyFragment.refresh()
                wishFragment.refresh()
            }
        }

    }

    /**
     * Registered in onViewCreated and removed in onDestroyView. It keeps currentPosition and the
     * selected tab in step with the pager, and onViewCreated later uses that position to restore
     * the page.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            historyViewModel?.currentPosition = position
            binding?.tabs?.getTabAt(position)?.select()
        }
    }

    // 선언해둔 index 로 페이지 이동
    fun moveToPageIndex(index: Int) {
        lifecycleScope.launch {
            // The block waits for STARTED and runs once, so the page move is applied a single
            // time.
            whenStarted {
                // With INDEX_WISH while logged out, the login dialog opens and the page stays
                // where it is. While logged in, tab 1 is selected and the pager jumps there
                // without animation.
                when (index) {
                    INDEX_RECENTLY_VIEWED -> {
                        binding?.viewPager?.setCurrentItem(0, false)
                    }
                    INDEX_WISH -> {
                        if (!AppLoginManager.getInstance().isLogin(requireContext())) {
                            showLoginIfNeeded()
                        } else {
                            binding?.tabs?.getTabAt(1)?.select()
                            binding?.viewPager?.setCurrentItem(1, false)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, pData: Intent?) {
        super.onActivityResult(requestCode, resultCode, pData)

        // Only an OK result for request code 80020 is handled. A missing extra or a null intent
        // falls back to position 0, the recently-viewed page, and the wish fragment is then told
        // to log in.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 80020) {
                val intExtra = pData?.getIntExtra("position", 0) ?: 0
                binding?.tabs?.getTabAt(intExtra)?.select()
                binding?.viewPager?.setCurrentItem(intExtra, false)
                wishFragment.login()
            }
        }
    }

    /**
     * init
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both view models come from the activity's ViewModelProvider, so they are shared at
        // activity scope and their state outlives this fragment's view.
        mainBadgeViewModel = ViewModelProvider(requireActivity()).get(MainBadgeViewModel::class.java)
        historyViewModel = ViewModelProvider(requireActivity()).get(HistoryVM::class.java)
    }

    /**
     * init Layout
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // onDestroyView sets both to null, so a recreated view has to fetch them here before use.
        if (mainBadgeViewModel == null) {
            mainBadgeViewModel = ViewModelProvider(requireActivity()).get(MainBadgeViewModel::class.java)
        }

        if (historyViewModel == null) {
            historyViewModel = ViewModelProvider(requireActivity()).get(HistoryVM::class.java)
        }

        // Inflation happens only once. Later calls return the cached rootView with the same
        // binding.
        if (rootView == null) {
            HomeFragmentBinding.inflate(inflater, container, false).apply {
                binding = this

                llGnbTitleSelector.item = GnbTitleSelectorItem(GnbTitleSelector.GnbTitleSelectorType.Home)

                // The collector runs in the fragment's lifecycleScope and keeps only the latest
                // count. While logged out the badge shows 0, so a count of 3 is shown as 0.
                mainBadgeViewModel?.apply {
                    this@HistoryFragment.lifecycleScope.launch {
                        mainBadgeViewModel?.cartItemCount?.collectLatest {
                            val cartCount = if (AppLoginManager.getInstance().isLogin(context)) it else 0
                            llGnbTitleSelector.titleMainSelector?.updateCart(cartCount)
                        }
                    }
                }
            }

            binding?.let {
                rootView = it.root
            }
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the wish removal list held in the activity-scoped WishVM whenever this view is
        // torn down.
        ViewModelProvider(requireActivity()).get(WishVM::class.java).clearRemoveList()

        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeListener)

        wishFragment.snackBarDismiss()

        // Set to null so the next onCreateView fetches them again.
        mainBadgeViewModel = null
        historyViewModel = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume. Logged in, the wish overlay is hidden. Logged out, the overlay is
        // shown, the wish state is reset to the PRODUCT category and logged out, and the pager
        // goes back to the recently-viewed page.
        val isLogin = AppLoginManager.getInstance().isLogin(requireContext())
        if (isLogin) {
            val wishTab = binding?.tabs?.getTabAt(TabType.WISH.ordinal)?.customView
            // bind gives a binding over the tab's existing custom view, so the overlay can be
            // toggled without inflating it again.
            val binding = wishTab?.let { DataBindingUtil.bind<HistoryTabBinding>(it) }
            binding?.vIsLogin?.visibility = View.GONE
        } else {
            val wishTab = binding?.tabs?.getTabAt(TabType.WISH.ordinal)?.customView
            val tabBinding = wishTab?.let { DataBindingUtil.bind<HistoryTabBinding>(it) }
            tabBinding?.vIsLogin?.visibility = View.VISIBLE
            wishFragment.categoryChange()
            ViewModelProvider(requireActivity()).get(WishVM::class.java).apply {
                currentWishCategoryName = WishCategory.PRODUCT.label
                logout()
            }
            binding?.viewPager?.setCurrentItem(TabType.RECENTLY.ordinal, false)

        }
        // 현재 선택된 탭 체크 후 갱신
        when (binding?.tabs?.selectedTabPosition) {
            TabType.RECENTLY.ordinal -> {
                recentlyFragment.refresh()
            }
            TabType.WISH.ordinal -> {
                wishFragment.refresh()
            }
        }
        // 검색어 옵저버 등록
        SearchKeywordManager.registerSearchKeywordObserver(
            this,
            binding?.llGnbTitleSelector
        ) { updateSearchBoxLink() }

        TraceLogger.addTrace(HistoryFragment::class.java.simpleName)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes this fragment the lifecycle owner for the binding's data-bound values.
        binding?.lifecycleOwner = this

        historyViewModel?.let {
            lifecycle.addObserver(it)
        }

        binding?.apply {
            // The binding is reused across view recreation, so old tabs are removed first. Without
            // this, each pass would append duplicate tabs.
            tabs.removeAllTabs()
            for (type in TabType.values()) {
                val historyTabBinding = DataBindingUtil.inflate<HistoryTabBinding>(
                    layoutInflater,
                    R.layout.tab_history_custom,
                    binding?.tabs,
                    false
                )
                // The tab that matches the stored position starts out drawn as selected.
                val isReselect = historyViewModel?.currentPosition == type.ordinal
                historyTabBinding.isSelected = isReselect
                historyTabBinding.tvHistoryTab.text = type.label

                // The overlay sits on the tab, so a click on it opens the login dialog instead of
                // switching tabs.
                ViewBindingAdapters.setGlobalSingleClickListener(historyTabBinding.vIsLogin){
                    showLoginIfNeeded()
                }

                // The wish tab is found by comparing labels. Only that tab gets its overlay
                // visibility set from the login state.
                if (type.label == TabType.WISH.label) {
                    val isLogin = AppLoginManager.getInstance().isLogin(requireContext())
                    when (isLogin) {
                        true -> {
                            historyTabBinding.vIsLogin.visibility = View.GONE
                        }
                        false -> {
                            historyTabBinding.vIsLogin.visibility = View.VISIBLE
                            ViewModelProvider(requireActivity()).get(WishVM::class.java).apply {
                                currentWishCategoryName = WishCategory.PRODUCT.label
                                logout()
                            }
                        }
                    }
                }

                tabs.addTab(
                    tabs.newTab()
                        .setText(type.label)
                        .setCustomView(historyTabBinding.root)
                )
            }
            // Existing listeners are cleared for the same reuse reason, so a reused tab row does
            // not stack selection listeners.
            tabs.clearOnTabSelectedListeners()
            tabs.addOnTabSelectedListener(TabSelectionListener(this, this@HistoryFragment))

            // ViewPager2 내부 RecyclerView에 터치/스크롤 리스너 연결
            try {
                (viewPager.children.firstOrNull { it is RecyclerView } as RecyclerView?)?.let { view ->
                    ScrollDirectionListener().let { listener ->
                        view.addOnItemTouchListener(listener)
                        view.addOnScrollListener(listener)
                    }
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }

            // The pager does not save its own state, so HistoryVM supplies the position instead.
            // Swiping is off, so pages change only through the tabs or setCurrentItem.
            viewPager.isSaveEnabled = false
            viewPager.isUserInputEnabled = false
            // The adapter is set only once because the reused pager may already have one.
            if (viewPager.adapter == null) {
                viewPager.adapter = PageAdapter(requireActivity())
            }
            viewPager.registerOnPageChangeCallback(pageChangeListener)

            // Restores the stored page, or page 0 when HistoryVM is absent.
            tabs.getTabAt(historyViewModel?.currentPosition ?: 0)?.select()
            viewPager.setCurrentItem(historyViewModel?.currentPosition ?: 0, false)
        }
    }

    // 현재 노출된 탭/프래그먼트 스크롤 올려주는 메소드
    fun scrollToFirstPosition() {
        lifecycleScope.launch {
            whenStarted {
                // Only the page currently shown is scrolled to its first position.
                when (binding?.viewPager?.currentItem) {
                    TabType.RECENTLY.ordinal -> {
                        recentlyFragment.scrollToFirstPosition()
                    }
                    TabType.WISH.ordinal -> {
                        wishFragment.scrollToFirstPosition()
                    }
                }
            }
        }
    }

    /**
     * Positions 0 and 1 return the held fragments. The item count comes from TabType, so it is 2,
     * and any other position would get an empty Fragment.
     */
    private inner class PageAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = TabType.values().size

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> recentlyFragment // 최근본 상품
                1 -> wishFragment // 찜한 상품
                else -> Fragment()
            }
        }
    }

    /**
     * Declaration order sets the tab order and the page indexes. The labels are used as the tab
     * text and for the wish-tab check.
     */
    enum class TabType(val label: String) {
        RECENTLY("최근 본"),
        WISH("찜")
    }
}
