/*
 * Inflates a deal bar row and fills its data binding from a DealInfoItem. bindTo writes the item's
 * data and adapter position into the binding and hands it one click handler per holder, which is
 * reused across binds. When the ad icon is tapped, the handler opens an AdIconPopup anchored to
 * the binding's listHeaderAdIcon view, showing the first non-empty menu description line. Holders
 * come from create, and bindTo is called on each bind.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.category.list2.ListItem2 as ListItem
import app.databinding3.WonderOptionBinding
import app.popup.AdIconPopup
import app.util4.DpPxConverter
import app.util5.StringUtils
import app.vo.DealDisplaySettings
import com.renrito.R
import com.renrito.category.npcategorylist.ui.common.CategoryTrackingLogger

class CategoryDealViewHolder(private val binding: WonderOptionBinding) :
    RecyclerView.ViewHolder(binding.root), CategoryTrackingLogger {

    companion object {
        fun create(parent: ViewGroup): CategoryDealViewHolder {
            val binding = DataBindingUtil.inflate<WonderOptionBinding>(
                LayoutInflater.from(parent.context),
                R.layout.category_advertisement_deal_bar_type_layout,
                parent,
                false
            )
            return CategoryDealViewHolder(binding)
        }
    }

    fun bindTo(listItem: ListItem.DealInfoItem?, position: Int) {
        // A null item returns before any assignment, so a recycled view keeps whatever vo and
        // position it was last bound with.
        listItem ?: return

        binding.vo = listItem.data
        binding.position = position

        binding.clickHandler = adIconClickHandler
    }

    /**
     * The handler is created lazily on the first bind and then shared by every later bind of this
     * holder.
     */
    private val adIconClickHandler: AdIconClickHandler by lazy {
        AdIconClickHandler()
    }

    inner class AdIconClickHandler {
        fun clickAdIcon(typeBarData: DealDisplaySettings) {
            val adIconPopup = AdIconPopup(binding.root.context)
            adIconPopup.showAdIconPopup(
                binding.root.context,
                // first non-empty menu description line, or an empty string
                typeBarData.displayInfo?.menuDescription?.firstOrNull {
                    StringUtils.isNotNullEmpty(
                        it
                    )
                } ?: "",
                binding.listHeaderAdIcon,
                0,
                DpPxConverter.getPx(4)
            )
        }
    }
}
