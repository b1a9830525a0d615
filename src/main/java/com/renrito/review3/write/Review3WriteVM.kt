/*
 * Holds the state of a screen for writing or editing a review as LiveData, filled from a
 * Review3WriteData by initScreen or after a product change. The mutable fields id, type and
 * reviewWriteData decide which review is shown, which title is used and which URL is built, and
 * most methods read all three. restoreTemporary loads a saved draft and records the loaded
 * satisfaction and content in registerParam, so checkData can later tell whether the user changed
 * anything. The star, attachment and link callbacks update the LiveData and call initConfirm to
 * enable or disable the confirm button. review3RegisterParam and attached build the data to send
 * on demand, and reqTypeChange and reqDelete show the progress state on Main while the work runs
 * on IO.
 */
package com.renrito.review3.write

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imageload.ViewBindingAdapters
import app.service.ServiceProvider
import app.util5.StringUtils
import com.renrito.R
import com.renrito.media.picker.entity.LocalMedia
import com.renrito.network.ApiWizard
import com.renrito.review3.channel.net.Review3Topic
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import com.renrito.review3.common.OgTagInfo
import com.renrito.review3.common.Review
import com.renrito.review3.common.Review3CommonResponse
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.common.Review3SuccessResultData
import com.renrito.review3.common.Review3UserWritableProduct
import com.renrito.review3.common.Review3Vod
import com.renrito.review3.common.Review3WritableReviews
import com.renrito.review3.common.Review3WriteData
import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.write.Review3WriteFragment.Review3OgTagParam
import com.renrito.review3.write.Review3WriteFragment.Review3RegisterParam
import com.renrito.review3.write.attach.Review3AttachThumbView.AttachThumbItem
import com.renrito.review3.write.temporary.Review3WriteTemporaryMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.progress.AspectRatio
import network2.Result
import retrofit2.Response
import imagefilter.FilterType
import java.util.concurrent.atomic.AtomicBoolean

class Review3WriteVM : ViewModel(){
    // 외부에서 비지니스로직 개입을 위한 설정
    var onAttachPick:((ratio: AspectRatio, maxCount: Int) -> Unit)? = null
    var onRegister:(()->Unit)? = null
    /**
     * Sets the progress flag on Main, runs reqTypeChangeCoroutine on IO, then calls
     * clearProgressCoroutine on Main, in that order, so the progress state wraps the whole
     * request.
     */
    suspend fun reqTypeChange(refreshMediaList: () -> Unit = {}, isRemoveReviewRef:Boolean = false){
        withContext(Dispatchers.Main){
            isProgress.value  = true
        }
        withContext(Dispatchers.IO) {
            reqTypeChangeCoroutine(isRemoveReviewRef, refreshMediaList)
        }
        withContext(Dispatchers.Main){
            clearProgressCoroutine()
        }
    }


    /**
     * Compares the current values with the baseline that restoreTemporary stored in registerParam.
     * For example, a baseline satisfaction of 4 and a current one of 5 counts as changed, and the
     * longer draft message is offered only when writing for a real order option (id not "0").
     */
    fun checkData(onCallback: (Boolean, Review3WriteFragment.Review3RegisterParam, String)->Unit) {
        val rp = review3RegisterParam
        rp.topicList = null // 토픽데이터는 필요 없음

        val changed = registerParam.satisfaction != rp.satisfaction || registerParam.content != rp.content
        val showConfirm = type.value == Type.Write && id != "0" && changed

        val baseConfirm = if (showConfirm)
            "작성을 취소하시겠습니까?\n작성한 리뷰는 임시 저장됩니다."
        else
            "작성을 취소하시겠습니까?"
        onCallback?.invoke(showConfirm, rp, baseConfirm)
    }

    /**
     * Stores the draft under the current id, using an empty nowDate when no write data is loaded.
     * A null parameter does nothing.
     */
    fun updateTemporary(rp: Review3WriteFragment.Review3RegisterParam?) {
        rp?.let {
            val nowDate = reviewWriteData?.nowDate ?: ""
            val productOption = reviewWriteData?.productOption

            val target = Review3WriteTemporaryMgr.Review3WriteTemporary(id, nowDate, productOption, rp)
            Review3WriteTemporaryMgr.updateTemporary(target)
        }
    }

