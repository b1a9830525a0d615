/*
 * Holds a tab's basic info, its tab list, paging and two untyped section lists.
 */
package com.renrito.network.api.data.wpick

class WmpPickTabInfo {
    // 탭 정보
    var basic : TabInfo? = null

    // 탭 리스트
    var tabList = arrayListOf<TabInfo>()

    // 페이징 데이터
    var paging : WPickPagingData? = null
        private set

    // 영역 구분자 데이터
    var data = arrayListOf<Any>()

    var pagedData = arrayListOf<Any>()

    /**
     * Resets every field except paging.
     */
    fun clear() {
        basic = null
        tabList.clear()
        data.clear()
        pagedData.clear()
    }

    /**
     * Copies only basic and tabList; null input does nothing.
     */
    fun copyTabInfo(info: WmpPickTabInfo?) {
        info?.let {
            basic = it.basic
            tabList.clear()
            tabList.addAll(it.tabList)
        }
    }
}
