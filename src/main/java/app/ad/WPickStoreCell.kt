/*
 * Shows a four-deal block read from encrypted preferences: two wish deals with sticker labels and
 * two store deals with the store's icon and name. createViewHolder sizes the four slots once for a
 * two-column grid. setViewInfo rebinds the data, click handlers and discount tags on every call,
 * and hides the whole cell unless both lists hold at least two deals. Deal taps go through the
 * companion's onDealClick. The more button opens the store list only from MainTabActivity.
 */
package app.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.cell.StickyCellAdapter
import app.cell2.CellType
import app.databinding3.DealListItemBinding3 as DealCellBinding
import app.databinding3.StoreCellDealsBinding
import app.deal.list.DealCellView
import app.deal.list.DealListBinder
import app.deal.sticker.StickerLabelRenderer
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.securestore.EncryptedPrefs
import app.util3.Navigator
import app.util4.DpPxConverter
import app.util4.ScreenUtil
import com.renrito.MainTabActivity
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.wpick.WPickListWishStore

class WPickStoreCell(context: Context): StickyCellAdapter(context) {
    var viewHolder: StoreViewHolder? = null
    /**
     * Becomes true at the end of the first bind that shows data, so the "I" impression logs are
     * sent once per cell instance.
     */
    private var initialized = false
    private val stickerLabelRenderer = StickerLabelRenderer(context)

    override fun setCellType(): Any? {
        return null
    }

    companion object {
        /**
         * Opens the deal and sends two click logs. The store name is passed only for indices 2 and
         * 3, the store slots; the wish slots log "".
         */
        fun onDealClick(cell: WPickStoreCell, deal: Deal, index: Int) {
            with(cell) {
                Navigator.showDeal(context, deal)
                HomeLogManager.gaE210615002(index, deal.dealType, deal.dealId, deal.store?.name)
                HomeLogManager.cl003402(context, "C", deal.dealType, deal.dealId, index, if(index>1) deal.store?.name else "")
            }
        }
    }

    /**
     * Besides the binding, it wraps only the first two slots, the only ones given sticker labels.
     */
    class StoreViewHolder(val binding: StoreCellDealsBinding) : RecyclerView.ViewHolder(binding.root) {
        // 스티커를 표시할 앞의 두 딜 뷰
        val stickerWrapper = ArrayList<DealCellView>()

        init {
            stickerWrapper.add(DealCellView(binding.storeCellDeal1Layout.root))
            stickerWrapper.add(DealCellView(binding.storeCellDeal2Layout.root))
        }
    }

    override fun inflateLayoutId(): Int {
        return R.layout.wpick_store_cell_layout
    }

    override fun inflateLayout(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return null
    }

    /**
     * Runs once per inflated view. It sizes each slot's image and title, then adjusts the margins
     * of the right-column slots.
     */
    override fun createViewHolder(convertView: View, position: Int): View {
        val binding = StoreCellDealsBinding.bind(convertView)
        val holder = StoreViewHolder(binding)
        arrayOf<View>(
            convertView.findViewById<View>(R.id.store_cell_deal1_layout),
            convertView.findViewById(R.id.store_cell_deal2_layout),
            convertView.findViewById(R.id.store_cell_deal3_layout),
            convertView.findViewById(R.id.store_cell_deal4_layout)
        ).let { it ->
            it.size.run {
                // Square side for a two-column grid is half the screen width minus 24dp. For
                // example, a 1080px screen at density 3 gives 540 − 72 = 468px.
                val size: Int = (ScreenUtil.getScreenWidth(context) / 2 - DpPxConverter.getPx(24))
                for (i in 0 until this) {
                    val view = it[i]
                    view.findViewById<View>(R.id.deal_cell_image_view).let {
                        it.layoutParams.width = size
                        it.layoutParams.height = size
                    }
                    // The title gets the image's width; its height stays the layout's.
                    view.findViewById<View>(R.id.deal_cell_title).let {
                        it.layoutParams.width = size
                    }

                    // Odd indices, slots 2 and 4, form the right column. They get an 8dp left and
                    // 16dp right margin, and their price drops its right margin. These casts need
                    // MarginLayoutParams.
                    if (i % 2 == 1) {
                        view.layoutParams.apply {
                            (this as ViewGroup.MarginLayoutParams).apply {
                                leftMargin = DpPxConverter.getPx(8)
                                rightMargin = DpPxConverter.getPx(16)
                            }
                        }
                        view.findViewById<View>(R.id.deal_cell_price).layoutParams.apply {
                            (this as ViewGroup.MarginLayoutParams).rightMargin = 0
                        }
                    }
                }
            }
        }
        convertView.tag = holder
        return convertView
    }

