/*
 * Holds the editable list of favorite categories or stores for a favorites edit dialog and
 * publishes it through LiveData to the dialog's views. init must run first, because it sets
 * favoriteTabType, which every other method switches on, and it fills favoriteList from saved
 * preferences for categories or from a passed-in list for stores. itemToggle and removeItem change
 * favoriteList in place, enforce the per-tab limit, keep favoriteStoreEncId in step for stores and
 * republish the same list object after each change. onSaveButtonClick stores category edits and
 * copies them into the category screen's view model. The dialog helpers cache their MessageDialog
 * on a FavoriteDialogHost, so repeated clicks reuse one dialog.
 */
package com.renrito.category.favorite.ui.main.model

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.favorite2.CategoryFavoriteViewModel as CategoryViewModel
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.reflect.TypeToken
import com.renrito.BackClickListener
import app.dialog.AlertDialogBuilder as MessageDialog
import java.lang.reflect.Type
import app.category.favorite.BaseFavoriteDialogFragment as FavoriteDialogHost
import com.renrito.category.favorite.ui.main.data.FavoriteData
import app.category3.PreferenceKey as FavoriteType
import app.category3.CategoryFragmentTag as MainTab
import app.category3.CategoryTabType as TabType
import app.favorite.adapter.FavoriteAddedViewHolder.FavoriteAddedAdapter
import v3.DialogClickListener
import preference.PreferenceHelper
import y2.SaveDialogClickListener

class FavoriteAddedViewModel : ViewModel() {
    /**
     * Set only by init for the Category tab and stays null for Store, so onSaveButtonClick writes
     * preferences only for categories.
     */
    private var preferenceName: String? = null
    /**
     * The one list this view model changes. The adapter built in createList and every LiveData
     * emission receive this same object, not a copy.
     */
    private var favoriteList: MutableList<FavoriteData> = mutableListOf()

    var favoriteAddedListLiveData: MutableLiveData<List<FavoriteData>> = MutableLiveData()
    var favoriteTabType: TabType? = null

    val addedStoreData: MutableLiveData<FavoriteData?> = MutableLiveData()
    val removedStoreData: MutableLiveData<FavoriteData?> = MutableLiveData()

    /**
     * partnerIdEnc values of the stores added through itemToggle, which hasItem checks on the
     * Store tab. init does not fill it.
     */
    var favoriteStoreEncId: MutableSet<String> = mutableSetOf()

    fun addObserver(lifecycleOwner: LifecycleOwner, observer: Observer<List<FavoriteData>>) {
        favoriteAddedListLiveData.observe(lifecycleOwner, observer)
    }

    /**
     * For Category, the list argument is ignored and the stored list is read with a Gson
     * TypeToken. If nothing is stored, the current list and LiveData stay as they are. For Store,
     * the list is always cleared, but LiveData is updated only when a list is passed.
     */
    fun init(context: Context?, favoriteTabType: TabType, list: List<FavoriteData>? = null) {
        this.favoriteTabType = favoriteTabType
        favoriteTabType.title
        when (favoriteTabType) {
            TabType.Category -> {
                preferenceName = FavoriteType.CategoryFavorite.preferenceName
                val type: Type = object : TypeToken<List<FavoriteData?>?>() {}.getType()
                val list: List<FavoriteData>? =
                    PreferenceHelper.getPreferenceList(context, FavoriteType.CategoryFavorite.preferenceName, type)
                if (list != null) {
                    favoriteList.clear()
                    favoriteList.addAll(list)
                    favoriteAddedListLiveData.value = favoriteList
                }
            }
            TabType.Store -> {
                favoriteList.clear()
                list?.let {
                    // Entries without a partnerIdEnc are dropped, because store matching in
                    // itemToggle and removeItem relies on that id.
                    favoriteList.addAll(it.filter { favoriteData -> favoriteData.partnerIdEnc != null })
                    favoriteAddedListLiveData.value = favoriteList
                }
            }
            else -> {
            }
        }
    }

    fun getEmptyTitle(): String? {
        return when (favoriteTabType) {
            TabType.Category -> {
                "찜한 카테고리가 없습니다.\n나의 찜 카테고리를 설정해보세요."
            }
            TabType.Store -> {
                "찜한 스토어가 없습니다.\n나의 찜 스토어를 설정해보세요."
            }
            else -> null
        }
    }

    /**
     * Gives "3 / 10" for a count of 3 on the Category tab. The 10 matches the Category limit in
     * itemToggle.
     */
    fun getFavoriteAddedCountInfo(addedCount: Int): String? {
        return when (favoriteTabType) {
            TabType.Category -> {
                "$addedCount / 10"
            }
            TabType.Store -> {
                ""
            }
            else -> null
        }
    }

    fun getAddedString(): String? {
        return when (favoriteTabType) {
            TabType.Category -> {
                "나의 찜 카테고리 "
            }
            TabType.Store -> {
                "나의 찜 스토어"
            }
            else -> null
        }
    }