    // region v v v v region> Type
    var type = MutableLiveData<Type>(Type.None) // Write: 작성타이틀, Edit: 편집타이틀
    private var writeTitle = ""

    private var editTitle = ""
    var id = "0"
    var preOptionId = "0"
    var isDelete = MutableLiveData<Boolean>(false)
    var isWriteId = MutableLiveData<Boolean>(false)
    var isTemporary = MutableLiveData<Boolean>(false)
    var isNotOnPauseUpdateTemporary = false
    var isInitResume = AtomicBoolean(false)
    val attachMaxCount = 5
    /**
     * Must run before updateCaption, because until it runs both titles are empty strings.
     */
    fun setCaption(context: Context){
        writeTitle = context.resources.getString(R.string.review3_write_title_write)
        editTitle = context.resources.getString(R.string.review3_write_bottom_edit)
    }
    var isFirstBackPicker = false
    val titleCaption = MutableLiveData<String>("")

    /**
     * A Write screen with a saved draft uses the edit title, and the delete option is shown for
     * Edit mode or for a saved draft.
     */
    fun updateCaption(){
        titleCaption.value = when(type.value){
            Type.Write -> if(isTemporary.value == true) editTitle else writeTitle
            Type.Edit -> editTitle
            else -> writeTitle
        }
        isDelete.value = type.value == Type.Edit || isTemporary.value == true
    }
    // endregion type

    var reviewWriteData:Review3WriteData?    = null
    private val repository: ReviewRepository by lazy { ReviewRepository() }
    var onNetworkFailedExchange:((response: Response<Review3CommonResponse<Review3WriteData>>?, onRetry:()->Unit)->Unit)? = null
    var onNetworkDeleteToast:((result: Result<Review3SuccessResultData>)->Unit)? = null
    /**
     * The same condition as in checkData, restoreTemporary and reqInitUrl: writing for a chosen
     * order option instead of a free post.
     */
    val isWriteProd:Boolean get() {
        return type.value == Type.Write && id != "0"
    }
    val isInitScreen = MutableLiveData<Boolean>(false)
    /**
     * A null argument keeps the current reviewWriteData. Edit mode must be detected before
     * restoreTemporary and updateCaption, because both branch on type.
     */
    fun initScreen(data:Review3WriteData? = null){
        data?.let{
            reviewWriteData = it
        }

        reviewWriteData?.review?.let{
            // reviewSeq가 있으면 기존 리뷰 수정이므로, 리뷰 번호(reviewSeq)를 id로 사용하고 기존 id는 preOptionId에 보관한다.
            val reviewSeq = it.reviewSeq
            // For example, id "77" with reviewSeq "900" gives type Edit, id "900" and preOptionId
            // "77". removeTemporary relies on this.
            if(reviewSeq != null && reviewSeq != "0"){
                type.value   = Type.Edit
                preOptionId = id
                id           = reviewSeq
            }
        }

        reviewWriteData?.let { wd ->
            restoreTemporary()
            updateCaption()

            applyTopics(wd.topicPrefix, wd.topicList)

            applyProductOption(wd)

            val reviewImages = wd.review?.reviewImages
            // Decided before the server images are added below, so it checks both the local list
            // and the server image list.
            isAttachView.value = StringUtils.isNotNullEmpty(attachThumbItem.localMedias) ||
                    StringUtils.isNotNullEmpty(reviewImages)

            attachThumbItem.isExpose = isExpose.value ?: false

            if(reviewImages != null && reviewImages.isNotEmpty()){
                // Each server image becomes a LocalMedia. An attachType of "VOD" gives the mime
                // type "video/mp4" and any other value gives "image/jpeg". The vod uri and
                // duration default to empty strings.
                attachThumbItem.localMedias.addAll(reviewImages.map {
                    LocalMedia(it.attachSeq,
                        it.uri,
                        null,
                        null,
                        null,
                        false,
                        null,
                        false,
                        null,
                        0L,
                        if(it.attachType == "VOD") "video/mp4" else "image/jpeg",
                        0L,
                        null,
                        0L,
                        null,
                        "",
                        it.width,
                        it.height,
                        0,
                        FilterType.I_NORMAL,
                        0,
                        0,
                        0f,
                        "",
                        null,
                        false,
                        null, false,false,0, 0,null,1,null,it.vod?.uri ?: "",it.vod?.duration ?: "")
                })
            }

            attachThumbItem.onClickPick = onAttachPick

            applyOgTag(wd.ogTagInfo)

            applyReviewContent(wd)

            writeableReviewIcons.value = wd.writableReviews

            subtitleNotice.value = wd.warning?.text ?: ""
            notice.value = wd.warning?.content?.joinToString("\n\n") ?: ""
            // Runs after applyReviewContent has set content, so that the confirm state sees the
            // loaded text.
            initConfirm()

            isExpose.value = wd.isExposeReview

            isInitScreen.value = true
        }
    }

