/*
 * Shows a paged list of photo-review images for a deal, product or catalog. onCreate reads the
 * source type, number and an attach sequence from the intent, binds the view model to the layout,
 * sizes the thumbnail grid and starts loading when no images are held yet. loadPhotoReviews
 * fetches one page and appends its images to the list shared by the view model and the thumbnail
 * adapter. On the first page it selects the image whose attach sequence matches the intent. The
 * view model's selectedPosition is the shared state: the viewer's page changes write it, its
 * observer refreshes the header and thumbnail selection, and the click handlers read it.
 */
package com.renrito.review2.attach

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.renrito.R
import com.renrito.common.ScrollLayoutManager
import com.renrito.net.ApiCallException
import com.renrito.network.ApiWizard
import com.renrito.review2.common.view.Review2TitleView
import com.renrito.review2.mine.Review2MineActivity
import com.renrito.review2.other.Review2OtherActivity
import com.renrito.review2.photoreview.Review2PhotoReviewActivity
import com.renrito.wmpwebmanager.BaseActivity
import d3.ApiHolder
import f7.ReviewAttachListAdapter
import f7.ReviewAttachListViewModel
import g7.PhotoReviewResponse
import h9.ScreenUtil
import j6.ApiCall
import j6.ApiCallback
import k7.NetworkState
import k7.getReview2ResizeImageUri
import k7.showNetworkErrorPopup
import java.security.MessageDigest
import ug.ApiResponse
import v4.ReviewAttachListActivityBinding

class Review2AttachListActivity : BaseActivity() {

    /**
     * Chooses which URL template loadPhotoReviews fills with the intent's number; a missing or
     * wrongly typed extra falls back to Deal.
     */
    enum class AttachSourceType {
        Deal,       // 딜번호
        Prod,       // 상품번호
        Catalog     // 카탈로그 ID
    }

    private lateinit var dataBinding: ReviewAttachListActivityBinding
    lateinit var viewModel: ReviewAttachListViewModel
    /**
     * Number of grid columns; the screen width is also divided by it to get each square cell size.
     */
    private val spanCount = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModel
        viewModel = ViewModelProvider(this).get(ReviewAttachListViewModel::class.java)

        // View
        dataBinding = DataBindingUtil.setContentView(this, R.layout.review2_attach_list_activity)
        dataBinding.lifecycleOwner = this
        dataBinding.viewModel = viewModel
        dataBinding.onEvent = EventHandler()

        // The extras must be read before the title is built and the first load starts, since both
        // use type, no and attachSeq; a missing attach sequence becomes -1.
        viewModel.type = intent.getSerializableExtra(INTENT_DEAL_TYPE) as? AttachSourceType ?: AttachSourceType.Deal
        viewModel.no = intent.getStringExtra(INTENT_NO) ?: ""
        viewModel.attachSeq = intent.getLongExtra(INTENT_ATTACH_SEQ, -1)

        viewModel.titleName.value = getTitleName()
        viewModel.review2TitleItem.value = Review2TitleView.TitleViewItem(viewModel.titleName.value, null, Review2TitleView.TitleViewAction.Back, null, false, TitleClickListener())
        // Keeps any images the retained view model already holds; otherwise starts an empty list
        // that later pages are appended to in place.
        viewModel.review2AttachItem.value = Review2AttachViewerView.AttachItem(viewModel.review2AttachItem.value?.images ?: ArrayList(), ViewerListener())

        val cellSize = ScreenUtil.getScreenWidth(this) / spanCount
        // Two full rows plus half a row: a 1080 px wide screen gives cellSize 270 and height 270 *
        // 2 + 135 = 675.
        val height = cellSize * 2 + cellSize / 2
        val newParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        dataBinding.rvThumbnail.layoutParams = newParam
        dataBinding.rvThumbnail.adapter = ReviewAttachListAdapter().apply {
            this.cellSize = cellSize
            this.spanCount = this@Review2AttachListActivity.spanCount
            this.onEventListener = ThumbnailItemListener(this@Review2AttachListActivity)
            // The existing list is handed to the adapter only when it holds images; otherwise the
            // adapter gets its list when the first page arrives.
            this@Review2AttachListActivity.viewModel.review2AttachItem.value?.let { item ->
                if (item.images.isNotEmpty()) {
                    this.images = item.images
                }
            }
        }
        dataBinding.rvThumbnail.layoutManager = ScrollLayoutManager(this, spanCount)
        dataBinding.rvThumbnail.addOnScrollListener(ThumbnailScrollListener(this, spanCount))

        // Shared avatar image option: a fixed pixel size from the circular thumbnail dimension,
        // then the corner-rounding transformation below.
        viewModel.circularImageOption
                .override(resources.getDimensionPixelSize(R.dimen.review2_attach_list_circular_thumbnail_size))
        viewModel.circularImageOption
                .transform(CircleCropTransformation())

