/*
 * Binds deal items to list cells of several layouts chosen by cellType. inflateLayoutId picks the
 * layout, createViewHolder attaches two holders to each inflated view, and setViewInfo fills them
 * for the item at the given position of the inherited list. setViewInfo passes the core deal
 * fields to the DealListBinder and the sticker labels to the StickerLabelRenderer, both created in
 * init. It then sets margins, divider lines, manual and automatic labels, shipping text, the
 * price-comparison badge and the status row itself. setCellType must be called before views are
 * created, because layout choice, thumbnail sizing and most binding branches read cellType.
 */
package app.ad

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cell.StickyCellAdapter
import app.cell2.CellType
import app.deal.list.DealListBinder
import app.deal.list.DealCellView as DealWrapper
import app.deal.render.DealBottomBinder
import app.deal.sticker.StickerLabelRenderer
import app.deal.tracking.ViewBinder
import app.image2.ImageLoadListener
import app.image2.ImageLoader
import app.util.toPx
import app.util4.DensityUtils
import app.util4.NumberFormatter
import app.util4.ScreenUtil
import com.bumptech.glide.load.engine.GlideException
import com.google.android.flexbox.FlexboxLayout
import com.renrito.data.Deal
import com.renrito.data.DealObject
import log.Logger
/**
 * Holds per-adapter settings that apply to every cell it binds: cellType, menuType, the top-margin
 * flag and an optional impression listener. Positions are indices into the inherited list.
 */
open class DealCellView(context: Context) : StickyCellAdapter(context), DealBottomBinder {
    /**
     * When true, half cells at positions 0 and 1 get no 10dp top margin.
     * setRemoveDoubleListTopMargin can only switch it on.
     */
    private var removeDoubleListTopMargin = false
    /**
     * Selects the layout in inflateLayoutId and the sizing and labelling rules in setViewInfo. The
     * default Cell1 uses common_deal_thumbnail_item.
     */
    var cellType = CellType.Cell1
        private set
    /**
     * Only the values 23 and 20 are checked, and only for the top divider of one and large cells.
     * -1 and any other value leave that line as the layout sets it.
     */
    var menuType = -1
    /**
     * Created in init and dereferenced with !! in setViewInfo for deals, so it must stay non-null
     * while deal items are bound.
     */
    @JvmField
    var mSectionListView: DealListBinder? = null
    /**
     * Created in init; setViewInfo calls it with !! for every deal item.
     */
    private var stickerLabelBinder: StickerLabelRenderer? = null
    /**
     * Optional; when set, it is told about each deal bound, together with its position.
     */
    private var analyticsImpressionListener: ViewBinder? = null

    /**
     * Attaches two holders to one view. The DealWrapper goes in the plain tag, which
     * hideChildBottomLine reads back and setViewInfo expects as its data argument. A
     * DealViewHolder goes under R.id.tag_deal_viewholder and holds the extra views looked up here.
     * Thumbnails are sized once, here, with the current cellType, so changing cellType later does
     * not resize views already created.
     */
    override fun createViewHolder(convertView: View, viewType: Int): View? {
        val holder = DealWrapper(convertView)
        setThumbnailSize(holder, cellType)
        convertView.tag = holder
        val dealViewHolder = DealViewHolder(convertView)
        dealViewHolder.imgFrame = convertView.findViewById(R.id.img_frame)
        dealViewHolder.halfTopLine = convertView.findViewById(R.id.deal_list_half_top_line)
        dealViewHolder.halfSideLine = convertView.findViewById(R.id.deal_list_half_side_line)
        dealViewHolder.topLine = convertView.findViewById(R.id.deal_list_top_line)
        dealViewHolder.localBottomLine = convertView.findViewById(R.id.deal_list_bottom_line)

        // Exactly four slots; the reset loop in setViewInfo indexes 0..3 and relies on this size.
        val manualLabel = listOf( // 수동라벨
            convertView.findViewById<TextView>(R.id.deal_list_tv_label1),
            convertView.findViewById<TextView>(R.id.deal_list_tv_label2),
            convertView.findViewById<TextView>(R.id.deal_list_tv_label3),
            convertView.findViewById<TextView>(R.id.deal_list_tv_label4)
        )
        dealViewHolder.manualLabel = manualLabel
        dealViewHolder.autoLabel = convertView.findViewById(R.id.deal_bottom_auto_label)
        dealViewHolder.dealDeliveryInfo = convertView.findViewById(R.id.deal_list_tv_benefit)
        dealViewHolder.deliveryInfoLabel = convertView.findViewById(R.id.deal_bottom_shipping_info_label)
        dealViewHolder.deliveryInfoLabelTodayStart = convertView.findViewById(R.id.deal_bottom_shipping_info_label_today_start)
        dealViewHolder.vipCouponLabel = convertView.findViewById(R.id.deal_lits_tv_vip_coupon_price_label)
        dealViewHolder.bottomLabelForShoppingHistory = convertView.findViewById(R.id.flex_auto_label_half_shopping_hist)
        convertView.setTag(R.id.tag_deal_viewholder, dealViewHolder)
        return convertView
    }

