/*
 * Calls the presenter makes on the screen: loading state, the error view, and each rebuilt ad list
 * with its tags.
 */
package list

import base.PresenterView
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag

interface AdListView : PresenterView<AdListContract> {
    override var presenter: AdListContract

    fun setLoadingIndicator(loading: Boolean)
    fun hideErrorView()
    fun showErrorView()
    fun refresh()
    fun reloadData()
    fun loadData(adList: List<Ad>?, tagList: List<Tag>?)
}
