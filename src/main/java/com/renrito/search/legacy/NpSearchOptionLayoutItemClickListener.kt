/*
 * Forwards a sort choice from the layout's sort adapter to the layout's event listener, then
 * dismisses its sort popup, tracing any dismiss failure.
 */
package com.renrito.search.legacy

import trace.TraceLogger

class NpSearchOptionLayoutItemClickListener(private val layout: NpSearchOptionLayout) : NpSearchOptionLayout.SortAdapter.OnItemClickListener {
    override fun onItemClick(sortKey: String?, sortValue: String?) {
        layout.onEventListener?.onSortClick(sortKey, sortValue)
        runCatching {
            layout.sortPopup?.dismiss()
        }.onFailure {
            TraceLogger.addTrace("NPSearchOption dismiss")
        }
    }
}
