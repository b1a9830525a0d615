/*
 * Handles a sort option pick by dismissing the popup, only logging a failure to dismiss, and then
 * passing the key and label to the owner's callBack.
 */
package com.renrito.category.npcategorylist.ui.common

import android.widget.PopupWindow
import log.Logger
import com.renrito.search.legacy.NpSearchOptionLayout

/**
 * 옵셔널 메뉴 클릭
 * */
class PopupItemClickListener(private val owner: SortPopupController, private val window: PopupWindow) : NpSearchOptionLayout.SortAdapter.OnItemClickListener {
    override fun onItemClick(key: String?, label: String?) {
        runCatching {
            window.dismiss()
        }.onFailure {
            Logger.d("NpCategorySearchResultSortPopup Line 57 dismiss Exception")
        }
        // A null key or label is passed on as an empty string.
        owner.callBack.invoke(key ?: "", label ?: "")
    }
}
