/*
 * Shows one tab of a follow or follower list in a RecyclerView and handles the row actions:
 * following a user, opening a channel profile, and logging in first when needed. State shared
 * between the tabs lives in Review3FollowVM, which is scoped to the parent fragment. Per-tab data
 * lives in a Review3FollowListVM, which is looked up by tab type from that model's tabData. The
 * adapter reads rows from tabViewModel.follows, so tabViewModel must be set before any view is
 * built. A login result or a change in login state seen in onResume triggers the parent's onInit
 * reload.
 */
package com.renrito.review3.follow

import analytics.event.ActionEventBuilder
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.renrito.R
import com.renrito.review3.common.FromWhere
import com.renrito.review3.common.Review3BadgeLayoutProt
import com.renrito.review3.common.Review3BadgeViewInfo
import com.renrito.review3.common.Review3LoginProt
import com.renrito.review3.common.ReviewBackStackUpdateMgr
import com.renrito.review3.common.ReviewLoginActivityResultCallback
import com.renrito.review3.common.ReviewPreLoadMgr
import app.databinding3.FollowItemBinding
import app.databinding3.Review3FollowItemBinding
import kotlinx.coroutines.launch
import app.login.AppLoginManager
import toast.toastInfoIcon
import app.text.IndexedText
import app.util5.StringUtils

class FollowListFragment : Fragment(), Review3LoginProt {
    companion object {
        const val ARG_MID = "mId"
        const val ARG_TYPE = "type"

        const val REQUEST_LOGIN_CODE_FOLLOW_LIST = "REQUEST_LOGIN_CODE_FOLLOW_LIST"
    }

    /**
     * Scoped to the parent fragment, so sibling tabs share one instance; requireParentFragment
     * throws if this fragment is not nested.
     */
    internal val viewModel by viewModels<Review3FollowVM>(ownerProducer = { requireParentFragment() })

    private var _binding: FollowItemBinding? = null
    /**
     * Throws if read before onCreateView inflates the view; _binding is assigned only once, so the
     * same view tree is reused when the view is recreated.
     */
    internal val binding get() = _binding!!

