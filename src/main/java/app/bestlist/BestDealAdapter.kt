/*
 * Feeds a paged list of deal rows and notice rows into a RecyclerView, with one view holder type
 * for each. DiffUtil matches rows by deal id. Binding a deal row fills its layout, attaches a
 * click handler and reports the impression. A click opens the deal and sends two tracking events
 * that share the constructor's section position and category values.
 */
package app.bestlist

import app.text.IndexedText as Dimension
import analytics.event.ActionEventBuilder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.category.tracking.AnalyticsImpressionListener
import app.cell2.CellType
import app.databinding3.DealItemBinding6
import app.databinding3.NoticeBinding2
import app.deal.list.DataBindingViewHolder
import app.deal.sticker.StickerLabelRenderer
import app.util3.Navigator
import com.renrito.list.manager.home.HomeLogManager

class BestDealAdapter(val context: Context, private val sectionPosition: Int, val categoryName: String, val categoryId: Int) :
    PagingDataAdapter<DataModel, RecyclerView.ViewHolder>(diffCallback) {

    private var stickerLabelBinder: StickerLabelRenderer = StickerLabelRenderer(context)
    /**
     * Created once per adapter in init, so every bound position is reported through the same
     * tracker with the same category and section data; a category id of -1 is handed to it as 0.
     */
    private val impressionTracker :AnalyticsImpressionListener

    init {
        impressionTracker = AnalyticsImpressionListener().apply {
            setData(categoryName, if(categoryId == -1) 0 else categoryId, sectionPosition)
            setBestSlot("42")
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<DataModel>() {

        private fun isSameDeal(oldItem: DataModel, newItem: DataModel): Boolean {
            // Notice rows never match anything, not even another Notice, so DiffUtil treats them
            // as removed and inserted rather than kept. Past this check both rows are Item, the
            // only other DataModel subclass, so the casts succeed.
            if (oldItem is DataModel.Notice || newItem is DataModel.Notice) return false
            return (oldItem as DataModel.Item).deal.dealId == (newItem as DataModel.Item).deal.dealId
        }

        override fun areItemsTheSame(oldItem: DataModel, newItem: DataModel): Boolean = isSameDeal(oldItem, newItem)

        /**
         * Contents are judged by deal id alone, so an Item whose deal keeps its id but changes
         * other fields is not rebound by the diff.
         */
        override fun areContentsTheSame(oldItem: DataModel, newItem: DataModel): Boolean = isSameDeal(oldItem, newItem)
    }

    /**
     * Anything that is not an Item, including a null placeholder from paging, gets the NOTICE
     * type.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) !is DataModel.Item) NOTICE
        else DEAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == DEAL) DealViewHolder(DealItemBinding6.inflate(LayoutInflater.from(context)))
        else NoticeViewHolder(NoticeBinding2.inflate(LayoutInflater.from(context)))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DealViewHolder) {
            val item = getItem(position)
            if (item is DataModel.Item) holder.binding.apply {
                this.position = position
                deal = item.deal
                stickerLabelBinder.bindToStickerLabels(vStickerLabel, CellType.CELL_TYPE_B_HALF, holder, deal!!)
                // The position captured at bind time is passed to onDealClick, where it becomes
                // the row number in the tracking events.
                root.setOnClickListener { onDealClick(this@BestDealAdapter, item, position) }
                impressionTracker.onBindViewHolder(context, position, item.deal)
            }
        } else if (holder is NoticeViewHolder) holder.binding.noticeLayout.setTopMarginVisible(false)
    }

    class DealViewHolder(binding: DealItemBinding6) : DataBindingViewHolder<DealItemBinding6>(binding)

    class NoticeViewHolder(val binding: NoticeBinding2) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val diffCallback = ItemDiffCallback()

        const val DEAL                 = 0
        const val NOTICE               = 1

        @JvmStatic
        fun onDealClick(adapter: BestDealAdapter, item: DataModel, position: Int) {
            adapter.context.apply {
                // The cast assumes item is an Item, which holds for the only shown caller, the
                // deal row click listener; the deal screen opens before any tracking is sent.
                Navigator.showDeal(this, (item as DataModel.Item).deal)
                // Positions are zero-based here but sent one-based: section 0, row 2 gives
                // dimension 51 as "1_3". Dimension 54 maps category id -1 to "0", while the
                // HomeLogManager call below gets the raw id, so there it stays "-1".
                adapter.categoryId.let { categoryId ->
                    ActionEventBuilder("APP_\ubca0\uc2a4\ud2b8")
                        .addAction("\uc0c1\ud488\ub9ac\uc2a4\ud2b8\uc804\uccb4\ubcf4\uae30_\ud074\ub9ad")
                        .addLabel("\ubca0\uc2a4\ud2b8\uc0c1\ud488_\uc0c1\ud488")
                        .addDimension(Dimension(51, "${adapter.sectionPosition + 1}_${position + 1}"))
                        .addDimension(Dimension(53, adapter.categoryName))
                        .addDimension(Dimension(54, if (categoryId == -1) "0" else "$categoryId"))
                        .addDimension(Dimension(59, item.deal.dealType))
                        .addDimension(Dimension(60, item.deal.dealId))
                        .send()
                    HomeLogManager.cl01241and42(this, "42", "C", adapter.sectionPosition, position, adapter.categoryName, "$categoryId", item.deal.dealType, item.deal.dealId)
                }
            }
        }
    }
}
