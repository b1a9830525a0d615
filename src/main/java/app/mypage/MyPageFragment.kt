/*
 * Shows the my-page list and keeps it in step with the login session and with two view models
 * scoped to the activity. onResume calls refresh, which starts a request in the view model's scope
 * and keeps it as refreshJob, cancelling and joining any earlier job first. Results come back as
 * events on eventFlow, collected in onViewCreated and passed to handleEvent, which stores the
 * data, creates or refreshes the adapter and then asks for order status. API errors tagged with
 * TAG reach handleError only between onResume and onPause, because the handler is registered in
 * one and unregistered in the other.
 */
package app.mypage

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStarted
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ad.id.showCommonPopUpDialog
import app.dashboard.MyPageOrderBoardViewHolder
import app.databinding3.HomeMyPageBinding
import app.event2.EventNavigator
import app.login.AppLoginManager
import app.mypage.unionweb.MyPageLinkDispatcher
import app.mypage.unionweb.MyPageViewModel
import app.tracking.AdLogSenderImpl
import app.util5.StringUtils
import api.call.ApiErrorDispatcher
import com.renrito.BaseFragment
import com.renrito.MainBadgeViewModel
import com.renrito.R
import com.renrito.gnb.selector.title.GnbTitleSelector
import com.renrito.gnb.selector.title.GnbTitleSelectorItem
import com.renrito.gnb.selector.title.SearchKeywordManager
import com.renrito.mypage.main.utils.MyPageUtils
import com.renrito.mypage.main.vh.MyPageRecommendVH
import com.renrito.network.parse.ParseNPLink
import com.renrito.review3.common.delayLaunch
import com.renrito.wmpwebmanager.webview.union.WebPageMode
import nonmember.CookieManager2
import app.banner.ui.CustomLogSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import log.Logger
import menu.MenuItem as MenuItem2
import mypage.main.adapter.MyPageAdapter

class MyPageFragment : BaseFragment(), CustomLogSender {

