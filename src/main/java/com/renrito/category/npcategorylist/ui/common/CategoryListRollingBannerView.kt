/*
 * Shows a horizontally paging banner carousel with dot indicators and left and right arrow
 * buttons, built as a RelativeLayout that inflates its own data-bound layout. Construction
 * inflates the layout, sizes the pager from the screen width and wires the page and arrow
 * listeners. setItems must then be called to install a BannerPagerAdapter, pick a starting page in
 * the middle of the adapter's range and build one indicator per item. Each page selection recolors
 * the indicators, turns auto scroll back on and sends a tracking log through
 * CategoryTrackingLogger. The pager's lifecycle observer follows the host Lifecycle between attach
 * and detach.
 */
package com.renrito.category.npcategorylist.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.renrito.R
import com.renrito.category.npcategorylist.data.NpCategoryTopBannerItem
import com.renrito.network.api.data.category.Link
import app.databinding3.SwappingBannerBinding
import app.util4.DebouncedClickListener
import app.util4.DpPxConverter
import app.util4.getScreenWidth

class CategoryListRollingBannerView : RelativeLayout, CategoryTrackingLogger {
    companion object {
        const val SQUARE_PAGE_SIZE = 1000000
    }
    /**
     * With fewer banners than this, the pager goes into single-page mode with auto scroll off;
     * onPageSelected also passes this value to turn auto scroll back on.
     */
    private val minPageCount = 2

    // 배너 높이 = 화면 너비의 43.75%
    private val heightPercent = 43.75f
    /**
     * Screen width as a percent of 320 dp in pixels, set once in initView and handed to every
     * BannerPagerAdapter that setItems creates.
     */
    private var widthRatio : Float = 0.0f //  반응형 % ~
    private val lifecycleObserverLazy by lazy{ RollingBannerLifeCycleObserver(binding.vpSwappingBanner) }
    private lateinit var binding: SwappingBannerBinding
    /**
     * Only the three-argument constructor assigns this, yet setItems and onPageSelected read it,
     * so a view made by the other constructors throws UninitializedPropertyAccessException there.
     */
    private lateinit var viewModel: NpCategoryListViewModel
    private lateinit var lifeCycle : Lifecycle