        // Every change of selection, whether from the viewer or from the first page's match,
        // refreshes the header and thumbnails through onSelectedPositionChanged.
        viewModel.selectedPosition.observe(this) { selectedPosition ->
            onSelectedPositionChanged(selectedPosition)
        }

        // Loads only when nothing is held, so a recreated activity that reuses retained images
        // does not fetch again; page and cursor come from the view model.
        if (viewModel.review2AttachItem.value?.images.isNullOrEmpty()) {
            loadPhotoReviews(viewModel.requestPage, viewModel.requestLastAttachSeq)
        }
    }

    /**
     * Returns the configured photo title alone until images exist, then appends the 1-based
     * position and the pagination total, with the position in bold markup; position 0 of 120 gives
     * "title (<b>1</b>/120)". A missing configuration gives an empty title.
     */
    private fun getTitleName(): String {
        val title = ApiWizard.getIntance().appInitInfo.mypage.reviewV2?.photo?.name ?: ""
        return if (viewModel.review2AttachItem.value?.images.isNullOrEmpty()) {
            title
        } else {
            val position = (viewModel.selectedPosition.value ?: 0) + 1
            val total = viewModel.pagination.totalCount
            "$title (<b>$position</b>/$total)"
        }
    }

    /**
     * Rounds all four corners with the same radius through Glide's TransformationUtils;
     * updateDiskCacheKey writes nothing into the cache key.
     */
    private inner class CircleCropTransformation : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
                TransformationUtils.roundedCorners(pool, toTransform, 360f, 360f, 360f, 360f)

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        }
    }

    /**
     * Marks the network state as requesting, then picks the URL template by type and substitutes
     * viewModel.no for its placeholder; Catalog uses the catalog template, and a missing template
     * yields an empty URL.
     */
    private fun loadPhotoReviews(newPage: Int, lastAttachSeq: Long) {
        viewModel.networkState.value = NetworkState.Request

        val url = when (viewModel.type) {
            AttachSourceType.Prod -> ApiWizard.getIntance().appInitInfo.mypage.reviewV2?.photo?.productUrl?.replace("{productNo}", viewModel.no) ?: ""
            AttachSourceType.Deal -> ApiWizard.getIntance().appInitInfo.mypage.reviewV2?.photo?.dealUrl?.replace("{dealNo}", viewModel.no) ?: ""
            else -> ApiWizard.getIntance().appInitInfo.mypage.reviewV2?.photo?.catalogUrl?.replace("{catalogId}", viewModel.no) ?: ""
        }

        // The page and cursor are also stored in the view model, so the success handler's
        // first-page check and a later load use this request's values.
        val params = HashMap<String, String>().apply {
            this["page"] = newPage.toString()
            this["limit"] = "40"
            viewModel.requestPage = newPage
            this["lastAttachSeq"] = lastAttachSeq.toString()
            viewModel.requestLastAttachSeq = lastAttachSeq
        }

        ApiHolder.getReview().getRequestPhotoList(url, params)
                .runOnUiThread(true)
                .enqueue(object : ApiCallback<ApiResponse>(this) {
                    override fun onFailure(call: ApiCall<ApiResponse>, t: ApiCallException) {
                        viewModel.networkState.value = NetworkState.Idle

                        // In the error popup, the first action closes the screen only when page 1
                        // failed, since nothing would be shown; the second action retries with the
                        // same page and cursor.
                        showNetworkErrorPopup(this@Review2AttachListActivity, call.response, {
                            if (newPage == 1) {
                                finish()
                            }
                        }, {
                            loadPhotoReviews(newPage, lastAttachSeq)
                        })
                    }

                    override fun onSuccess(data: ApiResponse, call: ApiCall<ApiResponse>) {
                        val response = call.response
                        // A response of another type, or one without images, leaves the list and
                        // selection unchanged; the network state still returns to Idle below.
                        if (response is PhotoReviewResponse) {
                            response.data?.let {
                                if (!it.photoReviewImages.isNullOrEmpty()) {
                                    // Appends into the same list object, then reassigns the value
                                    // so observers of review2AttachItem are notified.
                                    viewModel.review2AttachItem.value?.let { item ->
                                        item.images.addAll(it.photoReviewImages!!)
                                        viewModel.review2AttachItem.value = item
                                    }

                                    // The adapter receives the same list reference that the view
                                    // model holds.
                                    if (dataBinding.rvThumbnail.adapter is ReviewAttachListAdapter) {
                                        viewModel.review2AttachItem.value?.let { item ->
                                            (dataBinding.rvThumbnail.adapter as ReviewAttachListAdapter).images = item.images
                                        }
                                    }

                                    it.pagination?.let {  pagination -> viewModel.pagination = pagination }

                                    // The last image's attach sequence becomes the cursor sent as
                                    // lastAttachSeq on the next request.
                                    viewModel.requestLastAttachSeq = it.photoReviewImages!!.last().attachSeq
                                    // Only page 1 searches for the intent's attach sequence: if
                                    // the third image matches, position 2 is selected; with no
                                    // match, including the default -1, position 0 is selected.
                                    if (viewModel.requestPage == 1) {
                                        var hasAttachSeq = false
                                        for ((index, image) in it.photoReviewImages!!.withIndex()) {
                                            if (viewModel.attachSeq == image.attachSeq) {
                                                viewModel.selectedPosition.value = index
                                                hasAttachSeq = true
                                                break
                                            }
                                        }
                                        if (!hasAttachSeq) {
                                            viewModel.selectedPosition.value = 0
                                        }
                                    }
                                }
                            }
                        }
                        viewModel.networkState.value = NetworkState.Idle
                    }
                })
    }

    private fun onSelectedPositionChanged(selectedPosition: Int) {
        viewModel.titleName.value = getTitleName()

        viewModel.review2AttachItem.value?.let {
            // Skips the user fields when the position lies beyond the loaded images. The avatar
            // URL is the profile URI plus a resize suffix for the circular size, so a missing
            // profile URI leaves only the suffix.
            if (it.images.size > selectedPosition) {
                viewModel.userName.value = it.images[selectedPosition].userName ?: ""
                viewModel.userUrl.value = (it.images[selectedPosition].profileImageUri ?: "") + getReview2ResizeImageUri(resources.getDimensionPixelSize(R.dimen.review2_attach_list_circular_thumbnail_size), resources.getDimensionPixelSize(R.dimen.review2_attach_list_circular_thumbnail_size))
            }
        }

        val rvAdapter = dataBinding.rvThumbnail.adapter as? ReviewAttachListAdapter
        rvAdapter?.let {
            // Updating and scrolling only on a real change avoids a repeated scroll when the same
            // position is set again.
            if (it.selectedPosition != selectedPosition) {
                it.selectedPosition = selectedPosition

                (dataBinding.rvThumbnail.layoutManager as? ScrollLayoutManager)?.checkSmoothScrollToPositionWithOffset(dataBinding.rvThumbnail, selectedPosition)
            }
        }
    }

    inner class TitleClickListener : Review2TitleView.TitleViewListener {
        override fun onLeftIconClick() {
            onBackPressed()
        }

        override fun onRightIconClick() {
        }
    }

    /**
     * Viewer page swipes write selectedPosition, which triggers the observer; tap and scale events
     * are ignored.
     */
    inner class ViewerListener : Review2AttachViewerView.OnImageEventListener {
        override fun onPageSelectedListener(selectedPosition: Int) {
            viewModel.selectedPosition.value = selectedPosition
        }

        override fun onSingleTapListener(isGallaryMode: Boolean) {
        }

        override fun onScaleChangedListener(isGallaryMode: Boolean) {
        }
    }

    inner class EventHandler {
        /**
         * Opens the review of the selected image by its review sequence; nothing happens without a
         * selection or when the position is beyond the list.
         */
        fun onClickReview() {
            viewModel.selectedPosition.value?.let { selectedPosition ->
                viewModel.review2AttachItem.value?.let {
                    if (it.images.size > selectedPosition) {
                        startActivity(Intent(this@Review2AttachListActivity, Review2PhotoReviewActivity::class.java).putExtra("INTENT_REVIEW_SEQ", it.images[selectedPosition].reviewSeq))
                    }
                }
            }
        }

        /**
         * Images of withdrawn authors open nothing; the user's own images open the mine screen,
         * and others need a non-empty member id to open that member's screen.
         */
        fun onClickProfile() {
            viewModel.selectedPosition.value?.let { selectedPosition ->
                viewModel.review2AttachItem.value?.let { item ->
                    if (item.images.size > selectedPosition && !item.images[selectedPosition].isWithdraw) {
                        if (item.images[selectedPosition].isMine) {
                            startActivity(Intent(this@Review2AttachListActivity, Review2MineActivity::class.java))
                        } else {
                            item.images[selectedPosition].mId?.let {
                                if (it.isNotEmpty()) {
                                    startActivity(Intent(this@Review2AttachListActivity, Review2OtherActivity::class.java).putExtra("INTENT_MEMBER_ID", it))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Extra keys used to start this screen: the source type as a serializable AttachSourceType,
     * the number, and the attach sequence to preselect.
     */
    companion object {
        const val INTENT_DEAL_TYPE = "dealType"
        const val INTENT_NO = "no"
        const val INTENT_ATTACH_SEQ = "attachSeq"
    }
}
