/*
 * Shows a horizontally scrolling row of expand-tag keyword cells followed by one trailing init
 * cell, plus a separate init view outside the list, and reports taps through OnEventListener.
 * setItems fills ExpandTagAdapter and restores the row's scroll from the shared
 * SearchStateHolder.npSearchExpandTagRestore. After layout, it decides whether the init control
 * shows as the list's last cell or as the outside view. ExpandTagScrollListener writes the first
 * visible position and its left offset back into that same shared state while the user scrolls, so
 * a later setItems can return there.
 */
package com.renrito.search.np.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.R
import com.renrito.databinding.ExpandTagInitCellBinding
import com.renrito.databinding.ExpandTagKeywordCellBinding
import com.renrito.search.np.NpSearchFilter
import com.renrito.search.np.SearchStateHolder
import com.renrito.search.np.cell.KeywordCellViewHolder
import com.renrito.utils.conditional.ConditionalUtils
import com.renrito.wmpwebmanager.util.DialogFactory
import com.renrito.common.ui.DipUtils

class NpSearchExpandTagView : LinearLayout {

    private val tagList: RecyclerView
    private val initView: View
    private val backgroundLayout: RelativeLayout
    private val topLine: View
    private val bottomLine: View
    /**
     * Read at click time by the outside init view, but copied into the adapter only during
     * setItems, so a listener set later does not reach the keyword cells until the next setItems
     * call.
     */
    var onEventListener: OnEventListener? = null

