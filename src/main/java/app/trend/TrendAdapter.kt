/*
 * Shows realtime trend keywords as deal cards in three fixed RecyclerView rows. The constructor
 * fills dealList from the first realtime trend, with one entry for each keyword that has products.
 * Rows 0 and 1 show four cards each from dealList, and row 2 shows two more plus the first weekly
 * trend. Each row binds the whole dealList and reads its slice from startIndex, and all rows share
 * the TrendViewModel.
 */
package app.trend

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TrendDealItemBinding
import app.databinding3.TrendKeywordBinding2
import app.databinding3.TrendKeywordsBinding
import app.util4.getPx
import com.renrito.network.api.data.wpick.TrendData
import com.renrito.network.api.data.wpick.TrendKeyword

class TrendAdapter(val context: Context, val data: TrendData, val trendViewModel: TrendViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val VIEW_TYPE_NORMAL: Int = 0
        const val VIEW_TYPE_KEYWORD: Int = 1
    }

    class KeywordViewHolder(val binding: TrendKeywordsBinding): RecyclerView.ViewHolder(binding.root) { }
    class WeeklyViewHolder(val binding: TrendKeywordBinding2): RecyclerView.ViewHolder(binding.root) { }

    val dealList: ArrayList<KeywordDealItem> = ArrayList<KeywordDealItem>()

    init {
        val list = ArrayList<TrendKeyword>()
        // Only the first realtime trend is used; if there is none, dealList stays empty.
        for (i in 0..data.trends.size - 1) {
            if (data.trends[i].trndTp == "realtime") {
                list.addAll(data.trends[i].keywords)
                break
            }
        }

        for (data in list) {
            // Keywords without products are skipped, so a dealList index can fall behind the
            // keyword's position in the list.
            if (data.products.size > 0) {
                dealList.add(KeywordDealItem().apply {
                    keyword = data.keyword
                    // Before it is stored, the first product's salePrice is overwritten on that
                    // product object with its discountPrice.
                    deal = data.products[0].apply { salePrice = this.discountPrice }
                })
            }
        }
    }

    // Ranking badges from the tenth place on get the wider width
    private fun applyKeywordWidths(list: ArrayList<TrendDealItemBinding>, startIndex: Int) {
        // Example: the weekly row has startIndex 8, so its first badge (8) stays at 19 and its
        // second (9) becomes 26; rows 0 and 1 cover 0 to 7 and stay at 19.
        list.forEachIndexed({ index, trendDeal -> trendDeal.trendKeywordRanking.layoutParams.width = ((if (index + startIndex > 8) 26 else 19).getPx()) })
    }

    override fun getItemCount(): Int {
        return 3
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 2) return VIEW_TYPE_KEYWORD
        return VIEW_TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is KeywordViewHolder -> {
                val binding = holder.binding
                binding.keywords = dealList
                // Position 0 gives startIndex 0 and position 1 gives 4, so these two rows cover
                // dealList entries 0 to 7.
                binding.startIndex = position * 4
                binding.viewModel = trendViewModel

                val list = arrayListOf(binding.wpickTrendKeywordItem1, binding.wpickTrendKeywordItem2, binding.wpickTrendKeywordItem3, binding.wpickTrendKeywordItem4)
                val startIndex = binding.startIndex ?: 0
                applyKeywordWidths(list, startIndex)
            }

            is WeeklyViewHolder -> {
                val binding = holder.binding
                binding.keywords = dealList
                binding.startIndex = position * 4
                binding.viewModel = trendViewModel
                // This is null when no trend has type weekly.
                binding.weeklyData = data.trends.firstOrNull({ it.trndTp == "weekly" })

                val list = arrayListOf(binding.wpickTrendKeywordItem1, binding.wpickTrendKeywordItem2)
                val startIndex = binding.startIndex ?: 0
                applyKeywordWidths(list, startIndex)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only position 2 has the keyword view type, so it gets the two-card weekly layout;
        // positions 0 and 1 get the four-card layout.
        if (viewType == VIEW_TYPE_NORMAL) {
            val binding = TrendKeywordsBinding.inflate(LayoutInflater.from(context), parent, false)
            arrayListOf(binding.wpickTrendKeywordItem1, binding.wpickTrendKeywordItem2, binding.wpickTrendKeywordItem3, binding.wpickTrendKeywordItem4).forEach({ TrendBindingAdapters.setTrendHalfDealSize(context, it) })
            return KeywordViewHolder(binding)
        } else {
            val binding = TrendKeywordBinding2.inflate(LayoutInflater.from(context), parent, false)
            arrayListOf(binding.wpickTrendKeywordItem1, binding.wpickTrendKeywordItem2).forEach({ TrendBindingAdapters.setTrendHalfDealSize(context, it) })
            return WeeklyViewHolder(binding)
        }
    }
}
