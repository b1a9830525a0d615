/*
 * Shows another member's completed reviews as a paged list, with their profile and badges.
 * onCreate copies the member id and hall-of-fame flag from the intent into the activity-scoped
 * view model, then binds the layout. It observes the view model's LiveData: paged items and
 * pagination state go to the adapter, the initial load either stores profile data or shows a retry
 * dialog, and user changes redraw the badges. Inner classes route clicks to other screens.
 */
package com.renrito.review2.other

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import appcore.AppGlobals
import appcore.DealLauncher
import com.renrito.CartChangeListener
import com.renrito.R
import com.renrito.databinding.Review2OtherBinding
import com.renrito.review2.halloffame.HallOfFameActivity
import com.renrito.review2.imageviewer.Review2ProfileViewerActivity
import com.renrito.review2.reviewdetail.Review2DetailActivity
import com.renrito.wmpwebmanager.cart.CartManager
import navigation.IntentFactory
import network.LoadState
import otherreview.AdapterStateObserver
import otherreview.OtherReviewAdapter
import otherreview.OtherReviewViewModel
import profile.ProfileData
import reviewlistener.ReviewClickListener
import reviewmodel.CompletedReviewItem
import reviewprotocol.ProfileViewerProtocol

class Review2OtherActivity : AppCompatActivity(), ProfileViewerProtocol {

    companion object {

        const val INTENT_MEMBER_ID = "INTENT_MEMBER_ID"
        const val INTENT_FROM_HALL_OF_FAME = "INTENT_FROM_HALL_OF_FAME"
    }

    lateinit var binding: Review2OtherBinding

    /**
     * The view model is scoped to this activity and survives configuration changes. onCreate still
     * rewrites memberId and isFromHallOfFame from the intent each time.
     */
    private val viewModel: OtherReviewViewModel by viewModels()

    inner class OtherClickHandler {
        fun onClickBack() {
            finish()
        }

        // When this screen was opened from the hall of fame, finishing returns there instead of
        // stacking a second copy.
        fun onClickGoToRankList() {
            if (viewModel.isFromHallOfFame) {
                finish()
            } else {
                IntentFactory.internalStartActivity(this@Review2OtherActivity, HallOfFameActivity::class.java, emptyArray())
            }
        }

        fun onClickCart() {
            AppGlobals.appActionExecutor?.onStartCart(this@Review2OtherActivity)
        }

        fun onClickOtherProfile() {
            // The viewer opens only when the user has a non-null, non-empty profile image URI.
            viewModel.user.value?.profileImageUri?.let {
                if (it.isNotEmpty()) {
                    IntentFactory.internalStartActivity(
                        this@Review2OtherActivity,
                        Review2ProfileViewerActivity::class.java,
                        arrayOf("INTENT_KEY_PROFILE_ORIGIN_IMAGE_URL" to it)
                    )
                }
            }
        }
    }

    inner class ReviewItemClickListener : ReviewClickListener<CompletedReviewItem> {

        override fun onDealClick(clickedItem: CompletedReviewItem) {
            DealLauncher.showDeal(this@Review2OtherActivity, clickedItem.npDeal)
        }

        override fun onItemClick(clickedItem: CompletedReviewItem) {
            IntentFactory.internalStartActivity(
                this@Review2OtherActivity, Review2DetailActivity::class.java,
                arrayOf("INTENT_REVIEW_SEQ" to clickedItem.reviewSeq)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing member id becomes an empty string, and a missing flag becomes false.
        viewModel.memberId = intent.getStringExtra(INTENT_MEMBER_ID) ?: ""
        viewModel.isFromHallOfFame = intent.getBooleanExtra(INTENT_FROM_HALL_OF_FAME, false)

        // binding is lateinit, so nothing may read it before this assignment.
        binding = DataBindingUtil.setContentView(this, R.layout.review2_other)
        // The adapter gets its own OtherClickHandler instance. Both handlers act on the same
        // activity and view model.
        val adapter = OtherReviewAdapter(OtherClickHandler(), ReviewItemClickListener())
        binding.rcOtherReviewList.adapter = adapter

        binding.viewModel = viewModel
        binding.clickHandler = OtherClickHandler()
        // A lifecycle owner lets LiveData expressions in the layout update the views.
        binding.lifecycleOwner = this

        // Paged items and pagination state both feed the same adapter through observers that
        // differ only in their index argument.
        viewModel.otherReviewPagedList.observe(this, AdapterStateObserver(adapter, 0))
        viewModel.paginationNetworkState.observe(this, AdapterStateObserver(adapter, 1))
        viewModel.initNetworkState.observe(this) { result ->
            if (result is LoadState.Success) {
                // The cast assumes the success payload is ProfileData; any other type throws
                // ClassCastException.
                viewModel.profileData = result.resultData as ProfileData
                viewModel.initializedUI()
            } else if (result is LoadState.Error) {
                // On error, a dialog shows the message with a retry action built from the failed
                // result.
                showNetErrorDialog(this, result.message, NetErrorRetryAction(result))
            }
        }
        viewModel.user.observe(this) {
            // The emitted user value is ignored; badges are rebuilt from the view model's current
            // badge and badgeViewInfo.
            val badgeLayout = binding.vProfile.vBadgeLayout
            initProfileBadge(badgeLayout, viewModel.badge, viewModel.badgeViewInfo)
        }

        // 장바구니 개수 변경
        CartManager.register(this, CartChangeListener(this))
    }
}