    fun getSetupTitle(): CharSequence? {
        return when (favoriteTabType) {
            TabType.Category -> {
                "찜한 카테고리 편집"
            }
            TabType.Store -> {
                "찜한 스토어 편집"
            }
            else -> null
        }
    }


    fun createList(
        context: Context,
        tabType: TabType,
        fragment: Fragment,
        rvFavoriteAddedViewList: RecyclerView
    ) {
        // An existing adapter or layout manager is kept, so calling this again does not replace
        // the adapter bound to favoriteList.
        val adapter = rvFavoriteAddedViewList.adapter ?: FavoriteAddedAdapter(
            context,
            tabType,
            fragment,
            favoriteList
        )

        rvFavoriteAddedViewList.apply {
            this.adapter = adapter
            layoutManager = rvFavoriteAddedViewList.layoutManager
                ?: object : FlexboxLayoutManager(context) {
                    // Ignores the requested wrap mode and always wraps, so chips flow onto new
                    // rows whatever value a caller sets.
                    override fun setFlexWrap(flexWrap: Int) {
                        super.setFlexWrap(FlexWrap.WRAP)
                    }
                }
        }
    }


    /**
     * Category membership uses FavoriteData equality through indexOf. Store membership uses only
     * the partnerIdEnc set.
     */
    fun hasItem(favoriteData: FavoriteData): Boolean {
        return when (favoriteTabType) {
            TabType.Category -> {
                favoriteList.indexOf(favoriteData) > -1
            }
            TabType.Store -> {
                favoriteStoreEncId.contains(favoriteData.partnerIdEnc)
            }
            else -> false
        }
    }

    var favoriteStoreOriginEncId: MutableSet<String> = mutableSetOf()

    /**
     * isFavorite means the item is already selected, so it is removed. Returns true only when an
     * add was attempted under the limit, including a store add skipped as a duplicate. It returns
     * false for a removal, a limit hit or an unknown tab.
     */
    fun itemToggle(fragment: Fragment, context: Context, isFavorite: Boolean, favoriteData: FavoriteData): Boolean {
        val favoriteType = when (favoriteTabType) {
            TabType.Category -> FavoriteType.CategoryFavorite
            TabType.Store -> FavoriteType.StoreFavorite
            else -> null
        }

        favoriteType ?: return false

        var isRefresh = true

        if (isFavorite) {
            removeItem(favoriteData)
            isRefresh = false
        } else {
            val limit = when (favoriteTabType) {
                TabType.Category -> {
                    10
                }
                TabType.Store -> {
                    300
                }
                else -> 0
            }

            // With 10 categories, 10 >= 10, so the limit dialog is shown and nothing is added.
            // With 9, the item is added, the list reaches 10 and the method returns true.
            val sizeOverLimit = favoriteList.size >= limit
            if (sizeOverLimit) {
                val fragmentHost = fragment as? FavoriteDialogHost
                if (fragmentHost != null) {
                    // The dialog is created once and kept on the host. If it is already showing,
                    // it is not shown a second time.
                    var dialog = fragmentHost.limitDialog

                    if (dialog == null) {
                        dialog = MessageDialog(context).apply {
                            setMessage("찜은 최대 ${limit}개까지 등록할 수 있습니다.")
                            setPositiveButton("확인", DialogClickListener(this, 1))
                        }
                    }

                    fragmentHost.limitDialog = dialog

                    fragmentHost.limitDialog?.let {
                        if (!it.isShowing) {
                            it.show()
                        }
                    }
                }
            }

            if (!sizeOverLimit) {
                // The type is set on the passed object before it is stored, so saved entries carry
                // the tab they belong to.
                favoriteData.favoriteType = favoriteType

                when (favoriteType) {
                    FavoriteType.StoreFavorite -> {
                        // Stores are matched by partnerIdEnc rather than equality, and two null
                        // ids never count as a match.
                        val oldItem = favoriteList.find { itemOld: FavoriteData ->
                            itemOld.partnerIdEnc != null && favoriteData.partnerIdEnc != null &&
                                itemOld.partnerIdEnc == favoriteData.partnerIdEnc
                        }
                        if (oldItem == null) {
                            favoriteData.partnerIdEnc?.let { favoriteStoreEncId.add(it) }
                            addedStoreData.value = favoriteData
                            favoriteList.add(favoriteData)
                        }
                    }
                    FavoriteType.CategoryFavorite -> {
                        favoriteList.add(favoriteData)
                    }
                    else -> {
                    }
                }

                // Republished even when a duplicate store was skipped. MutableLiveData setValue
                // must run on the main thread.
                favoriteAddedListLiveData.value = favoriteList
            } else {
                isRefresh = false
            }
        }

        return isRefresh
    }

