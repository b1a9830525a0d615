/*
 * Starts page-source setup on creation and exposes a paged feed flow, a sticky-item state and a
 * store list with one selected store.
 */
package review.myfeed

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.renrito.review3.common.Review3NetworkUiViewModel
import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import store.category.CategoryManager

class ReviewMyFeedViewModel: Review3NetworkUiViewModel() {

    init {
        viewModelScope.launch { InitPageSourceLauncher(this@ReviewMyFeedViewModel).launch() }
    }

    val repository: ReviewRepository by lazy { ReviewRepository() }

    /**
     * Must be assigned before reviewMyFeedListFlow is read, or the getter throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var _reviewMyFeedListFlow : Flow<PagingData<ReviewStoreItem>>

    val reviewMyFeedListFlow : Flow<PagingData<ReviewStoreItem>>
        get() = _reviewMyFeedListFlow

    val storeCategories = CategoryManager()

    private val _stickyViewItems = MutableStateFlow<List<ReviewStoreItem>>(emptyList())
    val stickyViewItems: StateFlow<List<ReviewStoreItem>> = _stickyViewItems

    private val _storeList: ArrayList<Review3SearchStore> = ArrayList()
    val storeList: List<Review3SearchStore>
        get() = _storeList
    var selectedStore: Review3SearchStore = Review3SearchStore()

    fun getStore(key: String): Review3SearchStore? {
        // With duplicate keys the earliest store wins; no match gives null.
        return _storeList.firstOrNull { it.key == key }
    }

    fun setInitStoreList(storeList: List<Review3SearchStore>) {
        _storeList.clear()
        _storeList.addAll(storeList)
        // first() throws on an empty list, so empty input falls back to a fresh
        // Review3SearchStore; [A, B] selects A.
        selectedStore = storeList.runCatching { first() }.getOrNull() ?: Review3SearchStore()
    }

    suspend fun setStickyViewItems(list: List<ReviewStoreItem>){
        // StateFlow skips values equal to the current one, so emitting an equal list does not
        // notify collectors again.
        _stickyViewItems.emit(list)
    }

}
