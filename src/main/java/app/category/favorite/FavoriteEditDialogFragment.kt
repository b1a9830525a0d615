/*
 * Shows a frameless dialog for editing favorite categories or stores. onCreateView inflates the
 * binding and initialises both view models for the tab type read from arguments, so instances come
 * from newInstance. onActivityCreated then fills the list from categoryItem or storeItem, wires
 * the RecyclerView and scroll observer, and queues an analytics view event. Both callbacks get the
 * same CategoryFavoriteViewModel instance from ViewModelProvider(this).
 */
package app.category.favorite

import analytics.AnalyticsLogQueue
import analytics.AnalyticsLogQueue.AnalyticsLogType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.analytics.customlog.LogCodeHelper
import app.category3.CategoryTabType
import app.databinding3.FavoriteAddedBinding6
import log.Logger as Log
import app.favorite.CategoryFavoriteViewModel
import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel
import com.renrito.category.main.data.CategoryItem
import com.renrito.category.main.data.StoreData

/**
 * 카테고리/스토어 즐겨찾기 편집 DialogFragment
 */
class FavoriteEditDialogFragment : BaseFavoriteDialogFragment() {

    /**
     * Source of the item list; if neither this nor storeItem is set before onActivityCreated, the
     * dialog dismisses itself.
     */
    var categoryItem: CategoryItem? = null
    var storeItem: StoreData? = null
    /**
     * Assigned in onCreateView; being lateinit, reading it earlier throws.
     */
    private lateinit var settingBinding: FavoriteAddedBinding6

    override fun getTheme(): Int {
        return R.style.FavoriteDialogTheme
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = ViewModelProvider(this).get(CategoryFavoriteViewModel::class.java)
        categoryItem?.let { viewModel.createCategoryItemList(it) }
        storeItem?.let { viewModel.createStoreItemList(it) }
        viewModel.initRecyclerView(this@FavoriteEditDialogFragment, settingBinding.rvCategoryRecentSetting, CategoryTabType.Category)

        // 전달된 위치가 완전히 보이는 마지막 아이템 뒤에 있으면 그 위치로 스크롤
        viewModel.addObserver(this@FavoriteEditDialogFragment, Observer { integer ->
            val lm = settingBinding.recyclerView?.layoutManager
            // Example: with last completely visible position 5, an emitted 8 scrolls to 8, while 3
            // causes no scroll.
            if (lm is GridLayoutManager && integer > lm.findLastCompletelyVisibleItemPosition()) {
                settingBinding.recyclerView?.smoothScrollToPosition(integer)
            }
        })

        // Runs after the list and observer are already set up; a failure to dismiss is only
        // logged.
        if (categoryItem == null && storeItem == null) {
            runCatching {
                dismiss()
            }.exceptionOrNull()?.let { Log.d("FavoriteSettingDialogFragment dismiss Exception") }
        }

        context?.apply {
            // Any ordinal other than Category or Store gives null, which skips the analytics
            // event.
            val tabName = when(arguments?.getInt(CATEGORY_FAVORITE_TAB_TYPE)) {
                CategoryTabType.Category.ordinal -> "카테고리 편집"
                CategoryTabType.Store.ordinal -> "스토어 편집"
                else -> null
            }
            tabName?.let { name ->
                val customLog = CustomLogItem().apply {
                    // The page, slot and action codes go to LogCodeHelper as given; the tab label
                    // travels in the "custom" extend parameter.
                    code = LogCode().also { LogCodeHelper.setPageSlotAction(it, "005", "14", "V") }
                    extend = Extend().apply {
                        collectionsParam = arrayListOf(ExtendParam().apply {
                            params["custom"] = mutableListOf(name)
                        })
                    }
                }
                AnalyticsLogQueue.add(this, AnalyticsLogType.CustomLog, customLog)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the dialog frame while keeping the theme returned by getTheme.
        setStyle(STYLE_NO_FRAME, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window animation resource is set to the same theme id that getTheme returns.
        dialog?.window?.attributes?.windowAnimations = theme
        settingBinding = DataBindingUtil.inflate(inflater, R.layout.category_favorite_setting_fragment, container, false)
        arguments?.apply {
            // The stored ordinal indexes CategoryTabType.values(), reversing what newInstance
            // wrote.
            val tabType = getInt(CATEGORY_FAVORITE_TAB_TYPE)
            ViewModelProvider(this@FavoriteEditDialogFragment).get(CategoryFavoriteViewModel::class.java).apply {
                init(this@FavoriteEditDialogFragment.context, CategoryTabType.values()[tabType])
            }
            settingBinding.addedViewModel = ViewModelProvider(this@FavoriteEditDialogFragment).get(FavoriteAddedViewModel::class.java).apply {
                init(this@FavoriteEditDialogFragment.context, CategoryTabType.values()[tabType])
            }
            settingBinding.fragment = this@FavoriteEditDialogFragment
            settingBinding.lifecycleOwner = this@FavoriteEditDialogFragment
            // Points recyclerView at the same view, so the scroll observer in onActivityCreated
            // acts on rvCategoryRecentSetting.
            settingBinding.recyclerView = settingBinding.rvCategoryRecentSetting
        }
        return settingBinding.root
    }

    companion object {
        const val CATEGORY_FAVORITE_TAB_TYPE = "CategoryFavoriteTabType"
        const val TAG = "category_favorite_edit_dialog"

        /**
         * Stores the tab type as an ordinal in arguments, which persist across fragment recreation
         * and are read back in onCreateView.
         */
        fun newInstance(favoriteTabType: CategoryTabType): FavoriteEditDialogFragment {
            val fragment = FavoriteEditDialogFragment()
            val args = Bundle()
            args.putInt(CATEGORY_FAVORITE_TAB_TYPE, favoriteTabType.ordinal)
            fragment.arguments = args
            return fragment
        }
    }
}
