package category.list.builder

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.category.list2.ListItem2
import app.util4.EventFlowSource
import app.vo.CategoryLogInfo
import app.vo.CategoryStateInfo
import com.renrito.category.npcategorylist.data.NpCategoryDealDisplayPagination
import network2.Result

/**
 * The category list's pages: the first load runs the init requests, each later page the deal paging request
 * (at the previous answer's nextUrl).
 * Every answer is also handed to the view model's network events.
 */
class CategoryListPageSource(
    private val baseInfo: CategoryLogInfo,
    private val stateInfo: LiveData<CategoryStateInfo>,
    private val initNetworkEvent: EventFlowSource<Result<CategoryStateInfo>>,
    private val pagingNetworkEvent: EventFlowSource<Result<NpCategoryDealDisplayPagination>>,
) : PagingSource<Int, ListItem2>(), NpCategoryListNetProt {

    override fun getRefreshKey(state: PagingState<Int, ListItem2>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListItem2> {
        val page = params.key
        if (page == null) {
            val (items, result) = reqNpCategoryListInit(baseInfo, stateInfo.value ?: CategoryStateInfo())
            initNetworkEvent.emit(result)
            val hasNext = result is Result.Success && !result.resultData.pagenation.nextUrl.isNullOrEmpty()
            return LoadResult.Page(items, null, if (hasNext) 1 else null)
        }
        val state = stateInfo.value ?: CategoryStateInfo()
        // The paging service takes the page's URL: the last answer's pagination.nextUrl.
        val (result, items) = reqSyncNpCategoryListPaging(state.pagenation.nextUrl ?: "", baseInfo, state)
        pagingNetworkEvent.emit(result)
        val hasNext = result is Result.Success && !result.resultData.nextUrl.isNullOrEmpty()
        return LoadResult.Page(items, null, if (hasNext) page + 1 else null)
    }
}
