/*
 * Shows a titled, horizontally scrolling row of deals taken from AiPickData, and hides itself when
 * there are no deals. setItem binds the title, installs a fresh DealAdapter and adds spacing. The
 * adapter sends logs the first time each position is bound. loggedPositions is shared state:
 * setItem clears it, and the adapter marks positions as it logs them, so each position logs once
 * per setItem call. Taps on a deal pass a click-timing check, then go to the data's
 * onEventListener.
 */
package com.renrito.search.np.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.R
import com.renrito.databinding.NpSearchAiPickBinding
import com.renrito.data.Deal
import com.renrito.network.api.data.ad.AiPickData
import com.renrito.search.drawer.expand.ExpandPopupView
import com.renrito.search.np.NpSearchItem
import com.renrito.search.np.cell.DummyCellViewHolder
import com.renrito.search.np.viewmodel.NpSearchViewModel
import app.util4.ClickGuard2 as ClickUtils
import com.renrito.utils.DisplayUtils
import com.renrito.log.AdLogSender
import com.renrito.log.data.ExtendParams
import com.renrito.log.data.LogCode
import com.renrito.log.data.LogEvent
import com.renrito.log.data.LogExtendParam
import com.renrito.log.event.EventLogBuilder
import com.renrito.log.manager.LogManager
import com.renrito.analytics.data.Dimension

class NpSearchAiPickView : LinearLayout {
    /**
     * Bound to the layout as titleData; each field may be null and defaults to null.
     */
    data class TitleData(
        val titleText: String? = null,
        val adText: String? = null,
        val adTextTip: String? = null
    ) {
        /**
         * Keeps the "NpSearchAiPickViewTitleData" prefix instead of the default data-class output,
         * which would start with "TitleData".
         */
        override fun toString(): String =
            "NpSearchAiPickViewTitleData(titleText=$titleText, adText=$adText, adTextTip=$adTextTip)"
    }

    /**
     * Inflated in each constructor and attached to this view, so the layout's views are children
     * of this LinearLayout.
     */
    private val binding: NpSearchAiPickBinding

    // Positions whose impression was already logged; key -1 marks the whole list impression
    private val loggedPositions = SparseArray<String>()

