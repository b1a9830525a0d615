/*
 * Hosts the search results screen by wiring the search title bar, keyword appendix,
 * related-keyword strip, tab strip, filter drawer and a ViewPager2 of result pages to one
 * SearchViewModel. Each search entry point shown here (typed query, keyword-list pick, keyword
 * banner, launching intent) first fills the view model's npSearchLog with type, category, service
 * and position, then invokes onSearch with a Bundle holding keyKeyword. Listener objects built in
 * onCreate receive this activity. refreshList rebuilds the tabs and pager from a
 * FragmentViewModel. onDestroy flushes analytics and resets the request helper and view model.
 */
package com.renrito.search.np

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.renrito.R
import com.renrito.data.Event
import com.renrito.manager.ExternalValueResolver
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.ad.Landing
import com.renrito.search.appendix.AppendixView
import com.renrito.search.appendix.data.SearchKeywordType
import com.renrito.search.appendix.data.SearchKeywordViewType
import com.renrito.search.np.view.NpSearchTitleView
import com.renrito.wmpwebmanager.webview.WebViewStampProvider
import d9.NpSearchPagerAdapter
import d9.ScrollTouchListener
import d9.SearchViewModel
import log.Logger
import h2.AnalyticsEvent
import app.util5.StringUtils
import k2.AnalyticsLogger
import o8.SearchRequestHandler
import o8.SearchRequestHelper
import org.json.JSONObject
import s2.CustomDimension
import sb.TimingTracker
import v4.SearchBinding
import y2.AppendixStateObserver
import y4.EventLinkHandler
import y8.FragmentViewModel
import za.AdIdExtractor

/***
 * The search result view class
 */
class NpSearchActivity : AppCompatActivity(), SearchRequestHandler, NpSearchTitleView.OnSearchClickListener {
	/**
	 * Of these constants, only the three INTENT_PARAM keys are read inside this class.
	 */
	companion object {
		const val PER_PAGE = 20

		const val POWER_LINK_PER_PAGE = 5

		const val LIST_FOOTER_NOTICE_COUNT = 4

		// 탭 key int 값
		const val PAGING_KEY_SEARCH_DEAL = 0
		const val PAGING_KEY_WONDER_SHOPPING = 1

		const val INTENT_PARAM_KEYWORD = "search_keyword"
		const val INTENT_PARAM_SEARCH_TYPE = "search_type"

		const val INTENT_PARAM_INDEX = "index"

		const val TOAST_TAB_EXCEPTION = "현재 사용하지 않는 탭입니다."
	}

	/**
	 * Both are assigned in onCreate; touching either before then throws
	 * UninitializedPropertyAccessException, so resetSession and the listeners depend on onCreate
	 * having run.
	 */
	lateinit var binding: SearchBinding
	lateinit var vm: SearchViewModel

	/**
	 * Sends every queued analytics event using the root view's context, then clears
	 * SearchRequestHelper and re-initialises the view model so no search state outlives this
	 * screen.
	 */
	internal fun resetSession() {
		AnalyticsLogger.sendAll(binding.root.context, null)
		SearchRequestHelper.clear()
		vm.init()
	}

