/*
 * A bottom dialog for editing the user's favorite stores. On creation it fetches the saved
 * favorites, up to MAX_SIZE of them, and turns each entry into FavoriteData for
 * FavoriteAddedViewModel. When that request ends, setData wires the category list once and
 * setDashboard builds one chip view per favorite in flFavorStoreContainer, tagged with
 * partnerIdEnc. The view model's added and removed LiveData then keep those chips in step with the
 * list. Saving sends only the IDs that differ from the snapshot taken at load. Load and save share
 * one CompositeDisposable, and failures go to ApiErrorDispatcher with a retry callback.
 */
package app.category.favorite

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsLogQueue
import api.call.ApiErrorDispatcher
import api.call.withDefaultSchedulers
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.category3.CategoryTabType
import app.category3.CategoryViewType
import app.databinding3.FavoriteAddedBinding8
import app.databinding3.FavoriteAddedItemBinding
import app.favorite.CategoryFavoriteViewModel
import log.Logger
import app.login.AppLoginManager
import app.service.ServiceProvider
import app.util4.DebouncedClickListener
import app.util5.ifNotNull
import app.util5.ifNull
import com.renrito.R
import com.renrito.category.favorite.ui.main.data.FavoriteData
import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel
import com.renrito.category.main.data.StoreData
import com.renrito.network.ApiWizard
import com.renrito.recently.data.req.RecentlyViewedFavorReqData
import com.renrito.recently.data.req.RecentlyViewedStoreReqData

class FavoriteStoreModifyDialogFragment : BaseFavoriteDialogFragment() {

    /**
     * Called from onDestroy, so it fires on every destroy of this fragment, including the
     * dismissal that setData triggers when storeData is null.
     */
    interface CloseListener {
        fun onClose()
    }

    /**
     * Set only by showDialog; a fragment instance created any other way keeps it null and notifies
     * nobody.
     */
    private var closeListener: CloseListener? = null
    lateinit var binding: FavoriteAddedBinding8
    /**
     * Source for CategoryFavoriteViewModel.createStoreItemList; if it is still null when setData
     * runs, the dialog dismisses itself.
     */
    private var storeData: StoreData? = null

    /**
     * Shared by the load and save requests: each one calls clear() before adding its own
     * subscription, so starting one cancels any pending other.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Stays false until the first load finishes, so retried loads skip setData and do not register
     * the LiveData observers a second time.
     */
    private var isViewSetUp = false

