/*
 * Keeps two lists of saved entries, recently viewed and favorited, for a category or store screen.
 * It loads them from preferences in init and drives two tab buttons, two horizontal RecyclerViews
 * and one shared empty-state TextView through LiveData. init must run first, because it picks the
 * preference keys, the entry types and the label that the tab names and messages use. Opening an
 * entry through startLink navigates and then moves the entry to the front of the recent list,
 * which is capped at ten and saved back. updateList re-checks saved entries against fresh server
 * data and flags those that no longer match, so startLink shows a dialog for them instead of
 * navigating.
 */
package app.favorite2

import analytics.AnalyticsLogQueue
import analytics.event.ActionEventBuilder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.category.list.FavoriteCategoryAdapter
import app.category.favorite.FavoriteEditDialogFragment
import app.category3.CategoryTabType
import app.category3.CategoryViewType
import app.category3.PreferenceKey
import app.dialog.AlertDialogBuilder
import app.event2.EventNavigator
import log.Logger
import app.prefs.getPreferenceList
import app.prefs.putPreferenceList
import trace.TraceLogger
import app.util4.DpPxConverter
import category.list.CategoryListFragment
import com.google.gson.reflect.TypeToken
import com.renrito.MainTabActivity
import com.renrito.category.favorite.ui.main.data.FavoriteData
import com.renrito.category.favorite.ui.main.data.FavoriteLink
import com.renrito.category.main.data.CategoryItem
import com.renrito.category.main.data.StoreData
import com.renrito.deeplink.NPLinkDispatcher
import com.renrito.network.api.data.category.Link
import com.renrito.network.parse.ParseNPLink

class CategoryFavoriteViewModel : ViewModel() {

    /**
     * Upper bound on recentList size, enforced by addRecentItem after each insert.
     */
    private val maxRecentCount = 10
    /**
     * Set by init; onEditClickListener does nothing while it is null, so the edit dialog only
     * opens after init.
     */
    private var favoriteTabType: CategoryTabType? = null

    /**
     * The recent and favorite flags are kept opposite by the two tab click listeners and by
     * addTabSelectedObserve, which starts with recent selected.
     */
    private var recentTabSelected = MutableLiveData<Boolean>()
    /**
     * Assigning a new LiveData here swaps the backing field, so observers attached earlier stay on
     * the old instance while the click listeners post to whichever instance is current.
     */
    var recentTabSelectedLiveData: MutableLiveData<Boolean>
        get() = recentTabSelected
        set(value) {
            recentTabSelected = value
        }

    private var favoriteTabSelected = MutableLiveData<Boolean>()
    var favoriteTabSelectedLiveData: MutableLiveData<Boolean>
        get() = favoriteTabSelected
        set(value) {
            favoriteTabSelected = value
        }

    /**
     * Set only by init for the Category tab type; it is inserted into both tab names, the
     * empty-recent text and the dialog messages in startLink.
     */
    private var categoryLabel: String? = null

    val favoriteTabName: String
        get() = "찜한 $categoryLabel"
    val recentTabName: String
        get() = "최근 본 $categoryLabel"

    /**
     * Entry types that updateList stamps onto matched entries; init sets them for the Category tab
     * type only.
     */
    private var recentFavoriteType: PreferenceKey? = null
    private var favoriteFavoriteType: PreferenceKey? = null
    /**
     * Preference keys for the two lists; while a key is null, savePreferenceList skips writing, so
     * changes to that list stay in memory.
     */
    private var recentPreferenceName: String? = null
    private var favoritePreferenceName: String? = null
    /**
     * Last dialog opened by startLink, kept so a later startLink call or onCleared can dismiss it.
     */
    private var dialog: AlertDialogBuilder? = null
    /**
     * Mutated in place, so the LiveData value and the adapter built in createRecentList all refer
     * to this same list object.
     */
    private val recentList = ArrayList<FavoriteData>()
    var recentListLiveData = MutableLiveData<List<FavoriteData>>()
    /**
     * Public and var, unlike recentList; assigning a new list here does not change the list
     * already handed to an adapter.
     */
    var favoriteList: MutableList<FavoriteData> = ArrayList()
    var favoriteListLiveData = MutableLiveData<List<FavoriteData>>()