    fun applyReviewContent(wd: Review3WriteData) {
        userUrl.value = wd.user?.profileImageUri ?: ""
        content.value = wd.review?.reviewContent ?: ""
        contentHint.postValue(wd.contentDefaultMessage ?: "")
    }

    fun restoreTemporary(){
        // Drafts exist only for a Write screen with a real order option, because they are keyed by
        // that id.
        if(type.value == Type.Write && id != "0"){
            reviewWriteData?.also { wd->
                val tmp = Review3WriteTemporaryMgr.getTemporary(id)
                isTemporary.value = tmp != null
                // 임시저장된 값이 있으면 만족도, 내용, OG태그를 임시값으로 바꾼다.
                if(tmp?.registerParam != null){
                    if(wd.review == null){
                        wd.review = Review()
                    }
                    wd.review?.satisfaction = tmp.registerParam?.satisfaction ?: 0
                    wd.review?.reviewContent = tmp.registerParam?.content ?: ""
                    wd.ogTagInfo = tmp.registerParam?.ogTagMetaInfo
                }
                // 임시값으로 바뀌었을 수 있는 만족도와 내용을 변경 여부 비교용으로 저장한다.
                this.registerParam.satisfaction = wd.review?.satisfaction ?: 0
                this.registerParam.content = wd.review?.reviewContent ?: ""

                // Clearing happens after the baseline is recorded, so checkData still compares
                // against the draft values and not against the cleared ones.
                if(!wd.isExposeReview){ // true가 노출, false가 비노출
                    wd.review?.reviewContent = ""
                    wd.ogTagInfo = null
                }
            }
        }
    }
    fun applyProductOption(wd: Review3WriteData?) {
        // When productOption is null, the product view is hidden and the product LiveData keep
        // their earlier values.
        isProdView.value = wd?.productOption?.isValid ?: false
        wd?.let {
            it.productOption?.let { poo->
                prodThumbnailUrl .value = poo.thumbnailUri
                prodName .value = poo.productName

                if (!poo.optionName.isNullOrEmpty())
                    // For example, "Red|L" becomes a grey "옵션" label followed by "Red", a separate
                    // styled bar and "L".
                    prodOptionName.value = "<Font color=\"#cccccc\">옵션</font> " + poo.optionName.replace("|", "<Font color=\"#eeeeee\">|</font>")

                satisfaction.value = wd?.review?.satisfaction ?: 0

                val count = wd?.satisfactionScore?.size ?: 0
                // Only a value between 1 and the number of score entries picks a label. For
                // example, satisfaction 3 with five entries uses entry index 2, and satisfaction 0
                // falls back to satisfactionMessage.
                satisfactionText.value = if (satisfaction.value?.run{ this >= 1 && this <= count } == true)
                    wd?.satisfactionScore?.getOrNull((wd?.review?.satisfaction ?: 0) - 1)?.text ?: ""
                else
                    wd?.satisfactionMessage ?: ""
            }
        }
    }

    fun applyOgTag(ogTagInfo : OgTagInfo?) {
        // The view needs both a non-null tag and a non-empty uri. Passing null hides the view, but
        // the text fields keep their last values because they are set only for a non-null tag.
        isOgView.value = ogTagInfo != null && StringUtils.isNotNullEmpty(ogTagInfo?.uri)
        reviewWriteData?.ogTagInfo = ogTagInfo
        // Resets the last requested link too, so a later setOgTag with the same link fetches the
        // tag again after a null is applied.
        ogUri = ogTagInfo?.uri

        ogTagInfo?.let {
            ogTagThumbnail.value = it.imageUri        ?: ""
            ogTagName.value = it.title           ?: ""
            ogTagDescription.value = it.description     ?: ""
            ogTagUri.value = it.uri             ?: ""
        }
    }

