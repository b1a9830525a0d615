/*
 * Shows a horizontally scrolling row of recommended deals inside a vertically scrolling page.
 * ViewHolderFactory.create inflates the section, attaches the spacing decoration and touch
 * listener, and binds the view model. bindTo installs the layout manager and a RecommendAdapter
 * once. Later calls with update set diff the view model's current deals into that adapter. When a
 * deal card is attached, an impression log is sent at most once per deal key, using the map
 * returned by viewModel.isSendLog().
 */
package com.renrito.mypage.main.vh

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.ui.CustomLogSender
import app.databinding3.DealsSectionBinding
import app.databinding3.RecommendDealBinding2
import app.mypage.unionweb.MyPageViewModel
import app.mypage.unionweb.MyPageViewModel.ScrollMode
import app.tracking.AdLogSenderImpl
import app.util4.DpPxConverter
import app.util4.KeyboardUtils
import app.util5.isNotNullEmpty
import com.renrito.MainTabActivity
import com.renrito.R
import com.renrito.mypage.main.data.Item
import com.renrito.mypage.main.data.MyPageRecommendDealItem
import kotlin.math.abs

class MyPageRecommendVH(private val binding: DealsSectionBinding) : RecyclerView.ViewHolder(binding.root) {

    class DealViewHolder(private val binding: RecommendDealBinding2) : RecyclerView.ViewHolder(binding.root) {
        companion object DealViewHolderFactory {
            fun create(parent: ViewGroup, viewModel: MyPageViewModel?): DealViewHolder {
                val binding = DataBindingUtil.inflate<RecommendDealBinding2>(LayoutInflater.from(parent.context), R.layout.mypage_main_recommend_view_item_layout, parent, false)
                binding.vm = viewModel
                return DealViewHolder(binding)
            }
        }

        /**
         * Passes the view, the deal name (null when item is null) and 130 dp in pixels to
         * getLineFeedCharacter, then sets the title after the data-binding assignment.
         */
        fun bindTo(item : MyPageRecommendDealItem?) {
            binding.deal = item
            binding.position = absoluteAdapterPosition
            binding.tvDealTitle.text = KeyboardUtils.getLineFeedCharacter(binding.tvDealTitle, item?.dealName, DpPxConverter.getPx(130))
        }
    }

    class RecommendAdapter(val items: MutableList<Item>? = null, private val viewModel: MyPageViewModel?): androidx.recyclerview.widget.RecyclerView.Adapter<DealViewHolder>(), CustomLogSender {
        companion object RecommendAdapterFactory { }

        /**
         * Null lists count as empty. An item is matched on seven deal fields, not only on dealId.
         */
        class ItemDiffCallback(private val oldItems: List<Item>?,
                               private val newItems: List<Item>?) : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldItems?.size ?: 0
            }

