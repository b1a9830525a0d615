/*
 * Shows one tab of a swipeable search screen as a list of video results for a keyword, with a
 * terms-of-use step before the first request. The view and its binding are built once and reused.
 * Tab state lives in a FragmentViewModel shared through the activity-scoped VpSearchVM, keyed by
 * tab type. Requests start when the tab becomes visible in setMenuVisibility, and results come
 * back as local broadcasts that rebuild the list or show the terms dialog. Scroll position is
 * saved when the tab is hidden and restored when its data is redrawn, and exposure statistics go
 * out once per visit.
 */
package com.renrito.search.swipe.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import searchhelper.SearchListHelper
import searchhelper.SearchRequestHelper
import log.Logger
import com.renrito.R
import com.renrito.data.Event
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.search.NpSearch
import customlog.LogEvent
import dialog.ConfirmDialog
import dialog.ConfirmDialogData
import analytics.AnalyticsEventBuilder
import logsender.LogSender
import common.ActivityUtils
import common.LoginChecker
import common.LoginResultHandler
import terms.TermsDialog
import fragmentmodel.FragmentViewModel
import viewmodel.VpSearchVM
import adapter.YoutubeSearchAdapter
import apputil.AppUtils
import scroll.ScrollStateHelper
import dimension.Dimension
import device.DeviceInfoProvider
import v4.VpSearchYoutubeFragmentBinding
import app.util5.StringUtils
import router.DeepLinkRouter
import searchlog.SearchLogUtil

