/*
 * Draws a search-result header with a count text, a sort selector, a list view type toggle and an
 * expand button. setItem binds a SearchListState into the views and keeps that object. The click
 * handlers later read and mutate the same object and report each change to onEventListener. A sort
 * tap builds a popup whose SortAdapter lists the state's sorts; row taps go to a listener bound to
 * this layout. A info-icon tap opens that sort's explanation. Until setItem receives a non-null
 * state, only the expand tap and a bare onSortClick reach the listener.
 */
package com.renrito.search.legacy

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.Html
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
import app.ad.id.AppUtils
import app.cell2.CellType
import com.renrito.R
import com.renrito.network.api.data.search.NpSearch
import app.databinding3.ExpandSortHeaderBinding
import app.databinding3.IconTextItemBinding
import app.databinding3.RecyclerListBinding2
import app.util4.DensityUtils
import search.filter.SearchListState

class NpSearchOptionLayout : LinearLayout, View.OnClickListener {
	/**
	 * Both constructors inflate the header into this layout and route the three buttons' clicks to
	 * onClick.
	 */
	constructor(context : Context) : super(context) {
		binding = ExpandSortHeaderBinding.inflate(LayoutInflater.from(context), this, true)

		binding.llSort.setOnClickListener(this)
		binding.llListViewType.setOnClickListener(this)
		binding.llExpand.setOnClickListener(this)
	}

	constructor(context : Context, attributeSet : AttributeSet) : super(context, attributeSet) {
		binding = ExpandSortHeaderBinding.inflate(LayoutInflater.from(context), this, true)

		binding.llSort.setOnClickListener(this)
		binding.llListViewType.setOnClickListener(this)
		binding.llExpand.setOnClickListener(this)
	}

	/**
	 * Set by setItem and mutated by the click handlers, so whoever holds the same state object
	 * sees the new selections.
	 */
	private var item : SearchListState? = null
	val binding : ExpandSortHeaderBinding
	/**
	 * Milliseconds to wait before showing the sort popup, copied from the state in setItem. A
	 * value of 0 or less shows the popup at once.
	 */
	private var scrollDelay = 0
	var onEventListener : OnEventListener? = null
	/**
	 * Reset to null at the start of every sort tap, so a tap that builds nothing leaves no earlier
	 * popup to show.
	 */
	internal var sortPopup : PopupWindow? = null