    companion object {
        const val TAG = "#MyPageMain"

        @JvmStatic
        fun newInstance(page: Int): MyPageFragment {
            val fragment = MyPageFragment()
            val bundle = Bundle(1)
            bundle.putInt("fragment_arg_page", page)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Always asks for a forced request, so the early return that refresh uses for guests with
         * cached data never applies here. The spinner is hidden at once, and loading is then shown
         * through the progress flow. Any throwable while touching the lateinit binding is
         * swallowed.
         */
        private fun onSwipeRefresh(fragment: MyPageFragment, refreshLayout: SwipeRefreshLayout) {
            fragment.viewModel?.viewModelScope?.launch {
                // Waiting for the old job to finish before assigning a new one means a single
                // refresh request is running at a time.
                fragment.refreshJob?.cancelAndJoin()
                fragment.refreshJob = fragment.viewModel?.requestApi(true)
            }

            try {
                if(fragment.binding.swipeLayout.isRefreshing == true) {
                    fragment.binding.swipeLayout.isRefreshing = false
                }
            } catch (e: Throwable) {
            }
        }

        /***
         * 에러 핸들링 담당
         ***/
        private fun handleError(fragment: MyPageFragment, errorInfo: ApiErrorDispatcher.ErrorInfo) {
            // Several screens can share ApiErrorDispatcher, so this handler acts only on errors
            // whose publisher is exactly TAG and ignores a null publisher.
            val publisher = errorInfo.publisher
            // Id(tag)가 내것이 아니면 여기선 처리하지 마라
            if(publisher == null || publisher != TAG) return

            val context = fragment.mContext
            val errMsg = ApiErrorDispatcher.getErrorMessage(context, errorInfo)

            Logger.d(TAG, ">> error[" + errorInfo.toString() + "]")

            // "Retry" forces a refresh and "Close" does nothing. The returned dismiss function is
            // kept so that onPause can close the popup.
            val confirmButtonPair: Pair<String, () -> Unit> = "재시도" to { fragment.refresh(true) }
            val denyButtonPair: Pair<String, () -> Unit> = "닫기" to {}
            fragment.dismissPopup = fragment.showCommonPopUpDialog(errMsg, confirmButtonPair, denyButtonPair)
        }
    }

    /**
     * Taken from the activity's ViewModelProvider, so its data and flows outlive this fragment's
     * view.
     */
    internal var viewModel: MyPageViewModel? = null
    private var cartViewModel: MainBadgeViewModel? = null
    private var dismissPopup : (() -> Unit)? = null
    internal var adapter: MyPageAdapter? = null
    /**
     * The latest request started by refresh or swipe. The next request cancels and joins it before
     * replacing it.
     */
    private var refreshJob: Job? = null

    lateinit var binding: HomeMyPageBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(requireActivity()).get(MyPageViewModel::class.java)
        cartViewModel = ViewModelProvider(requireActivity()).get(MainBadgeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated only inside this block. The swipe setup below reads binding, so
        // the block must have run at least once first.
        StringUtils.ifNull<View>(rootView) {
            binding = DataBindingUtil.inflate(inflater, R.layout.mypage_fragment, container, false)
            // title selector
            binding.llGnbTitleSelector.item = GnbTitleSelectorItem(GnbTitleSelector.GnbTitleSelectorType.Home)

            // GNB에 공통적으로 입력되어야 하는 부분.
            rootView = binding.root
        }

        // Reapplied each time onCreateView runs, even when the existing root view is returned.
        with(binding.swipeLayout) {
            /***
             * 새로고침 아이콘 사이즈 설정
             * @method: setSize("SwipeRefreshLayout.DEFAULT" > 안드로이드 디폴트 값/"SwipeRefreshLayout.LARGE" > 큰아이콘)
             */
            setSize(SwipeRefreshLayout.DEFAULT)

            /***
             * 아이콘에 사용할 색상 정의
             */
            setColorSchemeResources(R.color.app_base_dark_red)

            /***
             * 아이콘 backgroundColor 설정
             */
            setProgressBackgroundColorSchemeColor(Color.WHITE)

            /***
             * 새로고침 레이아웃 리스너
             */
            setOnRefreshListener { onSwipeRefresh(this@MyPageFragment, this) }
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // With collectLatest, a newer count cancels the handling of an older one.
                // Logged-out users see 0 whatever the stored count is.
                cartViewModel?.cartItemCount?.collectLatest {
                    // 비로그인 상태에서는 장바구니 개수를 0으로 표시
                    val cartItemCount = if (AppLoginManager.getInstance().isLogin(context)) it
                    else 0
                    binding.llGnbTitleSelector.titleMainSelector?.updateCart(cartItemCount)
                }
            }

            lifecycleScope.launch {
                viewModel?.eventFlow?.collectLatest {
                    Logger.i(TAG, "viewModel eventFlow: $it")
                    handleEvent(it)
                }
            }

            lifecycleScope.launch {
                viewModel?.progress?.collectLatest { progress ->
                    // 로딩바
                    binding.progress.visibility = if(progress) View.VISIBLE else View.GONE
                }
            }
            lifecycleScope.launch {
                // The view model pushes a scroll mode here to clear the saved item positions
                // before new data is shown.
                viewModel?.itemScrollPositionReset?.collectLatest { reset ->
                    resetItemPositions(reset)
                }
            }

            SearchKeywordManager.registerSearchKeywordObserver(
                this@MyPageFragment, binding.llGnbTitleSelector) { keyword ->
                binding.llGnbTitleSelector.titleMainSelector?.setSearchBoxLink()
            }

        }
    }

