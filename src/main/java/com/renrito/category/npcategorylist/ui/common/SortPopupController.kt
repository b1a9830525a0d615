package com.renrito.category.npcategorylist.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.renrito.R
import com.renrito.network.api.data.search.NpSearch
import com.renrito.search.legacy.NpSearchOptionLayout
import app.databinding3.RecyclerListBinding2
import app.util4.DpPxConverter

/**
 * show popup
 */
class SortPopupController {
    /**
     * popup item의 click 콜백
     * */
    lateinit var callBack: ((key:String, label: String) -> Unit)
    private var xOffset: Int = 0 // 화면 selector를 클릭했을때 정렬 팝업 x 좌표 보정값
    private var yOffset: Int = 0 // 화면 selector를 클릭했을때 정렬 팝업 y 좌표 보정값

    /**
     * Description : 정렬 지원 데이터에 따라서 popup 옵션 아이템을 바인딩한다. (초경량 팝업처리)
     */
    fun showPopup(context: Context, guidLineView: View, nowSelectedItem: String, items: ArrayList<NpSearch.Filter>, xOffset: Int = 0, yOffset: Int = 0, callBack: ((key:String, label: String) -> Unit))
    {
        // callBack is lateinit and is set only here, so showPopup must run before any item click
        // reaches PopupItemClickListener.
        this.callBack = callBack
        this.xOffset = xOffset
        this.yOffset = yOffset
        val inflater = LayoutInflater.from(context)

        val binding : RecyclerListBinding2 = RecyclerListBinding2.inflate(inflater)

        //overlay popymenu window
        val window = PopupWindow(binding.root, DpPxConverter.getPx(102), LinearLayout.LayoutParams.WRAP_CONTENT, true)
        window.isOutsideTouchable = true
        window.setBackgroundDrawable(context.resources.getDrawable(R.drawable.bg_search_option_menu, context.theme))

        val adapter = NpSearchOptionLayout.SortAdapter(items, nowSelectedItem, R.layout.icon_text_item)
        adapter.onEventListener = PopupItemClickListener(this@SortPopupController, window)
        binding.rvList.adapter = adapter
        // The offsets are in pixels and shift the dropdown from below guidLineView's bottom-left
        // corner.
        window.showAsDropDown(guidLineView, this@SortPopupController.xOffset, this@SortPopupController.yOffset)
    }
}