	override fun onClick(v : View?) {
		when (v?.id) {
			R.id.llSort         -> {
				this.sortPopup = null
				item?.let {
					val s = item?.sorts

					if (s != null) {
						// With no sorts no popup is built, but onSortClick is still reported
						// below.
						if (s.size > 0) {
							// The adapter highlights the row whose type equals the state's
							// selectedSort.
							SortAdapter(s, it.selectedSort).apply {
								onEventListener = NpSearchOptionLayoutItemClickListener(this@NpSearchOptionLayout)
								val list = RecyclerListBinding2.inflate(LayoutInflater.from(context))
								list.rvList.adapter = this
								list.rvList.layoutManager = LinearLayoutManager(context)
								// The popup is 101 dip wide, wraps its rows in height, and is
								// focusable through the last argument.
								this@NpSearchOptionLayout.sortPopup = PopupWindow(
									list.root,
									DensityUtils.getPixelFromDip(101f, false),
									ViewGroup.LayoutParams.WRAP_CONTENT,
									true
								).apply {
									isOutsideTouchable = true
									setBackgroundDrawable(resources.getDrawable(R.drawable.bg_popup_search_sort, context.theme))
									// Anchored just below the sort button, shifted 1 dip to the
									// left.
									if (scrollDelay <= 0) showAsDropDown(binding.llSort, DensityUtils.getPixelFromDip(-1f, false), 0)
								}
							}
						}
					}
				}
				// The popup is shown after scrollDelay milliseconds, which setItem sets. Without a
				// positive delay it is already showing, so the posted call does nothing.
				this.sortPopup?.let {
					// This Handler posts on the tapping thread's looper. With scrollDelay 300, the
					// popup appears 300 ms after the tap.
					Handler { _ ->
						sortPopup!!.showAsDropDown(binding.llSort, DensityUtils.getPixelFromDip(-1f, false), 0)
						true
					}.sendEmptyMessageDelayed(-1, scrollDelay.toLong())
				}
				// Reported with nulls on every sort tap, whether or not a popup was built.
				onEventListener?.onSortClick(null, null)
			}

			R.id.llListViewType -> {
				item?.let {
					// Each tap cycles Cell2 to CellLarge, CellLarge to Cell1, and any other type
					// to Cell2. Each new type gets the same icon that setItem would set for it.
					when (it.selectedListViewType) {
						CellType.Cell2     -> {
							it.selectedListViewType = CellType.CellLarge

							binding.vwListViewType.setBackgroundResource(R.drawable.img_search_view_type_1)
							onEventListener?.onListViewTypeClick(CellType.CellLarge)
						}
						CellType.CellLarge -> {
							it.selectedListViewType = CellType.Cell1

							binding.vwListViewType.setBackgroundResource(R.drawable.img_search_view_type_2)
							onEventListener?.onListViewTypeClick(CellType.Cell1)
						}
						else               -> {
							it.selectedListViewType = CellType.Cell2

							binding.vwListViewType.setBackgroundResource(R.drawable.img_search_view_type_all)
							onEventListener?.onListViewTypeClick(CellType.Cell2)
						}
					}
				}
			}

			// Expand is only reported here. vwExpand's selected look changes only through setItem.
			R.id.llExpand       -> onEventListener?.onExpandClick()
		}
	}

	/**
	 * A null argument clears item but leaves the views showing the previous state.
	 */
	fun setItem(_item : SearchListState?) {
		item = _item
		item?.let {
			val s = if (it.count.isNotEmpty()) it.count else ""

			// Below API 24 the one-argument fromHtml is used; from API 24 on, compact mode is
			// used.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
				@Suppress("DEPRECATION") binding.tvCount.text = Html.fromHtml(s) // HTML 태그 해석
			} else {
				@Suppress("DEPRECATION") binding.tvCount.text = Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT) // HTML 태그 해석
			}

			val sorts = it.sorts
			if (sorts != null && sorts.size > 0) {
				var isExist = false

				// The loop does not break, so if several sorts share the selected type, the last
				// one's name is shown.
				for (sort in sorts) {
					if (sort.type == it.selectedSort) {
						binding.tvSort.text = if (sort.name.isNullOrEmpty()) "" else sort.name
						isExist = true
					}
				}

				// When no sort matches, the first sort is shown and written back into the state.
				// For example, selectedSort "x" with sort types "a" and "b" becomes "a". A first
				// sort with a null or empty type sets selectedSort to "".
				if (!isExist) {
					binding.tvSort.text = if (sorts[0].name.isNullOrEmpty()) "" else sorts[0].name
					it.selectedSort = if (sorts[0].type.isNullOrEmpty()) "" else sorts[0].type!!
				}
			}

			when (it.selectedListViewType) {
				CellType.Cell2     -> binding.vwListViewType.setBackgroundResource(R.drawable.img_search_view_type_all)
				CellType.CellLarge -> binding.vwListViewType.setBackgroundResource(R.drawable.img_search_view_type_1)
				else               -> binding.vwListViewType.setBackgroundResource(R.drawable.img_search_view_type_2)
			}

			// A selectedExpand above 0 marks the expand icon selected. A value of 0, a negative
			// value or a null item leaves it unselected.
			binding.vwExpand.isSelected = (item?.selectedExpand ?: 0) > 0

			if (it.isVisibleTopLine) {
				binding.vwTopLine.visibility = VISIBLE
			} else {
				binding.vwTopLine.visibility = GONE
			}

