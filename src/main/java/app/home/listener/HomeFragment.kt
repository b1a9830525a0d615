/*
 * Home tab fragment that inflates its view once, keeps it in rootView and hands the list work to a
 * HomeListManager built on the first onViewCreated. Later view creations reuse that manager,
 * re-binding its page-change listener and rebuilding its pager adapter. Most public methods
 * forward to the manager and do nothing while it is null. newInstance stores GNB menu data in the
 * arguments; when the menu list is missing it stores an abnormal marker, and onAttach then
 * restarts the intro through MainTabActivity.
 */
package app.home.listener

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import app.databinding3.HomeBinding
import app.deal.ReviewGuide
import app.login.AppEnvironment
import com.bumptech.glide.Glide
import com.renrito.BaseFragment
import com.renrito.MainTabActivity
import com.renrito.R
import com.renrito.list.ContentListLayout
import com.renrito.list.manager.home.HomeListManager
import com.renrito.network.api.data.category.Link
import fluid.list.FluidListControl
import gnb.GnbManager

@StabilityInferred(parameters = 0)
class HomeFragment : BaseFragment() {

    var contentListLayout: ContentListLayout? = null
        private set
    /**
     * Set on the first onResume so that the manager's own onResume runs only on later resumes.
     */
    private var resumed = false
    var homeListManager: HomeListManager? = null
        private set
    private var binding: HomeBinding? = null

    /**
     * 리뷰 가이드 노출 컨트롤
     */
    fun changeReviewGuideStatus(status: Int) {
        ReviewGuide.setGuideDisplayStatus(status)
        homeListManager?.changeReviewGuideCellDisplay()
    }

    /**
     * Reads currentItem from the pager returned by initContentListViewPager(null); gives 0 when
     * the layout or pager is absent.
     */
    val viewPageCurrentIndex: Int
        get() = contentListLayout?.initContentListViewPager(null)?.currentItem ?: 0

    fun initSwipeRefresh() {
        homeListManager?.initSwipeRefresh()
    }

    override fun onAttach(context: Context) {
        // A missing key reads as -1, so only the -2 written by newInstance for a missing menu list
        // starts the intro.
        if (arguments != null && arguments!!.getInt("EVENT_KEY_LINK_MENU_GNB_ID", -1) == STATUS_ABNORMAL_DATA && activity is MainTabActivity) {
            (activity as MainTabActivity).startInitIntro()
        }
        super.onAttach(context)
    }

    fun onBackPressed(): Boolean {
        return homeListManager?.onBackPressed() ?: false
    }

    fun onCreateFluidListControl(fluidListControl: FluidListControl?, anchorView: Any?): FluidListControl? {
        return homeListManager?.onCreateFluidListControl(fluidListControl, anchorView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated only once; on later calls the stored rootView and binding are
        // reused, so the manager keeps pointing at the same layout.
        if (rootView == null) {
            binding = DataBindingUtil.inflate<HomeBinding>(inflater, R.layout.main_home_layout, container, false).apply {
                this.homeContentListLayout.setFragment(this@HomeFragment)
                contentListLayout = this.homeContentListLayout
                rootView = this.root
                binding = this
            }
        }
        return rootView
    }

    override fun onDestroy() {
        // Clears the content list before the fragment itself is torn down.
        contentListLayout?.clearList(true, null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        homeListManager?.onPause()
        // The visible child page is paused along with the manager.
        homeListManager?.getCurrentFragment()?.onPause()
    }

    fun onRequestCommonApi(requestType: Int, responseCode: Int, responseObject: Any?) {
        homeListManager?.onRequestCommonApi(requestType, responseCode, responseObject)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the manager is not resumed, because onViewCreated has only just set
        // it up; the current child page is resumed every time.
        if (!resumed) {
            resumed = true
        } else {
            homeListManager?.onResume()
        }
        homeListManager?.getCurrentFragment()?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restarts image loading if Glide was left paused for this activity, skipping activities
        // already destroyed.
        if (!requireActivity().isDestroyed && Glide.with(requireActivity()).isPaused) {
            Glide.with(requireActivity()).resumeRequests()
        }
        // The manager needs contentListLayout, which exists only after onCreateView; if that
        // layout is null no manager is created and the delegating methods stay no-ops.
        if (homeListManager == null) {
            contentListLayout?.let { layout ->
                homeListManager = HomeListManager(this@HomeFragment, binding).apply {
                    this.makeGnbTitleSelector(layout.initGnbTitleSelector(null))
                    this.makeGnbScrollSelector(layout.initGnbScrollSelector(null))
                    layout.setPageChangeListener(this.getHomeListPageChangeListener())
                    makeViewPagerAdapter()
                }
            }
        } else {
            // The manager outlives the view, so the new layout needs its listener and a fresh
            // adapter.
            contentListLayout?.setPageChangeListener((homeListManager as HomeListManager).getHomeListPageChangeListener())
            homeListManager?.makeViewPagerAdapter()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    fun refreshCurrentPage() {
        homeListManager?.refreshCurrentList()
    }

    fun refreshWpick() {
        homeListManager?.refreshWPickList()
    }

    fun sendCustomCartLog() {
        homeListManager?.sendCustomCartLog()
    }

    fun sendCustomSearchBoxLog() {
        homeListManager?.sendCustomSearchBoxLog()
    }

    fun sendCustomSearchLinkLog(link: Link?) {
        homeListManager?.sendCustomSearchLinkLog(link)
    }

    fun sendGnbViewLog(position: Int, appLink: String) {
        homeListManager?.sendGnbViewLog(position, appLink)
    }

    fun sendReviewGuideShow() {
        ReviewGuide.sendReviewGuideShow()
    }

    /**
     * Both search log methods call sendSearchLog: false marks an event log and true a view log,
     * with the flag passed through.
     */
    fun sendSearchEventLog(isRefresh: Boolean = false) {
        homeListManager?.sendSearchLog(false, isRefresh)
    }

    fun sendSearchViewLog(isLaunchHome: Boolean = false) {
        homeListManager?.sendSearchLog(true, isLaunchHome)
    }

    fun updateCart(timestamp: Int) {
        homeListManager?.updateCart(timestamp)
    }

    companion object {
        const val STATUS_ABNORMAL_DATA = -2

        @JvmStatic
        fun newInstance(position: Int): HomeFragment {
            val fragment = HomeFragment()
            val b = Bundle(1)
            b.putInt("fragment_arg_page", position)
            val homeGnb = GnbManager.homeGnb
            val menuList = homeGnb?.menuList
            // With a menu list the GNB id is 0, and the loc id comes from the first item whose
            // menuType is 20; if none matches, the loc key is not set.
            if (menuList != null) {
                b.putInt("EVENT_KEY_LINK_MENU_GNB_ID", 0)
                for (itemInfo in menuList) {
                    if (itemInfo.menuType == 20) {
                        b.putInt("EVENT_KEY_LINK_MENU_LOC_ID", itemInfo.locId)
                        break
                    }
                }
            } else {
                // Without a menu list the environment is marked not initialised, and the marker is
                // written for onAttach to act on.
                AppEnvironment.getInstance().isInit = false
                b.putInt("EVENT_KEY_LINK_MENU_GNB_ID", STATUS_ABNORMAL_DATA)
            }
            fragment.arguments = b
            return fragment
        }
    }
}
