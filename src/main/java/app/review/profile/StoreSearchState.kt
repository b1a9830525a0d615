/*
 * Holds the initial store list for store search plus a ReviewListView, both reassignable.
 */
package app.review.profile

import app.review.list.ReviewListView
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore

class StoreSearchState(
    var initStoreList: List<Review3SearchStore>,
    var forceUpdateMineProfileI: ReviewListView
)
