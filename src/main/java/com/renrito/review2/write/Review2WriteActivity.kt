/*
 * Runs the screen for writing a new product review or editing an existing one, from loading the
 * form to sending it to the server. onCreate reads the mode from the intent and loads the form;
 * the response becomes the view model's review2Write, which bindReview spreads into the LiveData
 * fields the layout is bound to. On confirm, isValidReviewData checks the input, then
 * submitAttachments uploads newly picked or failed images together. Once the uploads end, each
 * attach item is matched to its result by id, and submitWrite or submitEdit sends the request that
 * buildReviewRequest builds from the view model. networkState marks each phase (Request, Attach,
 * Idle), and onBackPressed uses it to cancel an upload instead of leaving the screen.
 */
package com.renrito.review2.write

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Patterns
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import api.ApiHolder
import apicall.ApiCall
import apicall.ApiCallback
import com.renrito.R
import com.renrito.net.ApiCallException
import com.renrito.network.ApiWizard
import com.renrito.review2.common.api.ReviewImage
import com.renrito.review2.common.protocol.ImageUploadType
import com.renrito.review2.common.protocol.Review2ImageFileProt
import com.renrito.review2.common.view.Review2TitleView
import com.renrito.review2.write.Review2WriteAttachView.AttachItem
import com.renrito.review2.write.Review2WriteAttachView.AttachListener
import com.renrito.review2.write.Review2WriteAttachView.AttachState
import com.renrito.wmpwebmanager.BaseActivity
import databinding.Review2WriteBinding
import databinding.Review2WriteNoticeTextBinding
import helper.AppVersionHelper
import log.Logger
import model.Review2Request
import model.Review2Request.Review2Answer
import model.Review2Response
import model.Review2Write
import model.Review2Write.Survey.Question.AnswerType
import model.Review2Write.Survey.SurveyAnswer
import multipart.MultipartBodyUtils
import org.json.JSONObject
import protocol.ImagePickerProtocol
import protocol.ReviewDialogProtocol
import reviewcommon.NetworkState
import reviewcommon.ReviewImageUtils
import ug.e0_2
import app.util5.StringUtils
import viewmodel.Review2WriteViewModel
import java.util.HashMap
import java.util.regex.Pattern

