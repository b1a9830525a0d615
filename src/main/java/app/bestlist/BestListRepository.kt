/*
 * Builds a paged flow of best-list deals and appends a notice footer to it. A Pager with page size
 * 20 and prefetch distance 10 creates a BestListPagingSource on each refresh. The source fetches
 * pages from the best-list API and wraps each deal as DataModel.Item. The source reads and writes
 * the view model's currentPage, so paging and BestListViewModel.loadData share one page position.
 * The pager flow is wrapped so that every PagingData it emits passes through FooterInsertCollector
 * before reaching the caller.
 */
package app.bestlist

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.insertFooterItem
import app.ad.id.AppUtils
import com.renrito.network.ApiWizard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sticker.StickerManager

class BestListRepository {

    fun getData(
        vm: BestListViewModel,
        apiUrl: String
    ): Flow<PagingData<DataModel>> {
        // Positional arguments are pageSize 20 and prefetchDistance 10.
        val pager = PagingConfig(20, 10)
        return Pager(pager, pagingSourceFactory = {
            BestListPagingSource(vm, apiUrl)
        }).flow.footerInsertFlow()
    }


    inner class BestListPagingSource(
        val vm: BestListViewModel,
        val apiUrl: String
    ) :
        PagingSource<Int, DataModel>() {

        /**
         * Refresh is not keyed: load() starts a refresh at page 1 and ignores params.key.
         */
        override fun getRefreshKey(state: PagingState<Int, DataModel>): Int? {
            return null
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DataModel> {
            try {
                // Shared with BestListViewModel.loadData, so an append or a loadData call
                // continues from the last page either of them fetched; a refresh starts at page
                // 1.
                val pageToLoad = if (params is LoadParams.Refresh) 1 else vm.currentPage + 1
                val urlParam = AppUtils.getUrlParam(apiUrl, "page=$pageToLoad")
                val api = ApiWizard.getInstance().apiNpBestList
                val resp = api.getBestCategoryList(urlParam)
                if (resp == null) {
                    return LoadResult.Error(Throwable())
                }
                // The page number comes from the response, not from pageToLoad, so the next append
                // asks for whatever follows the page the server reports.
                vm.currentPage = resp.pagination.page
                StickerManager.doSyncStickStickerInCoroutine(resp.dealList)

                // The key's value is never read back, because load computes the next page from
                // vm.currentPage; only null versus non-null matters. For example, page 3 of a
                // totalPage of 3 gives null, which ends appending and lets the footer show.
                val nextKey =
                    if (vm.currentPage == resp.pagination.totalPage) null else vm.currentPage
                val dataList = ArrayList<DataModel>(resp.dealList.size)
                for (item in resp.dealList) {
                    dataList.add(DataModel.Item(item))
                }
                return LoadResult.Page(
                    data = dataList,
                    prevKey = null, // Only paging forward.
                    nextKey = nextKey
                )
            } catch (e: Exception) {
                // Any exception, like a null response above, becomes an Error carrying a new
                // Throwable with no message or cause.
                return LoadResult.Error(Throwable())
            }
        }

    }

    class FooterInsertFlow(private val flow: Flow<PagingData<DataModel>>
    ) : Flow<PagingData<DataModel>> {

        override suspend fun collect(collector: FlowCollector<PagingData<DataModel>>) {
            // The upstream flow is collected through a wrapping collector, so the footer is added
            // without changing the upstream pager.
            flow.collect(FooterInsertCollector(collector))
        }

    }

    class FooterInsertCollector(private val collector: FlowCollector<PagingData<DataModel>>) :
        FlowCollector<PagingData<DataModel>> {

        override suspend fun emit(value: PagingData<DataModel>) {
            // insertFooterItem shows Notice only after append has reached the end, which happens
            // when nextKey is null. It is applied to every emitted generation.
            val flowValue = value.insertFooterItem(item = DataModel.Notice)
            return collector.emit(flowValue)
        }
    }

    private fun Flow<PagingData<DataModel>>.footerInsertFlow(): Flow<PagingData<DataModel>> =
        FooterInsertFlow(this)

}
