/*
 * Draws a search option bar with a count label, a sort button that opens a dropdown of sort
 * filters, a button that cycles the list view type, and an expand button, and reports each action
 * to an OnEventListener. setItem copies a SearchOptionItem into the views and keeps a reference to
 * that same object. The click handlers later write the chosen sort and view type back into it, so
 * the caller sees those choices. The sort dropdown is a PopupWindow backed by SortAdapter, and a
 * scroll delay taken from the item can postpone showing it.
 */
package com.renrito.search

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.R
import com.renrito.gnb.selector.option.OptionListViewTypeButton
import com.renrito.network.api.data.search.NpSearch
import h8.SearchOptionItem
import v4.NpSearchOptionBinding
import v4.SortItemBinding
import v4.SortPopupBinding
import za.AppVersionHelper
import ga.DisplayUtils

/**
 * Acts as the click listener for its own three buttons. Both constructors register it, so
 * inflating from XML or from code wires the same clicks.
 */
class NpSearchOptionLayout : LinearLayout, View.OnClickListener {

    /**
     * Callbacks to the host. onSortClick gets (null, null) each time the sort button is pressed,
     * and the real type and name once a row in the popup is picked.
     */
    interface OnEventListener {
        fun onSortClick(type: String?, name: String?)
        fun onListViewTypeClick(listViewType: OptionListViewTypeButton.ListViewType)
        fun onExpandClick()
    }

    /**
     * Inflated and attached to this layout while the properties initialize, which happens before
     * either constructor body runs, so the bodies can already use its views.
     */
    val binding: NpSearchOptionBinding = NpSearchOptionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shared with the caller: clicks change its selectedSort and selectedListViewType in place. It
     * stays null until setItem is called.
     */
    private var item: SearchOptionItem? = null

    var onEventListener: OnEventListener? = null

    var popupWindow: PopupWindow? = null

    /**
     * Delay in milliseconds before the sort popup is shown. It is copied from the item in setItem
     * and is 0 when none is given.
     */
    private var scrollDelay = 0

