/*
 * Callback contract for handling a click on a deal, receiving that DealObject.
 */
package app.deal.list

import com.renrito.data.DealObject

interface OnDealClickListener {
    open fun onClickDeal(deal: DealObject)
}
