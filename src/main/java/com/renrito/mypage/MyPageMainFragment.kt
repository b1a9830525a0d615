/*
 * Hosts a three-tab my-page screen: a ViewPager whose first two pages are cached child fragments
 * and whose third tab opens a separate review screen instead of showing a page. A requested tab
 * index reaches the pager through changeTab, or is parked in pendingTabIndex until onViewCreated
 * applies it after the first layout pass. TabSelectionListener restyles the tab text, updates the
 * host activity's bottom menu image and remembers the last real tab, which onResume uses to leave
 * the review tab. refresh switches the header between logged-in, non-member and logged-out
 * layouts, locks or unlocks the collapsing app bar and refreshes the visible child. Cart counts
 * that arrive before the view exists are stored and replayed in onCreateView.
 */
package com.renrito.mypage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.renrito.BaseFragment
import com.renrito.MainTabActivity
import com.renrito.MainTabActivity.PageType
import com.renrito.R
import com.renrito.gnb.selector.title.GnbTitleItem
import com.renrito.gnb.selector.title.GnbTitleSelector
import com.renrito.gnb.selector.title.SearchKeywordManager
import com.renrito.net.NetworkErrorHandler
import com.renrito.recently.RecentlyViewedMainFragment
import com.renrito.recently.data.RecentlyViewedViewModel
import com.renrito.wmpwebmanager.webview.LoginWebViewActivity
import mypagehome.MyPageFragment
import mypageshared.MyPageActionListener
import mypageshared.MyPageListHelper
import mypageshared.MyPageViewModel
import login.LoginManager
import eventlog.EventUtils
import eventlog.LogCode
import eventlog.LogEvent
import log.Logger
import logsend.LogSender
import navigation.ActivityUtils
import navigation.DealNavigator
import loginpage.LoginNavigator
import dialog.RefreshClickListener
import layoutbinding.MypageFragmentBinding
import app.util5.ifNull
import intents.IntentHelper
import member.MemberStatus
import dimension.DimenUtil

class MyPageMainFragment : BaseFragment(), MyPageActionListener {

    companion object {

        /**
         * Order must match the INDEX_TAB_* constants, since getCount and getPageTitle read this
         * list by position. The third entry has no fragment class: getItem gives it a blank
         * Fragment, and selecting it launches the review activity.
         */
        private val tabs : MutableList<Tab> = mutableListOf<Tab>(
            Tab("마이페이지", MyPageFragment::class.java ),
            Tab("최근 본∙찜", RecentlyViewedMainFragment::class.java ),
            Tab("리뷰∙채널", null)
        )

        @JvmStatic
        fun newInstance(tabIndex: Int) : MyPageMainFragment {
            // Stores the requested tab index in the fragment arguments under "fragment_arg_page".
            val bundle = Bundle(1).apply {
                putInt("fragment_arg_page", tabIndex)
            }

            return MyPageMainFragment()
                .apply {
                    arguments = bundle
                }
        }

        val TAB: List<Tab>
            get() = tabs

        /**
         * Passed to IntentHelper.putMenuExtras when changeTab builds the login intent.
         */
        const val TYPE_CURRENT_FIXED_PAGE_INDEX = -2

        const val INDEX_TAB_MYPAGE = 0

        const val INDEX_TAB_RECENTLY_VIEWED = 1

        const val INDEX_TAB_REVIEW = 2

        /**
         * Key under which changeTab puts the requested tab into the bundle handed to the login
         * screen.
         */
        const val CURRENT_PAGE_INDEX = "CURRENT_PAGE_INDEX"

        /**
         * Also used as the network-error publisher id: onNetworkError reacts only to errors
         * published under this tag, and onResume and onStop register and unregister with it.
         */
        const val TAG = "#MyPageMain"

    }

    /**
     * Parcels the label first and then the class through writeSerializable (Class is
     * Serializable); createFromParcel must read them in the same order, and a null layout comes
     * back as null.
     */
    class Tab(val label : String, val layout: Class<*>?) :  Parcelable {
        override fun describeContents(): Int { return 0 }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(label)
            out.writeSerializable(layout)
        }