    constructor(context: Context) : super(context) {
        binding.llSort.setOnClickListener(this)
        binding.llListViewType.setOnClickListener(this)
        binding.llExpand.setOnClickListener(this)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding.llSort.setOnClickListener(this)
        binding.llListViewType.setOnClickListener(this)
        binding.llExpand.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_sort -> {
                // Drops the reference to any earlier popup, so a delayed show still queued for
                // that popup finds a different instance and does nothing.
                popupWindow = null
                val npSearch = item

                // The popup is built only when there is at least one sort. With none, popupWindow
                // stays null and the delayed-show block below is skipped.
                if (npSearch?.sorts != null && npSearch.sorts?.size ?: 0 > 0) {
                    val selectedFilter = npSearch.selectedSort
                    // The adapter gets the selected sort as it is now, so rows are highlighted
                    // against the choice that was current when the popup opened.
                    val adapter = SortAdapter(npSearch.sorts!!, selectedFilter)
                    adapter.onEventListener = object : SortAdapter.OnItemClickListener {
                        override fun onItemClick(type: String?, name: String?) {

                            // An empty or null name leaves the label unchanged, but the type is
                            // still stored and reported.
                            if (!TextUtils.isEmpty(name))
                                binding.tvSort.text = name

                            // A null type is stored as an empty string, which matches none of the
                            // sorts on the next setItem, so that call falls back to the first
                            // sort.
                            item?.selectedSort = type ?: ""

                            // Clears the dismiss listener first, so this dismissal runs no dismiss
                            // callback.
                            popupWindow?.setOnDismissListener(null)
                            popupWindow?.dismiss()
                            popupWindow = null

                            onEventListener?.onSortClick(type, name)
                        }
                    }

                    val popupBinding = SortPopupBinding.inflate(LayoutInflater.from(context))
                    popupBinding.rvList.adapter = adapter
                    popupBinding.rvList.layoutManager = LinearLayoutManager(context)

                    // The popup is 101dp wide in pixels and as tall as its content. It is
                    // focusable, so it takes touches while it is open.
                    val popUp = PopupWindow(
                        popupBinding.root,
                        DisplayUtils.getPixelFromDip(context, 101f),
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true
                    )

                    popUp.isOutsideTouchable = true
                    popUp.setBackgroundDrawable(
                        resources.getDrawable(
                            R.drawable.trans_background,
                            context.theme
                        )
                    )

                    // The -1dp x offset places the popup one pixel-density unit left of the sort
                    // button's left edge. With a positive scroll delay it is shown only after the delay.
                    if (scrollDelay <= 0) popUp.showAsDropDown(
                        binding.llSort,
                        DisplayUtils.getPixelFromDip(context, -1f),
                        0
                    )

                    // Stored so a row click can dismiss it and the delayed show below can check it
                    // is still current.
                    popupWindow = popUp
                }

                // Show the popup once the scroll delay has passed
                if (popupWindow != null) {
                    // Captures this instance. If the user picks a row or presses sort again before
                    // the delay ends, popupWindow is no longer this object and the show is
                    // skipped. Example: with scrollDelay 300 the popup appears after 300 ms,
                    // unless it has been replaced by then. With a delay of 0 it is already
                    // showing, so isShowing blocks a second show.
                    val shown = popupWindow
                    Handler {
                        if (shown != null && shown === popupWindow && !shown.isShowing) {
                            shown.showAsDropDown(
                                binding.llSort,
                                DisplayUtils.getPixelFromDip(context, -1f),
                                0
                            )
                        }
                        // Returning false from the callback lets the message also reach the
                        // Handler's own handleMessage.
                        false
                    }.sendEmptyMessageDelayed(-1, scrollDelay.toLong())
                }

                // Sent on every press of the sort button, including when no popup could be built.
                onEventListener?.onSortClick(null, null)
            }
            R.id.ll_list_view_type -> {
                val npSearch = item

                if (npSearch != null) {
                    // Cycles Cell2 to CellLarge to Cell1 to Cell2. Any other value, including
                    // null, goes to Cell2. The icons set here match the ones setItem picks for the
                    // same type.
                    when (npSearch.selectedListViewType) {
                        OptionListViewTypeButton.ListViewType.Cell2 -> {
                            npSearch.selectedListViewType = OptionListViewTypeButton.ListViewType.CellLarge
                            binding.vwListViewType.setBackgroundResource(R.drawable.icon_filter)
                            onEventListener?.onListViewTypeClick(OptionListViewTypeButton.ListViewType.CellLarge)
                        }
                        OptionListViewTypeButton.ListViewType.CellLarge -> {
                            npSearch.selectedListViewType = OptionListViewTypeButton.ListViewType.Cell1
                            binding.vwListViewType.setBackgroundResource(R.drawable.icon_grid)
                            onEventListener?.onListViewTypeClick(OptionListViewTypeButton.ListViewType.Cell1)
                        }
                        else -> {
                            npSearch.selectedListViewType = OptionListViewTypeButton.ListViewType.Cell2
                            binding.vwListViewType.setBackgroundResource(R.drawable.icon_card)
                            onEventListener?.onListViewTypeClick(OptionListViewTypeButton.ListViewType.Cell2)
                        }
                    }
                }
            }
            R.id.ll_expand -> onEventListener?.onExpandClick()
        }
    }

    fun setItem(item: SearchOptionItem?) {
        this.item = item

        if (this.item != null) {
            // A null or empty count is shown as empty text. Any other count is parsed as HTML, so
            // markup in it is rendered.
            when (this.item?.count?.isNullOrEmpty()) {
                true -> ""
                else -> this.item?.count
            }.let {
                // The one-argument fromHtml is used below API 24, and FROM_HTML_MODE_LEGACY from
                // then on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    @Suppress("DEPRECATION")
                    binding.tvCount.text = Html.fromHtml(it)
                } else {
                    binding.tvCount.text =
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                }
            }

            if (this.item != null && this.item?.sorts != null && this.item?.sorts?.size ?: 0 > 0) {
                var select = false

                // The loop checks every entry, so if two sorts share the selected type, the label
                // shows the last one's name.
                this.item?.sorts?.forEach { filter ->
                    if (filter.type == this.item?.selectedSort) {
                        binding.tvSort.text = filter.name.let {
                            when (it.isNullOrEmpty()) {
                                true -> ""
                                else -> filter.name
                            }
                        }
                        select = true
                    }
                }
                // When no sort matches, the first sort is shown and its type is written into the
                // item. For example, a selectedSort of "" with sorts [A, B] becomes A's type, so
                // the caller's item now holds that value.
                if (!select) {
                    binding.tvSort.text = this.item?.sorts?.get(0)?.name.let {
                        when (it.isNullOrEmpty()) {
                            true -> ""
                            else -> this.item?.sorts?.get(0)?.name
                        }
                    }
                    this.item?.selectedSort = this.item?.sorts?.get(0)?.type.let {
                        when (it.isNullOrEmpty()) {
                            true -> ""
                            else -> this.item?.sorts?.get(0)?.type!!
                        }
                    }
                }
            }

            // Uses the same type-to-icon mapping as the click handler: Cell2 shows icon_card,
            // CellLarge shows icon_filter, and anything else shows icon_grid.
            when (this.item?.selectedListViewType) {
                OptionListViewTypeButton.ListViewType.Cell2 -> {
                    binding.vwListViewType.setBackgroundResource(R.drawable.icon_card)
                }

                OptionListViewTypeButton.ListViewType.CellLarge -> {
                    binding.vwListViewType.setBackgroundResource(R.drawable.icon_filter)
                }

                else -> {
                    binding.vwListViewType.setBackgroundResource(R.drawable.icon_grid)
                }
            }

            // The expand icon is selected only for a positive selectedExpand. Null or 0 deselects
            // it.
            binding.vwExpand.isSelected = (this.item?.selectedExpand ?: 0) > 0

            when (this.item?.isVisibleTopLine ?: false) {
                true -> binding.vwTopLine.visibility = View.VISIBLE
                else -> binding.vwTopLine.visibility = View.GONE
            }

            when (this.item?.isVisibleBottomLine ?: false) {
                true -> binding.vwBottomLine.visibility = View.VISIBLE
                else -> binding.vwBottomLine.visibility = View.GONE
            }

            // Because everything here is inside the null check, a null item leaves the views and
            // the delay as they were, while item itself becomes null.
            scrollDelay = this.item?.scrollDelay ?: 0
        }
    }

    /**
     * Holds the four row views so onBindViewHolder can set them without looking them up again.
     */
    class SortItemViewHolder(binding: SortItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val vwTopMargin: View = binding.vwTopMargin
        val tvName: TextView = binding.tvName
        val llIcon: LinearLayout = binding.llIcon
        val vwBottomMargin: View = binding.vwBottomMargin
    }

    /**
     * Takes the sort list and the selected type as given and does not copy them. Row clicks go
     * only to onEventListener.
     */
    class SortAdapter(
        private val sorts: ArrayList<NpSearch.Filter>,
        private val selectedSort: String,
        @LayoutRes layoutRes: Int = R.layout.np_search_option_sort_popup_item
    ) :
        RecyclerView.Adapter<SortItemViewHolder>() {

        interface OnItemClickListener {
            fun onItemClick(type: String?, name: String?)
        }

        var onEventListener: OnItemClickListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortItemViewHolder {
            val binding = SortItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return SortItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: SortItemViewHolder, position: Int) {
                    // Rows past the end of the list are left unbound.
                    if (sorts.size > position) {
                        holder.tvName.text = sorts[position].name
                        holder.tvName.isSelected = selectedSort == sorts[position].type

                        // The listener captures the bound position and reads the type and name
                        // when the row is clicked.
                        holder.tvName.setOnClickListener {
                            onEventListener?.onItemClick(sorts[position].type, sorts[position].name)
                        }


                        // The first row shows only a top margin and the last row only a bottom
                        // margin. With a single sort, position 0 is also size - 1, and the first
                        // branch wins, so that row shows only the top margin.
                        when (position) {
                            0 -> {
                                holder.vwTopMargin.visibility = View.VISIBLE
                                holder.vwBottomMargin.visibility = View.GONE
                            }
                            sorts.size - 1 -> {
                                holder.vwTopMargin.visibility = View.GONE
                                holder.vwBottomMargin.visibility = View.VISIBLE
                            }
                            else -> {
                                holder.vwTopMargin.visibility = View.GONE
                                holder.vwBottomMargin.visibility = View.GONE
                            }
                        }

                        // The info icon appears only for sorts that have an explanation, and
                        // tapping it opens that text in a dialog.
                        when (sorts[position].explanation.isNullOrEmpty()) {
                            true -> holder.llIcon.visibility = View.GONE
                            else -> {
                                holder.llIcon.visibility = View.VISIBLE
                                holder.llIcon.setOnClickListener {
                                    // Explanation dialog with a single confirm button
                                    val dialog = AppVersionHelper.createAlertDialog(
                                        holder.llIcon.context,
                                        sorts[position].explanation,
                                        "\ud655\uc778",
                                        null,
                                        null,
                                        null
                                    )
                                    // The icon's context is cast to Activity, and the dialog is
                                    // shown only while that activity is not finishing.
                                    if (!(holder.llIcon.context as Activity).isFinishing) {
                                        dialog.show()
                                    }
                                }
                                // The icon is highlighted together with the name when this row is
                                // the selected sort.
                                holder.llIcon.isSelected = selectedSort == sorts[position].type
                            }
                        }
                    }
                }

        /**
         * Counts every sort entry, so the guard in onBindViewHolder only matters if the list
         * shrinks after the count was read.
         */
        override fun getItemCount(): Int {
            return sorts.size
        }
    }
}
