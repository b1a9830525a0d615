/*
 * Hosts a ViewFlipper that holds a deal page at index 0 and a store page at index 1, backed by a
 * RecentlyViewedViewModel shared across the hosting FragmentActivity. Subclasses insert their
 * pages through addViewForKind and switch between them with showKind, which first asks the view
 * model to stop scrolling. Inside a ViewPager2, touch interception keeps a drag with the content
 * under the finger while that content can still scroll, and hands other drags to the pager or
 * outer parents. ContainerListener supplies default handlers that map load states to view
 * visibility, progress and analytics, and refresh the current page when it becomes visible.
 */
package com.renrito.recently.view

import analytics.AnalyticsEvent
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import com.renrito.MainTabActivity
import com.renrito.recently.RecentlyViewedMainFragment
import com.renrito.recently.view.deal.RecentlyViewedDealLayout
import com.renrito.recently.view.deal.RecentlyViewedFavorDealLayout
import com.renrito.recently.view.store.RecentlyViewedFavorStoreLayout
import com.renrito.recently.view.store.RecentlyViewedStoreLayout
import com.renrito.widget.TopButton
import dimension.CustomDimension
import loadstate.LoadState
import log.Logger
import login.LoginManager
import scroll.ActivityScrollListener
import topbutton.ScrollToTopListener
import viewmodel.RecentlyViewedViewModel

open class RecentlyViewedBaseContainer(context: Context) : FrameLayout(context) {

    companion object {

        // 최근본상품
        const val INDEX_KIND_DEAL = 0                           // 딜
        const val INDEX_KIND_STORE = 1                          // 스토어

    }

    /**
     * Every method has a default body and works only on the views and view model passed in, so an
     * implementer keeps no state for it.
     */
    interface ContainerListener {

        /**
         * isEmpty 레이아웃 변경
         */
        fun <T> onChangeLayout(
            state: LoadState<T>?,
            isEmpty: Boolean,
            refreshView: SwipeRefreshLayout,
            recyclerView: RecyclerView,
            upToScrollBtn: Button,
            emptyView: LinearLayout,
            emptyTextView: TextView,
            emptyText: String
        ) {
            Logger.d("#BaseContainer", "#IRecentlyViewedLayoutAction# loadCompleted() state[$state] empty[$isEmpty]")

            // A null or Loading state leaves every view as it is; only a finished state changes
            // the layout.
            if (state != null && state !is LoadState.Loading) {
                when (state) {
                    is LoadState.Error -> {
                        // On Error every view here is hidden, including the scroll-up button,
                        // which the other branch never touches.
                        upToScrollBtn.visibility = View.GONE
                        emptyView.visibility = View.GONE
                        recyclerView.visibility = View.GONE
                        refreshView.visibility = View.GONE
                    }
                    else -> {
                        // Any other finished state, e.g. Success, shows either the empty view or
                        // the list with its refresh wrapper, never both.
                        emptyTextView.text = emptyText
                        emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
                        recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
                        refreshView.visibility = if (isEmpty) View.GONE else View.VISIBLE

                        // An empty result also asks the main fragment to expand its collapsing
                        // tab, found through the activity behind the list's context.
                        if (isEmpty) {
                            setTabCollapsingExpand(recyclerView.context)
                        }
                    }
                }
            }
        }

        /**
         * progress visible
         */
        fun <T> onChangeProgress(
            clazz: Class<*>,
            viewModel: RecentlyViewedViewModel,
            state: LoadState<T>,
            refreshView: SwipeRefreshLayout
        ) {
            Logger.d("#BaseContainer", "#IRecentlyViewedLayoutAction# onChangeProgress() clazz[$clazz], state[$state]")

            // Success and Error both hide the progress; Loading shows it only while the
            // swipe-refresh spinner is not running, so a pull-to-refresh doesn't show two
            // indicators.
            when (state) {
                is LoadState.Success -> {
                    viewModel.visibleProgress(clazz, false)
                    // 분석
                    var missionNm: String? = null
                    var recordCnt: String? = null

                    // The layout class chooses the analytics label and which total count to
                    // report; a class outside these four leaves both null and sends nothing.
                    when (clazz) {
                        RecentlyViewedDealLayout::class.java -> {
                            missionNm = "최근본쇼핑_상품"
                            recordCnt = viewModel.dealTotalCnt.value?.toString()
                        }

                        RecentlyViewedStoreLayout::class.java -> {
                            missionNm = "최근본쇼핑_스토어"
                            recordCnt = viewModel.storeTotalCnt.value?.toString()
                        }

                        RecentlyViewedFavorDealLayout::class.java -> {
                            missionNm = "나의찜_상품"
                            recordCnt = viewModel.fDealTotalCnt.value?.toString()
                        }

                        RecentlyViewedFavorStoreLayout::class.java -> {
                            missionNm = "나의찜_스토어"
                            recordCnt = viewModel.fStoreTotalCnt.value?.toString()
                        }
                    }

                    // Sent only when both values are present, so a count LiveData with no value
                    // yet skips the event; dimension 53 carries the label and 67 the count as
                    // text.
                    if (!missionNm.isNullOrEmpty() && !recordCnt.isNullOrEmpty()) {
                        AnalyticsEvent().add("최근본상품")
                            .addDimension(CustomDimension(53, missionNm))
                            .addDimension(CustomDimension(67, recordCnt))
                            .send()
                    }
                }
                is LoadState.Error -> {
                    viewModel.visibleProgress(clazz, false)
                }
                is LoadState.Loading -> {
                    if (!refreshView.isRefreshing) {
                        viewModel.visibleProgress(clazz, true)
                    }
                }
            }
        }

