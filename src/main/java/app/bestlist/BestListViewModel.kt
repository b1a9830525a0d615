/*
 * Holds the best-list screen state and loads deals in two ways. loadData fetches one page at a
 * time into the Compose list listData. setListPage instead builds a cached paging flow through
 * BestListRepository. Both paths read and advance currentPage, so mixing them continues from
 * whichever fetched last. Only loadData updates totalPage and clears the loading flag.
 */
package app.bestlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.ad.id.AppUtils
import app.viewmodel.CartBarViewModel
import com.renrito.data.Deal
import com.renrito.network.ApiWizard
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import sticker.StickerManager

class BestListViewModel : CartBarViewModel() {

    var listFlow: Flow<PagingData<DataModel>>? = null
        private set

    /**
     * Last page fetched; 0 means none yet. Written by loadData and by the paging source.
     */
    var currentPage = 0

    var dealList: LiveData<ArrayList<Deal>> = MutableLiveData()

    var totalPage = 1

    val loading: MutableState<Boolean> = mutableStateOf(true)

    val listData = mutableStateListOf<Deal>()

    /**
     * Tracks the in-flight loadData coroutine so overlapping calls are ignored.
     */
    private var loadJob: Job? = null

    fun loadData(apiUrl: String, onError: () -> Unit) {
        // totalPage starts at 1 and currentPage at 0, so the first call always loads. Later calls
        // stop after the last page, or while an earlier call is still loading.
        if (currentPage >= totalPage || loadJob?.isActive == true) return
        loadJob = viewModelScope.launch {
            val pageToLoad = currentPage + 1
            val urlParam = AppUtils.getUrlParam(apiUrl, "page=$pageToLoad")
            val api = ApiWizard.getInstance().apiNpBestList
            val resp = api.getBestCategoryList(urlParam)
            if (resp == null) {
                // Page counters stay unchanged here, so the next call retries the same page.
                onError()
            } else {
                currentPage = resp.pagination.page
                totalPage = resp.pagination.totalPage
                StickerManager.doSyncStickStickerInCoroutine(resp.dealList)
                listData.addAll(resp.dealList)
            }
            // Cleared after the first finished call, whether it succeeded or not.
            if (loading.value) {
                loading.value = false
            }
        }
    }

    fun setListPage(apiUrl: String) {
        // Each call replaces listFlow with a new Pager; cachedIn keeps loaded pages for
        // re-collectors until viewModelScope ends.
        listFlow = BestListRepository().getData(this, apiUrl).cachedIn(viewModelScope)
    }
}
