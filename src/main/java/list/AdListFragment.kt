/*
 * Base fragment for one ad-list tab. It is bound to an AdListContract presenter, and subclasses
 * must show errors, refresh and render the ads and tags.
 */
package list

import base.BaseFragment
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag

abstract class AdListFragment : BaseFragment(), AdListView {
    abstract override var presenter: AdListContract

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract override fun hideErrorView()
    abstract override fun showErrorView()
    abstract override fun refresh()
    abstract override fun reloadData()
    abstract override fun loadData(adList: List<Ad>?, tagList: List<Tag>?)
}
