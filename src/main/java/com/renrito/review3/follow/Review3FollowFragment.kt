/*
 * Shows a tabbed follower and following list. onCreateView inflates the binding once, fills
 * Review3FollowVM from the navigation arguments and login state, wires the view model's callback
 * slots to action objects, and starts loading data on the main dispatcher. TabPagerAdapter builds
 * one FollowListFragment per entry of viewModel.tabs, TabLayoutMediator titles each tab as count
 * plus caption, and TabPageChangeCallback queues analytics when a page is selected. System back
 * and the header bar's back button both route to viewModel.onFinishFragment.
 */
package com.renrito.review3.follow

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsLogQueue
import follow.args.FollowFragmentArgs
import app.analytics.customlog.CustomLogItem
import app.databinding3.TabPagerBinding
import app.text.IndexedText
import app.login.AppLoginManager
import analytics.event.ViewEventBuilder
import app.util5.BackPressUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renrito.review3.common.Review3Badge
import com.renrito.review3.common.Review3HeaderBarClickHandlerBackTypeI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.Serializable as JavaSerializable

class Review3FollowFragment : Fragment() {
    companion object {
        const val ARG_REVIEW3_FOLLOW_BUNDLE = "review3FollowBundle"
    }

    private val navArgs by navArgs<FollowFragmentArgs>()

    internal val viewModel by viewModels<Review3FollowVM>()
    private var _binding: TabPagerBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable from onCreateView on.
     */
    internal val binding get() = _binding!!
    private var pageChangeCallback: TabPageChangeCallback? = null
    /**
     * Created enabled, so it consumes the back press even when onFinishFragment is null, in which
     * case nothing happens.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onFinishFragment?.invoke()
        }
    }

    //  어댑터, 탭 리스너, 탭 타이틀, 현재 탭 설정
    internal fun init() {
        // A fresh adapter on every call, so the pages are rebuilt from the current viewModel.tabs.
        binding.viewPager.adapter = TabPagerAdapter(this, viewModel)
        // Clearing first keeps repeated init calls from stacking FollowTabListener instances.
        binding.tabs.clearOnTabSelectedListeners()
        binding.tabs.addOnTabSelectedListener(FollowTabListener(this))
        // attach needs the adapter set above; the lambda runs once per page position to label its
        // tab.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            onConfigureTab(tab, position)
        }.attach()
        // The enum ordinal is used as a page index, e.g. ordinal 1 opens the second page.
        binding.viewPager.currentItem = viewModel.currentTab.ordinal
    }

    internal fun reqInit() {
        // Runs in the view model's scope, so the load is not tied to this fragment's view
        // lifecycle.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            loadInitData()
        }
    }

    private fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Example: count 12 and caption "Followers" give "12 Followers"; a position with no tab
        // gives "0 " with a trailing space.
        val arrs = viewModel.tabs.getOrNull(position)
        val count = arrs?.count ?: 0
        val title = arrs?.caption
        tab.text = "$count ${title ?: ""}"
    }

    /**
     * Header-bar back button; takes the same path as the system back press.
     */
    inner class BackClickHandler : Review3HeaderBarClickHandlerBackTypeI {
        override fun onClickBack() {
            viewModel.onFinishFragment?.invoke()
        }
    }

    /**
     * Page positions index straight into tabs; a position past its end logs nothing.
     */
    class TabPageChangeCallback(private val context: Context, private val tabs: Array<Review3Tab>): ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            tabs.getOrNull(position)?.let {
                // The selected tab's caption goes into the view event as an indexed dimension.
                ViewEventBuilder("\ud314\ub85c\uc6cc/\ud314\ub85c\uc789\ub9ac\uc2a4\ud2b8").addDimension(IndexedText(69, it.caption)).send()

