/*
 * Shows a review's photos in a full-screen viewer with a thumbnail strip and left and right
 * arrows, all kept in step through the view model's selectedPosition. onCreate reads the review
 * and attachment sequence numbers from the intent, sets up the binding and title, observes
 * selectedPosition, then calls requestPhoto. A successful response builds the viewer item and the
 * thumbnail adapter and picks the starting index. After that, page swipes, thumbnail taps and
 * arrow clicks write selectedPosition, and the observer updates the title, the thumbnail
 * selection, the scroll and the arrows.
 */
package com.renrito.review2.attach

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.renrito.R
import com.renrito.common.ScrollLayoutManager
import com.renrito.net.ApiCallException
import com.renrito.network.ApiWizard
import com.renrito.review2.common.view.Review2TitleView
import com.renrito.wmpwebmanager.BaseActivity
import api.ApiHolder
import attachdetail.Review2AttachDetailListAdapter
import attachdetail.Review2AttachDetailViewModel
import photoresponse.Review2Photo
import apicall.ApiCall
import apicall.ApiCallback
import networkstate.NetworkState
import networkstate.showNetworkErrorPopup
import apiresponse.ApiResponse
import databinding.Review2AttachDetailActivityBinding
import java.util.HashMap

class Review2AttachDetailActivity: BaseActivity() {

    companion object {
        const val INTENT_REVIEW_SEQ = "reviewSeq"
        const val INTENT_ATTACH_SEQ = "attachSeq"
    }

    private lateinit var viewModel: Review2AttachDetailViewModel

    private lateinit var dataBinding: Review2AttachDetailActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(Review2AttachDetailViewModel::class.java)

        dataBinding = DataBindingUtil.setContentView(this, R.layout.review2_attach_detail_activity)
        dataBinding.lifecycleOwner = this
        dataBinding.viewModel = viewModel

        dataBinding.onEvent = ArrowClickHandler()

        // Missing extras default to -1. reviewSeq is put into the request URL, and attachSeq is
        // matched against each image's attachSeq once the photos arrive.
        viewModel.reviewSeq = intent.getLongExtra(INTENT_REVIEW_SEQ, -1)
        viewModel.attachSeq = intent.getLongExtra(INTENT_ATTACH_SEQ, -1)

        // While no images are loaded, getTitleName returns the plain title with no counter.
        viewModel.titleName.value = getTitleName()
        viewModel.review2TitleItem.value = Review2TitleView.TitleViewItem(
            viewModel.titleName.value,
            Color.parseColor("#ffffff"),
            null,
            Review2TitleView.TitleViewAction.Close2,
            false,
            TitleIconClickListener())

        // This observer is the one place that reacts to a new selection, whatever wrote it.
        viewModel.selectedPosition.observe(this, Observer { position ->
            onSelectedPositionChanged(position)
        })

