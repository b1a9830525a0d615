/*
 * Declares the presenter side of one ad-list tab. It holds the state kept between rebuilds: cached
 * ads, the filtered and sorted result, tags, the tag strip's open state and scroll offset, and the
 * selected tag and sort.
 */
package list

import base.BasePresenter
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag
import listpager.BaseOfferWallFragment
import org.json.JSONException

interface AdListContract : BasePresenter {
    var parentView: BaseOfferWallFragment?

    var cachedAdList: List<Ad>?
    var filterSortedAdList: List<Ad>?
    var tagList: List<Tag>?

    var tagListIsOpen: Boolean
    var tagListViewScrollX: Int

    var tabSlug: String
    var selectedTagSlug: String
    var selectedSortType: Ad.SortType

    @Throws(JSONException::class)
    fun impression(ad: Ad)
    fun loadData()
    fun reloadData()
    /**
     * Each overload rebuilds the shown list from the cached ads. The overloads with a parameter
     * first store the new tag or sort selection.
     */
    fun changeDataSet()
    fun changeDataSet(tagSlug: String)
    fun changeDataSet(sortOrder: Ad.SortType)

    override fun subscribe()
    override fun unsubscribe()
}
