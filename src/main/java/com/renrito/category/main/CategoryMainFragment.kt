/*
 * Shows a two-tab screen, with the tabs backed by a ViewPager2 and defined by tabList, under a
 * title selector that also shows the cart count. onCreateView builds the view once and keeps it in
 * rootView, so later calls only refresh the cart. The inflated flag is set last, which keeps tab
 * selections made during setup away from the view model and analytics. The selected tab index
 * lives in a CategoryMainViewModel owned by the host activity, and doRefresh and onResume read it
 * from there. Error handling is registered under TAG in onResume and removed in onStop, and
 * showError only acts on errors published under that TAG.
 */
package com.renrito.category.main

import android.content.DialogInterface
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
import app.util3.AppUtils2
import app.util4.DpPxConverter
import com.google.android.exoplayer2.extractor.d_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renrito.R
import com.renrito.category.main.view.CategoryMainContainer
import com.renrito.category.main.view.CategoryStoreContainer
import com.renrito.NavigationState
import com.renrito.BaseFragment
import com.renrito.gnb.selector.title.GnbTitleSelector
import com.renrito.gnb.selector.title.GnbTitleSelectorItem
import com.renrito.gnb.selector.title.SearchKeywordManager
import com.renrito.wmpwebmanager.cart.CartManager
import api.call.ApiErrorDispatcher
import analytics.AnalyticsLogQueue
import analytics.event.ViewEventBuilder
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.LogCode
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.category.util.CategoryMainHandler
import app.databinding3.TabbedTitleBinding as CategoryMainFragmentBinding
import app.text.IndexedText
import log.Logger
import app.favorite2.CategoryMainViewModel

class CategoryMainFragment : BaseFragment() {
	companion object {
		const val CART_COUNT: String = "CART_COUNT";
		const val TAG: String = "#CaMain"

		/**
		 * Passes the cart count through the arguments Bundle, so it survives the framework
		 * re-creating the fragment.
		 */
		fun newInstance(cartCount: Int): CategoryMainFragment {
			val args = Bundle().apply {
				putInt(CART_COUNT, cartCount)
			}

			val fragment = CategoryMainFragment()
			fragment.arguments = args

			return fragment
		}

		/**
		 * TabLayoutMediator calls this for each pager position, and position indexes tabList, so
		 * tabs and pages must stay in the same order.
		 */
		private fun configureTab(fragment: CategoryMainFragment, tab: TabLayout.Tab, position: Int) {
			tab.setText(fragment.tabList[position].label)
		}

		/**
		 * Errors published under any other tag are ignored. Matching errors show a popup whose
		 * confirm button has an empty click listener.
		 */
		fun showError(fragment: CategoryMainFragment, errorInfo: ApiErrorDispatcher.ErrorInfo) {
			if (errorInfo.publisher == TAG) {
				val mainActivity = fragment.mContext
				var errorMessage = ApiErrorDispatcher.getErrorMessage(mainActivity, errorInfo);

				if (errorMessage.isNullOrEmpty()) {
					errorMessage = ApiErrorDispatcher.getErrorMessage(mainActivity, errorInfo);
				}

				Logger.d(TAG, ">> error[$errorInfo]");
				AppUtils2.createErrorPopup(mainActivity, errorMessage)
						.setPositiveButton(
								R.string.COMMON_CHECK_BTN,
								View.OnClickListener {
								})
						.show();
			}
		}
	}


	/**
	 * Owned by the activity, so other fragments of the same activity share its selectedTabIndex.
	 */
	internal lateinit var viewModel: CategoryMainViewModel
	lateinit var binding: CategoryMainFragmentBinding
	/**
	 * Becomes true only at the end of the first onCreateView. doRefresh and onTabSelected check it
	 * before touching the view model.
	 */
	private var inflated = false
	/**
	 * Stays null until the first onCreateView, and onPause and onResume use safe calls, so they do
	 * nothing before then.
	 */
	private var pagerAdapter: CategoryMainAdapter? = null

	/**
	 * Pairs a tab label with the class of its page view. It parcels the label as a string and then
	 * the Class as a serializable, and TabCreator reads them back in that same order.
	 */
	class Tab(
			val label: String,
			val layout: Class<*>
	) : Parcelable {

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(label)
			dest.writeSerializable(layout)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Tab> = TabCreator()
		}

		class TabCreator : Parcelable.Creator<Tab> {
			override fun createFromParcel(parcel: Parcel): Tab {
				// The label must not be null here. A parcel written by writeToParcel from a Tab
				// always holds a non-null label.
				return Tab(parcel.readString()!!, parcel.readSerializable() as Class<*>)
			}

