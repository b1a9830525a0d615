/*
 * Shows a horizontal strip of related search keywords between optional top and bottom divider
 * lines, and reports taps on a keyword to a listener. setItems copies the keywords into a new
 * adapter and installs a horizontal layout manager. It then jumps to the scroll position saved in
 * the view model and attaches a scroll listener that writes the position back while the user
 * scrolls, so the strip reopens where it was left. The click listener must be set before setItems,
 * because the adapter takes the reference at that moment.
 */
package com.renrito.search.np.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrito.R
import log.Logger as Logger2
import com.renrito.search.np.SearchRelationKeywordItem
import com.renrito.search.np.r0.NpSearchViewModel
import app.util4.DebouncedClickListener
import com.renrito.utils.DisplayUtils

import java.util.concurrent.CopyOnWriteArrayList

class NpSearchRelationKeywordView : LinearLayout {
    /**
     * Both constructors inflate the same layout into this view and bind the three child views; the
     * fields below have no initializers, so they must be assigned here.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.np_search_relation_keyword_view, this, true)
        keywordList = findViewById(R.id.rv_np_search_relation_keyword_list)
        topLine = findViewById(R.id.vw_np_search_relation_top_line)
        bottomLine = findViewById(R.id.vw_np_search_relation_bottom_line)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.np_search_relation_keyword_view, this, true)
        keywordList = findViewById(R.id.rv_np_search_relation_keyword_list)
        topLine = findViewById(R.id.vw_np_search_relation_top_line)
        bottomLine = findViewById(R.id.vw_np_search_relation_bottom_line)
    }

    private val keywordList: RecyclerView
    private val topLine: View
    private val bottomLine: View

    /**
     * Read only when setItems builds the adapter; assigning it later does not reach an adapter
     * already installed.
     */
    var onEventListener: OnRelationKeywordClickListener? = null

    /**
     * When relationKeywords is null or empty, the list keeps whatever adapter it had before; the
     * divider lines are updated either way, and a null flag leaves that line's visibility
     * unchanged.
     */
    fun setItems(vm: NpSearchViewModel, npSearchRelationKeywordItem: SearchRelationKeywordItem) {
        val relationKeywordList = npSearchRelationKeywordItem.relationKeywords
        if (relationKeywordList != null && relationKeywordList.size > 0) {
            // The adapter gets its own copy, so later changes to the item's list do not alter the
            // rows shown.
            val cpKeyList = CopyOnWriteArrayList<String>().apply {
                addAll(relationKeywordList)
            }
            // 키워드 리스트 스크롤 영역
            keywordList.adapter = RelationKeywordAdapter(context, cpKeyList).also { adapter ->
                adapter.onEventListener = onEventListener
                // Lets a tap on a row stop a running fling before the listener is told.
                adapter.recyclerView = keywordList
            }
            keywordList.layoutManager = WrapLinearLayoutManager(context)

            // Restores the first visible position and its pixel offset saved by
            // RelationScrollListener on an earlier bind.
            val relationScrollRestore = vm.npSearchRelationKeyword.scrollRestore
            (keywordList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(relationScrollRestore.position, relationScrollRestore.offset)
            // Removes listeners left by an earlier setItems call, so only one listener writes the
            // saved position.
            keywordList.clearOnScrollListeners()
            keywordList.addOnScrollListener(RelationScrollListener(vm))
        }
        // TOP
        if (npSearchRelationKeywordItem.isTopLine != null) {
            // false hides the line but keeps its space, since INVISIBLE views still take part in
            // layout.
            topLine.visibility = when(npSearchRelationKeywordItem.isTopLine) {
                true -> VISIBLE
                else -> INVISIBLE
            }
        }

        // BOTTOM
        if (npSearchRelationKeywordItem.isBottomLine != null) {
            bottomLine.visibility = when(npSearchRelationKeywordItem.isBottomLine) {
                true -> VISIBLE
                else -> INVISIBLE
            }
        }
    }

    interface OnRelationKeywordClickListener {
        fun onRelationKeywordClick(keyword: String, position: Int)
    }

    /**
     * Horizontal, non-reversed layout manager that logs and swallows any exception thrown while
     * laying out children instead of letting it propagate, and turns off predictive item
     * animations.
     */
    private class WrapLinearLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Exception) {
                Logger2.printStackTrace(e)
            }

        }

        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }
    }

    class RelationScrollListener(private val vm: NpSearchViewModel) : RecyclerView.OnScrollListener() {
        /**
         * Last state reported by onScrollStateChanged; it starts at 0, the value of
         * SCROLL_STATE_IDLE.
         */
        var scrollState: Int = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            scrollState = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Saving only while the state is not idle means scrolls reported while idle, such as
            // the one caused by scrollToPositionWithOffset in setItems, do not overwrite the saved
            // value.
            if (recyclerView.layoutManager is LinearLayoutManager && scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                val scrollRestore = vm.npSearchRelationKeyword.scrollRestore
                scrollRestore.position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // The offset is the left edge in pixels of the first visible item, e.g. -40 when
                // it is scrolled 40 px past the start, which setItems later passes back to
                // scrollToPositionWithOffset.
                scrollRestore.offset = (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(scrollRestore.position)!!.left
            }
        }
    }

    private class RelationKeywordAdapter(
        private val context: Context, private val relationKeywords: List<String>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var onEventListener: OnRelationKeywordClickListener? = null
        var recyclerView: RecyclerView? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.np_search_relation_keyword_cell, parent, false)
            return KeywordViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getOrNull leaves the holder unbound for a position outside the list.
            relationKeywords.getOrNull(position)?.let { relationKeyword ->
                if (holder is KeywordViewHolder) {
                    holder.apply {
                        tvKeyword.apply {
                            // Keywords longer than 15 characters are cut to their first 15 and
                            // followed by two dots, so a 20-character keyword shows 15 characters
                            // plus "..", while one of 15 or fewer shows whole.
                            text = when (relationKeyword.length > 15) {
                                true -> "${relationKeyword.subSequence(0, 15)}.."
                                else -> relationKeyword
                            }
                            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                                // The last keyword gets getPx(12) as its right margin and every
                                // other one getPx(15); with 4 keywords, only position 3 gets the
                                // smaller margin.
                                rightMargin =  when(position == (relationKeywords.size - 1)) {
                                    true -> DisplayUtils.getPx(12)
                                    else -> DisplayUtils.getPx(15)
                                }
                            }
                        }
                        // The click listener is replaced on each bind, so the keyword and position
                        // it reports are those of the row's latest bind.
                        itemView.setOnClickListener(DebouncedClickListener { _ ->
                            recyclerView?.stopScroll()
                            onEventListener?.onRelationKeywordClick(relationKeyword, position)
                        })
                    }
                }
            }
        }

        override fun getItemCount() = relationKeywords.size

        inner class KeywordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvKeyword: TextView = itemView.findViewById(R.id.tv_keyword)
        }
    }
}