    /**
     * Starts from the empty state and shows the list only when an adapter exists and has items, so
     * a missing adapter counts as empty; for example, an adapter with 0 items leaves the text
     * visible with the given message.
     */
    private fun checkEmptyView(recyclerView: RecyclerView, emptyView: TextView, text: String) {
        recyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        emptyView.text = text
        if (recyclerView.adapter != null && recyclerView.adapter!!.itemCount != 0) {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    /**
     * Sets the initial selection before observing, so each TextView gets its selected state as
     * soon as the owner is started, with recent selected.
     */
    fun addTabSelectedObserve(owner: LifecycleOwner, recent: TextView, favorite: TextView) {
        recentTabSelected.value = true
        favoriteTabSelected.value = false
        recentTabSelected.observe(owner) { select ->
            recent.isSelected = select
        }
        favoriteTabSelected.observe(owner) { select ->
            favorite.isSelected = select
        }
    }

    /**
     * Both lists share one empty TextView; whichever tab is selected hides the other list and
     * decides the empty text.
     */
    fun addTabSelectedListObserve(
        owner: LifecycleOwner,
        rvCategoryRecentList: RecyclerView,
        rvCategoryFavoriteList: RecyclerView,
        tvCategoryFavoriteEmpty: TextView
    ) {
        val recentEmptyText = "최근 본 ${categoryLabel}가 없습니다."
        // A false value does nothing here, because the newly selected tab's own observer does the
        // hiding and logging.
        recentTabSelected.observe(owner) { select ->
            if (select) {
                rvCategoryFavoriteList.visibility = View.GONE
                checkEmptyView(rvCategoryRecentList, tvCategoryFavoriteEmpty, recentEmptyText)
                // Logged on each true delivery, including the first one after observing, since
                // LiveData hands its current value to a newly active observer.
                sendCustomLogSelectedTab(rvCategoryRecentList.context, recentTabName)
            }
        }
        // Refreshes the empty state only while recent is selected, so changes to the hidden list
        // cannot overwrite the shared empty text.
        recentListLiveData.observe(owner) {
            if (recentTabSelectedLiveData.value == true) {
                checkEmptyView(rvCategoryRecentList, tvCategoryFavoriteEmpty, recentEmptyText)
            }
        }
        // The favorite branch uses a fixed empty message that does not contain the label.
        favoriteTabSelected.observe(owner) { select ->
            if (select) {
                rvCategoryRecentList.visibility = View.GONE
                checkEmptyView(rvCategoryFavoriteList, tvCategoryFavoriteEmpty, "나의 찜 카테고리를 설정해보세요!")
                sendCustomLogSelectedTab(rvCategoryRecentList.context, favoriteTabName)
            }
        }
        // Mirrors the recent observer above for the favorite list.
        favoriteListLiveData.observe(owner) {
            if (favoriteTabSelectedLiveData.value == true) {
                checkEmptyView(
                    rvCategoryFavoriteList,
                    tvCategoryFavoriteEmpty,
                    "나의 찜 카테고리를 설정해보세요!"
                )
            }
        }
    }

    /**
     * Builds one custom analytics item from a LogCode filled with fixed values and a single extend
     * parameter whose "custom" key holds the label, then queues it for sending.
     */
    private fun sendCustomLogSelectedTab(context: Context, label: String) {
        val logItem = CustomLogItem()
        val logCode = LogCode()
        com.google.android.exoplayer2.extractor.d_2.setLogCode(logCode, "005", "9", "C")
        logItem.code = logCode
        val extend = Extend()
        val paramList = ArrayList<ExtendParam>()
        val param = ExtendParam()
        param.params["custom"] = mutableListOf(label)
        paramList.add(param)
        extend.collectionsParam = paramList
        logItem.extend = extend
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    /**
     * Reuses any adapter or layout manager already set; otherwise it builds a horizontal list
     * backed by recentList itself, so each post only needs a full redraw of the same list object.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun createRecentList(fragment: Fragment, recyclerView: RecyclerView) {
        (fragment.context as? FragmentActivity)?.let { activity ->
            val adapter = recyclerView.adapter ?: FavoriteCategoryAdapter(activity, fragment, recentList, true)
            recyclerView.adapter = adapter
            val layoutManager = recyclerView.layoutManager
                ?: LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.context))
            recentListLiveData.observe(fragment) {
                recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Same setup as createRecentList, backed by favoriteList and passing false where the recent
     * version passes true.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun createFavoriteList(fragment: Fragment, recyclerView: RecyclerView) {
        (fragment.context as? FragmentActivity)?.let { activity ->
            val adapter = recyclerView.adapter ?: FavoriteCategoryAdapter(activity, fragment, favoriteList, false)
            recyclerView.adapter = adapter
            val layoutManager = recyclerView.layoutManager
                ?: LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.context))
            favoriteListLiveData.observe(fragment) {
                recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Does nothing unless the view's context is a FragmentActivity and init has set the tab type.
     * The action event is sent before the dialog opens and the custom log after it, even when show
     * throws, since that exception is only logged.
     */
    fun onEditClickListener(view: View, categoryItem: CategoryItem?, storeItem: StoreData?) {
        (view.context as? FragmentActivity)?.let { activity ->
            favoriteTabType?.let { tabType ->

                com.google.android.exoplayer2.extractor.d_2.actionEventWithLabel(
                    "APP_카테고리메인",
                    "상단탭_클릭",
                    "카테고리_찜카테고리_편집"
                ).send()
                // Either item may be null; both are passed to the dialog unchanged.
                val editDialog = FavoriteEditDialogFragment.newInstance(tabType)
                editDialog.categoryItem = categoryItem
                editDialog.storeItem = storeItem
                try {
                    TraceLogger.addTrace("FSettingDlg")
                    editDialog.show(activity.supportFragmentManager, "category_favorite_edit_dialog")
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
                sendCustomLogSelectedTab(view.context, "카테고리 편집")
            }
        }

    }

    /**
     * Re-checks both saved lists against fresh category data, stamps the current entry types, then
     * posts each list and writes it back; a null item leaves everything unchanged.
     */
    fun updateList(context: Context, item: CategoryItem?) {
        item?.let {
            markCategoryFavorites(item, recentList, recentFavoriteType)
            recentListLiveData.value = recentList
            savePreferenceList(context, recentPreferenceName, recentList)

            markCategoryFavorites(item, favoriteList, favoriteFavoriteType)
            favoriteListLiveData.value = favoriteList
            savePreferenceList(context, favoritePreferenceName, favoriteList)
        }
    }

    /**
     * Store version of updateList, which matches saved entries by store number instead of by link.
     */
    fun updateList(context: Context, data: StoreData?) {
        data?.let {
            markStoreFavorites(data, recentList, recentFavoriteType)
            recentListLiveData.value = recentList
            savePreferenceList(context, recentPreferenceName, recentList)

            markStoreFavorites(data, favoriteList, favoriteFavoriteType)
            favoriteListLiveData.value = favoriteList
            savePreferenceList(context, favoritePreferenceName, favoriteList)
        }
    }

    /**
     * A null key means init has not set the preference names, so nothing is written.
     */
    private fun savePreferenceList(context: Context, key: String?, list: List<FavoriteData>) {
        key?.let {
            putPreferenceList(context, key, list)
        }
    }

    /**
     * For each saved entry, scans the groups in it.list and stops at the first match. It first
     * tries an exact match on the parsed link, then a match of groupId against the group link's
     * value together with cateCd. An entry that finds no match is flagged for deletion, and so is
     * every entry when it.list is null.
     */
    private fun markCategoryFavorites(
        it: CategoryItem,
        list: List<FavoriteData>,
        favoriteType: PreferenceKey?
    ) {
        list.forEach loop@{ favoriteData ->
            it.list?.let { lists ->
                for (data in lists) {
                    val savedLink = favoriteData.link
                    if (savedLink != null) {
                        data.link?.let { npLink ->
                            val link = ParseNPLink.convertToLink(npLink)
                            // All four fields must be equal; the link is parsed from the group's
                            // raw link, and a null parse falls through to the child checks.
                            if (link != null && savedLink.npType == link.npType && savedLink.name == link.name &&
                                savedLink.mode == link.mode && savedLink.value == link.value
                            ) {
                                favoriteData.favoriteType = favoriteType
                                favoriteData.reservationDeleteItem = false
                                return@loop
                            }
                        }
                    }
                    // Runs only when the group has children, so with an empty categoryList neither
                    // branch below is reached for that group.
                    data.categoryList.forEach { next ->
                        data.link?.let {
                            // Group-level match: the entry takes the group label as its title and
                            // its link loses its group name.
                            if (favoriteData.groupId == it.value && favoriteData.cateCd == it.value) {
                                favoriteData.title = it.label
                                favoriteData.favoriteType = favoriteType
                                favoriteData.favoriteLink?.let { link ->
                                    link.name = it.label
                                    link.groupName = ""
                                }
                                favoriteData.reservationDeleteItem = false
                                return@loop
                            } else if (favoriteData.groupId == it.value && favoriteData.cateCd == next.cateCd.toString()) {
                                favoriteData.title = next.cateNm
                                favoriteData.favoriteType = favoriteType
                                favoriteData.favoriteLink?.let { link ->
                                    link.name = next.cateNm
                                    link.groupName = it.label
                                }
                                favoriteData.reservationDeleteItem = false
                                return@loop
                            }
                        }
                    }
                }
            }
            // No matching category left for this item
            favoriteData.reservationDeleteItem = true
        }
    }

    /**
     * Compares each saved entry with every store link in every group by storeNo. The first match
     * refreshes the title, type and npLink and clears the flag; no match, or null group lists,
     * sets the flag.
     */
    private fun markStoreFavorites(
        data: StoreData,
        list: List<FavoriteData>,
        favoriteType: PreferenceKey?
    ) {
        list.forEach out@{ recentData ->
            data.storeGroupList?.let { groupLists ->
                for (groupList in groupLists) {
                    groupList.storeListItem?.forEach { next ->
                        val link = next.link
                        if (link != null && recentData.storeNo == link.storeNo) {
                            recentData.title = link.label
                            recentData.favoriteType = favoriteType
                            recentData.npLink = link
                            recentData.reservationDeleteItem = false
                            return@out
                        }
                    }
                }
            }
            // No matching store left for this item
            recentData.reservationDeleteItem = true
        }
    }

    /**
     * Only recent types change recentList here. A CategoryFavorite is copied into a new
     * CategoryRecent entry through addRecentCategoryItem, which calls back here once, and every
     * other type, StoreFavorite included, is ignored.
     */
    private fun addRecentItem(context: Context, favoriteData: FavoriteData) {
        when (favoriteData.favoriteType) {
            PreferenceKey.StoreRecent -> {
                // Removal relies on FavoriteData equality, so an equal entry moves to the front
                // instead of appearing twice.
                if (recentList.contains(favoriteData)) {
                    recentList.remove(favoriteData)
                }
                recentList.add(0, favoriteData)
                // Example: ten entries plus a new one give size 11; the range 10..11 has first 10
                // and last 11, index 10 is dropped, and ten entries remain.
                val rSize = recentList.size
                if (maxRecentCount < rSize) {
                    // Drop every item from index maxRecentCount on
                    val range = maxRecentCount..rSize
                    val first = range.first
                    val last = range.last
                    if (first != last) {
                        if (first >= recentList.size) {
                            throw IndexOutOfBoundsException("fromIndex $first >= size ${recentList.size}")
                        }
                        if (last > recentList.size) {
                            throw IndexOutOfBoundsException("toIndex $last > size ${recentList.size}")
                        }
                        if (first > last) {
                            throw IndexOutOfBoundsException("fromIndex $first > toIndex $last")
                        }
                        // Indices from first to last inclusive are filtered out; last equals the
                        // old size, which has no element, so only index first through size-1 are
                        // removed.
                        val kept = recentList.filterIndexed { index, _ -> index !in first..last }
                        recentList.clear()
                        recentList.addAll(kept)
                    }
                }
                // Posted after trimming and saved under the recent key, so the redraw and the
                // stored copy both hold at most ten entries.
                recentListLiveData.value = recentList
                savePreferenceList(context, recentPreferenceName, recentList)
            }
            PreferenceKey.CategoryFavorite -> {
                // Both link kinds may be set, and each non-null one adds its own recent entry.
                favoriteData.link?.let {
                    addRecentCategoryItem(context, it)
                }
                favoriteData.favoriteLink?.let {
                    addRecentCategoryItem(
                        it.type,
                        context,
                        it.id,
                        it.name ?: "",
                        it.groupName ?: "",
                        it.groupId
                    )
                }
            }
            // Same move-to-front and trim as the StoreRecent branch.
            PreferenceKey.CategoryRecent -> {
                if (recentList.contains(favoriteData)) {
                    recentList.remove(favoriteData)
                }
                recentList.add(0, favoriteData)
                val rSize = recentList.size
                if (maxRecentCount < rSize) {
                    // Drop every item from index maxRecentCount on
                    val range = maxRecentCount..rSize
                    val first = range.first
                    val last = range.last
                    if (first != last) {
                        if (first >= recentList.size) {
                            throw IndexOutOfBoundsException("fromIndex $first >= size ${recentList.size}")
                        }
                        if (last > recentList.size) {
                            throw IndexOutOfBoundsException("toIndex $last > size ${recentList.size}")
                        }
                        if (first > last) {
                            throw IndexOutOfBoundsException("fromIndex $first > toIndex $last")
                        }
                        val kept = recentList.filterIndexed { index, _ -> index !in first..last }
                        recentList.clear()
                        recentList.addAll(kept)
                    }
                }
                recentListLiveData.value = recentList
                savePreferenceList(context, recentPreferenceName, recentList)
            }
            else -> {
            }
        }

    }

    /**
     * A flagged entry only gets a dialog, after any earlier dialog is dismissed, and the method
     * returns without navigating. Otherwise each non-null link among favoriteLink, npLink and link
     * is followed in that order, each followed by addRecentItem, so an entry with several links
     * navigates and is recorded more than once.
     */
    fun startLink(context: Context, favoriteData: FavoriteData) {
        if (favoriteData.reservationDeleteItem) {
            dialog?.let {
                if (it.isShowing) {
                    runCatching {
                        it.dismiss()
                    }.onFailure {
                        trace.TraceLogger.addTrace("CategoryMainFavoriteViewModel Line 561 dismiss Exception")
                    }
                }
            }
            dialog = context.let {
                AlertDialogBuilder(it).apply {
                    // Favorite types get an extra sentence asking the user to set the favorite
                    // again; recent types get only the first sentence.
                    setMessage(
                        if (favoriteData.favoriteType == PreferenceKey.CategoryFavorite || favoriteData.favoriteType == PreferenceKey.StoreFavorite) {
                            "$categoryLabel 정보가 변경되어 이전 ${categoryLabel}로 연결할 수 없습니다.\n찜한 ${categoryLabel}를 다시 설정해주세요."
                        } else {
                            "$categoryLabel 정보가 변경되어 이전 ${categoryLabel}로 연결할 수 없습니다."
                        }
                    )
                    setNegativeButton(
                        "확인"
                    ) {
                        dismiss()
                    }
                }
            }
            dialog?.show()
            // Captures this dialog so the observer clears the field only if no newer dialog has
            // replaced it.
            val shown = dialog
            (context as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        if (dialog === shown) {
                            if (shown?.isShowing == true) {
                                runCatching { shown.dismiss() }
                            }
                            dialog = null
                        }
                    }
                }
            })
            return
        }
        // Only a MainTabActivity context can switch pages; an exception while building or
        // replacing the fragment is logged, and the entry is then not recorded as recent.
        favoriteData.favoriteLink?.let { favoriteLink ->
            try {
                (context as? MainTabActivity)?.let { activity ->
                    val fragment =
                        CategoryListFragment.create(
                            favoriteLink.type,
                            favoriteLink.id,
                            favoriteLink.name ?: "",
                            favoriteLink.groupName,
                            favoriteLink.groupId
                        )

                    activity.getPageFragment(MainTabActivity.PageType.Category)?.replaceFragment(fragment)
                    addRecentItem(context, favoriteData)
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
        // A store link is dispatched directly, then the entry is recorded under its own type.
        favoriteData.npLink?.let { npLink ->
            NPLinkDispatcher.doLink(context, npLink)
            addRecentItem(context, favoriteData)
        }
        favoriteData.link?.let { link ->
            EventNavigator.doEvent(
                context,
                link
            )
            addRecentItem(context, favoriteData)
        }


    }

    /**
     * Builds a fresh recent entry whose id is the group id, sets cateCd and a FavoriteLink
     * carrying all five values, then adds it through addRecentItem.
     */
    fun addRecentCategoryItem(
        categoryType: CategoryListFragment.CategoryLinkType,
        context: Context,
        id: String,
        categoryTitle: String,
        categoryGroupName: String,
        categoryGroupId: String
    ) {
        val item = FavoriteData(categoryGroupId, CategoryViewType.AddedItem)
        item.cateCd = id
        item.title = categoryTitle
        item.favoriteLink = FavoriteLink(
            categoryType, id, categoryGroupId, categoryTitle, categoryGroupName
        )
        item.favoriteType = PreferenceKey.CategoryRecent
        addRecentItem(context, item)
    }

    /**
     * A null link adds nothing; otherwise the entry has an empty id and keeps the link itself, so
     * startLink later routes it through EventNavigator.
     */
    fun addRecentCategoryItem(context: Context, link: Link?) {
        link?.let {
            val item = FavoriteData("", CategoryViewType.AddedItem)
            item.title = link.name
            item.link = link
            item.favoriteType = PreferenceKey.CategoryRecent
            addRecentItem(context, item)
        }
    }

    /**
     * Sets the chosen flag first, so its list observer hides the other list before the other flag
     * turns false.
     */
    val onRecentTabClickListener = View.OnClickListener {
        recentTabSelected.value = true
        favoriteTabSelected.value = false
    }
    val onFavoriteTabClickListener = View.OnClickListener {
        favoriteTabSelected.value = true
        recentTabSelected.value = false
    }

    /**
     * Only the Category tab type sets the keys, types and label. When the fragment has no context
     * the reload is skipped, leaving the in-memory lists as they were even though the keys are
     * already set.
     */
    fun init(fragment: Fragment, favoriteTabType: CategoryTabType) {
        this.favoriteTabType = favoriteTabType
        if (favoriteTabType == CategoryTabType.Category) {
            recentFavoriteType = PreferenceKey.CategoryRecent
            favoriteFavoriteType = PreferenceKey.CategoryFavorite
            categoryLabel = "카테고리"
            recentPreferenceName = recentFavoriteType?.preferenceName
            favoritePreferenceName = favoriteFavoriteType?.preferenceName
            val context = fragment.context ?: return
            recentList.clear()
            favoriteList.clear()
            // Lists are stored with their generic type; a missing stored value casts to null and
            // leaves that list empty.
            val listType = object : TypeToken<List<FavoriteData>>() {}.type
            recentPreferenceName?.let { key ->
                (getPreferenceList(context, key, listType) as List<FavoriteData>?)?.let {
                    recentList.addAll(it)
                    recentListLiveData.value = recentList
                }
            }
            favoritePreferenceName?.let { key ->
                (getPreferenceList(context, key, listType) as List<FavoriteData>?)?.let {
                    favoriteList.addAll(it)
                    favoriteListLiveData.value = favoriteList
                }
            }
        }
    }

    /**
     * Removes the entry from the list that matches its type, then posts and saves that list; other
     * types change nothing. Only CategoryRecent removals send the custom log, with the entry title
     * as its value.
     */
    fun itemRemove(context: Context, favoriteData: FavoriteData) {
        when (favoriteData.favoriteType) {
            PreferenceKey.CategoryFavorite -> {
                favoriteList.remove(favoriteData)
                favoriteListLiveData.value = favoriteList
                savePreferenceList(context, favoritePreferenceName, favoriteList)
            }
            PreferenceKey.StoreFavorite -> {
                favoriteList.remove(favoriteData)
                favoriteListLiveData.value = favoriteList
                savePreferenceList(context, favoritePreferenceName, favoriteList)
            }
            PreferenceKey.StoreRecent -> {
                recentList.remove(favoriteData)
                recentListLiveData.value = recentList
                savePreferenceList(context, recentPreferenceName, recentList)
            }
            PreferenceKey.CategoryRecent -> {
                recentList.remove(favoriteData)
                recentListLiveData.value = recentList
                savePreferenceList(context, recentPreferenceName, recentList)
            }
            else -> {

            }
        }
        if (favoriteData.favoriteType == PreferenceKey.CategoryRecent) {
            val logItem = CustomLogItem()
            val logCode = LogCode()
            com.google.android.exoplayer2.extractor.d_2.setLogCode(logCode, "005", "13", "C")
            logItem.code = logCode
            val extend = Extend()
            val paramList = ArrayList<ExtendParam>()
            val param = ExtendParam()
            param.params["collection"] = "카테고리"
            param.params["value"] = favoriteData.title.toString()
            paramList.add(param)
            extend.collectionsParam = paramList
            logItem.extend = extend
            AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
        }
    }

    /**
     * Gives each item -2dp on both sides, so neighbours sit 4dp closer together, and adds 12dp on
     * the outer edge of the first and last items. Example: the first of three items gets left 10dp
     * and right -2dp, and the last gets left -2dp and right 10dp.
     */
    class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

        val context: Context

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            var iLeft = DpPxConverter.getPx(-2)
            var iRight = DpPxConverter.getPx(-2)
            parent.adapter?.let {
                // A view being removed can report NO_POSITION (-1); it then gets neither edge
                // bonus unless itemCount is 0.
                val curPosition = parent.getChildAdapterPosition(view)
                if (curPosition == 0) {
                    iLeft += DpPxConverter.getPx(12)
                }
                if (curPosition == it.itemCount - 1) {
                    iRight += DpPxConverter.getPx(12)
                }
            }
            outRect.left = iLeft
            outRect.right = iRight
        }

        init {
            this.context = context
        }
    }

    /**
     * Dismisses a dialog still showing when the ViewModel is cleared and drops the reference; a
     * failed dismiss is only traced.
     */
    override fun onCleared() {
        super.onCleared()
        dialog?.let {
            if (it.isShowing) {
                runCatching {
                    it.dismiss()
                }.onFailure {
                    trace.TraceLogger.addTrace("CategoryMainFavoriteViewModel Line 86 dismiss Exception")
                }
            }
        }
        dialog = null
    }
}