            override fun getNewListSize(): Int {
                return newItems?.size ?: 0
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // A deal with the same dealId but a new salePrice is treated as a different item,
                // so DiffUtil sends a removal and an insertion. Two items whose deal is null
                // match, because every comparison is null == null.
                return oldItems?.get(oldItemPosition)?.deal?.dealName == newItems?.get(newItemPosition)?.deal?.dealName &&
                        oldItems?.get(oldItemPosition)?.deal?.dealId == newItems?.get(newItemPosition)?.deal?.dealId &&
                        oldItems?.get(oldItemPosition)?.deal?.dcRate == newItems?.get(newItemPosition)?.deal?.dcRate &&
                        oldItems?.get(oldItemPosition)?.deal?.salePrice == newItems?.get(newItemPosition)?.deal?.salePrice &&
                        oldItems?.get(oldItemPosition)?.deal?.priceText == newItems?.get(newItemPosition)?.deal?.priceText &&
                        oldItems?.get(oldItemPosition)?.deal?.qtySaled == newItems?.get(newItemPosition)?.deal?.qtySaled &&
                        oldItems?.get(oldItemPosition)?.deal?.mediumImgUrl == newItems?.get(newItemPosition)?.deal?.mediumImgUrl
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Runs only for pairs that already passed areItemsTheSame, and compares whole
                // Items with ==.
                return oldItems?.get(oldItemPosition) == newItems?.get(newItemPosition)
            }
        }

        override fun getItemCount(): Int = items?.size ?: 0

        fun update(list: MutableList<Item>?) {
            // The callback holds this same items list, so the diff must be calculated
            // synchronously before the list is cleared and refilled.
            val diff = DiffUtil.calculateDiff(ItemDiffCallback(items, list))
            // bindTo builds the adapter with a list (empty while no deals are loaded), so the new
            // items are stored here.
            items?.clear()
            if (list != null) {
                items?.addAll(list)
            }
            // Dispatched after items holds the new contents, so rebinding reads the new data.
            diff.dispatchUpdatesTo(this)
        }

        override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
            // Reads by bindingAdapterPosition. A null items list yields a null deal, which bindTo
            // accepts.
            val deal = items?.get(holder.bindingAdapterPosition)?.deal
            holder.bindTo(deal)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealViewHolder {
            return DealViewHolder.create(parent, viewModel)
        }

        override fun onViewAttachedToWindow(holder: DealViewHolder) {
            super.onViewAttachedToWindow(holder)
            // idx indexes the view model's recommendDeals data, not this adapter's items. The two
            // match only while the adapter holds a copy of that same data.
            val idx = holder.bindingAdapterPosition

            // Skips logging when the data is empty or too short. For example, with 3 deals and idx
            // 3, nothing is sent.
            if (viewModel?.recommendDeals?.value?.data.isNotNullEmpty() && (viewModel?.recommendDeals?.value?.data?.size ?: 0) > idx) {
                val item = viewModel?.recommendDeals?.value?.data?.get(idx)?.deal
                item?.also { deal ->
                    viewModel?.isSendLog()?.also { logSetHolder ->
                        val log = "Recommend_${deal.dealType}_${deal.dealId}"
                        if (!logSetHolder.containsKey(log)) { // 이미지가 달라도 전송하지 않도록..
                            // Only the key matters. It is stored before sending, so a repeat
                            // attach finds it.
                            logSetHolder[log] = ""
                            AdLogSenderImpl.sendAdImpLog(deal.tracker)
                            sendToCustomLogAIPlus(holder.itemView.context, idx, "I", viewModel?.recommendDeals?.value?.text, deal.link)
                        }
                    }
                }
            }
        }
    }

    /**
     * Scrolling is posted so it runs after pending layout. runCatching covers only the post call,
     * and any ScrollMode other than SMOOTH and NOT_SMOOTH does nothing.
     */
    fun resetPosition(status: ScrollMode) {
        runCatching {
            binding.rvDeals.post {
                if (status == ScrollMode.SMOOTH) {
                    binding.rvDeals.smoothScrollToPosition(0)
                } else if (status == ScrollMode.NOT_SMOOTH) {
                    binding.rvDeals.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * The first call creates the adapter from a copy of the current deals, or from an empty list
     * that update can fill later. On a first call with update true, the second step diffs
     * identical lists and changes nothing.
     */
    fun bindTo(viewModel: MyPageViewModel?, update: Boolean? = false) {
        if (binding.rvDeals.adapter == null) {
            binding.rvDeals.layoutManager =
                LinearLayoutManagerWrapper(binding.rvDeals.context, RecyclerView.HORIZONTAL, false)
            binding.rvDeals.adapter = RecommendAdapter(viewModel?.recommendDeals?.value?.data?.toMutableList() ?: mutableListOf(), viewModel)
        }

        if (update == true && binding.rvDeals.adapter is RecommendAdapter) {
            (binding.rvDeals.adapter as? RecommendAdapter)?.update(viewModel?.recommendDeals?.value?.data?.toMutableList())
        }
    }

    companion object ViewHolderFactory {
        fun create(parent: ViewGroup, viewModel: MyPageViewModel?): MyPageRecommendVH {
            val binding = DataBindingUtil.inflate<DealsSectionBinding>(LayoutInflater.from(parent.context), R.layout.mypage_main_recommend_view_layout, parent, false)
            // The decoration and touch listener are added only when no decoration exists yet, so
            // they are not stacked twice.
            if(binding.rvDeals.itemDecorationCount == 0) {
                binding.rvDeals.addItemDecoration(SpacingItemDecoration())
                binding.rvDeals.addOnItemTouchListener(InterceptTouchListener())
            }

            binding.vm = viewModel
            // The parent's context must be a MainTabActivity, or the cast throws
            // ClassCastException.
            binding.lifecycleOwner = (parent.context as MainTabActivity)

            return MyPageRecommendVH(binding)
        }

        /**
         * First card: 16 dp left and 8 dp right. Last card: 16 dp right and no left gap. Middle
         * cards: 8 dp right only. With a single card, position 0 is also lastItemIdx, and the
         * first branch wins, giving 16 left and 8 right.
         */
        class SpacingItemDecoration: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                val lastItemIdx = state.itemCount - 1

                if (position == 0) {
                    outRect.left = DpPxConverter.getPx(16)
                    outRect.right = DpPxConverter.getPx(8)
                } else if (position == lastItemIdx) {
                    outRect.left = 0
                    outRect.right = DpPxConverter.getPx(16)
                } else {
                    outRect.right = DpPxConverter.getPx(8)
                }
            }
        }

        // Keeps horizontal swipes in the list and hands mostly vertical drags back to the parent
        class InterceptTouchListener : androidx.recyclerview.widget.RecyclerView.SimpleOnItemTouchListener() {
            /**
             * Raw screen coordinates of the latest ACTION_DOWN, overwritten at the start of each
             * gesture.
             */
            var initialX = 0f
            var initialY = 0f

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    // Blocks the parent from intercepting from the start, so a horizontal drag
                    // stays in the list.
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                    initialX = e.rawX
                    initialY = e.rawY
                } else if (e.action == MotionEvent.ACTION_MOVE) {
                    val dx = abs(e.rawX - initialX)
                    val dy = abs(e.rawY - initialY)
                    // A move of 5 px right and 12 px down lets the parent take the gesture back.
                    // An equal dx and dy leaves it with the list.
                    if (dy > dx) {
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returns the default result, so this listener only steers the parent and never
                // consumes events itself.
                return super.onInterceptTouchEvent(rv, e)
            }
        }
    }

    class LinearLayoutManagerWrapper(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
        /**
         * Returning false makes RecyclerView skip the predictive pre-layout pass for item
         * animations.
         */
        override fun supportsPredictiveItemAnimations(): Boolean = false
    }
}
