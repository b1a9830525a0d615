/*
 * Shows a category screen's store area: a header with two tabs (recently viewed stores and
 * favorite stores) and, below it, a list of store groups. requestApi is the central entry point.
 * Depending on the tab flags in the shared CategoryMainViewModel, it builds an optional header
 * Single. It then runs that Single alone, or zips it with the store-list request through
 * RequestApiFunction. Header results come back through LiveData observers on the view model, which
 * call updateHeader to switch visibility and fill the matching adapter. addStoreLayout replaces
 * the store-group adapter only when the serialized store data has changed. Subscriptions are held
 * in the view model's compositeDisposable, which a full reload clears first.
 */
package com.renrito.category.main.view

import com.renrito.R
import io.reactivex.rxjava3.core.Single
import analytics.AnalyticsLogQueue
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import api.call.ApiErrorDispatcher
import api.call.withDefaultSchedulers
import io.reactivex.rxjava3.functions.Consumer
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.dialog.AlertDialogBuilder
import app.util4.DpPxConverter.getPx
import analytics.event.ActionEventBuilder
import expandable.ExpChild
import app.category.favorite.FavoriteStoreModifyDialogFragment
import app.category.list.RecentStoreAdapter
import app.category.list.StoreGroupAdapter
import app.category.tabs.LoginButtonClickListener
import app.category.tabs.RequestRefreshClickListener
import app.category.tabs.CategoryStoreMerger
import app.category.tabs.RecentlyViewedErrorMapper
import app.favorite2.CategoryMainViewModel
import app.login.AppLoginManager
import app.recent.RecentStoreManager
import app.service.ServiceProvider
import trace.TraceLogger.addTrace
import util.runOnUiThread
import com.google.gson.Gson
import com.renrito.category.main.data.StoreData
import com.renrito.deeplink.NPLinkDispatcher
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.category.Link
import com.renrito.recently.data.ListItem
import com.renrito.recently.data.RecentlyViewedStoreData
import com.renrito.recently.data.req.RecentlyViewedFavorReqData
import com.renrito.recently.data.req.RecentlyViewedStoreReqData
import log.Logger
import app.event2.EventNavigator
import app.databinding3.CategoryStoreBinding2
import network2.Result
import java.util.concurrent.TimeUnit

/**
 * CategoryStoreContainer 클래스입니다.
 *
 */
class CategoryStoreContainer : FrameLayout {

    /**
     * Set by addStoreLayout whenever a new store list is applied, and handed to the
     * favorite-modify dialog. It stays null until the first store list is applied, so the dialog
     * can receive null.
     */
    private var storeData: StoreData? = null

    /**
     * Taken from ViewModelProvider with the activity as owner, so every view of the same activity
     * shares this tab, refresh and progress state.
     */
    internal val viewModel: CategoryMainViewModel

    /**
     * 레이아웃 바인딩
     */
    private val binding: CategoryStoreBinding2

    /**
     * 카테고리 Item Click Handler
     */
    val clickHandler: ClickHandler = ClickHandler()

    /**
     * 최근 본 스토어
     */
    private val recentAdapter: RecentStoreAdapter

    /**
     * 즐겨 찾는 스토어
     */
    private val favorAdapter: RecentStoreAdapter

    /**
     * Gson JSON of the last StoreData applied. addStoreLayout compares new data against it and
     * skips rebuilding the adapter when the two strings are equal.
     */
    private var lastStoreJson: String? = null

    /**
     * 카테고리 Item Click Handler
     */
    inner class ClickHandler {
        /**
         * 즐겨찾기 뷰로 이동
         */
        fun goToRecentlyFavorStore() {
            val link = Link()
            link.type = 7
            link.value = "8021"
            // ClickHandler is an inner class, so context here is the container view's context. The
            // Link fields are passed unchanged to EventNavigator.
            EventNavigator.doEvent(context, link)
        }

        /**
         * 스토어 즐겨찾기 수정 팝업
         */
        fun goToModify(context: Context) {
            // Records a trace marker before the dialog opens.
            addTrace("FStoreModifyDlg")

            val dialog = FavoriteStoreModifyDialogFragment.newInstance()
            dialog.setStoreItem(storeData)
            // The close listener reloads only the header when the dialog closes, so edited
            // favorites appear without reloading the store list.
            dialog.showDialog(context, ModifyCloseListener(this@CategoryStoreContainer))

            ActionEventBuilder("APP_카테고리메인")
                .addAction("상단탭_클릭")
                .addLabel("스토어_즐겨찾는스토어_편집")
                .send()

            // Builds the custom analytics item: a log code plus a single "custom" parameter naming
            // the edit action. It is queued on the next statement.
            val item = CustomLogItem().apply {
                code = LogCode().apply {
                    com.google.android.exoplayer2.extractor.d_2.setLogCode(this, "005", "9", "C")
                }
                extend = Extend().apply {
                    collectionsParam = arrayListOf(
                        ExtendParam().apply {
                            params["custom"] = mutableListOf("스토어 편집")
                        }
                    )
                }
            }
            AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, item)
        }

