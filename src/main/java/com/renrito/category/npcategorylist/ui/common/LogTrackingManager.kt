/*
 * Keeps a process-wide record, per key, of the deal and position pairs already logged as
 * impressions, and builds category click log entries for group and division links. isNotExist
 * reports whether a pair is recorded. addAndSendViewTracking records the pair without checking it,
 * so repeat logging is avoided only if callers check isNotExist first. clear resets one key so its
 * impressions can be logged again.
 */
package com.renrito.category.npcategorylist.ui.common

import android.content.Context
import app.tracking.AdLogSenderImpl
import category.list.CategoryListFragment
import com.renrito.category.npcategorylist.common.CategoryLogTrackingData
import com.renrito.category.npcategorylist.data.CategoryListDataBasic
import com.renrito.data.DealObject

object LogTrackingManager {

    /**
     * 트래킹한 데이터를 key별로 가지고 있고,
     * 현재 들어온 트래킹이 이미 했던 트래킹인지를 체크한다.
     *
     * 같은 노출 트래킹이 들어와도 중복을 확인 하기 위해 필요한 데이터는 아래와 같다.
     * - dealId
     * - position
     */
    private val trackingLogs: MutableMap<String, MutableList<LogTackingItem>> = mutableMapOf()
    data class LogTackingItem(
        val dealId: String = "",
        val position: Int = -1
    )

    /**
     * 같은 key에서 이전에 중복 dealId와 position을 가진 데이터가 들어왔는지 체크한다.
     * - true 이면 들어온적이 없다.
     */
    fun isNotExist(key: String, dealId: String, position: Int) :Boolean {
        if (! trackingLogs.containsKey(key)) {
            return true
        }

        // A match needs both dealId and position, so the same deal at a new position counts as
        // new: with (A,3) recorded, (A,4) gives true and (A,3) gives false.
        return trackingLogs[key]!!.indexOfFirst {
            it.dealId == dealId && it.position == position
        } == -1
    }

    /**
     * 같은 key의 목록에 dealId와 position을 가진 데이터를 추가한다.
     */
    fun addViewTracking(key: String, dealId: String, position: Int) {
        if (! trackingLogs.containsKey(key)) {
            trackingLogs[key] = mutableListOf()
        }

        // Appends without a duplicate check, so repeated calls store the same pair again.
        trackingLogs[key]!!.add(LogTackingItem(dealId, position))
    }
 
    /**
     * 카테고리 타입에 따라 로그 트래킹 데이터 목록을 만든다.
     */
    fun getCategoryNextLogTrackingData(
        categoryType: CategoryListFragment.CategoryLinkType,
        categoryId: String,
        categoryName: String,
        cellNo: Int,
        parentCellNo: Int?,
        parentCategoryId: String?,
        parentCategoryName: String?,
        data: CategoryListDataBasic? = null,
        addParent: Boolean
    ) : MutableList<CategoryLogTrackingData> {
        // Always returns a new list; a type other than GROUP or DIVISION yields an empty list.
        return mutableListOf<CategoryLogTrackingData>().also { list->
            if (categoryType == CategoryListFragment.CategoryLinkType.GROUP) {
                list.add(CategoryLogTrackingData(
                    categoryLogType = 1,
                    clickedIndex = cellNo,
                    title = categoryName,
                    id = categoryId)
                )
            } else if (categoryType == CategoryListFragment.CategoryLinkType.DIVISION) {

                // The parent entry goes first, and only when it is requested and the parent id,
                // name and cell number are all present.
                if (addParent && !parentCategoryId.isNullOrEmpty() && !parentCategoryName.isNullOrEmpty() && parentCellNo != null) {
                    list.add(CategoryLogTrackingData(
                        categoryLogType = 1,
                        clickedIndex = parentCellNo,
                        title = parentCategoryName,
                        id = parentCategoryId)
                    )
                }
                // The log type is the division type plus one, e.g. division type 2 gives 3; with
                // no data it is 2.
                val type = data?.let {
                    CategoryListFragment.getCategoryDivisionType(data)
                }?.let { it + 1 } ?: 2
                list.add(CategoryLogTrackingData(categoryLogType = type,
                    clickedIndex = cellNo,
                    title = categoryName,
                    id = categoryId)
                )
            }
        }
    }

    /**
     * key에 해당하는 트래킹 목록을 비운다.
     */
    fun clear(key: String) {
        if (trackingLogs.containsKey(key)) {
            // Empties the list but keeps the key, so isNotExist then returns true for every pair
            // under it.
            trackingLogs[key]!!.clear()
        }
    }
 
    fun addAndSendViewTracking(context: Context, key: String, npDeal: DealObject, viewPosition: Int) {
        addViewTracking(key, npDeal.dealId, viewPosition)

        npDeal.tracker?.let {
            // The ad log is sent only when a tracker has a non-empty impression URL and a positive
            // timeout; the pair is recorded either way.
            if (!it.adImpressionUrl.isNullOrEmpty() && it.timeout > 0) {
                AdLogSenderImpl.sendAdLog(it.adImpressionUrl!!, it.timeout)
            }
        }

    }
}