        private class TabCreator : Parcelable.Creator<Tab> {
            override fun createFromParcel(source: Parcel): Tab {
                // The non-null assertion relies on writeToParcel having written a label, which it
                // does every time because label is non-null.
                return Tab(source.readString()!!, source.readSerializable() as Class<*>?) }
            override fun newArray(size: Int): Array<Tab?> { return arrayOfNulls(size) } }

        companion object { @JvmField val CREATOR : Parcelable.Creator<Tab> = TabCreator() }
    }

    lateinit var binding: MypageFragmentBinding
    var viewModel: MyPageViewModel? = null
    var recentViewModel: RecentlyViewedViewModel? = null

    /**
     * Holds the latest count even before the view exists, so onCreateView can replay it.
     */
    private var cartCount = 0
    /**
     * Set in onCreateView; until then updateCart only records the count and never touches binding.
     */
    private var cartInitialized = false
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Tab requested before binding exists; -1 means none. onViewCreated applies it after the first
     * layout, and selectedTab reports it meanwhile.
     */
    private var pendingTabIndex: Int = -1
    /**
     * Last tab other than the review tab, which onResume restores when the pager is left on the
     * review tab.
     */
    var lastTabPosition = INDEX_TAB_MYPAGE


    /**
     * Pages are owned by childFragmentManager; getItem returns the fragment fields, so refresh,
     * setInitialPage and showMyPageDetail talk to the same instances the pager shows.
     */
    inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return TAB.size
        }

        override fun getItem(position: Int): Fragment {
            return when(position) {
                INDEX_TAB_MYPAGE ->  {
                    if (mypageFragment == null) {
                        mypageFragment = MyPageFragment.newInstance(PageType.MyPage.ordinal)
                    }
                    return mypageFragment
                }

                INDEX_TAB_RECENTLY_VIEWED ->  {
                    if (recentlyViewedFragment == null) {
                        recentlyViewedFragment = RecentlyViewedMainFragment.newInstance(PageType.MyPage.ordinal)
                    }
                    return recentlyViewedFragment
                }

                else -> Fragment()
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return TAB[position].label
        }
    }

    internal class TabSelectionListener(
        private val fragment: MyPageMainFragment
    ) : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // findViewsWithText collects the views inside the tab whose text matches the tab
            // label, which reaches the tab's TextView without a layout id.
            val foundViews = ArrayList<View>()

            tab?.let {
                tab.view.findViewsWithText(foundViews, tab.text, View.FIND_VIEWS_WITH_TEXT)
            }

            for (v in foundViews) {
                if (v is TextView) {
                    // Selected text gets its own style plus 3dp side padding; onTabUnselected
                    // restores the style but leaves the padding as it is.
                    TextViewCompat.setTextAppearance(v, R.style.RecentlyViewedTabSelected)
                    v.setPadding(
                        DimenUtil.getDp(
                            3
                        ), 0,
                        DimenUtil.getDp(3),
                        0)
                }
            }

            // The bottom menu image follows the tab only when the host is MainTabActivity; the
            // review tab changes no image.
            if(fragment.lifecycleActivity is MainTabActivity) {
                when (tab?.position) {
                    INDEX_TAB_MYPAGE -> {
                        (fragment.lifecycleActivity as MainTabActivity).baseTabController.setMenuImage(
                            PageType.MyPage.ordinal
                        )
                    }
                    INDEX_TAB_RECENTLY_VIEWED -> {
                        (fragment.lifecycleActivity as MainTabActivity).baseTabController.setMenuImage(
                            PageType.RECENTLY_VIEWED.ordinal
                        )
                    }
                }
            }
            // The review tab opens the review home activity and leaves lastTabPosition alone, so
            // onResume can return to the previous tab; a null tab counts as the my-page tab.
            if (tab != null && tab.position == INDEX_TAB_REVIEW) {
                DealNavigator.showMyReviewHomeActivity(fragment.lifecycleActivity, true)
            } else {
                fragment.lastTabPosition = tab?.position ?: INDEX_TAB_MYPAGE
            }

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val foundViews = ArrayList<View>()
            tab?.view?.findViewsWithText(foundViews, tab.text, View.FIND_VIEWS_WITH_TEXT)
            for (v: View? in foundViews) {
                if (v is TextView) {
                    TextViewCompat.setTextAppearance(v, R.style.RecentlyViewedTabUnSelected)
                }
            }

        }

        override fun onTabReselected(p0: TabLayout.Tab?) {}

    }

    /**
     * A single instance, so onViewCreated can remove and re-add the same listener around its
     * programmatic page change.
     */
    private val tabSelectionListener = TabSelectionListener(this)

    /**
     * Created eagerly; getItem hands these instances to the pager, and refresh, logoutRefresh and
     * the delegating methods call them directly.
     */
    var mypageFragment = MyPageFragment.newInstance(PageType.MyPage.ordinal)

    var recentlyViewedFragment = RecentlyViewedMainFragment.newInstance(PageType.MyPage.ordinal)



    /**
     * Reports the pager's current page once the view exists, and the pending index before that,
     * which is -1 if changeTab was never called.
     */
    val selectedTab: Int
        get() = if (this::binding.isInitialized) binding.viewPager.currentItem else pendingTabIndex

    /**
     * Acts only on errors whose publisher equals TAG, showing an error popup whose refresh button
     * is wired to RefreshClickListener with the error.
     */
    private fun onNetworkError(error: NetworkErrorHandler.NetworkError) {
        // for the same publisher when error is received
        error.publisher?.let {
            if (it == TAG) {
                val message = NetworkErrorHandler.getErrorMessage(mContext, error)
                Logger.d(TAG, ">> error[$error]")
                val builder = ActivityUtils.createErrorPopup(mContext, message)
                builder.setPositiveButton(R.string.refresh, RefreshClickListener(error, 3))
                builder.show()
            }
        }
    }

    /**
     * Builds a new Behavior on each call whose DragCallback returns the captured flag, so when
     * false the app bar itself cannot be dragged. Scroll flags 0 pin the toolbar, while true lets
     * it scroll, exit until collapsed, re-enter on any downward scroll and snap. The behavior is
     * assigned to vCollapsing's params last.
     */
    private fun setAppBarScrollable(isScrollable: Boolean) {
        val params = binding.vCollapsing.layoutParams as CoordinatorLayout.LayoutParams
        val appBarLayoutBehavior = AppBarLayout.Behavior()
        appBarLayoutBehavior.setDragCallback(
            object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return isScrollable
                }
            }
        )
        if(!isScrollable){
            (binding.vToolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
        }else{
            (binding.vToolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP

        }
        params.behavior = appBarLayoutBehavior
    }

    /**
     * With the view built and attached, the page switches at once; if it is not attached yet, the
     * switch waits for the next global layout, and the listener removes itself first so it runs
     * once, with runCatching swallowing any failure. Without a binding the index is only parked.
     * Independently, when neither a member nor a non-member is logged in, the login screen opens:
     * for tabPosition 1 the login type becomes NONE_TAB and the bundle carries
     * CURRENT_PAGE_INDEX=1.
     */
    fun changeTab(tabPosition: Int) {
        if (this::binding.isInitialized) {
            if (!binding.viewPager.isAttachedToWindow) {
                binding.viewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        runCatching {

                            binding.viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            binding.viewPager.setCurrentItem(tabPosition, false)
                        }
                    }
                })
            } else {
                binding.viewPager.setCurrentItem(tabPosition, false)
            }

        } else {
            pendingTabIndex = tabPosition
        }

        if (!LoginManager.getInstance().isLogin(context) && !LoginManager.getInstance().isNonmemberLoggedIn()) {

            // 최근본∙찜 로그인 진입 출처 처리
            var loginType = LoginWebViewActivity.LoginType.GENERAL

            if( tabPosition == INDEX_TAB_RECENTLY_VIEWED ) loginType = LoginWebViewActivity.LoginType.NONE_TAB

            // 최근본∙찜 하단 메뉴 진입 처리
            val bundle = Bundle().apply {
                putInt(
                    CURRENT_PAGE_INDEX,
                    tabPosition
                )
            }

            val preLoginIntent = Intent(mContext, LoginWebViewActivity::class.java)
            // Brings an existing login activity instance to the front instead of stacking another
            // one.
            preLoginIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            IntentHelper.putMenuExtras(PageType.MyPage, preLoginIntent, "EVENT_KEY_LINK_MENU", "EVENT_KEY_LINK_MENU_LOC_ID", TYPE_CURRENT_FIXED_PAGE_INDEX)
            preLoginIntent.putExtra("myPageBundle", bundle)
            preLoginIntent.putExtra("KEY_MODE", 4)

            LoginNavigator.showLoginPage(mContext, null, preLoginIntent, 6, loginType)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Activity-scoped ViewModels, shared with any other fragment of the same activity that
        // asks for them.
        viewModel = ViewModelProvider(requireActivity()).get(MyPageViewModel::class.java)
        recentViewModel = ViewModelProvider(requireActivity()).get(RecentlyViewedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The root view is kept across view recreation, so inflation and the title selector setup
        // happen only the first time; the pagerAdapter check in onViewCreated likewise prevents
        // repeating the pager setup.
        rootView.ifNull {
            if (savedInstanceState == null && pendingTabIndex == -1) {
                pendingTabIndex = arguments?.getInt("fragment_arg_page", -1) ?: -1
            }
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.mypage_fragment,
                container,
                false
            )

            val gnbTitleItem = GnbTitleItem(GnbTitleSelector.GnbTitleSelectorType.Home)
            binding.llGnbTitleSelector.setItem(gnbTitleItem)
            SearchKeywordManager.registerSearchKeywordObserver(this, binding.llGnbTitleSelector) { keyword ->
                binding.llGnbTitleSelector.setSearchKeyword(keyword)
            }

            rootView = binding.root
        }

        // Marks the view ready and replays the stored count, so a count set before inflation is
        // shown now.
        cartInitialized = true
        updateCart(cartCount)

        return rootView
    }

    fun onGoToShoppingBest() {
        recentlyViewedFragment?.onGoToShoppingBest()
    }

    override fun onResume() {
        super.onResume()

        // Coming back from the review activity leaves the placeholder page current; jump back to
        // the last real tab without animation.
        if (binding.viewPager.currentItem == INDEX_TAB_REVIEW) {

            binding.viewPager.setCurrentItem(lastTabPosition, false)

        }
        // Registered here and unregistered in onStop, so popups appear only while this fragment is
        // at least started.
        NetworkErrorHandler.register(this, TAG) { error -> onNetworkError(error) }


        // With the default isRefresh=false, the header is updated and the recently-viewed child is
        // refreshed if it is current, but the my-page child is not.
        refresh()

        LogSender.add(
            mContext,
            LogSender.LogType.CustomLog, LogEvent().apply {
                code = LogCode().apply {
                    EventUtils.setCodeValues(this, "006", "0", "V")
                }
            })
    }

    override fun onStop() {
        super.onStop()
        NetworkErrorHandler.unregister(this, TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pages restored by the child manager replace the eagerly created instances.
        childFragmentManager.fragments.forEach {
            when (it) {
                is MyPageFragment -> mypageFragment = it
                is RecentlyViewedMainFragment -> recentlyViewedFragment = it
            }
        }

        // One-time pager setup, guarded by pagerAdapter, which stays null when there is no
        // activity. offscreenPageLimit 2 keeps all three pages alive, and setupWithViewPager
        // rebuilds the tabs from the adapter's page titles, which are the same labels.
        if (pagerAdapter == null) {
            pagerAdapter = lifecycleActivity?.let { TabPagerAdapter(childFragmentManager) }
            binding.viewPager.isSaveEnabled = true
            binding.lifecycleOwner = lifecycleActivity
            binding.viewPager.offscreenPageLimit = 2
            binding.viewPager.adapter = pagerAdapter
            binding.tabs.removeAllTabs()
            binding.tabs.addTab(binding.tabs.newTab().setText(TAB[INDEX_TAB_MYPAGE].label))
            binding.tabs.addTab(binding.tabs.newTab().setText(TAB[INDEX_TAB_RECENTLY_VIEWED].label))
            binding.tabs.addTab(binding.tabs.newTab().setText(TAB[INDEX_TAB_REVIEW].label))
            binding.tabs.setupWithViewPager(binding.viewPager)

            // After the first layout, the pending tab is applied while the listener is detached,
            // so this jump neither launches the review screen nor changes the menu image. A
            // pending -1 is clamped by ViewPager to the first page.
            binding.viewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    runCatching {
                        binding.viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        binding.tabs.removeOnTabSelectedListener(tabSelectionListener)
                        binding.viewPager.setCurrentItem(pendingTabIndex, false)
                        binding.tabs.addOnTabSelectedListener(tabSelectionListener)
                    }
                }
            })
        }
    }

    /**
     * Header state follows login status. Logged-in users get a scrollable app bar; non-members and
     * logged-out users get their own list layout, which loads through requestApi, a fully
     * expanded, locked app bar and logoutRefresh on both children.
     */
    fun refresh(isRefresh: Boolean = false) {

        if (LoginManager.getInstance().isLogin(context)) {
            binding.rlLoginLayout.visibility = View.VISIBLE
            binding.rlLogoutLayout.visibility = View.GONE
            setAppBarScrollable(true)
        } else if (MemberStatus.isNonMember()) {
            binding.mypageNonmemberLayout.visibility = View.VISIBLE
            binding.mypageLogoutLayout.visibility = View.GONE
            binding.rlLogoutLayout.visibility = View.VISIBLE
            binding.rlLoginLayout.visibility = View.GONE
            binding.vCollapsing.setExpanded(true, true)
            MyPageListHelper.setRecyclerView(mContext, binding.mypageNonmemberLayout, false)
            binding.mypageNonmemberLayout.requestApi()
            setAppBarScrollable(false)
            mypageFragment.logoutRefresh()
            recentlyViewedFragment.logoutRefresh()
        } else {
            binding.mypageNonmemberLayout.visibility = View.GONE
            binding.mypageLogoutLayout.visibility = View.VISIBLE
            binding.rlLogoutLayout.visibility = View.VISIBLE
            binding.rlLoginLayout.visibility = View.GONE
            binding.vCollapsing.setExpanded(true, true)
            MyPageListHelper.setRecyclerView(mContext, binding.mypageLogoutLayout, false)
            binding.mypageLogoutLayout.requestApi()
            setAppBarScrollable(false)
            mypageFragment.logoutRefresh()
            recentlyViewedFragment.logoutRefresh()
        }

        // isRefresh only affects the my-page child; the recently-viewed child is refreshed
        // whenever it is the current page.
        if (binding.viewPager.currentItem == INDEX_TAB_MYPAGE) {  //My Page
            if (mypageFragment != null && isRefresh) {
                mypageFragment.refresh(isRefresh)
            }
        } else if (binding.viewPager.currentItem == INDEX_TAB_RECENTLY_VIEWED) {   //ETC 최근본 찜
            if (recentlyViewedFragment != null) {
                recentlyViewedFragment.refresh()
            }
        }

    }

    /**
     * Delegates to the my-page child so the caller needs no reference to it.
     */
    fun setInitialPage(subIndex: Int, args: Bundle?) {
        if (mypageFragment != null) {
            mypageFragment.setInitialPage(subIndex, args)
        }
    }

    /**
     * Forwards the detail request to the my-page child, which decides what to show for the id.
     */
    fun showMyPageDetail(id: Int, bundle: Bundle?) {
        if (mypageFragment != null) {
            mypageFragment.showMyPageDetail(id, bundle)
        }
    }

    /**
     * Always records the count, but pushes it to the title selector only after onCreateView. A
     * user who is not logged in, non-members included, sees 0: updateCart(5) shows 5 when logged
     * in and 0 otherwise. Exceptions from the selector are logged, not thrown.
     */
    fun updateCart(cartCount: Int) {
        this.cartCount = cartCount
        if (cartInitialized) {
            val count: Int = if (!LoginManager.getInstance().isLogin(context)) {
                0
            } else {
                cartCount
            }
            try {
                binding.llGnbTitleSelector.titleMainSelector?.updateCart(count)
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
    }

    /**
     * Goes through the shared ViewModel; before onAttach viewModel is null and the call does
     * nothing.
     */
    fun updateNewPushBadge(visible: Boolean) {
        viewModel?.setShowNewBadge(visible)
    }
}