    /**
     * Zeroes the bottom margin of the deal row. When the list holds exactly one item, it also
     * turns that cell into an empty state: empty text shown, image frame and side line hidden,
     * click disabled. If a lookup finds no view, the call throws and the exception is only logged,
     * leaving any changes made before it in place.
     */
    override fun hideChildBottomLine(parent: View?) {
        if (parent != null && parent.tag is DealWrapper) {
            val holder = parent.tag as DealWrapper
            val dealLinearLayout = holder.deal_list_ll_deal
            if (dealLinearLayout != null && dealLinearLayout.layoutParams is LinearLayout.LayoutParams) {
                val params = dealLinearLayout.layoutParams as LinearLayout.LayoutParams
                params.bottomMargin = 0
            }
        }

        try {
            if (parent != null && list.size == 1) {
                parent.visibility = View.VISIBLE
                parent.setOnClickListener(null)
                parent.findViewById<View>(R.id.empty_text_linearlayout).visibility = View.VISIBLE
                parent.findViewById<View>(R.id.img_frame).visibility = View.INVISIBLE
                parent.findViewById<View>(R.id.deal_list_half_side_line).visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * Returns no view; this adapter names its layout by id in inflateLayoutId.
     */
    override fun inflateLayout(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return null
    }

    /**
     * Cell1 and the search-bottom advertisement type share one layout. Any type without its own
     * case falls back to common_deal_thumbnail_list_type1_item.
     */
    override fun inflateLayoutId(): Int {
        val listViewType = cellType
        return when (listViewType) {
            CellType.Cell1, CellType.SEARCH_KEYWORD_BOTTOM_ADVERTISEMENT -> R.layout.common_deal_thumbnail_item
            CellType.Cell2 -> R.layout.common_deal_thumbnail_list_type2_item
            CellType.CELL_TYPE_B_LARGE -> R.layout.common_deal_thumbnail_item2
            CellType.CELL_TYPE_B_HALF -> R.layout.common_deal_thumbnail_item_b_half_type
            CellType.CELL_TYPE_SHOPPING_HISTORY_HALF -> R.layout.common_deal_thumbnail_item_shopping_hist_half_type
            CellType.CELL_TYPE_B_ONE -> R.layout.common_deal_thumbnail_item_b_one_type
            else -> R.layout.common_deal_thumbnail_list_type1_item
        }
    }

    fun setAnalyticsImpressionListener(analyticsImpressionListener: ViewBinder?) {
        this.analyticsImpressionListener = analyticsImpressionListener
    }

    /**
     * Returns null; the cell type is actually set through the setCellType(CellType) overload
     * further down.
     */
    override fun setCellType(): Any? {
        return null
    }

    /**
     * Forwards to the DealListBinder and does nothing if it has been cleared.
     */
    fun setPlaceHolder(listViewType: CellType) {
        mSectionListView?.setDefaultNPImage(listViewType)
    }

    fun setRemoveDoubleListTopMargin() {
        this.removeDoubleListTopMargin = true
    }

    /**
     * Sticky header binding does nothing for deal cells.
     */
    override fun setStickyViewInfo(parent: View?, data: Any?, viewType: Int, position: Int) {
    }

    /**
     * Sizes the thumbnail container, image, cover and sold-out views from the screen width. Half
     * cells become a square of half the screen minus two 12dp margins; large cells take the full
     * width at a 600:400 ratio; other types keep their layout sizes. On a 1080px screen at density
     * 3, 12dp is 36px, so half cells become 540 - 72 = 468px squares and large cells 1080x720. The
     * method returns early unless both the main and sold-out images exist.
     */
    open fun setThumbnailSize(holder: DealWrapper, cellType: CellType) {
        if (holder.ivDealList == null || holder.ivDealListSoldOut == null) {
            return
        }

        // Null entries and views without layout params are skipped, so the container and cover may
        // be absent from a layout.
        val viewList = arrayOfNulls<View>(4)

        viewList[0] = holder.viewGroupDealThumb
        viewList[1] = holder.ivDealList
        viewList[2] = holder.ivDealListCover
        viewList[3] = holder.ivDealListSoldOut

        val screenWidth = ScreenUtil.getScreenWidth(context)
        if (cellType.isHalfCell) {
            val gridMarginSize = DensityUtils.getPixelFromDip(12f)

            for (view in viewList) {
                if (view != null) {
                    val newWidth = screenWidth / 2 - gridMarginSize * 2
                    val params = view.layoutParams
                    if (params != null) {
                        params.width = newWidth
                        params.height = newWidth
                    }
                }
            }
        } else if (cellType.isLargeCell) {
            for (view in viewList) {
                if (view != null) {
                    val params = view.layoutParams
                    if (params != null) {
                        params.width = screenWidth
                        params.height = (screenWidth.toFloat() * 400 / 600).toInt()
                    }
                }
            }
        }
    }

    /**
     * Binds the item at position in the inherited list to a cell whose DealWrapper arrives as
     * data; any other data type is ignored. Deal items get the full treatment. Non-deal items only
     * have their row margins zeroed and their lines and image frame updated. Layout params are
     * changed in place rather than reassigned.
     */
    override fun setViewInfo(convertView: View, data: Any?, viewType: Int, position: Int) {
        if (data is DealWrapper) {
            // The wrapper carries only views; the item itself is read from the list by position.
            val dataObject = list[position]
            val isDeal = dataObject is Deal
            if (isDeal) {
                // The DealListBinder fills the main deal fields first, and later steps here
                // override some of them, such as the price text when priceMaskingText is set.
                mSectionListView!!.setDealView(data, dataObject, position, cellType, list.size)

                if (cellType.isHalfCell) {
                    val dealLinearLayout = data.deal_list_ll_deal
                    if (dealLinearLayout != null && dealLinearLayout.layoutParams is LinearLayout.LayoutParams) {
                        val params = dealLinearLayout.layoutParams as LinearLayout.LayoutParams
                        // The last two positions lose the bottom gap only in lists longer than
                        // five. With size 8, positions 6 and 7 get 0 while 0 to 5 get 10dp. With
                        // size 4, every cell keeps 10dp.
                        if ((position == list.size - 1 || position == list.size - 2) && list.size > 5) {
                            params.bottomMargin = 0
                        } else {
                            params.bottomMargin = 10.toPx()
                        }

                        // Only the first grid row (positions 0 and 1) gets a 10dp top margin, and
                        // not even that once setRemoveDoubleListTopMargin has been called.
                        if (removeDoubleListTopMargin || position != 0 && position != 1) {
                            params.topMargin = 0
                        } else {
                            params.topMargin = 10.toPx()
                        }
                    }
                }
            }

            val dealLinearLayout = data.deal_list_ll_deal
            // Every case not handled above, meaning non-deal items and non-half cells, has both
            // margins reset, so reused views do not keep half-cell spacing.
            if (!(isDeal && cellType.isHalfCell) && dealLinearLayout != null && dealLinearLayout.layoutParams is LinearLayout.LayoutParams) {
                val params = dealLinearLayout.layoutParams as LinearLayout.LayoutParams
                params.topMargin = 0
                params.bottomMargin = 0
            }

            val infoTag = convertView.getTag(R.id.tag_deal_viewholder)
            if (infoTag is DealViewHolder) {
                if (infoTag.imgFrame != null) {
                    infoTag.imgFrame!!.visibility = View.VISIBLE
                }

                if (infoTag.halfTopLine != null) {
                    // Positions 0 and 1 form the first row of a two-column grid.
                    if (position == 0 || position == 1) {
                        infoTag.halfTopLine!!.visibility = View.VISIBLE
                    } else {
                        infoTag.halfTopLine!!.visibility = View.GONE
                    }
                }

                if (infoTag.halfSideLine != null) {
                    if (position % 2 == 0) {
                        infoTag.halfSideLine!!.visibility = View.VISIBLE
                    } else {
                        infoTag.halfSideLine!!.visibility = View.GONE
                    }

                    // The cast assumes the side line's parent is a FrameLayout in every layout
                    // that contains this view.
                    val params = infoTag.halfSideLine!!.layoutParams as FrameLayout.LayoutParams
                    if (position == 0) {
                        val topMargin = DensityUtils.getPixelFromDip(1f)
                        params.topMargin = topMargin
                    } else {
                        params.topMargin = 0
                    }
                }

                // Large cells always show the bottom line. Otherwise the line is hidden on the
                // last cell, and also on the one before it when the size is even, which is the
                // final grid row. Size 6 hides positions 4 and 5; size 5 hides only 4.
                if (cellType.isLargeCell || (position != list.size - 1) && (list.size % 2 != 0 || position != list.size - 2)) {
                    if (infoTag.localBottomLine != null) {
                        infoTag.localBottomLine!!.visibility = View.VISIBLE
                    }
                } else if (infoTag.localBottomLine != null) {
                    infoTag.localBottomLine!!.visibility = View.GONE
                }

                //딜 스티커 라벨 표시
                if (isDeal) {
                    val deal = dataObject
                    // dataObject is cast to DealObject for the sticker renderer, so every Deal
                    // bound here must also be a DealObject.
                    stickerLabelBinder!!.bindToStickerLabels(data, cellType, dataObject as DealObject)

                    //수동라벨 표시
                    if (!cellType.isCellTypeB) {           // 꽉찬셀, 일렬셀 수동라벨 + 자동라벨
                        val manualLabels = infoTag.manualLabel
                        val labels = deal.labels

                        // Labels show only when both the views and the deal's label list are
                        // non-empty. Otherwise every slot is hidden, so reused cells keep no old
                        // labels.
                        if (manualLabels != null && manualLabels.isNotEmpty() && labels != null && labels.isNotEmpty()) {
                            //수동 라벨
                            val paddingH = DensityUtils.getPixelFromDip(5f)

                            // All four slots are reset to hidden, with the default background and
                            // 5dp side padding, before filling. Slots beyond the new label count
                            // therefore stay hidden.
                            for (i in 0..3) {
                                manualLabels[i]?.visibility = View.GONE
                                manualLabels[i]?.setBackgroundResource(R.drawable.half_cell_label_bg)
                                manualLabels[i]?.setPadding(paddingH, 0, paddingH, 0)
                            }

                            var count = 0

                            for (label in labels) {
                                // Caps the label count: Cell1 shows at most 3, Cell2 at most 2,
                                // and other non-B types up to the four slots. With five labels in
                                // a Cell2 cell, only the first two are bound.
                                if (count >= manualLabels.size || count >= 3
                                    && cellType == CellType.Cell1
                                ) {
                                    break
                                } else if (count >= 2
                                    && cellType == CellType.Cell2
                                ) {
                                    break
                                }

                                manualLabels[count]?.visibility = View.VISIBLE

                                // Type F is shown as text sized to its content. Any other type is
                                // treated as an image loaded by URL, with its name kept as
                                // fallback text in case loading fails.
                                if ("F" == label.type) { // 텍스트
                                    val params = manualLabels[count]?.layoutParams
                                    if (params != null) {
                                        params.height = ViewGroup.LayoutParams.MATCH_PARENT
                                    }
                                    if (params != null) {
                                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                    }
                                    manualLabels[count]?.text = label.name
                                } else { // 이미지
                                    // Text is cleared so that the image, set later as the
                                    // background by LabelImageCallback, shows alone.
                                    manualLabels[count]?.text = ""
                                    val sub_name = label.name ?: ""
                                    // Uses the application context. The callback keeps the label
                                    // view and applies the result to it when loading ends.
                                    ImageLoader.preload(
                                        mContext.applicationContext,
                                        label.imgUrl,
                                        listener = LabelImageCallback(manualLabels[count], sub_name)
                                    )
                                }

                                count++
                            }
                        } else {
                            if (manualLabels != null) {
                                for (labelView in manualLabels) {
                                    labelView?.visibility = View.GONE
                                }
                            }
                        }
                    }

                    //라벨 문자열 설정
                    if (cellType == CellType.CELL_TYPE_SHOPPING_HISTORY_HALF) {
                        // Shopping-history half cells build their bottom labels through
                        // bindToDealBottomForShoppingHistoryHalfType instead of the auto label
                        // text.
                        bindToDealBottomForShoppingHistoryHalfType(infoTag.bottomLabelForShoppingHistory, deal)
                    } else { // 나머지 셀 자동라벨
                        val auto_label = infoTag.autoLabel

                        val auto_cellData = cellType
                        val sbAutoLabel = StringBuilder()

                        // Type B order is autoLabel1, then the shipping text. The two-space
                        // divider goes between them only when addStringBuilder reported the first
                        // part as appended.
                        if (auto_cellData.isCellTypeB) {
                            val suc = addStringBuilder(sbAutoLabel, deal.autoLabel1, auto_cellData, false)
                            val ship = deal.shipText ?: ""
                            if (!TextUtils.isEmpty(ship)) {
                                if (suc) {
                                    sbAutoLabel.append(AUTO_LABEL_DIVIDER_EMPTY)
                                }
                                addStringBuilder(sbAutoLabel, ship, auto_cellData, false)
                            }
                        } else {
                            // Other cells put the shipping text first, then autoLabel1, then
                            // autoLabel2, passing listTextCount > 0 as the last argument.
                            // listTextCount counts the parts reported as appended. Half cells stop
                            // after two parts: with shipping text and autoLabel1 both added,
                            // autoLabel2 is skipped. Non-half cells always try autoLabel2.
                            var listTextCount = 0
                            val ship = deal.shipText ?: ""
                            if (!TextUtils.isEmpty(ship)) {
                                val suc = addStringBuilder(sbAutoLabel, ship, auto_cellData, false)
                                if (suc) {
                                    listTextCount++
                                }
                            }
                            if (addStringBuilder(sbAutoLabel, deal.autoLabel1, auto_cellData, listTextCount > 0)) {
                                listTextCount++
                            }
                            if (listTextCount < 2 || !cellType.isHalfCell) {
                                addStringBuilder(sbAutoLabel, deal.autoLabel2, auto_cellData, listTextCount > 0)
                            }
                        }

                        if (auto_label != null) {
                            val autoText = sbAutoLabel.toString()
                            // An empty result hides the label instead of showing blank space.
                            if (autoText.isEmpty()) {
                                auto_label.visibility = View.GONE
                            } else {
                                auto_label.visibility = View.VISIBLE
                                auto_label.text = sbAutoLabel.toString()
                            }
                        }
                    }

                    // Masked price text, when present, overrides whatever the DealListBinder put
                    // in the price view.
                    if (!TextUtils.isEmpty(deal.priceMaskingText)) {
                        data.deal_list_price?.text = deal.priceMaskingText
                    }
                    if (cellType.isOneCell) {
                        // A missing sold quantity shows as 0, giving "0개 구매"; otherwise the number
                        // is comma-formatted.
                        val qtySaled = deal.qtySaled ?: 0
                        mSectionListView?.setText(
                            data.deal_list_count,
                            NumberFormatter.getCommaString(qtySaled) + "개 구매"
                        )
                    }

                    // Shopping-history half cells skip the shipping guide entirely.
                    if (cellType != CellType.CELL_TYPE_SHOPPING_HISTORY_HALF) {
                        //하단 배송정보 표시
                        val shipGuideV1 = deal.shipGuideV1
                        val typeB = cellType

                        var shipGuideText = ""
                        if (shipGuideV1 != null && shipGuideV1.text != null) {
                            shipGuideText = shipGuideV1.text!!
                        }

                        // Type B cells use two labels. Guides with newLine go to the today-start
                        // label on their own line. Others go inline after the auto label, which
                        // first gets the two-space divider appended if it already has text. Non-B
                        // cells put the guide, which may be empty, into dealDeliveryInfo.
                        if (typeB.isCellTypeB) {
                            if (infoTag.deliveryInfoLabel != null) {
                                if (shipGuideText.isEmpty()) {
                                    infoTag.deliveryInfoLabel!!.visibility = View.GONE
                                    // deliveryInfoLabelTodayStart is dereferenced with !! whenever
                                    // deliveryInfoLabel exists, so type B layouts must provide
                                    // both.
                                    infoTag.deliveryInfoLabelTodayStart!!.visibility = View.GONE
                                } else {
                                    // newLine counts only when it is exactly true; null is treated
                                    // as false.
                                    val isNewLine = shipGuideV1!!.newLine == true
                                    if (isNewLine) {
                                        infoTag.deliveryInfoLabel!!.visibility = View.GONE
                                        setHtmlTagTextView(infoTag.deliveryInfoLabelTodayStart, shipGuideText)
                                    } else {
                                        val tv = infoTag.autoLabel
                                        if (tv != null) {
                                            val sb = tv.text.toString()
                                            if (!TextUtils.isEmpty(sb)) {
                                                tv.text = tv.text.toString() + AUTO_LABEL_DIVIDER_EMPTY
                                            }
                                        }
                                        infoTag.deliveryInfoLabelTodayStart!!.visibility = View.GONE
                                        setHtmlTagTextView(infoTag.deliveryInfoLabel, shipGuideText)
                                    }
                                }
                            }
                        } else if (infoTag.dealDeliveryInfo != null) {
                            setHtmlTagTextView(infoTag.dealDeliveryInfo, shipGuideText)
                        }
                    }

                    val basetView = data.base
                    val priceComparison = deal.priceComparison

                    // 최저가 뱃지
                    if (basetView != null) {
                        // The badge is shown only when the deal has priceComparison. Its channel
                        // name, info tip and minimum price are filled from it, and the tip and
                        // price are hidden when their values are empty.
                        val layoutView = basetView.findViewById<View>(R.id.deal_list_flex_brand_price)
                        if (layoutView != null) {
                            if (priceComparison != null) {
                                // 뱃지 정보가 있으면 표시, 없으면 감춤
                                layoutView.visibility = View.VISIBLE

                                // Only half cells show the comparison text.
                                if (cellType.isHalfCell) {
                                    val brandPriceTextView = basetView.findViewById<TextView>(R.id.deal_list_tv_brand_price_comparison)
                                    brandPriceTextView?.text = priceComparison.epComparisonText
                                }

                                // The channel name, tip, price and unit views are not
                                // null-checked, so any layout containing
                                // deal_list_flex_brand_price must contain them too.
                                val brandPriceNmTextView = basetView.findViewById<View>(R.id.deal_list_tv_brand_price_nm) as TextView
                                brandPriceNmTextView.text = priceComparison.epChannelNm

                                val brandPriceTipView = basetView.findViewById<View>(R.id.deal_list_ll_brand_price_info)
                                val epInfo = priceComparison.epInfo
                                if (epInfo != null && epInfo.isNotEmpty()) {
                                    brandPriceTipView.visibility = View.VISIBLE
                                    brandPriceTipView.setOnClickListener {
                                    }
                                } else {
                                    brandPriceTipView.visibility = View.GONE
                                }

                                val brandPriceTextView = basetView.findViewById<TextView>(R.id.deal_list_tv_brand_price)
                                val epLowPrice = priceComparison.epMinPrice
                                if (epLowPrice != null && epLowPrice.isNotEmpty()) {
                                    brandPriceTextView.visibility = View.VISIBLE
                                    brandPriceTextView.text = priceComparison.epMinPrice
                                } else {
                                    brandPriceTextView.visibility = View.GONE
                                }

                                val brandPriceUnitTextView = basetView.findViewById<TextView>(R.id.deal_list_tv_brand_price_unit)
                                brandPriceUnitTextView.text = priceComparison.epMinPriceUnit
                            } else {
                                layoutView.visibility = View.GONE
                            }
                        }
                    }

                    //광고 및 판매수량
                    val adView = data.base.findViewById<View>(R.id.deal_list_ll_deal_status)
                    val salesCountView = data.base.findViewById<View>(R.id.deal_list_tv_sales_count)
                    // Type B hides the status row and sales count only when the deal has no
                    // shipping guide text, no shipping text, no autoLabel1 and no sales above 0.
                    // Large cells always show both, and other types leave them as they are.
                    if (adView != null) {
                        if (cellType.isCellTypeB) {
                            if (!(deal.shipGuideV1 != null
                                        && deal.shipGuideV1!!.text != null
                                        && !deal.shipGuideV1!!.text.isNullOrEmpty()) &&
                                !(deal.shipText != null && !deal.shipText.isNullOrEmpty()) &&
                                !(deal.autoLabel1 != null && !deal.autoLabel1.isNullOrEmpty()) &&
                                (deal.qtySaled ?: 0) <= 0
                            ) {
                                adView.visibility = View.GONE
                                salesCountView?.visibility = View.GONE
                            } else {
                                adView.visibility = View.VISIBLE
                                salesCountView?.visibility = View.VISIBLE
                            }
                        } else if (cellType.isLargeCell) {
                            adView.visibility = View.VISIBLE
                            salesCountView?.visibility = View.VISIBLE
                        }
                    }

                    if (cellType.isOneCell || cellType.isLargeCell) {
                        // 상단 구분선
                        val topLine = data.base.findViewById<View>(R.id.deal_list_top_line)
                        if (topLine == null) {
                            Logger.w("딜/상품 UI의 상단 라인이 존재 하지 않습니다.")
                        } else {
                            // menuType 23 keeps the top line only on the first cell, and 20 hides
                            // it everywhere. Other values leave the layout's default.
                            if (menuType == 23) {
                                topLine.visibility = if (position == 0) View.VISIBLE else View.GONE
                            } else if (menuType == 20) {
                                topLine.visibility = View.GONE
                            }
                        }
                    }

                    // Reported on each bind, so a reused cell that scrolls back into view is
                    // reported again.
                    if (analyticsImpressionListener != null) {
                        analyticsImpressionListener!!.onBindViewHolder(context!!, position, dataObject)
                    }
                }
            }

            // The discount view is bound for every non-type-B deal, after the rest of the cell.
            if (isDeal) {
                if (!cellType.isCellTypeB) {
                    mSectionListView?.setDiscountView(data, dataObject)
                }
            }
        }
    }

    /**
     * Delegates to the DealListBinder and does nothing if it is null.
     */
    fun showDealRanking(rank: Int, bgColorIndex: Int, dealListHolder: DealWrapper?, text_color: String?, rr_rank_percent_text_color: String?) {
        mSectionListView?.showDealRanking(rank, bgColorIndex, dealListHolder, text_color, rr_rank_percent_text_color)
    }

    /**
     * Call this before views are created. inflateLayoutId and setThumbnailSize in createViewHolder
     * read this value, and existing views keep the layout they were built with.
     */
    fun setCellType(listViewType: CellType) {
        this.cellType = listViewType
    }

    /**
     * Applies a loaded label image to a manual-label TextView, or falls back to showing the label
     * name as text when loading fails.
     */
    inner class LabelImageCallback : ImageLoadListener {
        private var spareLabel: String
        private var labelView: TextView? = null

        constructor(labelView: TextView?, spareLabel: String) {
            this.labelView = labelView
            this.spareLabel = spareLabel
        }

        override fun onLoadStart() {
        }

        /**
         * Fixes the height at 16dp, scales the width by the bitmap's aspect ratio, then draws the
         * bitmap as the background. For a 120x40 bitmap at density 3, the height is 48px and the
         * width 120 * 48 / 40 = 144px. The multiply happens before the integer divide, which keeps
         * precision.
         */
        override fun onLoadCompleted(resourceId: String?, imageView: ImageView?, bitmap: Bitmap) {
            val params = labelView!!.layoutParams
            if (params != null) {
                val width = bitmap.width
                val height = bitmap.height

                params.height = DensityUtils.getPixelFromDip(16f)
                params.width = (width * params.height / height)
                labelView!!.layoutParams = params
                labelView!!.background = BitmapDrawable(mContext.resources, bitmap)
            }
        }

        /**
         * Restores the sizing used for text labels of type F and shows the fallback name; the
         * layout params are changed in place.
         */
        override fun onLoadFailed(resourceId: String?, imageView: ImageView?, failReason: GlideException?) {
            val params = labelView!!.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            labelView!!.text = spareLabel
        }
    }

    /**
     * Holds the views that createViewHolder finds by id. Each may be null when the chosen layout
     * lacks it, and setViewInfo checks most of them before use.
     */
    class DealViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        var imgFrame: View? = null
        var halfTopLine: View? = null
        var halfSideLine: View? = null
        var topLine: View? = null
        var localBottomLine: View? = null
        var manualLabel: List<TextView?>? = null
        var autoLabel: TextView? = null
        var dealDeliveryInfo: TextView? = null
        var deliveryInfoLabel: TextView? = null
        var deliveryInfoLabelTodayStart: TextView? = null
        var vipCouponLabel: TextView? = null
        var bottomLabelForShoppingHistory: FlexboxLayout? = null
    }

    companion object {
        /**
         * Separator placed between auto label parts and before inline shipping-guide text.
         */
        const val AUTO_LABEL_DIVIDER_EMPTY = "  "
    }

    /**
     * Sets a white background and creates the two binders that setViewInfo relies on.
     */
    init {
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#ffffff")))
        mSectionListView = DealListBinder(context)
        stickerLabelBinder = StickerLabelRenderer(context)
    }
}