    fun applyTopics(topicPrefix: String?, topic: List<Review3Topic>?) {
        topic?.let{
            // map is used only for its side effect: it writes the prefix into each topic object in
            // place, and the same list is then published.
            it.map {
                it.topicPrefix = topicPrefix ?: ""
            }
        }
        topics.value = topic
    }

    var onPurchasedLink:(()->Unit)? = null
    val topics = MutableLiveData<List<Review3Topic>?>(null)

    val isProdView = MutableLiveData<Boolean>(false)
    val prodThumbnailUrl = MutableLiveData<String>("")
    val prodName = MutableLiveData<String>("")
    val prodOptionName = MutableLiveData<String>("")
    // region> 별점
    val satisfaction = MutableLiveData<Int>(0)
    val satisfactionText = MutableLiveData<String>("")
    val writeableReviewIcons = MutableLiveData<Review3WritableReviews?>(null)
    val onProdDelete: () -> Unit = { onProdDeleteResetJob() }
    val onProdSet: (Review3UserWritableProduct, () -> Unit) -> Unit = { product, paramOnRecyclerUpdate ->
        onProdSetSaveJob(product, paramOnRecyclerUpdate)
    }
    /**
     * position is 1-based, so star 3 reads entry index 2. A position outside the list gives an
     * empty text, not satisfactionMessage as applyProductOption does.
     */
    val onStar = { position:Int ->
        satisfaction.value = position
        satisfactionText.value = reviewWriteData?.satisfactionScore?.getOrNull(position-1)?.text ?: ""
        initConfirm()
    }
    var attachThumbItem = AttachThumbItem()
    val isAttachView = MutableLiveData<Boolean>(false)
    val onAttachEmpty = {
        isAttachView.value = false
        initConfirm()
    }
//    endregion> 별점

    private var ogUri: String? = null
    val isOgView = MutableLiveData<Boolean>(false)
    val ogTagThumbnail = MutableLiveData<String>("")
    val ogTagName = MutableLiveData<String>("")
    val ogTagDescription = MutableLiveData<String>("")
    val ogTagUri = MutableLiveData<String>("")
    var ogTagJob: Job? = null
    suspend fun setOgTag(uri:String? = null){
        // Returns early for an empty link or for the link already stored in ogUri. ogUri is set
        // before the request, so a repeated call with the same link while a request is in flight
        // also returns early.
        if(!StringUtils.isNotNullEmpty(uri) || uri == ogUri){
            // 동일 링크는 무시하고, 링크가 비워졌으면 ogTag를 삭제한다.
            if(uri?.isEmpty() ?: true && StringUtils.isNotNullEmpty(ogUri)){
                applyOgTag(null)
            }
        } else {
            ogUri = uri
            // A thrown exception becomes a null response, and then nothing is shown.
            val response = runCatching {
                ServiceProvider.review.reqOgTag(ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.write?.ogTag ?: "", Review3OgTagParam(uri))
            }.getOrNull()
            if(response != null && response.isSuccessful){
                response.body()?.data?.let{
                    // reviewWriteData에 코루틴에서 접근할 떄는 MainThread로 전환해서! 최신 reviewWriteData를 얻는걸 보장한다.
                    withContext(Dispatchers.Main){
                        (reviewWriteData?.ogTagInfo ?: OgTagInfo()).let { ogTagInfo->
                            ogTagInfo.uri   = ogUri ?: ""
                            ogTagInfo.imageUri      = it.imageUri
                            ogTagInfo.title         = it.title
                            ogTagInfo.description   = it.description
                            applyOgTag(ogTagInfo)
                        }
                    }
                }
            }

        }
    }

    val isExpose = MutableLiveData<Boolean>(true)
    val isShowNotice = MutableLiveData<Boolean>(false)
    val onNotice: ((isShow: Boolean?) -> Unit) = { isShow->
        isShowNotice.value = isShow ?: false
    }
    val content = MutableLiveData<String>("")
    val contentHint = MutableLiveData<String>("")
    val subtitleNotice = MutableLiveData<String>("")
    val notice = MutableLiveData<String>("")
    private val registerParam = Review3RegisterParam()
    val userUrl = MutableLiveData<String>("")
    var isOkWritten = false


