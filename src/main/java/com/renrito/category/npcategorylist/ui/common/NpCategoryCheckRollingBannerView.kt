/*
 * Shows check-banner contents in a horizontally paging banner whose height follows the screen
 * width, with a row of dot indicators beneath it. setItems passes the list to the pager adapter,
 * picks a starting page near the middle of the adapter's count, switches single-page and
 * auto-scroll modes, and rebuilds the dots. On each page selection, the listener maps the pager
 * position back to a list index, recolours the dots and sends a tracking log for that banner's
 * link. A lifecycle observer wrapping the pager is added while the view is attached to a window
 * and removed when it detaches.
 */
package com.renrito.category.npcategorylist.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.renrito.R
import com.renrito.category.npcategorylist.data.NpCategoryDataCheckBannerContent
import com.renrito.network.api.data.category.Link
import com.renrito.network.parse.ParseNPLink
import h9.DpUtil
import h9.ScreenUtil
import v4.NpCategoryCheckRollingBannerViewBinding

/**
 **************************************************
 * 체크 배너 롤링 뷰
 **************************************************
 */
class NpCategoryCheckRollingBannerView: RelativeLayout, CategoryLogTracker {
    /**
     * Banner height as a percentage of screen width: a 1080 px wide screen gives 1080 * 26.56 /
     * 100 = 286.8, truncated to 286 px.
     */
    private val heightRatio = 26.56F
    private lateinit var binding : NpCategoryCheckRollingBannerViewBinding
    /**
     * Only the four-argument constructor sets viewModel, and setItems and the page listener both
     * read it.
     */
    private lateinit var viewModel : CategoryListViewModel
    /**
     * Only the four-argument constructor sets lifeCycle, and attaching or detaching the view reads
     * it.
     */
    private lateinit var lifeCycle : Lifecycle

    /**
     * Lazy, so the pager is read from binding only on first use, which comes after initViews has
     * inflated it.
     */
    private val lifeCycleObserver : RollingCheckBannerLifeCycleObserver by lazy {
        RollingCheckBannerLifeCycleObserver(binding.vpSwappingBanner)
    }

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    constructor(context: Context?, viewModel : CategoryListViewModel, lifeCycle : Lifecycle) : super(context) {
        this.viewModel = viewModel
        this.lifeCycle = lifeCycle
        initViews()
    }

    private fun initViews() {
        binding = NpCategoryCheckRollingBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The height is fixed in pixels here from the screen width, so the banner keeps the same
        // aspect ratio on every device.
        val bannerHeight = (ScreenUtil.getScreenWidth(context) * heightRatio / 100).toInt()
        binding.vpSwappingBanner.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, bannerHeight)

        // Keeps two pages on each side alive, so neighbouring banners stay drawn while
        // clipChildren is off.
        binding.vpSwappingBanner.offscreenPageLimit = 2
        binding.vpSwappingBanner.clipChildren = false
        binding.vpSwappingBanner.isHorizontalFadingEdgeEnabled = false
        binding.vpSwappingBanner.setFadingEdgeLength(0)

        binding.vpSwappingBanner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                val bannerCount = getBannerCount()

                // Positions past the last list index wrap by modulo: with 3 banners, page 7 lights
                // dot 7 % 3 = 1.
                changeIndicatorView(if ((bannerCount - 1) < position) {
                    position % bannerCount
                } else {
                    position
                })

                // The log position is 1-based, and it is sent only when the item has a link that
                // converts.
                getBannerItem(position)?.let { link ->
                    sendCustomTrackingLogForCheckBannerView(binding.root.context, viewModel, link, getRealPosition(position) + 1)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

    }

    /**
     * Counts only ImageView children, so index matches the list index even with spacer views in
     * between; for 3 items, the children are dot, spacer, dot, spacer, dot.
     */
    private fun changeIndicatorView(index: Int) {
        // margin views sit between the indicators, so only image views are counted
        var indicatorIndex = 0
        // getChildAt gives null past the last child, and the safe cast then skips it.
        for (i in 0..binding.llIndicatorContainer.childCount) {
            (binding.llIndicatorContainer.getChildAt(i) as? ImageView)?.let {

                it.setImageResource(if (indicatorIndex == index) {
                    R.drawable.np_category_shape_circle_indicator_sel
                } else {
                    R.drawable.np_category_shape_circle_indicator_nor
                })
                indicatorIndex++

            }
        }
    }

