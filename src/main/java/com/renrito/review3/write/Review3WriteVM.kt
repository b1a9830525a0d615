package com.renrito.review3.write

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import net.NetResponse
import com.renrito.review3.common.Review3CommonResponse
import com.renrito.review3.common.Review3SuccessResultData
import com.renrito.review3.common.Review3UserWritableProduct
import com.renrito.review3.common.Review3WriteData
import com.renrito.review3.common.ReviewRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network2.Result

class Review3WriteVM : ViewModel() {
    var id: String? = null
    var reviewWriteData: Review3WriteData? = null

    var onNetworkFailedExchange: ((NetResponse<Review3CommonResponse<Review3WriteData>>?, () -> Unit) -> Unit)? = null

    var onNetworkDeleteToast: ((Result<Review3SuccessResultData>) -> Unit)? = null

    val isProgress = MutableLiveData<Boolean>()    // 프로그레스
    val isExpose = MutableLiveData<Boolean>()


    private val repository by lazy { ReviewRepository() }

    /**
     * 선택된 상품 정보 초기화 후 저장 요청
     */
    private fun onProdDeleteResetJob() = viewModelScope.launch() {
        // "0" becomes the id before a reset save. If reviewWriteData is null, only the id changes.
        id = "0"

        reviewWriteData?.let {
            it.productOption = null
            it.review?.satisfaction = 0
            it.topicList = null
        }

        requestSave(reset = true)
    }

    /**
     * 작성할 상품 지정
     */
    private fun onProdSetSaveJob(product: Review3UserWritableProduct, onDone: () -> Unit) = viewModelScope.launch {
        id = product.orderOptionNo
        requestSave(onDone)
    }

    private suspend fun requestSave(onDone: (() -> Unit)? = null, reset: Boolean = false) {
        TODO("Not yet implemented")
    }

    suspend fun reqDelete() {
        val result = repository.reqSyncDeleteFeed(id)
        // Both Success and Error go to the delete toast callback on Main. Any other result goes to
        // the failure callback with no response and a retry that relaunches this delete.
        if (result is Result.Success || result is Result.Error) {
            withContext(Dispatchers.Main) { onNetworkDeleteToast?.invoke(result) }
        } else
            onNetworkFailedExchange?.invoke(null) { viewModelScope.launch { reqDelete() } }
    }

    private fun reqDeleteFinally() {
        // LiveData.value must be set on the main thread.
        isProgress.value = false
    }

    private suspend fun typeChangeApplyJob(isExpose: Boolean, data: Review3WriteData, onDone: () -> Unit) {
        restoreTemporary()

        updateCaption()

        initTopic(reviewWriteData?.topicList, reviewWriteData?.topicPrefix)

        applyProductOption(reviewWriteData)

        applyOgTag(reviewWriteData?.ogTagInfo)

        reviewWriteData?.let { applyReviewContent(it) }

        initConfirm()

        // postValue lets this run off the main thread. A true argument forces exposure; otherwise
        // data.isExposeReview decides.
        if(isExpose) this@Review3WriteVM.isExpose.postValue(true)
        else this@Review3WriteVM.isExpose.postValue(data.isExposeReview)

        initContentHint(data.contentDefaultMessage.orEmpty())
        // onDone runs here only for a review that is not exposed, after contents and local media
        // are cleared.
        if (!data.isExposeReview) {
            initContents("")
            attachThumbItem.localMedias.clear()
            onDone()
        }
    }

    private fun typeChangeFail(response: NetResponse<Review3CommonResponse<Review3WriteData>>?) {
        // The retry saves with default arguments, so there is no onDone and no reset.
        onNetworkFailedExchange?.invoke(response) {
            viewModelScope.launch { requestSave() }
        }
    }

}
