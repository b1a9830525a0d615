/*
 * Feeds a RecyclerView with up to three stacked sections built from one WPickStoreListData.Data:
 * wished-product deals with an optional AI plus block inside, picked-store deals, and popular
 * stores that each show up to two deals and a wish toggle. initializeData must run before any
 * count or bind, because data is lateinit and the two More flags that cap the first two sections
 * are computed only there. Every row count, view type and deal index is derived on demand from
 * list sizes through the *Rows functions, so getItemViewType, sectionOf and onBindViewHolder rely
 * on the same offsets. Impressions are logged once per key through two lists kept for the
 * adapter's lifetime. Clicks and wish toggles go through companion functions that take the adapter
 * explicitly, and isNetworking allows one wish request at a time.
 */
package app.storepick

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tracking.AdLogSenderImpl
import app.cell2.CellType
import app.databinding3.PopularStoreItemBinding
import app.databinding3.StoreDealBinding
import app.databinding3.WpickStoreAiplusTitleBinding
import app.databinding3.WpickStoreListMoreBinding
import app.databinding3.WpickStoreListTitleBinding
import app.deal.list.DealCellView
import app.deal.list.DealListBinder
import app.deal.sticker.StickerLabelRenderer
import app.event2.EventNavigator
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.util3.Navigator
import app.util4.DpPxConverter
import app.util4.ScreenUtil
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender
import com.renrito.network.api.data.wpick.BrandMallId
import com.renrito.network.api.data.wpick.PartnerMallId
import com.renrito.network.api.data.wpick.StoreCoupon
import com.renrito.network.api.data.wpick.WPickStoreListData
import com.renrito.network.parse.ParseNPLink
import com.bumptech.glide.load.engine.DiskCacheStrategy
import toast.IconToastUtil

