/*
 * Shows a home-list cell with two tabs, a per-tag deal list and a keyword deal pager, and switches
 * between them on user clicks or through autoRolling. The view holder starts collapsed, and
 * setViewInfo fills it in once trend state exists with at least one tag, then sets initialized so
 * later calls return at once. The activity-scoped TrendViewModel's autoRollingEnable gates
 * autoRolling, and any tab click, "more" click or user page change turns it off. Both impression
 * paths share customLogBox with the prefixes "trend" and "aiplus", so one deal id can be logged
 * once per tab.
 */
package app.ad

import app.tracking.AdLogSenderImpl
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cell.StickyCellAdapter
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.wpick.TrendAiPlusData
import app.databinding3.TrendBinding
import app.databinding3.TrendDealItemBinding
import app.home.listener.WPickStateHolder
import log.Logger
import app.util3.Navigator
import search.SearchLog
import app.trend.KeywordDealItem as KeywordDeal
import app.trend.TrendAdapter
import app.trend.TrendAiPlusAdapter
import app.trend.TrendBindingAdapters
import app.trend.TrendViewModel
import app.util4.ItemDecorationUtil

class TrendAiPlusCell(context: Context) : StickyCellAdapter(context) {

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with anything else using
     * TrendViewModel in the same activity.
     */
    private val viewModel: TrendViewModel
    /**
     * Flipped only by toggleTrendLayout and read by the click handlers to ignore clicks on the tab
     * already shown.
     */
    private var tabState = TAB_STATE_AI_PLUS
    // Keys of deals whose impression was already logged, so each is sent only once
    val customLogBox = arrayListOf<String>()

    /**
     * Last holder passed to setViewInfo; while null, refreshTrendCell and toggleTrendLayout do
     * nothing to the views.
     */
    private var holder: TrendViewHolder? = null
    /**
     * Set only at the end of a full setup, so listeners and adapters are attached once per cell.
     */
    private var initialized = false
    // The first page selection comes from the pager setup, not from the user
    private var firstPageSelection = true

    class TrendViewHolder(val binding: TrendBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        /**
         * The cast throws ClassCastException if the cell is built with a context that is not a
         * FragmentActivity.
         */
        viewModel = ViewModelProvider(context as FragmentActivity).get(TrendViewModel::class.java).also {
            it.autoRollingEnable = true
        }
    }

    /**
     * Reruns setup with the stored holder, for state that arrives after the view was bound; with a
     * null holder the type check in setViewInfo fails and nothing happens.
     */
    fun refreshTrendCell() {
        setViewInfo(null, holder, 0, 0)
    }

    override fun inflateLayoutId(): Int =
        R.layout.wpick_trend_layout

    /**
     * Returns null because the layout comes from inflateLayoutId instead.
     */
    override fun inflateLayout(inflater: LayoutInflater?, parent: ViewGroup?): View? = null

    override fun createViewHolder(itemView: View, viewType: Int): View {
        val binding = TrendBinding.bind(itemView)
        // Zero height and a grey background keep the cell hidden until setViewInfo has data and
        // switches to WRAP_CONTENT and white.
        binding.root.layoutParams.height = 0
        binding.root.setBackgroundColor(Color.parseColor("#f7f7f7"))
        val holder = TrendViewHolder(binding)

        arrayListOf<TrendDealItemBinding>(
                holder.binding.trendAiplusLayout.wpickTrendAiplusItem1,
                holder.binding.trendAiplusLayout.wpickTrendAiplusItem2,
                holder.binding.trendAiplusLayout.wpickTrendAiplusItem3,
                holder.binding.trendAiplusLayout.wpickTrendAiplusItem4
        ).forEach { TrendBindingAdapters.setTrendHalfDealSize(mContext, it) }
        itemView.tag = holder
        return itemView
    }

    override fun setCellType(): Any? = null