        requestPhoto()
    }

    private fun onSelectedPositionChanged(position: Int?) {
        // Nothing happens until requestPhoto has set the adapter, so a selection made before
        // loading only changes the LiveData.
        dataBinding.rvThumbnail.adapter?.let {
            if (it is Review2AttachDetailListAdapter) {
                viewModel.titleName.value = getTitleName()

                // The adapter is updated and scrolled only when its own selection differs, so
                // posting the same index again does not restart the scroll; position!! throws if
                // null is posted.
                if ((dataBinding.rvThumbnail.adapter as Review2AttachDetailListAdapter).selectedPosition != position) {
                    (dataBinding.rvThumbnail.adapter as Review2AttachDetailListAdapter).selectedPosition = position!!
                    dataBinding.rvThumbnail.layoutManager?.let {
                        if (it is ScrollLayoutManager) {
                            it.checkSmoothScrollToPositionWithOffset(dataBinding.rvThumbnail, position)
                        }
                    }
                }

                // The single-image case must come first because there position 0 also equals
                // itemCount - 1. With 5 images: 0 shows only the right arrow, 4 shows only the
                // left arrow, and 2 shows both.
                if (position == 0 && it.itemCount == 1) {
                    viewModel.isLeftArrow.value = false
                    viewModel.isRightArrow.value = false

                } else if (position == it.itemCount - 1) {
                    viewModel.isLeftArrow.value = true
                    viewModel.isRightArrow.value = false

                } else if (position == 0) {
                    viewModel.isLeftArrow.value = false
                    viewModel.isRightArrow.value = true
                }
                else {
                    viewModel.isLeftArrow.value = true
                    viewModel.isRightArrow.value = true
                }
            }
        }
    }

    /**
     * With 5 images and selectedPosition 2, the result is the title followed by " (<b>3</b>/5)". A
     * null position is counted as the first image.
     */
    fun getTitleName(): String {
        val reviewAttachItem = viewModel.review2AttachItem.value

        if (reviewAttachItem == null || reviewAttachItem.images.isEmpty()) {
            return "크게 보기"
        }

        val position = viewModel.selectedPosition.value
        val itemCount = reviewAttachItem.images.size
        return "크게 보기 (<b>${(position ?: 0) + 1}</b>/$itemCount)"
    }

    inner class TitleIconClickListener: Review2TitleView.TitleViewListener {
        /**
         * The left icon has no action; the right one (Close2) leaves through onBackPressed.
         */
        override fun onLeftIconClick() {

        }

        override fun onRightIconClick() {
            onBackPressed()
        }
    }

    fun requestPhoto() {
        viewModel.networkState.value = NetworkState.Request

        // If app init info has no photo URL, the template is empty. The {reviewSeq} placeholder is
        // replaced with the number read from the intent.
        var reviewPhotoUrl = ApiWizard.getIntance().appInitInfo.mypage.reviewV2?.photo?.url ?: ""
        reviewPhotoUrl = reviewPhotoUrl.replace("{reviewSeq}", viewModel.reviewSeq.toString())

        ApiHolder.review.getRequestPhoto(reviewPhotoUrl, HashMap()).runOnUiThread(true).enqueue(object : ApiCallback<ApiResponse>(this) {
            override fun onSuccess(response: ApiResponse, call: ApiCall<ApiResponse>) {
                call.response?.let {
                    if (it is Review2Photo) {
                        it.data?.let {
                            // Null or empty data leaves the viewer and the thumbnails unset, but
                            // the network state is still reset to Idle below.
                            if (it.isEmpty() != true) {
                                viewModel.review2AttachItem.value = Review2AttachViewerView.AttachViewerItem(it, PhotoViewerListener())
                                dataBinding.rvThumbnail.adapter =
                                    Review2AttachDetailListAdapter(it).apply {
                                        setOnEventListener(object : Review2AttachDetailListAdapter.ThumbnailItemListener {
                                            override fun onClickThumbnail(index: Int) {
                                                dataBinding.rvThumbnail.layoutManager?.let {
                                                    if (it is ScrollLayoutManager) {
                                                        it.checkSmoothScrollToPositionWithOffset(dataBinding.rvThumbnail, index)
                                                    }
                                                }
                                                viewModel.selectedPosition.value = index
                                            }
                                        })
                                    }
                                // The adapter and layout manager are in place before
                                // selectedPosition is written, so the observer finds a
                                // Review2AttachDetailListAdapter and can set the arrows.
                                dataBinding.rvThumbnail.layoutManager = ScrollLayoutManager(this@Review2AttachDetailActivity, 1, 0, false)
                                dataBinding.rvThumbnail.addItemDecoration(Review2AttachDetailListAdapter.ThumbnailItemDecoration(this@Review2AttachDetailActivity))

                                // Select the opened attachment, or the first one when it is not in the list
                                var isAttachSeqCheck = false
                                // Example: if attachSeq 42 is at index 3, position 3 is selected;
                                // with no match, including the -1 default, the loop ends and index
                                // 0 is used.
                                for (index in 0 until it.size) {
                                    val image = it[index]

                                    if (viewModel.attachSeq == image.attachSeq) {
                                        viewModel.selectedPosition.value = index
                                        isAttachSeqCheck = true
                                        break
                                    }
                                }

                                if (!isAttachSeqCheck) {
                                    viewModel.selectedPosition.value = 0
                                }
                            }
                        }

                    }
                }

                // Reached for every successful response, including one that is not a Review2Photo.
                viewModel.networkState.value = NetworkState.Idle
            }

            override fun onFailure(call: ApiCall<ApiResponse>, tr: ApiCallException) {
                viewModel.networkState.value = NetworkState.Idle
                // The first lambda closes the screen. The trailing one retries, and requestPhoto
                // sets the state back to Request.
                this@Review2AttachDetailActivity.showNetworkErrorPopup(call.response, { finish() }) {
                    requestPhoto()
                }
            }
        })
    }

    /**
     * Receives events from the attachment viewer. Page changes feed selectedPosition, and the
     * other events show or hide the guide UI through isShowGuidUi.
     */
    inner class PhotoViewerListener: Review2AttachViewerView.AttachViewerListener {
        override fun onPageSelectedListener(position: Int) {
            viewModel.selectedPosition.value = position

            // A page change turns a hidden guide UI back on; a null value is left as it is.
            viewModel.isShowGuidUi.value?.let {
                if (it == false) {
                    viewModel.isShowGuidUi.value = true
                }
            }
        }

        override fun onScaleChangedListener(isScale: Boolean) {
            // Zooming in shows the guide UI and returning to normal scale hides it; each write
            // happens only when the value actually changes.
            viewModel.isShowGuidUi.value?.let {
                if (isScale && it == false) {
                    viewModel.isShowGuidUi.value = true
                }
                else if (!isScale && it == true) {
                    viewModel.isShowGuidUi.value = false
                }
            }
        }

        override fun onSingleTapListener(isSingleTap: Boolean) {
            viewModel.isShowGuidUi.value?.let {
                // The guide UI is toggled only when the listener reports false.
                if (isSingleTap == false) {
                    viewModel.isShowGuidUi.value = !it
                }
            }
        }
    }

    inner class ArrowClickHandler {
        /**
         * The left arrow stops at 0. The right arrow stops at itemCount - 1 and does nothing until
         * the adapter exists; the observer then moves the thumbnails.
         */
        fun onClickLeftArrow() {
            viewModel.selectedPosition.value?.let {
                if (it > 0) {
                    viewModel.selectedPosition.value = it - 1
                }
            }
        }

        fun onClickRightArrow() {
            viewModel.selectedPosition.value?.let {
                (dataBinding.rvThumbnail.adapter as? Review2AttachDetailListAdapter)?.let { adapter ->
                    if (it < adapter.itemCount - 1) {
                        viewModel.selectedPosition.value = it + 1
                    }
                }
            }
        }
    }
}
