/*
 * Hosts offerwall tabs: a tab bar and a ViewPager whose pages are fragments the presenter builds
 * by position. Tab selection and page swipes update each other. The presenter and a throttled
 * click stream are subscribed in onResume and released in onPause. The presenter also drives
 * overlays: a network error view with retry and a one-time fading prepare view.
 */
package listpager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.selection.ItemLabel
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.ui.VellezoNetworkErrorView
import co.vellezo.offerwall.ui.DefaultPrepareView
import co.vellezo.offerwall.ui.PrepareView
import com.braroto.oss.barista.tabs.ANTabBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import log.Logger
import log.RewardStore
import offerwall.IdRes2
import offerwall.LayoutRes2
import offerwall.OfferwallSdk

open class OfferwallListFragment : BaseOfferWallFragment() {

  protected lateinit var viewPager: ViewPager
  protected lateinit var tabBar: ANTabBar
  protected lateinit var pagerAdapter: TabPagerAdapter
  private var splashShown = false
  /**
   * Current error overlay, or null when none is attached; hideNetworkErrorView clears it.
   */
  private var networkErrorView: VellezoNetworkErrorView? = null
  override lateinit var presenter: OfferwallPresenter
  /**
   * Receives clicks through getThrottleClickListener; a PublishSubject keeps no backlog, so clicks
   * while paused are dropped.
   */
  private val  throttleSubject = PublishSubject.create<Long>()
  private val _subscriptions = CompositeDisposable()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    val view = inflater.inflate(LayoutRes2.vellezo_fragment_ofw_list_pager, container, false) as ViewGroup
    viewPager = view.findViewById(IdRes2.pager)
    pagerAdapter = TabPagerAdapter(childFragmentManager)
    viewPager.adapter = pagerAdapter
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {}
      override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
      ) {
      }

      // Mirrors a swipe onto the tab bar so the highlighted tab follows the page.
      override fun onPageSelected(position: Int) {
        val selectedTabItem = tabBar.getTabAt(position)
        tabBar.selectedItem = selectedTabItem

      }
    })
    tabBar = view.findViewById(IdRes2.tabBar)
    tabBar.addOnTabSelectedListener(object :  ANTabBar.TabSelectionListener{
      override fun onTabReselected(tab: ItemLabel) {}

      override fun onTabSelected(tab: ItemLabel) {
        val position = tabBar.getIndexAt(tab)
        viewPager.setCurrentItem(position, false)
      }

      override fun onTabUnselected(tab: ItemLabel) {}
    })

    tabBar.setupWithViewPager(viewPager)
    return view

  }

  override fun onDestroyView() {
    hideNetworkErrorView()
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()
    presenter.unsubscribe()
    // Unlike dispose, clear leaves the container reusable, so onResume can add a fresh
    // subscription.
    _subscriptions.clear()
  }

  override fun onResume() {
    super.onResume()
    presenter.subscribe()
    // throttleFirst lets the first click through and drops the others within the next second;
    // clicks at 0.0s, 0.4s and 1.2s pass only the first and third.
    _subscriptions.add( throttleSubject
      .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
      .subscribe(ThrottledClickConsumer<Any>(this@OfferwallListFragment)))
  }

  protected fun getThrottleClickListener(): PublishSubject<Long> {
    return throttleSubject
  }

  override fun reloadData() {
    pagerAdapter?.notifyDataSetChanged()
  }

  override fun updateImpression() {

  }


  override fun hideNetworkErrorView() {
    val errorView = networkErrorView
    if (errorView != null) {
      val parent = errorView.parent as ViewGroup
      parent?.removeView(errorView)
    }
    networkErrorView = null

  }

  override fun showErrorMessage(errorResponse: VellezoError) {}

  override  fun updateAdList(list: List<Ad>) {

  }

  override fun isSplashShown(): Boolean {
    return splashShown
  }

  override fun setSplashShown(shown: Boolean) {
    splashShown = shown
  }

  override fun showNetworkErrorView() {

    // Removes any previous error view first; if the fragment has no context, nothing new is shown.
    hideNetworkErrorView()
    (context ?: return)
      .let {
       ( OfferwallSdk.networkErrorView.getDeclaredConstructor(Context::class.java)
          .newInstance(it) as VellezoNetworkErrorView)
            .let {
             // Retry only asks the presenter to load again; the error view stays until
             // hideNetworkErrorView runs.
             it.setOnRetryListener(object : VellezoNetworkErrorView.OnRetryListener {
              override fun onRetry() {
                Logger.i("retry ")
                presenter.loadData()
              } })
             // Built by reflection from the class configured in OfferwallSdk, which needs a
             // constructor taking a Context. It is then added to the parent of this fragment's
             // root view.
             networkErrorView = it
            (view?.parent as ViewGroup)
              .addView(networkErrorView)
            }

    }


  }

  override fun showPrepareView(amount: Int) {
    if (isSplashShown()) {
      return
    }
    // The flag is set before the context check, so a call without a context still counts as shown.
    setSplashShown(true)

    (context ?: return)
      .let {
       ( OfferwallSdk.config.prepareViewClass.getDeclaredConstructor(Context::class.java)
          .newInstance(it) as PrepareView)
            .let {
            getRootView().addView(it)

      val availableReward = RewardStore.topPriorityRewardType

      it.setAvailableReward(availableReward?.name, availableReward?.unit, amount)

      if (it is DefaultPrepareView) {
        it.startAnim()
      }

      // Starts invisible and fades to full opacity over 400 ms after a 50 ms delay.
      it.alpha = 0f
      it.animate().setInterpolator(AccelerateInterpolator()).alpha(1f)
        .setStartDelay(50).duration = 400
      }
    }
  }
/**
 * Rebuilds the tabs from presenter.tabList and selects the one whose slug matches
 * presenter.selectedTabSlug. The same list then goes to the pager.
 */
fun updateTabList() {

  tabBar.removeAllTabBarItems()
  presenter.tabList?.let { it ->
     it .forEach { tab ->
         val item = ItemLabel(tab.name, tab.slug)

        if (tab.slug == presenter.selectedTabSlug) {
          tabBar.selectedItem = item
        }
        tabBar.addTabBarItem(item)
      }
    }
    pagerAdapter.setData(presenter.tabList)
  }

  override fun updateTabList(list: List<Tab>?, tabSlug: String) {
    // Stays 0 when the list is null or no slug matches; tabs a, b, c with slug b give 1, and the
    // pager jumps there without animation.
    var selectedTabIndex = 0
    list?.run {
    forEachIndexed { index, tab ->    val item = ItemLabel(tab.name, tab.slug)
      if (tab.slug == tabSlug) {
        tabBar.selectedItem = item
        selectedTabIndex = index
      }
      tabBar.addTabBarItem(item)
    } }

    pagerAdapter?.setData(list)
    viewPager?.setCurrentItem(selectedTabIndex, false)
  }

  /**
   * The page count follows dataSet, but each page fragment comes from the presenter by position,
   * so both must describe the same tab list.
   */
  inner  class TabPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {
    var dataSet: List<Tab>? = null
    override fun getItem(position: Int): Fragment {
      return presenter.getOfwListView(position)
    }

    override fun getCount(): Int {
      return dataSet?.size?:0
    }

    fun setData(dataSet: List<Tab>?) {
      this.dataSet = dataSet
      notifyDataSetChanged()
    }



  }

  }