    /**
     * Does nothing when favoriteTabType is not Category or Store. Otherwise it always republishes
     * the list, even when nothing matched.
     */
    fun removeItem(favoriteData: FavoriteData) {

        val favoriteType = when (favoriteTabType) {
            TabType.Category -> FavoriteType.CategoryFavorite
            TabType.Store -> FavoriteType.StoreFavorite
            else -> null
        }

        favoriteType ?: return

        when (favoriteType) {
            FavoriteType.CategoryFavorite -> {
                // Removes the first element equal to the argument.
                favoriteList.remove(favoriteData)
            }
            FavoriteType.StoreFavorite -> {
                val oldItem = favoriteList.find { itemOld: FavoriteData ->
                    itemOld.partnerIdEnc != null && favoriteData.partnerIdEnc != null &&
                        itemOld.partnerIdEnc == favoriteData.partnerIdEnc
                }

                if (oldItem != null) {
                    favoriteData.partnerIdEnc?.let { favoriteStoreEncId.remove(it) }
                    removedStoreData.value = favoriteData
                    // Removes the stored instance that was found by id, so a different object with
                    // the same partnerIdEnc still removes the entry. removedStoreData gets the
                    // argument, not the stored instance.
                    favoriteList.remove(oldItem)
                }
            }
            else -> {
            }
        }

        favoriteAddedListLiveData.value = favoriteList
    }

    fun onCloseButtonClick(fragmentDialog: DialogFragment) {
        fragmentDialog.dismiss()
    }

    fun onSaveButtonClick(view: View, fragmentDialog: DialogFragment, recyclerView: RecyclerView) {
        lateinit var dialog: MessageDialog

        val fragmentHost: FavoriteDialogHost? = fragmentDialog as? FavoriteDialogHost
        if (fragmentHost != null) {
            // The save dialog is cached on the host. If it is already visible, it is dismissed
            // first so that show runs again.
            if (fragmentHost.saveDialog == null) {
                dialog = MessageDialog(view.context).apply {
                    setMessage("저장되었습니다.")
                    setPositiveButton("확인", SaveDialogClickListener(this, fragmentDialog))
                }
            } else {
                dialog = fragmentHost.saveDialog as MessageDialog
            }

            fragmentHost.saveDialog = dialog
            fragmentHost.saveDialog?.let {
                if (it.isShowing())
                    it.dismiss()
                it.show()
            }
        }

        // Scrolls the edit list back to its first item on every save, whatever the tag.
        recyclerView.smoothScrollToPosition(0)

        // Only the category edit dialog, identified by this tag, saves to preferences and syncs
        // the category screen. Store edits stop here.
        if (fragmentDialog.tag == "category_favorite_edit_dialog") {
            fragmentDialog.context?.let {
                preferenceName?.let { preferenceName -> PreferenceHelper.putPreferenceList(it, preferenceName, favoriteList) }
                val activity = it as? FragmentActivity
                if (activity != null) {
                    val fragment = activity.supportFragmentManager.findFragmentByTag(MainTab.Category.fragmentTagName)
                    if (fragment != null) {
                        // ViewModelProvider on the fragment returns that fragment's scoped
                        // CategoryViewModel, so its favoriteList is cleared and refilled with a
                        // copy of these items.
                        val viewModel = ViewModelProvider(fragment).get(CategoryViewModel::class.java)
                        viewModel.favoriteList.clear()
                        viewModel.favoriteList.addAll(favoriteList)
                        viewModel.favoriteListLiveData.value = viewModel.favoriteList
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Empties the list in place and publishes it. The stored id set is cleared only on the
         * Store tab. addedStoreData is reset to null, while removedStoreData is left unchanged.
         */
        fun clearAll(viewModel: FavoriteAddedViewModel, v: View) {
            with(viewModel) {
                if (favoriteTabType == TabType.Store) {
                    favoriteStoreEncId.clear()
                }
                favoriteList.clear()
                addedStoreData.value = null
                favoriteAddedListLiveData.value = favoriteList
            }
        }
    }

    /**
     * Shows the clear-all confirmation. Its message is chosen from favoriteTabType only when the
     * dialog is first created and cached on the host, so later calls reuse that text.
     */
    fun onRefreshClicked(view: View, fragment: Fragment) {
        val fragmentHost: FavoriteDialogHost? = fragment as? FavoriteDialogHost
        if (fragmentHost != null) {
            var dialog = fragmentHost.favoriteClearDialog

            if (dialog == null) {
                dialog = MessageDialog(view.context).apply {
                    when (favoriteTabType) {
                        TabType.Category -> {
                            setMessage("찜한 카테고리를 모두 삭제하시겠습니까?")
                        }
                        TabType.Store -> {
                            setMessage("찜한 스토어를 모두 삭제하시겠습니까?")
                        }
                        else -> setMessage("")
                    }
                    setNegativeButton("확인", BackClickListener(this@FavoriteAddedViewModel))
                    setPositiveButton("취소", DialogClickListener(this, 0))
                }
            }

            fragmentHost.favoriteClearDialog = dialog

            fragmentHost.favoriteClearDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
        }
    }
}