        /**
         * 최근 본 스토어 : 상품 리스트 아이템 클릭 이벤트
         */
        fun onStoreItemClick(listItem: ListItem?) {
            // The link may be null when the item or its link is missing; NPLinkDispatcher receives
            // it as is.
            NPLinkDispatcher.doLink(context, listItem?.link)
        }

        /**
         * 최근 본 스토어 : 리스트 삭제
         */
        fun onRecentStoreRemove(listItem: ListItem?) {
            // Removal needs both an item and its encoded partner id. If either is missing, nothing
            // is removed, refreshed or logged.
            if (listItem != null) {
                val partnerId: String? = listItem.partnerIdEnc
                if (partnerId != null) {
                    val partners: MutableList<String> = ArrayList()
                    partners.add(partnerId)
                    // Deletes from the local record first. Setting the refresh flag makes the
                    // following requestApi(true) fetch recent stores again instead of only
                    // re-rendering the adapter's current data.
                    RecentStoreManager.getInstance().remove(context, partners)
                    viewModel.isRefreshRecentlyStore.value = true
                    requestApi(true)

                    val item = CustomLogItem().apply {
                        code = LogCode().apply {
                            com.google.android.exoplayer2.extractor.d_2.setLogCode(this, "005", "13", "C")
                        }
                        extend = Extend().apply {
                            collectionsParam = arrayListOf(
                                ExtendParam().apply {
                                    params["collection"] = "스토어"
                                    // Falls back to an empty label when the link or its label is
                                    // missing.
                                    params["value"] = listItem.link?.label ?: ""
                                }
                            )
                        }
                    }
                    AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, item)
                }
            }
        }

        /**
         * 최근 본 스토어 : 리스트 전체 삭제
         */
        fun onRecentStoreRemoveAll() {
            // dialog open
            val builder = AlertDialogBuilder(context)
            builder.setMessage("모든 기록을 삭제하시겠습니까?")
            // The dialog cannot be dismissed by back or an outside tap, so one of the two buttons
            // must be chosen.
            builder.setCancelable(false)
            // The dismissing choice is registered as the positive button with no action. The
            // confirming choice is the negative button and calls clearAllRecent.
            builder.setPositiveButton("아니오", null)
            builder.setNegativeButton("예") { clearAllRecent(builder, this@CategoryStoreContainer) }
            builder.show()
        }

        /**
         * Clears everything locally and makes no network call. With the adapter data set to null,
         * updateHeader(null, false) shows the empty message when the recent tab is selected.
         */
        private fun clearAllRecent(alertDialogBuilder: AlertDialogBuilder, container: CategoryStoreContainer) {
            RecentStoreManager.getInstance().removeAll(alertDialogBuilder.context)
            container.recentAdapter.data = null
            container.recentAdapter.notifyDataSetChanged()
            container.updateHeader(null, false)
        }
    }

    /**
     * Any close of the modify dialog triggers a header-only reload through requestApi(true).
     */
    private class ModifyCloseListener(private val container: CategoryStoreContainer) : FavoriteStoreModifyDialogFragment.CloseListener {
        override fun onClose() {
            container.requestApi(true)
        }
    }

    /**
     * 응답에 없는 최근 본 스토어 id 는 로컬 기록에서 삭제
     */
    private class RecentStoreCleaner(private val data: RecentlyViewedStoreReqData, private val container: CategoryStoreContainer) :
        Consumer<RecentlyViewedStoreData> {
        /**
         * Removes from local storage every requested id that is missing from the response.
         * Example: idList [a, b, c] with only b in the response gives r = [null, item b, null] and
         * removeIds = [a, c]. The response is then posted as Success. The refresh flag is cleared,
         * so later requestApi calls re-render the cached data until something sets the flag again.
         */
        override fun accept(it: RecentlyViewedStoreData) {
            var r = data.idList.map { id -> it.data?.list?.find { item -> item.partnerIdEnc == id } }
            val removeIds = r.mapIndexed { index, item -> if (item == null) data.idList[index] else null }.filterNotNull().toMutableList()
            RecentStoreManager.getInstance().remove(container.context, removeIds)
            container.viewModel.recentlyStoreData.postValue(Result.Success(it))
            container.viewModel.isRefreshRecentlyStore.value = false
        }
    }

    /**
     * Runs the store-list request for a given URL, zipped with the header request when requestApi
     * supplied one.
     */
    private class RequestApiFunction(
        private val headerSingle: Single<RecentlyViewedStoreData>?,
        private val container: CategoryStoreContainer
    ) {
        operator fun invoke(it: String) {
            Logger.d("#CaMainContainer", "#CategoryMainContainer# requestApi() ")

            // it is the category store URL read by requestApi.
            val single = ServiceProvider.categoryMain.getStore(it).withDefaultSchedulers()
            // With a header Single, both responses go to CategoryStoreMerger, which handles
            // success; the empty subscribe callbacks leave all success work to it. The header
            // Single already ends in onErrorReturn, so errors seen here come from the combined
            // request. doOnSubscribe sits upstream of delaySubscription, so the progress indicator
            // appears only after the 200 ms delay.
            if (headerSingle != null) {
                container.viewModel.compositeDisposable.add(
                    Single.zip(single, headerSingle, CategoryStoreMerger(container)).withDefaultSchedulers()
                        .doOnSubscribe { container.viewModel.visibleProgress(true) }
                        .delaySubscription(200, TimeUnit.MILLISECONDS)
                        .doOnError { e ->
                            container.viewModel.visibleProgress(false)
                            // On failure, the header switches to its failure or login state.
                            // ApiErrorDispatcher receives a fallback that can retry a full reload.
                            container.updateHeader(null, true)
                            ApiErrorDispatcher.dispatch(e, "#CaMain", CategoryFallbackAction(container))
                        }
                        .subscribe({ }, { })
                )
            } else {
                // Without a header request, the store-list response is applied directly. The
                // Single already carries the default schedulers from above.
                container.viewModel.compositeDisposable.add(
                    single
                        .doOnSubscribe { container.viewModel.visibleProgress(true) }
                        .delaySubscription(200, TimeUnit.MILLISECONDS)
                        .subscribe(
                            { response ->
                                addStoreLayout(container, response.data)
                                container.viewModel.visibleProgress(false)
                            },
                            { e ->
                                container.viewModel.visibleProgress(false)
                                container.updateHeader(null, true)
                                ApiErrorDispatcher.dispatch(e, "#CaMain", CategoryFallbackAction(container))
                            }
                        )
                )
            }
        }
    }

    /**
     * Gives each horizontal header item -2 dp on both sides and 12 dp extra at the list ends.
     * Example: the first item's left offset is getPx(12) + getPx(-2), i.e. 10 dp. The last item
     * gets the same on its right side, and a single item gets both.
     */
    class StoreItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {
        override
        fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            var padding = -2
            var leftSpace = getPx(padding)
            var rightSpace = getPx(padding)
            val adapter = parent.adapter
            if (adapter != null) {
                // padding is reused here to hold the adapter position of the view.
                padding = parent.getChildAdapterPosition(view)
                if (padding == 0) {
                    leftSpace = getPx(12) + leftSpace
                }
                if (padding == adapter.getItemCount() - 1) {
                    rightSpace = getPx(12) + rightSpace
                }
            }
            outRect.left = leftSpace
            outRect.right = rightSpace
        }
    }

    /**
     * Retry action handed to ApiErrorDispatcher. It runs a full reload on the UI thread, and only
     * while the block's receiver is a FragmentActivity that has not been destroyed.
     */
    private class CategoryFallbackAction(private val container: CategoryStoreContainer) : () -> Unit {
        override fun invoke() {
            val context = container.context
            if (context != null) {
                runOnUiThread(context) {
                    if (this !is FragmentActivity || isDestroyed) {
                        return@runOnUiThread
                    }
                    container.requestApi(false)
                }
            }
        }

    }

    /**
     * constructor
     */
    constructor(context: Context) : super(context) {
        // The constructor requires a FragmentActivity. Any other context fails this cast with
        // ClassCastException.
        val activity = context as FragmentActivity

        viewModel = ViewModelProvider(activity).get(CategoryMainViewModel::class.java)

        // category store container layout
        binding = DataBindingUtil.inflate<CategoryStoreBinding2>(LayoutInflater.from(context), R.layout.category_store_container_layout, this, true)

        // Both adapters share clickHandler. The first backs the recent list and the second backs
        // the favorite list, as wired at the end of the constructor.
        recentAdapter = RecentStoreAdapter(0, clickHandler)
        favorAdapter = RecentStoreAdapter(1, clickHandler)

        // Local recent-store storage is initialized before any observer can trigger requestApi,
        // which reads getList from it.
        RecentStoreManager.getInstance().init(context)

        // When the selected category tab becomes 1, a full reload runs; it clears pending
        // subscriptions and requests the store list again. A LiveData observer also receives the
        // current value once the activity is active.
        viewModel.selectedTabIndex.observe(
            activity
        ) { integer: Int? ->
            if (integer == 1) {
                requestApi(false)
            }
        }

        // Toggles the tab selection highlight. Only while category tab 1 is shown does it reload
        // the header and log which store tab was chosen.
        viewModel.isSelectedTabFavorStore.observe(
            activity
        ) { aBoolean ->
            binding.rlStoreHeader.tvTabCategoryRecent.isSelected = !aBoolean
            binding.rlStoreHeader.tvTabCategoryFavorite.isSelected = aBoolean

            if (viewModel.selectedTabIndex.value == 1) {
                requestApi(true)
                var eventType: String = if (aBoolean) "찜한 스토어" else "최근 본 스토어"
                val item = CustomLogItem().apply {
                    code = LogCode().apply {
                        com.google.android.exoplayer2.extractor.d_2.setLogCode(this, "005", "9", "C")
                    }
                    extend = Extend().apply {
                        collectionsParam = arrayListOf(
                            ExtendParam().apply {
                                params["custom"] = mutableListOf(eventType)
                            }
                        )
                    }
                }
                AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, item)
            }
        }

        // Both LiveData sources feed updateHeader. On Success it picks the adapter from the
        // currently selected tab, not from which source posted, so the latest posting is drawn
        // into that tab's list.
        viewModel.recentlyStoreData.observe(activity) {
            updateHeader(it, false)
        }

        viewModel.favorStoreData.observe(activity) {
            updateHeader(it, false)
        }

        binding.setViewModel(viewModel)
        // Layout expressions receive the container itself as their clickHandler variable.
        binding.setClickHandler(this)
        binding.setLifecycleOwner(activity)

        binding.rlStoreHeader.tvModify.setOnClickListener { clickHandler.goToModify(context) }
        binding.rlStoreHeader.ivRefresh.setOnClickListener(RequestRefreshClickListener(this))

        // 최근 본 스토어
        binding.rlStoreHeader.rvCategoryRecentList.apply {
            // The header lists do not take part in nested scrolling, and StoreItemDecoration adds
            // their edge spacing.
            isFocusableInTouchMode = false
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            adapter = recentAdapter
            addItemDecoration(StoreItemDecoration(context))
        }

        // 즐겨 찾는 스토어
        binding.rlStoreHeader.rvCategoryFavoriteList.apply {
            isFocusableInTouchMode = false
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            adapter = favorAdapter
            addItemDecoration(StoreItemDecoration(context))
        }
    }

    /**
     * Whenever the window becomes visible while category tab 1 is shown, the refresh flag is
     * forced on and the header reloads. Stores viewed elsewhere in the meantime then appear.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        if (viewModel.selectedTabIndex.value == 1 && visibility == View.VISIBLE) {
            viewModel.isRefreshRecentlyStore.value = true
            requestApi(true)
        }
    }

    /**
     * 최근 본/즐겨 찾는 스토어 헤더 영역 갱신
     *
     * @param fromLogin 스토어 API 호출에 실패했을 때 true
     */
    private fun updateHeader(result: Result<RecentlyViewedStoreData>?, fromLogin: Boolean) {
        // Takes one of three paths. fromLogin true means the store request failed: logged-in users
        // see the failure message and a refresh icon, and others see a login prompt. A null result
        // re-renders from the adapters. A non-null result renders Loading, Error or Success.
        val binding = binding
        // The modify button starts hidden. It is shown again only for a Success on the favorite
        // tab while logged in.
        binding.rlStoreHeader.tvModify.visibility = View.GONE
        if (fromLogin) {
            if (AppLoginManager.getInstance().isLogin(context)) {
                // Setting the refresh flag makes the next recent-tab request fetch from the
                // network instead of reusing adapter data.
                viewModel.isRefreshRecentlyStore.value = true

                binding.rlStoreHeader.rlHeaderInfo.visibility = VISIBLE
                binding.rlStoreHeader.rvCategoryFavoriteList.visibility = GONE
                binding.rlStoreHeader.rvCategoryRecentList.visibility = GONE
                binding.rlStoreHeader.tvCategoryEmpty.visibility = GONE

                binding.rlStoreHeader.ivRefresh.visibility = VISIBLE
                binding.rlStoreHeader.tvHeaderInfo.text = "데이터를 일시적으로 불러오지 못했습니다."
            } else {
                binding.rlStoreHeader.tvCategoryEmpty.text = "로그인하러 가기"
                // The login prompt in this failure path passes 1 to LoginButtonClickListener;
                // requestApi's logged-out branch passes 0.
                binding.rlStoreHeader.tvCategoryEmpty.setOnClickListener(LoginButtonClickListener(this, 1))

                binding.rlStoreHeader.rvCategoryFavoriteList.visibility = GONE
                binding.rlStoreHeader.tvModify.visibility = GONE

                binding.rlStoreHeader.tvCategoryEmpty.visibility = VISIBLE
                binding.rlStoreHeader.rlHeaderInfo.visibility = GONE
            }
        } else if (result == null) {
            binding.rlStoreHeader.rlHeaderInfo.visibility = GONE

            // Comparing with false sends a null tab value to the else branch, which hides the
            // lists and the empty text.
            if (viewModel.isSelectedTabFavorStore.value == false) {
                val isShowEmpty = recentAdapter.data.isNullOrEmpty()
                binding.rlStoreHeader.tvCategoryEmpty.text = "최근 본 스토어가 없습니다."
                binding.rlStoreHeader.tvCategoryEmpty.visibility = if (isShowEmpty) VISIBLE else GONE
                binding.rlStoreHeader.rvCategoryRecentList.visibility = if (isShowEmpty) GONE else VISIBLE
            } else {
                binding.rlStoreHeader.rlHeaderInfo.visibility = GONE
                binding.rlStoreHeader.tvCategoryEmpty.visibility = GONE
                binding.rlStoreHeader.rvCategoryFavoriteList.visibility = GONE
                binding.rlStoreHeader.rvCategoryRecentList.visibility = GONE
            }
        } else {
            binding.rlStoreHeader.tvCategoryEmpty.visibility = GONE
            // The info area is shown for Loading and Error. Only Error also shows the refresh
            // icon.
            binding.rlStoreHeader.rlHeaderInfo.visibility = if (result is Result.Success) GONE else VISIBLE

            // 에러 타입 페이지 갱신 버튼 visible
            binding.rlStoreHeader.ivRefresh.visibility = if (result is Result.Error) VISIBLE else GONE

            if (result is Result.Loading) {
                binding.rlStoreHeader.rvCategoryFavoriteList.visibility = GONE
                binding.rlStoreHeader.rvCategoryRecentList.visibility = GONE
                binding.rlStoreHeader.tvHeaderInfo.text = "데이터를 불러오는 중입니다..."
            } else if (result is Result.Error) {
                binding.rlStoreHeader.rvCategoryFavoriteList.visibility = GONE
                binding.rlStoreHeader.rvCategoryRecentList.visibility = GONE
                binding.rlStoreHeader.tvHeaderInfo.text = "데이터를 일시적으로 불러오지 못했습니다."
            } else if (result is Result.Success) {
                // An empty or missing list shows the tab's empty message instead of the list.
                val items = result.resultData.data?.list
                var isShowEmpty = items.isNullOrEmpty()

                binding.rlStoreHeader.tvCategoryEmpty.visibility = if (isShowEmpty) VISIBLE else GONE

                // 즐겨 찾는 스토어 탭에서만 수정 버튼 visible
                if (viewModel.isSelectedTabFavorStore.value == true) {
                    binding.rlStoreHeader.rvCategoryFavoriteList.visibility = if (isShowEmpty) GONE else VISIBLE
                    binding.rlStoreHeader.tvCategoryEmpty.text = "나의 찜 스토어를 설정해보세요!"
                    favorAdapter.data = items
                    // Example: a totalCount of 12 sets isShowViewMore to true, while 10 sets it to
                    // false. A missing totalCount counts as 0.
                    favorAdapter.isShowViewMore = (result.resultData.data?.totalCount ?: 0) > (HEADER_VISIBLE_MAX_COUNT)
                    favorAdapter.notifyDataSetChanged()
                    binding.rlStoreHeader.tvModify.visibility =
                        if (AppLoginManager.getInstance().isLogin(context) && viewModel.isSelectedTabFavorStore.value == true) VISIBLE else GONE
                } else {
                    binding.rlStoreHeader.rvCategoryRecentList.visibility = if (isShowEmpty) GONE else VISIBLE
                    binding.rlStoreHeader.tvCategoryEmpty.text = "최근 본 스토어가 없습니다."
                    recentAdapter.data = items
                    recentAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * @param fromLogin true 이면 헤더(최근 본/즐겨 찾는 스토어)만 갱신하고, false 이면 스토어 목록도 다시 요청
     */
    fun requestApi(fromLogin: Boolean) {
        // Stays null when no header request applies. This covers the recent tab without the
        // refresh flag, a missing URL, an empty local record, and the favorite tab while logged
        // out.
        var single: Single<RecentlyViewedStoreData>? = null
        // Only an explicit false selects the recent tab. A null value falls through to the
        // favorite and login branches.
        if (viewModel.isSelectedTabFavorStore.value == false) {
            if (viewModel.isRefreshRecentlyStore.value == true) {
                val url = ApiWizard.getInstance().appInitInfo.latestView?.visit?.store?.listUrl
                url?.let {
                    val map = RecentStoreManager.getInstance().getList()
                    if (map.isNotEmpty()) {
                        val data = RecentlyViewedStoreReqData()
                        // Reverses the key order from getList and keeps at most ten ids. Example:
                        // with keys k1..k15, the request carries k15 down to k6.
                        if (map.size > HEADER_VISIBLE_MAX_COUNT) {
                            data.apply {
                                idList.addAll(map.keys.reversed().toList().subList(0, HEADER_VISIBLE_MAX_COUNT))
                            }
                        } else {
                            data.apply {
                                idList.addAll(map.keys.reversed().toList())
                            }
                        }

                        // Posts Loading on subscribe and reconciles local ids on success. On
                        // failure it posts Error and keeps the refresh flag set so the next call
                        // fetches again. onErrorReturn turns the error into a value, so the header
                        // Single itself never fails a zip.
                        single = ServiceProvider.recently.getRecentlyViewedStore(it, data).withDefaultSchedulers()
                            .doOnSubscribe { viewModel.recentlyStoreData.postValue(Result.Loading) }
                            .doOnSuccess(RecentStoreCleaner(data, this))
                            .doOnError {
                                viewModel.recentlyStoreData.postValue(Result.Error())
                                viewModel.isRefreshRecentlyStore.value = true
                            }
                            .onErrorReturn(RecentlyViewedErrorMapper(0))
                    } else {
                        // With no local entries, the empty state is shown without any network
                        // call.
                        recentAdapter.data = null
                        updateHeader(null, false)
                    }
                }
            } else {
                // Without the refresh flag, the header is redrawn from the recent adapter's
                // current data.
                updateHeader(null, false)
            }
        } else if (AppLoginManager.getInstance().isLogin(context)) {
            val url = ApiWizard.getInstance().appInitInfo.latestView?.wish?.store?.listUrl
            url?.let {
                // Asks for at most HEADER_VISIBLE_MAX_COUNT favorites. The response's totalCount
                // later decides whether view more is shown.
                single = ServiceProvider.recently.getFavorStore(it, RecentlyViewedFavorReqData(HEADER_VISIBLE_MAX_COUNT)).withDefaultSchedulers()
                    .doOnSubscribe { viewModel.favorStoreData.postValue(Result.Loading) }
                    .doOnSuccess {
                        viewModel.favorStoreData.postValue(Result.Success(it))
                    }
                    .doOnError { viewModel.favorStoreData.postValue(Result.Error()) }
                    .onErrorReturn(RecentlyViewedErrorMapper(1))
            }
        } else {
            // On the favorite tab while logged out, the login prompt is shown directly and no
            // request is built.
            binding.rlStoreHeader.tvCategoryEmpty.text = "로그인하러 가기"
            binding.rlStoreHeader.tvCategoryEmpty.setOnClickListener(LoginButtonClickListener(this, 0))

            binding.rlStoreHeader.rvCategoryFavoriteList.visibility = GONE
            binding.rlStoreHeader.tvModify.visibility = GONE

            binding.rlStoreHeader.tvCategoryEmpty.visibility = VISIBLE
            binding.rlStoreHeader.rlHeaderInfo.visibility = GONE
        }
        // Header-only mode subscribes just the header Single and toggles progress around it. If no
        // Single was built, nothing further runs.
        if (fromLogin) {
            if (single != null) {
                viewModel.compositeDisposable.add(
                    single!!.doOnSubscribe { viewModel.visibleProgress(true) }
                        .subscribe({ viewModel.visibleProgress(false) }, { viewModel.visibleProgress(false) })
                )
            }
        } else {
            // clear disposes every earlier subscription, so in-flight results from a previous load
            // no longer arrive.
            viewModel.compositeDisposable.clear()
            val category = ApiWizard.getInstance().appInitInfo.category
            val url = category?.store?.url

            // A missing store URL gets the same handling as a failed request, with a new empty
            // Throwable passed to the dispatcher.
            val fallback = {
                updateHeader(null, true)
                ApiErrorDispatcher.dispatch(Throwable(), "#CaMain", CategoryFallbackAction(this))
            }
            if (url != null) {
                RequestApiFunction(single, this)(url)
            } else {
                fallback()
            }
        }
    }

    /**
     * 헤더에서 최근본/즐겨찾는 스토어 탭을 클릭했다.
     */
    fun selectStoreKind(scrollTo: Int) {
        // scrollTo 1 selects favorites and any other value selects recent stores. A null current
        // value is treated as recent being selected.
        val isSelectFavor = viewModel.isSelectedTabFavorStore.value

        // 탭이 바뀌었음
        if (if (isSelectFavor == true) scrollTo == 0 else scrollTo == 1) {
            // reset 처리
            binding.rlStoreHeader.rvCategoryRecentList.visibility = INVISIBLE
            // The lists and empty text go invisible until the next updateHeader. The observer on
            // isSelectedTabFavorStore reacts to the change that follows.
            binding.rlStoreHeader.rvCategoryFavoriteList.visibility = INVISIBLE
            binding.rlStoreHeader.tvCategoryEmpty.visibility = INVISIBLE
            viewModel.isSelectedTabFavorStore(scrollTo == 1)
        }
    }

    companion object {
        /**
         * Caps how many header stores are requested, and is the threshold above which favorites
         * show view more.
         */
        const val HEADER_VISIBLE_MAX_COUNT: Int = 10

        /**
         * 스토어 레이아웃 추가
         *
         * @param data 스토어 데이터
         */
        @JvmStatic
        fun addStoreLayout(container: CategoryStoreContainer, data: StoreData?) {
            // Drops groups whose item list is null or empty, then splits any group with more than
            // eight items. Example: 11 items gives 11 / 8 = 1.375, so data takes the first 8 and
            // ExpChild holds the remaining 3. Exactly 8 gives 1.0, so all 8 stay in data.
            with(container.binding) {
                data?.let { data ->
                    val mGroupLists = (data.storeGroupList ?: listOf()).filter { storeGroupList ->
                        storeGroupList.storeListItem.isNullOrEmpty() == false
                    }.map {
                        // 8개를 넘는 스토어는 펼치기 영역으로 분리
                        if (it.storeListItem!!.count() / 8f > 1f) {
                            it.data.addAll(it.storeListItem!!.subList(0, 8))
                            it.childData = ExpChild(it.storeListItem!!.subList(8, it.storeListItem!!.size))
                        } else {
                            it.data.addAll(it.storeListItem!!)
                        }
                        it
                    }
                    try {
                        val json = Gson().toJson(data)
                        // When an adapter already exists and the JSON matches the previous one,
                        // nothing is replaced, and storeData keeps the earlier object.
                        if (rvStoreList.adapter != null && container.lastStoreJson != null && container.lastStoreJson == json) {
                            return
                        }
                        container.storeData = data
                        container.lastStoreJson = json
                        rvStoreList.setHasFixedSize(false)
                        rvStoreList.adapter = StoreGroupAdapter(container.context, mGroupLists)
                    } catch (e: Exception) {
                        Logger.printStackTrace(e)
                    }
                }
            }
        }
    }
}