    /**
     * Unregistering here pairs with the register call in onResume, so errors that arrive while the
     * screen is paused show no popup. Any open error popup is closed as well.
     */
    override fun onPause() {
        super.onPause()
        // api error 해제
        ApiErrorDispatcher.unregister(this, TAG)

        // 메세지 팝업 해제
        dismissPopup?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // This refresh is not forced, so a guest who already has data does not send a new request
        // on each resume.
        refresh()

        // api error 등록
        ApiErrorDispatcher.register(this, TAG) { errorInfo -> handleError(this, errorInfo) }

        sendToCustomLogResume(mContext)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // job 정지
        viewModel?.viewModelScope?.launch {
            refreshJob?.cancelAndJoin()
        }
        // 비회원이면 쿠키 정리
        if(CookieManager2.isNonMember()) {
            CookieManager2.clear(requireContext())
        }
    }

    override fun onStop() {
        super.onStop()
        // 리스트 애니메이션 리셋
        viewModel?.viewModelScope?.launch {
            binding.llGnbTitleSelector.resetRevealingLayout()
        }
    }

    /**
     * If the session has changed since the list was drawn, the order index, scroll positions and
     * adapter data are cleared first. For example, a change from guest to member never shows the
     * old guest list. The new status is recorded before any request is made.
     */
    fun refresh(forceUpdate: Boolean = false) {
        // 1. login 확인
        val utils = MyPageUtils
        val currentSession: MyPageViewModel.UserStatus = utils.currentSession
        if(currentSession != viewModel?.displayedUserStatus?.value) {
            viewModel?.setSelectedOrderIndex(0)
            resetItemPositions(MyPageViewModel.ScrollMode.NOT_SMOOTH)
            this.adapter?.setData(null)
            this.adapter?.notifyDataSetChanged()
        }

        viewModel?.setDisplayedUserStatus(utils.currentSession)

        // 비로그인 상태에서 이미 데이터가 있으면 강제 갱신이 아닌 한 재요청하지 않음
        if(!AppLoginManager.getInstance().isLogin(context) && !AppLoginManager.getInstance().isNonmemberLoggedIn &&
                this.adapter?.resData != null && viewModel?.resData?.value != null && !forceUpdate) {
            return
        }

        Logger.i(TAG, "requestApi() called with: isForce = $forceUpdate")
        /***
         * 주요기능 > 서버 데이터 호출을 위한 함수 실행
         */
        viewModel?.viewModelScope?.launch {
            refreshJob?.cancelAndJoin()
            refreshJob = viewModel?.requestApi(forceUpdate)
        }
    }

    internal fun refreshOrderStatus() {
        viewModel?.viewModelScope?.launch {
            viewModel?.requestOrderStatusApi()
        }
    }

    /**
     * 새로고침 이전의 position 사용 안하도록 함.
     */
    private fun resetItemPositions(reset: MyPageViewModel.ScrollMode) {
        // Visits layout positions 0 through the item count. Positions with no bound view holder
        // give null, which matches neither type, and any throwable is swallowed.
        val size = adapter?.itemCount ?: 0
        for(i in 0..size) {
            try {
                val vh = binding.mypageLayout.findViewHolderForLayoutPosition(i)
                when(vh) {
                    is MyPageOrderBoardViewHolder -> vh.resetPosition(reset)
                    is MyPageRecommendVH -> vh.resetPosition(reset)
                }
            } catch(e: Throwable) {
            }
        }
    }

    /**
     * 마이페이지, Server Deapth 리스트 중 최상위로 이동
     */
    fun scrollToFirstPosition() {
        viewModel?.viewModelScope?.launch {
            // The scroll waits until the fragment is at least STARTED, so a call made while it is
            // stopped takes effect later.
            whenStarted {
                binding.mypageLayout.smoothScrollToPosition(0)
            }
        }
    }