			if (it.isVisibleBottomLine) {
				binding.vwBottomLine.visibility = VISIBLE
			} else {
				binding.vwBottomLine.visibility = GONE
			}

			// The next sort tap delays its popup by this many milliseconds.
			scrollDelay = it.scrollDelay
		}
	}

	/**
	 * Lists one row per sort. The highlighted type is fixed when the adapter is built, so tapping
	 * a row does not move the highlight by itself.
	 */
	class SortAdapter(private val sorts : ArrayList<NpSearch.Filter>, private val selectedSort : String, @LayoutRes layoutRes : Int = R.layout.icon_text_item) : RecyclerView.Adapter<SortViewHolder>() {
		override fun getItemCount() : Int {
			return sorts.size
		}

		override fun onBindViewHolder(holder : SortViewHolder, position : Int) {
			// Positions past the end of the list are left unbound.
			if (sorts.size > position) {
				holder.tvName.text = sorts[position].name
				holder.tvName.isSelected = sorts[position].type == selectedSort

				// Reports the row's type and name. Nothing happens when no listener is set.
				holder.tvName.setOnClickListener {
					onEventListener?.let {
						it.onItemClick(sorts[position].type, sorts[position].name)
					}
				}

				// Only the first row shows the top spacer and only the last row shows the bottom
				// spacer. A single row matches position 0 first, so it gets the top spacer but not
				// the bottom one.
				if (position == 0) {
					holder.vwTopMargin.visibility = View.VISIBLE
					holder.vwBottomMargin.visibility = View.GONE
				} else if (position == sorts.size - 1) {
					holder.vwTopMargin.visibility = View.GONE
					holder.vwBottomMargin.visibility = View.VISIBLE
				} else {
					holder.vwTopMargin.visibility = View.GONE
					holder.vwBottomMargin.visibility = View.GONE
				}

				// The info icon appears only for sorts that have an explanation. Tapping it opens
				// the explanation instead of selecting the sort.
				if (!sorts[position].explanation.isNullOrEmpty()) {
					holder.llIcon.visibility = View.VISIBLE
					holder.llIcon.setOnClickListener { onSortItemClick(holder, this, position) }
					holder.llIcon.isSelected = selectedSort == sorts[position].type
				} else {
					holder.llIcon.visibility = View.GONE
				}
			}
		}

		override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : SortViewHolder {
			return SortViewHolder(IconTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
		}

		var onEventListener : OnItemClickListener? = null

		companion object {
			// Shows the explanation of the sort at position.
			fun onSortItemClick(holder : SortViewHolder, adapter : SortAdapter, position : Int) {
				// The dialog has one confirm button. The cast requires the icon's context to be an
				// Activity, and the dialog is skipped while that Activity is finishing.
				val dialog = AppUtils.createAlertDialog(holder.llIcon.context, adapter.sorts[position].explanation, "확인", null, null, null)
				if (!(holder.llIcon.context as Activity).isFinishing) {
					dialog.show()
				}
			}
		}

		interface OnItemClickListener {
			fun onItemClick(type : String?, name : String?)
		}
	}

	/**
	 * Keeps the four row views from the binding so that onBindViewHolder can reach them directly.
	 */
	class SortViewHolder(binding : IconTextItemBinding) : RecyclerView.ViewHolder(binding.root) {
		val vwTopMargin : View = binding.vwTopMargin
		val vwBottomMargin : View = binding.vwBottomMargin
		val tvName : TextView = binding.tvName
		val llIcon : LinearLayout = binding.llIcon
	}

	/**
	 * Within this class onSortClick is called only with nulls. A chosen sort row is reported
	 * through the adapter's OnItemClickListener instead.
	 */
	interface OnEventListener {
		fun onSortClick(type : String?, name : String?)
		fun onListViewTypeClick(type : CellType?)
		fun onExpandClick()
	}
}