	private fun onCallBackSelectedKeywordInfo(
		keyword: String,
		position: Int,
		keywordType: SearchKeywordType,
		viewType: SearchKeywordViewType?
	) {
		TimingTracker.addTiming(TimingTracker.TimingCategory.SEARCH.value(), TimingTracker.TimingAction.CREATE)

		// A fresh log keeps fields such as searchCate from a previous search from leaking into
		// this one.
		vm.npSearchLog = NpSearchLog()

		var action = "검색어리스트_클릭"
		var label = "인기검색어"

		when (keywordType) {
			SearchKeywordType.RECENT_SEARCH_KEYWORD -> {
				if (viewType == SearchKeywordViewType.AUTO_COMPLETE_SEARCH_KEYWORD) {
					vm.npSearchLog.searchType = NpSearchLog.SearchType.Auto
					vm.npSearchLog.service = NpSearchLog.NpSearchService.AutoRecent
					label = "자동완성_최근검색어"
				} else {
					vm.npSearchLog.searchType = NpSearchLog.SearchType.Recently
					vm.npSearchLog.service = NpSearchLog.NpSearchService.Recent
					label = "최근검색어"
				}
				// Stored one-based, so the first recent keyword (position 0) is logged as 1.
				vm.npSearchLog.searchTypePosition = position + 1
			}
			SearchKeywordType.POPULAR_SEARCH_KEYWORD -> {
				vm.npSearchLog.searchType = NpSearchLog.SearchType.Popular
				vm.npSearchLog.searchCate = NpSearchLog.NpSearchCategory.HotKeyword
				vm.npSearchLog.service = NpSearchLog.NpSearchService.Popular
				// Unlike the other branches, the position is kept as given, so the first popular
				// keyword is logged as 0.
				vm.npSearchLog.searchTypePosition = position
				if (viewType == SearchKeywordViewType.POPULAR_SEARCH_KEYWORD_UNFOLD) {
					action = "검색어리스트전체보기_클릭"
				}
			}
			SearchKeywordType.AUTO_COMPLETE_SEARCH_KEYWORD -> {
				vm.npSearchLog.searchType = NpSearchLog.SearchType.Auto
				vm.npSearchLog.service = NpSearchLog.NpSearchService.Auto
				vm.npSearchLog.searchTypePosition = position + 1
				label = "자동완성"
			}
			SearchKeywordType.RECOMMEND_KEYWORD -> {
				vm.npSearchLog.searchType = NpSearchLog.SearchType.RecommendKeyword
				vm.npSearchLog.searchTypePosition = position + 1
				// An empty label suppresses the analytics event below, but the search still runs.
				label = ""
			}
			else -> label = ""
		}

		// 분류된 키워드만 선택 이벤트 전송
		if (label.isNotEmpty()) {
			// The final label is the branch label plus a suffix. The logged position and the
			// keyword travel as custom dimensions.
			AnalyticsEvent("APP_검색창", action, "${label}_선택")
				.addDimension(CustomDimension(51, vm.npSearchLog.searchTypePosition.toString()))
				.addDimension(CustomDimension(66, keyword))
				.send()
		}

		// onSearch is nullable. If it were never assigned, nothing would happen, but onCreate sets
		// it before any keyword can be picked.
		vm.onSearch?.invoke(Bundle().apply {
			putString("keyKeyword", keyword)
		})
	}

	private fun onClickImgAdBanner(landing: Landing, position: Int, index: Int, label: String) {
		val event = Event(landing, position, index, label)

		// 검색어 링크 배너는 현재 화면에서 바로 검색
		if (event.link_type == 7 && event.link == "7000") {
			// A type-7 banner with link "7000" but an empty keyword does not return here and falls
			// through to EventLinkHandler.
			if (!event.searchKeyword.isNullOrEmpty()) {
				vm.npSearchLog = NpSearchLog()
				vm.npSearchLog.searchType = NpSearchLog.SearchType.Normal
				vm.npSearchLog.searchCate = NpSearchLog.NpSearchCategory.Top
				vm.npSearchLog.service = NpSearchLog.NpSearchService.Default

				vm.onSearch?.invoke(Bundle().apply {
					putString("keyKeyword", event.searchKeyword)
				})
				return
			}
		}

		EventLinkHandler.doEvent(this, event)
	}