                // The caption is also sent as the single entry of the "custom" list in a queued
                // custom log.
                CustomLogItem().run {
                    setCode("305", "0", "V")
                    addExtendCollection(hashMapOf("custom" to arrayListOf(it.caption)))
                    AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, this)
                }
            }
        }
    }

    /**
     * Java-serializable so TabPagerAdapter can put it into a page's arguments Bundle with
     * putSerializable.
     */
    data class Review3Tab(val type: Type, var caption: String = "", var count: Int = 0, var emptyCaption: String = "") : JavaSerializable

    //  Follow List 전체 데이터
    @kotlinx.serialization.Serializable
    data class Review3FollowData(
            val user: User? = null,

            val followerMessage: String? = null,
            val followerCount: Int = 0,
            val followerList: ArrayList<Item>? = null,
            val noFollowerMessage: String? = null,
            val isFollowerLastPage: Boolean = true,

            val followingMessage: String? = null,
            val followingCount: Int = 0,
            val followingList: ArrayList<Item>? = null,
            val noFollowingMessage: String? = null,
            val isMine: Boolean = false
    ) {
        /**
         * Declared in the body, so it is left out of the data class's equals, hashCode, toString
         * and copy.
         */
        var type: Type = Type.Follower

        @kotlinx.serialization.Serializable
        data class User(
                val userName: String? = null
        )

        @kotlinx.serialization.Serializable
        data class Item(
                val followerSortKeyEnc: String? = null,
                var profileImageUri: String? = null,
                var nickname: String? = null,
                val rank: String? = null,
                var badge: Review3Badge? = null,
                val mIdEnc: String? = null,
                var isFollowing:Boolean = false,
                var isMine: Boolean = false ,
                var isBanned: Boolean = false
        ) {
            /**
             * Body property, so like type it is not compared by equals or copied by copy.
             */
            var isReportedUser:Boolean = false
        }
    }

    //  결과 DATA
    data class Review3FollowCallBackData(val followerCount: Int, val followingCount: Int) : Parcelable {
        override fun describeContents(): Int { return 0 }
        /**
         * Writes followerCount before followingCount; createFromParcel reads in that same order,
         * so the two must change together.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(followerCount)
            out.writeInt(followingCount)
        }
        companion object {
            /**
             * Exposed as a static field so the Parcelable machinery can find the creator.
             */
            @JvmField val CREATOR: Parcelable.Creator<Review3FollowCallBackData> = CallBackDataCreator()
        }
        class CallBackDataCreator : Parcelable.Creator<Review3FollowCallBackData> {
            override fun createFromParcel(parcel: Parcel): Review3FollowCallBackData {
                return Review3FollowCallBackData(parcel.readInt(), parcel.readInt())
            }
            override fun newArray(size : Int): Array<Review3FollowCallBackData?>  { return arrayOfNulls(size) }
        }
    }

    class TabPagerAdapter(fragment: Fragment, private val viewModel: Review3FollowVM): FragmentStateAdapter(fragment) {
        /**
         * Read live from the view model, so the page count follows whatever tabs holds.
         */
        override fun getItemCount() = viewModel.tabs.size
        override fun createFragment(position: Int): Fragment {
            val fragment = FollowListFragment()
            val args = Bundle().apply {
                // Each page gets the member id; "type" is omitted when the position has no
                // matching tab.
                putString("mId", viewModel.mId)
                viewModel.tabs.getOrNull(position)?.let {
                    putSerializable("type", it)
                }
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When a binding survives from an earlier view, only its lifecycle owner is refreshed, so
        // the setup and loading below run once per binding.
        _binding = _binding?.also {
            it.lifecycleOwner = viewLifecycleOwner
        } ?: TabPagerBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.onEvent = BackClickHandler()
            it.vm = viewModel

            // region >>> Set ViewModel
            viewModel.mId = navArgs.mId
            viewModel.title.value = navArgs.title
            viewModel.currentTab = navArgs.type
            // Login state is captured once here and not updated on later view recreations.
            viewModel.isLogin = AppLoginManager.getInstance().isLogin(this.context)
            // endregion
            // region >>> Event Callback
            viewModel.onInit = SelectCurrentTabAction(this)
            viewModel.onMyFollowingTab = NavigateToFollowingAction(this)
            viewModel.onUpdateTabCount= FollowingCountToggleAction(this)
            viewModel.onUpdateTabCount2 = FollowingCountSetAction(this)
            viewModel.onUpdateTabCount3 = FollowerCountUpdateAction(this)
            viewModel.onFinishFragment = SaveCountsAction(this)
            // endregion

            //  탭별 프래그먼트를 state 저장하지 말고 무조건 불러오도록
            kotlin.runCatching {
                // The pager does not save or restore its state, so the tab pages are loaded again
                // instead of restored.
                it.viewPager.isSaveEnabled = false
                // ViewPager2 rejects limits below 1 other than -1, so a zero child count would
                // throw here and end the block early.
                it.viewPager.offscreenPageLimit = it.tabs.childCount
                pageChangeCallback = TabPageChangeCallback(this.requireContext(), viewModel.tabs)
                // Removing the instance before adding it keeps it registered at most once.
                it.viewPager.unregisterOnPageChangeCallback(pageChangeCallback!!)
                it.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
            }

            // region Load Data
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                loadInitData()
            }
            // endregion
        }
        // Re-enabled on every view creation, because an existing binding skips the setup block
        // above.
        backPressCallback.isEnabled = true
        BackPressUtil.setOnBackPressDispatcher(this, backPressCallback)
        return binding.root
    }
}
