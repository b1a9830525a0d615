/*
 * Drives an expandable list of store groups in which group headers expand and collapse and store
 * items open their links. Clicks arrive through the ExpandableAdapter callbacks. Expand, collapse
 * and item taps each look up the group in data by groupPosition and, when the entry is a
 * StoreGroupList, send analytics before anything else happens. onCreateVH picks the holder type
 * from the view type. onBindVH binds headers with their group and item holders with the group's
 * item list, and both kinds share the base class's click handler.
 */
package app.category.list

import analytics.AnalyticsLogQueue
import analytics.AnalyticsLogQueue.AnalyticsLogType
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.expandable2.ExpandableAdapter
import app.expandable2.StoreGroupHolder
import app.expandable2.StoreListHolder
import app.text.IndexedText
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.category.main.data.StoreGroupList
import com.renrito.category.main.data.StoreListItem
import expandable.ExpItem
import log.Logger
import app.util3.AppUtils.doLink

class StoreGroupAdapter(val context: Context, data: List<ExpItem>) : ExpandableAdapter<StoreListItem>(data) {
    override fun onClickExpand(position: Int, groupPosition: Int) {
        // Only the upper bound is checked. A groupPosition at or past data.size, or an entry that
        // is not a StoreGroupList, skips all logging.
        if (data.size > groupPosition) {
            (data[groupPosition] as? StoreGroupList)?.let {
                d_2.actionEvent("APP_카테고리메인", "스토어리스트_클릭").addLabel("${it.storeGroupNm}더보기").send()
                // Expanding sends an action event and a toggle log, while collapsing sends only
                // the toggle log.
                logGroupToggle(groupPosition, true)
            }
        }
    }

    override fun onClickCollapse(position: Int, groupPosition: Int) {
        logGroupToggle(groupPosition, false)
    }

    /**
     * Queues one custom log that names the group and records whether it was opened or closed; for
     * example, isOpen false gives the value "close".
     */
    private fun logGroupToggle(groupPosition: Int, isOpen: Boolean) {
        val value = if (isOpen) "open" else "close"
        if (data.size > groupPosition) {
            (data[groupPosition] as? StoreGroupList)?.let {
                AnalyticsLogQueue.add(context, AnalyticsLogType.CustomLog, CustomLogItem().apply {
                    code = LogCode().apply {
                        d_2.setLogCode(this, "005", "22", "C")
                    }

                    extend = Extend().apply {
                        collectionsParam = ArrayList<ExtendParam>().apply {
                            add(ExtendParam().apply {
                                params["collection"] = "${it.storeGroupNm}"
                                params["value"] = value
                            })
                        }
                    }
                })
            }
        }
    }


    override fun onCreateVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 8987 is the view type of a store group header
        return if (viewType == 8987)
            StoreGroupHolder.create(parent, getClickHandler())
        else
            StoreListHolder.create(parent, getClickHandler())
    }

    override fun onBindVH(holder: RecyclerView.ViewHolder, position: Int, groupPosition: Int) {
        if (holder is StoreGroupHolder) {
            // A header whose entry is not a StoreGroupList gets a warning and is left unbound, so
            // it keeps whatever it showed before.
            val item = getExpItem(groupPosition) as? StoreGroupList
                ?: run {
                    Logger.w("[Category Store Group] 카테고리 그룹 정보가 없습니다.")
                    null
                }

            (item)?.let {
                holder.bindTo(it, getItemViewType(groupPosition), groupPosition)
            }
        } else if (holder is StoreListHolder) {
            // Item rows receive the whole item list of their group rather than a single item.
            holder.bindTo(getItemList(groupPosition), getItemViewType(groupPosition), getGroupPosition(groupPosition))
        }
    }

    override fun onClickItem(position: Int, groupPosition: Int, subPosition: Int, item: StoreListItem) {
        // Items after the first row of a collapsed group are offset by LOW_MAX_ITEM_COUNT
        val subPos = if (position == 8987) subPosition else subPosition + LOW_MAX_ITEM_COUNT
        // Logging needs a valid StoreGroupList and a non-null item link, but doLink at the end
        // runs regardless.
        if (data.size > groupPosition) {
            (data[groupPosition] as? StoreGroupList)?.let {
                item.link?.let { l ->
                    d_2.actionEvent("APP_카테고리메인", "스토어리스트_클릭")
                        .addLabel("${it.storeGroupNm}바로가기")
                        .addDimension(IndexedText(51, (subPos + 1).toString()))
                        .addDimension(IndexedText(59, l.type))
                        .addDimension(IndexedText(60, l.value))
                        .addDimension(IndexedText(66, l.label))
                        .send()

                    AnalyticsLogQueue.add(context, AnalyticsLogType.CustomLog, CustomLogItem().apply {
                        code = LogCode().apply {
                            d_2.setLogCode(this, "005", "21", "C")
                        }

                        extend = Extend().apply {
                            collectionsParam = ArrayList<ExtendParam>().apply {
                                add(ExtendParam().apply {
                                    params["collection"] = "${it.storeGroupNm}"
                                    // subPos + 1 makes this index and the dimension above
                                    // one-based; for example, subPos 9 reports 10.
                                    params["index"] = (subPos + 1)
                                    params["value"] = "${l.label}"
                                    // storeNo goes into a one-element list, and a null value
                                    // becomes the text "null" through the string template.
                                    params["custom"] = mutableListOf("${l.storeNo}")
                                })
                            }
                        }
                    })
                }
            }
        }
        doLink(item.link, context)
    }

    companion object {
        /**
         * onClickItem adds this to subPosition whenever position is not 8987.
         */
        const val LOW_MAX_ITEM_COUNT = 8
    }
}