    override fun setViewInfo(view: View?, viewHolder: Any?, position: Int, dealListSize: Int) {
        if (viewHolder !is StoreViewHolder) return

        this.viewHolder = viewHolder
        // Read fresh on each bind; any result that is not a WPickListWishStore, such as null,
        // fails the check below and hides the cell.
        val listWishStore = EncryptedPrefs.getInstance().getJson("WPICK_LIST_WISH_STORE_DATA", WPickListWishStore::class.java)
        // 딜이 2개 미만일 때 화면 표시 하지 않는다
        if (!(listWishStore is WPickListWishStore && listWishStore.wishDeals.size >= 2 && listWishStore.deals.size >= 2)) {
            // Sets both zero height and GONE, then returns before the holder is touched; a later
            // bind with enough deals restores WRAP_CONTENT and VISIBLE.
            view?.apply { layoutParams.height = 0; visibility = View.GONE }
            return
        } else {
            view?.apply { layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; visibility = View.VISIBLE }
        }

        val binding = viewHolder.binding
        // Titles are set only when exactly two are given; otherwise the existing text stays.
        if (listWishStore.sectionTitles.size == 2) {
            binding.storeCellTitle1.text = listWishStore.sectionTitles[0]
            binding.storeCellTitle2.text = listWishStore.sectionTitles[1]
        }

        val fadeOption = FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE).build()
        val dealBinder = DealListBinder(context)
        // Fixed order: slots 0–1 take the first two wish deals and slots 2–3 the first two store
        // deals. The size check above guarantees these indices exist.
        val deals = arrayListOf<Deal>(listWishStore.wishDeals[0], listWishStore.wishDeals[1], listWishStore.deals[0], listWishStore.deals[1])
        val dealCellList = arrayListOf<DealCellBinding>(binding.storeCellDeal1Layout, binding.storeCellDeal2Layout, binding.storeCellDeal3Layout, binding.storeCellDeal4Layout)

        for (index in deals.indices) {
            val deal = deals[index]
            val dealCell = dealCellList[index]
            // Captures this cell, the deal and its slot index, and replaces any listener from an
            // earlier bind.
            dealCell.root.setOnClickListener { onDealClick(this, deal, index) }
            // 앞의 두 딜은 스티커, 뒤의 두 딜은 스토어 정보를 표시한다
            if (index > 1) {
                dealCell.vStickerLabel.visibility = View.GONE
                dealCell.wpickStoreInfoLayout.visibility = View.VISIBLE
                ImageLoader.loadEx(context, deal.store?.link?.imgUrl, dealCell.wpickStoreIcon, fadeOption)
                dealCell.wpickStoreName.text = deal.store?.name

            } else {
                dealCell.vStickerLabel.visibility = View.VISIBLE
                dealCell.wpickStoreInfoLayout.visibility = View.GONE
                stickerLabelRenderer.bindToStickerLabels(viewHolder.stickerWrapper[index], CellType.CELL_TYPE_B_LARGE, deal)
            }
            // Common deal fields are bound through DealListBinder with the half-width cell type.
            dealBinder.setDealView(DealCellView(dealCell.root), deal, 0, CellType.CELL_TYPE_B_HALF, 1)


            // 할인 문구 또는 할인율 표시
            dealCell.tvDealTag.run {visibility = View.VISIBLE }
            // dcText takes priority over dcRate. For example, an empty dcText with dcRate 15 shows
            // "15%", and with neither the tag is hidden again.
            if (deal.dcText.length > 0) {
                dealCell.tvDealTag.text = deal.dcText
            }
            else if ((deal.dcRate ?: 0) > 0) {
                dealCell.tvDealTag.text = deal.dcRate.toString() + "%"
            }
            else {
                dealCell.tvDealTag.visibility = View.GONE
            }
            // Lets the view's outline shape clip the image.
            dealCell.ivDealList.clipToOutline = true
            // On the first showing bind, one impression log goes out per slot, four in all.
            if (!initialized){
                HomeLogManager.cl003402(context, "I", deal.dealType, deal.dealId, index, if(index>1) deal.store?.name else "")
            }
        }

        binding.storeCellMore.setOnClickListener {
            // Uses the adapter's context; when it is not a MainTabActivity, the tap does nothing.
            val context = context
            if (context is MainTabActivity) {
                context.showWPickStoreList()
                HomeLogManager.gaE210615003()
                HomeLogManager.cl003403C(context)
            }
        }
        if (!initialized){
            initialized = true
        }
    }

    override fun setStickyViewInfo(headerView: View?, headerViewHolder: Any?, position: Int, dealListSize: Int) {

    }

    fun refreshStoreCell() {
        // Passes the stored holder's root as the view, so the height and visibility changes apply
        // as well; before the first bind both are null and nothing happens.
        setViewInfo(viewHolder?.binding?.root,viewHolder, 0, 0)
    }
}
