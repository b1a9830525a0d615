/*
 * Hosts a two-tab screen, recently viewed shopping and favorites, on a ViewPager that is linked to
 * a TabLayout and shares an activity-scoped view model with the rest of the screen. The view is
 * inflated once and then reused. Selecting a tab updates the view model's tab index and current
 * page, restyles the tab label, refreshes data for the current login state and sends an analytics
 * event. onStart reads a one-shot type code from the arguments to pick the tab and data kind.
 * ApiManager registration under TAG lets showErrorPopup pick out this fragment's errors, and the
 * cart badge shows zero while the user is logged out.
 */
package com.renrito.recently

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renrito.BaseFragment
import com.renrito.MainTabActivity
import com.renrito.R
import com.renrito.gnb.selector.title.GnbTitleItem
import com.renrito.gnb.selector.title.GnbTitleSelector
import com.renrito.gnb.selector.title.SearchKeywordManager
import com.renrito.intro.Act_Intro
import com.renrito.net.ApiManager
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.category.Link
import com.renrito.recently.view.RecentlyViewedContainer
import com.renrito.recently.view.RecentlyViewedFavorContainer
import d6.RefreshAction
import log.Logger
import g2.AnalyticsEvent
import g2.LogCode
import g2.LogCollectionItem
import g2.LogExtend
import g2.LogUtil
import trace.TraceLogger
import h9.DpUtil
import app.util5.StringUtils
import k2.AnalyticsLogger
import k4.ActivityAnimUtil
import oa.InitManager
import oa.LoginManager
import s3.DismissAction
import ua.LoginNavigator
import v4.RecentlyViewedBinding
import callback.ClickCallback
import v6.ModifyDialog
import v6.RecommendDialog
import v6.RecentlyViewedAdapter
import wa.RecentlyViewedRepository
import wa.SdkInitializer
import x3.ParamBuilder
import x6.RecentlyViewedViewModel
import y4.EventRouter

class RecentlyViewedMainFragment : BaseFragment() {
    lateinit var binding: RecentlyViewedBinding
    lateinit var adapter: RecentlyViewedAdapter
    /**
     * Last cart count passed to updateCart, kept so onCreateView can apply it again when it
     * returns the cached root view.
     */
    private var cartCount = 0
    /**
     * Fetched in onCreate from the host activity's ViewModelProvider, so it outlives this
     * fragment's view and is shared with anything else scoped to that activity.
     */
    lateinit var viewModel: RecentlyViewedViewModel