    /**
     * Resets only the loaded data, the attachment holder and the stored link. type, id and the
     * other LiveData keep their values.
     */
    fun init(){
        isInitScreen.value = false
        reviewWriteData = null
        attachThumbItem = AttachThumbItem()
        ogUri = null
    }


    val isSendLog = HashSet<String>()
    val isProgress = MutableLiveData<Boolean>(false)
    /**
     * Same progress wrapping as reqTypeChange: progress is turned on on Main, the delete call runs
     * on IO, and progress is turned off on Main.
     */
    suspend fun reqDelete(){
        withContext(Dispatchers.Main){
            isProgress.value  = true
        }
        withContext(Dispatchers.IO){
            reqDeleteJob()
        }
        withContext(Dispatchers.Main){
            reqDeleteFinally()
        }
    }


    /**
     * In Edit mode, id holds reviewSeq, so the order option id saved in preOptionId is the key
     * under which the draft was stored.
     */
    fun removeTemporary() = Review3WriteTemporaryMgr.removeTemporary(if(preOptionId != "0") preOptionId else id)

    val isConfirmEnable = MutableLiveData<Boolean>(false)
    fun initConfirm(){
        // With a product view, a star rating above 0 is required. Without one, any text, server
        // image or local media enables the button.
        isConfirmEnable.value = let{
            val sat = if(isProdView.value == true){
                (satisfaction.value ?: 0)   > 0
            } else {
                StringUtils.isNotNullEmpty(content.value)
                        || StringUtils.isNotNullEmpty(reviewWriteData?.review?.reviewImages)
                        || StringUtils.isNotNullEmpty(attachThumbItem.localMedias)
            }
            sat
        }
    }
    /**
     * Keeps media in upload state 1 or 2 and numbers them from 0 in list order. For example,
     * states 0, 2 and 1 give two entries with keys 0 and 1. State 2 sends uploadImageUri, the
     * other state sends the local path, and only videos carry a Review3Vod.
     */
    val attached: ArrayList<Review3ReviewMedia> get() {
        val arr = ArrayList<Review3ReviewMedia>()
        var key = 0
        attachThumbItem.localMedias.filter{
            it.isUploadState == 1 ||
                    it.isUploadState == 2
        }.forEach {it->
            arr.add(Review3ReviewMedia(it.id, if(it.isImageMedia()) "IMG" else "VOD", it.width, it.height, key++, if(it.isUploadState == 2) it.uploadImageUri ?: "" else it.path ?: "", if(it.isVideoMedia()) Review3Vod(duration = it.originDuration.toString(), uri = it.uploadVodUri ?: "") else null))
        }
        return arr
    }

    /**
     * This sums the sizes of media in state 0 or 3, which are disjoint from the states used by
     * attached and imageAttachSeqList.
     */
    val uploadDataSize: Long get() {
        return attachThumbItem.localMedias.filter{
            it.isUploadState == 3 ||
                    it.isUploadState == 0
        }.map{
            it.size
        }.sum()
    }

    fun showBottom(view: View, flag: Boolean, animation: Boolean = true){
        // Only the animation for the requested direction is loaded. With animation false, both
        // animations are null.
        val showAni = if(animation && flag) AnimationUtils.loadAnimation(view.context, R.anim.modal_bottom_popup_open_member_graded) else null
        val hideAni = if(animation && !flag) AnimationUtils.loadAnimation(view.context, R.anim.modal_bottom_popup_close_member_graded) else null
        ViewBindingAdapters.setVisibleIf(view, flag, showAni, hideAni)
    }

    val fixBtnDummyHeight = MutableLiveData<Int>(-1)


    var fromWhere = FromWhere.UNKNOWN
    var fromType = FromType.NAV_FRAGMENT