    override fun getTheme(): Int = R.style.BottomAppBar_DialogAnimation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, theme)
        // The request starts before the view exists, and its callbacks use binding, so they rely
        // on running after onCreateView has assigned it.
        loadStoreListUrl()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        with(dialog) {
            // The dialog may not exist yet; the safe call then leaves the window animation unset.
            this?.window?.attributes?.windowAnimations = theme
        }

        // LayoutInflater 를 사용하여 레이아웃 inflate
        binding = DataBindingUtil.inflate(inflater, R.layout.category_favorite_store_modify_fragment, container, false)

        // Both view models are scoped to this fragment, so every later ViewModelProvider(this).get
        // in this class returns these same instances.
        val favoriteViewModel =
            ViewModelProvider(this).get(CategoryFavoriteViewModel::class.java)
        favoriteViewModel.init(context, CategoryTabType.Store)

        val viewModel = ViewModelProvider(this).get(FavoriteAddedViewModel::class.java)
        // Initialised without items here; a successful load re-initialises it with the fetched
        // list.
        viewModel.init(context, CategoryTabType.Store)

        binding.addedViewModel = viewModel
        binding.fragment = this
        binding.lifecycleOwner = this
        binding.recyclerView = binding.rvCategoryRecentSetting

        binding.tvSave.setOnClickListener { saveModifiedStores() }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        if (closeListener != null) {
            // Runs after the subscriptions are cleared, so no response callback can follow the
            // notification.
            closeListener!!.onClose()
        }
    }

    override fun onResume() {
        super.onResume()
        // Errors dispatched with TAG reach this handler only between onResume and onStop.
        ApiErrorDispatcher.register(
            this,
            TAG,
            FavoriteModifyErrorHandler(this)::accept
        )
    }

    override fun onStop() {
        super.onStop()
        ApiErrorDispatcher.unregister(this, TAG)
    }

    /**
     * Builds one chip for a favorite. Its tag, partnerIdEnc, is how setDashboard and the
     * removedStoreData observer find it again.
     */
    fun createFavoriteItemView(data: FavoriteData): View {
        val viewModel = ViewModelProvider(this).get(FavoriteAddedViewModel::class.java)
        val itemBinding =
            FavoriteAddedItemBinding.inflate(LayoutInflater.from(context)).apply {
                tvFavoriteAddedItemName.text = data.title
                llFavoriteAddedItemDelete.setOnClickListener(
                    DebouncedClickListener {
                        // The indexOfChild check makes a second tap after the view was removed do
                        // nothing, so removeItem is not called twice for one chip.
                        if (binding.flFavorStoreContainer.indexOfChild(this.root) != -1) {
                            binding.flFavorStoreContainer.removeView(this.root)
                            // The view is already gone when the model reports the removal, so the
                            // removedStoreData observer finds no view with this tag.
                            viewModel.removeItem(data)
                        }
                    }
                )
                root.tag = data.partnerIdEnc
            }

        return itemBinding.root
    }

    /**
     * Adds a chip for each list entry whose tag is not yet in the container. With a list of A and
     * B and only A shown, only B is added; chips already shown are not removed.
     */
    private fun setDashboard() {
        val viewModel = ViewModelProvider(this).get(FavoriteAddedViewModel::class.java)
        viewModel.favoriteAddedListLiveData.value?.forEach { data ->
            if (binding.flFavorStoreContainer.findViewWithTag<View>(data.partnerIdEnc) == null) {
                binding.flFavorStoreContainer.addView(createFavoriteItemView(data))
            }
        }
        // Observers are registered only on the first call; later calls after retries just fill in
        // missing chips.
        if (isViewSetUp) return
        viewModel.favoriteAddedListLiveData.observe(this) { binding.invalidateAll() }
        viewModel.addedStoreData.observe(this) { data ->
            data ?: return@observe
            binding.flFavorStoreContainer.addView(createFavoriteItemView(data))
        }
        viewModel.removedStoreData.observe(this) { data ->
            binding.flFavorStoreContainer.findViewWithTag<View>(data?.partnerIdEnc)?.let {
                binding.flFavorStoreContainer.removeView(it)
            }
        }
    }

    /**
     * Fills and attaches the category recycler view, dismisses the dialog when no store data was
     * supplied, then queues a custom analytics log with a fixed label.
     */
    private fun setData() {
        val favoriteViewModel =
            ViewModelProvider(this).get(CategoryFavoriteViewModel::class.java)
        storeData?.let { favoriteViewModel.createStoreItemList(it) }
        favoriteViewModel.initRecyclerView(this, binding.rvCategoryRecentSetting, CategoryTabType.Store)
        favoriteViewModel.addObserver(this) { binding.invalidateAll() }
        // Runs after initRecyclerView, so the list is still wired before the dismissal.
        if (storeData == null) {
            dismissAllowingStateLoss()
        }
        context?.let {
            AnalyticsLogQueue.add(
                it,
                AnalyticsLogQueue.AnalyticsLogType.CustomLog,
                CustomLogItem().apply {
                    code = LogCode().apply {
                        com.google.android.exoplayer2.extractor.d_2.setLogCode(this, "005", "14", "V")
                    }
                    extend = Extend().apply {
                        collectionsParam = arrayListOf<ExtendParam>().apply {
                            add(ExtendParam().apply {
                                params["custom"] = mutableListOf("스토어 편집")
                            })
                        }
                    }
                }
            )
        }
    }

    /**
     * Not being logged in, a missing list URL and a failed request all dispatch an error whose
     * retry calls this method again.
     */
    private fun loadStoreListUrl() {
        if (AppLoginManager.getInstance().isLogin(context)) {
            val user =
                ApiWizard.getInstance().appInitInfo.latestView?.wish?.store?.listUrl

            user.ifNotNull { url ->
                disposables.clear()
                disposables.add(
                    ServiceProvider.recently.getFavorStore(url, RecentlyViewedFavorReqData(MAX_SIZE))
                        .withDefaultSchedulers()
                        .doOnSubscribe { }
                        .doFinally {
                            // doFinally runs after success and after error, so setData and
                            // setDashboard run even when loading failed. setData must come first
                            // because it may dismiss the dialog when storeData is null. setData
                            // runs only on the first load.
                            if (!isViewSetUp) setData()
                            setDashboard()
                            isViewSetUp = true
                        }
                        .subscribe(
                            { response ->
                                val addedItems = response.data?.list?.map {
                                    // Each entry gets an empty first argument and the AddedInfo
                                    // view type; its title is null when the entry has no link.
                                    FavoriteData("", CategoryViewType.AddedInfo).apply {
                                        title = it.link?.label
                                        partnerIdEnc = it.partnerIdEnc
                                    }
                                }?.toMutableList()

                                val viewModel =
                                    ViewModelProvider(this).get(FavoriteAddedViewModel::class.java)
                                viewModel.init(context, CategoryTabType.Store, addedItems)
                                // Entries without an ID are dropped from the set; a response with
                                // no list leaves it empty.
                                viewModel.favoriteStoreEncId =
                                    addedItems?.mapNotNull { it.partnerIdEnc }?.toMutableSet()
                                        ?: mutableSetOf()
                                // The snapshot is refilled in place instead of assigned, so it
                                // stays a separate set from favoriteStoreEncId, which edits change
                                // afterwards.
                                viewModel.favoriteStoreOriginEncId.clear()
                                viewModel.favoriteStoreOriginEncId.addAll(viewModel.favoriteStoreEncId)

                                // Rebinding makes the layout read the freshly initialised model.
                                binding.addedViewModel = viewModel
                            },
                            { throwable ->
                                ApiErrorDispatcher.dispatch(
                                    throwable,
                                    TAG
                                ) { loadStoreListUrl() }
                            }
                        )
                )
            }.ifNull {
                ApiErrorDispatcher.dispatch(
                    Throwable(),
                    TAG
                ) { loadStoreListUrl() }
            }
        } else {
            ApiErrorDispatcher.dispatch(
                Throwable(),
                TAG
            ) { loadStoreListUrl() }
        }
    }

    /**
     * Saves the difference between the loaded favorites and the current ones. A missing modify
     * URL, a non-success result and a request error each dispatch an error that retries this
     * method.
     */
    fun saveModifiedStores() {
        val modifyStoreUrl =
            ApiWizard.getInstance().appInitInfo.category?.store?.modifyUrl

        modifyStoreUrl.ifNotNull {
            val viewModel = ViewModelProvider(this).get(FavoriteAddedViewModel::class.java)
            // For an origin of A and B and a current set of B and C, the sequence A, B, B, C minus
            // the shared B gives A and C.
            val param = RecentlyViewedStoreReqData()
            // IDs that were added or removed since the list was loaded
            param.idList =
                (mutableSetOf<String>().asSequence() + viewModel.favoriteStoreOriginEncId + viewModel.favoriteStoreEncId - viewModel.favoriteStoreOriginEncId.filter {
                    viewModel.favoriteStoreEncId.contains(it)
                }).toMutableList()

            // With nothing changed, no request is sent and the UI reacts as it does after a
            // successful save.
            if (param.idList.isEmpty()) {
                binding.svStoreList.smoothScrollTo(0, 0)

                val anchorView = binding.tvSave
                val loopView = binding.rvCategoryRecentSetting
                viewModel.onSaveButtonClick(anchorView, this, loopView)
            } else {
                // Clearing cancels a load still in flight before the update starts.
                disposables.clear()
                disposables.add(
                    ServiceProvider.recently.updateFavorStore(it, param)
                        .withDefaultSchedulers()
                        .doOnSubscribe { }
                        .subscribe(
                            { response ->
                                if (response.data?.wishResult == API_RESPONSE_SUCCESS) {
                                    binding.svStoreList.smoothScrollTo(0, 0)

                                    val anchorView = binding.tvSave
                                    val loopView = binding.rvCategoryRecentSetting
                                    viewModel.onSaveButtonClick(anchorView, this, loopView)
                                } else {
                                    ApiErrorDispatcher.dispatch(
                                        Throwable(),
                                        TAG
                                    ) { saveModifiedStores() }
                                }
                            },
                            { e ->
                                ApiErrorDispatcher.dispatch(
                                    e,
                                    TAG
                                ) { saveModifiedStores() }
                            }
                        )
                )
            }
        }.ifNull {
            ApiErrorDispatcher.dispatch(
                Throwable(),
                TAG
            ) { saveModifiedStores() }
        }
    }

    /**
     * Must be called before the first load finishes, because setData reads storeData only once.
     */
    fun setStoreItem(storeItem: StoreData?) {
        storeData = storeItem
    }

    fun showDialog(context: Context, closeListener: CloseListener?) {
        // Only a running FragmentActivity can host the dialog; otherwise nothing happens and no
        // listener is stored.
        if (context !is FragmentActivity || context.isFinishing) return
        try {
            val favoriteStoreDialogFragment =
                context.supportFragmentManager.findFragmentByTag(FavoriteStoreModifyDialogFragment::class.java.simpleName).ifNull {
                    this.apply {
                        setCancelable(true)
                        this@FavoriteStoreModifyDialogFragment.closeListener = closeListener
                        // commitAllowingStateLoss lets the add go through even after the activity
                        // saved its state, at the risk of the dialog being lost on restore.
                        context.supportFragmentManager.beginTransaction()
                            .add(
                                this,
                                FavoriteStoreModifyDialogFragment::class.java.simpleName
                            )
                            .commitAllowingStateLoss()
                    }
                }

            favoriteStoreDialogFragment.ifNotNull {
                if (it is FavoriteStoreModifyDialogFragment) {
                    // Reapplies the cancelable flag and listener to the resulting fragment when it
                    // is of this class.
                    it.setCancelable(true)
                    it.closeListener = closeListener
                }
            }
        } catch (e: Exception) {
            // Any exception is only logged, and the dialog is not shown.
            Logger.printStackTrace(e)
        }
    }

    companion object {

        /**
         * Key under which this fragment's error handler is registered and to which its errors are
         * dispatched.
         */
        const val TAG = "FavoriteStoreModifyDialogFragment"
        const val API_RESPONSE_SUCCESS = "success"
        /**
         * Passed as the size in the favorites request.
         */
        const val MAX_SIZE = 300

        /**
         * Takes no arguments; store data must be supplied afterwards through setStoreItem.
         */
        fun newInstance(): FavoriteStoreModifyDialogFragment {
            return FavoriteStoreModifyDialogFragment()
        }
    }
}