    /**
     * Pairs a tab label with the page container class; the class is written with
     * writeSerializable, so it is read back with readSerializable in the same order.
     */
    class Tab(val label: String, val layout: Class<*>) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(label)
            dest.writeSerializable(layout)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Tab> = object : Parcelable.Creator<Tab> {

                override fun createFromParcel(source: Parcel): Tab {
                    // Reads label then class, matching writeToParcel; the label is a non-null
                    // String when written, so the !! holds for parcels this class produced.
                    return Tab(source.readString()!!, source.readSerializable() as Class<*>)
                }

                override fun newArray(size: Int): Array<Tab?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Order is significant: index 0 is shopping and index 1 is favorites, which onStart relies on
     * when it maps isFavor to a tab index, and the mediator uses it to label tabs by position.
     */
    private val tabItems = mutableListOf(
        Tab("최근 본 쇼핑", RecentlyViewedContainer::class.java),
        Tab("나의 찜", RecentlyViewedFavorContainer::class.java)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SdkInitializer.getInstance().init(mContext)
        RecentlyViewedRepository.getInstance().init(mContext)

        // The cast throws ClassCastException if mContext is not a FragmentActivity.
        viewModel = ViewModelProvider(mContext as FragmentActivity).get(RecentlyViewedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binding, adapter, listeners and mediator are set up only on the first call; later calls
        // return the same rootView, so binding keeps pointing at the first inflation.
        if (null == rootView) {
            binding = DataBindingUtil.inflate(inflater, R.layout.recently_viewed_main_fragment, container, false)

            binding.llGnbTitleSelector.setItem(GnbTitleItem(GnbTitleSelector.GnbTitleSelectorType.Home))
            SearchKeywordManager.registerSearchKeywordObserver(this, binding.llGnbTitleSelector, ClickCallback(this, 1))

            binding.viewModel = viewModel

            adapter = RecentlyViewedAdapter(mContext, tabItems)
            binding.viewPager.adapter = adapter
            binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val headList = ArrayList<View>()
                    if (null != tab) {
                        binding.viewModel?.apply {
                            setSelectedTabIndex(tab.position)
                            setCurrentPage(currentPageClass)
                        }
                        // Collects the views inside the tab whose text matches the tab label so
                        // they can be restyled; when tab is null the list stays empty and nothing
                        // is styled.
                        tab.view.findViewsWithText(headList, tab.text, View.FIND_VIEWS_WITH_TEXT)
                    }
                    headList.forEach {
                        if (it is TextView) {
                            TextViewCompat.setTextAppearance(it, R.style.RecentlyViewedTabSelected)

                            val dp3 = DpUtil.getDp(3)
                            it.setPadding(dp3, 0, dp3, 0)
                        }
                    }
                    // Scrolling is stopped and data is reloaded for the current login state on
                    // every selection, including the programmatic ones made by onStart.
                    viewModel.setStopScroll(true)
                    refresh()

                    // Throws if the fragment is detached from its context when a selection fires.
                    val context = context!!
                    val logType: AnalyticsLogger.LogType = AnalyticsLogger.LogType.CustomLog
                    val structItem = AnalyticsEvent()
                    val logCode = LogCode()
                    LogUtil.setCodes(logCode, "017", "1", "C")
                    structItem.setCode(logCode)
                    val logExtend = LogExtend()
                    val collectionsParam = ArrayList<LogCollectionItem>()
                    val collectionItem = LogCollectionItem()
                    val params: MutableMap<String, Any?> =
                        ParamBuilder.build(tab?.position ?: 0, 1, collectionItem.params, "index", collectionItem)
                    val name = ArrayList<CharSequence>()
                    name.add(tab?.text ?: "")
                    // "custom" holds a one-element list with the tab label, or an empty string
                    // when tab is null.
                    params.put("custom", name)
                    collectionsParam.add(collectionItem)
                    logExtend.collectionsParam = collectionsParam
                    structItem.setExtend(logExtend)
                    AnalyticsLogger.add(context, logType, structItem)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val headList = ArrayList<View>()
                    // Uses the same text lookup as onTabSelected and only resets the text
                    // appearance.
                    if (null != tab) tab.view?.findViewsWithText(headList, tab.text, View.FIND_VIEWS_WITH_TEXT)
                    headList.forEach {
                        if (it is TextView) TextViewCompat.setTextAppearance(it, R.style.RecentlyViewedTabUnSelected)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // Needed so LiveData-backed expressions in the layout update.
            binding.lifecycleOwner = lifecycleActivity
            // With two pages, a limit of 1 keeps the other page created while one is shown.
            binding.viewPager.offscreenPageLimit = 1
            // attach() requires the pager adapter set above and then keeps tab selection and pager
            // position in step.
            TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
                tab.text = tabItems[position].label
            }.attach()

            rootView = binding.root
        }

        // Runs on every call, so a count cached while logged in is checked against the login state
        // again.
        updateCart(cartCount)
        return rootView
    }

    fun onClickModify() {
        TraceLogger.addTrace("RModifyDlg")
        ModifyDialog.newInstance().show(mContext)
    }

    /**
     * The second setDataSource argument encodes tab and emptiness: favorites empty 3, favorites
     * non-empty 1, shopping empty 2, shopping non-empty 0. viewType 1 uses the with-view data and
     * 0 the liking data, and the non-empty favorites case uses the f-prefixed data. For example,
     * shopping, empty and viewType 0 gives setDataSource(0, 2, dealLikingData). Any other viewType
     * sets no data source, but the dialog is still shown.
     */
    fun onClickRecommendView(isFavorTab: Boolean, isEmpty: Boolean, viewType: Int) {
        val dialog = RecommendDialog.newInstance()
        if (isFavorTab) {
            if (isEmpty) {
                when (viewType) {
                    1 -> {
                        dialog.setDataSource(
                            1,
                            3,
                            viewModel.dealWithViewData.value
                        )
                    }
                    0 -> {
                        dialog.setDataSource(
                            0,
                            3,
                            viewModel.dealLikingData.value
                        )
                    }
                }
            } else when (viewType) {
                1 -> {
                    dialog.setDataSource(
                        1,
                        1,
                        viewModel.fDealWithViewData.value
                    )
                }
                0 -> {
                    dialog.setDataSource(
                        0,
                        1,
                        viewModel.fDealLikingData.value
                    )
                }
            }
        } else {
            if (isEmpty) {
                when (viewType) {
                    1 -> {
                        dialog.setDataSource(
                            1,
                            2,
                            viewModel.dealWithViewData.value
                        )
                    }
                    0 -> {
                        dialog.setDataSource(
                            0,
                            2,
                            viewModel.dealLikingData.value
                        )
                    }
                }
            } else when (viewType) {
                1 -> {
                    dialog.setDataSource(
                        1,
                        0,
                        viewModel.dealWithViewData.value
                    )
                }
                0 -> {
                    dialog.setDataSource(
                        0,
                        0,
                        viewModel.dealLikingData.value
                    )
                }
            }
        }
        TraceLogger.addTrace("RRecommendDlg")
        dialog.show(mContext)
    }

    /**
     * Does nothing without an activity. If initialization is incomplete and the activity is still
     * alive, it opens the intro instead of navigating.
     */
    fun onGoToShoppingBest() {
        val activity = lifecycleActivity
        if (null != activity) {
            if (InitManager.getInstance().isInit) {
                j9.StringUtils
                    .ifNull(
                        j9.StringUtils.ifNotNull(ApiWizard.getIntance().appInitInfo.commonLink.best, { link: Link ->
                            j9.StringUtils.ifNotNull(ApiWizard.getIntance().appInitInfo.commonLink.best, BestLinkCallback(this))
                            EventRouter.doEvent(lifecycleActivity, com.renrito.data.Event(link))
                        })
                    ) {
                        // No best link available: fall back to the home tab
                        val intent = Intent(lifecycleActivity, MainTabActivity::class.java)
                        // CLEAR_TOP with SINGLE_TOP brings an existing MainTabActivity to the
                        // front, removes activities above it and delivers the intent to it instead
                        // of creating a new instance.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.MainTabType.Home)
                        startActivity(intent)
                        ActivityAnimUtil.animateStartActivity(lifecycleActivity, 1)
                    }
            } else if (!activity.isDestroyed) {
                val introIntent = Intent(lifecycleActivity, Act_Intro::class.java)
                // REORDER_TO_FRONT moves an existing intro activity in the task to the front
                // instead of creating another one.
                introIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                val mIntentExtras = Bundle()
                mIntentExtras.putBoolean("MAIN_INIT", true)
                introIntent.putExtras(mIntentExtras)
                startActivity(introIntent)
            }
        }
    }

    fun onLogin(): Boolean {
        // Passes REQ_CODE_LOGIN as the request code and returns whatever the navigator reports.
        return LoginNavigator.showMemberLoginPage(mContext, REQ_CODE_LOGIN)
    }

    override fun onResume() {
        super.onResume()
        ApiManager.register(this, TAG, ClickCallback(this, 0))
    }

    override fun onStart() {
        super.onStart()

        // The type code is consumed once: it is cleared below, so later starts without new
        // arguments skip this block.
        arguments?.also {
            it[ARGUMENT_RECENTLY_TYPE_KEY]?.also { type ->
                // Type code -> data kind and whether the favorites tab is targeted
                val (kind, isFavor) = if (type == "8010") {
                    // For example, "8021" gives STORE with favorites and selects tab 1, and any
                    // unknown code falls back to DEAL on tab 0.
                    Pair(RecentlyViewedViewModel.ViewDataType.DEAL, false)
                } else if (type == "8011") {
                    Pair(RecentlyViewedViewModel.ViewDataType.STORE, false)
                } else if (type == "8020") {
                    Pair(RecentlyViewedViewModel.ViewDataType.DEAL, true)
                } else if (type == "8021") {
                    Pair(RecentlyViewedViewModel.ViewDataType.STORE, true)
                } else {
                    Pair(RecentlyViewedViewModel.ViewDataType.DEAL, false)
                }

                val tabIndex = if (isFavor) 1 else 0
                // The tab is switched only when it differs; selectTab fires onTabSelected, which
                // refreshes and logs, and the pager jumps there without smooth scrolling.
                if (binding.tabs.selectedTabPosition != tabIndex) {
                    binding.tabs.selectTab(binding.tabs.getTabAt(tabIndex))
                    binding.viewPager.setCurrentItem(tabIndex, false)
                }

                // Skipped when the fragment has no context, so the kind change is then lost
                // because the key is still cleared.
                context?.also { viewModel.onChangeKind(it, kind, isFavor) }

                it.putString(ARGUMENT_RECENTLY_TYPE_KEY, null)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        ApiManager.unregister(this, TAG)
    }

    fun onBackPressed(): Boolean {
        // Always reports the back press as unhandled, leaving it to the caller.
        return false
    }

    fun refresh() {
        viewModel.refresh(LoginManager.getInstance().isLogin(context))
    }

    fun setTabCollapsingExpand() {
        try {
            // The catch also covers calls made before onCreateView, when the lateinit binding
            // would throw.
            binding.vCollapsing.setExpanded(true)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun updateCart(count: Int) {
        // For example, updateCart(5) while logged out stores 0.
        cartCount = if (LoginManager.getInstance().isLogin(mContext)) count else 0

        // The title bar is updated only once a view exists; before that, the stored count is
        // applied by onCreateView.
        rootView?.also {
            try {
                binding.llGnbTitleSelector.run { titleMainSelector?.updateCart(cartCount) }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
    }

    companion object {
        const val TAG = "#Recently"
        const val REQ_CODE_LOGIN = 1200

        const val ARGUMENT_RECENTLY_TYPE_KEY = "ARGUMENT_RECENTLY_TYPE_KEY"

        /**
         * The page number is stored under "fragment_arg_page"; it is not read anywhere in this
         * class.
         */
        fun newInstance(page: Int) = RecentlyViewedMainFragment().apply {
            arguments = Bundle(1).apply {
                putInt("fragment_arg_page", page)
            }
        }

        @JvmStatic
        fun showErrorPopup(instance: RecentlyViewedMainFragment, error: ApiManager.ApiError) {
            // Only errors published under this fragment's TAG are shown; errors from other
            // registrants are ignored.
            if (error.publisher != null && error.publisher == TAG) {
                val context = instance.mContext
                var message = ApiManager.getErrorMessage(context, error)
                // When the first lookup yields null or an empty message, the same call is made
                // once more.
                if (message == null || message.isEmpty()) {
                    message = ApiManager.getErrorMessage(context, error)
                }
                Logger.d(TAG, ">> error[$error]")
                val dialog = ActivityAnimUtil.createErrorPopup(context, message)
                // Both buttons receive the error; the refresh action also gets the fragment
                // instance.
                dialog.setNegativeButton("닫기", DismissAction(error, 4))
                    .setPositiveButton(R.string.refresh, RefreshAction(instance, error))
                dialog.show()
            }
        }
    }
}