        /**
         * 윈도우 visibility refresh
         */
        fun onWindowVisibleRefresh(context: Context, viewModel: RecentlyViewedViewModel, clazz: Class<*>, visibility: Int) {
            Logger.d("#BaseContainer", "#IRecentlyViewedLayoutAction# onWindowVisibleRefresh() clazz[$clazz], visibility[$visibility]")

            // 현재 페이지와 같을 때만..
            if (viewModel.currentPageClass == clazz) {
                // 화면에 보여질 때..
                if (visibility == View.VISIBLE) {
                    // refresh
                    viewModel.refresh(clazz, LoginManager.getInstance().isLogin(context))
                }
            }
        }

        /**
         * setTabCollapsingExpand
         */
        fun setTabCollapsingExpand(context: Context?) {
            // Does nothing unless the context is MainTabActivity and its recently-viewed page
            // fragment is a RecentlyViewedMainFragment.
            if (context is MainTabActivity) {
                val fragment = context.getPageFragment(MainTabActivity.MainTabType.RECENTLY_VIEWED)
                if (fragment is RecentlyViewedMainFragment) {
                    fragment.setTabCollapsingExpand()
                }
            }
        }

    }

    // 터치 이벤트 처리용 변수
    private var touchDownX: Float = 0f
    /**
     * The down position is kept from ACTION_DOWN so each ACTION_MOVE measures the drag from the
     * start of the gesture.
     */
    private var touchDownY: Float = 0f
    /**
     * Minimum travel in pixels before a move counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val viewFlipper = ViewFlipper(context)

    /**
     * Scoped to the activity, so every container and layout in it shares one view model; the
     * context must be a FragmentActivity or this cast throws.
     */
    protected val viewModel: RecentlyViewedViewModel = ViewModelProvider(context as FragmentActivity).get(RecentlyViewedViewModel::class.java)

    /**
     * init
     */
    init {
        // The flipper is a direct child, so this container's touch coordinates are already the
        // flipper's parent coordinates that canScrollView expects.
        addView(viewFlipper)
    }

    /**
     * flipper 에 View 추가
     */
    protected fun addViewForKind(target: View?, kind: RecentlyViewedViewModel.ViewDataType) {
        if (target != null) {
            when (kind) {
                RecentlyViewedViewModel.ViewDataType.DEAL -> {
                    // childCount is never negative, so the deal page is always inserted at 0,
                    // pushing any existing child up by one.
                    if ((viewFlipper.childCount >= INDEX_KIND_DEAL)) {
                        viewFlipper.addView(target, INDEX_KIND_DEAL)
                    }
                }
                RecentlyViewedViewModel.ViewDataType.STORE -> {
                    // Index 1 is valid only once a child exists; on an empty flipper the store
                    // page is not added at all, so callers add the deal page first.
                    if (viewFlipper.childCount >= INDEX_KIND_STORE) {
                        viewFlipper.addView(target, INDEX_KIND_STORE)
                    }
                }
            }
        }
    }

    /**
     * flipper kind 변경
     */
    protected fun showKind(kind: RecentlyViewedViewModel.ViewDataType) {
        // The stop request goes out before the switch, and subclasses observe stopScroll to halt
        // their lists; any other kind leaves the displayed child unchanged.
        viewModel.setStopScroll(true)
        when (kind) {
            RecentlyViewedViewModel.ViewDataType.DEAL -> {
                viewFlipper.displayedChild = INDEX_KIND_DEAL
            }
            RecentlyViewedViewModel.ViewDataType.STORE -> {
                viewFlipper.displayedChild = INDEX_KIND_STORE
            }
            else -> {
            }
        }
    }

    /**
     * RecentlyViewedMainFragment 가져오기
     */
    protected fun getMainFragment(): RecentlyViewedMainFragment? {
        // Returns null outside MainTabActivity or when the page lookup gives null.
        if (context is MainTabActivity) {
            val baseFragment = (context as MainTabActivity).getPageFragment(MainTabActivity.MainTabType.RECENTLY_VIEWED)
            return baseFragment as RecentlyViewedMainFragment?
        }
        return null
    }

