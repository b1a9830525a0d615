/*
 * Runs the screen where a review is written or edited. It binds a layout to Review3WriteVM and
 * loads the initial data from the server. Media picked on another screen comes back through the
 * navigation back stack and is added to the attachment thumbnails. On submit it validates the
 * input, uploads any pending attachments through an EncodeProgressView, then posts a new review or
 * puts an edit. onCreateView must wire the view model callbacks before onResume starts the first
 * load or picker. finishScreen ends every path, either by writing result flags to the previous
 * back-stack entry or by finishing the host activity.
 */
package com.renrito.review3.write

import okhttp3.ResponseBody
import trace.TraceLogger
import analytics.AnalyticsLogQueue
import analytics.event.ViewEventBuilder
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import api.call.ApiCallback
import app.ad.id.showCommonPopUpDialog
import app.analytics.customlog.CustomLogItem
import app.databinding3.Review3TopicItemBinding
import app.databinding3.ReviewWriteBinding2
import app.home.listener.WPickStateHolder
import app.review.write.Review3WriteFragmentArgs
import app.service.ServiceProvider
import app.util4.DpPxConverter
import app.util4.ItemDecorationUtil
import app.util4.NumberFormatter
import app.util4.ScreenUtil
import app.util4.getScreenWidth
import app.util5.BackPressUtil
import extension.getCurrentStackSavedSateValue
import extension.removeCurrentStackSavedStateValue
import extension.setBackStackSavedStateValue
import app.util5.StringUtils
import app.util5.moveToCenterPosition
import com.renrito.R
import com.renrito.apis.CommonResponse
import com.renrito.media.picker.entity.LocalMedia
import com.renrito.net.ApiCall
import com.renrito.net.ApiCallException
import com.renrito.network.ApiWizard
import com.renrito.review3.channel.net.Review3Topic
import com.renrito.review3.common.FromType
import com.renrito.review3.common.OgTagInfo
import com.renrito.review3.common.Review3ChipType
import com.renrito.review3.common.Review3CommonNetErrorProt
import com.renrito.review3.common.Review3HeaderBarClickHandlerCloseAndDeleteTypeI
import com.renrito.review3.common.Review3Write
import com.renrito.review3.common.showMassageConfirm
import com.renrito.utils.KeyboardDetectHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.progress.AspectRatio
import media.progress.EncodeProgressView
import media.progress.ExecuteType
import media.progress.ResultState
import media.progress.WmpMediaUtils
import log.Logger
import upload.UploadMediaItem
import java.io.File
import java.io.Serializable
import java.util.HashMap

/**
 * The view model outlives the view, and its callbacks (network error, delete, attach pick,
 * purchased link, register) route back into this fragment. onPause saves a draft unless
 * finishScreen has already marked the review as written or deleted.
 */
class Review3WriteFragment: Fragment(), Review3CommonNetErrorProt {

    companion object {

        const val TAG = "Review3WriteFragment"

        /**
         * finishScreen writes these keys to the previous back-stack entry, but only when the
         * fragment was opened as a NAV_FRAGMENT.
         */
        const val RETURN_KEY_IS_REVIEW_DELETE = "RETURN_KEY_IS_REVIEW_DELETE"
        const val RETURN_KEY_IS_WRITTEN_COMPLETED = "RETURN_KEY_IS_WRITTEN_COMPLETED"
        const val RETURN_KEY_IS_TEMPORARY_COMPLETED = "RETURN_KEY_IS_TEMPORARY_COMPLETED"
        const val RETURN_KEY_IS_TEMPORARY_DELETE = "RETURN_KEY_IS_TEMPORARY_DELETE"

        const val RETURN_KEY_IS_FORCE_REFRESH_1 = "RETURN_KEY_IS_FORCE_REFRESH_1"

        const val MESSAGE_REVIEW_CANCEL = "작성을 취소하시겠습니까?"
        const val MESSAGE_REVIEW_CANCEL_TEMPORARY = "작성을 취소하시겠습니까?\n작성한 리뷰는 임시 저장됩니다."
        const val MESSAGE_REVIEW_DELETE = "게시물을 정말 삭제하시겠습니까?\n구매후기의 경우 삭제하시면 재작성이 불가능합니다."
        const val MESSAGE_REVIEW_DELETE_2 = "리뷰를 정말 삭제하시겠습니까?\n삭제하시면 재작성이 불가능합니다."
        const val MESSAGE_REVIEW_DELETE_TEMPORARY = "임시저장 중인 리뷰를 삭제할까요?"
        const val MESSAGE_REVIEW_WRITE = "내용 혹은 사진/동영상을 첨부해 주세요."
        /**
         * The {writeType} placeholder is replaced in registerEdit and registerWrite before the
         * popup is shown.
         */
        const val MESSAGE_REVIEW_REGISTER = "게시물이 {writeType}되었습니다."
        const val MESSAGE_REVIEW_STAR = "별점을 눌러 상품을 평가해 주세요."

        const val ARG_REVIEW3_REGISTER_BUNDLE = "review3RegisterBundle"

        /**
         * If the first server error has one of these codes and a detail message, confirming the
         * error popup closes the screen instead of leaving it open.
         */
        val ERROR_CODE = arrayOf(6105, 6102, 6113, 6003)
    }