    /**
     * Left unset when loadArguments fails or finds no tab, and any later read then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var tabViewModel: Review3FollowListVM

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created; RESULT_OK maps to onResultLogin(true).
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ReviewLoginActivityResultCallback { result, _ ->
            onResultLogin(result.resultCode == Activity.RESULT_OK)
        }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loadArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Resolved again here so tabViewModel reflects the current tabData entry when the view is
        // built.
        loadArguments()

        // Only the first call inflates and wires the list; later calls reuse the view and just
        // attach the new viewLifecycleOwner so LiveData bindings observe the current view.
        if (_binding == null) {
            _binding = FollowItemBinding.inflate(inflater, container, false)
            binding.apply {
                lifecycleOwner = viewLifecycleOwner
                vm = tabViewModel

                tabViewModel.onListNotify = NotifyItemChangedAction(this@FollowListFragment)

                // Only the Follower tab pages on scroll; other tabs load their list without this
                // listener.
                if (tabViewModel.tab.type == Type.Follower) {
                    list.addOnScrollListener(FollowPagingHelper(this@FollowListFragment))
                }

                list.adapter = FollowListAdapter(this@FollowListFragment)
                list.setHasFixedSize(true)
                // Disabling change animations lets rows redraw in place when a single item is
                // notified.
                list.itemAnimator?.changeDuration = 0L

                refreshList()
            }
        } else {
            binding.lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }


    private fun loadArguments() {
        // runCatching swallows failures such as missing arguments (requireArguments throws) and
        // leaves tabViewModel unchanged.
        runCatching {
            val tab = requireArguments().getSerializable(ARG_TYPE) as? Review3FollowFragment.Review3Tab
            val mId = requireArguments().getString(ARG_MID) ?: ""
            if (tab != null) {
                // If tabData already holds an entry for tab.type, that shared model is reused;
                // otherwise a new model carrying this tab is used. Either way mId is overwritten,
                // with a missing argument giving "".
                tabViewModel = (viewModel.tabData[tab.type] ?: Review3FollowListVM().apply {
                    this.tab = tab
                }).also {
                    it.mId = mId
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val isLogin = AppLoginManager.getInstance().isLogin(context)
        // A login change since the last resume reloads everything through onInit; otherwise the
        // list is refreshed from back-stack updates and the tab counts.
        if (isLogin != viewModel.isLogin) {
            viewModel.isLogin = isLogin
            ReviewBackStackUpdateMgr.showNotiToast(this@FollowListFragment, true)
            viewModel.onInit?.invoke()
        } else {
            // A true result from updateBackStack redraws the whole list.
            if (viewModel.updateBackStack(tabViewModel.tab.type)) {
                binding.list.adapter?.notifyDataSetChanged()
            }

            tabViewModel.isEmptyList()

            viewModel.updateTabCount()
        }
    }

    private fun onResultLogin(isLogin: Boolean) {
        if (isLogin) {
            ReviewBackStackUpdateMgr.showNotiToast(this@FollowListFragment, true)
            viewModel.onInit?.invoke()
        } else {
            toastInfoIcon("로그인시 이용 가능합니다.")
        }
    }

    internal fun reqFollow(position: Int) {
        // Launched in the shared view model's scope, so the request keeps running when this
        // fragment's view goes away and is cancelled only when the parent's model is cleared.
        viewModel.viewModelScope.launch {
            reqFollowContinuation(this@FollowListFragment, position)
        }
    }

    internal fun reqPage() {
        viewModel.viewModelScope.launch {
            reqPageContinuation(this@FollowListFragment)
        }
    }

    internal fun sendCL(value: String) {
    }

    internal fun sendGA(value: String) {
        // Reports the click with value attached as custom dimension 66.
        ActionEventBuilder("APP_공통")
            .addAction("팔로우초과팝업_클릭")
            .addLabel("유저변경")
            .addDimension(IndexedText(66, value))
            .send()
    }

    fun refreshList() {
        // The adapter is notified only when the list is not empty.
        if (!tabViewModel.isEmptyList()) {
            binding.list.adapter?.notifyDataSetChanged()
        }
    }

    class FollowListAdapter(
        private val fragment: FollowListFragment
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * A null list counts as zero rows.
         */
        override fun getItemCount() = fragment.tabViewModel.follows?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = Review3FollowItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            binding.run {
                // Every holder shares this adapter's single OnEvent, which onCreate attaches to
                // the row binding once.
                return FollowViewHolder(this, OnEvent()).apply {
                    onCreate()
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getOrNull ignores positions past the current list, for example position 5 in a list
            // of 3 rows.
            fragment.tabViewModel.follows?.getOrNull(position)?.let {
                if (holder is FollowViewHolder) {
                    holder.onBind(it, position)
                }
            }
        }

        inner class OnEvent {
            fun onClickFollow(position: Int?) {
                if (position != null) {
                    // The position goes into a Bundle keyed "position" with the request code and
                    // is also captured by the lambda that calls reqFollow.
                    fragment.startLoginViewIfNotLogin(
                            fragment.requireContext(), fragment.loginLauncher,
                            REQUEST_LOGIN_CODE_FOLLOW_LIST, Bundle().also { it.putInt("position", position) }, {
                        fragment.reqFollow(position)
                    })
                }
            }

            fun onClickThumbnail(mId: String?) {
                // Clicks are ignored for a null or empty mId and while a load is in progress; a
                // null isProgress value also blocks them.
                if (StringUtils.isNotNullEmpty(mId) && fragment.tabViewModel.isProgress.value == false) {
                    // Runs reqSyncProfile(mId, 20) first, mirrors its progress into isProgress,
                    // then navigates to the channel home tagged as coming from the follow list.
                    ReviewPreLoadMgr.doPrevCall(
                            "Review3ChannelHomeFragment", {
                        it.reqSyncProfile(mId, 20)
                    }, {
                        fragment.tabViewModel.isProgress.value = it
                    }) {
                        fragment.findNavController().navigate(
                            FollowListDirections.actionFollowListToChannelHome(
                                mId, fromWhere = FromWhere.FOLLOW_AND_FOLLOWING_LIST
                            )
                        )
                    }
                }
            }
        }

        class FollowViewHolder(
                private val binding: Review3FollowItemBinding,
                private val onEvent: OnEvent
        ) : RecyclerView.ViewHolder(binding.root) , Review3BadgeLayoutProt {
            fun onCreate() {
                binding.onEvent = onEvent
            }

            fun onBind(item: Review3FollowFragment.Review3FollowData.Item, position: Int) {
                binding.position = position
                binding.item = item
                // A followed user gets an outlined gray button with bold dark text and the follow
                // caption; otherwise the button is solid coal with white regular text and the
                // follow2 caption.
                if (item.isFollowing) {
                    binding.follow.setBackgroundResource(R.drawable.background_round_stroke_gray_line)
                    binding.follow.setTextColor(Color.parseColor("#222222"))
                    binding.follow.typeface = Typeface.DEFAULT_BOLD
                    binding.followCaption = binding.root.context.resources.getString(R.string.follow)
                } else {
                    binding.follow.setBackgroundResource(R.drawable.background_round_solid_coal)
                    binding.follow.setTextColor(Color.parseColor("#ffffff"))
                    binding.follow.typeface = Typeface.DEFAULT
                    binding.followCaption = binding.root.context.resources.getString(R.string.follow2)
                }

                initProfileBadge(binding.badge, item.badge, Review3BadgeViewInfo())
                // Applies the bound values at once so a recycled row does not show the previous
                // item's data for a frame.
                binding.executePendingBindings()
            }
        }
    }
}