class VpSearchYoutubeFragment : Fragment()
	, SearchRequestHelper
	, SearchListHelper
	, ScrollStateHelper.Listener
	, LoginResultHandler.Callback
{

	companion object {
		const val INTENT_ACTION_RESPONSE_LIST = "INTENT_ACTION_RESPONSE_LIST"
		const val INTENT_ACTION_RESPONSE_TERMS = "INTENT_ACTION_RESPONSE_TERMS"
		const val PREF_SEARCH_YOUTUBE_TERMS_AGREE = "PREF_SEARCH_YOUTUBE_TERMS_AGREE"
		const val PREF_SEARCH_CHARGE_POPUP = "PREF_SEARCH_CHARGE_POPUP"
		const val PER_PAGE = 50
	}

	// Kept across onCreateView calls, so a recreated view reuses the same inflated layout, adapter
	// and list data instead of inflating again.
	private var binding: VpSearchYoutubeFragmentBinding? = null
	private lateinit var vm: VpSearchVM
	private lateinit var fragmentVM: FragmentViewModel
	// Null until the first setMenuVisibility call, which tells the first show of the tab apart
	// from a return to it.
	private var lastMenuVisible: Boolean? = null
	// Set when exposure statistics are sent and cleared when the tab goes from visible to hidden,
	// so each visit reports at most once.
	private var statsSent = false

	private val logTag = "VpSearchYoutubeFragment"
	// A list response hides the progress indicator and rebuilds the list. A terms response
	// requests the list only when agreement is true. On false or null it hides the progress
	// indicator and asks the user instead.
	private val responseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			when(intent.action) {
				INTENT_ACTION_RESPONSE_LIST -> {
					fragmentVM.isProgress.value = false
					refreshList(true)
				}
				INTENT_ACTION_RESPONSE_TERMS -> {
					if (vm.isAgreeYoutubeTerms == true) {
						requestYouTubeSearchList(binding!!.root.context, vm, fragmentVM)
					} else {
						fragmentVM.isProgress.value = false
						showTermsDialog()
					}
				}
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		Logger.d(logTag, ">>>>>>>> onCreateView()")

		// Only the first call inflates and wires everything up. Later calls just attach the new
		// lifecycle owner.
		if (binding ==null) {
			binding = DataBindingUtil.inflate<VpSearchYoutubeFragmentBinding>(
					inflater,
					R.layout.vp_search_youtube_fragment,
					container,
					false)
			binding!!.lifecycleOwner = this

			vm = ViewModelProvider(requireActivity()).get(VpSearchVM::class.java)

			val tab = requireArguments().getSerializable("tab") as? NpSearch.TabInfo.Tab
			val keyword = requireArguments().getString("keyword")

			// Without a tab or a non-empty keyword the tab cannot search, so the whole host
			// activity is closed.
			if (tab ==null || !StringUtils.isNotNullEmpty(keyword)) {
				requireActivity().finish()
			}
			else {
				// The tab's FragmentViewModel must already be registered under its type, or the
				// activity closes. If the key maps to null, a fresh model is created and stored
				// under that key.
				if (vm.fragmentVM.containsKey(tab.type)) {
					fragmentVM = vm.fragmentVM[tab.type] ?: FragmentViewModel().apply {
						vm.fragmentVM[tab.type] = this
					}
					fragmentVM.tab = tab
					fragmentVM.requestKeyword = keyword

					binding!!.fragmentVM = fragmentVM

					Logger.d(logTag, ">>>>>>>> [${getKey()} : $tag : ${fragmentVM.tab.type}] onViewCreated()")

					vm.fragmentScrollStateHelper.initScrollState(binding!!.list, this)
					vm.fragmentStateHelper.initFragmentState(this)

					setupCallbacks()

					// Data already loaded for this tab is shown at once, with its saved scroll
					// position.
					if (fragmentVM.npSearch !=null) {
						refreshList(true)
						restoreFragmentState()
					}
				}
				else {
					requireActivity().finish()
				}
			}
		}
		else {
			binding!!.lifecycleOwner = this
		}

		// Registered on every view creation, since onDestroyView unregisters it.
		if (::fragmentVM.isInitialized) {
			LocalBroadcastManager.getInstance(binding!!.root.context).registerReceiver(
					responseReceiver,
					IntentFilter().apply {
						addAction(INTENT_ACTION_RESPONSE_LIST)
						addAction(INTENT_ACTION_RESPONSE_TERMS)
					})
		}

		return binding!!.root
	}

	private fun setupCallbacks()
	{
		fragmentVM.onScrollTop = {
			binding!!.list.scrollToPosition(0)
			vm.onScrollTop?.invoke()
		}
		fragmentVM.onIsScrollTop = {
			if (vm.currentTab.type ==fragmentVM.tab.type) {
				vm.onIsScrollTop.invoke(it)
			}
		}
		// The link comes from app init info, and its ":keyword" placeholder is filled with the
		// searched word. For example, "search/:keyword" with keyword "shoes" becomes
		// "search/shoes".
		fragmentVM.onYoutubeEventLandingNpLink = {
			val event = Event(ApiWizard.getIntance().appInitInfo.search.youtube?.link)
			event.link = event.link.replace(":keyword", fragmentVM.requestKeyword)
			DeepLinkRouter.doEvent(binding!!.root.context, event)
		}
	}

	/** Warns about data charges on a cellular connection unless already confirmed for this app version. */
	private fun startPlayYouTube(play: () -> Unit)
	{
		// The preference stores the app version code at which the user confirmed the warning, with
		// 0 as default. With stored 0 and version 120 on a cellular network, the dialog appears.
		// Confirming stores 120 and plays, and later taps play directly until the version changes.
		// Cancel does nothing, so play never runs.
		if (ActivityUtils.getSharedPreferencesIntValue(LoginChecker.getAppContext(), PREF_SEARCH_CHARGE_POPUP, 0) !=AppUtils.getVersionCode(LoginChecker.getAppContext())
				&& DeviceInfoProvider.isActiveNetworkCellular(binding!!.root.context)
		) {
			val p = ConfirmDialogData().apply {
				description = binding!!.root.context.resources.getString(R.string.np_search_video_play_charge_popup)
				rightBtnText = "확인"
				rightBtnClickCallBack = {
					ActivityUtils.setSharedPreferencesIntValue(LoginChecker.getAppContext(), PREF_SEARCH_CHARGE_POPUP, AppUtils.getVersionCode(LoginChecker.getAppContext()))
					play.invoke()
				}
				leftBtnText = "취소"
				leftBtnClickCallBack = {}
			}

			ConfirmDialog.show(requireActivity().supportFragmentManager, p)
		}
		else {
			play.invoke()
		}
	}

	private fun refreshList(isMakeListData: Boolean)
	{
		Logger.d(logTag, "            ㄴ [${getKey()} : $tag : ${fragmentVM.tab.type}] refreshList() - isMakeListData : $isMakeListData")

		// The adapter is created once, lazily. PREVENT keeps RecyclerView from restoring its own
		// saved layout state, which leaves the scroll position to the shared scroll state helper.
		if (binding!!.list.adapter ==null) {
			binding!!.list.adapter = YoutubeSearchAdapter(this, fragmentVM, this::startPlayYouTube).apply {
				stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
			}
		}
		(binding!!.list.adapter as? YoutubeSearchAdapter)?.apply {
			// True rebuilds the list bundles from the tab's current search data. False only
			// redraws the existing bundles.
			if (isMakeListData) {
				npSearchListBundles = makeYoutubeSearchListData(binding!!.root.context, vm, fragmentVM)
			}
			notifyDataSetChanged()
		}

		// Exposure statistics are sent once per visit of the current tab
		if (vm.currentTab.type ==fragmentVM.tab.type && !statsSent) {
			// Nothing is reported until results exist. The flag is set before sending so a
			// repeated refresh in the same visit skips this block.
			if (fragmentVM.npSearch !=null) {
				statsSent = true

				AnalyticsEventBuilder("APP_검색결과").run {
					addAction("검색결과리스트_노출")
					addLabel("탭메뉴")
					addDimension(Dimension(57, fragmentVM.requestKeyword))
					addDimension(Dimension(62, SearchLogUtil.makeLogValue(fragmentVM)))
					addDimension(Dimension(67, (fragmentVM.npSearch?.youTubeSearchList?.items?.size ?: 0).toString()))
					addDimension(Dimension(69, fragmentVM.tab.name ?: ""))
					send()
				}

				LogSender.add(binding!!.root.context, LogSender.LogType.CustomLog, LogEvent().apply {
					setCode("001", "308", "I")
					addExtend("keyword", fragmentVM.requestKeyword)
					// The index is 1-based, so the first tab reports 1. Page and perPage are fixed
					// values, not taken from the response.
					addExtendCollection(hashMapOf(
							"index" to fragmentVM.tab.position + 1,
							"type" to (fragmentVM.tab.type ?: ""),
							"value" to (fragmentVM.tab.name ?: ""),
							"total" to (fragmentVM.npSearch?.youTubeSearchList?.items?.size ?: 0),
							"page" to 1,
							"perPage" to PER_PAGE))
				})
			}
		}
	}

	override fun onDestroyView()
	{
		// Unregistering and logging need binding and the lateinit fragmentVM. Either may be
		// missing when the activity was finished during creation, so failures are logged and
		// super.onDestroyView still runs.
		try {
			LocalBroadcastManager.getInstance(binding!!.root.context).unregisterReceiver(responseReceiver)

			Logger.d(logTag, "<<<<<<<< [${getKey()} : $tag : ${fragmentVM.tab.type}] onDestroyView()")
		}
		catch (e: Exception) {
			Logger.printStackTrace(e)
		}

		super.onDestroyView()
	}

	private fun restoreFragmentState()
	{
		Logger.w(logTag, "            ㄴ [${getKey()} : $tag : ${fragmentVM.tab.type}] restoreFragmentState() = ${binding!!.list}")
		vm.fragmentScrollStateHelper.restoreScrollState(binding!!.list, this@VpSearchYoutubeFragment)
	}

	override fun setMenuVisibility(isMenuVisible: Boolean) {
		super.setMenuVisibility(isMenuVisible)

		Logger.d(logTag, "<<<<<<<< [${getKey()} : $tag : ${fragmentVM.tab.type}] setMenuVisibility() - $isMenuVisible")
		// The outer test filters out every change to visible, whether from null or from false.
		// Visible to hidden saves the scroll position and re-arms statistics. A hidden call on the
		// first call, or after being hidden already, redraws loaded data and restores its scroll.
		// Visible after visible does nothing here.
		if (!(isMenuVisible && lastMenuVisible ==null) && !(isMenuVisible && lastMenuVisible ==false)) {
			if (!isMenuVisible && lastMenuVisible ==true) {
				Logger.w(logTag, "            ㄴ [${getKey()} : $tag : ${fragmentVM.tab.type}] storeFragmentState() = ${binding!!.list}")
				vm.fragmentScrollStateHelper.saveScrollState(binding!!.list, this)
				statsSent = false
			}
			else if (!isMenuVisible && lastMenuVisible !=true) {
				if (fragmentVM.npSearch !=null) {
					binding!!.list.adapter?.notifyDataSetChanged()
					restoreFragmentState()
				}
			}
		}
		lastMenuVisible = isMenuVisible

		// Each show reinstalls the callbacks on this tab's model.
		if (isMenuVisible) {
			setupCallbacks()

			// With no data yet, the stored terms answer picks the path. True shows progress and
			// requests the list. False shows the dialog. Null shows progress and checks the terms
			// first, and that answer comes back as a terms broadcast.
			if (fragmentVM.npSearch ==null) {
				when (vm.isAgreeYoutubeTerms) {
					true -> {
						fragmentVM.isProgress.value = true
						requestYouTubeSearchList(binding!!.root.context, vm, fragmentVM)
					}
					false -> showTermsDialog()
					null -> {
						fragmentVM.isProgress.value = true
						requestYouTubeTermsCheck(binding!!.root.context, vm)
					}
				}
			}
			else {
				// Data is present, so the list is only redrawn. This may still send this visit's
				// exposure statistics.
				refreshList(false)
			}
		}
	}

	// Gives "fragment_0" for position 0. Returns null when fragmentVM is not yet initialized,
	// because reading a lateinit property before it is set throws.
	override fun getKey(): String? = try { "fragment_${fragmentVM.tab.position}" }
	catch (e: Exception) { null }

	private fun showTermsDialog()
	{
		// Agreeing records consent and requests the list right away. Declining records refusal and
		// stores an empty NpSearch. That leaves npSearch non-null, so later shows of the tab only
		// redraw instead of requesting or prompting again.
		TermsDialog.newInstance(object : TermsDialog.Listener {
			override fun onClickAnswer(isAgree: Boolean) {
				if (isAgree) {
					requestYouTubeTermsAgreement(binding!!.root.context, vm, true)
					requestYouTubeSearchList(binding!!.root.context, vm, fragmentVM)

				} else {
					requestYouTubeTermsAgreement(binding!!.root.context, vm, false)
					fragmentVM.npSearch = NpSearch()
					refreshList(true)
				}
			}
		}).show(requireActivity().supportFragmentManager, "NpSearchYoutubeTermsView")
	}
}