    /**
     * Both constructors inflate the same layout and wire the same views, adapter and horizontal
     * layout manager; a change to one has to be repeated in the other.
     */
    constructor(context: Context) : super(context) {

        LayoutInflater.from(context)
            .inflate(R.layout.np_search_expand_tag_view, this, true)
        tagList = findViewById(R.id.rv_np_search_expand_tag_list)
        initView = findViewById(R.id.vw_np_search_expand_tag_init)
        backgroundLayout = findViewById(R.id.vw_np_search_expand_tag_bg)
        topLine = findViewById(R.id.vw_np_search_expand_tag_top_line)
        bottomLine = findViewById(R.id.vw_np_search_expand_tag_bottom_line)
        tagList.adapter = ExpandTagAdapter(context)
        tagList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The tap reaches the listener only when DialogFactory.checkButtonTiming() returns true;
        // with no listener set, nothing happens.
        initView.setOnClickListener {
            if (DialogFactory.checkButtonTiming()) {
                onEventListener?.onExpandTagInitClick()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context)
            .inflate(R.layout.np_search_expand_tag_view, this, true)
        tagList = findViewById(R.id.rv_np_search_expand_tag_list)
        initView = findViewById(R.id.vw_np_search_expand_tag_init)
        backgroundLayout = findViewById(R.id.vw_np_search_expand_tag_bg)
        topLine = findViewById(R.id.vw_np_search_expand_tag_top_line)
        bottomLine = findViewById(R.id.vw_np_search_expand_tag_bottom_line)
        tagList.adapter = ExpandTagAdapter(context)
        tagList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        initView.setOnClickListener {
            if (DialogFactory.checkButtonTiming()) {
                onEventListener?.onExpandTagInitClick()
            }
        }
    }

    /**
     * A null or empty item list hides the whole background and leaves the top and bottom lines as
     * they were; otherwise the adapter is refilled and the scroll and init-cell state are
     * restored.
     */
    fun setItems(npSearchExpandTagItem: ExpandTagListItem) {
        if (npSearchExpandTagItem.expandTagItems != null && npSearchExpandTagItem.expandTagItems.isNotEmpty()) {
            backgroundLayout.visibility = View.VISIBLE
            if (tagList.adapter is ExpandTagAdapter) {
                val expandTagAdapter = tagList.adapter as ExpandTagAdapter
                expandTagAdapter.expandTagItems = npSearchExpandTagItem.expandTagItems
                // The restored flag is only a first guess at which init control shows; the posted
                // check below corrects it once real sizes are known.
                expandTagAdapter.visibleInit = SearchStateHolder.npSearchExpandTagRestore.isVisibleInit
                if (expandTagAdapter.visibleInit) {
                    initView.visibility = View.GONE
                } else {
                    initView.visibility = View.VISIBLE
                }
                expandTagAdapter.onEventListener = onEventListener

                expandTagAdapter.notifyDataSetChanged()

                // If the list has grown since the last bind, e.g. selectedIndex 3 and size 5, the
                // row jumps to index 5, the trailing init cell; with an unchanged size of 5 it
                // returns to the saved position and pixel offset instead. Storing size afterwards
                // makes the next bind of an equal-sized list take the restore branch.
                val position = SearchStateHolder.npSearchExpandTagRestore.selectedIndex
                val size = npSearchExpandTagItem.expandTagItems.size
                if (position < size) {
                    (tagList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(size, 0)
                } else {
                    (tagList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(SearchStateHolder.npSearchExpandTagRestore.position, SearchStateHolder.npSearchExpandTagRestore.offset)
                }
                SearchStateHolder.npSearchExpandTagRestore.selectedIndex = size

                // Posting with zero delay runs the check after the pending layout pass, when the
                // children have real positions and the list has its width.
                tagList.postDelayed({
                    if (tagList.childCount > 0) {
                        // The last laid-out child is compared with the list width minus 28dp; e.g.
                        // a 1000px-wide list at density 2 gives a 944px threshold, so a child
                        // ending at 950px makes visibleInit true.
                        val view = tagList.getChildAt(tagList.childCount - 1)
                        if (view != null) {
                            // The init cell is shown inside the list once the tags reach the right edge
                            val visibleInit =
                                view.right >= tagList.width - DipUtils.getPixelFromDip(context, 28f)
                            SearchStateHolder.npSearchExpandTagRestore.isVisibleInit = visibleInit
                            initView.visibility = if (visibleInit) View.GONE else View.VISIBLE
                            // The adapter is rebound only when the flag actually changes, so an
                            // unchanged result costs no second full rebind.
                            if (visibleInit != expandTagAdapter.visibleInit) {
                                expandTagAdapter.visibleInit = visibleInit
                                expandTagAdapter.notifyDataSetChanged()
                            }
                        }

                    }
                }, 0)
                // Clearing first keeps repeated setItems calls from stacking listeners; each new
                // listener starts with scrollState 0, which is idle.
                tagList.clearOnScrollListeners()
                tagList.addOnScrollListener(ExpandTagScrollListener())
            }
            // INVISIBLE rather than GONE keeps the line's space, so the row height stays the same
            // whether or not a line shows.
            topLine.visibility = if (npSearchExpandTagItem.isTopLine) View.VISIBLE else View.INVISIBLE
            bottomLine.visibility = if (npSearchExpandTagItem.isBottomLine) View.VISIBLE else View.INVISIBLE
        } else {
            backgroundLayout.visibility = View.GONE
        }
    }

    inner class ExpandTagAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var expandTagItems = ArrayList<NpSearchFilter.ExpandTagItem>()
        var visibleInit: Boolean = false
        var onEventListener: OnEventListener? = null

        /**
         * One extra slot is always added for the init cell, so the init cell sits at index
         * expandTagItems.size.
         */
        override fun getItemCount(): Int {
            return expandTagItems.size + 1
        }

        /**
         * Type 0 is a keyword cell and type 1 the trailing init cell; onCreateViewHolder relies on
         * these same values.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position < expandTagItems.size) {
                0
            } else {
                1
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is KeywordCellViewHolder && position < expandTagItems.size) {
                val item = expandTagItems[position]
                holder.onBindCaption(item)
                val underlineLayout = holder.llBg
                // Fresh layout params are set on every bind so a recycled view that once held
                // position 0 does not keep its 10dp left margin elsewhere.
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    resources.getDimensionPixelSize(R.dimen.np_search_expand_tag_cell_height))
                if (position == 0) {
                    params.leftMargin = DipUtils.getPixelFromDip(context, 10f)
                    params.rightMargin = DipUtils.getPixelFromDip(context, 3f)
                } else {
                    params.rightMargin = DipUtils.getPixelFromDip(context, 3f)
                }
                underlineLayout.layoutParams = params
                // The item and position captured at this bind are what the click reports.
                holder.itemView.setOnClickListener {
                    if (DialogFactory.checkButtonTiming()) {
                        onEventListener?.onExpandTagKeywordClick(item, position)
                    }
                }
            } else if (holder is ExpandTagViewHolder) {
                // When visibleInit is set the cell gets a fixed 31dp width and its own init click;
                // the trailing block makes it INVISIBLE, which keeps its slot in the row rather
                // than removing it.
                ConditionalUtils.elze(ConditionalUtils.then(this.visibleInit, {
                    holder.binding.llExpandTagCell.visibility = View.VISIBLE
                    holder.binding.llExpandTagCell.layoutParams = RelativeLayout.LayoutParams(
                        DipUtils.getPixelFromDip(context, 31f),
                        resources.getDimensionPixelSize(R.dimen.np_search_expand_tag_cell_height))
                    holder.itemView.setOnClickListener {
                        if (DialogFactory.checkButtonTiming()) {
                            onEventListener?.onExpandTagInitClick()
                        }
                    }
                })) {
                    holder.binding.llExpandTagCell.visibility = View.INVISIBLE
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                val v = ExpandTagKeywordCellBinding.inflate(LayoutInflater.from(context), parent, false)
                KeywordCellViewHolder(v)
            } else {
                val v = ExpandTagInitCellBinding.inflate(LayoutInflater.from(context), parent, false)
                ExpandTagViewHolder(v)
            }
        }

        inner class ExpandTagViewHolder(val binding: ExpandTagInitCellBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * A nested, non-inner class, so it holds no reference to the view; its only output is the
     * shared restore state.
     */
    class ExpandTagScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Kept so onScrolled can tell user or fling scrolling apart from programmatic jumps.
            scrollState = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // 이동되고 있을때만 저장한다.
            if (recyclerView.layoutManager is LinearLayoutManager && scrollState != 0) {
                SearchStateHolder.npSearchExpandTagRestore.position =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val item = (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(SearchStateHolder.npSearchExpandTagRestore.position)
                // The offset is the first visible view's left edge, negative when it is partly
                // scrolled off; e.g. index 2 at left -40 is restored as position 2 with a -40px
                // offset.
                SearchStateHolder.npSearchExpandTagRestore.offset = item!!.left
            }
        }

        var scrollState = 0
    }

    /**
     * In the shown code both callbacks fire only after DialogFactory.checkButtonTiming() passes.
     */
    interface OnEventListener {
        fun onExpandTagKeywordClick(expandTagItem: NpSearchFilter.ExpandTagItem, position: Int)
        fun onExpandTagInitClick()
    }
}
