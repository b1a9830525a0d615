/*
 * Holds the state of the category screen's tabs as LiveData. Each value has a private mutable
 * backer that only this class changes. Updates go through postValue, so they take effect later on
 * the main thread rather than at once. Progress is routed to whichever tab is selected.
 * addCategoryFavoriteFragment places or reuses the favorite fragment inside the category page and
 * hands it data. Subscriptions collected in compositeDisposable last until the view model is
 * cleared.
 */
package app.favorite2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.category.tabs.CategoryFavoriteFragment
import app.category3.CategoryFragmentTag
import app.category3.CategoryTabType
import com.renrito.MainTabActivity
import com.renrito.category.main.data.CategoryItem
import com.renrito.recently.data.RecentlyViewedStoreData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import network2.Result
import log.Logger

/***
 * 카테고리 화면 내부의 Tab 정보를 관리한다.
 *   - 현재 선택된 Tab
 *   - 각 Tab 별 Progress 표시 여부
 */
internal class CategoryMainViewModel : ViewModel() {

    companion object {
        const val TAG = "#CaViewModel"

        const val TAB_INDEX_CATEGORY = 0
        const val TAB_INDEX_STORE = 1

        const val KIND_STORE_RECENTLY = 0
        const val KIND_STORE_FAVORITE = 1
    }

    /**
     * Cleared in onCleared, so subscriptions added here end with the view model.
     */
    val compositeDisposable = CompositeDisposable()

    // 현재 선택한 Tab index ex) 0:Category, 1:Store
    private val selectedTabIndexMutable = MutableLiveData<Int>(TAB_INDEX_CATEGORY)
    val selectedTabIndex: LiveData<Int> = selectedTabIndexMutable

    // 스토어 Tab 의 progress 표시 여부
    private val storeProgressMutable = MutableLiveData<Boolean>()
    val storeProgress: LiveData<Boolean> = storeProgressMutable

    // 카테고리 Tab 의 progress 표시 여부
    private val categoryProgressMutable = MutableLiveData<Boolean>()
    val categoryProgress: LiveData<Boolean> = categoryProgressMutable

    private val selectedTabFavorStoreMutable = MutableLiveData<Boolean>(false)
    val isSelectedTabFavorStore: LiveData<Boolean> = selectedTabFavorStoreMutable



    val recentlyStoreData = MutableLiveData<Result<RecentlyViewedStoreData>>()
    val favorStoreData = MutableLiveData<Result<RecentlyViewedStoreData>>()

    val savedCategoryCloseMenuList: MutableList<Int> = ArrayList<Int>()
    val savedStoreCloseMenuList: MutableList<Int> = ArrayList<Int>()

    val isRefreshRecentlyStore = MutableLiveData<Boolean>(true)

    override fun onCleared() {
        super.onCleared()
        Logger.d(TAG, "#CategoryMainViewModel# onCleared() ")
        compositeDisposable.clear()
    }

    fun setPageChange(index: Int) {
        Logger.d(TAG, "#CategoryMainViewModel# setPageChange() index[" + index + "]");
        // postValue applies the index later, so selectedTabIndex.value may still hold the old tab
        // right after this call, and visibleProgress would then use the old tab.
        selectedTabIndexMutable.postValue(index)
    }

    fun visibleProgress(visible: Boolean) {
        Logger.d(TAG, "#CategoryMainViewModel# visibleProgress() ${selectedTabIndex.value} visible[" + visible + "]");
        // Progress goes to the currently selected tab; an index other than 0 or 1 is ignored and
        // changes neither flag.
        when (selectedTabIndex.value) {
            TAB_INDEX_CATEGORY -> { categoryProgressMutable.postValue(visible) }
            TAB_INDEX_STORE -> { storeProgressMutable.postValue(visible) }
        }
    }

    fun isSelectedTabFavorStore(isFavorStore: Boolean) {
        Logger.d(TAG, "#CategoryMainViewModel# isSelectedTabFavorStore() [" + isFavorStore + "]");
        selectedTabFavorStoreMutable.postValue(isFavorStore)
    }

    fun addCategoryFavoriteFragment(context: Context, categoryItem: CategoryItem?): Boolean {
        var categoryFavoriteFragment : Fragment? = null
        val categoryTabType = CategoryTabType.Category

        // Only a FragmentActivity context gives a manager; any other context makes mainFragment
        // null and the method returns false.
        var fragmentManager = (context as? FragmentActivity)?.supportFragmentManager

        val mainFragment = fragmentManager?.findFragmentByTag(MainTabActivity.PageType.Category.tag)
        // The category page must already be attached before the favorite fragment is placed into
        // it.
        if (mainFragment == null || !mainFragment.isAdded) {
            return false
        }

        if (fragmentManager != null) {
            val fragmentTagName = CategoryFragmentTag.Category.fragmentTagName
            var fragment = fragmentManager.findFragmentByTag(fragmentTagName)
            if (fragment == null) {// 프래그먼트가 없다면 새로 추가
                fragment = CategoryFavoriteFragment.newInstance(categoryTabType)
                try {
                    // commitNowAllowingStateLoss runs the add at once, even after state is saved,
                    // so the next lookup by this tag finds the fragment.
                    fragmentManager.beginTransaction()
                        .add(R.id.category_content_layout, fragment, fragmentTagName)
                        .commitNowAllowingStateLoss()
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
            }

            // A fragment under this tag that is not a CategoryFavoriteFragment leaves the result
            // null and leads to false.
            if (fragment is CategoryFavoriteFragment) {
                categoryFavoriteFragment = fragment as Fragment
            }
        }

        if (categoryFavoriteFragment != null) {
            // A null item leaves the fragment's data as it was.
            categoryItem?.let { (categoryFavoriteFragment as CategoryFavoriteFragment).setData(it) }
            return true
        } else {
            return false
        }
    }
}