    private fun getBannerCount() : Int {
        return ((binding.vpSwappingBanner.adapter as CategoryCheckRollingBannerPagerAdapter).items.size)
    }

    /**
     * Returns null instead of throwing when the adapter, the cast or the lookup fails.
     */
    private fun getBannerItem(position: Int) : Link? {
        return try {
            val adapter = binding.vpSwappingBanner.adapter as CategoryCheckRollingBannerPagerAdapter
            val item = adapter.items[adapter.getRealPosition(position)] as NpCategoryDataCheckBannerContent
            val link = item.link
            link?.let {
                ParseNPLink.convertToLink(it)
            }
        } catch (t: Throwable) {
            null
        }
    }

    private fun getRealPosition(position: Int) : Int {
        return (binding.vpSwappingBanner.adapter as CategoryCheckRollingBannerPagerAdapter).getRealPosition(position)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifeCycle.addObserver(lifeCycleObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifeCycle.removeObserver(lifeCycleObserver)
    }

    /**
     * Call this only after the adapter's viewModel is available, since it creates the adapter on
     * first use.
     */
    fun setItems(linkList : List<NpCategoryDataCheckBannerContent>) {
        binding.bottomMargin.visibility = if (linkList.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (binding.vpSwappingBanner.adapter == null) {
            binding.vpSwappingBanner.adapter = CategoryCheckRollingBannerPagerAdapter(viewModel)
        }
        (binding.vpSwappingBanner.adapter as CategoryCheckRollingBannerPagerAdapter).apply {
            updateItems(linkList)

            // With more than one item, the start page is moved down to a multiple of the list size
            // near the middle, so it lines up with item 0 under modulo wrapping. For example, if
            // count were 1000 with 3 items: 500 % 3 = 2, so paging starts at 498.
            val fistSetItemIndex = if (linkList.size > 1) {
                val middleIndex = count / 2
                val dumyItems = middleIndex % linkList.size
                if (dumyItems != 0) {
                    middleIndex - dumyItems
                } else {
                    middleIndex
                }
            } else {
                0
            }

            binding.vpSwappingBanner.currentItem = fistSetItemIndex
        }

        // 1개 배너 개수 무한 스크롤 시 보여주지 않기
        if (linkList.size < 2) {
            binding.vpSwappingBanner.setSinglePage(true)
            binding.vpSwappingBanner.setAutoScroll(false)
        } else {
            binding.vpSwappingBanner.setSinglePage(false)
            binding.vpSwappingBanner.setAutoScroll(true)
        }

        val size = linkList.size
        binding.llIndicatorContainer.visibility = if (size == 0) { View.GONE } else { View.VISIBLE }
        // A single banner gets no dots and no bottom margin, which overrides the visibility set
        // just above.
        if (size <= 1) {
            binding.bottomMargin.visibility = View.GONE
            binding.llIndicatorContainer.visibility = View.GONE
        } else {
            // The starting dot comes from the page chosen above, wrapped into list range.
            val currentItem = binding.vpSwappingBanner.currentItem % linkList.size
            val img_len = DpUtil.getPx(5)
            val img_margin = DpUtil.getPx(5)
            val context = binding.root.context

            // Old dots are cleared first, so calling setItems again replaces the indicators
            // instead of adding to them.
            binding.llIndicatorContainer.removeAllViews()
            linkList.forEachIndexed { index, link ->

                val indicatorImageView = ImageView(context).apply {
                    layoutParams = RelativeLayout.LayoutParams(img_len, img_len)
                    setImageResource(
                        if (index == currentItem) {
                            R.drawable.np_category_shape_circle_indicator_sel
                        } else {
                            R.drawable.np_category_shape_circle_indicator_nor
                        }
                    )
                }
                binding.llIndicatorContainer.addView(indicatorImageView)

                // A spacer goes only between dots, not after the last one.
                if(index != size - 1) {
                    val marginView = View(context).apply {
                        layoutParams = RelativeLayout.LayoutParams(img_margin, ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                    binding.llIndicatorContainer.addView(marginView)
                }
            }
        }
    }

    companion object {
        const val SQUARE_PAGE_SIZE = 1000000
    }
}