			override fun newArray(size: Int): Array<Tab?> {
				return arrayOfNulls(size)
			}

		}
	}

	/**
	 * Order matters: indexes 0 and 1 must match the labels in sendCustomTabSelectLog and the tab-0
	 * auto-scroll check in onResume.
	 */
	private val tabList: MutableList<Tab> = mutableListOf(
			Tab("카테고리", CategoryMainContainer::class.java),
			Tab("스토어", CategoryStoreContainer::class.java)
	)

	/**
	 * Sends the stored tab index to setPageChange again. It does nothing before inflation or while
	 * no index is set, and any exception is logged instead of rethrown.
	 */
	fun doRefresh() {
		val added = this.isAdded
		val isInLayout = this.isInLayout
		Logger.d(TAG, "#CategoryMainFragment# doRefresh() $rootView $added $isInLayout")

		if (inflated) {
			try {
				val selectedTabIndex = viewModel.selectedTabIndex.value
				if (selectedTabIndex != null) {
					viewModel.setPageChange(selectedTabIndex)
				}
			}
			catch(e: Exception) {
				Logger.printStackTrace(e)
			}
		}
	}

	fun onBackPressed(): Boolean {
		return false
	}

	fun onClickBack() {
		val activity = activity
		if (activity != null) {
			activity.onBackPressed()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// mContext must be a FragmentActivity, otherwise this cast throws.
		val activity = mContext as FragmentActivity
		viewModel = ViewModelProvider(activity).get(CategoryMainViewModel::class.java)
	}

	override fun onCreateView(
			inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		// Only the first call builds the view. Later calls reuse rootView and binding and skip the
		// listener and mediator setup, so those are never attached twice.
		if (rootView == null) {
			binding = DataBindingUtil.inflate(inflater, R.layout.category_main_fragment, container, false)

			val titleSelector = binding.llGnbTitleSelector
			SearchKeywordManager.registerSearchKeywordObserver(this, titleSelector, CategoryMainHandler(this, 2)::accept)

			val titleSelectorItem = GnbTitleSelectorItem(GnbTitleSelector.GnbTitleSelectorType.Home)
			titleSelector.item = titleSelectorItem
			val mainSelector = binding.llGnbTitleSelector.titleMainSelector
			if (mainSelector != null) {
				mainSelector.focusCategoryButton()
			}

			val activity = mContext
			pagerAdapter = CategoryMainAdapter(activity, tabList)
			binding.viewPager.adapter = pagerAdapter
			val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
				override fun onTabReselected(tab: TabLayout.Tab?) {}

				// Finds the tab's own TextViews by matching tab.text, then restyles them. A
				// selected tab gets gnb_tab_ft_s and 3dp side padding, and onTabUnselected
				// switches the style back to gnb_tab_ft_e.
				override fun onTabSelected(tab: TabLayout.Tab?) {
					Logger.d(TAG, "#CategoryMainFragment# onTabSelected() tab[$tab]")
					val tabViewList = ArrayList<View>()

					if (tab != null) {
						tab.view.findViewsWithText(tabViewList, tab.text, View.FIND_VIEWS_WITH_TEXT)
						
						// Attaching the mediator can select the first tab before inflated is true,
						// so that setup selection is neither forwarded nor logged.
						if (inflated) {
							viewModel.setPageChange(tab.position)
							sendCustomTabSelectLog(tab.position)
						}
					}

					for (v in tabViewList) {
						if (v is TextView) {
							TextViewCompat.setTextAppearance(v, R.style.gnb_tab_ft_s)
							v.setPadding(DpPxConverter.getDp(3), 0, DpPxConverter.getDp(3), 0)
						}
					}
				}

				override fun onTabUnselected(tab: TabLayout.Tab?) {
					val tabViewList = ArrayList<View>()

					if (tab != null && tab.view != null) {
						tab.view?.findViewsWithText(tabViewList, tab.text, View.FIND_VIEWS_WITH_TEXT)
					}

					for (v in tabViewList) {
						if (v is TextView) {
							TextViewCompat.setTextAppearance(v, R.style.gnb_tab_ft_e)
						}
					}
				}
			}
			binding.tabs.addOnTabSelectedListener(tabSelectedListener)
			// Must run after the adapter is set, because the mediator creates one tab per adapter
			// item.
			TabLayoutMediator(binding.tabs, binding.viewPager) {tab, position -> configureTab(this, tab, position)}.attach()

			binding.viewModel = viewModel
			binding.lifecycleOwner = this
			binding.viewPager.offscreenPageLimit = 1
			rootView = binding.root
			inflated = true
		}
		// Runs on every onCreateView, including when rootView is reused, so the cart count is
		// refreshed and the CartManager registration is repeated each time the view is returned.
		updateCart()
		return rootView
	}

	/**
	 * onResume sends the view log only when this holds PreviousMenuState or OptionalBundleState,
	 * then resets it to defaultNone, so each such navigation logs once.
	 */
	var fromClickMainBottomTab: NavigationState = NavigationState.defaultNone

	override fun onPause() {
		super.onPause()

		// Stops the first page's exhibit auto-scroll while paused, and onResume can turn it back
		// on.
		pagerAdapter?.categoryMainContainer?.categoryMainExhibitLayout?.setAutoScroll(false)
	}

	override fun onResume() {
		super.onResume()
		
		if(fromClickMainBottomTab is NavigationState.PreviousMenuState || fromClickMainBottomTab is NavigationState.OptionalBundleState)
		{
			sendViewLog()
			fromClickMainBottomTab = NavigationState.defaultNone
		}
		ApiErrorDispatcher.register(this, TAG, CategoryMainHandler(this, 0)::accept);

		// Auto-scroll restarts only when tab 0 is selected. With no index stored yet, it stays
		// off.
		pagerAdapter?.categoryMainContainer?.categoryMainExhibitLayout?.setAutoScroll(viewModel.selectedTabIndex.value != null && viewModel.selectedTabIndex.value == 0)

		// Queues a custom view log that carries the first page's title, and only when that title
		// is not null.
		pagerAdapter?.categoryMainContainer?.title?.let { value ->
			val activity = mContext
			
			val customLogItem = CustomLogItem()
			
			val code = LogCode()
			d_2.setLogCode(code, "005", "15", "V")
			customLogItem.code = code
			
			val extend = Extend()
			val extendParam = ExtendParam()
			extendParam.params["custom"] = mutableListOf<Any>(value)
			extend.extendParam = extendParam
			customLogItem.extend = extend
			
			AnalyticsLogQueue.add(activity, AnalyticsLogQueue.AnalyticsLogType.CustomLog, customLogItem)
		}
	}

	override fun onStop() {
		super.onStop();

		// Pairs with the register call in onResume, so errors under TAG are handled only between
		// resume and stop.
		ApiErrorDispatcher.unregister(this, TAG);
	}

	fun sendCustomTabSelectLog(position : Int) {
		// Positions other than 0 and 1 give null, and no log is sent.
		val label = when(position) {
			0 -> "카테고리"
			1 -> "스토어"
			else -> null
		}
		
		if (label.isNullOrEmpty().not()) {
			// 위글로그 - 상단 탭별(카테고리/스토어)
			d_2.actionEvent("APP_카테고리메인", "상단탭_클릭")
					.addLabel("${label}_탭")
					.send()
			
			// 커스터마이즈 로그 - 상단 탭별(카테고리/스토어)
			val activity = mContext
			val customLogItem = CustomLogItem()
			
			val code = LogCode()
			d_2.setLogCode(code, "005", "8", "C")
			customLogItem.code = code
			
			val extend = Extend()
			val params: ArrayList<ExtendParam> = ArrayList()
			
			val extendParam1 = ExtendParam()
			// The index is 1-based: position 0 is logged as 1, position 1 as 2.
			extendParam1.params["index"] = position + 1
			// label cannot be null here, because the isNullOrEmpty check above has passed.
			extendParam1.params["custom"] = mutableListOf<Any>(label!!)
			params.add(extendParam1)
			
			extend.collectionsParam = params
			customLogItem.extend = extend
			
			AnalyticsLogQueue.add(activity, AnalyticsLogQueue.AnalyticsLogType.CustomLog, customLogItem)
		}
		
		
	}
	
	
	// 뷰로그
	fun sendViewLog() {
		ViewEventBuilder()
				.add("카테고리")
				.addDimension(IndexedText(53, "카테고리메인"))
				.addDimension(IndexedText(54, "CATEGORY MAIN"))
				.send()
	}
	
	
	/**
	 * binding must already be initialized, so this may only run after onCreateView has inflated
	 * it.
	 */
	fun updateCart() {
		binding.llGnbTitleSelector.titleMainSelector?.updateCart(CartManager.cartCount)
		CartManager.register(this, CategoryMainHandler(this, 1)::accept)
	}
}