    /**
     * The holder is stored before the early returns, so a later refreshTrendCell can retry once
     * state or tag data shows up; until then the cell stays collapsed.
     */
    override fun setViewInfo(floatView: View?, info: Any?, type: Int, section: Int) {
        if (info is TrendViewHolder) {
            holder = info
            val trendState = WPickStateHolder.trend.value
                    ?: return
            if (initialized) {
                return
            }

            val trendAiPlusData = trendState.trendAiPlusData
            val size = trendAiPlusData?.data?.size ?: 0

            // No tags means nothing to show, so the cell stays collapsed and initialized stays
            // false.
            if (size <= 0) {
                return
            }

            val binding = info.binding
            binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.setBackgroundColor(Color.WHITE)
            binding.trendData = trendState
            binding.curAiplusTagPosition = 0
            binding.viewModel = viewModel

            binding.trendSwitch.binding.run {
                trendClickLeft.setOnClickListener { onClickLeft(this@TrendAiPlusCell) }
                trendClickRight.setOnClickListener { onClickRight(this@TrendAiPlusCell) }
            }

            binding.trendAiplusLayout.trendAiplusTagScroll.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // The `!!` cannot fail here because size > 0 above required data to be non-null;
                // the callback logs impressions for whichever tag curAiplusTagPosition then holds.
                adapter = TrendAiPlusAdapter(this.context, binding, trendState.trendAiPlusData!!.data, viewModel) {
                    logTrendDeals(trendState.trendAiPlusData, binding.curAiplusTagPosition)
                }

                ItemDecorationUtil.addMarginItemDecoration(this, trendState.trendAiPlusData?.data?.size
                        ?: 0, 16, 6)
            }

            binding.trendAiplusLayout.trendAiplusMoreLayout.setOnClickListener { onMoreClick(this@TrendAiPlusCell, trendState, binding) }

            binding.trendKeywordViewpager.run {
                adapter = TrendAdapter(context, trendState.trendKeywordData!!, viewModel)
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // Only later page changes disable auto rolling, so the pager's own first
                        // selection does not stop it.
                        if (firstPageSelection) {
                            firstPageSelection = false
                        } else {
                            viewModel.autoRollingEnable = false
                        }
                        binding.trendKeywordIndicator.selectedItem(position)

                        try {
                            if (adapter is TrendAdapter) {
                                // Page n covers deals 4n to 4n+3, with the end capped at index 10
                                // and at the list size.
                                // For example, page 2 gives subList(8, 10), which is two deals. A
                                // start past the list size throws and is caught below.
                                val pos = position * 4
                                // Offset within the page, added to pos for the logged position;
                                // for example, page 1's third deal logs as 4 + 2 = 6.
                                var i = 0
                                val dealList = (adapter as TrendAdapter).dealList
                                dealList
                                        .subList(pos, Math.max(pos, Math.min(Math.min(pos + 4, 10), dealList.size)))
                                        .forEach { tempDeal: KeywordDeal ->
                                            val deal: Deal? = tempDeal.deal
                                            if (!customLogBox.contains("trend" + deal?.dealId)) {
                                                customLogBox.add("trend" + deal?.dealId)
                                                HomeLogManager.cl003473(context, "I", pos + i, deal?.dealType, deal?.dealId, tempDeal.keyword
                                                        ?: "", "트렌드")
                                                AdLogSenderImpl.sendAdImpLog(deal?.tracker)
                                            }
                                            ++i
                                        }
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            Logger.printStackTrace(e)
                        }
                    }
                })
            }

            // Indicator is set up with fixed arguments.
            binding.trendKeywordIndicator.initItem(3, 4)

            // Logs the tag shown first, index 0 as set above, since the adapter callback covers
            // later tag changes.
            logTrendDeals(trendState.trendAiPlusData, binding.curAiplusTagPosition)

            // Set last, so an exception earlier in setup leaves the cell able to retry.
            initialized = true
        }
    }

    /**
     * A null tagPosition falls back to tag 0; i counts every deal, including ones already logged,
     * so the logged index stays the deal's place in the tag's list.
     */
    private fun logTrendDeals(trendAiPlusData: TrendAiPlusData?, tagPosition: Int?) {
        trendAiPlusData?.run {
            var i = 0
            this.data[tagPosition ?: 0].deals
                    .forEach { tempDeal ->
                        val deal = tempDeal.deal
                        if (!customLogBox.contains("aiplus" + deal?.dealId)) {
                            customLogBox.add("aiplus" + deal?.dealId)
                            HomeLogManager.cl003473(mContext, "I", i, deal?.dealType, deal?.dealId, trendAiPlusData.data[tagPosition ?: 0].tagName, "맞춤")
                            AdLogSenderImpl.sendAdImpLog(deal?.tracker)
                        }

                        ++i
                    }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so both layouts keep their space and the cell height does
     * not change between tabs.
     */
    private fun toggleTrendLayout() {
        if (tabState == TAB_STATE_AI_PLUS) {
            tabState = TAB_STATE_TREND
            holder?.run {
                binding.trendAiplusLayout.root.visibility = View.INVISIBLE
                binding.trendKeywordLayout.visibility = View.VISIBLE
            }
        } else {
            tabState = TAB_STATE_AI_PLUS
            holder?.run {
                binding.trendAiplusLayout.root.visibility = View.VISIBLE
                binding.trendKeywordLayout.visibility = View.INVISIBLE
            }
        }

        holder?.run {
            // Keeps the switch control's look in step with the tabState just chosen.
            binding.trendSwitch?.switch(tabState)
        }
    }

    override fun setStickyViewInfo(stickyView: View?, section: Any?, stickyType: Int, section1: Int) {}

    /**
     * Toggles only while auto rolling is still enabled; the return value tells the caller whether
     * a toggle happened.
     */
    fun autoRolling(): Boolean {
        return if (viewModel.autoRollingEnable) {
            toggleTrendLayout()
            true
        } else false
    }

    companion object {
        private const val TAB_STATE_AI_PLUS = 0
        private const val TAB_STATE_TREND = 1
        /**
         * Acts only when the other tab is showing; auto rolling is disabled first so later rolling
         * does not override the user's choice.
         */
        private fun onClickLeft(trendAiPlusCell: TrendAiPlusCell) {
            if (trendAiPlusCell.tabState != TAB_STATE_TREND) {
                trendAiPlusCell.viewModel.autoRollingEnable = false
                trendAiPlusCell.toggleTrendLayout()
                HomeLogManager.cl003471C(trendAiPlusCell.mContext, "트렌드")
            }
        }

        /**
         * Mirror of onClickLeft for the tag tab.
         */
        private fun onClickRight(trendAiPlusCell: TrendAiPlusCell) {
            if (trendAiPlusCell.tabState != TAB_STATE_AI_PLUS) {
                trendAiPlusCell.viewModel.autoRollingEnable = false
                trendAiPlusCell.toggleTrendLayout()
                HomeLogManager.cl003471C(trendAiPlusCell.mContext, "맞춤")
            }
        }

        /**
         * Opens search for the currently selected tag and logs the click; a missing tag name falls
         * back to an empty string, and auto rolling is disabled because the user left the cell.
         */
        fun onMoreClick(trendAiPlusCell: TrendAiPlusCell, trendState: WPickStateHolder.TrendState, binding: TrendBinding) {
            trendAiPlusCell.viewModel.autoRollingEnable = false
            val idx = trendState.trendAiPlusData
            val pos = binding.curAiplusTagPosition ?: 0
            val tagName = idx?.data?.get(pos)?.tagName ?: ""
            Navigator.showSearchPage(trendAiPlusCell.context, tagName, SearchLog.SearchType.TrendAiPlus)
            HomeLogManager.cl003474C(trendAiPlusCell.mContext, pos, tagName, "맞춤")
        }
    }
}