    fun dispatchEvent(args: Bundle? = null) {
        if(args != null) {
            // A missing menu id arrives as -1 and still goes through the login check.
            val menuLocId = args.getInt("EVENT_KEY_LINK_MENU_LOC_ID", -1)
            try {
                val utils = MyPageUtils
                val shouldCallLogin = utils.isNeedLogin(requireContext(), menuLocId, args)

                // The link is dispatched only when MyPageUtils reports that no login is needed.
                // Anything thrown is only logged, together with the menu id.
                if(!shouldCallLogin) {
                    MyPageLinkDispatcher.dispatchEvent(requireContext(), MenuItem2.Builder(menuLocId).build(), args.getBundle("myPageBundle"))
                }
            } catch(e: Throwable) {
                Logger.d(TAG, ">> dispatchEvent error[menuLocId=$menuLocId, $e]")
            }
        }
        else {
            // With no args, this only starts the login screen, and only for users who are neither
            // a member nor a logged-in nonmember, and only while the fragment has an activity.
            val isNeedLogin = !AppLoginManager.getInstance().isLogin(context) && !AppLoginManager.getInstance().isNonmemberLoggedIn
            if(isNeedLogin) {
                val activity: FragmentActivity? = activity
                if(activity != null) {
                    MyPageUtils.startLoginActivity(activity, -2,  WebPageMode.GENERAL, Bundle())
                }
            }
        }
    }

    /**
     * Clears the list, asks for an abrupt scroll reset and forces a refresh, all deferred until
     * the fragment is started.
     */
    fun logoutNonMember() {
        viewModel?.viewModelScope?.launch {
            whenStarted {
                adapter?.setData(null)
                viewModel?.setItemScrollPositionReset(MyPageViewModel.ScrollMode.NOT_SMOOTH)
                refresh(true)
            }
        }
    }

    /**
     * ViewModel 이벤트 처리
     */
    private fun handleEvent(event: MyPageViewModel.ViewEvent) {
        when (event) {
            is MyPageViewModel.ViewEvent.OnClickRecommendDeal -> {

                // 1. 링크처리
                event.deal?.link?.apply {
                    // The deal link is converted by ParseNPLink before EventNavigator handles it.
                    // A null deal or link skips navigation, but both logs are still sent.
                    EventNavigator.doEvent(requireContext(), ParseNPLink.convertToLink(this))
                }

                // 2. 로깅
                AdLogSenderImpl.sendAdClickLog(event.deal?.tracker)
                sendToCustomLogAIPlus(requireContext(),
                        event.position,
                        "C",
                        viewModel?.recommendDeals?.value?.text,
                        event.deal?.link
                )
            }

            is MyPageViewModel.ViewEvent.SetupLayout -> {
                val data = event.resData
                // 5. view model에 업데이트 하기.
                if(event.isForce) {
                    // Only on forced loads: an empty result resets positions abruptly, while real
                    // data resets them smoothly.
                    viewModel?.setItemScrollPositionReset(
                            if (data == null) MyPageViewModel.ScrollMode.NOT_SMOOTH else MyPageViewModel.ScrollMode.SMOOTH)
                }
                viewModel?.setResData(data)

                // 6. adapter 설정하기
                this.adapter.let {// 처음
                    // The first SetupLayout creates the adapter and attaches it to the list. Later
                    // events reuse it, replacing its data and redrawing every item.
                    if(it == null) {
                        this.adapter = MyPageAdapter(requireContext(), viewModel)
                        this.adapter?.setData(data)
                        binding.mypageLayout.adapter = this.adapter

                    } else {// 리프레시
                        it.setData(data)
                        it.notifyDataSetChanged()
                    }
                }

                // Nonmember cookies are kept only while the displayed status is NONMEMBER_LOGIN.
                if(CookieManager2.isNonMember()) {
                    if(viewModel?.displayedUserStatus?.value != MyPageViewModel.UserStatus.NONMEMBER_LOGIN) {
                        CookieManager2.clear(requireContext())
                    }
                }

                // Order status is fetched in a new main-thread scope with a 100 ms delay, after
                // the layout is set. That scope is not bound to the fragment's lifecycle.
                CoroutineScope(Dispatchers.Main).delayLaunch(delay = 100L) {
                    refreshOrderStatus()
                }
            }

            is MyPageViewModel.ViewEvent.SetupRecommendLayout -> {
                this.adapter?.updateRecommendItem()
            }
        }
    }
}
