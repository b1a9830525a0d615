/*
 * Binds the header bar above a category deal list: a title with either the deal count or a menu
 * title, check filters shown as a list or as one checkbox, a sort button that opens a popup, and a
 * button that cycles the list layout. Filter, sort and layout state live in the view model, which
 * the holder changes in place before calling refresh(). Clicks reach the inner ClickHandler
 * through data binding, and each user action also sends a tracking event with a category deep-link
 * dimension. create inflates the layout, and bindTo fills it for each item.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.category.list2.DealType
import app.category.list2.IndexedOffset
import app.category.list2.ListItem2
import app.databinding3.CategoryListBinding
import app.category.viewholder.CategoryFilterAdapter as WonderCheckFilterCheckItemAdapter
import app.util4.DpPxConverter
import app.util4.getCommaStr
import app.vo.DealDisplaySettings
import com.renrito.R
import com.renrito.category.npcategorylist.data.NpCategoryDealDisplaySort
import com.renrito.category.npcategorylist.ui.common.CategoryDealType
import com.renrito.category.npcategorylist.ui.common.CategoryTrackingLogger
import com.renrito.category.npcategorylist.ui.common.CheckFilterSelectData
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel
import com.renrito.category.npcategorylist.ui.common.SortPopupController
import com.renrito.network.api.data.search.NpSearch
import java.util.Locale

/**
 * 카테고리 리스트 아이템 뷰홀더 기본
 */
