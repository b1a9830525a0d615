/*
 * Shows the signed-in user's own review home: a collapsing profile header with a name, badge and a
 * stack of thumbnails for reviews still to write, above a two-page pager (page 0 for media
 * reviews, page 1 for the others) with matching tabs. onCreateView inflates the binding once,
 * starts collecting the view model's profile flow and requests the profile; each non-null profile
 * emission rebuilds the header, the pager adapter and the tabs. ClickHandler serves header and
 * option clicks, and MineCallbacks lets the pages report edits, likes and count changes back. Both
 * route each change to a page by the same rule: isMedia true goes to page 0, false to page 1.
 */
package com.renrito.review3.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renrito.R
import com.renrito.review3.common.Review3Category
import com.renrito.review3.common.Review3ProfileData
import com.renrito.review3.common.Review3WritableReviews
import com.renrito.review3.mine.list.myfeed.Review3WriteAndEditCallBackData
import com.renrito.review3.modifyprofile.Review3SetupUserProfileSaveData
import com.renrito.wmpwebmanager.cart.CartManager
import appbridge.AppBridge
import reviewbase.BackPressHandler
import reviewbase.BottomSheetHandler
import reviewbase.DialogDismisser
import reviewbase.ProfileBadgeHandler
import reviewbase.ResponseFailureHandler
import reviewbase.ReviewHeaderCallbacks
import reviewbase.ReviewHomeCallbacks
import reviewmine.Review3MineFragmentArgs
import reviewmine.Review3MineFragmentDirections
import reviewmine.Review3MineViewModel
import writereview.WriteReviewDialog
import minelist.OptionDialogCallbacks
import minelist.ReviewListCallbacks
import minelist.ReviewPagerAdapter
import minelist.VideoManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.paging.LoadState
import device.DeviceInfoProvider
import device.DimenUtil
import v4.Review3MineBinding
import v4.ReviewIconBinding
import extension.getCurrentStackSavedSateValue
import extension.removeCurrentStackSavedStateValue
import app.util5.isNotNullEmpty
import apptrace.AppTrace
import tabstrategy.NonMemberClickCallback
import kotlin.math.abs

class Review3MineFragment : Fragment(), BackPressHandler, BottomSheetHandler, ProfileBadgeHandler, ResponseFailureHandler {

    companion object {
        const val NOT_FOUND_MEDIA = -99f
    }

    private val viewModel: Review3MineViewModel by viewModels()
    private var binding: Review3MineBinding? = null
    private val navArgs : Review3MineFragmentArgs by navArgs()
    /**
     * True only when the navigation argument equals "TabMyCategory"; a null or any other value
     * opens on page 0.
     */
    private val isDefaultCategoryTab : Boolean by lazy {
            if(navArgs.defaultTab != null && navArgs.defaultTab == "TabMyCategory") {
                true
            }else {
                false
            }
    }

    private val clickHandler by lazy { ClickHandler() }
    /**
     * Reads whatever adapter the pager holds each time it is used, so it must not be touched
     * before the profile collector has installed one.
     */
    private val viewpagerAdapter: ReviewPagerAdapter get() = binding!!.vListPager.adapter as ReviewPagerAdapter
    /**
     * Built eagerly so the same instance can be handed to every adapter the collector creates.
     */
    private val mineCallbacks = MineCallbacks()


