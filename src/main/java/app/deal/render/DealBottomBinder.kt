/*
 * Fills a FlexboxLayout with the small labels shown under a deal in the shopping history list: an
 * auto label, a free-shipping label, a delivery guide rendered from HTML, and an AI-search label.
 * The entry method clears the group and calls each binder in a fixed order. Each binder is told
 * whether a label already exists by checking the child count, and if so adds a two-space spacer
 * before its own label. Labels come from one shared factory so they all use the same size, padding
 * and margin. The group is hidden when nothing was added.
 */
package app.deal.render

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cell2.CellType
import app.util4.DpPxConverter
import app.util4.NumberFormatter
import app.util5.StringUtils
import com.google.android.flexbox.FlexboxLayout
import com.renrito.data.Deal
import com.renrito.data.ShipGuide
import com.renrito.network.ApiWizard

interface DealBottomBinder : TextRenderer {
    /**
     * Delegates to the TextRenderer default; the same applies to setHtmlTagTextView below.
     */
    override fun addStringBuilder(stringBuffer: StringBuilder, text: String?, listViewType: CellType, withSpace: Boolean): Boolean {
        return super.addStringBuilder(stringBuffer, text, listViewType, withSpace)
    }

    /**
     * 결제내역과 본 상품의 상품 하단 처리
     *
     * @param bottomLabelViewGroup
     * @param deal
     */
    fun bindToDealBottomForShoppingHistoryHalfType(bottomLabelViewGroup: FlexboxLayout?, deal: Deal) {
        if (bottomLabelViewGroup == null) {
            return
        }
        // Clearing first matters because the order of the calls below decides spacing: each later
        // binder passes childCount > 0, so only labels after the first get a spacer.
        bottomLabelViewGroup.removeAllViews()

        // AUTO LABEL 1 정보 라벨
        bindToAutoLabelTextViewForShoppingHistory(bottomLabelViewGroup, deal.autoLabel1, false)

        // 무료배송 정보 라벨
        bindToFreeShipInfoLabelForShoppingHistory(bottomLabelViewGroup, if (deal.shipText != null) deal.shipText else "", if (deal.freeCondition != null) deal.freeCondition!! else "", bottomLabelViewGroup.childCount > 0)

        // 배송처리 정보 라벨
        bindToDeliveryInfoForShoppingHistory(bottomLabelViewGroup, deal.shipGuideV1, bottomLabelViewGroup.childCount > 0)

        // AI검색 정보 라벨
        bindToAiSearchDealText(bottomLabelViewGroup, deal, bottomLabelViewGroup.childCount > 0)

        // If every source was empty the bar is GONE, so it takes no space.
        bottomLabelViewGroup.visibility = if (bottomLabelViewGroup.childCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * 상품 목록의 상품에 AI추천상품 처리
     *
     * @param bottomLabelViewGroup
     * @param deal
     * @param hasPreItem
     */
    fun bindToAiSearchDealText(bottomLabelViewGroup: FlexboxLayout, deal: Deal, hasPreItem: Boolean) {
        // The label text and color come from app-wide init info rather than the deal, so every
        // AI-search deal shows the same label.
        val aiSearch = ApiWizard.getInstance().appInitInfo.latestView?.aiSearch

        // The deal must be flagged, and both color and label must be non-empty, or nothing is
        // added.
        if (deal.isAiSearchDeal && StringUtils.isNotNullEmpty(aiSearch?.textColor) && StringUtils.isNotNullEmpty(aiSearch?.label)) {
            if (hasPreItem) {
                addSpacerView(bottomLabelViewGroup)
            }

            // The non-null assertions rely on the check above having passed for aiSearch and its
            // label.
            bottomLabelViewGroup.addView(createLabelTextView(bottomLabelViewGroup.context, aiSearch!!.label!!, aiSearch.textColor))
        }
    }

    /**
     * 자동 라벨처리 텍스트
     *
     * @param bottomLabelViewGroup
     * @param labelText
     * @param hasPreItem
     */
    fun bindToAutoLabelTextViewForShoppingHistory(bottomLabelViewGroup: FlexboxLayout, labelText: String?, hasPreItem: Boolean) {
        if (StringUtils.isNotNullEmpty(labelText)) {
            if (hasPreItem) {
                addSpacerView(bottomLabelViewGroup)
            }

            bottomLabelViewGroup.addView(createLabelTextView(bottomLabelViewGroup.context, labelText, "#666666"))
        }
    }

    /**
     * 무료배송 라벨 텍스트
     *
     * @param bottomLabelViewGroup
     * @param freeShipLabel
     * @param freeCondition
     * @param hasPreItem
     */
    fun bindToFreeShipInfoLabelForShoppingHistory(bottomLabelViewGroup: FlexboxLayout, freeShipLabel: String?, freeCondition: String, hasPreItem: Boolean) {
        if (StringUtils.isNotNullEmpty(freeShipLabel)) {
            if (hasPreItem) {
                addSpacerView(bottomLabelViewGroup)
            }

            // Both empty and "0" mean there is no threshold. For example, with "0" the label is
            // freeShipLabel alone. Otherwise it is the formatted condition, then "원", then
            // freeShipLabel with no space between them.
            if (freeCondition.isNotEmpty() && freeCondition != "0") {
                // hasPreItem is false because the spacer, if needed, was already added above.
                bindToAutoLabelTextViewForShoppingHistory(bottomLabelViewGroup, "${NumberFormatter.getCommaString(freeCondition)}원$freeShipLabel", false)
            } else {
                bindToAutoLabelTextViewForShoppingHistory(bottomLabelViewGroup, freeShipLabel, false)
            }
        }
    }

    /**
     * 결제내역에서 배송처리 레벨 정보처리
     *
     * @param bottomLabelViewGroup
     * @param shipGuideV1
     * @param hasPreItem
     */
    fun bindToDeliveryInfoForShoppingHistory(bottomLabelViewGroup: FlexboxLayout, shipGuideV1: ShipGuide?, hasPreItem: Boolean) {
        // A null guide or null text adds nothing. An empty text still adds a spacer and the view,
        // which setHtmlTagTextView then hides.
        if (shipGuideV1 != null && shipGuideV1.text != null) {
            if (hasPreItem) {
                addSpacerView(bottomLabelViewGroup)
            }

            // Created with no color, so styling comes only from the HTML markup.
            val labelTextView = createLabelTextView(bottomLabelViewGroup.context, "")

            setHtmlTagTextView(labelTextView, shipGuideV1.text!!)
            bottomLabelViewGroup.addView(labelTextView)
        }
    }

    override fun setHtmlTagTextView(view: TextView?, fontStyleHtml: String) { // html 태그를 디스플레이 하기 위한 처리
        super.setHtmlTagTextView(view, fontStyleHtml)
    }

    /**
     * A two-space TextView used as the gap, sized to its text, with plain ViewGroup params rather
     * than Flexbox ones.
     */
    private fun addSpacerView(bottomLabelViewGroup: FlexboxLayout) {
        val view = TextView(bottomLabelViewGroup.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            text = "  "
            includeFontPadding = false
        }
        bottomLabelViewGroup.addView(view)
    }

    private fun createLabelTextView(ctx: Context, text: String?, textColor: String? = null): TextView {
        return TextView(ctx).apply {
            layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Every label gets a 3dp bottom margin.
                this.setMargins(0, 0, 0, DpPxConverter.getPx(3))
            }
            if (StringUtils.isNotNullEmpty(textColor)) {
                // Color.parseColor throws on a string it cannot parse.
                setTextColor(Color.parseColor(textColor))
            }
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            includeFontPadding = false
            this.text = text
        }
    }
}