    /**
     * Kept across view recreation. onCreateView inflates only while this is null and otherwise
     * just rebinds the lifecycle owner, so returning from the back stack reuses the same view tree
     * and its state.
     */
    internal var binding: ReviewWriteBinding2? = null
    /**
     * Non-null only from a restored onCreateView until the next onResume, which clears it,
     * re-initialises the view model and reloads the data once.
     */
    private var savedInstanceState: Bundle? = null
    /**
     * Reused only when uploadAttachments is called with isChangedUrl true. Every other call
     * replaces it with a new dialog.
     */
    private var uploadProgressDialog: EncodeProgressView? = null

    private val navArgs: Review3WriteFragmentArgs by navArgs()
    internal val viewModel: Review3WriteVM by viewModels()

    /**
     * These screen metrics are read once in onCreateView and used by onGlobalLayoutListener to
     * work out the free vertical space.
     */
    private var screenRealHeight = 0
    private var clientHeight = 0
    private var navigationBarHeight = 0
    private var statusBarHeight = 0

    private val retryRequestCode = 3

    /**
     * The first call inflates the view, wires the callbacks and copies the navigation arguments.
     * Later calls reuse the binding. Either way, the back callback is re-enabled and registered
     * with the dispatcher.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        this.savedInstanceState = savedInstanceState

        if (binding == null) {
            binding = ReviewWriteBinding2.inflate(inflater, container, false)
            binding!!.lifecycleOwner = viewLifecycleOwner
            binding!!.onTitleEvent = CloseAndDeleteClickHandler()
            binding!!.vm = viewModel

            // The helper reports a keyboard flag, and its inverse is passed to showBottom together
            // with the bottom edge of bottomView.
            KeyboardDetectHelper(requireActivity()) {
                val screenDecorViewHeight = binding!!.bottomView.bottom
                viewModel.showBottom(screenDecorViewHeight, !it)
            }

            // The arguments are copied into the view model before any load, because reqInitUrl,
            // isWriteProd and the submit paths all read type, id and fromWhere.
            viewModel.type.value = navArgs.type
            viewModel.id = navArgs.id
            viewModel.fromWhere = navArgs.fromWhere
            viewModel.fromType = navArgs.fromType
            if (viewModel.isWriteProd) {
                viewModel.isWriteId.value = true
            }

            Logger.d(TAG, "initArguments - type : ${viewModel.type.value}, id : ${viewModel.id}")
            // These lambdas let the view model trigger fragment UI: error popups, closing after a
            // delete or purchase link, opening the picker, and registering.
            viewModel.onNetworkFailedExchange = { response, retry ->
                showNetworkErrorPopup(response, retry)
            }
            viewModel.onNetworkDeleteToast = {
                finishScreen(isReviewDelete = true)
            }
            viewModel.onAttachPick = MediaRatioHandler(this)
            viewModel.onPurchasedLink = {
                finishScreen()
            }
            // Registration runs only when the review data is valid; isValidAttachItem then either
            // uploads the pending media or submits directly.
            viewModel.onRegister = {
                if (isValidReviewData()) isValidAttachItem()
            }

            with(binding!!.root.context) {

                screenRealHeight = ScreenUtil.getScreenRealHeight(this)
                clientHeight = ScreenUtil.getClientHeight(this)
                navigationBarHeight = ScreenUtil.getNavigationBarHeight(this)
                statusBarHeight = ScreenUtil.getStatusBarHeight(this)

                viewModel.setCaption(this)

                // The screen width, minus three default thumb widths, is split into thirds using
                // integer division. For example, a width of 1080 and a dimension of 24 give (1080
                // - 72) / 3 = 336.
                viewModel.attachThumbItem.thumbSize = (getScreenWidth(this) - this.resources.getDimensionPixelSize(R.dimen.review_1_view_thumb_size_default) * 3) / 3

                binding!!.root.post {
                    binding!!.root.measuredHeight
                }
                binding!!.noticeMargin = DpPxConverter.getPx(85).toFloat()
                // Web URLs typed into the content are turned into links.
                binding!!.content.autoLinkMask = Linkify.WEB_URLS

                // Each text change calls initConfirm, so the state of the confirm button follows
                // the content.
                binding!!.content.addTextChangedListener(ReviewTextWatcher())
            }
        } else {
            binding!!.lifecycleOwner = viewLifecycleOwner
        }

        onBackPressedCallback.isEnabled = true
        BackPressUtil.setOnBackPressDispatcher(this, onBackPressedCallback)
        return binding!!.root

    }

    /**
     * Computes the filler height that keeps the button area in place: the usable screen height
     * minus the header, next button, padding, margin, the measured content, and any topic, product
     * or guide, attachment, caption and OG sections that are showing. runCatching makes any
     * exception, such as a null binding, end the pass quietly.
     */
    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        runCatching {

            val res = binding!!.root.context.resources
            // With a navigation bar, the usable height is the real height minus the status and
            // navigation bars. For example, 2400 - 80 - 120 = 2200. Without one, it is the client
            // height minus the status bar.
            var statusBarAndNaviMinus = if (navigationBarHeight > 0) screenRealHeight - statusBarHeight - navigationBarHeight else clientHeight - statusBarHeight
            var otherViewSum = res.getDimensionPixelSize(R.dimen.common_header_bar_height) + res.getDimensionPixelSize(R.dimen.review_1_view_next_btn_height) + res.getDimensionPixelSize(R.dimen.common_space_padding) + res.getDimensionPixelSize(R.dimen.common_space_margin)
            var fixBtnDummyHeight = statusBarAndNaviMinus - otherViewSum - binding!!.content.measuredHeight

            if(StringUtils.isNotNullEmpty(viewModel.topics.value)) fixBtnDummyHeight -= res.getDimensionPixelSize(R.dimen.review_write_3_view_topic_height)

            // The product view subtracts the product height. If there is no product view and the
            // type is Write, the guide height is subtracted instead. An Edit without a product
            // view subtracts nothing here.
            fixBtnDummyHeight -= (if(viewModel.isProdView.value == true) {
                res.getDimensionPixelSize(R.dimen.review_1_view_prod_height)
            } else if(viewModel.isProdView.value != true && viewModel.type.value == Type.Write) {

                res.getDimensionPixelSize(R.dimen.review_write_3_view_guide_height)
            } else 0)

            fixBtnDummyHeight -= binding!!.attachThumb.getViewHeight()
            // The attachment title is subtracted only when isAttachView is exactly false; a null
            // value skips it.
            if(viewModel.isAttachView.value == false) fixBtnDummyHeight -= res.getDimensionPixelSize(R.dimen.review_1_view_attach_title_height)

            if(viewModel.isProdView.value == true || viewModel.isAttachView.value == true) fixBtnDummyHeight -= res.getDimensionPixelSize(R.dimen.review_write_2_view_attach_caption_height)

            if(viewModel.isOgView.value == true) fixBtnDummyHeight -= res.getDimensionPixelSize(R.dimen.review_write_2_view_og_height)

            // A layout crowded enough to give -50 is clamped to 1.
            fixBtnDummyHeight = fixBtnDummyHeight.coerceAtLeast(1) //ZERO 방지

            // The value is assigned only when it changed, so repeated layout passes with the same
            // result cause no new LiveData emission.
            if(viewModel.fixBtnDummyHeight.value == null || fixBtnDummyHeight != viewModel.fixBtnDummyHeight.value) viewModel.fixBtnDummyHeight.value = fixBtnDummyHeight

        }
    }

    /**
     * Unless finishScreen has set isNotOnPauseUpdateTemporary, the draft is saved. The written
     * data is stored, or null when nothing was written. The layout listener added in onResume is
     * removed here so that the two stay paired.
     */
    override fun onPause() {
        super.onPause()

        if (!viewModel.isNotOnPauseUpdateTemporary) {
            viewModel.checkData { isWritten, reviewData, _ ->
                viewModel.updateTemporary(if (isWritten) reviewData else null)
            }
        }

        binding!!.content.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        ItemDecorationUtil.hideIME(binding!!.content)
    }

    override fun onResume() {
        super.onResume()
        TraceLogger.addTrace(TAG)

        binding!!.content.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        // A picker screen returns the chosen media under this key on the current back-stack entry.
        val pickedLocal = getCurrentStackSavedSateValue<List<LocalMedia>>(
            "RETURN_KEY_PICKED_MEDIA_ARRAY"
        )

        // If the key is absent, nothing happens. A non-empty list is enriched, added to the
        // thumbnails and then consumed. An empty list on a short-form flow that has never received
        // media closes the screen.
        if(pickedLocal != null) {
            if(pickedLocal.isNotEmpty()) {
                viewModel.isFirstBackPicker = true
                pickedLocal.map {
                    // Each item is handled separately. If reading the duration or file size fails,
                    // the error is logged, that item keeps its previous values and the loop
                    // continues.
                    try {
                        if(!it.getOutputPath().isNullOrEmpty()) {
                            it.originDuration = WmpMediaUtils.extractDuration(binding!!.root.context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, it.getOutputPath())
                            it.size = File(it.getOutputPath()).length()
                        }
                    } catch (e: Exception) {
                        Logger.printStackTrace(e)
                    }
                }
                // The thumbnail view is initialised with the view model lazily, on the first media
                // it receives.
                if(!binding!!.attachThumb.isInit()) binding!!.attachThumb.init(viewModel)
                binding!!.attachThumb.add(pickedLocal)
                // isAttachView follows whether any local media now exists, and initConfirm
                // refreshes the confirm state.
                viewModel.isAttachView.value = viewModel.attachThumbItem.localMedias.isNotEmpty()
                viewModel.initConfirm()
                removeCurrentStackSavedStateValue("RETURN_KEY_PICKED_MEDIA_ARRAY")
            } else {
                if(viewModel.fromWhere.isShortForm() && !viewModel.isFirstBackPicker) {
                    removeCurrentStackSavedStateValue("RETURN_KEY_PICKED_MEDIA_ARRAY")
                    finishScreen()
                    return
                }
            }
        }

        viewModel.showBottom(binding!!.bottomView.bottom, true, false)

        // getAndSet makes this branch run on the first resume only. A short-form flow opens the
        // picker first; any other flow loads the data. On a later resume, a short-form flow loads
        // only if no review data has arrived yet.
        if (!viewModel.isInitResume.getAndSet(true)) {
            if (viewModel.fromWhere.isShortForm()) {
                viewModel.onAttachPick?.invoke(AspectRatio.UNDEFINED, 5)
            } else {
                reqInitData()
            }
        } else {
            if (viewModel.fromWhere.isShortForm() && viewModel.reviewWriteData == null) {
                reqInitData()
            }
        }


        // The view event and custom log are sent at most once per TAG recorded in isSendLog, and
        // never for short-form flows.
        if (!viewModel.fromWhere.isShortForm()) {
            val sendLog = viewModel.isSendLog
            if(sendLog != null && !sendLog.contains(TAG)) {
                sendLog.add(TAG)

                ViewEventBuilder("게시글작성").send()
                val item = CustomLogItem()
                item.setCode("307", "0", "V")
                AnalyticsLogQueue.add(requireContext(), AnalyticsLogQueue.AnalyticsLogType.CustomLog, item)
            }
        }

        // After a restore, the view model is reset and the data reloaded. Clearing the field keeps
        // this from repeating on later resumes.
        if (savedInstanceState != null) {
            this.savedInstanceState = null
            viewModel.init()
            reqInitData()
        }
    }

    /**
     * Turns the progress on and requests the initial data from reqInitUrl with no parameters. The
     * parsed result is taken from call.response, not from the raw body. On success the progress is
     * cleared even when there is no usable data. On failure the popup retries this same method,
     * but only while the fragment is added.
     */
    fun reqInitData() {
        viewModel.isProgress.value = true

        ServiceProvider.review.getRequestWrite(viewModel.reqInitUrl, HashMap()).enqueue(object : ApiCallback<ResponseBody>(binding!!.root.context) {
            override fun onSuccess(response: ResponseBody, call: ApiCall<ResponseBody>) {
                (call.response as? Review3Write)?.let {
                    it.data?.let {
                        viewModel.viewModelScope.launch(Dispatchers.Main) {
                            try {
                                // If initScreen throws, isInitScreen stays unset, so the back
                                // button will later close the screen without asking.
                                viewModel.initScreen(it)
                                viewModel.isInitScreen.value = true
                            } catch (e : Exception) {
                                Logger.printStackTrace(e)
                            }
                        }
                    }
                }

                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.isProgress.value = false
                }

            }

            override fun onFailure(call: ApiCall<ResponseBody>, t: ApiCallException) {
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.isProgress.value = false
                    if (isAdded) showNetworkErrorPopup(call.response) { reqInitData() }
                }
            }
        })

    }

    /**
     * Before closing, it sets the flag that stops onPause from saving a draft over a review that
     * was written, deleted or had its draft deleted; isTemporaryCompleted alone does not set it.
     * In a nav flow it writes the result flags and pops the stack. The review delete key carries
     * the id, and only when a delete happened. Otherwise RESULT_OK is set only for a completed
     * write, and then the activity finishes. Nothing happens if the fragment is detached.
     */
    internal fun finishScreen(isWrittenCompleted: Boolean = false, isTemporaryCompleted: Boolean = false, isReviewDelete: Boolean = false, isTemporaryDelete: Boolean = false) {
        viewModel.isNotOnPauseUpdateTemporary = viewModel.isOkWritten || isReviewDelete || isTemporaryDelete
        if (isAdded) {
            if (viewModel.fromType == FromType.NAV_FRAGMENT) {

                setBackStackSavedStateValue(RETURN_KEY_IS_WRITTEN_COMPLETED, isWrittenCompleted)
                setBackStackSavedStateValue(RETURN_KEY_IS_TEMPORARY_COMPLETED, isTemporaryCompleted)
                if(isReviewDelete) setBackStackSavedStateValue(RETURN_KEY_IS_REVIEW_DELETE, viewModel.id)
                setBackStackSavedStateValue(RETURN_KEY_IS_TEMPORARY_DELETE, isTemporaryDelete)
                findNavController().popBackStack()
            } else {
                if(isWrittenCompleted) this.requireActivity().setResult(Activity.RESULT_OK)
                this.requireActivity().finish()
            }
        }
    }

    /**
     * Before the screen data has loaded, back closes the screen at once. After that, only the Edit
     * type can ask for confirmation: a draft gets the temporary message and written content gets
     * the cancel message. An empty caption, which covers every non-Edit type, closes the screen
     * without a prompt.
     */
    private fun onBackPressed() {
        if (viewModel.isInitScreen.value == true) {
            viewModel.checkData { isWritten, _, _ ->
                val caption = when {
                    viewModel.type.value != Type.Edit -> ""
                    viewModel.isTemporary.value == true -> MESSAGE_REVIEW_CANCEL_TEMPORARY
                    isWritten -> MESSAGE_REVIEW_CANCEL
                    else -> ""
                }

                if (caption.isNotEmpty()) {
                    showCommonPopUpDialog(
                        caption,
                        requireContext().resources.getString(R.string.yes) to { finishScreen() },
                        requireContext().resources.getString(R.string.no) to {}
                    )
                } else {
                    finishScreen()
                }
            }
        } else {
            finishScreen()
        }
    }

    /**
     * With a product view, the rating must be at least 1; a null rating counts as 0. A product
     * view that is true or null is then enough on its own. When it is false, the review needs
     * text, server images or local media. For example, with no text and no media, the attach
     * message is shown and the method returns false.
     */
    internal fun isValidReviewData(): Boolean {
        if (viewModel.isProdView.value == true) {
            if ((viewModel.satisfaction.value ?: 0) < 1) {
                showMassageConfirm(this, MESSAGE_REVIEW_STAR)
                return false
            }
        }
        if (viewModel.isProdView.value != false) {
            return true
        }
        if (!viewModel.content.value.isNullOrEmpty()) {
            return true
        }
        if (!viewModel.reviewWriteData?.review?.reviewImages.isNullOrEmpty()
            || viewModel.attachThumbItem.localMedias.isNotEmpty()) {
            return true
        }
        showMassageConfirm(this, MESSAGE_REVIEW_WRITE)
        return false
    }

    /**
     * Media with upload state 0 or 3 (the same states uploadAttachments collects) are uploaded
     * first, and the submit follows when the upload completes. If there are none, the review is
     * submitted directly.
     */
    internal fun isValidAttachItem() {
        if (viewModel.attachThumbItem.localMedias.any { it.isUploadState == 3 || it.isUploadState == 0 }) {
            uploadAttachments(false)
        } else {
            submitByType()
        }
    }

    // 서버 응답의 첫 오류 상세를 보여 주고, 없으면 재시도를 제안함
    internal fun showNetworkErrorPopup(response: Any?, retry: () -> Unit) {
        // Only the first error in a CommonResponse is used. Any other response gives a null code
        // and a null detail.
        val errorInfo = Pair(
            (response as? CommonResponse)?.errors?.firstOrNull()?.code,
            (response as? CommonResponse)?.errors?.firstOrNull()?.detail
        )
        Logger.e("Review3WriteTemporaryMgr", "${errorInfo.first} - ${errorInfo.second}")
        // The server detail comes first, then the string resource, then the literal fallback,
        // which is used only when there is no context.
        val message = errorInfo.second
            ?: context?.getString(R.string.common_unknown_error)
            ?: "알 수 없는 원인으로 처리 중 문제가 발생하였습니다.\n잠시 후 다시 시도해주세요."
        // With a detail message, there is a single confirm button that closes the screen only for
        // codes in ERROR_CODE; the second button has an empty label. Without a detail, the buttons
        // offer retry, which calls the given lambda, and close, which finishes the screen.
        showCommonPopUpDialog(
            message,
            if (StringUtils.isNotNullEmpty(errorInfo.second)) "확인" to { if (errorInfo.first in ERROR_CODE) finishScreen() }
            else "재시도" to { retry() },
            if (StringUtils.isNotNullEmpty(errorInfo.second)) "" to {}
            else "닫기" to { finishScreen() }
        )
    }

    /**
     * A type other than Write or Edit, including null, submits nothing.
     */
    fun submitByType() {
        when(viewModel.type.value) {
            Type.Write -> registerWrite()
            Type.Edit -> registerEdit()
            else -> return
        }
    }

    // 게시글 수정
    fun registerEdit() {
        // The URL comes from the app init info, with {reviewSeq} replaced by the review id. It is
        // empty if the config is missing. The body is the view model's review3RegisterParam, sent
        // as a PUT.
        viewModel.isProgress.value = true
        val reqUrl = (ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.modify?.modify ?: "").replace("{reviewSeq}", viewModel.id)
        viewModel.review3RegisterParam.also { bodyParam ->
            ServiceProvider.reviewRegister.putBodyRequestRegister(reqUrl, bodyParam).enqueue(object : ApiCallback<ResponseBody>(binding!!.root.context) {

                override fun onSuccess(response: ResponseBody, call: ApiCall<ResponseBody>) {

                    // The media cache is cleared on a new Default-dispatcher scope that is not
                    // tied to the fragment or view model lifecycle.
                    CoroutineScope(Dispatchers.Default).launch { ClearMediaCacheCoroutine(this@Review3WriteFragment)() }

                    viewModel.isOkWritten = true
                    // The result of removing the draft is passed to finishScreen as
                    // isTemporaryCompleted. isProgress is not cleared on success; the screen
                    // closes from the popup instead.
                    val isTemporaryDeleteExchange = viewModel.removeTemporary()

                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        showCommonPopUpDialog(
                            MESSAGE_REVIEW_REGISTER.replace("{writeType}", "수정"),
                            "확인" to { finishScreen(true, isTemporaryDeleteExchange) },
                            "" to {}
                        )
                    }

                    Logger.e(TAG, "register edit - $bodyParam")
                }

                override fun onFailure(call: ApiCall<ResponseBody>, t: ApiCallException) {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.isProgress.value = false
                        // A retry goes back through submitByType, so it re-checks the type without
                        // uploading again.
                        if (isAdded) showNetworkErrorPopup(call.response) { submitByType() }
                    }
                }

            })
        }
    }

    // 게시글 작성
    fun registerWrite() {

        viewModel.isProgress.value = true
        // An id of "0" selects postWrite unchanged. Any other id selects reviewWrite with
        // {orderOptionNo} replaced. For example, id "12345" puts 12345 into the path.
        val isBlind = viewModel.id == "0"
        val reqUrl = ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.write?.let { if(!isBlind) it.reviewWrite else it.postWrite } ?: ""
        val reqUrlExchange = if(!isBlind) reqUrl.replace("{orderOptionNo}", viewModel.id) else reqUrl
        viewModel.review3RegisterParam.also { bodyParam ->
            ServiceProvider.reviewRegister.postBodyRequestRegister(reqUrlExchange, bodyParam).enqueue(object : ApiCallback<ResponseBody>(binding!!.root.context) {

                override fun onSuccess(response: ResponseBody, call: ApiCall<ResponseBody>) {

                    CoroutineScope(Dispatchers.Default).launch { ClearMediaCacheCoroutine(this@Review3WriteFragment)() }

                    viewModel.isOkWritten = true
                    viewModel.removeTemporary()
                    // If the first writable product cached in WPickStateHolder is the one just
                    // reviewed, the cache is dropped and a refresh is requested, so the stale
                    // entry is not shown again.
                    val wPickReviews = (WPickStateHolder.reviewData?.data?.writableReviews?.userWritableProducts)?.firstOrNull()
                    if(wPickReviews != null && wPickReviews.orderOptionNo == viewModel.id) {
                        WPickStateHolder.reviewData = null
                        WPickStateHolder.setRefreshCell(5)
                    }

                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        showCommonPopUpDialog(
                            MESSAGE_REVIEW_REGISTER.replace("{writeType}", "등록"),
                            "확인" to { finishScreen(true) },
                            "" to {}
                        )
                    }

                    Logger.e(TAG, "register write - $bodyParam")
                }

                override fun onFailure(call: ApiCall<ResponseBody>, t: ApiCallException) {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.isProgress.value = false
                        if (isAdded) showNetworkErrorPopup(call.response) { submitByType() }
                    }
                }

            })
        }

    }

    // upload
    fun uploadAttachments(isChangedUrl: Boolean) {

        val media: MutableList<UploadMediaItem> = mutableListOf()
        viewModel.attachThumbItem.localMedias.filter { it.isUploadState == 0 || it.isUploadState == 3 }.map {
            media.add(UploadMediaItem(it, ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.write?.imageUpload ?:"", ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.write?.videoUpload ?: ""))
        }

        if (media.isNotEmpty()) {

            if (uploadProgressDialog == null || !isChangedUrl) {
                uploadProgressDialog = EncodeProgressView(parentFragmentManager, ExecuteType.SYNC).also {
                    it.retry = EncodeProgressView.Retry(retryRequestCode, binding!!.root.context.resources.getString(R.string.media_convert_retry_error))
                    it.progressTextViewInitCaption = "0Byte / ${NumberFormatter.getByteToHumanReadableText(viewModel.uploadDataSize)}"
                }
            }

            if(uploadProgressDialog != null) uploadProgressDialog!!.execute(viewModel.viewModelScope, binding!!.rootGroup, media, { state, _ ->
                if (state == ResultState.COMPLETED) submitByType()
            }) {
                viewModel.isProgress.value = false
            }
        }

    }

    /**
     * Property initialisers run at construction, so this callback already exists when onCreateView
     * enables and registers it.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }

    }

    data class Review3OgTagParam(
            val url: String
    )

    /**
     * This is the register request body. The edit and write calls send the view model's instance,
     * and it is marked for both kotlinx serialization and Java Serializable.
     */
    @kotlinx.serialization.Serializable
    data class Review3RegisterParam(
        var satisfaction: Int = 0,
        var content: String = "",
        var imageAttachSeqList: ArrayList<Long>? = null,
        var topicList: List<Topic>? = null,
        var ogTagMetaInfo: OgTagInfo? = null
    ): Serializable {

        @kotlinx.serialization.Serializable
        data class Topic(
            val chipType: Review3ChipType,
            val chipCd: Int,
            val chipNm : String = ""
        )

    }

    /**
     * Close behaves exactly like the back button. For delete, a draft takes precedence and its
     * removal result is passed to finishScreen. An Edit of a posted review asks before launching
     * reqDelete. A non-draft Write does nothing.
     */
    inner class CloseAndDeleteClickHandler : Review3HeaderBarClickHandlerCloseAndDeleteTypeI {
        override fun onClickClose() {
            onBackPressed()
        }

        override fun onClickDelete() {
            if (viewModel.isTemporary.value == true) {
                showCommonPopUpDialog(
                    MESSAGE_REVIEW_DELETE_TEMPORARY,
                    requireContext().resources.getString(R.string.yes) to { finishScreen(isTemporaryDelete = viewModel.removeTemporary()) },
                    requireContext().resources.getString(R.string.no) to {}
                )
            } else if (viewModel.type.value == Type.Edit) {
                showCommonPopUpDialog(
                    if (viewModel.reviewWriteData?.productOption?.productNo != "0") MESSAGE_REVIEW_DELETE_2 else MESSAGE_REVIEW_DELETE,
                    requireContext().resources.getString(R.string.yes) to { viewModel.viewModelScope.launch { viewModel.reqDelete() } },
                    requireContext().resources.getString(R.string.no) to {}
                )
            }
        }
    }

    /**
     * Shows the topic chips. The adapter changes useYn on the topic objects it was given, so
     * whoever holds the same list sees the selections.
     */
    class TopicAdapter(
        var topics: List<Review3Topic>? = null
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var recyclerView: RecyclerView? = null

        override fun getItemCount() = topics?.size ?: 0

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // getOrNull skips positions beyond a list that has shrunk or is null, and holders of
            // other types are ignored.
            topics?.getOrNull(position)?.let { data ->
                (holder as? TopicViewHolder)?.onBind(data, position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Each holder gets its own click handler bound to this adapter; onCreate hands that
            // handler to the binding.
            return TopicViewHolder(
                Review3TopicItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                TopicClickHandler()
            ).apply { onCreate() }
        }

        /**
         * The RecyclerView is kept so that a clicked chip can be scrolled to the centre.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            this.recyclerView = recyclerView
        }

        inner class TopicClickHandler {
            /**
             * A null index becomes -1, and getOrNull then finds nothing. Only editable chips
             * react: the chip is centred, its useYn is flipped, and only that item is rebound, so
             * onBind restyles it.
             */
            fun onClickTopic(index: Int?) {
                topics?.getOrNull(index ?: -1)?.let {
                    if(it.chipEditable) {
                        recyclerView?.moveToCenterPosition(index!!)
                        it.useYn = !it.useYn
                        notifyItemChanged(index!!)
                    }
                }
            }
        }

        class TopicViewHolder(
            private val binding: Review3TopicItemBinding,
            private val clickHandler: TopicClickHandler? = null
        ) : RecyclerView.ViewHolder(binding.root) {

            fun onCreate() {
                binding.onEvent = clickHandler
            }

            /**
             * The background, text colour and weight follow useYn. executePendingBindings applies
             * the position and item right away instead of on the next binding pass, so a recycled
             * holder does not briefly show stale data.
             */
            fun onBind(item: Review3Topic, position: Int) {
                binding.position = position
                binding.item = item

                if(item.useYn) {
                    binding.root.setBackgroundResource(R.drawable.bg_review_write_topic_selected)
                    binding.caption.setTextColor(Color.parseColor("#ffffff"))
                    binding.caption.typeface = Typeface.DEFAULT_BOLD
                } else {
                    binding.root.setBackgroundResource(R.drawable.bg_review_write_topic)
                    binding.caption.setTextColor(Color.parseColor("#666666"))
                    binding.caption.typeface = Typeface.DEFAULT
                }

                binding.executePendingBindings()
            }

        }
    }

    inner class ReviewTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Only the final text matters, so afterTextChanged alone refreshes the confirm state
         * through initConfirm.
         */
        override fun afterTextChanged(s: Editable?) {
            viewModel.initConfirm()
        }
    }
}
