package app.category.list2

import com.renrito.category.npcategorylist.data.StaticInfo

/**
 * Receives the StaticInfo behind the tooltip that was tapped.
 */
interface ToolTipClickListener {
    /**
     * ToolTip 클릭 이벤트
     * @param data StaticInfo
     */
    fun onClickToolTip(data: StaticInfo)
}