class DealViewHolder(private val binding: CategoryListBinding, private val viewModel: NpCategoryListViewModel) :
    RecyclerView.ViewHolder(binding.root), CategoryTrackingLogger {
    /**
     * One popup controller per holder, reused for every sort click.
     */
    private var sortPopup: SortPopupController = SortPopupController()
    /**
     * Passed as the page name of every tracking event sent from this holder.
     */
    private val logPageName = "리스트정렬필터_클릭"
    /**
     * Lazy because the inner class needs the outer instance; init makes the first access, so it
     * exists before any click.
     */
    private val clickHandler by lazy { ClickHandler() }

    init {
        // The binding gets the layout that follows the view model's current one, not the current
        // one, and construction throws if dealLayoutType holds null.
        binding.layoutType = nextLayoutType()
        binding.clickHandler =
            clickHandler  // 정렬 변경, 레이아웃 변경, 옵션 필터 클릭을 처리하는 핸들러
    }

    /**
     * 다음 레이아웃 타입을 얻어옴.
     * @param totalColumns Int
     * @return IndexedOffset
     */
    private fun nextLayoutType(totalColumns: Int = 0): IndexedOffset {
        // Cycles Leading to Trailing to Middle and back to Leading, carrying totalColumns into the
        // new offset; a null value reaches the else branch and throws.
        return when (viewModel.dealLayoutType.value) {
            is IndexedOffset.LeadingOffset -> IndexedOffset.TrailingOffset(totalColumns)
            is IndexedOffset.TrailingOffset -> IndexedOffset.MiddleOffset(totalColumns)
            is IndexedOffset.MiddleOffset -> IndexedOffset.LeadingOffset(totalColumns)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // 정렬 정보를 팝업에서 쓰는 검색 필터 목록으로 변환
    private fun getConvertSortArray(sorts: List<NpCategoryDealDisplaySort>?): ArrayList<NpSearch.Filter> {
        // A null or empty sort list gives an empty filter list, and only name and type are copied
        // into each filter.
        val sortList = ArrayList<NpSearch.Filter>()
        sorts?.forEach { dealDisplaySort ->
            sortList.add(NpSearch.Filter().apply {
                name = dealDisplaySort.name
                type = dealDisplaySort.type
            })
        }
        return sortList
    }

    // 체크필터 리스트에서 항목 선택 상태를 토글하고 로그 전송
    private fun onCheckedWonderFilter(checkFilter: CheckFilterSelectData) {
        // Matches by idx in the view model's shared selection list; when no entry matches, nothing
        // is toggled, refreshed or logged.
        viewModel.stateInfo.checkFilterSelectData.find { it.idx == checkFilter.idx }
            ?.let { data ->
                data.isSelected = !data.isSelected
                // Refresh runs after the flag flips, so the reload sees the new selection.
                viewModel.refresh()
                // The logged position is the entry's index in the shared list, and -1 is clamped
                // to 0; an entry at index 2 turned on logs "name_on" with position 2.
                val position = viewModel.stateInfo.checkFilterSelectData
                    .indexOfFirst { data.idx == it.idx }.coerceAtLeast(0)
                val onOff = if (data.isSelected) "on" else "off"
                sendEventLogTracking(
                    "APP_카테고리", logPageName,
                    "${data.name}_${onOff}",
                    getCategoryDeepLinkDimension(
                        viewModel.stateInfo.detailDivisionType, position, null, null, 0,
                        viewModel.stateInfo.getCategoryGroupNameFromBasic(viewModel.categoryBaseInfo),
                        viewModel.stateInfo.getCategoryGroupIdFromBasic(viewModel.categoryBaseInfo),
                        viewModel.stateInfo.categoryInfoBasic
                    )
                )
            }
    }


    fun bindTo(item: ListItem2.DealInfoItem?, index: Int) {
        // A null item returns early and leaves the previous binding on screen.
        item ?: return
        val dataItem = item.data
        binding.vo = dataItem
        binding.position = index
        // For best deals with no selected check filter, the menu title replaces the count;
        // otherwise the count shows as getCommaStr of the total followed by "건". return@let leaves
        // only this block, so the filter and sort sections below still run.
        dataItem?.let {
            // 베스트 딜에서 선택된 체크필터가 없으면 전체 건수 대신 메뉴 타이틀을 노출함.
            if (viewModel.stateInfo.dealListType == CategoryDealType.BEST_DEAL) {
                val filterDivision =
                    viewModel.stateInfo.checkFilterSelectData.find { data -> data.isSelected }
                if (filterDivision == null) {
                    binding.tvTotalCountTitle.visibility = View.GONE
                    binding.tvDataTypeTitle.visibility = View.VISIBLE
                    binding.tvDataTypeTitle.text = it.displayInfo?.menuTitle ?: ""
                    return@let
                }
            }
            binding.tvTotalCountTitle.visibility = View.VISIBLE
            binding.tvDataTypeTitle.visibility = View.GONE
            binding.tvTotalCountTitle.text = getCommaStr(viewModel.stateInfo.pagenation.totalCount).plus("건")
        }
        // 리스트 상단의 필터 선택부분
        val checkFilterInfo = item.data
        val dealType = item.dealType
        checkFilterInfo?.let {
            // 체크필터가 2개 이상이면 필터 리스트, 1개면 단일 옵션 필터
            if (dealType == DealType.NORMAL_DEAL) {
                // Two or more filters use the list; the adapter is made once with the shared
                // selection list and the toggle callback, and later binds redraw every existing
                // row instead of replacing it.
                if (it.checkFilter.size > 1) {
                    binding.wonderOptionFilterLayout.visibility = View.GONE
                    binding.vWonderFilter.visibility = View.VISIBLE
                    val rv = binding.rcDivisionFilter
                    if (rv.adapter == null) {
                        rv.adapter = WonderCheckFilterCheckItemAdapter(
                            viewModel.stateInfo.checkFilterSelectData
                        ) { checkFilter -> onCheckedWonderFilter(checkFilter) }
                        // 항목 변경 애니메이션 비활성화
                        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    } else {
                        (rv.adapter as WonderCheckFilterCheckItemAdapter).notifyItemRangeChanged(
                            0, (rv.adapter as WonderCheckFilterCheckItemAdapter).itemCount
                        )
                    }
                } else { // 단일 옵션 필터
                    binding.vWonderFilter.visibility = View.GONE
                    // Zero filters hide the single-filter row; one filter shows its name, and the
                    // checkbox state comes from the shared list by idx, false when the idx is
                    // absent.
                    val showWonderFilter = it.checkFilter.isNotEmpty()
                    binding.wonderOptionFilterLayout.visibility =
                        if (showWonderFilter) View.VISIBLE else View.GONE
                    if (showWonderFilter) {
                        val data = it.checkFilter.first()
                        val checkbox = binding.wonderOptionFilterCheckbox
                        checkbox.isSelected =
                            viewModel.stateInfo.checkFilterSelectData.find { checkFilter -> data.idx == checkFilter.idx }?.isSelected
                                ?: false
                        binding.wonderOptionFilterName.text = data.name
                    }
                }
            } else {
                // Deal types other than NORMAL_DEAL hide both filter views.
                binding.wonderOptionFilterLayout.visibility = View.GONE
                binding.vWonderFilter.visibility = View.GONE
            }
        }

        // 정렬
        val sort = item.data?.sort.orEmpty()
        binding.wonderSortLayout.visibility = if (sort.isEmpty()) View.GONE else View.VISIBLE

        // selectedSort is set only when sorts exist, which showSortPopup relies on.
        sort.takeIf { it.isNotEmpty() }
            ?.run { binding.selectedSort = viewModel.stateInfo.sortInfo }

        // 리스트 레이아웃 타입
        binding.layoutType = nextLayoutType()
    }

    /**
     * 아이템 클릭 핸들러. 레이아웃 변경, 옵션 필터, 정렬 버튼 클릭을 처리
     */
    inner class ClickHandler {
        /**
         * Stores the next layout with the given column count, logs a label chosen from the new
         * type (Leading as two-column, Middle as one-column, any other as expanded), then
         * recomputes the binding's layout from the view model.
         */
        fun onClickListLayout(columnCnt: Int) {
            val indexOffset = nextLayoutType(columnCnt)
            viewModel.setCategoryDealLayoutType(indexOffset)
            // 로깅클릭 처리
            var logPageViewID = when (indexOffset) {
                is IndexedOffset.LeadingOffset -> "2단형_타입"
                is IndexedOffset.MiddleOffset -> "1단형_타입"
                else -> "확장형_타입"
            }
            sendEventLogTracking(
                "APP_카테고리", logPageName, logPageViewID,
                getCategoryDeepLinkDimension(
                    viewModel.stateInfo.detailDivisionType, 0, null, null, 0,
                    viewModel.stateInfo.getCategoryGroupNameFromBasic(viewModel.categoryBaseInfo),
                    viewModel.stateInfo.getCategoryGroupIdFromBasic(viewModel.categoryBaseInfo),
                    viewModel.stateInfo.categoryInfoBasic
                )
            )
            binding.layoutType = nextLayoutType()
        }

        /**
         * Flips the checkbox first, then finds the state entry whose name equals the shown label;
         * the logged position is idx minus 1, so idx 1 logs position 0, unlike the list-index
         * position used for the filter list.
         */
        fun onClickOptionFilterLayout() {
            binding.wonderOptionFilterCheckbox.isSelected =
                !binding.wonderOptionFilterCheckbox.isSelected
            viewModel.stateInfo.checkFilterSelectData.find { it.name == binding.wonderOptionFilterName.text }
                ?.let { data ->
                    data.isSelected = binding.wonderOptionFilterCheckbox.isSelected
                    viewModel.refresh()
                    val onOff = if (data.isSelected) "on" else "off"
                    sendEventLogTracking(
                        "APP_카테고리", logPageName,
                        "${data.name}_${onOff}",
                        getCategoryDeepLinkDimension(
                            viewModel.stateInfo.detailDivisionType, data.idx - 1, null, null, 0,
                            viewModel.stateInfo.getCategoryGroupNameFromBasic(viewModel.categoryBaseInfo),
                            viewModel.stateInfo.getCategoryGroupIdFromBasic(viewModel.categoryBaseInfo),
                            viewModel.stateInfo.categoryInfoBasic
                        )
                    )
                }
        }

        fun onClickSort(data: DealDisplaySettings) {
            // The popup opens 300 ms later on the root view's queue, after the scroll to the top
            // has started.
            viewModel.scrollToTop(binding.root.top, true) // 스크롤 최상단으로 이동
            binding.root.postDelayed({ showSortPopup(this@DealViewHolder, data, this@ClickHandler) }, 300)
        }

        // 정렬 목록에서 같은 타입의 위치, 없으면 -1
        private fun getIndexOfSort(sort: NpCategoryDealDisplaySort, sortList: List<NpSearch.Filter>): Int {
            // Matches by type only; -1 when absent, and that value goes into the tracking
            // dimension.
            return sortList.indexOfFirst { it.type == sort.type }
        }

        // 키에 맞는 정렬 정보, 없으면 빈 정렬
        private fun getSortInfoObject(key: String): NpCategoryDealDisplaySort {
            // A null type compares as an empty string, and no match yields a placeholder sort with
            // id -1 and empty strings.
            return binding.vo?.sort?.find { s -> s.type.orEmpty() == key }
                ?: NpCategoryDealDisplaySort(-1, "", "")
        }

        private fun showSortPopup(
            vh: DealViewHolder, data: DealDisplaySettings, clickHandler: ClickHandler
        ) {
            val sortList = vh.getConvertSortArray(data.sort)
            // Anchored to the sort layout with x offset 0 and a y offset of -5 dp in pixels;
            // selectedSort!! throws unless bindTo set it, which only happens when sorts exist.
            vh.sortPopup.showPopup(
                vh.binding.root.context,
                vh.binding.wonderSortLayout,
                vh.binding.selectedSort!!.type ?: "",
                sortList,
                0,
                DpPxConverter.getPx(-5)
            ) { key, value ->
                key?.let {
                    // 바뀔 정렬
                    val updateSort = clickHandler.getSortInfoObject(key)
                    // 화면에서 선택된 정렬
                    val curSort = vh.binding.selectedSort
                    // Compares types case-insensitively in the default locale; only a different
                    // choice updates the state, the binding and the list, while picking the
                    // current sort again still logs. A null key does nothing.
                    if (curSort == null || (curSort.type ?: "").uppercase(Locale.getDefault()) != key.uppercase(
                            Locale.getDefault()
                        )
                    ) {
                        vh.viewModel.stateInfo.sortInfo = updateSort    // 상태의 값을 바꿔준다.
                        vh.binding.selectedSort = updateSort        // 화면 리스트의 정렬 값을 바꿔준다
                        vh.viewModel.refresh()        // 정렬 새로 고침
                    }
                    vh.sendEventLogTracking(
                        "APP_카테고리", vh.logPageName, "${updateSort.name}_정렬",
                        vh.getCategoryDeepLinkDimension(
                            vh.viewModel.stateInfo.detailDivisionType,
                            clickHandler.getIndexOfSort(updateSort, sortList), null, null, 0,
                            vh.viewModel.stateInfo.getCategoryGroupNameFromBasic(vh.viewModel.categoryBaseInfo),
                            vh.viewModel.stateInfo.getCategoryGroupIdFromBasic(vh.viewModel.categoryBaseInfo),
                            vh.viewModel.stateInfo.categoryInfoBasic
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Inflates without attaching to the parent, as RecyclerView attaches item views itself.
         */
        fun create(parent: ViewGroup, viewModel: NpCategoryListViewModel): DealViewHolder = DealViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.category_normal_deal_bar_type_layout, parent, false
            ), viewModel
        )
    }
}
