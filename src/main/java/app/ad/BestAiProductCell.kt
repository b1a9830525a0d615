/*
 * A list row that shows two deals side by side, each half filled from the same generated binding
 * and decorated by one StickerLabelRenderer. createViewHolder stores a BestAiProductHolder in the
 * view's tag, and setViewInfo later gets it back as viewHolder to fill both halves and attach
 * click handlers. The first bind also sends tracker impressions and cl01251 logs. Clicks open the
 * deal through Navigator and send click logs. isFirstRow decides the slot index sent to cl01251: 0
 * and 1 for the first row, 2 and 3 otherwise.
 */
package app.ad

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cell.StickyCellAdapter
import app.cell2.CellType
import app.databinding3.BestAiProductBinding
import app.deal.list.DealCellView
import app.deal.sticker.StickerLabelRenderer
import app.tracking.AdLogSenderImpl
import app.util3.Navigator
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.bestlist.NpBestMain

class BestAiProductCell(
    context: Context,
    private val position: Int,
    private val categoryInfo: NpBestMain.GroupCategory,
    private val leftDeal: Deal,
    private val rightDeal: Deal,
    private val isFirstRow: Boolean
) : StickyCellAdapter(context) {

    /**
     * Set on the first setViewInfo call and never cleared, so each cell instance sends its
     * impression logs once, even when the row is rebound while scrolling.
     */
    private var impressionLogged = false

    /**
     * One renderer is shared by both halves; each call is given that half's DealCellView and deal.
     */
    private var stickerBinder: StickerLabelRenderer = StickerLabelRenderer(context)

    override fun setCellType(): Void? = null

    override fun inflateLayoutId(): Int = R.layout.best_ai_product_layout

    override fun inflateLayout(inflater: LayoutInflater, parent: ViewGroup?): View? = null

    override fun createViewHolder(convertView: View, viewType: Int): View {
        val binding = BestAiProductBinding.bind(convertView)
        val holder: BestAiProductHolder = BestAiProductHolder(binding)
        // setViewInfo expects this tagged holder and does nothing for any other viewHolder type.
        convertView.tag = holder
        return convertView
    }

    /**
     * The position parameter hides the constructor's field, so the logging calls use this.position
     * or the field and never this argument.
     */
    override fun setViewInfo(convertView: View, viewHolder: Any?, position: Int, viewType: Int) {
        if (viewHolder !is BestAiProductHolder) {
            return
        }

        val binding: BestAiProductBinding = viewHolder.binding
        binding.lDeal = this.leftDeal
        binding.bestAiProductLeftDealLayout.apply {
            // Both halves are bound as CellType.CELL_TYPE_B_HALF. The top line and ranking views
            // are hidden, and the fixed background is set in place of whatever the shared deal
            // layout shows.
            stickerBinder.bindToStickerLabels(viewHolder.leftWrapper, CellType.CELL_TYPE_B_HALF, leftDeal)
            bestDealTopLine.visibility = View.GONE
            bestDealRanking.visibility = View.GONE
            root.setBackgroundColor(Color.parseColor("#eaf6ff"))
            root.setOnClickListener {
                onLeftDealClick()
            }
        }

        binding.rDeal = this.rightDeal
        binding.bestAiProductRightDealLayout.apply {
            stickerBinder.bindToStickerLabels(viewHolder.rightWrapper, CellType.CELL_TYPE_B_HALF, rightDeal)
            bestDealTopLine.visibility = View.GONE
            bestDealRanking.visibility = View.GONE
            root.setBackgroundColor(Color.parseColor("#eaf6ff"))
            root.setOnClickListener {
                onRightDealClick()
            }
        }

        // The tracker impressions for both deals go out before the flag is set. The cl01251 calls
        // follow with the "I" code, using the same slot indices that the click handlers send with
        // "C".
        if (!impressionLogged) {
            AdLogSenderImpl.sendAdImpLog(leftDeal.tracker)
            AdLogSenderImpl.sendAdImpLog(rightDeal.tracker)
            impressionLogged = true

            // For example, a right deal in a row where isFirstRow is false is logged with index 3.
            HomeLogManager.cl01251(context, "I", this.position, if (isFirstRow) 0 else 2, categoryInfo.name, categoryInfo.id, leftDeal.dealType, leftDeal.dealId)
            HomeLogManager.cl01251(context, "I", this.position, if (isFirstRow) 1 else 3, categoryInfo.name, categoryInfo.id, rightDeal.dealType, rightDeal.dealId)
        }
    }

    override fun setStickyViewInfo(convertView: View, viewHolder: Any?, category: Int, minCategory: Int) = Unit

    /**
     * Navigation runs first, then the tracker click log, then cl01251 with "C" and the left slot
     * index (0 or 2).
     */
    private fun onLeftDealClick() {
        Navigator.showDeal(context, this.leftDeal)
        AdLogSenderImpl.sendAdClickLog(leftDeal.tracker)

        HomeLogManager.cl01251(context, "C", position, if (isFirstRow) 0 else 2, categoryInfo.name, categoryInfo.id, leftDeal.dealType, leftDeal.dealId)
    }

    private fun onRightDealClick() {
        Navigator.showDeal(context, this.rightDeal)
        AdLogSenderImpl.sendAdClickLog(rightDeal.tracker)

        HomeLogManager.cl01251(context, "C", position, if (isFirstRow) 1 else 3, categoryInfo.name, categoryInfo.id, rightDeal.dealType, rightDeal.dealId)
    }

    /**
     * Wraps each half's root in a DealCellView so the sticker renderer can target the left and
     * right deal separately.
     */
    class BestAiProductHolder(
        val binding: BestAiProductBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val leftWrapper = DealCellView(binding.bestAiProductLeftDealLayout.root)
        val rightWrapper = DealCellView(binding.bestAiProductRightDealLayout.root)
    }

}