    /**
     * For example, in Write mode with id "123", {orderOptionNo} in reviewInfo is replaced by
     * "123". Write with id "0" uses postInfo unchanged, and any other type, None included, uses
     * the modify URL with {reviewSeq} replaced.
     */
    val reqInitUrl: String get() {
        var url = ""
        if(type.value == Type.Write && id != "0"){
            url = ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.write?.reviewInfo ?: ""
            url = url.replace("{orderOptionNo}", id)
        } else if(type.value == Type.Write && id == "0"){
            url = ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.write?.postInfo ?: ""
        } else {
            url = ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.modify?.url ?: ""
            url = url.replace("{reviewSeq}", id)
        }
        return url
    }

    /**
     * A new object is built on every access. imageAttachSeqList uses the same upload-state filter as
     * attached, topicList holds only topics with useYn set, and ogTagMetaInfo is never null.
     */
    val review3RegisterParam get():Review3RegisterParam {
        val reviewContent = Review3RegisterParam()

        reviewContent.satisfaction = satisfaction.value ?: 0

        reviewContent.content = content.value ?: ""

        reviewContent.imageAttachSeqList = ArrayList<Long>().apply {
            attachThumbItem.localMedias.filter {
                it.isUploadState == 1 ||
                        it.isUploadState == 2
            }.forEach {
                this.add(it.id)
            }
        }

        reviewContent.topicList = ArrayList<Review3RegisterParam.Topic>().apply {
            topics.value?.filter{it.useYn}?.forEach {
                this.add(Review3RegisterParam.Topic(it.chipType, it.chipCd, it.chipNm))
            }
        }

        reviewContent.ogTagMetaInfo = reviewWriteData?.ogTagInfo ?: OgTagInfo()
        return reviewContent
    }


    /**
     * 선택된 상품 정보 초기화 후 저장 요청
     */
    private fun onProdDeleteResetJob() = viewModelScope.launch() {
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
        // The new order option becomes the id before the reload, so the reload works with that
        // product. onDone is passed on as refreshMediaList.
        id = product.orderOptionNo
        requestSave(onDone)
    }

    // Reloads the write info for the current id (reqTypeChange); reset drops the review's own
    // contents as a type change does.
    private suspend fun requestSave(onDone: (() -> Unit)? = null, reset: Boolean = false) {
        reqTypeChange(onDone ?: {}, reset)
    }

    private suspend fun reqDeleteJob() {
        val result = repository.reqSyncDeleteFeed(id)
        // Success and Error both go to the toast callback. Any other result goes to the failure
        // callback with a retry that launches reqDelete again.
        if (result is Result.Success || result is Result.Error) {
            withContext(Dispatchers.Main) { onNetworkDeleteToast?.invoke(result) }
        } else
            withContext(Dispatchers.Main) { onNetworkFailedExchange?.invoke(null) { viewModelScope.launch { reqDelete() } } }
    }

    private fun reqDeleteFinally() {
        isProgress.value = false
    }

    /**
     * Re-applies the shared state in the same order as initScreen, but reads reviewWriteData for
     * everything except the exposure flag and the hint, which come from data.
     */
    internal fun typeChangeApplyJob(isExpose: Boolean, data: Review3WriteData, onDone: () -> Unit) {
        restoreTemporary()

        updateCaption()

        applyTopics(reviewWriteData?.topicPrefix, reviewWriteData?.topicList)

        applyProductOption(reviewWriteData)

        applyOgTag(reviewWriteData?.ogTagInfo)

        reviewWriteData?.let { applyReviewContent(it) }

        initConfirm()

        // postValue delivers the flag asynchronously, so it can show up on the main thread after
        // the synchronous updates below.
        if(isExpose) this@Review3WriteVM.isExpose.postValue(true)
        else this@Review3WriteVM.isExpose.postValue(data.isExposeReview)

        contentHint.value = data.contentDefaultMessage.orEmpty()
        // onDone is invoked only in this branch, after the text and the local media list are
        // cleared.
        if (!data.isExposeReview) {
            content.value = ""
            attachThumbItem.localMedias.clear()
            onDone()
        }
    }

    internal fun typeChangeFail(response: Response<Review3CommonResponse<Review3WriteData>>?) {
        // The retry runs requestSave with no callback and reset false, so it reloads for the
        // current id without dropping anything.
        onNetworkFailedExchange?.invoke(response) {
            viewModelScope.launch { requestSave() }
        }
    }
}