class WPickStoreListAdapter(val context: Context,
                            val wishAnim: Function1<Boolean, Unit>,
                            val extend: Function1<Int, Unit>,
                            val showCoupon: Function2<String, StoreCoupon.CouponInfo, Unit>
                            ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every store icon load; it is built with Glide's DiskCacheStrategy.RESOURCE, which
     * caches the decoded, transformed image rather than the source data.
     */
    val imageOption = FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE).build()

    /**
     * One renderer reused for the sticker labels of every bound cell; each holder keeps its own
     * DealCellView list that this renderer writes into.
     */
    private var stickerWrapper = StickerLabelRenderer(context)

    /**
     * Set only by initializeData; reading any row count before that call throws because the
     * property is lateinit.
     */
    lateinit var data: WPickStoreListData.Data

    /**
     * True when wished products plus displayed AI plus deals exceed 10; the wish section is then
     * cut to a fixed row count ending in a More row and a margin.
     */
    var displayWishProductMore = false
    /**
     * True when picked-store deals exceed 10, which fixes the picked section at 8 rows.
     */
    var displayPickedStoreMore = false

    /**
     * Set while a wish request is in flight; handleWishClick returns early while it is true, so at
     * most one wish toggle runs across all rows.
     */
    var isNetworking = false

    /**
     * Keys of impressions already logged: the first value is a section (0 to 2) or
     * VIEW_TYPE_AI_PLUS_DEAL, the second the deal id. Kept for the adapter's lifetime, so
     * scrolling a deal back into view logs nothing again.
     */
    private val loggedImpressions = ArrayList<Pair<Int,String?>>()
    /**
     * Popular store ids whose impression was already logged; stores with a null id are never added
     * or logged.
     */
    private val loggedStoreIds = ArrayList<String>()

    /**
     * Holds the two-line section heading; which titles it shows is decided at bind time from
     * sectionOf.
     */
    class TitleHolder(val binding: WpickStoreListTitleBinding): RecyclerView.ViewHolder(binding.root) {

    }

    class MoreHolder(val binding: WpickStoreListMoreBinding): RecyclerView.ViewHolder(binding.root) {

    }

    class AiPlusTitleHolder(val binding: WpickStoreAiplusTitleBinding): RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Two AI plus cells on a light blue background set once at creation; the DealCellView wrappers
     * are built once here so every bind reuses them for sticker labels.
     */
    class AiPlusDealHolder(val binding: StoreDealBinding): RecyclerView.ViewHolder(binding.root) {
        val stickerWrapper = ArrayList<DealCellView>().also {
            it.add(DealCellView(binding.storeCellDeal1Layout.root))
            it.add(DealCellView(binding.storeCellDeal2Layout.root))
        }
    }

    /**
     * Bottom spacer closing the wish-product and picked-store sections; it binds nothing.
     */
    class MarginHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    }

    /**
     * Row of two deals used by both the wish-product and picked-store sections, so one holder can
     * be rebound across sections; the bind step therefore resets sticker and store-info visibility
     * every time.
     */
    class DealListHolder(val binding: StoreDealBinding): RecyclerView.ViewHolder(binding.root) {
        val stickerWrapper = ArrayList<DealCellView>().also {
            it.add(DealCellView(binding.storeCellDeal1Layout.root))
            it.add(DealCellView(binding.storeCellDeal2Layout.root))
        }
    }


    /**
     * One popular store row: name, icon, wish toggle and up to two of its deals, with cell sizes
     * fixed in onCreateViewHolder.
     */
    class PopularStoreHolder(val binding: PopularStoreItemBinding): RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Handles the reply to a wish toggle for one store. It keeps the binding and store from the
     * click, so the row may show another store by the time it runs; the tag check below guards the
     * icon update.
     */
    class WishResponseCallback(private val position: Int, private val binding: PopularStoreItemBinding, private val adapter: WPickStoreListAdapter, private val storeData: WPickStoreListData.Data.Stores) : ApiWizard.IApiResponse {
        override fun onError(sender: ApiSender) {
            // A failed toggle leaves isWished unchanged and only releases isNetworking after the
            // toast.
            IconToastUtil.showToast(adapter.context, "설정에 실패하였습니다")
            adapter.isNetworking = false
        }

        override fun onSuccess(sender: ApiSender) {
            // The local flag is flipped only once the server accepts, so the value logged and
            // drawn below is the new state.
            storeData.isWished = !storeData.isWished
            HomeLogManager.gaE210615008(position, storeData.name, storeData.isWished)

            // A row that now shows another store gets its icon when it is bound again.
            if (binding.wpickPopularStoreWish.tag === storeData) {
                if (storeData.isWished) {
                    binding.wpickPopularStoreWish.setImageResource(R.drawable.icon_store_wish_on)
                }
                else {
                    binding.wpickPopularStoreWish.setImageResource(R.drawable.icon_store_wish_off)
                }
            }
            // A partner mall that has just been wished triggers a one-time coupon request;
            // calledCouponDownload keeps a later unwish and rewish of the same store object from
            // asking again.
            val isPartnerMall = storeData.type == "PARTNER"
            if (isPartnerMall && storeData.isWished && !storeData.calledCouponDownload) {
                storeData.calledCouponDownload = true
                // When the partner coupon setting exists, isNetworking stays true here and the
                // request goes to WishCouponResponseHandler; otherwise the wish animation plays
                // and isNetworking is released at once.
                if (ApiWizard.getInstance().appInitInfo.store?.partnerMallCoupon != null) {
                    // Coupon Download
                    ApiWizard.getInstance().apiWpickList.getStoreCoupon(adapter.context, PartnerMallId().also { it.partnerIdEnc = storeData.id?: "" }, WishCouponResponseHandler(adapter, storeData.name))
                } else {
                    adapter.wishAnim(true)
                    adapter.isNetworking = false
                }
            } else {
                // Brands, unwishes and partner stores already asked for a coupon just animate with
                // the new state and release isNetworking.
                adapter.wishAnim(storeData.isWished)
                adapter.isNetworking = false
            }
        }
    }

    /**
     * Stores the data and derives the two More flags; it has to be called again before counts are
     * read whenever the data changes, as nothing else updates the flags.
     */
    fun initializeData(data: WPickStoreListData.Data) {
        this.data = data

        val aiPlusSize = data.aiPlusData?.deals?.size?: 0
        // Mirrors aiPlusRows: 4 shown deals when there are more than 3, 2 when there are 2 or 3,
        // none below 2. Example: 9 wished deals and 5 AI plus deals give 9 + 4 = 13 > 10, so the
        // More row is shown.
        val aiPlusCount = when {
            aiPlusSize > 3 -> 4
            aiPlusSize > 1 -> 2
            else -> 0
        }

        val displayWishCnt = (data.wishProducts?.deals?.size?: 0) + aiPlusCount
        displayWishProductMore = displayWishCnt > 10

        val displayPickedCnt = (data.pickedStore?.deals?.size?: 0)
        displayPickedStoreMore = displayPickedCnt > 10
    }

    /**
     * Maps an adapter position to AREA_WISH_PRODUCT, AREA_PICKED_STORE or AREA_WISHED_STORE by the
     * cumulative section sizes; any position past the first two sections, including popular store
     * rows, counts as AREA_WISHED_STORE.
     */
    private fun sectionOf(i: Int) =
        when {
            wishProductRows() > 0 && i < wishProductRows() -> AREA_WISH_PRODUCT
            pickedStoreRows() > 0 && i < wishProductRows() + pickedStoreRows() -> AREA_PICKED_STORE
            else -> AREA_WISHED_STORE
        }

    /**
     * Rows the AI plus block adds inside the wish section: none under 2 deals, a title and one
     * deal row for 2 or 3 deals, a title and two deal rows for 4 or more. Only whole pairs are
     * shown, so a third deal, or any beyond the fourth, is never displayed.
     */
    private fun aiPlusRows() =
        when {
            (data.aiPlusData?.deals?.size?: 0) == 0 -> 0
            (data.aiPlusData?.deals?.size?: 0) < 2 -> 0
            (data.aiPlusData?.deals?.size?: 0) < 4 -> 2
            else -> 3
        }

    // title + deal rows (+ AI plus rows) + bottom margin
    private fun wishProductRows() =
        with(data.wishProducts?.deals?.size?: 0) {
            // Uncapped, the count is a title, ceil(n/2) deal rows, the AI plus rows and a margin.
            // Example: 5 deals with 3 AI plus deals give 2 + 1 + 1 + 2 + 1 = 7 rows: title 0, deal
            // rows 1, 4 and 5, AI title 2, AI deals 3, margin 6. With More it is fixed at 8 or 9
            // rows, showing 10 deals counting AI plus ones. No wished deals means no section, even
            // with AI plus deals.
            when {
                this == 0 -> 0
                displayWishProductMore -> if (aiPlusRows() > 0) 9 else 8
                else -> this / 2 + 1 + (if (this % 2 == 0) 0 else 1) + aiPlusRows() + 1
            }
        }

    private fun pickedStoreRows() =
        with(data.pickedStore?.deals?.size?: 0) {
            // Same layout without AI plus rows: title, ceil(n/2) deal rows and margin, or 8 rows
            // (title, 5 deal rows of up to 10 deals, More, margin) when displayPickedStoreMore is
            // set. Example: 3 deals give 1 + 1 + 1 + 1 = 4 rows.
            when {
                this == 0 -> 0
                displayPickedStoreMore -> 8
                else -> this / 2 + 1 + (if (this % 2 == 0) 0 else 1) + 1
            }
        }

    /**
     * A title row plus one row per store; zero when the list is null or empty.
     */
    private fun popularStoreRows() =
        when {
            (data.popularStore?.stores?.size?: 0) == 0 -> 0
            else -> 1 + data.popularStore!!.stores.size
        }

    /**
     * Recomputed from data on every call, so it follows any change to data's list sizes or the
     * More flags immediately.
     */
    override fun getItemCount(): Int =
        wishProductRows() + pickedStoreRows() + popularStoreRows()

    /**
     * Walks the sections in order and picks the row's role by its offset inside its section: first
     * row title, last row margin, next to last More when the section is capped, and fixed AI plus
     * rows at offsets 2 to 4 in the wish section.
     */
    override fun getItemViewType(position: Int): Int {
        when {
            wishProductRows() > 0 && position < wishProductRows() -> {
                return when {
                    position == 0 -> VIEW_TYPE_TITLE
                    position == wishProductRows() - 1 -> VIEW_TYPE_MARGIN
                    else -> {
                        if (displayWishProductMore && position == wishProductRows() - 2)
                            VIEW_TYPE_MORE
                        else {
                            // AI plus rows always follow the first wished-deal row. With 2 AI
                            // rows, offset 2 is the AI title and 3 its deal row; with 3, offsets 3
                            // and 4 are both deal rows.
                            when(aiPlusRows()) {
                                2 -> {
                                    when(position) {
                                        2 -> VIEW_TYPE_AI_PLUS_TITLE
                                        3 -> VIEW_TYPE_AI_PLUS_DEAL
                                        else -> VIEW_TYPE_PICKED_STORE_AND_WISHED_PRODUCT_DEAL
                                    }
                                }
                                3 -> {
                                    when(position) {
                                        2 -> VIEW_TYPE_AI_PLUS_TITLE
                                        3, 4 -> VIEW_TYPE_AI_PLUS_DEAL
                                        else -> VIEW_TYPE_PICKED_STORE_AND_WISHED_PRODUCT_DEAL
                                    }
                                }
                                else -> VIEW_TYPE_PICKED_STORE_AND_WISHED_PRODUCT_DEAL
                            }
                        }
                    }
                }
            }
            // Offsets here are relative to wishProductRows(); e.g. with 7 wish rows and 4 picked
            // rows, 7 is the picked title and 10 its margin.
            pickedStoreRows() > 0 && position < wishProductRows() + pickedStoreRows() -> {
                return when {
                    position == (0 + wishProductRows()) -> VIEW_TYPE_TITLE
                    position == (wishProductRows() + pickedStoreRows() - 1) -> VIEW_TYPE_MARGIN
                    else -> {
                        if (displayPickedStoreMore && position == (wishProductRows() + pickedStoreRows() - 2))
                            VIEW_TYPE_MORE
                        else
                            VIEW_TYPE_PICKED_STORE_AND_WISHED_PRODUCT_DEAL
                    }
                }
            }
            popularStoreRows() > 0 && position < wishProductRows() + pickedStoreRows() + popularStoreRows() -> {
                return when {
                    // The added difference is always zero, so the title is the first row after the
                    // first two sections.
                    position == (wishProductRows() + pickedStoreRows()) + (popularStoreRows() - popularStoreRows()) -> VIEW_TYPE_TITLE
                    else -> VIEW_TYPE_POPULAR_STORE_DEAL
                }
            }
        }
        // Reached only for a position past getItemCount(); onCreateViewHolder treats this type
        // like a deal row.
        return VIEW_TYPE_NONE
    }

    /**
     * Inflates each layout without a parent and wraps it in the matching holder; deal cell sizes
     * are set here once per holder rather than on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {

            VIEW_TYPE_TITLE -> {
                val binding = WpickStoreListTitleBinding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.wpick_store_list_title, null)
                )

                return TitleHolder(binding)
            }

            VIEW_TYPE_MARGIN -> {
                return MarginHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.wpick_store_list_margin, null)
                )

            }
            VIEW_TYPE_MORE -> {
                val binding = WpickStoreListMoreBinding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.wpick_store_list_more, null)
                )

                return MoreHolder(binding)
            }
            VIEW_TYPE_AI_PLUS_TITLE -> {
                val binding = WpickStoreAiplusTitleBinding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.wpick_store_aiplus_title, null)
                )

                return AiPlusTitleHolder(binding)
            }

            VIEW_TYPE_AI_PLUS_DEAL -> {
                val binding = LayoutInflater.from(context).inflate(R.layout.wpick_store_list_wished_deal, null)
                sizeDealCells(binding)

                return AiPlusDealHolder(StoreDealBinding.bind(binding).also {
                    // Set only at creation; AI plus holders are created only for this view type,
                    // so binding never has to reset it.
                    it.wpickStoreDealLayout.setBackgroundColor(Color.parseColor("#eaf6ff"))
                })
            }
            VIEW_TYPE_POPULAR_STORE_DEAL -> {
                val binding = LayoutInflater.from(context).inflate(R.layout.popular_store_item, null)

                val couponDownArray = arrayOf(binding.findViewById<View>(R.id.wpick_store_list_leftdeal_layout),binding.findViewById<View>(R.id.wpick_store_list_rightdeal_layout))

                // Cell width is half the screen minus DpPxConverter.getPx(24), and height keeps a
                // 163:90 ratio with integer division. Example: a 1080-pixel screen where getPx(24)
                // is 72 gives width 468 and height 468 * 90 / 163 = 258.
                val dealViewWidth = ScreenUtil.getScreenWidth(context) / 2 - DpPxConverter.getPx(24)
                val dealViewHeight = dealViewWidth * 90 / 163

                for(no in 0 until couponDownArray.size) {
                    couponDownArray[no].findViewById<View>(R.id.store_area).layoutParams.width = dealViewWidth
                    couponDownArray[no].findViewById<View>(R.id.store_area).layoutParams.height = dealViewHeight
                    couponDownArray[no].findViewById<View>(R.id.vSwipeView).layoutParams.width = dealViewWidth
                    couponDownArray[no].findViewById<View>(R.id.vSwipeView).layoutParams.height = dealViewHeight

                    // Only the right cell (index 1) gets the 8 left and 16 right margins and loses
                    // its inner right margin; the left cell keeps its layout values.
                    if (no % 2 == 1) {
                        (couponDownArray[no].layoutParams as android.view.ViewGroup.MarginLayoutParams).leftMargin = DpPxConverter.getPx(8)
                        (couponDownArray[no].layoutParams as android.view.ViewGroup.MarginLayoutParams).rightMargin = DpPxConverter.getPx(16)
                        (couponDownArray[no].findViewById<View>(R.id.wpick_store_list_dealcell_layout).layoutParams as android.view.ViewGroup.MarginLayoutParams).rightMargin = 0
                    }
                }

                val binding2 = PopularStoreItemBinding.bind(binding)

                return PopularStoreHolder(binding2)
            }
            VIEW_TYPE_PICKED_STORE_AND_WISHED_PRODUCT_DEAL -> {
                val binding = LayoutInflater.from(context).inflate(R.layout.wpick_store_list_wished_deal, null)
                sizeDealCells(binding)

                return DealListHolder(StoreDealBinding.bind(binding))
            }
            else -> {
                val binding = LayoutInflater.from(context).inflate(R.layout.wpick_store_list_wished_deal, null)
                sizeDealCells(binding)

                return DealListHolder(StoreDealBinding.bind(binding))
            }
        }
    }

    /**
     * Binds by holder class rather than view type; section and data index are derived from the
     * position with the same row arithmetic getItemViewType uses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {

            is TitleHolder -> {
                val type = sectionOf(position)
                when (type) {
                    AREA_WISH_PRODUCT -> {
                        // Titles are written only when exactly two are supplied; otherwise the
                        // text views keep whatever they last showed.
                        if (data.wishProducts != null && data.wishProducts!!.sectionTitles.size == 2) {
                            holder.binding.wpickStoreListTitle1.text = data.wishProducts!!.sectionTitles[0]
                            holder.binding.wpickStoreListTitle2.text = data.wishProducts!!.sectionTitles[1]
                        }
                    }

                    AREA_PICKED_STORE -> {
                        if (data.pickedStore != null && data.pickedStore!!.sectionTitles.size == 2) {
                            holder.binding.wpickStoreListTitle1.text = data.pickedStore!!.sectionTitles[0]
                            holder.binding.wpickStoreListTitle2.text = data.pickedStore!!.sectionTitles[1]
                        }
                    }

                    AREA_WISHED_STORE -> {
                        if (data.popularStore != null && data.popularStore!!.sectionTitles.size == 2) {
                            holder.binding.wpickStoreListTitle1.text = data.popularStore!!.sectionTitles[0]
                            holder.binding.wpickStoreListTitle2.text = data.popularStore!!.sectionTitles[1]
                        }
                    }
                }

            }

            is MoreHolder -> {
                val type = sectionOf(position)
                // Section 0 is the wish products; any other section uses the picked store flag.
                holder.binding.wpickStoreListMore.visibility = when(type) {
                    0 -> {
                        if(displayWishProductMore) View.VISIBLE else View.GONE
                    }
                    else -> {
                        if(displayPickedStoreMore) View.VISIBLE else View.GONE
                    }
                }

                // onMoreClicked passes sectionOf(position) to extend, so the caller learns which
                // section the tapped More row belongs to.
                holder.binding.wpickStoreListMore.setOnClickListener { onMoreClicked(this, position) }
            }

            is AiPlusTitleHolder -> {
                holder.binding.wpickStoreAiplusTitle.text = data.aiPlusData?.text
            }
            is AiPlusDealHolder -> {
                val storeDealBinder = DealListBinder(context)
                val cellUiList = arrayListOf(holder.binding.storeCellDeal1Layout, holder.binding.storeCellDeal2Layout)
                val cellSize =
                    CellType.CELL_TYPE_B_HALF


                for (no in 0 until 2) {
                    // AI plus deal rows start at position 3, so (position - 3) * 2 + no gives
                    // deals 0 and 1 for row 3 and deals 2 and 3 for row 4. The start is fixed
                    // because the AI block always follows the title and one wished deal row.
                    val deal = data.aiPlusData!!.deals[(position-3) * 2 + no]

                    cellUiList[no].root.visibility = View.VISIBLE

                    // Falls back to an empty title when the wish section or its first title is
                    // missing.
                    val sectionTitle = runCatching { data.wishProducts!!.sectionTitles[0] }.getOrDefault("")
                    // dealNo is the index of this row's first deal, so no + dealNo is the deal's
                    // index in the AI plus list for both impression and click logs.
                    val dealNo = when(position) {
                        3 -> 0
                        else -> 2
                    }

                    // The AI plus key uses its own section value. The ad impression tracker fires only
                    // together with this first log, so it also fires once per deal.
                    if(loggedImpressions.contains(VIEW_TYPE_AI_PLUS_DEAL to deal.dealId).not()) {
                        loggedImpressions.add(VIEW_TYPE_AI_PLUS_DEAL to deal.dealId)
                        HomeLogManager.cl003414(context, "I", no + dealNo, deal.dealType, deal.dealId, sectionTitle, data.aiPlusData?.text)
                        AdLogSenderImpl.sendAdImpLog(deal.tracker)
                    }
                    cellUiList[no].root.setOnClickListener {
                        onAiPlusDealClicked(this, deal, no, dealNo , sectionTitle)
                    }

                    cellUiList[no].vStickerLabel.visibility = View.VISIBLE
                    cellUiList[no].wpickStoreInfoLayout.visibility = View.GONE

                    stickerWrapper.bindToStickerLabels(holder.stickerWrapper[no], CellType.CELL_TYPE_B_LARGE, deal)

                    storeDealBinder.setDealView(DealCellView(cellUiList[no].root), deal, 0, cellSize, 1)

                    bindDiscountLabel(cellUiList[no].tvDealTag, deal)

                    cellUiList[no].ivDealList.clipToOutline = true
                }

                // The bottom margin appears only under the last AI plus deal row: row 3 when there
                // is one deal row, row 4 when there are two.
                holder.binding.wpickStoreAiplusBottomMargin.visibility = when {
                    aiPlusRows() == 2 && position == 3 -> View.VISIBLE
                    aiPlusRows() == 3 && position == 4 -> View.VISIBLE
                    else -> View.GONE
                }
            }

            is DealListHolder -> {
                val storeDealBinder = DealListBinder(context)
                val cellUiList = arrayListOf(holder.binding.storeCellDeal1Layout, holder.binding.storeCellDeal2Layout)

                val type = sectionOf(position)

                val cellSize = CellType.CELL_TYPE_B_HALF

                for (i in 0 until 2) {
                    // Index of this deal row within its section's list. In the wish section the
                    // title and, from offset 2 on, the AI title and deal rows are skipped: with 2
                    // AI rows, position 4 becomes 4 - 3 = 1 and shows deals 2 and 3. In the picked
                    // section only its title is skipped: with 7 wish rows, position 8 gives 0.
                    val newPosition = when {
                        wishProductRows() > 0 && position < wishProductRows() -> when {
                            aiPlusRows() > 0 && position >= 2 -> position - (aiPlusRows() + 1)
                            else -> position - 1
                        }
                        else -> position - wishProductRows() - 1
                    }

                    // An odd deal count puts the right cell of the last row past the list end; the
                    // caught IndexOutOfBoundsException and a null list both yield null, which
                    // hides that cell.
                    val deal = try {
                        if (wishProductRows() > 0 && position < wishProductRows())
                            data.wishProducts?.deals?.get(newPosition * 2 + i)
                        else
                            data.pickedStore?.deals?.get(newPosition * 2 + i)
                    } catch (ignored: IndexOutOfBoundsException) {
                        null
                    }

                    if (deal != null) {
                        cellUiList[i].root.visibility = View.VISIBLE


                        // The wish section logs an empty store name, while picked-store deals log
                        // their own store's name.
                        val sectionTitle = if(type == AREA_WISH_PRODUCT) "찜한상품" else "찜한스토어"
                        val storeName = if(type == AREA_WISH_PRODUCT) "" else deal.store?.name


                        // Keyed by section, so a deal id shown in both deal sections is logged
                        // once in each.
                        if(loggedImpressions.contains(type to deal.dealId).not()) {
                            loggedImpressions.add(type to deal.dealId)

                            HomeLogManager.cl003412(context, "I", deal.dealType, deal.dealId, newPosition * 2 + i, storeName, sectionTitle)
                        }

                        cellUiList[i].root.setOnClickListener {onDealClicked(this, deal, newPosition * 2 + i, storeName, sectionTitle)}

                        // Wish-product cells show sticker labels; picked-store cells show the
                        // store icon and name instead. Both visibilities are set on every bind
                        // because the two sections share this holder type.
                        if (type == AREA_WISH_PRODUCT) {
                            cellUiList[i].vStickerLabel.visibility = View.VISIBLE
                            cellUiList[i].wpickStoreInfoLayout.visibility = View.GONE

                            stickerWrapper.bindToStickerLabels(holder.stickerWrapper[i], CellType.CELL_TYPE_B_LARGE, deal)
                        } else {
                            cellUiList[i].vStickerLabel.visibility = View.GONE
                            cellUiList[i].wpickStoreInfoLayout.visibility = View.VISIBLE

                            ImageLoader.loadEx(context, deal.store?.link?.imgUrl, cellUiList[i].wpickStoreIcon, imageOption)
                            cellUiList[i].wpickStoreName.text = deal.store?.name
                        }

                        storeDealBinder.setDealView(DealCellView(cellUiList[i].root), deal, 0, cellSize, 1)

                        bindDiscountLabel(cellUiList[i].tvDealTag, deal)

                        cellUiList[i].ivDealList.clipToOutline = true

                    } else {
                        // INVISIBLE rather than GONE keeps the empty slot's space in the row.
                        cellUiList[i].root.visibility = View.INVISIBLE
                    }
                }
            }

            is PopularStoreHolder -> {
                // Nothing is bound when popularStore is null.
                val popularStore = data.popularStore ?: return

                // Store index: the position minus the rows of the first two sections and this
                // section's title row. Example: with 7 wish rows and 4 picked rows, position 12 is
                // store 0.
                val p = position - (wishProductRows() + pickedStoreRows() + 1)
                if (p < popularStore.stores.size) {
                    val stores = popularStore.stores[p]

                    // Store impressions are keyed by id alone, once per adapter lifetime.
                    if (stores.id != null && !loggedStoreIds.contains(stores.id)) {
                        loggedStoreIds.add(stores.id!!)
                        HomeLogManager.cl003421(context, "I", stores.link?.type, stores.link?.value, p, stores.name)
                    }

                    holder.binding.apply {
                        this.wpickPopularStoreName.text = stores.name

                        this.wpickPopularStoreInfo.setOnClickListener { onPopularStoreClicked(this@WPickStoreListAdapter, stores, p) }

                        ImageLoader.loadEx(context, stores.link?.imgUrl, this.wpickPopularStoreIcon, imageOption)

                        this.wpickPopularStoreWish.setImageResource(if (stores.isWished) R.drawable.icon_store_wish_on else R.drawable.icon_store_wish_off)
                        // The tag lets WishResponseCallback check that this row still shows the
                        // same store object when the reply arrives.
                        this.wpickPopularStoreWish.tag = stores
                        // The divider is hidden only on the last adapter row, which is the last
                        // popular store.
                        this.wpickPopularStoreDivider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE

                        val storeDealBinder = DealListBinder(context)
                        storeDealBinder.setSkipResize()
                        storeDealBinder.setShowWideSticker()
                        val cellUiList = arrayListOf(this.wpickStoreListLeftdealLayout, this.wpickStoreListRightdealLayout)

                        // Always AREA_WISHED_STORE here, so popular store deal impressions share
                        // one key space that the deal sections do not use.
                        val type = sectionOf(position)
                        for (i in 0 until 2) {
                            if (stores.deals.size > i) {
                                cellUiList[i].root.visibility = View.VISIBLE

                                val deal = stores.deals[i]


                                if(loggedImpressions.contains(type to deal.dealId).not()) {
                                    loggedImpressions.add(type to deal.dealId)
                                    HomeLogManager.cl003412(context, "I", deal.dealType, deal.dealId, i, stores.name, "인기스토어")
                                }

                                cellUiList[i].root.setOnClickListener { onPopularStoreDealClicked(this@WPickStoreListAdapter, deal, i, p, stores) }

                                storeDealBinder.setDealView(DealCellView(cellUiList[i].root), deal, 0, CellType.CELL_TYPE_B_LARGE, 1)
                                bindDiscountLabel(cellUiList[i].tvDealTag, deal)

                                cellUiList[i].ivDealList.clipToOutline = true

                            } else {
                                cellUiList[i].root.visibility = View.INVISIBLE

                            }
                        }

                        // The click passes the store index p, not the adapter position, along with
                        // this row's binding for the response callback.
                        this.wpickPopularStoreWish.setOnClickListener { handleWishClick(this@WPickStoreListAdapter, stores, p, this@apply) }
                    }
                }
            }
        }
    }

    /**
     * Makes both deal cells square with the same width formula as popular store cells; only the
     * second cell gets the right-side margins. Example: width 468 gives 468 by 468 image and swipe
     * areas.
     */
    private fun sizeDealCells(view: View) {
        val dealCellArray = arrayOf(view.findViewById<View>(R.id.store_cell_deal1_layout),view.findViewById<View>(R.id.store_cell_deal2_layout))
        val width = ScreenUtil.getScreenWidth(context) / 2 - DpPxConverter.getPx(24)
        for ((i, dealCell) in dealCellArray.withIndex()) {
            dealCell.findViewById<View>(R.id.store_area).layoutParams.width = width
            dealCell.findViewById<View>(R.id.store_area).layoutParams.height = width
            dealCell.findViewById<View>(R.id.vSwipeView).layoutParams.width = width
            dealCell.findViewById<View>(R.id.vSwipeView).layoutParams.height = width

            if (i % 2 == 1) {
                (dealCell.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = DpPxConverter.getPx(8)
                (dealCell.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = DpPxConverter.getPx(16)
                (dealCell.findViewById<View>(R.id.wpick_store_list_dealcell_layout).layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0
            }
        }
    }

    /**
     * View type and section constants; sectionOf returns the AREA values, and the MoreHolder bind
     * compares against AREA_WISH_PRODUCT's value 0 directly.
     */
    companion object {
        const val VIEW_TYPE_NONE = 7
        const val VIEW_TYPE_MARGIN = 6
        const val VIEW_TYPE_AI_PLUS_DEAL = 4
        const val VIEW_TYPE_AI_PLUS_TITLE = 3
        const val VIEW_TYPE_PICKED_STORE_AND_WISHED_PRODUCT_DEAL = 2
        const val VIEW_TYPE_MORE = 1
        const val VIEW_TYPE_TITLE = 0

        const val AREA_PICKED_STORE = 1
        const val AREA_WISHED_STORE = 2

        const val VIEW_TYPE_POPULAR_STORE_DEAL = 5
        /**
         * 찜한 상품
         */
        const val AREA_WISH_PRODUCT = 0

        /**
         * Opens the store's link through EventNavigator and logs the click to both trackers with
         * the store index.
         */
        fun onPopularStoreClicked(adapter: WPickStoreListAdapter, stores: WPickStoreListData.Data.Stores, p: Int) {
            EventNavigator.doEvent(adapter.context, ParseNPLink.convertToLink(stores.link))

            HomeLogManager.gaE210615007(p, stores.link?.type, stores.link?.value, stores.name)
            HomeLogManager.cl003421(adapter.context, "C", stores.link?.type, stores.link?.value, p, stores.name)
        }

        /**
         * Opens the deal and logs the click; position is the deal's index in its section list, and
         * storeName and sectionTitle are the same values used for its impression.
         */
        fun onDealClicked(adapter: WPickStoreListAdapter, deal: Deal, position: Int, storeName: String?, sectionTitle: String) {
            Navigator.showDeal(adapter.context, deal)

            HomeLogManager.gaE210615005(position, null, deal.dealType, deal.dealId, deal.store?.name)
            HomeLogManager.cl003412(adapter.context, "C", deal.dealType, deal.dealId, position, storeName, sectionTitle)
        }

        /**
         * Like onDealClicked, but logs both the deal's cell index (0 or 1) and the store's index.
         */
        fun onPopularStoreDealClicked(adapter: WPickStoreListAdapter, deal: Deal, position: Int, storePosition: Int, storeData: WPickStoreListData.Data.Stores) {
            Navigator.showDeal(adapter.context, deal)

            HomeLogManager.gaE210615005(position, storePosition, deal.dealType, deal.dealId, storeData.name)
            HomeLogManager.cl003412(adapter.context, "C", deal.dealType, deal.dealId, position, storeData.name, "인기스토어")
        }

        /**
         * position is the cell (0 or 1) and mode the row's first deal index (0 or 2), so their sum
         * matches the impression index; the deal's ad click tracker is also sent.
         */
        fun onAiPlusDealClicked(adapter: WPickStoreListAdapter, deal: Deal, position: Int, mode: Int, sectionTitle: String) {
            Navigator.showDeal(adapter.context, deal)

            HomeLogManager.cl003414(adapter.context, "C", position + mode, deal.dealType, deal.dealId, sectionTitle, adapter.data.aiPlusData?.text)
            AdLogSenderImpl.sendAdClickLog(deal.tracker)
        }

        /**
         * More rows exist only in the first two sections, so extend receives 0 for wish products
         * or 1 for picked stores.
         */
        fun onMoreClicked(adapter: WPickStoreListAdapter, position: Int) {
            adapter.extend(adapter.sectionOf(position))
            HomeLogManager.cl003413C(adapter.context)
        }

        @JvmStatic
        fun handleWishClick(adapter: WPickStoreListAdapter, storeData: WPickStoreListData.Data.Stores, position: Int, binding: PopularStoreItemBinding) {
            // Drops taps while any wish request is running, so rapid taps cannot send overlapping
            // requests.
            if (adapter.isNetworking) return

            val isPartnerMall = storeData.type == "PARTNER"
            // The endpoint comes from the app init settings and depends on type and current state:
            // wished stores get the unset URL, others the set URL. Any other type, or a missing
            // setting, gives null and the tap does nothing.
            val urlString = when {
                isPartnerMall && storeData.isWished -> ApiWizard.getInstance().appInitInfo.store?.unsetWishPartnerMall
                isPartnerMall && !storeData.isWished -> ApiWizard.getInstance().appInitInfo.store?.setWishPartnerMall
                storeData.type == "BRAND" && storeData.isWished -> ApiWizard.getInstance().appInitInfo.store?.unsetWishBrand
                storeData.type == "BRAND" && !storeData.isWished -> ApiWizard.getInstance().appInitInfo.store?.setWishBrand
                else -> null
            }

            if (urlString != null) {
                adapter.isNetworking = true

                // A BRAND id that is null or not a number is sent as -1.
                val id = when (storeData.type) {
                    "PARTNER" -> PartnerMallId().also { it.partnerIdEnc = storeData.id ?: "" }
                    "BRAND" -> BrandMallId().also { it.brandStoreSeq = runCatching { storeData.id!!.toLong() }.getOrDefault(-1L) }
                    else -> null
                }

                val wishResponseCallback = WishResponseCallback(position, binding, adapter, storeData)

                ApiWizard.getInstance().apiWpickList.setWishStore(adapter.context, urlString, id, wishResponseCallback)

                // Logged from the state before the toggle, so a wished store logs OFF; it is sent
                // at request time, so it is logged even if the request later fails.
                HomeLogManager.cl003422C(adapter.context, position, storeData.name, if (storeData.isWished) "OFF" else "ON")
            }
        }

        /**
         * Visibility is reset first because the label view is recycled; a non-empty dcText wins at
         * 12dip, else a positive dcRate shows as e.g. "30%" at 15dip, else the label is hidden.
         */
        private fun bindDiscountLabel(tvDealTag: TextView, deal: Deal) {
            tvDealTag.visibility = View.VISIBLE

            if (deal.dcText.isNotEmpty()) {
                tvDealTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                tvDealTag.text = deal.dcText
            } else if((deal.dcRate?: 0) > 0) {
                tvDealTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                tvDealTag.text = "${deal.dcRate}%"
            } else {
                tvDealTag.visibility = View.GONE
            }
        }
    }
}
