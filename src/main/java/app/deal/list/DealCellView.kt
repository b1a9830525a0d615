/*
 * Holds the views of one deal cell, each looked up once by id in base when the holder is built, so
 * binding code reads fields instead of searching the tree again. The sticker countdown listener is
 * created on the first bind and then reused. The companion's colour setter tolerates missing or
 * malformed colour strings.
 */
package app.deal.list

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.deal.sticker.StickerCountdownListener
import com.renrito.R
import com.renrito.data.StickerDealLabel
import com.renrito.view.StickerSlot

/**
 * The views of one deal cell, found by id in its root view [base], that [DealListBinder] fills.
 * A view the cell's layout does not hold stays null.
 */
class DealCellView(val base: View) {
    /**
     * Every lookup runs during construction against base, so the fields are settled before any
     * bind reads them.
     */
    val viewGroupDealThumb: ViewGroup? = base.findViewById(R.id.view_group_deal_thumb)
    val ivDealList: ImageView? = base.findViewById(R.id.iv_deal_list)
    val ivDealListCover: ImageView? = base.findViewById(R.id.iv_deal_list_cover)
    val ivDealListSoldOut: ImageView? = base.findViewById(R.id.iv_deal_list_sold_out)
    val deal_list_ll_deal: View? = base.findViewById(R.id.deal_list_ll_deal)
    val deal_list_title: TextView? = base.findViewById(R.id.deal_list_title)
    val deal_list_count: TextView? = base.findViewById(R.id.deal_list_count)
    val deal_list_price: TextView? = base.findViewById(R.id.deal_list_price)
    val deal_list_price_won: TextView? = base.findViewById(R.id.deal_list_price_won)
    val deal_list_original_price: TextView? = base.findViewById(R.id.deal_list_original_price)
    val tvDealTag: TextView? = base.findViewById(R.id.tv_deal_tag)
    val tvDealPercent: TextView? = base.findViewById(R.id.tv_deal_percent)
    val tvDiscountRate: TextView? = base.findViewById(R.id.tv_discount_rate)
    val dealRanking: TextView? = base.findViewById(R.id.deal_ranking)
    val dealListReviewLayout: View? = base.findViewById(R.id.deal_list_review_layout)
    val dealListReviewCount: TextView? = base.findViewById(R.id.deal_list_review_count)
    val dealListReviewStar1: ImageView? = base.findViewById(R.id.deal_list_review_star1)
    val dealListReviewStar2: ImageView? = base.findViewById(R.id.deal_list_review_star2)
    val dealListReviewStar3: ImageView? = base.findViewById(R.id.deal_list_review_star3)
    val dealListReviewStar4: ImageView? = base.findViewById(R.id.deal_list_review_star4)
    val dealListReviewStar5: ImageView? = base.findViewById(R.id.deal_list_review_star5)
    val stickerLabelViewGroup: ViewGroup? = base.findViewById(R.id.sticker_label_view_group)
    val bigTopMargin: View? = base.findViewById(R.id.big_top_margin)
    val bottomMargin: View? = base.findViewById(R.id.bottom_margin)
    /**
     * stickerSlot starts null and is only assigned from outside this class.
     */
    var stickerSlot: StickerSlot? = null
    /**
     * A constant true for every cell; nothing here changes it.
     */
    val isEnableStickerSlot: Boolean = true
    /**
     * Stays null until the first bindToAttachStateChangeListener call, then holds this cell's one
     * listener.
     */
    private var stickerTimerListener: StickerCountdownListener? = null

    /** As DataBindingViewHolder's: the TIMER label's countdown runs on [base]; later binds only restart it. */
    fun bindToAttachStateChangeListener(stickerDealLabel: StickerDealLabel?) {
        // On the first call the elvis branch creates the listener on base and stores it; later
        // calls reuse it, so rebinding a recycled cell never adds a second listener.
        val listener = stickerTimerListener ?: StickerCountdownListener(base).also { stickerTimerListener = it }
        listener.updateTimer(stickerDealLabel)
    }

    companion object {
        /** Sets a "#rrggbb" colour from the server; an empty or unreadable one leaves the text colour. */
        @JvmStatic
        fun setTextViewColor(textView: TextView?, color: String?) {
            // Returns before parsing on a null view or a null or empty string, so the current
            // colour is kept without an exception being thrown.
            if (textView == null || color.isNullOrEmpty()) return
            try {
                // parseColor turns "#ff0000" into opaque red 0xFFFF0000 and also accepts
                // "#aarrggbb". It throws IllegalArgumentException on an unknown format, and the
                // catch swallows that so the colour is left as it was.
                textView.setTextColor(Color.parseColor(color))
            } catch (e: IllegalArgumentException) {
            }
        }
    }
}
