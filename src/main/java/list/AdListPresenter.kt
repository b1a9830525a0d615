/*
 * Keeps one tab's ad list. subscribe asks the repository for cached ads and tags, then
 * changeDataSet filters them by tab and selected tag, sorts them and hands the result to the view.
 * Choosing a tag or sort order stores the choice and rebuilds from the same cache without loading
 * again. Constructing the presenter registers it on the view.
 */
package list

import android.content.Context
import androidx.fragment.app.Fragment
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.ui.activity.OfwListActivity
import listpager.BaseOfferWallFragment
import listpager.OfferwallPresenter
import org.json.JSONException

class AdListPresenter(
        val repository: AdRepository,
        val view: AdListView,
        context: Context
) : AdListContract {
    override var parentView: BaseOfferWallFragment? = null
    var activity: OfwListActivity? = null

    override var cachedAdList: List<Ad>? = null
    override var filterSortedAdList: List<Ad>? = null
    override var tagList: List<Tag>? = null

    override var tagListIsOpen = false
    override var tagListViewScrollX = 0

    override var selectedTagSlug = "all"
    override var selectedSortType = Ad.SortType.RECOMMAND
    /**
     * This is lateinit, so reading it before it is assigned throws. loadData, changeDataSet and
     * impression all read it, so it must be set before subscribe.
     */
    override lateinit var tabSlug: String;

    private val recommendComparator = PriorityComparator()
    private val recentComparator = StartDateComparator()
    private val bigComparator = RewardDescComparator()
    private val smallComparator = RewardComparator()

    init {
        view.presenter = this
    }

    override fun changeDataSet(tagSlug: String) {
        selectedTagSlug = tagSlug
        changeDataSet()
    }

    /**
     * Forwards the impression to the parent screen's presenter together with this tab and the
     * selected tag. parentView must be set and its presenter must be an OfferwallPresenter, or the
     * cast throws.
     */
    @Throws(JSONException::class)
    override fun impression(ad: Ad) {
        (parentView?.presenter as OfferwallPresenter).impression(ad, tabSlug, selectedTagSlug)
    }

    override fun loadData() {
        repository.getCachedAdList(tabSlug, object : AdDataSource.LoadAdListCallback2 {
            override fun onAdListLoaded(adList: List<Ad>, tagList: List<Tag>) {
                // The callback may arrive after the fragment is detached, and the results are then
                // dropped. The cast also requires the view to be a Fragment.
                if (!(view as Fragment).isAdded) return

                this@AdListPresenter.tagList = tagList
                cachedAdList = adList
                changeDataSet()
            }

            override fun onDataNotAvailable(throwable: Throwable) {
            }
        })
    }

    override fun reloadData() {
    }

    override fun changeDataSet(sortOrder: Ad.SortType) {
        selectedSortType = sortOrder
        changeDataSet()
    }

    override fun changeDataSet() {
        val adList = cachedAdList ?: ArrayList()

        // On the "all" tab only ads whose showOnAllTab() is true stay. Other tabs keep the whole
        // cached list.
        val showOnTabList = if (tabSlug == "all") {
            adList.filterTo(ArrayList()) { it.showOnAllTab() }
        } else {
            adList
        }

        val filteredAdList = showOnTabList.filterTo(arrayListOf()) {
            // A selected tag keeps only ads carrying that tag's id; "all" keeps every ad of the
            // tab.
            if (selectedTagSlug != "all") {
                // The tag is looked up by slug again for each ad. If no tag matches, contains is
                // checked against a null id.
                val tag = tagList?.find { it.slug == selectedTagSlug }
                return@filterTo it.tagIds.contains(tag?.id)
            }

            return@filterTo true
        }

        val comparator = when (selectedSortType) {
            Ad.SortType.RECOMMAND -> recommendComparator
            Ad.SortType.RECENT -> recentComparator
            Ad.SortType.BIG -> bigComparator
            Ad.SortType.SMALL -> smallComparator
        }

        // Grouping takes priority over the comparator, which orders ads only within a group. With
        // RECOMMAND, ads A (attendable, priority 1), B (completed, priority 9) and C (not
        // attendable, priority 5) come out as A, C, B.
        val sortedAdList = mutableListOf<Ad>()

        // Attendable ads first, then the ones not attendable yet, completed ads last
        sortedAdList.addAll(filteredAdList.filter { !it.isCompleted && it.isAttendable }.sortedWith(comparator))
        sortedAdList.addAll(filteredAdList.filter { !it.isCompleted && !it.isAttendable }.sortedWith(comparator))
        sortedAdList.addAll(filteredAdList.filter { it.isCompleted }.sortedWith(comparator))

        filterSortedAdList = sortedAdList
        // The view receives the full tag list, not only the tags present in the filtered ads.
        view.loadData(filterSortedAdList, tagList)
    }

    override fun subscribe() {
        loadData()
    }

    override fun unsubscribe() {
    }

    /**
     * Used for RECOMMAND: higher priority comes first.
     */
    private class PriorityComparator : Comparator<Ad> {
        override fun compare(o1: Ad, o2: Ad): Int {
            return o2.priority.compareTo(o1.priority)
        }
    }

    /**
     * Used for SMALL: lower reward comes first.
     */
    private class RewardComparator : Comparator<Ad> {
        override fun compare(o1: Ad, o2: Ad): Int {
            return o1.reward.compareTo(o2.reward)
        }
    }

    /**
     * Used for BIG: higher reward comes first.
     */
    private class RewardDescComparator : Comparator<Ad> {
        override fun compare(o1: Ad, o2: Ad): Int {
            return o2.reward.compareTo(o1.reward)
        }
    }

    /**
     * Used for RECENT: the newest start date comes first. The !! throws if o2 has no startAt.
     */
    private class StartDateComparator : Comparator<Ad> {
        override fun compare(o1: Ad, o2: Ad): Int {
            return o2.startAt!!.compareTo(o1.startAt)
        }
    }
}
