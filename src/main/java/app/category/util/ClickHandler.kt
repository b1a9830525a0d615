/*
 * Provides one click listener that is reused by many adapters, cells and view holders. Each
 * instance holds a target, an extra object, a position and a type code. onClick switches on the
 * type, casts the two objects to the classes that branch expects, and forwards the click with the
 * position, usually to a handler on the owning adapter or cell. The casts fix which classes each
 * type needs, so a mismatch throws ClassCastException only when the view is clicked. Types 0 to 13
 * have their own branches, and any other value goes to the search sort adapter.
 */
package app.category.util

import android.view.View
import analytics.event.ActionEventBuilder
import app.ad.BannerCell
import app.ad.QuickMenuCell
import app.ad.TimeSpecialDealAdapter
import app.ad.WPickBrandBanner2Cell
import app.ad.WPickStoreCell
import app.bestlist.BestDealAdapter
import app.bestlist.DataModel
import app.dashboard.MyPageOrderBoardViewHolder
import app.deal.HomeBannerAdapter
import app.deal.MetaBannerView
import app.deal.RelatedDealAdapter
import app.event2.EventNavigator
import app.storepick.WPickStoreListAdapter
import app.text.IndexedText
import com.renrito.category.main.CategoryExhibitActivity
import com.renrito.data.Deal
import com.renrito.data.Event
import com.renrito.data.NPLink
import com.renrito.event.EventPagerAdapter
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.mypage.main.data.PurchaseList
import com.renrito.network.api.data.wpick.WPickData
import com.renrito.network.api.data.wpick.WPickStoreListData
import com.renrito.search.legacy.NpSearchOptionLayout

class ClickHandler : View.OnClickListener {

    /**
     * Picks the onClick branch. Values outside 0 to 13 all reach the final sort-item branch.
     */
    private val type: Int
    /**
     * What this holds depends on type: an adapter, cell or view holder in most branches, and the
     * clicked NPLink in branches 0, 4, 5 and 8.
     */
    private val target: Any?
    private val position: Int
    /**
     * The second object of the click, which is a data item in some branches and the owning
     * adapter, view or cell in others, depending on type.
     */
    private val eventObj: Any?

    constructor(target: Any?, position: Int, eventObj: Any?, type: Int) {
        this.type = type
        this.target = target
        this.position = position
        this.eventObj = eventObj
    }

    /**
     * The first argument is stored as eventObj and the link as target. A call whose second
     * argument is statically an NPLink resolves to this overload rather than the next one, so the
     * link always ends up in target.
     */
    constructor(eventObj: Any?, link: NPLink, position: Int, type: Int) {
        this.type = type
        this.eventObj = eventObj
        this.target = link
        this.position = position
    }

    /**
     * Same storage as the first constructor, with only the position and eventObj parameters
     * swapped in the signature.
     */
    constructor(target: Any?, eventObj: Any?, position: Int, type: Int) {
        this.type = type
        this.target = target
        this.eventObj = eventObj
        this.position = position
    }

    override fun onClick(view: View) {
        when (type) {
            // Type 0 expects the link in target and the category banner adapter in eventObj.
            0 -> CategoryExhibitActivity.CategoryBannerAdapter.trackBannerClick(
                this.target as NPLink,
                this.eventObj as CategoryExhibitActivity.CategoryBannerAdapter,
                this.position
            )

            1 -> EventPagerAdapter.handleItemClick(
                this.target as EventPagerAdapter,
                this.position,
                this.eventObj as Event
            )

            2 -> BestDealAdapter.onDealClick(
                this.target as BestDealAdapter,
                this.eventObj as DataModel,
                this.position
            )

            // Unlike most branches, this calls a member of the adapter directly rather than a
            // static handler.
            3 -> (this.target as RelatedDealAdapter).sendDealClickLog(
                this.eventObj as Deal,
                this.position
            )

            // Navigates through the link first, then sends two click logs, both carrying the same
            // position, type and value.
            4 -> {
                val mEvent = this.target as NPLink
                val stsIn = this.eventObj as MetaBannerView
                EventNavigator.doEvent(stsIn.context, mEvent)
                HomeLogManager.gaE220316001(mEvent.type, mEvent.value, this.position)
                HomeLogManager.cl003431(
                    stsIn.context,
                    "C",
                    mEvent.type,
                    mEvent.value,
                    this.position
                )
            }

            // The roles are reversed compared with type 6: here the adapter is eventObj and the
            // link is target.
            5 -> HomeBannerAdapter.onLinkClick(
                this.eventObj as HomeBannerAdapter,
                this.target as NPLink,
                this.position
            )

            6 -> HomeBannerAdapter.onDealClick(
                this.target as HomeBannerAdapter,
                this.eventObj as Deal,
                this.position
            )

            7 -> WPickStoreListAdapter.onPopularStoreClicked(
                this.target as WPickStoreListAdapter,
                this.eventObj as WPickStoreListData.Data.Stores,
                this.position
            )

            8 -> {
                // target is the clicked link, eventObj is the banner cell
                val thisDeal = this.target as NPLink
                val eventPage = this.eventObj as BannerCell

                EventNavigator.doEvent(eventPage.mContext, thisDeal)

                // Dimension 51 is the 1-based slot, so position 2 is sent as "3". Dimensions 59
                // and 60 carry the link's type and value, and the label is the link's image alt
                // text.
                ActionEventBuilder("APP_메인")
                    .addAction("롤링배너_클릭")
                    .addLabel(thisDeal.imgAlt)
                    .addDimension(IndexedText(51, UiHelper.intToString(this.position + 1)))
                    .addDimension(IndexedText(59, thisDeal.type))
                    .addDimension(IndexedText(60, thisDeal.value))
                    .send()

                // Sent after navigation and the analytics event, with the 0-based position and the
                // whole link.
                HomeLogManager.cl0031(
                    eventPage.mContext,
                    "C",
                    this.position,
                    thisDeal
                )
            }

            9 -> WPickBrandBanner2Cell.onDealClick(
                this.target as WPickBrandBanner2Cell,
                this.eventObj as Deal,
                this.position
            )

            10 -> QuickMenuCell.onQuickMenuClick(
                this.target as QuickMenuCell,
                this.eventObj as WPickData.WPickLink,
                this.position
            )

            11 -> WPickStoreCell.onDealClick(
                this.target as WPickStoreCell,
                this.eventObj as Deal,
                this.position
            )

            12 -> TimeSpecialDealAdapter.onDealClick(
                this.target as TimeSpecialDealAdapter,
                this.eventObj as TimeSpecialDealAdapter.DealItem,
                this.position
            )

            // The only branch that passes the clicked view on, after the position and the purchase
            // list.
            13 -> (this.target as MyPageOrderBoardViewHolder.DealItemViewHolder).showDealChoiceDialog(
                this.position,
                this.eventObj as PurchaseList,
                view
            )

            else -> NpSearchOptionLayout.SortAdapter.onSortItemClick(
                this.target as NpSearchOptionLayout.SortViewHolder,
                this.eventObj as NpSearchOptionLayout.SortAdapter,
                this.position
            )
        }
    }
}