    constructor(context: Context?) : super(context) {
        initView()
    }
    constructor(context: Context?, viewModel: NpCategoryListViewModel, lifeCycle : Lifecycle) : super(context) {
        this.viewModel = viewModel
        this.lifeCycle = lifeCycle
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Observes lifeCycle only if the constructor taking a Lifecycle set it. Adding and removing use
     * the same lazy instance, which is created on first attach, after binding exists.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (::lifeCycle.isInitialized) lifeCycle.addObserver(lifecycleObserverLazy)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::lifeCycle.isInitialized) lifeCycle.removeObserver(lifecycleObserverLazy)
    }

    /**
     * A size of 0 gives single-page mode without auto scroll; any size of minPageCount or more
     * turns paging and auto scroll on.
     */
    private fun updateScrollMode(pageSize: Int) {
        if (pageSize < minPageCount) {
            binding.vpSwappingBanner.setSinglePage(true)
            binding.vpSwappingBanner.setAutoScroll(false)
        } else {
            binding.vpSwappingBanner.setSinglePage(false)
            binding.vpSwappingBanner.setAutoScroll(true)
        }
    }

    /**
     * Counts only ImageView children, so the spacer Views between dots are skipped: with children
     * dot, spacer, dot, position 1 lights the child at index 2. The loop runs to childCount
     * inclusive, where getChildAt returns null and nothing is drawn.
     */
    private fun changeIndicatorView(position: Int) {
        val childCount = binding.llIndicatorContainer.childCount

        var count = 0
        if (childCount >= 0) {
            for (idx in 0..childCount) {
                val view = binding.llIndicatorContainer.getChildAt(idx)
                if (view is ImageView) {
                    view.setImageResource(
                        if (count == position) {
                            R.drawable.comp_img_swippingbanner_on
                        } else {
                            R.drawable.comp_img_swippingbanner_off
                        }
                    )
                    count++
                }

                if (idx == childCount) {
                    break
                }
            }
        }
    }

    /**
     * Number of real banners, not the adapter's page count; the cast expects setItems to have
     * installed a BannerPagerAdapter already.
     */
    private fun getBannerCount(): Int {
        return (binding.vpSwappingBanner.adapter as BannerPagerAdapter).items.size
    }

    /**
     * Maps a pager position to its item and converts its link; any failure inside runCatching,
     * such as a missing adapter or a bad index, yields null, and then no tracking log is sent.
     */
    private fun getBannerItem(position: Int): Link? {
        var link: Link? = null
        runCatching {
            val pagerAdapter = binding.vpSwappingBanner.adapter as BannerPagerAdapter
            link = pagerAdapter.getLegacyLink(
                pagerAdapter.items[pagerAdapter.getRealPosition(position)].link
            )
        }
        return link
    }

    private fun getRealPosition(position: Int) : Int {
        return (binding.vpSwappingBanner.adapter as BannerPagerAdapter).run {
            this.getRealPosition(position)
        }
    }

    private fun initView() {
        // 320px 기준 대비 화면 너비 비율(%)
        widthRatio = getScreenWidth(context).toFloat() / DpPxConverter.getPx(320) * 100.0f
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.category_top_banner_type_layout,
            this,
            true
        )

        // 화면 너비 비율로 계산한 배너 높이를 코드에서 지정
        var bannerHeight = (getScreenWidth(context)  * heightPercent / 100).toInt()
        // Example: on a 1080 px wide screen the pager is 1080 × 43.75 / 100 = 472.5, truncated to
        // 472 px tall.
        binding.vpSwappingBanner.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,bannerHeight)

        binding.vpSwappingBanner.run {
            // Keeps up to two pages on each side of the current one created.
            offscreenPageLimit = 2
            clipChildren = false
            isHorizontalFadingEdgeEnabled = false
            setFadingEdgeLength(0)
        }
        binding.vpSwappingBanner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Restores paging and auto scroll after an arrow tap has called
                // updateScrollMode(0).
                updateScrollMode(minPageCount)

                // Example: with 3 banners, position 7 gives 7 % 3 = 1, so the second dot lights;
                // positions below the banner count are used as they are.
                val realPosition = if (getBannerCount() <= position) {
                    position % getBannerCount()
                } else {
                    position
                }
                changeIndicatorView(realPosition)

                // Tracking gets a 1-based real position, so the first banner logs 1.
                getBannerItem(position)?.let {
                    sendCustomTrackingLogForBigBannerView(
                        binding.root.context,
                        viewModel,
                        it,
                        getRealPosition(position) + 1
                    )
                }
            }
        })

        binding.ivSwappingLeft.setOnClickListener(
            DebouncedClickListener {
                val moveToPos = binding.vpSwappingBanner.currentItem
                // Stops auto scroll before stepping one page back; page 0 has no earlier page to
                // go to.
                if (moveToPos > 0) {
                    updateScrollMode(0)
                    binding.vpSwappingBanner.currentItem = (moveToPos -1)
                }
            })

        binding.ivSwappingRight.setOnClickListener(
            DebouncedClickListener {
                val moveToPos = binding.vpSwappingBanner.currentItem
                // Compares against the adapter's page count, not the banner count.
                if (moveToPos < (binding.vpSwappingBanner.adapter as BannerPagerAdapter).count) {
                    updateScrollMode(0)
                    binding.vpSwappingBanner.currentItem = (moveToPos + 1)
                }
            })
    }

    fun setItems(linkInfos: List<NpCategoryTopBannerItem>) {
        binding.vpSwappingBanner.adapter = BannerPagerAdapter(linkInfos, viewModel, widthRatio)
        val pagerAdapter =  (binding.vpSwappingBanner.adapter as BannerPagerAdapter)
        // Starts on a multiple of the banner count near the middle of the page range, so the user
        // can page both ways and the real index is 0. Example: with a count of 1000 and 3 items,
        // 500 - 500 % 3 = 498, and 498 % 3 = 0.
        val setPos = if (linkInfos.size > 1) {
                    (pagerAdapter.count / 2) - (pagerAdapter.count / 2) % linkInfos.size
        } else {
            0
        }

        binding.vpSwappingBanner.currentItem = setPos
        updateScrollMode(linkInfos.size)

        linkInfos.size.run {
            when (this) {
                // Arrows appear only when there are at least two banners.
                0,1 -> {
                    binding.ivSwappingRight.visibility = GONE
                    binding.ivSwappingLeft.visibility = GONE
                }
                else -> {
                    binding.ivSwappingRight.visibility = VISIBLE
                    binding.ivSwappingLeft.visibility = VISIBLE
                }
            }
        }


        binding.llIndicatorContainer.run {
            linkInfos.size.let { size ->
                visibility = if (size == 0) GONE else VISIBLE
                // With a single banner no dots are built and bottomMargin is hidden; an empty list
                // also hides the container itself.
                if (size <=1) {
                    binding.bottomMargin.visibility = GONE
                } else {
                    // 뷰페이저의 현재 인덱스 기준으로 선택된 인디케이터를 정한다
                    val focusPos =  binding.vpSwappingBanner.currentItem % linkInfos.size
                    // Each dot is a 5 dp square and each spacer is 5 dp wide, so 3 banners produce
                    // dot, spacer, dot, spacer, dot.
                    val margin = DpPxConverter.getPx(5)
                    val widthLinePx = DpPxConverter.getPx(5)
                    binding.llIndicatorContainer.run {
                        val context = binding.root.context
                        removeAllViews()
                        var buildCount = 0
                        linkInfos.forEach {
                            ImageView(context).apply {
                                layoutParams = RelativeLayout.LayoutParams(margin, margin)
                            }.run {
                                setImageResource(if (buildCount == focusPos) { R.drawable.comp_img_swippingbanner_on } else { R.drawable.comp_img_swippingbanner_off })
                                addView(this)

                            }

                            // No spacer follows the last dot.
                            if (buildCount != size - 1) {
                                View(context).apply {
                                    layoutParams = RelativeLayout.LayoutParams(widthLinePx, RelativeLayout.LayoutParams.MATCH_PARENT)
                                }.run {
                                    addView(this)
                                }
                            }

                            buildCount++
                        }
                    }
                }
            }

        }

    }



}
