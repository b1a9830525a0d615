/*
 * Holds the state of a review form for one product and submits it. init fills the form from a
 * writable product, a star score and a timestamp in seconds. If a stored draft exists and the
 * product allows exposed reviews, init also restores the draft text. The screen reads star,
 * caption, color and hint properties derived from that state. register posts the score and text on
 * the IO dispatcher and reports progress through registerFlow: Submitting, then Success or
 * Failure. On failure the draft is removed or saved depending on whether the server's error code
 * appears in the fragment's ERROR_CODE list.
 */
package app.velledex

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrito.R
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.wpick.WPickReviewData
import com.renrito.review3.common.OgTagInfo
import com.renrito.review3.common.Review3Errors
import com.renrito.review3.common.Review3UserWritableProduct
import com.renrito.review3.write.Review3WriteFragment
import com.renrito.review3.write.temporary.Review3WriteTemporaryMgr
import app.service.ServiceProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

class ReviewWriteViewModel : ViewModel() {
    /**
     * Set only by init. Until then the product getters return empty strings, and register builds
     * its path with an empty order option number.
     */
    private var selectedProducts: WPickReviewData.UserWritableProducts? = null
    /**
     * init's timestamp as "yyyy.MM.dd" text, stored into a saved draft on failure. It is null if
     * formatting throws, and the draft then gets an empty string.
     */
    private var registeredDate: String? = null

    private val temporaryState = mutableStateOf(false)
    /**
     * True when init found a stored draft for this product. register removes a draft only when
     * this is set.
     */
    val isTemporary: State<Boolean> = temporaryState

    private val exposeState = mutableStateOf(true)
    /**
     * Drives the content colors and hint. When false, init does not restore draft text.
     */
    val isExpose: State<Boolean> = exposeState

    private val satisfactionValue = mutableStateOf(0)
    val satisfaction: State<Int> = satisfactionValue

    private val registerFlowMutable = MutableStateFlow<RegisterState>(RegisterState.Idle)
    val registerFlow: StateFlow<RegisterState> = registerFlowMutable

    sealed class RegisterState {
        object Idle : RegisterState()
        object Submitting : RegisterState()
        object Success : RegisterState()
        /**
         * isRefresh is true when the error code is in ERROR_CODE. message is the server's error
         * detail, or null when the body is missing or does not parse.
         */
        data class Failure(val isRefresh: Boolean, val message: String?) : RegisterState()
    }

    /**
     * Lets the screen set the flow directly, for example back to Idle after it has handled a
     * result.
     */
    fun absoluteDismiss(state: RegisterState) {
        registerFlowMutable.value = state
    }

    val contentFrameColor: Color
        get() = if (isExpose.value) Color(0xFFDDDDDD) else Color(0xFFEEEEEE)

    val contentHint: String
        get() = if (isExpose.value) "리뷰를 자세하게 남겨주시면 다른 구매자들에게 도움이 돼요! (선택)" else "리뷰 제한 상품입니다."

    val contentHintColor: Color
        get() = if (isExpose.value) Color(0xFFAAAAAA) else Color(0xFFCCCCCC)

    val contentLengthColor: Color
        get() = if (isExpose.value) Color(0xFF222222) else Color(0xFFAAAAAA)

    val contentLengthMaxColor: Color
        get() = if (isExpose.value) Color(0xFF888888) else Color(0xFFAAAAAA)

    val prodName: String
        get() = selectedProducts?.productName ?: ""

    val prodOptionName: String
        get() = selectedProducts?.optionName ?: ""

    val prodThumbnailUri: String
        get() = selectedProducts?.thumbnailUri ?: ""

    val satisfactionCaption: String
        get() = when (satisfaction.value) {
            1 -> "그저 그래요"
            2 -> "조금 아쉬워요"
            3 -> "보통이에요"
            4 -> "아주 좋아요!"
            5 -> "강추 최고예요!"
            else -> "별점을 눌러 상품을 평가해주세요."
        }