	private fun refreshList(fragmentVM: FragmentViewModel) {
		binding.titleView.setItems(fragmentVM.requestKeyword)
		binding.appBarLayout.setExpanded(true, false)

		// Related keywords come from vm.currentFragmentVM rather than the fragmentVM argument, and
		// become an empty list when absent.
		vm.relationKeywords = vm.currentFragmentVM?.npSearch?.relationKeyword ?: ArrayList()
		binding.relationKeywordView.onBind(vm)

		// Server tabs are used only when tabInfo reports valid; otherwise the screen shows just
		// the current tab.
		vm.tabs = if (fragmentVM.npSearch?.tabInfo?.isValid() == true) {
			fragmentVM.npSearch!!.tabInfo!!.tab!!
		} else {
			mutableListOf(vm.currentTab)
		}
		// Renumbers each tab's position to its list index so the lookup below matches the pager
		// order.
		vm.tabs.mapIndexed { index, tab ->
			tab.position = index
		}

		binding.tabView.onBind(vm, true)
		vm.createFragmentVM()

		val size = vm.tabs.size
		val pagerAdapter = NpSearchPagerAdapter(this, fragmentVM.requestKeyword, size > 1)
		// With a single tab, swiping is disabled and the adapter is told there is nothing to page
		// between.
		binding.viewPager.isUserInputEnabled = size > 1
		binding.viewPager.adapter = pagerAdapter
		// Example: with initPosition 0 and the current tab at index 2, the pager opens on item 2.
		// If no tab type matches, the target becomes initPosition - 1.
		pagerAdapter.setItem(vm.tabs)

		// 현재 탭 위치로 이동 (없으면 -1)
		binding.viewPager.setCurrentItem(
			pagerAdapter.initPosition + (vm.tabs.firstOrNull { it.type == vm.currentTab.type }?.position ?: -1),
			false
		)

		binding.drawerFilterView.init(vm)
	}

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)

		// The binding must exist before the view model is attached, and the view model must exist
		// before the listeners and views below use it.
		binding = DataBindingUtil.setContentView(this, R.layout.np_search_activity)
		binding.lifecycleOwner = this

		vm = ViewModelProvider(this).get(SearchViewModel::class.java)
		binding.vm = vm

		// These callbacks must be set before the intent-driven search at the end of onCreate
		// invokes onSearch.
		vm.onSearch = SearchListener(this)
		vm.onRelationKeyword = RelationKeywordListener(this)
		vm.onChangedTab = ChangedTabListener(this)
		vm.onDrawerFilterCmd = DrawerFilterListener(this)
		vm.onScrollTop = ScrollTopListener(this)

		// dealMorePosition changes only when the init info carries a keyword config.
		ApiWizard.getIntance().appInitInfo.search.keyword?.let {
			vm.dealMorePosition = it.initCount
		}

		AdIdExtractor.extractAdId(this, AdIdListener(this))

		vm.wmpPcStamp = WebViewStampProvider.getWmpPcStamp(this)

		binding.titleView.onEventListener = this
		binding.titleView.setLifecycleOwner(this)

		binding.relationKeywordView.onCreate(vm)
		binding.tabView.onCreate(vm)

		binding.viewPager.apply {
			try {
				(children.firstOrNull { it is RecyclerView } as? RecyclerView)?.apply {
					ScrollTouchListener().apply {
						addOnItemTouchListener(this)
						addOnScrollListener(this)
					}
				}
			} catch (e: Exception) {
				Logger.printStackTrace(e)
			}

			// Keeps one page on each side of the visible one alive.
			offscreenPageLimit = 1

			registerOnPageChangeCallback(PageChangeListener(this@NpSearchActivity))
		}

		binding.searchAppendix.setOnClickImgBannerCallBack { landing, position, index, label ->
			onClickImgAdBanner(landing, position, index, label)
		}
		binding.searchAppendix.setAutoCompleteEditText(binding.titleView.searchTitleKeywordEditText)
		binding.searchAppendix.setCallbackSelectedKeywordInfo { keyword, position, keywordType, viewType ->
			onCallBackSelectedKeywordInfo(keyword, position, keywordType, viewType)
		}
		binding.searchAppendix.getStateIfEditMode().observe(this, AppendixStateObserver(this))

		(binding.drawerFilterView.parent as? DrawerLayout)?.apply {
			// Locked closed, so the filter drawer cannot be opened by a swipe.
			setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
		}

		// keyword 유지하여 처리
		val keyword = intent?.getStringExtra(INTENT_PARAM_KEYWORD) ?: bundle?.getString(INTENT_PARAM_KEYWORD)

		// deeplink tabType
		val tabType = intent?.getStringExtra("EVENT_KEY_LINK_PARAM_SEARCH_TAB_TYPE")

		// Without a keyword, the title shows an empty string and no search is started.
		binding.titleView.setItems(keyword ?: "")

		if (StringUtils.isNotNullEmpty(keyword)) {
			val searchType = intent?.getSerializableExtra(INTENT_PARAM_SEARCH_TYPE)

			(searchType as? NpSearchLog.SearchType)?.apply {
				vm.npSearchLog.searchType = this

				if (this == NpSearchLog.SearchType.TrendKeyword) {
					vm.npSearchLog.service = NpSearchLog.NpSearchService.TrendKeyword
				}
			}

			// Overrides any search type taken from the intent. The caption is written onto the
			// shared enum constant, not onto this log.
			intent?.getStringExtra("EVENT_KEY_LINK_EXTERNAL_TYPE")?.let {
				if (it.isNotEmpty()) {
					NpSearchLog.SearchType.VisitType.caption = ExternalValueResolver.getExternalValue(it)
					vm.npSearchLog.searchType = NpSearchLog.SearchType.VisitType
				}
			}

			// This is checked last, so a non-empty cd62 wins over the external type. Malformed
			// JSON or a missing cd62 key throws, and the earlier search type is then kept.
			intent?.getStringExtra("EVENT_KEY_LINK_PARAM_QUERY")?.let {
				if (it.isNotEmpty()) {
					// cd62
					try {
						val cd62 = JSONObject(it).getString("cd62")

						if (cd62.isNotEmpty()) {
							NpSearchLog.SearchType.VisitType.caption = cd62
							vm.npSearchLog.searchType = NpSearchLog.SearchType.VisitType
						}
					} catch (e: Exception) {
						// ignored
					}
				}
			}

			// Defaults to 0 when the intent has no index extra.
			vm.npSearchLog.searchTypePosition = intent?.getIntExtra(INTENT_PARAM_INDEX, 0) ?: 0

			vm.onSearch?.invoke(Bundle().apply {
				putString("keyKeyword", keyword)
				putSerializable("keyListClearMode", FragmentViewModel.SearchListClearMode.DeepLink)

				// 검색 조건 받아서 출력 탭 지정
				putString("keyTab", tabType)
			})
		}
	}

	override fun onBackPressed() {
		// The filter drawer handles back first. The activity closes only when the drawer reports
		// it did not consume the press.
		if (binding.drawerFilterView.onBackPressed().not()) {
			super.onBackPressed()
		}
	} // end of onBackPressed()

	override fun onDestroy() {
		// Runs before super.onDestroy while the binding's context is still usable.
		resetSession()

		super.onDestroy()
	}

	override fun onResume() {
		super.onResume()

		// Refreshes only while the appendix itself is the visible view.
		if (binding.searchAppendix.currentView == AppendixView.APPENDIX) {
			binding.searchAppendix.forceRefresh()
		}
	} // end of onResume()

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		outState.apply {
			// Clearing after super drops everything the superclass saved, so only the keyword
			// survives. onCreate reads it back when the intent has none.
			clear()
			putString(INTENT_PARAM_KEYWORD, vm.requestKeyword)
		}
	}

	override fun onSearchClick(keyword: String) {
		// Same log setup as the keyword banner search, plus a search timing mark.
		TimingTracker.addTiming(TimingTracker.TimingCategory.SEARCH.value(), TimingTracker.TimingAction.CREATE)

		vm.npSearchLog = NpSearchLog()
		vm.npSearchLog.searchType = NpSearchLog.SearchType.Normal
		vm.npSearchLog.searchCate = NpSearchLog.NpSearchCategory.Top
		vm.npSearchLog.service = NpSearchLog.NpSearchService.Default

		vm.onSearch?.invoke(Bundle().apply {
			putString("keyKeyword", keyword)
		})
	}
}