class Review2WriteActivity : BaseActivity(),
    ImagePickerProtocol, ReviewDialogProtocol, Review2ImageFileProt {

    companion object {
        /**
         * Intent extra keys read in onCreate. A missing type falls back to Write, and missing
         * numbers fall back to 0.
         */
        const val INTENT_WRITE_TYPE  = "writeType"
        const val INTENT_ORDER_OPTION_NO = "orderOptionNo"
        const val INTENT_REVIEW_SEQ  = "reviewSeq"

        const val MESSAGE_REVIEW_STAR = "상품 만족도를 선택해주세요."
        const val MESSAGE_REVIEW_SURVEY_EMPTY = "상품 정보에 대한 답변을 선택해주세요."
        const val MESSAGE_REVIEW_CONTENT_EMPTY = "구매후기를 작성해주세요."
        const val MESSAGE_REVIEW_CONTENT_MIN = "구매후기는 10자 이상 작성해주세요."
        const val MESSAGE_REVIEW_BAD_URL = "잘못된 url입니다."
        /**
         * The {writeType} placeholder is replaced by the action word in submitWrite and submitEdit
         * before the toast is shown.
         */
        const val MESSAGE_REVIEW_REGISTER = "구매후기가 {writeType}되었습니다."
        const val MESSAGE_REVIEW_CANCEL = "작성을 취소하시겠습니까?"
        const val MESSAGE_REVIEW_ATTACH_RETRY = "첨부되지 않은 파일이 있습니다. 등록하시겠습니까?"

        /**
         * Applies only when the review content is exposed: isValidReviewData rejects content
         * shorter than this, so 9 characters fail and 10 pass.
         */
        const val REVIEW_CONTENT_MIN = 10
        /**
         * Upper bound on attach items. limitAttachCount trims lists to this size, and the gallery
         * picker is asked for only the slots that remain.
         */
        const val REVIEW_ATTACH_MAX  = 10

        /**
         * Only results carrying this request code are handled in onActivityResult.
         */
        const val REQUEST_CODE_PICKER = 100
    }

    val TAG = "Review2WriteActivity"

    /* 작성, 수정 구분  */
    enum class WriteType { Write, Edit }

    /**
     * Drives the attach progress bar. count goes up by one per finished upload and is set to max
     * when the whole batch ends.
     */
    data class Review2WriteAttachProgress(var max: Int = 0, var count: Int = 0)

    /**
     * One upload result. id matches the AttachItem.id it was made for, success is true only when
     * the answer held a data object, and attachSeq stays -1 when no sequence came back.
     */
    data class Review2WriteAttachImageResponse(
        var id: Int,
        var filePath: String,
        var success: Boolean = false,
        var attachSeq: Long = -1L,
        var responseBody: e0_2? = null
    )


    /**
     * Holds the running upload subscription so that back, the progress bar tap and onDestroy can
     * cancel it.
     */
    private val disposables      = ac.a_2()
    /**
     * Filled by onNext during an upload batch and read in onComplete to settle each attach item's
     * state.
     */
    private val uploadedResults  = mutableListOf<Review2WriteAttachImageResponse>()

    lateinit var dataBinding: Review2WriteBinding
    lateinit var viewModel: Review2WriteViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model must exist before the binding, because the binding is given it right
        // after.
        viewModel = ViewModelProvider(this).get(Review2WriteViewModel::class.java)

        dataBinding = DataBindingUtil.setContentView<Review2WriteBinding>(this, R.layout.review2_write_activity)
        // Setting the lifecycle owner lets the bound LiveData values refresh the layout.
        dataBinding.lifecycleOwner = this

        dataBinding.viewModel = viewModel
        dataBinding.onEvent   = EventHandler()

        // INIT
        viewModel.type = (intent.getSerializableExtra(INTENT_WRITE_TYPE) as? WriteType) ?: WriteType.Write
        // Defaults to 0 when the extra is absent. The write URL then carries 0 in place of
        // {orderOptionNo}.
        viewModel.orderOptionNo = intent.getLongExtra(INTENT_ORDER_OPTION_NO, 0)
        // Used only in edit mode, to fill {reviewSeq} in the load and modify URLs.
        viewModel.reviewSeq = intent.getLongExtra(INTENT_REVIEW_SEQ, 0)


        // SETTING OR LOAD
        when (viewModel.type) {
            // Write mode takes its title and URLs from the main.write section of the init info;
            // edit mode below uses detail.modify.
            WriteType.Write -> {
                viewModel.review2TitleItem.value = Review2TitleView.TitleViewItem(
                    name = ApiWizard.getIntance().appInitInfo.mypage.reviewV2?.main?.write?.name ?: "",
                    rightAction = Review2TitleView.TitleViewAction.Close, rightListener = TitleClickListener()
                )
                viewModel.buttonNameYes.value = "등록"
                // The load runs asynchronously. LiveData gives an observer the current value when
                // it is registered, so observing after the call loses nothing.
                loadWriteForm()
            }
            WriteType.Edit -> {
                viewModel.review2TitleItem.value = Review2TitleView.TitleViewItem(
                    name = ApiWizard.getIntance().appInitInfo.mypage.reviewV2?.detail?.modify?.name ?: "",
                    rightAction = Review2TitleView.TitleViewAction.Close, rightListener = TitleClickListener()
                )
                viewModel.buttonNameYes.value = "수정"
                loadEditForm()
            }
        }


        // Each loaded review, new or edited, is unpacked into the individual fields by bindReview.
        viewModel.review2Write.observe(this, Observer { review ->
            bindReview(review)
        })

        // Keeps the satisfaction label in step with the chosen star count.
        viewModel.satisfaction.observe(this, Observer { score ->
            onSatisfactionChanged(score)
        })

        viewModel.review2WriteAttachProgress.observe(this, Observer { progress ->
            onAttachProgressChanged(progress)
        })
    }

    override fun onDestroy() {
        // The upload subscriptions are cleared before the image cache call, so no upload is still
        // running when that call is made.
        disposables.clear()

        clearImageCacheDirectory(this)
        super.onDestroy()

    }

    /**
     * Skips the upload step and submits straight away. It is used when the user agrees to register
     * while some attachments are still marked Fail.
     */
    private fun onSubmitClick() {
        when (viewModel.type) {
            WriteType.Write -> submitWrite()
            WriteType.Edit  -> submitEdit()
        }
    }

    /**
     * VO into viewModel value.
     */
    private fun bindReview(review: Review2Write) {
        // Missing values become 0 stars and empty content, so buildReviewRequest's non-null reads
        // hold once a review is bound.
        viewModel.satisfaction.value = review.review?.satisfaction ?: 0
        viewModel.content.value = review.review?.reviewContent ?: ""


        // ATTACH IMAGES
        viewModel.review2AttachItems.value = run {
            val attachItems: ArrayList<AttachItem> = arrayListOf()
            review.review?.reviewImages?.let { reviewImages ->
                for (i in 0 until reviewImages.size) {
                    // Server images start as Success with ids 0, 1, 2 in order. New picks continue
                    // from the last id.
                    attachItems.add(AttachItem(
                        attachState = AttachState.Success,
                        id          = i,
                        attachSeq   = reviewImages[i].attachSeq,
                        imageUrl    = reviewImages[i].uri,
                        listener    = AttachClickListener()
                    ))
                }
            }

            // NONE ATTACH
            viewModel.review2NoneAttachItem.value = AttachItem(id = -1, listener = AttachClickListener())

            limitAttachCount(attachItems)
        }


        // WARNING TEXTS
        val warning = review.warning
        // Blank warning lines are skipped. Each other line adds one inflated notice view to
        // llNoticeTextBg, and existing views are not removed first.
        warning?.content?.let { contents ->
            for (content in contents) {
                if (content.isNotEmpty()) {
                    val noticeBg = dataBinding.llNoticeTextBg
                    val view = LayoutInflater.from(this@Review2WriteActivity).inflate(R.layout.review2_write_notice_text_view, null)
                    DataBindingUtil.bind<Review2WriteNoticeTextBinding>(view)?.setText(content)
                    noticeBg.addView(view)
                }
            }
        }
        

        // INFLUENCER DATA
        val isExperienceGroup     = review.isBrandnewItemExperienceGroupTarget
        val urlGuideMsg1      = review.influencerUriFirstMessage
        val urlGuideMsg2      = review.influencerUriSecondMessage
        val orgUrl            = review.review?.influencerPreview?.link?.value ?: ""

        viewModel.isBrandNewItemExperienceGroupTarget.value = isExperienceGroup
        viewModel.urlMessage1.value = urlGuideMsg1
        viewModel.urlMessage2.value = urlGuideMsg2
        viewModel.url.value = orgUrl
        // The loaded link is also passed to setOrgUrl, apart from the editable url field.
        viewModel.setOrgUrl(orgUrl)
        viewModel.onChangedData()
    }


    /**
     * Stars are 1-based and the score list is 0-based: 3 stars reads satisfactionScores[2], and
     * needs at least 3 entries. A score of 0, or one past the list, leaves the text unchanged. A
     * matching entry with no text clears it.
     */
    private fun onSatisfactionChanged(satisfaction: Int) {
        if (satisfaction > 0) viewModel.review2Write.value?.let { review ->
            review.satisfactionScore?.let { satisfactionScores ->
                if (satisfactionScores.size > satisfaction - 1) {
                    satisfactionScores[satisfaction - 1].text?.let {
                        viewModel.satisfactionText.value = it
                    } ?: run {
                        viewModel.satisfactionText.value = ""
                    }
                }
            }
        }
    }

    private fun onAttachProgressChanged(progress: Review2WriteAttachProgress) {
        // Max is set before progress, so the count is always measured against the new max.
        dataBinding.pbAttach.max = progress.max
        dataBinding.pbAttach.progress = progress.count
    }

    /**
     * Removes from the end down to index REVIEW_ATTACH_MAX. With 12 items, indices 11 and 10 are
     * removed and 10 remain, so the newest items are lost. The same list is changed in place and
     * returned.
     */
    private fun limitAttachCount(attachItems: ArrayList<AttachItem>): ArrayList<AttachItem> {
        if (attachItems.size > REVIEW_ATTACH_MAX) {
            for (i in (attachItems.size - 1) downTo REVIEW_ATTACH_MAX) {
                attachItems.removeAt(i)
            }
        }
        return attachItems
    }

    /**
     * Data setting(viewModel values) to request class for network.
     *
     */
    private fun buildReviewRequest(): Review2Request {
        // Only Success items that have a server attachSeq are sent. Items still in Pick or Fail
        // are left out of the request.
        val content = ArrayList<Long>()
        getAttachItemsByState(AttachState.Success).forEach { content.add(it.attachSeq) }

        // The non-null reads depend on bindReview having set satisfaction and content.
        // isValidReviewData has also rejected 0 stars when the user submits.
        return Review2Request(
            viewModel.satisfaction.value!!,
            viewModel.content.value!!,
            content,
            viewModel.url.value,
            if (
                StringUtils.isNotNullEmpty(viewModel.review2Write.value?.survey?.productQuestions)
                || StringUtils.isNotNullEmpty(viewModel.review2Write.value?.survey?.customerQuestions)
            ) {
                val answers = ArrayList<Review2Answer>()

                viewModel.review2Write.value?.let {
                    it.survey?.productQuestions?.forEach { question ->
                        when (question.isAnswerType) {
                            // An answer is added for every RADIO question. The chosen seq is
                            // copied only when present, so an unanswered question sends an empty
                            // SurveyAnswer.
                            AnswerType.RADIO  -> {
                                val answer = SurveyAnswer()
                                val seq = question.answer?.chosenObjectiveAttrSeq ?: -1L
                                if (seq != -1L) answer.chosenObjectiveAttrSeq = seq
                                answers.add(Review2Answer(question.questionSeq, answer))
                            }
                            // Only ratings 1 to 5 are copied. A rating of 0, 6 or a missing one
                            // sends an empty answer for that question.
                            AnswerType.RATING -> {
                                val answer = SurveyAnswer()
                                val rating = question.answer?.ratingValue ?: -1
                                if (rating in 1..5) answer.ratingValue = rating
                                answers.add(Review2Answer(question.questionSeq, answer))
                            }
                            else -> {}
                        }
                    }
                    it.survey?.customerQuestions?.forEach { question ->
                        when (question.isAnswerType) {
                            AnswerType.SELECT -> {
                                val answer = SurveyAnswer()
                                val seq = question.answer?.chosenObjectiveAttrSeq ?: -1L
                                if (seq != -1L) answer.chosenObjectiveAttrSeq = seq
                                answers.add(Review2Answer(question.questionSeq, answer))
                            }
                            // The input is copied only inside the question's valid range. With no
                            // attr the range is 0..0, so only 0 passes.
                            AnswerType.TEXT   -> {
                                val answer = SurveyAnswer()
                                val input = question.answer?.inputValue ?: -1
                                val validStart = question.attr?.validRangeStart ?: 0
                                val validEnd = question.attr?.validRangeEnd ?: 0
                                if (input in validStart..validEnd) answer.inputValue = input
                                answers.add(Review2Answer(question.questionSeq, answer))
                            }
                            else -> {}
                        }

                    }

                }

                answers
            } else null
        )
    }

    /**
     * Filter attaches by state.
     *
     */
    fun getAttachItemsByState(state: AttachState): ArrayList<AttachItem> {
        // A Success item counts only with attachSeq above -1, and a Pick item only with a
        // non-empty imageUrl. Any other state matches on the state alone.
        val states = ArrayList<AttachItem>()
        viewModel.review2AttachItems.value?.forEach {
            if (it.attachState == state) {
                when (state) {
                    AttachState.Success -> {
                        if (it.attachSeq > -1) states.add(it)
                    }
                    AttachState.Pick -> {
                        if (!it.imageUrl.isNullOrEmpty()) states.add(it)
                    }
                    else -> {
                        states.add(it)
                    }
                }
            }
        }

        return states
    }


    /**
     * Start send request,  Upload network attach image file.
     *
     */
    private fun submitAttachments(isRetry: Boolean = false) {
        // Without retry, new picks go first and pending Fail items are not sent with them. With
        // retry, only the Fail items are uploaded.
        val fails = getAttachItemsByState(AttachState.Fail)

        if (!isRetry) {
            val picks = getAttachItemsByState(AttachState.Pick)
            // With no new picks but some failures, the user is asked first. Confirming calls
            // onSubmitClick, which submits without the failed images.
            if (picks.isNotEmpty())  uploadPickedImages(picks)
            else if (fails.isNotEmpty()) ReviewImageUtils.showMassage(
                this@Review2WriteActivity,
                MESSAGE_REVIEW_ATTACH_RETRY,
                { onSubmitClick() }
            )
            else uploadPickedImages(null)
        } else {
            uploadPickedImages(fails)
        }
    }

    /**
     * Proceed if no image has been uploaded or the image upload is complete.
     *
     */
    private fun uploadPickedImages(picks: ArrayList<AttachItem>?) {
        // No images to upload means the review is sent at once.
        if (picks == null || picks.isEmpty()) {
            when (viewModel.type) {
                WriteType.Write -> submitWrite()
                WriteType.Edit  -> submitEdit()
            }
        } else {

            // The progress max counts every pick, including any that end up with no multipart body
            // and so are never sent.
            viewModel.review2WriteAttachProgress.value = Review2WriteAttachProgress(picks.size, 0)
            viewModel.networkState.value = NetworkState.Attach

            // An upload URL missing from the init info becomes an empty string, not null.
            val url = ApiWizard.getIntance().appInitInfo.mypage.reviewV2?.photo?.uploadUrl ?: ""
            val requests = mutableListOf<zb.o_2<Review2WriteAttachImageResponse>>()

            for (pick in picks) {

                // A pick whose file gives no multipart body is skipped. It adds no request and
                // stays in its state until the list is settled.
                StringUtils.ifNotNull(MultipartBodyUtils.createFileToMultipartBody(pick.imageUrl)) { body ->

                    Logger.i(TAG, "requestAttach : READY [${pick.id}] ${pick.attachState} - ${pick.attachSeq}")
                    val request = ApiHolder.review.attachImage(url, body)
                        .subscribeOn(ad.a_2.io())
                        .unsubscribeOn(ad.a_2.io())
                        .map { responseBody ->
                            // The upload answers with the stored image under "data": its attachSeq
                            // and its uri. An answer without it stays a failed result.
                            val data = JSONObject(responseBody.string()).optJSONObject("data")
                            // filePath prefers the server's uri and falls back to the local path.
                            // If the body is not JSON, the JSONObject constructor throws inside
                            // the map.
                            Review2WriteAttachImageResponse(pick.id, data?.optString("uri", pick.imageUrl.orEmpty()) ?: pick.imageUrl.orEmpty(),
                                data != null, data?.optLong("attachSeq", -1L) ?: -1L, responseBody)
                        }
                    requests.add(request)
                }
            }

            // When none of the picks produced a request, the state goes back to Idle and nothing
            // is submitted.
            if (requests.isNotEmpty()) {
                // A disposed container is cleared before the new subscription is added to it.
                if (disposables.isDisposed) disposables.clear()

                disposables.add(
                    zb.o_2.mergeDelayError(requests)
                        .observeOn(yb.b_2.mainThread())
                        .subscribeWith(object : cd.c_2<Review2WriteAttachImageResponse>() {

                            // The override empties uploadedResults, which onComplete reads. This
                            // keeps results from an earlier batch out of the matching.
                            override fun a() {
                                super.a()

                                uploadedResults.clear()
                            }

                            // Each result moves the progress count up by one, whether the upload
                            // succeeded or not.
                            override fun onNext(target: Review2WriteAttachImageResponse?) {
                                Logger.i(TAG, "requestAttach : onNext")
                                viewModel.review2WriteAttachProgress.value?.let {
                                    viewModel.review2WriteAttachProgress.value = Review2WriteAttachProgress(it.max, it.count + 1)
                                }
                                target?.let { uploadedResults.add(it) }
                            }

                            // An error goes the same way as completion, so the list is still
                            // settled and the review is still submitted with whatever uploaded.
                            override fun onError(e: Throwable) {

                                Logger.i(TAG, "requestAttach : onError : $e")
                                onComplete()
                            }

                            override fun onComplete() {
                                viewModel.review2WriteAttachProgress.value?.let {
                                    // The bar is filled to max even when some uploads failed or
                                    // never arrived.
                                    viewModel.review2WriteAttachProgress.value = Review2WriteAttachProgress(it.max, it.max)
                                }

                                // LIST 업데이트
                                viewModel.review2AttachItems.value?.let { attachItems ->

                                    val completedAttaches = arrayListOf<AttachItem>()
                                    attachItems.forEach {
                                        // Every item still in Pick or Fail state is first reset to
                                        // Fail with attachSeq -1, so an item with no matching
                                        // result ends as Fail. Items already in Success are
                                        // copied over unchanged.
                                        if (it.attachState == AttachState.Pick || it.attachState == AttachState.Fail) {
                                            it.attachState = AttachState.Fail
                                            it.attachSeq = -1L

                                            for (result in uploadedResults) {
                                                // A result counts only when its id matches, the
                                                // server answered with data, and it returned a real
                                                // attachSeq. The server uri then replaces the local
                                                // path.
                                                if (result.id == it.id && result.success && result.attachSeq > -1) {
                                                    it.attachState = AttachState.Success
                                                    it.attachSeq = result.attachSeq
                                                    it.imageUrl = result.filePath
                                                    break
                                                }
                                            }
                                        }

                                        completedAttaches.add(it)
                                        Logger.w(TAG, "requestAttach : onComplete [${it.id}] ${it.attachState} - ${it.attachSeq}")
                                    }

                                    // Assigning a new list, rather than changing the old one in
                                    // place, makes observers of review2AttachItems redraw.
                                    viewModel.review2AttachItems.value = limitAttachCount(completedAttaches)
                                }

                                // The submit waits 200 ms and is skipped if the activity has been
                                // destroyed by then. This Handler runs on the main thread's
                                // looper, because the callbacks are delivered there.
                                Handler(Handler.Callback {
                                    if (!isDestroyed) when (viewModel.type) {
                                        WriteType.Write -> submitWrite()
                                        WriteType.Edit -> submitEdit()
                                    }
                                    true
                                }).sendEmptyMessageDelayed(-1, 200)
                            }
                        })
                )
            } else {
                viewModel.networkState.value = NetworkState.Idle
            }
        }
    }


    fun loadEditForm() {
        // Marks the load in progress. Both success and failure set it back to Idle.
        viewModel.networkState.value = NetworkState.Request

        val urlFormat = ApiWizard.getIntance().appInitInfo.mypage.reviewV2?.detail?.modify?.url.orEmpty()
        // Only the {reviewSeq} placeholder is filled. A missing modify URL gives an empty string.
        val url = urlFormat.replace("{reviewSeq}", viewModel.reviewSeq.toString())
        ApiHolder.review.getRequestWrite(url, HashMap())
            .runOnUiThread(true)
            .enqueue(object: ApiCallback<e0_2>(this) {

                override fun onSuccess(result: e0_2, response: ApiCall<e0_2>) {
                    (response.response as? Review2Response)?.data?.let { review ->
                        if (!review.isExposeReview) {
                            // A review that is not exposed opens with empty text and no images, so
                            // bindReview starts with an empty form.
                            review.review?.reviewContent = ""
                            review.review?.reviewImages = arrayListOf()
                        }

                        // FINAL
                        viewModel.review2Write.value = review
                        // From here on, pressing back asks before leaving.
                        viewModel.isInitScreen.value = true
                    }

                    viewModel.networkState.value = NetworkState.Idle
                }

                override fun onFailure(response: ApiCall<e0_2>, exception: ApiCallException) {
                    viewModel.networkState.value = NetworkState.Idle
                    // The error popup offers to load again, or to close the screen.
                    ReviewImageUtils.showNetworkErrorPopup(this@Review2WriteActivity, response.response, { loadEditForm() }, { finish() })
                }
            })
    }

    /**
     * Send network data to server for edit.
     *
     */
    fun submitEdit() {
        viewModel.networkState.value = NetworkState.Request

        val urlFormat = ApiWizard.getIntance().appInitInfo.mypage.reviewV2?.detail?.modify?.modifyUrl.orEmpty()
        val url = urlFormat.replace("{reviewSeq}", viewModel.reviewSeq.toString())
        // The request is built once and kept, so the result extras show exactly what was sent.
        val request = buildReviewRequest()
        ApiHolder.reviewRegister.putBodyRequestRegister(url, request)
            .runOnUiThread(true)
            .enqueue(object: ApiCallback<e0_2>(this) {
                override fun onSuccess(result: e0_2, response: ApiCall<e0_2>) {
                    viewModel.networkState.value = NetworkState.Idle

                    // The caller gets the sent satisfaction and content, the Success images that
                    // have a real seq and a URL, and the isEdit flag under isNeedRefresh.
                    setResult(Activity.RESULT_OK, Intent()
                        .putExtra("satisfaction", request.satisfaction)
                        .putExtra("content",      request.content)
                        .putParcelableArrayListExtra("reviewImage", ArrayList<ReviewImage>().also { images ->
                            getAttachItemsByState(AttachState.Success).forEach {
                                if (it.attachSeq > -1L && !it.imageUrl.isNullOrEmpty()) {
                                    images.add(ReviewImage(attachSeq = it.attachSeq, uri = it.imageUrl!!))
                                }
                            }
                        })
                        .putExtra("isNeedRefresh", viewModel.isEdit)
                    )

                    AppVersionHelper.showToast(this@Review2WriteActivity, MESSAGE_REVIEW_REGISTER.replace("{writeType}", "수정"))
                    finish()
                }

                override fun onFailure(response: ApiCall<e0_2>, exception: ApiCallException) {
                    viewModel.networkState.value = NetworkState.Idle
                    // On failure the popup's first action does nothing. The second one closes the
                    // screen.
                    ReviewImageUtils.showNetworkErrorPopup(this@Review2WriteActivity, response.response, { }, { finish() })
                }
            })
    }

    /**
     * Send write data(postBody) to server.
     *
     */
    fun submitWrite() {
        viewModel.networkState.value = NetworkState.Request

        val urlFormat = ApiWizard.getIntance().appInitInfo.mypage.reviewV2?.main?.write?.writeUrl.orEmpty()
        // Only {orderOptionNo} is filled, using 0 when the intent gave none.
        val url = urlFormat.replace("{orderOptionNo}", viewModel.orderOptionNo.toString())
        val request = buildReviewRequest()

        ApiHolder.reviewRegister.postBodyRequestRegister(url, request)
            .runOnUiThread(true)
            .enqueue(object: ApiCallback<e0_2>(this) {

                override fun onSuccess(result: e0_2, response: ApiCall<e0_2>) {
                    viewModel.networkState.value = NetworkState.Idle

                    AppVersionHelper.showToast(this@Review2WriteActivity, MESSAGE_REVIEW_REGISTER.replace("{writeType}", "등록"))

                    // The result passes back the intent this activity was started with, unchanged.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                override fun onFailure(response: ApiCall<e0_2>, exception: ApiCallException) {
                    viewModel.networkState.value = NetworkState.Idle
                    ReviewImageUtils.showNetworkErrorPopup(this@Review2WriteActivity, response.response, { }, { finish() })
                }
            })
    }


    /**
     * Load write data from server.
     *
     */
    fun loadWriteForm() {
        viewModel.networkState.value = NetworkState.Request

        //formatUrl은 String? 또는 null 처리
        val formatUrl: String? = ApiWizard.getIntance().appInitInfo.mypage.reviewV2?.main?.write?.url
        // A missing URL is never replaced and becomes an empty string.
        val url = formatUrl?.replace("{orderOptionNo}", viewModel.orderOptionNo.toString()).orEmpty()

        ApiHolder.review.getRequestWrite(url, HashMap())
            .runOnUiThread(true)
            .enqueue(object: ApiCallback<e0_2>(this) {
                override fun onSuccess(result: e0_2, response: ApiCall<e0_2>) {
                    (response.response as? Review2Response)?.data?.let { review ->

                        viewModel.review2Write.value = review
                        // Only a response with data marks the screen as set up. Otherwise back
                        // leaves without asking.
                        viewModel.isInitScreen.value = true
                    }
                    viewModel.networkState.value = NetworkState.Idle
                }

                override fun onFailure(response: ApiCall<e0_2>, exception: ApiCallException) {
                    viewModel.networkState.value = NetworkState.Idle
                    ReviewImageUtils.showNetworkErrorPopup(this@Review2WriteActivity, response.response, { loadWriteForm() }, { finish() })
                }
            })
    }

    /**
     * Nothing happens when the list has not been set yet; bindReview sets it when the form loads.
     */
    private fun onResultPickedImage(paths: List<String>) {
        if (paths.isNotEmpty()) {
            viewModel.review2AttachItems.value?.let { attachItems ->

                var idIndex = 0

                val additionPicks = arrayListOf<AttachItem>()
                // idIndex ends as the id of the last item in the list. The new ids continue from
                // it: with items 0, 1 and 2, two photos get ids 3 and 4. An empty list starts them
                // at 1.
                attachItems.forEach { item ->
                    idIndex = item.id
                    additionPicks.add(item)
                }

                for (photoPath in paths) {
                    idIndex++
                    val item = AttachItem(id         = idIndex,
                                          attachState = AttachState.Pick,
                                          imageUrl    = photoPath,
                                          listener    = AttachClickListener())

                    // Inserting at size appends. Picks that go past the limit are then cut by
                    // limitAttachCount.
                    additionPicks.add(additionPicks.size, item)
                }

                viewModel.review2AttachItems.value = limitAttachCount(additionPicks)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_PICKER) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    if (data.getExtras() != null) {
                        // Only the multi-image array extra is read. The new picks are numbered and
                        // added the same way as in onResultPickedImage.
                        val photos: ArrayList<String>? = data.getExtras()!!.getStringArrayList("INTENT_KEY_RECV_MULTI_IMAGE_PATH_ARRAY")

                        if (photos != null && photos.isNotEmpty()) {

                            viewModel.review2AttachItems.value?.let { attachItems ->

                                var idIndex = 0

                                val additionPicks = arrayListOf<AttachItem>()
                                attachItems.forEach { item ->
                                    idIndex = item.id
                                    additionPicks.add(item)
                                }

                                for (photoPath in photos) {
                                    idIndex++
                                    val item = AttachItem(id         = idIndex,
                                                          attachState = AttachState.Pick,
                                                          imageUrl    = photoPath,
                                                          listener    = AttachClickListener())

                                    additionPicks.add(additionPicks.size, item)
                                }

                                viewModel.review2AttachItems.value = limitAttachCount(additionPicks)
                            }

                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {

        // Back during an upload does not leave the screen. It cancels the upload and returns the
        // network state to Idle.
        if (viewModel.networkState.value == NetworkState.Attach) {
            // Clearing the upload subscription stops the batch before onComplete runs, so no
            // submit is scheduled. Items stay in their Pick or Fail state.
            if (!disposables.isDisposed) disposables.clear()
            viewModel.networkState.value = NetworkState.Idle
        } else if (viewModel.isInitScreen.value == true) {
            // After the form has loaded, leaving needs a confirmation. The dialog's callback
            // performs the normal back action.
            ReviewImageUtils.showMassage(
                this,
                MESSAGE_REVIEW_CANCEL,
                { super.onBackPressed() }
            )
        } else {
            super.onBackPressed()
        }
    }



    inner class EventHandler {

        /**
         * The No button behaves exactly like the back key, including cancelling an upload.
         */
        fun onClickNo() {
            onBackPressed()
        }

        fun onClickYes() {
            // Invalid input shows its own message, or none for an out-of-range text answer, and
            // nothing is sent.
            if (isValidReviewData()) {
                submitAttachments()
            }
        }

        fun onClickNotice() {
            // When the flag is null nothing toggles. When the notice was hidden and is now shown,
            // the view scrolls to the bottom after 100 ms so it can be seen.
            viewModel.isShowNotice.value?.let { isShow ->
                viewModel.isShowNotice.value = !isShow
                if (!isShow) dataBinding.svBg.postDelayed({
                    dataBinding.svBg.scrollTo(0, dataBinding.svBg.bottom)
                }, 100)
            }
        }

        fun onClickProgressBarAttach() {
            // Tapping the progress bar cancels the upload in the same way as back during Attach.
            if (!disposables.isDisposed)
                disposables.clear()

            viewModel.networkState.value = NetworkState.Idle
        }

        fun onClickStars(stars: Int) {
            // The value is set only when it changes. This keeps the satisfaction observer from
            // running again for the same star count.
            viewModel.satisfaction.value?.let {
                if (it != stars) {
                    viewModel.satisfaction.value = stars
                }
            } ?: run {
                viewModel.satisfaction.value = stars
            }
        }
    }


    //==============================================================================================
    // Inner Classes
    //==============================================================================================
    inner class AttachClickListener : AttachListener {

        override fun onClickPicker() {
            // Only the camera and gallery choices do anything. Any other selected type is ignored.
            showImagesUploadSelectDialog(this@Review2WriteActivity) { selectedType ->
                when (selectedType) {
                    ImageUploadType.TYPE_CAMERA  -> doCameraProcess()
                    ImageUploadType.TYPE_GALLERY -> doGalleryProcess()
                    else -> {
                    }
                }
            }
        }

        override fun onClickImage(id: Int) {

        }

        override fun onClickDelete(id: Int) {
            // Only the item with the matching id is removed. The ids of the remaining items are
            // not renumbered.
            viewModel.review2AttachItems.value?.let { attachItems ->

                val newAttachItems = mutableListOf<AttachItem>()
                for (attachItem in attachItems) {
                    if (attachItem.id != id) newAttachItems.add(attachItem)
                }

                viewModel.review2AttachItems.value = limitAttachCount(ArrayList(newAttachItems))
            }
        }

        /**
         * The id is ignored. Every item in Fail state is uploaded again, and the review is
         * submitted once the batch ends, with no new validation.
         */
        override fun onClickRetry(id: Int) {
            submitAttachments(true)
        }

        private fun doCameraProcess() {
            // The camera path keeps one image, found by getRcvImagePath.
            this@Review2WriteActivity.startImagePickScenario(5) { resultCode, intent ->
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    getRcvImagePath(intent)?.let { onResultPickedImage(listOf(it)) }
                }
            }
        }

        private fun doGalleryProcess() {
            // Asks only for the free slots: with 7 items the picker may return 3. Pick and Fail
            // items count against the limit too.
            this@Review2WriteActivity.startImagePickScenario(2, viewModel.review2AttachItems.value?.let {
                REVIEW_ATTACH_MAX - it.size
            } ?: REVIEW_ATTACH_MAX) { resultCode, intent ->
                if (resultCode == Activity.RESULT_OK) {
                    intent?.getStringArrayListExtra("INTENT_KEY_RECV_MULTI_IMAGE_PATH_ARRAY")?.let { onResultPickedImage(it) }
                }
            }
        }

        // Single-image result first, otherwise the first entry of the multi-image result
        private fun getRcvImagePath(intent: Intent): String? {
            // A single-image extra takes priority. Otherwise the first entry of the multi-image
            // array is used, or null when there is none.
            return if (intent.hasExtra("INTENT_KEY_RECV_SINGLE_IMAGE_PATH")) {
                intent.getStringExtra("INTENT_KEY_RECV_SINGLE_IMAGE_PATH")
            } else {
                intent.getStringArrayListExtra("INTENT_KEY_RECV_MULTI_IMAGE_PATH_ARRAY")?.firstOrNull()
            }
        }
    }

    inner class TitleClickListener : Review2TitleView.TitleViewListener {

        override fun onRightIconClick() {
            // The close icon follows the same path as the back key.
            onBackPressed()
        }

        override fun onLeftIconClick() {}
    }

    private fun isValidReviewData(): Boolean {

        // The checks run in order and stop at the first failure: stars, then content, then survey
        // answers, then the URL.
        if (viewModel.satisfaction.value!! == 0) {
            ReviewImageUtils.showMassage(this@Review2WriteActivity, MESSAGE_REVIEW_STAR)
            return false
        }

        // The content and survey checks run only when a review has been loaded.
        viewModel.review2Write.value?.let { review ->
            if (review.isExposeReview) {
                val content = viewModel.content.value!!
                if (content.isEmpty()) {
                    ReviewImageUtils.showMassage(this@Review2WriteActivity, MESSAGE_REVIEW_CONTENT_EMPTY)
                    return false
                }
                if (content.length < REVIEW_CONTENT_MIN) {
                    ReviewImageUtils.showMassage(this@Review2WriteActivity, MESSAGE_REVIEW_CONTENT_MIN)
                    return false
                }
            }

            // A RATING or RADIO product question with no answer stops submission. A value of -1,
            // or a missing one, counts as no answer.
            review.survey?.productQuestions?.forEach { question ->
                if (question.isAnswerType == AnswerType.RATING) {
                    val rating = question.answer?.ratingValue ?: -1
                    if (rating == -1) {
                        ReviewImageUtils.showMassage(this@Review2WriteActivity, MESSAGE_REVIEW_SURVEY_EMPTY)
                        return false
                    }
                } else if (question.isAnswerType == AnswerType.RADIO) {
                    val seq = question.answer?.chosenObjectiveAttrSeq ?: -1L
                    if (seq == -1L) {
                        ReviewImageUtils.showMassage(this@Review2WriteActivity, MESSAGE_REVIEW_SURVEY_EMPTY)
                        return false
                    }
                }
            }

            review.survey?.customerQuestions?.forEach { question ->
                if (question.isAnswerType == AnswerType.TEXT) {
                    // An unanswered text question passes. An answer must lie within the range,
                    // which defaults to 0..0 when attr is missing.
                    val input: Int = question.answer?.inputValue ?: -1
                    if (input != -1) {
                        val valid1 = question.attr?.validRangeStart ?: 0
                        val valid2 = question.attr?.validRangeEnd ?: 0
                        if (input > valid2 || valid1 > input) {
                            // Out-of-range input is rejected without a message
                            return false
                        }
                    }
                }
            }

        }

        viewModel.url.value?.let { url ->
            if (!url.isEmpty()) {
                if (!Pattern.compile("^(?i:http|https)://+").matcher(url).find() || !Patterns.WEB_URL.matcher(url).matches()) {
                    ReviewImageUtils.showMassage(this@Review2WriteActivity, MESSAGE_REVIEW_BAD_URL)
                    return false
                }
            }
        }

        return true
    }

}
