/*
 * Holder for deal rows that inflates the deal layout and passes the click listener to the binding
 * once per holder. On each bind, it sets the item's storeDeal on that binding.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.DealViewBinding
import app.deal.list.OnDealClickListener
import review.myfeed.ReviewStoreItem

/**
 * 스토어, 딜 아이템을 여기서 처리함..
 */
class DealViewHolder(
    private val binding: DealViewBinding,
    onDealClickListener: OnDealClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.clickHandler = onDealClickListener
    }

    fun bindTo(item: ReviewStoreItem.DealItem?) {
        if (item == null) {
            // Todo. 데이터 없으니 있으니 뭔가 표시할게 있으면 표시, 없으면 그냥 빈 새김 처리부탁드려요.
        } else {
            // A null item or a null storeDeal leaves the binding unchanged, so a recycled row
            // keeps showing the previous deal.
            item.storeDeal?.let {
                binding.deal = item.storeDeal
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, clickHandler: OnDealClickListener): DealViewHolder {
            with(LayoutInflater.from(parent.context)) {
                val binding = DealViewBinding.inflate(this, parent, false)
                return DealViewHolder(binding, clickHandler)
            }
        }
    }

}
