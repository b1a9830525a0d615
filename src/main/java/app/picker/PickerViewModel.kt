/*
 * Holds the media picker's state: the album shown, whether the next button is enabled, and the
 * checked-item manager. initListItemsFlow must run before categoryPagingFlow is first read,
 * because the getter reads the lateinit _categoryPagingFlow. Each paging source the Pager creates
 * gets nowBucket and loader, so setNowAlbum changes what sources created afterwards load.
 */
package app.picker

import android.content.ContentResolver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.media.dialog.LocalMediaItem
import app.media.dialog.LocalMediaLoader
import com.renrito.media.common.WmpMediaConfig
import com.renrito.media.picker.bucket.data.WmpMediaBucketData
import com.renrito.media.picker.entity.LocalMedia
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PickerViewModel(private val contentResolver: ContentResolver, val config: WmpMediaConfig) : ViewModel() {

    val loader: LocalMediaLoader by lazy {
        LocalMediaLoader(contentResolver)
    }
    // 현재 표시되고 있는 앨범 정보.
    private val nowBucketState: MutableStateFlow<WmpMediaBucketData> = MutableStateFlow(
        WmpMediaBucketData(LocalMedia(-98L, parentFolderName = "\uac24\ub7ec\ub9ac"))
    )
    val nowBucket: StateFlow<WmpMediaBucketData> = nowBucketState
    // "다음" 버튼 활성화 상태 정보.
    private val activateNextButtonState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private lateinit var _categoryPagingFlow: Flow<PagingData<LocalMediaItem>>
    /**
     * The lazy reads _categoryPagingFlow only on first access, so categoryPagingFlow keeps
     * returning that first flow even if initListItemsFlow later assigns a new one.
     */
    private val categoryPagingFlowLazy: Lazy<Flow<PagingData<LocalMediaItem>>> = lazy { _categoryPagingFlow }
    val isActivateNextButton: StateFlow<Boolean> = activateNextButtonState
    val pickerListStateInfo = CheckedMediaManager(viewModelScope, config)
    // 선택할 수 있는 이미지 최대 개수.
    var selectableImageLimits: Int = 10
    // 선택된 이미지의 미리 보기 여부.
    var isLoadingPreview: Boolean = false

    val categoryPagingFlow: Flow<PagingData<LocalMediaItem>> get() {
        return categoryPagingFlowLazy.value
    }

    fun initListItemsFlow(config: WmpMediaConfig) {
        viewModelScope.launch {
            try {
                loader.config = config
                // cachedIn(viewModelScope) shares loaded pages between collectors for as long as
                // the view model lives. On each invalidation the factory builds a new
                // MediaPickerPagingSource, which reads the current nowBucket.
                _categoryPagingFlow = Pager(
                    config = PagingConfig(
                        pageSize = 40,
                        prefetchDistance = 5
                    ),
                    pagingSourceFactory = {
                        MediaPickerPagingSource(nowBucket, loader, this@PickerViewModel)
                    }
                ).flow.cachedIn(viewModelScope)
            } catch (e: Exception) {
                // 에러.
            }
        }
    }

    /**
     * 이미지를 더 추가할 수 있는지 여부.
     */
    fun isExceedSelectCount(): Boolean {
        // With maximumNumberOfChoices 10 and 10 checked items this returns true, so no more items
        // can be added.
        return pickerListStateInfo.checkedItemCount.value.toInt() >= config.maximumNumberOfChoices
    }

    /**
     * header - next button 활성화 여부 갱신.
     */
    fun refreshHeader(count: Int) {
        val nowStatusIsActivated = isActivateNextButton.value
        // Emits only when the state must flip. A count of 3 while disabled emits true, a count of
        // 3 while enabled does nothing, and a negative count never changes the state.
        if (count > 0 && !nowStatusIsActivated) {
            // button 활성화.
            viewModelScope.launch {
                activateNextButtonState.emit(true)
            }
        } else if (count == 0 && nowStatusIsActivated) {
            // button 비활성화.
            viewModelScope.launch {
                activateNextButtonState.emit(false)
            }
        }
    }

    // "next" 버튼 활성화 상태 변경.
    fun setIsActivateNextButton(isActivate: Boolean) {
        viewModelScope.launch {
            activateNextButtonState.emit(isActivate)
        }
    }

    suspend fun setNowAlbum(data: WmpMediaBucketData) {
        // StateFlow skips a value equal to the current one, so re-selecting the same album emits
        // nothing.
        nowBucketState.emit(data)
    }
}