    /**
     * Fallback tab titles, used when the profile has no message of its own for a tab.
     */
    private val defaultWriteTitle = "내 피드"
    private val defaultCategoryTitle = "모아보기"
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Attaching the mediator creates the tabs from the pager's current adapter. It must therefore
     * run after the adapter is set, which the profile collector does first.
     */
    private fun initTabLayout(writeTitle: String?, categoryTitle: String?) {
        val newWriteTitle = writeTitle ?: defaultWriteTitle
        val newCategoryTitle =  categoryTitle ?: defaultCategoryTitle
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding!!.tabs, binding!!.vListPager, NonMemberClickCallback(newWriteTitle,newCategoryTitle)).also { it.attach() }
    }

    /**
     * Rebuilds the stack from scratch: old icons are removed first, so repeated profile emissions
     * never pile up duplicates. A null argument leaves the stack empty but keeps its current
     * visibility. For example, three thumbnails with isWritableReviewOver3 set give four icons,
     * the last one being the "more" button.
     */
    private fun initWillReviewIconStack(writableReviews: Review3WritableReviews?) {
        binding!!.vProfile.vReviewIconStack.removeAllViews()
        writableReviews?.let { _reviewData->
            if(_reviewData.writableReviewThumbnails.isNotEmpty()) {
                binding!!.vProfile.vReviewIconStack.visibility = View.VISIBLE
                val reviews = mutableListOf<String>()
                _reviewData.writableReviewThumbnails.let { reviews.addAll(it) }
                if(_reviewData.isWritableReviewOver3) {
                    reviews.add("MORE_ICON")
                }
                val ids = mutableListOf<Int>()
                for (item in reviews) {
                    val icon = ReviewIconBinding.inflate(LayoutInflater.from(requireContext()))
                    val id = ViewCompat.generateViewId()
                    ids.add(id)
                    icon.root.id = id
                    binding!!.vProfile.vReviewIconStack.addView(icon.root)
                    if(item == "MORE_ICON") {
                        icon.isMoreBtn = true
                    }else {
                        icon.isMoreBtn = false
                        icon.imageUrl = item
                    }
                }
                // Overlap the icons: each one is placed right of the previous one with a negative margin
                if(ids.size > 1) {
                    var i = ids.size - 1
                    while (i >= 1) {
                        val params =binding!!.vProfile.vReviewIconStack.findViewById<View>(ids[i]).layoutParams as RelativeLayout.LayoutParams
                        params.addRule(RelativeLayout.RIGHT_OF, ids[i-1])
                        params.marginStart = DimenUtil.getPx(-10)
                        i--
                    }
                }
            }else {
                binding!!.vProfile.vReviewIconStack.visibility = View.GONE
            }
        }
    }

    /**
     * Returns a new list and never changes the input. For example, [A, B] becomes [combined, A,
     * B], while null or empty gives an empty list, so no lone combined entry ever appears.
     */
    private fun getMenuCategories(categories: List<Review3Category>?): List<Review3Category> {
        return if(categories.isNotNullEmpty()) {
            // -99 is the id of the combined "전체" entry
            val item = Review3Category(-99, "전체")
            categories!!.toMutableList().apply {
                add(0, item)
            }
        }else {
            emptyList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives the view, so listeners, the profile collector, the profile request
        // and cart registration are set up only on the first call. Later calls only re-attach the
        // new view lifecycle owner.
        if(binding == null) {
            binding = Review3MineBinding.inflate(inflater, container, false)
            binding!!.vListPager.isSaveEnabled = false // onRestoreInstanceState 막기
            initInterceptBackPress(this, ::onBackPressed)
            binding!!.clickHandler = this.clickHandler
            binding!!.viewModel =viewModel
            binding!!.lifecycleOwner = viewLifecycleOwner
            // An offset of 0 means the bar is fully expanded, so the divider under the tabs is
            // hidden. When the absolute offset reaches totalScrollRange, for example -300 with a
            // range of 300, the bar is fully collapsed and the tabs switch to the collapsed
            // background.
            binding!!.vCollapsing.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (binding != null) {
                    binding!!.vTabBottomLine.visibility = if (verticalOffset == 0) View.INVISIBLE else View.VISIBLE
                    if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                        binding!!.tabs.setBackgroundResource(R.color.review3_mine_tab_collapsed_bg)
                    } else {
                        binding!!.tabs.setBackgroundResource(R.color.review3_mine_tab_bg)
                    }
                }
            })
            viewModel.viewModelScope.launch { viewModel.profileData.collect(profileFlowCollector()) }
            loadProfile()
            // The cart count is only subscribed to when the device reports a connection at
            // creation time.
            if(DeviceInfoProvider.isConnected(requireContext())) CartManager.register(this) { updateCartCount(it) }

        }else {
            binding!!.lifecycleOwner = viewLifecycleOwner

        }
        return binding!!.root
    }

    /**
     * Every non-null emission replaces the pager adapter and tabs, so the pages are rebuilt from
     * the new profile. The emission also selects page 1 when the fragment was opened on the
     * category tab. Null profiles and emissions after onDestroy are ignored.
     */
    private fun profileFlowCollector() =
        object : FlowCollector<Review3ProfileData?> {
            override suspend fun emit(profileData: Review3ProfileData?) {
                if (profileData != null && binding != null) {
                    binding!!.name = profileData.user.userName
                    initWillReviewIconStack(profileData.writableReviews)

                    binding!!.vListPager.adapter = ReviewPagerAdapter(this@Review3MineFragment, mineCallbacks,
                        profileData.emptyReview,
                        getMenuCategories(profileData.categoryReviewInfo.categories),profileData.reviewReportType
                    )
                    initTabLayout(profileData.writeReviewMessage,profileData.categoryReviewMessage)
                    initProfileBadge(binding!!.vProfile.vBadgeLayout,profileData.user.badge,profileData.badgeViewInfo)
                    binding!!.vListPager.setCurrentItem((if(isDefaultCategoryTab) 1 else 0))
                }
            }
        }

    override fun onResume() {
        super.onResume()

        AppTrace.addTrace("Review3MineFragment")
        // The value is left in the saved-state stack by the profile setup screen and says whether
        // the image, the name or both changed.
        val item = getCurrentStackSavedSateValue<Review3SetupUserProfileSaveData?>("RETURN_KEY_SAVED_SETUP_PROFILE")
        item?.let {_item->
            viewModel.viewModelScope.launch {
                // Both values are read from the profile currently in the view model, pushed to its
                // UI setters, and then forwarded to both pages according to which flags are set. A
                // null value is sent as an empty string.
                val savedProfileImageUri = viewModel.profileData.value?.user?.profileImageUri
                val savedProfileUserName = viewModel.profileData.value?.user?.userName
                viewModel.setProfileUiImageUrl(savedProfileImageUri)
                viewModel.setProfileUiUserName(savedProfileUserName)
                when {
                    _item.isChangedProfileImage && _item.isChangedUserName -> {
                        mineCallbacks.updateProfileImageAndUserName(savedProfileImageUri ?: "",savedProfileUserName ?: "")
                    }
                    _item.isChangedUserName -> {
                        mineCallbacks.updateProfileImageAndUserName(userName = savedProfileUserName ?: "")
                    }
                    _item.isChangedProfileImage -> {
                        mineCallbacks.updateProfileImageAndUserName(profileImage = savedProfileImageUri ?: "")
                    }
                }
            }
        }
        // Removed on every resume, so a returned result is applied only once, even if the fragment
        // resumes again later.
        removeCurrentStackSavedStateValue("RETURN_KEY_SAVED_SETUP_PROFILE")
    }



    /**
     * Back on page 0 closes the activity. On any other page it only returns to page 0.
     */
    fun onBackPressed() {
        if(binding!!.vListPager.currentItem == 0) {
            requireActivity().finish()
        }else {
            mineCallbacks.moveToFirstTab()
        }
    }


    /**
     * A successful response stores the profile in the view model, which drives the collector
     * above. On failure, the dialog's retry callback calls this method again and its other
     * callback closes the activity.
     */
    fun loadProfile() {
        viewModel.viewModelScope.launch {
            viewModel.visibleOnLoading {
                val res = viewModel.repoMine.reqProfile()
                when(res) {
                    is LoadState.DoneState -> {
                        viewModel.setProfileData(res.resultData)
                    }
                    is LoadState.ErrorState -> {
                        // Error code 9994 offers a retry dialog, others only show a toast
                        if(res.code == 9994) {
                            this@Review3MineFragment.showDialogOnResponseFailure(res, { loadProfile() }, { requireActivity().finish() })
                        }else {
                            this@Review3MineFragment.showToastResponseFailure(res)
                        }
                    }
                }
            }
        }
    }

    fun updateCartCount(cartCount: Int?) {
        binding!!.vHeader.vMineCart.count = cartCount.toString()
    }

    /**
     * Dialogs are dismissed and videos released before the binding is dropped. The null binding is
     * what the listener and collector checks rely on.
     */
    override fun onDestroy() {
        DialogDismisser.dismissOnDestroy(this)
        VideoManager.releaseAll()
        binding?.apply {
            vCollapsing.stopNestedScroll()
            binding = null
        }
        super.onDestroy()
    }

    /**
     * Bound to the layout as its click handler, covering header, review-home and option-dialog
     * clicks.
     */
    inner class ClickHandler : ReviewHeaderCallbacks, ReviewHomeCallbacks, OptionDialogCallbacks{
        override fun onClickBack() {
            requireActivity().finish()
        }

        override fun onClickCart() {
            AppBridge.getInstance().appActionExecute?.onStartCart(requireActivity())
        }


        override fun onClickReviewHomeWriteReview() {

            WriteReviewDialog(this@Review3MineFragment, viewModel).show()
        }

        /**
         * Navigates only when both the profile and its user are loaded; otherwise the click does
         * nothing.
         */
        override fun onClickReviewHomeModifySetting() {
            viewModel.profileData.value?.let { item->
                item.user?.let { findNavController().navigate(Review3MineFragmentDirections.actionMineReviewToSetupProfile(it)) }
            }
        }


        /**
         * Passes the current visibility setting and two actions to the shared option dialog:
         * toggling visibility, and sharing the profile link. Sharing only starts when the link and
         * its value are both present.
         */
        override fun onClickReviewHomeOption() {
            val item = viewModel.profileData.value
            doMyReviewHomeClickOptions(
                this@Review3MineFragment,
                item?.user?.profileAccessible,
                { netSetProfileAccessibility() },
                {
                    viewModel.profileData.value?.let { item ->
                        item.user?.let { user->
                            user.linkShareProfile?.let {
                               it.value?.let { url ->
                                   startShareFeed(this@Review3MineFragment,"나의 구매후기 홈 URL 공유",url)
                               }
                            }
                        }
                    }
                }
            )
        }


        private fun netSetProfileAccessibility() {
            viewModel.viewModelScope.launch {
                // Sends the opposite of the current setting, with null treated as visible. So true
                // or null sends false, and false sends true. A profile and user must already be
                // loaded.
                val profilePublicYn = viewModel.profileData.value!!.user!!.let{ !(it.profileAccessible ?: true)}
                when(val res = viewModel.repoMine.reqSetProfileAccessibility(profilePublicYn)) {
                    is LoadState.DoneState -> {
                        viewModel.setProfileAccessible(res.resultData!!)
                    }
                    is LoadState.ErrorState -> {
                        if(res.code == 9994) {
                            this@Review3MineFragment.showDialogOnResponseFailure(res, { netSetProfileAccessibility() }, { requireActivity().finish() })
                        }else {
                            this@Review3MineFragment.showToastResponseFailure(res)
                        }
                    }
                }
            }
        }


    }







    /**
     * Every page update goes through getForceUpdateI with a safe call, so an update aimed at a
     * page the adapter cannot return is silently dropped.
     */
    inner class MineCallbacks : ReviewListCallbacks {

        override fun updateWishProductButton(
            isMedia: Boolean,
            contentId: Long,
            isWished: Boolean
        ) {
            // Media content lives on page 0 and other content on page 1, so isMedia=false selects
            // index 1.
            val index = if (!isMedia) {
                1
            } else {
                0
            }
            viewpagerAdapter.getForceUpdateI(index)
                ?.updateWishProductButton(isMedia,contentId, isWished)
        }

        override fun updateFunctionButtons(isMedia: Boolean, contentId: Long,  isLiked: Boolean?,  likeCount: Long?, isBookmarked: Boolean?, isWished: Boolean?) {
            val index = if (!isMedia) {
                1
            } else {
                0
            }
            viewpagerAdapter.getForceUpdateI(index)
                ?.updateFunctionButtons(isMedia, contentId,  isLiked, likeCount, isBookmarked,isWished)
        }

        override fun forceRefresh(isMedia: Boolean) {
            val index = if (!isMedia) {
                1
            } else {
                0
            }
            viewpagerAdapter.getForceUpdateI(index)
                ?.forceRefresh(isMedia)
        }

        /**
         * Adds a signed delta to the current count, for example 5 + (-1) gives 4 after a review is
         * removed.
         */
        override fun addReviewCount(value: Long) {
            viewModel.viewModelScope.launch {
                viewModel.setReviewCount(viewModel.reviewCount.value + value)
            }
        }

        /**
         * Applies the same delta rule as the review count, to the helpful count.
         */
        override fun addHelpfulCount(value: Long) {
            viewModel.viewModelScope.launch {
                viewModel.setHelpfulCount(viewModel.helpfulCount.value + value)
            }
        }

        override fun updateEdit(isMedia: Boolean, editData: Review3WriteAndEditCallBackData) {
            val index = if (!isMedia) {
                1
            } else {
                0
            }
            viewpagerAdapter.getForceUpdateI(index)
                ?.updateEdit(isMedia,editData)

        }



        override fun removeMineReview(isMedia: Boolean, reviewId: Long) {
            val index = if (!isMedia) {
                1
            } else {
                0
            }
            viewpagerAdapter.getForceUpdateI(index)?.removeMineReview(isMedia,reviewId)
        }



        /**
         * Sent to both pages, because the user's image and name can appear on either one.
         */
        override fun updateProfileImageAndUserName(profileImage: String?,userName:String?) {
            val indexFeed =  0

            viewpagerAdapter.getForceUpdateI(indexFeed)?.updateProfileImageAndUserName(profileImage,userName)
            viewpagerAdapter.getForceUpdateI(indexFeed + 1)?.updateProfileImageAndUserName(profileImage,userName)

        }

        override fun moveToFirstTab() {
            binding!!.vListPager.setCurrentItem(0)
        }

        /**
         * Expands the collapsing app bar with animation, bringing the header and tabs back into
         * view.
         */
        override fun isExpandStickyTab() {
            binding!!.vCollapsing.setExpanded(true, true)
        }
    }

}
