/*
 * Hosts a single OptionNormalSelector inside a vertical LinearLayout, creating it on the first
 * non-null setItem and reusing it afterwards. Each setItem hands the current item to that selector
 * and registers this view as its event listener. Selection events coming back are packed into a
 * Bundle under the keys CategoryId, SortId and ListViewType, then passed to the listener stored on
 * the item. Until setItem has run, no inner selector exists and no events arrive.
 */
package com.renrito.gnb.selector.option

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import k5.GnbOptionSelectorItem
import k5.OptionNormalSelector

class GnbOptionSelector : LinearLayout, OptionNormalSelector.OptionNormalSelectorEventListener {

    /**
     * Starts as a default instance rather than null, so the forced unwrap in the event callback
     * does not fail before any setItem call.
     */
    private var item: GnbOptionSelectorItem? = GnbOptionSelectorItem()
    private var optionNormalSelector: OptionNormalSelector? = null

    constructor(context: Context) : super(context) {
        this.orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.orientation = VERTICAL
    }

    fun getItem(): GnbOptionSelectorItem? {
        return item
    }

    fun getmOptionNormalSelector(): OptionNormalSelector? {
        return optionNormalSelector
    }

    /**
     * Forwarding happens only when the item carries a listener; otherwise the event is dropped.
     */
    override fun onOptionNormalSelectorEventListener(categoryId: Int, sortId: Int, t: OptionListViewTypeButton.ListViewType?,
                                                     baseUrl: String?) {
        item!!.let {
            if (it.onGnbOptionSelectorEventListener != null) {
                val eventData = Bundle()
                eventData.putInt("CategoryId", categoryId)
                eventData.putInt("SortId", sortId)
                eventData.putSerializable("ListViewType", t)
                it.onGnbOptionSelectorEventListener!!.onGnbOptionSelectorEventListener(eventData)
            }
        }
    }

    fun setItem(item: GnbOptionSelectorItem?) {
        // A null argument is ignored and the previous item and inner selector stay as they are.
        if (item != null) {
            this.item = item

            if (optionNormalSelector == null) {
                // Clears any existing children so the inflated selector view becomes the only
                // child.
                this.removeAllViews()

                optionNormalSelector = OptionNormalSelector(context)
                optionNormalSelector!!.inflateView?.run {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                addView(optionNormalSelector!!.inflateView)
            }

            optionNormalSelector!!.item = this.item
            // The listener is stored on the item's own optionNormalSelectorItem, so it has to be
            // set again for every new item or events from that item would not reach this view.
            this.item!!.optionNormalSelectorItem.onOptionNormalSelectorEventListener = this
        }
    }

    fun isShowingPopupSelector(): Boolean {
        // Returns false while no inner selector has been created yet.
        return optionNormalSelector?.isShowingPopupSelector() ?: false
    }

    interface GnbOptionSelectorEventListener {
        fun onGnbOptionSelectorEventListener(eventData: Bundle)
    }
}