    /**
     * register sends only the text of this value.
     */
    var content = mutableStateOf(TextFieldValue(""))

    /**
     * position is zero-based. With satisfaction 3, positions 0 to 2 get a full star and positions
     * 3 and 4 get an empty star.
     */
    fun getSatisfactionResId(position: Int) = if (position + 1 <= satisfaction.value) R.drawable.ic_star_full else R.drawable.ic_star_empty

    fun init(products: WPickReviewData.UserWritableProducts, score: Int, timestamp: Long) {
        exposeState.value = products.isExposeReview
        val temp = Review3WriteTemporaryMgr.getTemporary(products.orderOptionNo)
        temporaryState.value = temp != null
        if (temp != null && products.isExposeReview) content.value = TextFieldValue(temp.registerParam.content)

        // timestamp is in seconds, so it is multiplied by 1000 for Date's milliseconds.
        registeredDate = kotlin.runCatching {
            SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(Date(timestamp * 1000))
        }.getOrNull()
        selectedProducts = products
        satisfactionValue.value = score
    }

    fun setSatisfaction(index: Int) {
        // index is zero-based, so tapping the third star (index 2) stores 3. The state is written
        // only when the value changes.
        if (satisfaction.value != index + 1) satisfactionValue.value = index + 1
    }

    fun register() {
        viewModelScope.launch(Dispatchers.IO) {
            registerFlowMutable.value = RegisterState.Submitting

            val score = satisfaction.value
            val text = content.value.text

            // Only the score and text are filled. Both lists are empty and the tag info is a
            // default instance.
            val registerParam = Review3WriteFragment.Review3RegisterParam(score, text, ArrayList(), ArrayList(), OgTagInfo())
            // The path template comes from app init info with the order option number substituted.
            // If any link is null, the path is an empty string. A thrown exception leaves rstCall
            // null, which is handled as a failure.
            val rstCall = kotlin.runCatching {
                ServiceProvider.reviewRegister.getReviewRegisterWrite(
                    ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.write?.reviewWrite?.replace("{orderOptionNo}", selectedProducts?.orderOptionNo ?: "") ?: "",
                    registerParam
                )
            }.getOrNull()
            if (rstCall?.isSuccessful != true) {
                // A missing or unparseable body gives a null error. Then isRemove is false, so the
                // draft is saved.
                val rstErr: Review3Errors? = kotlin.runCatching {
                    val tempStr = rstCall?.errorBody()?.string() ?: ""
                    Json.decodeFromString<Review3Errors>(tempStr)
                }.getOrNull()
                val error = rstErr?.getError()
                val errorCode = error?.code
                val errorMsg = error?.detail
                val isRemove = errorCode != null && Review3WriteFragment.ERROR_CODE.contains(errorCode)
                selectedProducts?.let {
                    val hasTemp = isTemporary.value
                    // A listed code with an existing draft removes the draft. A listed code
                    // without a draft does nothing. Any other failure saves or overwrites the
                    // draft, keyed by order option number, with the parameters just sent.
                    if (hasTemp && isRemove) {
                        Review3WriteTemporaryMgr.removeTemporary(it.orderOptionNo)
                    } else if (!isRemove) {
                        Review3WriteTemporaryMgr.updateTemporary(Review3WriteTemporaryMgr.Review3WriteTemporary(
                            it.orderOptionNo, registeredDate ?: "",
                            Review3UserWritableProduct(
                                it.optionName, it.optionNo, it.orderNo, it.orderOptionNo, it.paymentDate,
                                it.productName, it.productNo, it.thumbnailUri
                            ),
                            registerParam
                        ))
                    }
                }
                registerFlowMutable.value = RegisterState.Failure(isRemove, errorMsg)
            }
            else registerFlowMutable.value = RegisterState.Success
        }
    }
}
