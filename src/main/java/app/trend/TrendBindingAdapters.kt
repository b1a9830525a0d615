/*
 * Data-binding adapters for trend screens: they attach click listeners for deals and search
 * keywords, choose the ranking-change icon, and size half-width deal cards. The listener adapters
 * require every listed attribute, and the deal listener gets the view model so a tap can stop
 * auto-rolling.
 */
package app.trend

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.databinding3.TrendDealItemBinding
import app.storepick.StoreItemClickListener
import app.util4.getPx
import app.util4.getScreenWidth
import com.renrito.R
import com.renrito.data.Deal

object TrendBindingAdapters {
    @BindingAdapter(value = ["onTrendDealClick", "dealIndex", "trendViewModel", "category", "isKeyword"], requireAll = true)
    @JvmStatic
    fun onTrendDealClick(view: View, deal: Deal?, dealIndex: Int?, trendViewModel: TrendViewModel?, keyword: String?, isKeyword: Boolean) {
        // With a null deal no listener is set, and any listener already on the view is left in
        // place.
        deal?.let { view.setOnClickListener(DealClickListener(trendViewModel, view, it, dealIndex, keyword, isKeyword)) }
    }

    @BindingAdapter(value = ["rankingDiff", "isNew"], requireAll = true)
    @JvmStatic
    fun rankingDiff(view: ImageView, diffValue: Int?, diffIsNew: Boolean?) {
        // New takes precedence over the diff; otherwise a positive diff shows up, a negative diff
        // down and zero keep, while null leaves the image unchanged.
        if (diffIsNew == true) {
            view.setImageResource(R.drawable.icon_new)
        } else {
            diffValue?.let { diffValue ->
                if (diffValue > 0) {
                    view.setImageResource(R.drawable.icon_up)
                } else if (diffValue < 0) {
                    view.setImageResource(R.drawable.icon_down)
                } else {
                    view.setImageResource(R.drawable.icon_keep)
                }
            }
        }
    }

    @BindingAdapter(value = ["trendSearchKeyword", "trendViewModel", "index", "fromType"], requireAll = true)
    @JvmStatic
    fun trendSearchKeyword(view: View, keyword: String?, trendViewModel: TrendViewModel?, index: Int, fromType: Int) {
        view.setOnClickListener(StoreItemClickListener(view, keyword, trendViewModel, fromType, index))
    }

    fun setTrendHalfDealSize(context: Context, binding: TrendDealItemBinding) {
        // The width is half the screen minus 21.getPx(); for a 1080 px screen that is 540 minus
        // 21.getPx(). The image frame uses this for both width and height, so it is square.
        val width = (context.getScreenWidth() / 2) - 21.getPx()
        binding.root.layoutParams.width = width
        binding.wpickTrendImageFramge.layoutParams.width = width
        binding.wpickTrendImageFramge.layoutParams.height = width
        binding.wpickTrendDealImage.setClipToOutline(true)
    }
}