    /**
     * view가 flipper에 있는지 여부
     */
    protected fun containsChildView(view: View?): Boolean {
        // Linear scan of the flipper's direct children; a null view or an empty flipper gives
        // false.
        view?.also {
            val childCount = viewFlipper.childCount
            if (childCount > 0) {
                for (index in 0 until childCount) {
                    val compareView = viewFlipper.getChildAt(index)
                    if (compareView == view) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * kind 변경
     */
    protected fun changeKind(kind: RecentlyViewedViewModel.ViewDataType, isForce: Boolean) {
        viewModel.onChangeKind(context, kind, isForce)
    }

    /**
     * addScrollListeners
     */
    protected fun addScrollListeners(recyclerView: RecyclerView, scrollBtn: TopButton? = null) {
        // The context must be a FragmentActivity; the first listener is always added, the
        // scroll-to-top one only when a button is passed, using the button's own visibility
        // threshold.
        val owner = context as FragmentActivity

        // 탭 컬랩싱
        recyclerView.addOnScrollListener(ActivityScrollListener(owner))

        // 위로가기
        if (scrollBtn != null) {
            val showTopBtn = scrollBtn.topButtonVisiblePx
            recyclerView.addOnScrollListener(ScrollToTopListener(scrollBtn, showTopBtn, true))
        }
    }

    /**
     * onInterceptTouchEvent
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // == 터치 이벤트 중복 처리 로직!! =====
        // 상위 페이저* 찾음
        var parent = parent as? View
        // Walks up from the direct parent to the nearest ViewPager2 ancestor; without one,
        // orientation stays null and the event goes straight to FrameLayout's default.
        while (parent != null && parent !is ViewPager2) {
            parent = parent.parent as? View
        }

        val pager = parent as? ViewPager2
        val orientation = pager?.orientation

        if (orientation != null) {
            // The pager is steered only when the content under the finger can still scroll along
            // the pager's axis. Otherwise the pager gets the swipe as usual.
            if (canScrollChild(orientation, -1f, e.x, e.y) || canScrollChild(orientation, 1f, e.x, e.y)) {

                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownX = e.x
                        touchDownY = e.y

                        // requestDisallowInterceptTouchEvent is passed up the whole ancestor
                        // chain, so the pager cannot steal the gesture until a MOVE releases it.
                        // this.parent is the direct parent, not the pager found above.
                        this.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = e.x - touchDownX
                        val dy = e.y - touchDownY
                        // The component along the pager's axis is halved, so a drag must travel
                        // twice as far that way to count. Example, horizontal pager, slop 8:
                        // dx=20, dy=12 gives scaleX=10, scaleY=12.
                        val scaleX = Math.abs(dx) * if (orientation == ORIENTATION_HORIZONTAL) 0.5f else 1f
                        val scaleY = Math.abs(dy) * if (orientation == ORIENTATION_VERTICAL) 0.5f else 1f

                        if (scaleX > touchSlop || scaleY > touchSlop) {
                            // Reads as (pager is horizontal) == (scaleY > scaleX), true when the
                            // drag runs across the pager's axis, so ancestors may intercept. In
                            // the example 12 > 10 on a horizontal pager, so the parents get the
                            // gesture.
                            if (orientation == ORIENTATION_HORIZONTAL == scaleY > scaleX) {
                                this.parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                // A drag along the pager's axis stays with the content only while
                                // it can still scroll that way from the down point; at its edge
                                // the pager takes over.
                                if (canScrollChild(orientation, if (orientation == ORIENTATION_HORIZONTAL) dx else dy, touchDownX, touchDownY)) {
                                    this.parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    this.parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Interception itself is left to FrameLayout's default; this method only changes the
        // parents' disallow flag.
        return super.onInterceptTouchEvent(e)
    }

    /**
     * Checks the flipper's displayed child and its visible descendants under the point (x, y). The sign is flipped
     * because content scrolls opposite to the finger: a finger moving right (dx>0) asks canScroll(-1).
     */
    private fun canScrollChild(orientation: Int, direction: Float, x: Float, y: Float): Boolean {
        // Example: dx=20, a finger moving right, gives direction -1; the -1f and 1f probes in
        // onInterceptTouchEvent become 1 and -1, covering both ways.
        val direction = -Math.signum(direction).toInt()

        return when (orientation) {
            ORIENTATION_HORIZONTAL -> {
                canScrollView(viewFlipper, x, y, true, direction)
            }
            ORIENTATION_VERTICAL -> {
                canScrollView(viewFlipper, x, y, false, direction)
            }
            else -> {
                // ViewPager2 orientation has only these two values; any other value throws.
                throw IllegalArgumentException()
            }
        }
    }

    // x and y are in the coordinates of the view's parent.
    private fun canScrollView(view: View?, x: Float, y: Float, horizontal: Boolean, direction: Int): Boolean {
        // Hidden views and points outside the view's bounds count as not scrollable, which prunes
        // the search.
        if (view == null || view.visibility != View.VISIBLE) return false
        if (x < view.left || x >= view.right || y < view.top || y >= view.bottom) return false
        // A view that can scroll itself answers first; otherwise its children are searched
        // depth-first until one can.
        if (if (horizontal) view.canScrollHorizontally(direction) else view.canScrollVertically(direction)) return true
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                // Shifts the point into this view's content coordinates, adding its scroll offset,
                // which are the parent coordinates of its children.
                if (canScrollView(view.getChildAt(index), x - view.left + view.scrollX, y - view.top + view.scrollY, horizontal, direction)) return true
            }
        }
        return false
    }
}