    /**
     * The no-op click listener makes the view clickable, so taps on its empty areas are consumed
     * here rather than reaching views underneath.
     */
    constructor(context: Context) : super(context) {
        this.binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.np_search_ai_pick_view, this, true
        )
        binding.onEvent = AdClickHandler()
        this.orientation = VERTICAL
        this.setBackgroundColor(Color.parseColor("#f8f8f8"))
        this.setOnClickListener(NoOpClickListener)
    }

    /**
     * Used for XML inflation; it repeats the code-only constructor's setup step for step.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.np_search_ai_pick_view, this, true
        )
        binding.onEvent = AdClickHandler()
        this.orientation = VERTICAL
        this.setBackgroundColor(Color.parseColor("#f8f8f8"))
        this.setOnClickListener(NoOpClickListener)
    }

    /**
     * Rebinds the visible cells without clearing loggedPositions, so positions that were already
     * logged send nothing again.
     */
    fun refresh() {
        binding.rlList.adapter?.notifyDataSetChanged()
    }

    /**
     * Null data or an empty deal list only sets GONE; the earlier adapter and title stay bound.
     */
    fun setItem(vm: NpSearchViewModel?, aiPickData: AiPickData?) {
        if (aiPickData != null && aiPickData.aiPickDeals.isNotEmpty()) {
            // Cleared before the new adapter is attached, so every position of the new data, and
            // the list-level log, fire once again.
            loggedPositions.clear()
            val titleData = TitleData(aiPickData.text, aiPickData.adText, aiPickData.adToolTip)
            binding.titleData = titleData
            binding.rlList.adapter = DealAdapter(aiPickData)
            binding.rlList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Without this check, each setItem call would add another decoration, and the gaps
            // between cells would grow with every call.
            if (binding.rlList.itemDecorationCount <= 0) {
                binding.rlList.addItemDecoration(ItemSpacingDecoration())
            }

            visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }

    inner class AdClickHandler {
        fun onClickAdIcon(v: View, text: String?) {
            if (text != null && text.isNotEmpty()) {
                // The x offset is the negative of this pixel size minus the anchor width. For
                // example, 384 px and a 60 px anchor give -324. Null or empty text shows no popup.
                val height = DisplayUtils.getPx(192)
                val xOff = -(height - v.width)
                ExpandPopupView(context).showExpandPopupView(context, text, v, height, xOff, DisplayUtils.getPx(5))
            }
        }
    }

    private object NoOpClickListener : OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    /**
     * Wraps each deal in an NpSearchItem with 0 as its first argument; onBindViewHolder reads the
     * deal back through the item field.
     */
    inner class DealAdapter(private val aiPickData: AiPickData) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = ArrayList<NpSearchItem>()

        init {
            items.clear()
            aiPickData.aiPickDeals.forEach {
                items.add(NpSearchItem(0, it))
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // If the position is out of range or the item is not a Deal, the cell gets no click
            // listener and no logs.
            val deal = items.getOrNull(position)?.item as? Deal ?: return

            // A new listener is set on each bind, so it always carries the deal and position the
            // cell currently shows.
            holder.itemView.setOnClickListener(ItemClickListener(deal, this, position))
            // The stored empty string is only a marker. The ad impression goes out only when
            // adLogTimeOut is positive; the custom log is sent either way.
            if (loggedPositions.get(position, null) == null) {
                loggedPositions.put(position, "")
                if (aiPickData.adLogTimeOut > 0) {
                    AdLogSender.sendAdImpLog(deal.tracker)
                }
                sendLog(deal, position)
            }

            // Adapter positions start at 0, so key -1 cannot collide with them, and the list-level
            // log fires once per setItem.
            if (loggedPositions.get(-1, null) == null) {
                loggedPositions.put(-1, "")
                sendAipickListLog()
            }
        }

        /**
         * Puts the search keyword in the top-level params and the deal details in one "AIP"
         * collection entry. apt, addId and traceCode are added only when non-empty.
         */
        private fun sendLog(deal: Deal, position: Int) {
            LogManager.add(
                context, LogManager.LogType.CustomLog,
                LogEvent().apply {
                    code = LogCode("001", "200", "I")
                    extend = ExtendParams().apply {
                        extendParam = LogExtendParam().apply {
                            params.put("keyword", aiPickData.searchKeyword ?: "")
                        }

                        collectionsParam = ArrayList<LogExtendParam>().apply {
                            add(LogExtendParam().apply {
                                params.put("collection", "AIP")
                                deal.ad?.let {
                                    if (!it.apt.isNullOrEmpty()) {
                                        params.put("apt", it.apt)
                                    }

                                    if (!it.addId.isNullOrEmpty()) {
                                        params.put("addId", it.addId)
                                    }
                                }

                                if (!deal.traceCode.isNullOrEmpty()) {
                                    params.put("traceCode", deal.traceCode!!)
                                }

                                params.put("pId", deal.dealId ?: "")
                                params.put("pType", deal.npType ?: "")

                                // The index is one-based: position 0 is logged as 1.
                                params.put("index", position + 1)
                            })
                        }
                    }
                }
            )
        }

        private fun sendAipickListLog() {
            // Unlike sendLog, which uses searchKeyword, this log reads changedKeyword.
            val searchKeyword = aiPickData.changedKeyword ?: ""
            val searchClass = aiPickData.searchType ?: ""
            // Joins the deals as type-id pairs with "/" between them, for example "A-1/B-2". The
            // separator is added only once the builder holds text.
            val pId = StringBuilder().apply {
                aiPickData.aiPickDeals.forEach {
                    if (this.isNotEmpty()) append("/")
                    append(it.npType).append('-').append(it.dealId)
                }
            }.toString()

            EventLogBuilder("APP_검색결과")
                .addAction("검색결과리스트_노출")
                .addLabel("AIPICK상품")
                .addDimension(Dimension(57, searchKeyword))
                .addDimension(Dimension(62, searchClass))
                .addDimension(Dimension(63, pId))
                .send()
        }

        /**
         * Every cell gets the same dummy layout, whatever the deal.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return DummyCellViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.np_search_dummy_cell, parent, false)
            )
        }

        /**
         * Keeps the adapter so that onClick can reach its aiPickData.
         */
        private inner class ItemClickListener(
            private val deal: Deal,
            private val adapter: DealAdapter,
            private val position: Int
        ) : OnClickListener {
            override fun onClick(view: View?) {
                // The click is dropped unless ClickUtils.checkButtonTiming() returns true.
                if (ClickUtils.checkButtonTiming()) {
                    deal.tracker?.let {
                        // Copies the timeout onto the deal's tracker before the listener runs, so
                        // the tracker carries it during click handling.
                        it.timeout = adapter.aiPickData.adLogTimeOut
                    }
                    adapter.aiPickData.onEventListener?.onAiPickDealClick(deal, position)
                }
            }
        }
    }

    inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        private val outerSpacing = DisplayUtils.getPx(10)

        private val innerSpacing = DisplayUtils.getPx(3)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // This can be -1 for a view that is being removed; the range check below then leaves
            // the offsets unchanged.
            val position = parent.getChildLayoutPosition(view)
            val adapter = parent.adapter
            val childCount = adapter?.itemCount ?: 0
            if (position < 0 || position >= childCount) {
                return
            }

            // With four items, position 0 gets an outer left gap, positions 1 and 2 an inner left
            // gap, and position 3 an inner left gap plus an outer right gap. With a single item,
            // the 0 branch wins, so that item gets no right gap.
            when (position) {
                0 -> {
                    outRect.left = outerSpacing
                    outRect.right = 0
                }

                childCount - 1 -> {
                    outRect.left = innerSpacing
                    outRect.right = outerSpacing
                }

                else -> {
                    outRect.left = innerSpacing
                    outRect.right = 0
                }
            }
        }
    }
}
